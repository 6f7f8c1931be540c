/*
 * Builds absolute base URLs for the service and puts them in front of relative paths, and tells
 * whether an absolute URL points at the service's host. httpBaseUrl and httpsBaseUrl ask
 * AppContext.useFixedHost() on every call, so the choice between the fixed-host constants and the
 * host-derived bases can change at run time. The host itself is read once, through defaultHost(),
 * while the class loads. withHttpBase and withHttpsBase call those base methods, and toHttpUrl,
 * buildApiUrl and buildConfigUrl all pass straight through to withHttpBase.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.api;

import android.net.Uri;

import java.util.Locale;

import com.dalsaria.zenith.library.provider.bll.app.AppContext;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.wangjie.weaving.api.annotation.build.BuildCondition;

public final class HostConfig {
    private static final String prodHost = "service.example";
    private static final String stgHost = "service.example";
    private static final String prodHttpsHost = "https://service.example";
    private static final String stgHttpHost = "http://service.example";

    @BuildCondition(condition = "publish==true", replacement = "{ return HOST_STG; }")
    public static String defaultHost() {
        return prodHost;
    }

    /**
     * host is not a compile-time constant, so the static initialisers run in order, and this line
     * must stay above httpBase and httpsBase.
     */
    private static final String host = defaultHost();
    private static final int httpPort = 80;
    private static final int httpsPort = 443;

    private static final int httpPortAlt = 80;
    private static final int httpsPortAlt = httpsPort;
    private static final String httpBase = "http://" + host;
    private static final String httpsBase = "https://" + host;

    private HostConfig() {
    }

    /**
     * @return 相对于{@code ip}地址下的http请求地址
     */
    public static String httpBaseUrl() {
        if (AppContext.useFixedHost())
            return stgHttpHost + ":" + httpPortAlt;
        else
            return httpBase + ":" + httpPort;
    }

    /**
     * @return 相对于{@code ip}地址下的https请求地址
     */
    public static String httpsBaseUrl() {
        if (AppContext.useFixedHost())
            return prodHttpsHost + ":" + httpsPortAlt;
        else
            return httpsBase + ":" + httpsPort;
    }

    public static String toHttpUrl(String url) {
        return withHttpBase(url);
    }

    /**
     * 如果url本身没包括前缀，就在url上加上 httpBase
     */
    public static String withHttpBase(String url) {
        String baseUrl = httpBaseUrl();
        if (!url.contains(baseUrl))
            url = baseUrl + url;
        return url;
    }

    /**
     * Same result as withHttpBase, for the service's api paths.
     */
    public static String buildApiUrl(String url) {
        return withHttpBase(url);
    }

    /**
     * Same result as withHttpBase, for the service's config paths.
     */
    public static String buildConfigUrl(String url) {
        return withHttpBase(url);
    }

    /**
     * 如果url本身没包括前缀，就在url上加上 httpsBase
     */
    public static String withHttpsBase(String url) {
        String baseUrl = httpsBaseUrl();
        if (!url.contains(baseUrl))
            url = baseUrl + url;
        return url;
    }


    /**
     * 判断绝对url的host是否为接口服务器
     */
    public static boolean isServiceHost(String url) {
        if (url == null)
            return false;
        // Relative paths have no host, so they are rejected before parsing.
        if (url.startsWith("/"))
            return false;
        String host = Uri.parse(url).getHost();

        if (CommonUtil.isEmpty(host))
            return false;

        // Only this host or one of its subdomains counts.
        String lowerHost = host.toLowerCase(Locale.ROOT);
        if (lowerHost.equals("service.example") || lowerHost.endsWith(".service.example"))
            return true;
        else
            return false;
    }
}
