package com.dalsaria.zenith.library.application.configuration.request.params;

import com.wangjie.dal.request.core.DalRequest;
import com.wangjie.dal.request.interceptor.RequestInterceptor;

public class HeaderInterceptor implements RequestInterceptor {

    @Override
    public void intercept(DalRequest request) throws Throwable {

        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("Content-Type", "application/json;charset=utf-8");
    }
}
