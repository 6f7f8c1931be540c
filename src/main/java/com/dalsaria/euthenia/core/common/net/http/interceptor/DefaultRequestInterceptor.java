package com.dalsaria.euthenia.core.common.net.http.interceptor;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.net.request.Request;
import com.dalsaria.euthenia.net.request.RequestInterceptor;
import com.dalsaria.euthenia.util.JsonUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Turns a request's parameters (with the general ones: channel, package, sdk version, timestamp) into its
 * submit parameters: "key", the encrypted JSON of them all, and "appkey".
 */
public class DefaultRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(Request<?> request) throws Throwable {
        TreeMap<String, String> params = new TreeMap<>();
        if (request.getParameters() != null) {
            params.putAll(request.getParameters());
        }
        if (request.getParameterJsonObjects() != null) {
            for (Map.Entry<String, ?> entry : request.getParameterJsonObjects().entrySet()) {
                params.put(entry.getKey(), entry.getValue().toString());
            }
        }
        if (request.getParameterJsonArrays() != null) {
            for (Map.Entry<String, ?> entry : request.getParameterJsonArrays().entrySet()) {
                params.put(entry.getKey(), entry.getValue().toString());
            }
        }
        if (request.isGeneralParametersEnabled()) {
            DalsariaAdManager manager = DalsariaAdManager.getInstance();
            params.put("channel", manager.getChannel());
            params.put("package", manager.getPackageName());
            params.put("sdk_version", manager.getVersion());
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        for (Map.Entry<String, String> entry : JsonUtils.encryptParams(params).entrySet()) {
            request.addSubmitParameter(entry.getKey(), entry.getValue());
        }
    }
}
