/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback, with
 * its state in memory, seeded at start from the seed files beside it. It serves what the app calls in
 * HttpApi, in the app's reply envelope {"code":0,"msg":"...","result":...}.
 * Run alone: java backend.BackendServer [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {
    /** A call of the API, with the signed-in user; answers the "result" of the reply. */
    interface Endpoint {
        Object call(Call call) throws Refusal;
    }

    /** A reply with a code other than 0. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Call {
        JsonObject body;
        /** The body when it is a JSON array, else null. */
        JsonArray array;
        JsonObject user;
        String projectCode;
    }

    /** The seed data: users and projects, then the tables of each area of the app. */
    private static final String[] SEED_PARTS = {"seed.json", "seed-home.json", "seed-safety.json",
            "seed-quality.json", "seed-patrol.json", "seed-progress.json", "seed-labor.json"};
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject seed;
    /** token -> user name */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** stored uploads: path under /files/ -> content */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> open = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> signedIn = new ConcurrentHashMap<>();
    /** Paths that are not API calls (pages, downloads): prefix -> handler, registered with raw(). */
    private final Map<String, HttpHandler> raw = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private volatile Headers lastHeaders;

    public BackendServer(int port) throws IOException {
        seed = new JsonObject();
        for (String part : SEED_PARTS) {
            try (InputStream in = BackendServer.class.getResourceAsStream(part)) {
                if (in != null) {
                    JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                        seed.add(table.getKey(), table.getValue());
                    }
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        open.put("api/bim/sys/user/login", this::login);
        signedIn.put("api/bim/sys/user/getUserToken", this::getUserToken);
        signedIn.put("api/bim/project/list", this::projectList);
        ProjectApi.register(this);
        HomeApi.register(this);
        ProblemApi.register(this);
        PatrolApi.register(this);
        ProgressApi.register(this);
        LaborApi.register(this);
    }

    /** Serves path to a signed-in user. */
    void signedIn(String path, Endpoint endpoint) {
        signedIn.put(path, endpoint);
    }

    /** Serves every path under prefix (no leading "/") with handler, as it is, before the API. */
    void raw(String prefix, HttpHandler handler) {
        raw.put(prefix, handler);
    }

    /** A table of the state, as seeded; endpoints change it in place. */
    synchronized JsonArray table(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    /** The rows of a table that belong to the call's project (rows without a projectCode belong to all). */
    JsonArray ofProject(Call call, String table) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(table)) {
            JsonElement code = row.getAsJsonObject().get("projectCode");
            if (code == null || code.getAsString().equals(call.projectCode)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One page of rows, as {"list": [...], "total": n}, after the body's pageNo and pageSize. */
    static JsonObject page(JsonObject body, JsonArray rows) {
        int pageNo = body.has("pageNo") ? body.get("pageNo").getAsInt() : 1;
        int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : rows.size();
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < rows.size() && i < pageNo * pageSize; i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        return page;
    }

    /** The row of a table whose field has the value, or null. */
    JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            if (value.equals(string(row.getAsJsonObject(), field))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's setting "server.url" takes, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Headers of the last request that reached the server. */
    public Headers lastHeaders() {
        return lastHeaders;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.start();
        System.out.println("backend stand-in at " + backend.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastHeaders = exchange.getRequestHeaders();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        for (Map.Entry<String, HttpHandler> prefix : raw.entrySet()) {
            if (path.startsWith(prefix.getKey())) {
                prefix.getValue().handle(exchange);
                return;
            }
        }
        byte[] request = readAll(exchange.getRequestBody());
        if (path.startsWith("files/")) {
            serveFile(exchange, path.substring("files/".length()), request);
            return;
        }
        Endpoint endpoint = open.get(path);
        boolean needsUser = endpoint == null;
        if (needsUser) {
            endpoint = signedIn.get(path);
        }
        if (endpoint == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Call call = new Call();
            String text = new String(request, StandardCharsets.UTF_8).trim();
            call.body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            call.array = text.startsWith("[") ? JsonParser.parseString(text).getAsJsonArray() : null;
            call.projectCode = exchange.getRequestHeaders().getFirst("projectCode");
            if (needsUser) {
                call.user = userOf(exchange.getRequestHeaders().getFirst("token"));
            }
            Object result = endpoint.call(call);
            reply.addProperty("code", 0);
            reply.addProperty("msg", "成功");
            reply.add("result", gson.toJsonTree(result));
        } catch (Refusal refusal) {
            reply.addProperty("code", refusal.code);
            reply.addProperty("msg", refusal.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** No token: the app restores its saved one. An unknown token: the app signs in again. */
    private JsonObject userOf(String token) throws Refusal {
        if (token == null || token.isEmpty()) {
            throw new Refusal(1, "invalid token");
        }
        String userName = sessions.get(token);
        if (userName == null) {
            throw new Refusal(99, "登录已失效，请重新登录");
        }
        return user(userName);
    }

    private JsonObject user(String userName) {
        for (JsonElement element : seed.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("userName").getAsString().equals(userName)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject loginInfo(JsonObject user, String projectCode) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("userName").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        info.add("userId", user.get("userId"));
        info.addProperty("isSecurityPersonnel", user.get("isSecurityPersonnel").getAsInt());
        info.add("sysMenuIds", user.get("sysMenuIds"));
        if (projectCode != null) {
            info.add("roleList", roleList(user, projectCode));
        }
        return info;
    }

    private Object login(Call call) throws Refusal {
        String userName = string(call.body, "userName");
        JsonObject user = user(userName);
        if (user == null || !user.get("password").getAsString().equals(string(call.body, "password"))) {
            throw new Refusal(1, "用户名或密码错误");
        }
        return loginInfo(user, null);
    }

    private Object getUserToken(Call call) throws Refusal {
        String projectCode = string(call.body, "projectCode");
        if (!call.user.getAsJsonObject("roles").has(projectCode)) {
            throw new Refusal(1, "无此项目的权限");
        }
        return loginInfo(call.user, projectCode);
    }

    /** The projects the user has a role in, each with those roles. */
    private Object projectList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("projects")) {
            JsonObject project = element.getAsJsonObject();
            String code = project.get("projectCode").getAsString();
            if (call.user.getAsJsonObject("roles").has(code)) {
                JsonObject row = project.deepCopy();
                row.add("roleList", roleList(call.user, code));
                list.add(row);
            }
        }
        return list;
    }

    private JsonArray roleList(JsonObject user, String projectCode) {
        JsonArray roles = new JsonArray();
        JsonArray names = user.getAsJsonObject("roles").getAsJsonArray(projectCode);
        if (names != null) {
            for (JsonElement name : names) {
                JsonObject role = new JsonObject();
                role.add("roleName", name);
                roles.add(role);
            }
        }
        return roles;
    }

    /**
     * file/uploadFile stores the multipart field "files"; any other path serves a stored file back,
     * or a seed photo as a plain picture.
     */
    private void serveFile(HttpExchange exchange, String path, byte[] request) throws IOException {
        if ("file/uploadFile".equals(path)) {
            Multipart.Part part = Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), request).get("files");
            JsonObject reply = new JsonObject();
            if (part == null) {
                reply.addProperty("code", 1);
                reply.addProperty("msg", "没有文件");
            } else {
                String stored = "upload/" + UUID.randomUUID() + "/" + part.fileName;
                files.put(stored, part.content);
                JsonObject result = new JsonObject();
                result.addProperty("filePath", url() + "files/" + stored);
                reply.addProperty("code", 0);
                reply.addProperty("msg", "上传成功");
                reply.add("result", result);
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] content = path.startsWith("seed/") ? HomeApi.picture(path) : files.get(path);
        if (content == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", content);
        }
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
