package com.dalsaria.euthenia.core.infra.net.http.response;

import com.dalsaria.euthenia.core.framework.net.http.response.Response;

/**
 * The answer to a device report.
 */
public class DeviceInfoResponse extends Response {
}
