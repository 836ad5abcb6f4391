package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.fragment.ReporTemplateFragment;
import com.telnobex.sq.sh.fragment.ReportTestSupport;
import com.telnobex.sq.shop.logic.AttributeOption;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The landscape table: turned from the report viewer, the same rows, sorting by a column, collecting. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ReportShowActivityTest {

    private CompanyServer server;

    @Before
    public void setUp() {
        server = ReportTestSupport.loggedIn();
    }

    private static List<List<AttributeOption>> rows(Object params) {
        return params instanceof PagedParam ? ((PagedParam) params).itemDataList : null;
    }

    private static ReporTemplateFragment table(ReportActivity viewer) {
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReporTemplateFragment) {
                return (ReporTemplateFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theViewersTableTurnsToLandscapeSortsAndIsCollected() {
        Bundle data = new Bundle();
        data.putString("RptName", "门店销售汇总");
        data.putString("RptUID", "R101");
        data.putString("RptUrl", "AskApp/APPSALE01");
        Intent open = new Intent(SQApplication.getAppContext(), ReportActivity.class);
        open.putExtra("data", data);
        ReportActivity viewer = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        ReportTestSupport.await(() -> table(viewer) != null && rows(table(viewer).currentParams) != null
                && rows(table(viewer).currentParams).size() == 2);
        ReporTemplateFragment portrait = table(viewer);

        // A table report offers the landscape button; a tap starts the landscape table.
        assertEquals(View.VISIBLE, portrait.turnLandLayout.getVisibility());
        portrait.turnLandLayout.performClick();
        Intent turned = shadowOf(viewer).getNextStartedActivity();
        assertNotNull(turned);
        assertEquals(ReportShowActivity.class.getName(), turned.getComponent().getClassName());

        ReportShowActivity land = Robolectric.buildActivity(ReportShowActivity.class, turned).setup().get();
        // It loads the report again with the viewer's parameters and draws its own table.
        ReportTestSupport.await(() -> land.panelAdapter != null && rows(land.report) != null && rows(land.report).size() == 2);
        assertEquals("RPT_STORE_SALE", ((PagedParam) land.report).askKey);
        List<List<AttributeOption>> portraitRows = rows(portrait.currentParams);
        assertEquals(portraitRows.get(0).get(0).sValue, rows(land.report).get(0).get(0).sValue);
        assertEquals(portraitRows.get(1).get(1).sValue, rows(land.report).get(1).get(1).sValue);

        // A tap on the sales column sorts the table by it, the larger first.
        land.onColumnClick("1", "d_1");
        ReportTestSupport.await(() -> "d_1".equals(asked("OdbyChr")) && rows(land.report).size() == 2
                && !land.isLoading);
        assertEquals("2", asked("OdbyType"));
        ReportTestSupport.await(() -> Double.parseDouble(rows(land.report).get(0).get(1).sValue)
                >= Double.parseDouble(rows(land.report).get(1).get(1).sValue));

        // Collecting from the landscape menu.
        land.collectReport();
        ReportTestSupport.await(() -> server.data().company("DEMO01").getAsJsonObject("reportCollects")
                .get("u1001").toString().contains("R101"));
    }

    /** The value the last report-data request sent for a parameter of its paramChr. */
    private String asked(String name) {
        CompanyServer.Received last = server.lastRequest("SQBusiness/goodsController/getDataAPI");
        if (last == null) {
            return null;
        }
        String paramChr = JsonParser.parseString(last.json).getAsJsonObject().getAsJsonObject("body").get("paramChr").getAsString();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@" + name + "=\\[([^\\]]*)\\]").matcher(paramChr);
        return m.find() ? m.group(1) : null;
    }
}
