package com.bridelor.downloader.utils;

public class UrlUtils {
    /**
     * Escapes the spaces a url may carry, so that it can be requested.
     */
    public static String formatUrl(String url) {
        return url.replace(" ", "%20");
    }
}
