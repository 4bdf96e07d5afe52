// Backend stand-in for the app's server: login, OAuth2 code/token endpoints and the signed /api
// (protocol of OauthManager/OauthRequest), on 127.0.0.1, data from stubs/backend/data.json
// (or -Dbackend.data=...). Operations are in Operations.java. GET /files/<name> (and the font paths /group1/.../<name>) serves the files of
// -Dbackend.files (or data.json "files_dir", default stubs/backend/files). "@base" in answered data
// is written as this server's address (for links to its files).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long EXPIRES_IN = 7200;

    /** 授权：用户(0 为客户端)、客户端、过期时刻 */
    static class Grant {
        final long userId;
        final JsonObject client;
        final long expiresAt;

        Grant(long userId, JsonObject client, long expiresAt) {
            this.userId = userId;
            this.client = client;
            this.expiresAt = expiresAt;
        }
    }

    private final HttpServer server;
    private final JsonArray clients;
    private final Operations operations;
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    private final Set<Long> paidUsers = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("backend.data", "stubs/backend/data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        clients = data.getAsJsonArray("clients");
        operations = new Operations(this, data.getAsJsonObject("ops"), data.getAsJsonObject("collections"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", ex -> handle(ex, this::login));
        server.createContext("/oauth2/authorize", ex -> handle(ex, this::authorize));
        server.createContext("/oauth2/gettoken", ex -> handle(ex, this::token));
        server.createContext("/api", ex -> handle(ex, this::api));
        Path files = Paths.get(System.getProperty("backend.files",
                data.has("files_dir") ? data.get("files_dir").getAsString() : "stubs/backend/files"));
        server.createContext("/files/", ex -> handle(ex, e -> file(e, files)));
        server.createContext("/group1/", ex -> handle(ex, e -> file(e, files))); // 字体文件（FontDownloader 的地址）
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** 测试用：设置用户的会员/购买状态（默认未付费） */
    public synchronized void setMember(long userId, boolean paid) {
        if (paid) paidUsers.add(userId);
        else paidUsers.remove(userId);
    }

    synchronized boolean isPaid(long userId) {
        return paidUsers.contains(userId);
    }

    private interface Handler {
        void run(HttpExchange ex) throws IOException;
    }

    private void handle(HttpExchange ex, Handler handler) throws IOException {
        try {
            synchronized (this) {
                handler.run(ex);
            }
        } finally {
            ex.close();
        }
    }

    // ---------------- 登录与授权 ----------------

    private void login(HttpExchange ex) throws IOException {
        Map<String, String> form = form(body(ex));
        JsonObject user = operations.userByAccount(form.get("account"));
        if (user == null || !user.get("password").getAsString().equalsIgnoreCase(form.get("pwd"))) {
            send(ex, 200, "用户名或密码错误");
            return;
        }
        String session = randomHex();
        long userId = user.get("user_id").getAsLong();
        sessions.put(session, userId);
        ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=/");
        ex.getResponseHeaders().add("User-Auth", String.valueOf(userId));
        send(ex, 200, "");
    }

    private void authorize(HttpExchange ex) throws IOException {
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        Long userId = null;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSION")) userId = sessions.get(kv[1]);
            }
        }
        if (userId == null) {
            send(ex, 401, "");
            return;
        }
        String code = randomHex();
        codes.put(code, new Grant(userId, client(query.get("client_id")), 0));
        ex.getResponseHeaders().add("Location", query.get("redirect_uri") + "?code=" + code);
        send(ex, 302, "");
    }

    private void token(HttpExchange ex) throws IOException {
        JsonObject client = null;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            String[] idSecret = new String(Base64.getDecoder().decode(auth.substring(6).trim()),
                    StandardCharsets.UTF_8).split(":", 2);
            JsonObject found = client(idSecret[0]);
            if (found != null && idSecret.length == 2 && found.get("client_secret").getAsString().equals(idSecret[1])) {
                client = found;
            }
        }
        if (client == null) {
            send(ex, 401, "{\"error\":\"invalid_client\"}");
            return;
        }
        Map<String, String> form = form(body(ex));
        String grantType = String.valueOf(form.get("grant_type"));
        if (grantType.equals("client_credentials")) {
            send(ex, 200, GSON.toJson(issue(0, client)));
            return;
        }
        Grant grant;
        if (grantType.equals("authorization_code")) {
            grant = codes.remove(String.valueOf(form.get("code")));
        } else if (grantType.equals("refresh_token")) {
            grant = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
        } else {
            send(ex, 400, "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        if (grant == null || grant.client != client) {
            send(ex, 400, "{\"error\":\"invalid_grant\"}");
            return;
        }
        send(ex, 200, GSON.toJson(issue(grant.userId, client)));
    }

    /** 发放令牌；用户令牌带 refresh_token */
    JsonObject issue(long userId, JsonObject client) {
        String access = randomHex();
        accessTokens.put(access, new Grant(userId, client, System.currentTimeMillis() + EXPIRES_IN * 1000));
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        if (userId != 0) {
            String refresh = randomHex();
            refreshTokens.put(refresh, new Grant(userId, client, 0));
            token.addProperty("refresh_token", refresh);
        }
        token.addProperty("expires_in", EXPIRES_IN);
        token.addProperty("token_type", "bearer");
        return token;
    }

    // ---------------- 签名接口 ----------------

    private void api(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Grant grant = auth != null && auth.toLowerCase().startsWith("bearer ")
                ? accessTokens.get(auth.substring(7).trim()) : null;
        if (grant == null) {
            send(ex, 400, "{\"code\":40001,\"msg\":\"token无效\"}");
            return;
        }
        if (grant.expiresAt < System.currentTimeMillis()) {
            send(ex, 400, "{\"code\":40002,\"msg\":\"token已过期\"}");
            return;
        }
        JsonObject params = JsonParser.parseString(body(ex)).getAsJsonObject();
        String signKey = grant.client.get("sign_key").getAsString();
        JsonElement validate = params.get("validate");
        if (validate == null || !requestSign(params, grant.userId, signKey).equalsIgnoreCase(validate.getAsString())) {
            answer(ex, grant, 1, "签名错误", null);
            return;
        }
        try {
            answer(ex, grant, 0, "成功", operations.run(params, grant));
        } catch (Operations.Refused refused) {
            answer(ex, grant, refused.code, refused.getMessage(), null);
        }
    }

    /** OauthRequest.buildSignedBody 的签名：按键排序，字符串取原值，其余取紧凑 JSON 文本 */
    static String requestSign(JsonObject params, long userId, String signKey) {
        StringBuilder sb = new StringBuilder(userId != 0 ? String.valueOf(userId) : "");
        for (String key : new TreeSet<>(params.keySet())) {
            if (key.equals("validate")) continue;
            JsonElement value = params.get(key);
            sb.append(key).append(value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                    ? value.getAsString() : unescape(value.toString()));
        }
        return md5(sb.append(signKey).toString());
    }

    /** 按 {"data":..,"code":..,"msg":..,"validate":..} 的顺序写出并签名 */
    private void answer(HttpExchange ex, Grant grant, int code, String msg, JsonElement data) throws IOException {
        String dataText = data == null ? "null" : GSON.toJson(data).replace("@base", baseUrl());
        String msgText = GSON.toJson(msg);
        String signed = dataText.equals("null") ? "null"
                : dataText.startsWith("\"") ? dataText.substring(1, dataText.length() - 1) : dataText;
        String source = (grant.userId != 0 ? String.valueOf(grant.userId) : "") + "code" + code + "data" + signed
                + "msg" + msgText.substring(1, msgText.length() - 1) + grant.client.get("sign_key").getAsString();
        send(ex, 200, "{\"data\":" + dataText + ",\"code\":" + code + ",\"msg\":" + msgText
                + ",\"validate\":\"" + md5(unescape(source)) + "\"}");
    }

    // ---------------- 工具 ----------------

    /** 与 OauthRequest 相同的转义还原 */
    static String unescape(String text) {
        return text.replaceAll("\\\\\"", "\"").replaceAll("\\\\\\\\\"", "\\\\\"");
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject client(String clientId) {
        for (JsonElement c : clients) {
            if (c.getAsJsonObject().get("client_id").getAsString().equals(clientId)) return c.getAsJsonObject();
        }
        return null;
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** GET /files/<name>：文件夹中的同名文件，没有则 404 */
    private static void file(HttpExchange ex, Path dir) throws IOException {
        Path file = dir.resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            send(ex, 404, "");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", text.startsWith("{") ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
