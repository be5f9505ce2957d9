/*
 * T is the request side and R the wire side; the two methods map in opposite directions.
 */
package com.yandex.metrica.impl.reporting;

/**
 * Turns a request into its wire form (convertRequest) and, where a converter supports it, back
 * (toRequest).
 */
public interface Converter<T, R> {

    R convertRequest(T request);

    T toRequest(R value);
}
