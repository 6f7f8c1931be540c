/*
 * Passes two fixed name–value pairs to request.a on every request: a gzip accept-encoding and a
 * UTF-8 JSON content type.
 */
package com.dalsaria.zenith.library.application.configuration.request.params;

import com.wangjie.dal.request.a.b.b;
import com.wangjie.dal.request.a.c.a_2;

public class HeaderInterceptor implements b {

    @Override
    public void a(a_2 request) throws Throwable {

        request.a("Accept-Encoding", "gzip");
        request.a("Content-Type", "application/json;charset=utf-8");
    }
}
