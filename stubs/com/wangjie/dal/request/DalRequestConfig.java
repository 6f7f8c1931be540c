// Stand-in for the wangjie dal-request library (not served by any registry): its global
// configuration, holding the registered interceptors in the order they were added and the debug flag.
package com.wangjie.dal.request;

import com.wangjie.dal.request.interceptor.RequestInterceptor;
import com.wangjie.dal.request.interceptor.ResponseBodyInterceptor;
import com.wangjie.dal.request.interceptor.ResponseObjectInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DalRequestConfig {
    private static final DalRequestConfig INSTANCE = new DalRequestConfig();

    public final List<RequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();
    public final List<ResponseBodyInterceptor> bodyInterceptors = new CopyOnWriteArrayList<>();
    public final List<ResponseObjectInterceptor> objectInterceptors = new CopyOnWriteArrayList<>();
    public boolean debug;

    public static DalRequestConfig getInstance() {
        return INSTANCE;
    }

    public DalRequestConfig addInterceptor(RequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
        return this;
    }

    public DalRequestConfig addInterceptor(ResponseBodyInterceptor interceptor) {
        bodyInterceptors.add(interceptor);
        return this;
    }

    public DalRequestConfig addInterceptor(ResponseObjectInterceptor interceptor) {
        objectInterceptors.add(interceptor);
        return this;
    }

    public DalRequestConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
