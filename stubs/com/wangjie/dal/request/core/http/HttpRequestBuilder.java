// Stand-in for the wangjie dal-request library's request builder, the one the app's DI provides
// (not served by any registry): it is the builder under each of the names the callers use, and all
// its members are in com.wangjie.dal.request.a.c.c.
package com.wangjie.dal.request.core.http;

public class HttpRequestBuilder extends com.wangjie.dal.request.core.builder.HttpRequestBuilder {
}
