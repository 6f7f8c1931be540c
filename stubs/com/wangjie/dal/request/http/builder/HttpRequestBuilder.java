// Stand-in for the wangjie dal-request library's request builder under this package name (not
// served by any registry): the most derived of its names, so one instance is every one of them; all
// its members are in core.http.HttpRequestBuilder.
package com.wangjie.dal.request.http.builder;

public class HttpRequestBuilder extends com.wangjie.dal.request.core.builder.HttpRequestBuilder {
}
