// Stand-in for the wangjie dal-request library's response object interceptor (not served by any
// registry; the name as the callers use it): a(request, response) sees each parsed response.
package com.wangjie.dal.request.a.b;

public interface c {
    void a(com.wangjie.dal.request.a.c.a_2 request, Object response) throws Throwable;
}
