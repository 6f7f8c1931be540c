// Stand-in for the wangjie dal-request library's request builder under this package name (not
// served by any registry): all its members are in com.wangjie.dal.request.a.c.c.
package com.wangjie.dal.request.http.builder;

public class HttpRequestBuilder extends com.wangjie.dal.request.a.c.c {
}
