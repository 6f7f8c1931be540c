package com.dalsaria.zenith.library.provider.dal.net.http.response;

/**
 * The cash log the service sends (fields in CashLogResponse).
 */
public class ZenithCashLogResponse extends CashLogResponse {
}
