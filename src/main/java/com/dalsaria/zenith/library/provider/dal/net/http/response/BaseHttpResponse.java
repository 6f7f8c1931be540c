package com.dalsaria.zenith.library.provider.dal.net.http.response;

/**
 * The older name of ZenithBaseHttpResponse.
 */
public class BaseHttpResponse extends ZenithBaseHttpResponse {
}
