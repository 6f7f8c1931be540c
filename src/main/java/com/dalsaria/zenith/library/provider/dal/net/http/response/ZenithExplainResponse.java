package com.dalsaria.zenith.library.provider.dal.net.http.response;

/**
 * The explain texts the service sends (fields in ExplainResponse).
 */
public class ZenithExplainResponse extends ExplainResponse {
}
