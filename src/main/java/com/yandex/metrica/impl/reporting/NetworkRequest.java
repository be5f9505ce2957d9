/*
 * An immutable pair of a request id and the data it carries, both set once.
 */
package com.yandex.metrica.impl.reporting;

/**
 * One reporting request: its id and what it carries.
 */
public class NetworkRequest {

    public final long id;
    public final RequestData data;

    public NetworkRequest(long id, RequestData data) {
        this.id = id;
        this.data = data;
    }
}
