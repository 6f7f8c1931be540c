package com.dalsaria.zenith.library.provider.dal.net.http.response;

/**
 * The background settings the service sends (fields in MainConfigResponse).
 */
public class ZenithMainConfigResponse extends MainConfigResponse {
}
