// Stand-in for the wangjie dal-request library: runs on each request before it is sent.
package com.wangjie.dal.request.interceptor;

import com.wangjie.dal.request.core.DalRequest;

public interface RequestInterceptor {
    void intercept(DalRequest request) throws Throwable;
}
