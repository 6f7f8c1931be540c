package com.dalsaria.euthenia.core.infra.net.http.response;

import com.dalsaria.euthenia.core.framework.net.http.response.Response;

/**
 * An answer with no fields beyond code and message.
 */
public class SimpleResponse extends Response {
}
