// Stand-in for the wangjie dal-request library's response body interceptor (not served by any
// registry; the name as the callers use it): a(request, body) rewrites the raw body before parsing.
package com.wangjie.dal.request.a.b;

public interface a_2 {
    byte[] a(com.wangjie.dal.request.a.c.a_2 request, byte[] body) throws Throwable;
}
