// Stand-in for the wangjie dal-request library: rewrites the raw response body before it is parsed.
package com.wangjie.dal.request.interceptor;

import com.wangjie.dal.request.core.DalRequest;

public interface ResponseBodyInterceptor {
    byte[] intercept(DalRequest request, byte[] body) throws Throwable;
}
