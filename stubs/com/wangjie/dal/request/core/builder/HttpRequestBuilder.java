// Stand-in for the wangjie dal-request library's request builder under this package name (not
// served by any registry): all its members are in core.http.HttpRequestBuilder.
package com.wangjie.dal.request.core.builder;

public class HttpRequestBuilder extends com.wangjie.dal.request.core.http.HttpRequestBuilder {
}
