// Stand-in for the wangjie dal-request library's global configuration (not served by any registry;
// member names as the callers use them): a() the instance, a(interceptor) registers a request (a.b.b),
// body (a.b.a_2) or object (a.b.c) interceptor, kept in the order added, a(boolean) the debug flag.
// Registering an interceptor of a class already registered replaces it in place, so an application
// that is set up again (as under Robolectric, one per test) keeps one chain.
package com.wangjie.dal.request;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public final List<com.wangjie.dal.request.a.b.b> requestInterceptors = new CopyOnWriteArrayList<>();
    public final List<com.wangjie.dal.request.a.b.a_2> bodyInterceptors = new CopyOnWriteArrayList<>();
    public final List<com.wangjie.dal.request.a.b.c> objectInterceptors = new CopyOnWriteArrayList<>();
    public boolean debug;

    public static b_2 a() {
        return INSTANCE;
    }

    public b_2 a(com.wangjie.dal.request.a.b.b interceptor) {
        put(requestInterceptors, interceptor);
        return this;
    }

    public b_2 a(com.wangjie.dal.request.a.b.a_2 interceptor) {
        put(bodyInterceptors, interceptor);
        return this;
    }

    public b_2 a(com.wangjie.dal.request.a.b.c interceptor) {
        put(objectInterceptors, interceptor);
        return this;
    }

    public b_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }

    private static <T> void put(List<T> list, T interceptor) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClass() == interceptor.getClass()) {
                list.set(i, interceptor);
                return;
            }
        }
        list.add(interceptor);
    }
}
