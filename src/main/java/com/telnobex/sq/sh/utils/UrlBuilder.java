package com.telnobex.sq.sh.utils;

import app.config2.AppConfig;

/**
 * Builds the address of a tool's H5 page: the page URL with the session token, the org id, the
 * device position ("longitude,latitude") and the tool's code as query parameters.
 */
public class UrlBuilder {

    public static String fillUrlTemplate(String url, String appCode, String coordinate) {
        String base = url == null ? "" : url;
        String separator = base.contains("?") ? "&" : "?";
        return base + separator + "token=" + AppConfig.accessToken
                + "&orgId=" + AppConfig.loginOrgId
                + "&coordinate=" + coordinate
                + "&appCode=" + appCode;
    }
}
