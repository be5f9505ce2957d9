/*
 * Backs a JDK dynamic proxy: as builds a proxy of the given interface that sends every call to
 * invoke, which appends the method name and raw argument array to two parallel lists at the same
 * index, so arg can find a call's arguments by name.
 */
package com.yandex.mobile.ads.mediation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Test helper: a listener of any interface that records the calls it gets, in order. */
public final class CallRecorder implements InvocationHandler {
    public final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] arguments) {
        calls.add(method.getName());
        args.add(arguments);
        // Null suits void listener methods; a proxied method with a primitive return type would
        // throw NullPointerException on unboxing.
        return null;
    }

    /** The first argument of the last call of that name. */
    public Object arg(String name) {
        // A name never called gives index -1 and throws; a call with no parameters stores a null
        // array, so reading its first argument throws as well.
        return args.get(calls.lastIndexOf(name))[0];
    }
}
