// Stand-in for the company server's database (not served here): the companies, users and the rest of company-data.json, held in memory, with the sessions and SMS codes the server hands out.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * All data of the server. The file's "companies" each have a "key" (what the user types as the
 * company), a "name", an "orgId", a "serviceEnd" date (yyyy-MM-dd; after it the company's users
 * are refused with code -999) and "users"; each user has "userId", "userName", "password" (MD5,
 * lower-case hex, as the app sends it), "mobilePhone" and the profile fields that the user-info
 * reply returns. Other sections (stores, goods, reports ...) are read by the routes that need them.
 * Changes made by requests stay in these objects, so the next read sees them.
 */
public class CompanyData {

    /** How long an SMS code can be used. */
    static final long SMS_VALID_MILLIS = 5 * 60 * 1000L;

    private final JsonObject root;
    private final Supplier<String> serverUrl;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    CompanyData(JsonObject root, Supplier<String> serverUrl) {
        this.root = root;
        this.serverUrl = serverUrl;
    }

    public JsonObject root() {
        return root;
    }

    public List<JsonObject> companies() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(root, "companies")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The company whose key is given (case as written in the data file), or null. */
    public JsonObject company(String key) {
        for (JsonObject c : companies()) {
            if (CompanyServer.text(c, "key").equals(key)) {
                return c;
            }
        }
        return null;
    }

    /** The URL the app is given for the company; the app drops "SQBusiness" to get its base URL. */
    public String companyUrl(JsonObject company) {
        return serverUrl.get() + CompanyServer.text(company, "key") + "/SQBusiness";
    }

    public boolean serviceExpired(JsonObject company) {
        String end = CompanyServer.text(company, "serviceEnd");
        return !end.isEmpty() && LocalDate.now().isAfter(LocalDate.parse(end));
    }

    public List<JsonObject> users(JsonObject company) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(company, "users")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public JsonObject companyOf(JsonObject user) {
        for (JsonObject c : companies()) {
            if (users(c).contains(user)) {
                return c;
            }
        }
        return null;
    }

    /** The user with that account name or mobile number, in the company when one is given. */
    public JsonObject findUser(JsonObject company, String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (JsonObject c : companies()) {
            if (company != null && c != company) {
                continue;
            }
            for (JsonObject u : users(c)) {
                if (account.equals(CompanyServer.text(u, "userName")) || account.equals(CompanyServer.text(u, "mobilePhone"))) {
                    return u;
                }
            }
        }
        return null;
    }

    // ---- sessions ----

    /** Opens a session for the user and returns its access token. */
    public String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, CompanyServer.text(user, "userId"));
        return token;
    }

    public void closeSession(String token) {
        sessions.remove(token);
    }

    public JsonObject userByToken(String token) {
        String userId = token == null ? null : sessions.get(token);
        if (userId == null) {
            return null;
        }
        for (JsonObject c : companies()) {
            for (JsonObject u : users(c)) {
                if (userId.equals(CompanyServer.text(u, "userId"))) {
                    return u;
                }
            }
        }
        return null;
    }

    // ---- SMS codes ----

    /** Makes a new six-digit code for the phone, as the SMS gateway would send it. */
    public String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, Long.toString(System.currentTimeMillis() + SMS_VALID_MILLIS)});
        return code;
    }

    /** The code last sent to the phone and still valid, or null: what the phone would show. */
    public String smsCode(String phone) {
        String[] entry = smsCodes.get(phone);
        return entry == null || Long.parseLong(entry[1]) < System.currentTimeMillis() ? null : entry[0];
    }

    /** True when the code is the valid one for the phone; a used code cannot be used again. */
    public boolean useSmsCode(String phone, String code) {
        String valid = smsCode(phone);
        if (valid != null && valid.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    static JsonArray array(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
