// Stand-in for the wangjie dal-request library: sees each parsed response object.
package com.wangjie.dal.request.interceptor;

import com.wangjie.dal.request.core.DalRequest;

public interface ResponseObjectInterceptor {
    void intercept(DalRequest request, Object response) throws Throwable;
}
