// Stand-in for the wangjie dal-request library's request interceptor (not served by any registry;
// the name as the callers use it): a(request) runs on each request before it is sent.
package com.wangjie.dal.request.a.b;

public interface b {
    void a(com.wangjie.dal.request.a.c.a_2 request) throws Throwable;
}
