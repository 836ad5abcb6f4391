// Stand-in for the company server (not served here): an HTTP server on 127.0.0.1 that answers the app's paths from data it keeps in memory, seeded from stubs/company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The replacement of the company server. Every path is a {@link Route} that reads the request the
 * app sends ({"head":{"accessToken":...},"body":{...}} and the headers) and computes its reply
 * from {@link CompanyData}. Replies use the app's envelope {"body":{"code","info","data"}}: code 0
 * is success, 2 means the session is no longer valid.
 * <p>
 * A company's server URL is this server's address followed by the company key and "SQBusiness"
 * (the app strips "SQBusiness" and uses the rest as its base URL), so the company of a request is
 * found from that first path segment, or else from the user that its token belongs to.
 * <p>
 * Feature areas add their paths with {@link #route(String, Route)}; the account paths are in
 * {@link AccountRoutes}.
 */
public class CompanyServer {

    /** One path of the server. */
    public interface Route {
        JsonObject handle(Call call);
    }

    /** A web page of the server, made for the company whose key leads its URL. */
    public interface Page {
        String render(JsonObject company);
    }

    /** A path whose reply is a file (an exported workbook); null when there is none to give. */
    public interface FileRoute {
        byte[] handle(Call call);
    }

    /** The request as a route sees it. */
    public static class Call {
        public final String path;
        public final Map<String, String> headers;
        public final JsonObject root;
        public final JsonObject head;
        public final JsonObject body;
        /** The company from the URL or the token's user; null when neither names one. */
        public JsonObject company;
        /** The user the access token belongs to; null without a valid token. */
        public JsonObject user;
        public final String token;

        Call(String path, Map<String, String> headers, JsonObject root, String token) {
            this.path = path;
            this.headers = headers;
            this.root = root;
            this.head = object(root, "head");
            // Some requests name their body after its class (e.g. "codeBody").
            JsonObject b = object(root, "body");
            if (b.size() == 0) {
                for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                    if (!e.getKey().equals("head") && e.getValue().isJsonObject()) {
                        b = e.getValue().getAsJsonObject();
                    }
                }
            }
            this.body = b;
            this.token = token;
        }

        public String text(String name) {
            return CompanyServer.text(body, name);
        }
    }

    /** A request as it arrived, kept so tests can see what the app sent. */
    public static class Received {
        public final String path;
        public final Map<String, String> headers;
        public final String json;
        /** The body as it came, for the parts of an upload. */
        public final byte[] bytes;

        Received(String path, Map<String, String> headers, byte[] bytes) {
            this.path = path;
            this.headers = headers;
            this.bytes = bytes;
            this.json = new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** Writes null fields too: a refusal keeps its "data", as the app reads it. */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static CompanyServer shared;

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final Map<String, FileRoute> files = new ConcurrentHashMap<>();
    private final Map<String, Received> received = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final File dataFile;
    private HttpServer http;
    private CompanyData data;

    public CompanyServer(File dataFile) {
        this.dataFile = dataFile;
        reset();
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        PasswordRoutes.register(this);
        MustSeeRoutes.register(this);
        FenceRoutes.register(this);
        SupplyChainRoutes.register(this);
        GoodsAnalysisRoutes.register(this);
        PersonCenterRoutes.register(this);
        UserManageRoutes.register(this);
        DiscussRoutes.register(this);
        MessageRoutes.register(this);
        FeedbackRoutes.register(this);
        PointRoutes.register(this);
        GoodsRoutes.register(this);
        GoalRoutes.register(this);
        GoodsNoteRoutes.register(this);
        DisplayRoutes.register(this);
        ReportRoutes.register(this);
        // After ReportRoutes: the daily to-do is a kind of its getDataAPI.
        DaibanRoutes.register(this);
        CruiseShopRoutes.register(this);
        DataCentreRoutes.register(this);
        WeeklyReviewRoutes.register(this);
        AnalysisReportRoutes.register(this);
        CollegeRoutes.register(this);
        // After DiscussRoutes: the task paths also answer selectUserTree, for the discussion screens too.
        TaskRoutes.register(this);
        MarketRoutes.register(this);
        MarketSurveyRoutes.register(this);
        FreshRoutes.register(this);
    }

    /**
     * The server of this process, started at first use with the data file named by the system
     * property "sq.server.data" (default stubs/company-data.json). It listens where the app's
     * server setting (system property "sq.server") points; without a setting it takes a free port
     * and sets the property to it.
     */
    public static synchronized CompanyServer shared() {
        if (shared == null) {
            String setting = System.getProperty("sq.server");
            shared = new CompanyServer(new File(System.getProperty("sq.server.data", "stubs/company-data.json")));
            try {
                shared.start(setting == null ? 0 : Math.max(0, URI.create(setting).getPort()));
            } catch (IllegalStateException inUse) {
                // Another Robolectric sandbox of this process (another graphics mode) holds that port.
                shared.start(0);
            }
            System.setProperty("sq.server", shared.url());
        }
        return shared;
    }

    /** Reloads the data file, dropping every change, session and code since the last load. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            data = new CompanyData(JsonParser.parseString(text).getAsJsonObject(), this::url);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        received.clear();
        uploads.clear();
    }

    public synchronized void start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "company-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The server's address, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public CompanyData data() {
        return data;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void file(String path, FileRoute route) {
        files.put(path, route);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /** Keeps an uploaded file until the next reset; gives the address it is served at (without company key). */
    public String keep(String name, byte[] content) {
        String address = "upload/" + UUID.randomUUID().toString().substring(0, 8) + "/" + name;
        uploads.put(address, content);
        return address;
    }

    /** The last request that reached the path (without leading "/" and company key). */
    public Received lastRequest(String path) {
        return received.get(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] bytes = read(exchange.getRequestBody());
        String json = new String(bytes, StandardCharsets.UTF_8);
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().isEmpty() ? "" : e.getValue().get(0).trim());
        }
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        int status = 200;
        JsonObject reply = null;
        String html = null;
        byte[] file = null;
        synchronized (this) {
            JsonObject companyFromUrl = null;
            int slash = path.indexOf('/');
            if (slash > 0 && data.company(path.substring(0, slash)) != null) {
                companyFromUrl = data.company(path.substring(0, slash));
                path = path.substring(slash + 1);
            }
            received.put(path, new Received(path, headers, bytes));
            Route route = routes.get(path);
            if (route == null && pages.containsKey(path) && companyFromUrl != null) {
                html = pages.get(path).render(companyFromUrl);
            } else if (route == null && uploads.containsKey(path)) {
                file = uploads.get(path);
            } else if (route == null && !files.containsKey(path)) {
                status = 404;
                reply = fail(404, "no such path: " + path);
            } else {
                JsonObject root = parse(json);
                String token = text(object(root, "head"), "accessToken");
                if (token.isEmpty()) {
                    token = headers.getOrDefault("accesstoken", "");
                }
                Call call = new Call(path, headers, root, token);
                call.user = data.userByToken(token);
                call.company = call.user != null ? data.companyOf(call.user) : companyFromUrl;
                if (route != null) {
                    reply = route.handle(call);
                } else if ((file = files.get(path).handle(call)) == null) {
                    reply = call.user == null ? sessionExpired() : fail(404, "nothing to give at " + path);
                }
            }
        }
        byte[] out = file != null ? file : (html != null ? html : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream"
                : html != null ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- reply envelope ----

    public static JsonObject reply(int code, String info, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("info", info);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        JsonObject root = new JsonObject();
        root.add("body", body);
        return root;
    }

    public static JsonObject ok(JsonElement data) {
        return reply(0, "成功", data);
    }

    public static JsonObject fail(int code, String info) {
        return reply(code, info, null);
    }

    /** The reply to a request whose token is missing, unknown or logged out. */
    public static JsonObject sessionExpired() {
        return fail(2, "登录已失效，请重新登录");
    }

    // ---- JSON helpers ----

    static JsonObject parse(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public static JsonObject object(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
