/*
 * Checks that fillUrlTemplate appends token, orgId, coordinate and appCode in that order, with
 * token and orgId read from the static AppConfig fields. setUp saves those fields before setting
 * them, and tearDown puts them back for other tests.
 */
package com.telnobex.sq.sh.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.config2.AppConfig;

public class UrlBuilderTest {
    private String accessToken;
    private String loginOrgId;

    @Before
    public void setUp() {
        accessToken = AppConfig.accessToken;
        loginOrgId = AppConfig.loginOrgId;
        AppConfig.accessToken = "tok";
        AppConfig.loginOrgId = "org9";
    }

    @After
    public void tearDown() {
        AppConfig.accessToken = accessToken;
        AppConfig.loginOrgId = loginOrgId;
    }

    @Test
    public void toolPagesGetTokenOrgPositionAndCode() {
        // The coordinate is appended as given, with its comma not encoded.
        assertEquals("http://h5.test/tool?token=tok&orgId=org9&coordinate=120.1,30.2&appCode=XDZS",
                UrlBuilder.fillUrlTemplate("http://h5.test/tool", "XDZS", "120.1,30.2"));
    }

    @Test
    public void anExistingQueryIsExtended() {
        // A URL that already has a query gets the parameters joined with "&" instead of "?".
        assertEquals("http://h5.test/tool?a=1&token=tok&orgId=org9&coordinate=1,2&appCode=C",
                UrlBuilder.fillUrlTemplate("http://h5.test/tool?a=1", "C", "1,2"));
    }
}
