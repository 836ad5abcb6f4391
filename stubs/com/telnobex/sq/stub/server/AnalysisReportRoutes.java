// Stand-in for the company server's analysis report paths (not served here): the analysis reports a company publishes, listed by date and opened with their sections, from company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The analysis reports (analysisReportAPPController). A company's "analysisReports" each have an
 * id, title, abstracts, conclusion, the period (startTime, endTime), the author, the pushTime
 * (yyyy-MM-dd HH:mm:ss), the "items" (sections) and the users who opened it ("readers"). The list
 * holds the reports pushed within the requested dates, newest first, with the number of readers.
 */
final class AnalysisReportRoutes {

    private AnalysisReportRoutes() {
    }

    static void register(CompanyServer server) {
        String a = "SQBusiness/analysisReportAPPController/";
        server.route(a + "selectAnalusisReportAPPList", call -> call.user == null || call.company == null ? sessionExpired() : list(call));
        server.route(a + "selectAnalysisReportById", call -> call.user == null || call.company == null ? sessionExpired() : detail(call));
    }

    private static JsonObject list(CompanyServer.Call call) {
        LocalDate from = MustSeeRoutes.date(call.text("startTime"));
        LocalDate to = MustSeeRoutes.date(call.text("endTime"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : CompanyData.array(call.company, "analysisReports")) {
            JsonObject report = e.getAsJsonObject();
            LocalDate pushed = MustSeeRoutes.date(text(report, "pushTime"));
            if (pushed == null || from != null && pushed.isBefore(from) || to != null && pushed.isAfter(to)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"id", "title", "abstracts", "conclusion", "startTime", "endTime", "createUserId", "pushTime"}) {
                row.addProperty(f, text(report, f));
            }
            row.addProperty("createUserName", userName(call.company, text(report, "createUserId")));
            row.addProperty("gmtCreate", text(report, "pushTime"));
            row.addProperty("status", 1);
            row.addProperty("num", CompanyData.array(report, "readers").size());
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "pushTime")).reversed());
        int page = Math.max(1, MustSeeRoutes.number(call.text("page"), 1));
        int limit = Math.max(1, MustSeeRoutes.number(call.text("limit"), 10));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject res = ok(data);
        res.getAsJsonObject("body").addProperty("total", String.valueOf(rows.size()));
        return res;
    }

    /** A report with its sections; opening it counts the user as a reader. */
    private static JsonObject detail(CompanyServer.Call call) {
        for (JsonElement e : CompanyData.array(call.company, "analysisReports")) {
            JsonObject report = e.getAsJsonObject();
            if (text(report, "id").equals(call.text("id"))) {
                if (!report.has("readers")) {
                    report.add("readers", new JsonArray());
                }
                String me = text(call.user, "userId");
                boolean read = false;
                for (JsonElement r : report.getAsJsonArray("readers")) {
                    read |= r.getAsString().equals(me);
                }
                if (!read) {
                    report.getAsJsonArray("readers").add(me);
                }
                JsonObject data = report.deepCopy();
                data.remove("readers");
                data.addProperty("createUserName", userName(call.company, text(report, "createUserId")));
                data.addProperty("gmtCreate", text(report, "pushTime"));
                data.addProperty("status", 1);
                data.addProperty("isDelete", 0);
                for (JsonElement item : CompanyData.array(data, "items")) {
                    item.getAsJsonObject().addProperty("reportId", text(report, "id"));
                }
                return ok(data);
            }
        }
        return fail(1, "报告不存在或已删除");
    }

    private static String userName(JsonObject company, String userId) {
        for (JsonElement e : CompanyData.array(company, "users")) {
            if (text(e.getAsJsonObject(), "userId").equals(userId)) {
                return text(e.getAsJsonObject(), "realName");
            }
        }
        return "";
    }
}
