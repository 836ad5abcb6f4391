package com.telnobex.sq.sh.fragment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A view interface whose calls are kept, for pages that are not yet in the build. */
final class ViewRecorder {

    final List<String> names = new ArrayList<>();
    final List<Object[]> args = new ArrayList<>();

    <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            synchronized (this) {
                names.add(method.getName());
                args.add(a == null ? new Object[0] : a);
            }
            Class<?> r = method.getReturnType();
            return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
        }));
    }

    synchronized boolean called(String name) {
        return names.contains(name);
    }

    /** The first argument of the last call of that name. */
    synchronized Object arg(String name) {
        return args.get(names.lastIndexOf(name))[0];
    }
}
