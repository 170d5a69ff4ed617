/*
 * Stand-in for the app's own backend server (user, task, password and version services at base_url),
 * which can't be had. Seed data: stubs/seed.json; state (tokens, task statuses, passwords, verify
 * codes, uploaded logs) is kept in memory. The trace service part is server.TraceHandler at /trace/v2/,
 * served over http on the same port and over TLS: a CONNECT proxy on port + 1 tunnels every https
 * request to an HttpsServer that holds a certificate for api.map.baidu.com (target/stand-in.p12,
 * made by the build with the JDK's keytool).
 * Every answer is {"status":200,"message":"...","data":...}; errors carry another status, still HTTP 200.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer {

    private static final String[] USER_KEYS = {"id", "userAccount", "sourceId", "email", "job", "name", "userNo", "supplierName"};
    private static final String[] TASK_KEYS = {"id", "receiverName", "wareBatchNo", "outSet", "stock", "stockTitle",
            "startTime", "endTime", "overdue", "haulStatus"};
    private static final String[] DELIVERY_KEYS = {"haulStatus", "startTime", "endTime", "datumPointLng", "datumPointLat",
            "projectPointLng", "projectPointLat", "startPointLng", "startPointLat", "endPointLng", "endPointLat", "range", "warning"};

    /** The key store of the trace service's certificate, and its password. */
    public static final String KEY_STORE = "target/stand-in.p12";
    public static final String KEY_STORE_PASSWORD = "stand-in";

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket proxy;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonArray accounts;
    private final JsonArray tasks;
    private final String fileName;
    private volatile String offeredVersion;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, byte[]> logs = new HashMap<>();
    private final Random random = new Random();

    /** 一个失败的请求: 状态码和提示 */
    private static class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StandInServer(int port) throws IOException {
        JsonObject seed = gson.fromJson(Files.readString(Path.of("stubs/seed.json")), JsonObject.class);
        accounts = seed.getAsJsonArray("accounts");
        tasks = seed.getAsJsonArray("tasks");
        JsonObject version = seed.getAsJsonObject("version");
        offeredVersion = version.get("version").getAsString();
        fileName = version.get("file").getAsString();
        // 计划日 + 时刻 -> 毫秒
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            LocalDate day = LocalDate.now().plusDays(t.get("dayOffset").getAsInt());
            for (String k : new String[]{"start", "end"}) {
                if (t.has(k)) {
                    long ms = day.atTime(LocalTime.parse(t.get(k).getAsString()))
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    t.addProperty(k + "Time", ms);
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        TraceHandler trace = new TraceHandler();
        http.createContext("/trace/v2/", trace);
        http.setExecutor(executor);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        https.createContext("/trace/v2/", trace);
        https.setExecutor(executor);
        proxy = new ServerSocket();
        proxy.setReuseAddress(true);
        proxy.bind(new InetSocketAddress("127.0.0.1", port + 1));
    }

    /** TLS with the stand-in's key store, as its key and as the one certificate trusted. */
    public static SSLContext tlsContext() throws IOException {
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEY_STORE_PASSWORD.toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Answers each CONNECT with 200 and pipes its bytes both ways to the HttpsServer. */
    private void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                executor.execute(() -> {
                    try (Socket c = client; Socket tls = new Socket("127.0.0.1", https.getAddress().getPort())) {
                        InputStream in = c.getInputStream();
                        StringBuilder head = new StringBuilder();
                        while (!head.toString().endsWith("\r\n\r\n")) {
                            int b = in.read();
                            if (b < 0) {
                                return;
                            }
                            head.append((char) b);
                        }
                        if (!head.toString().startsWith("CONNECT ")) {
                            c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                            return;
                        }
                        c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        executor.execute(() -> pipe(tls, c));
                        pipe(c, tls);
                    } catch (IOException e) {
                        // the tunnel closes with either side
                    }
                });
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side has closed
        }
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        server.https.start();
        server.executor.execute(server::tunnel);
        return server;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            proxy.close();
        } catch (IOException e) {
            // already closed
        }
        executor.shutdownNow();
    }

    /** 测试用: 改变服务器提供的版本号, 如 "1.0.1" */
    public void setOfferedVersion(String version) {
        offeredVersion = version;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("StandInServer listening on http://127.0.0.1:" + port + "/, https proxy on 127.0.0.1:" + (port + 1));
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            Path file = Path.of("stubs", fileName);
            boolean found = path.substring(7).equals(fileName) && Files.exists(file);
            byte[] bytes = found ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", found ? "application/vnd.android.package-archive" : "text/plain");
            ex.sendResponseHeaders(found ? 200 : 404, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonObject answer = new JsonObject();
        try {
            Object data;
            synchronized (this) {
                data = route(ex, path, params, body);
            }
            answer.addProperty("status", 200);
            answer.addProperty("message", "操作成功");
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Fail f) {
            answer.addProperty("status", f.status);
            answer.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("status", 500);
            answer.addProperty("message", "服务器错误: " + e);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange ex, String path, Map<String, String> q, byte[] body) throws Fail {
        String m = ex.getRequestMethod();
        String[] a;
        if (match(m, "POST", path, "/user/proLogin", 0) != null) {
            JsonObject account = findAccount(q.get("account"));
            if (account == null || !account.get("password").getAsString().equalsIgnoreCase(q.get("password"))) {
                throw new Fail(401, "账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, account);
            JsonObject user = pick(account, USER_KEYS);
            user.addProperty("token", token);
            return user;
        }
        if ((a = match(m, "GET", path, "/user/proLogout/", 1)) != null) {
            if (tokens.remove(a[0]) == null) {
                throw new Fail(401, "登录已失效");
            }
            return null;
        }
        if (match(m, "POST", path, "/user/proModifyPwd", 0) != null) {
            JsonObject account = requireAccount(q.get("account"));
            if (!account.get("password").getAsString().equalsIgnoreCase(q.get("oldPwd"))) {
                throw new Fail(400, "原密码错误");
            }
            setPassword(account, q.get("newPwd"));
            return null;
        }
        if (match(m, "GET", path, "/user/checkUserAccount", 0) != null) {
            return pick(requireAccount(q.get("userAccount")), new String[]{"userAccount", "phone"});
        }
        if ((a = match(m, "GET", path, "/user/getVerifyCode/", 1)) != null) {
            String code = String.format("%06d", random.nextInt(1000000));
            verifyCodes.put(a[0], code);
            System.out.println("StandInServer: verify code for " + a[0] + " is " + code);
            return null;
        }
        if (match(m, "POST", path, "/user/resetPassword", 0) != null) {
            setPassword(requireAccount(q.get("account")), q.get("newPassword"));
            return null;
        }
        if (match(m, "GET", path, "/version/view/1", 0) != null) {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + http.getAddress().getPort();
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("version", offeredVersion);
            bean.addProperty("url", "http://" + host + "/files/" + fileName);
            return bean;
        }
        if ((a = match(m, "POST", path, "/v2/stockbatch/todayList/", 2)) != null) {
            return page(a[0], number(a[1]), true, null, q);
        }
        if ((a = match(m, "POST", path, "/v2/stockbatch/afterList/", 2)) != null) {
            return page(a[0], number(a[1]), false, q.get("queryText"), q);
        }
        if ((a = match(m, "POST", path, "/v3/stockbatch/master/", 1)) != null) {
            return pick(requireTask(a[0]), DELIVERY_KEYS);
        }
        if (match(m, "POST", path, "/v3/stockbatch/updateTodayStatus", 0) != null) {
            String ids = q.get("ids");
            if (ids == null || ids.isEmpty()) {
                throw new Fail(400, "请选择任务");
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : ids.split(",")) {
                JsonObject t = requireTask(id.trim());
                if (!t.get("driverId").getAsString().equals(q.get("userId"))) {
                    throw new Fail(400, "不是您的配送任务");
                }
                if (t.get("haulStatus").getAsInt() != 0) {
                    throw new Fail(400, "任务状态已改变");
                }
                chosen.add(t);
            }
            for (JsonObject t : chosen) {
                t.addProperty("haulStatus", 1);
                t.addProperty("startTime", System.currentTimeMillis());
                t.addProperty("startPointLng", decimal(q.get("longitude")));
                t.addProperty("startPointLat", decimal(q.get("latitude")));
            }
            return null;
        }
        if ((a = match(m, "POST", path, "/v3/stockbatch/updateStatus/", 1)) != null) {
            JsonObject t = requireTask(a[0]);
            if (t.get("haulStatus").getAsInt() != 1) {
                throw new Fail(400, "任务状态已改变");
            }
            t.addProperty("haulStatus", 2);
            t.addProperty("endTime", System.currentTimeMillis());
            t.addProperty("endPointLng", decimal(q.get("longitude")));
            t.addProperty("endPointLat", decimal(q.get("latitude")));
            t.addProperty("address", q.get("address"));
            return null;
        }
        if ((a = match(m, "POST", path, "/stockbatch/logUpload/", 1)) != null) {
            requireTask(a[0]);
            logs.put(a[0], filePart(ex.getRequestHeaders().getFirst("Content-Type"), body));
            return null;
        }
        throw new Fail(404, "接口不存在");
    }

    /** 路径以 prefix 开头且其后正好有 n 段时给出这些段; 方法不符时失败 */
    private static String[] match(String method, String want, String path, String prefix, int n) throws Fail {
        String rest = n == 0 ? (path.equals(prefix) ? "" : null) : (path.startsWith(prefix) ? path.substring(prefix.length()) : null);
        if (rest == null || (n > 0 && rest.split("/").length != n) || rest.endsWith("/")) {
            return null;
        }
        if (!method.equals(want)) {
            throw new Fail(405, "请求方法错误");
        }
        return n == 0 ? new String[0] : rest.split("/");
    }

    /** 司机的任务: 按状态, 今日或关键字筛选, 再分页 */
    private JsonObject page(String userId, int status, boolean todayOnly, String queryText, Map<String, String> q) throws Fail {
        int pageSize = q.containsKey("pageSize") ? number(q.get("pageSize")) : 10;
        int currPage = q.containsKey("currPage") ? number(q.get("currPage")) : 1;
        pageSize = pageSize > 0 ? pageSize : 10;
        currPage = Math.max(currPage, 1);
        String text = queryText == null ? "" : queryText.trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("driverId").getAsString().equals(userId) || t.get("haulStatus").getAsInt() != status
                    || (todayOnly && t.get("dayOffset").getAsInt() != 0)) {
                continue;
            }
            String words = (t.get("receiverName").getAsString() + "\n" + t.get("wareBatchNo").getAsString() + "\n"
                    + t.get("stockTitle").getAsString() + "\n" + t.get("stock").getAsString()).toLowerCase();
            if (words.contains(text)) {
                found.add(pick(t, TASK_KEYS));
            }
        }
        int from = Math.min((currPage - 1) * pageSize, found.size());
        JsonObject result = new JsonObject();
        result.addProperty("currPage", currPage);
        result.addProperty("totalPage", (found.size() + pageSize - 1) / pageSize);
        result.add("list", gson.toJsonTree(found.subList(from, Math.min(from + pageSize, found.size()))));
        return result;
    }

    private static JsonObject pick(JsonObject source, String[] keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (source.has(k)) {
                out.add(k, source.get(k));
            }
        }
        return out;
    }

    private JsonObject findAccount(String userAccount) {
        for (JsonElement e : accounts) {
            if (e.getAsJsonObject().get("userAccount").getAsString().equals(userAccount)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject requireAccount(String userAccount) throws Fail {
        JsonObject account = findAccount(userAccount);
        if (account == null) {
            throw new Fail(404, "账号不存在");
        }
        return account;
    }

    private static void setPassword(JsonObject account, String md5) throws Fail {
        if (md5 == null || md5.isEmpty()) {
            throw new Fail(400, "新密码不能为空");
        }
        account.addProperty("password", md5.toLowerCase());
    }

    private JsonObject requireTask(String id) throws Fail {
        for (JsonElement e : tasks) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "任务不存在");
    }

    private static int number(String s) throws Fail {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误");
        }
    }

    private static double decimal(String s) throws Fail {
        try {
            return Double.parseDouble(s);
        } catch (NullPointerException | NumberFormatException e) {
            throw new Fail(400, "缺少位置");
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart 请求体中第一个部分的内容; 不是 multipart 时为整个请求体 */
    private static byte[] filePart(String type, byte[] body) throws Fail {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return body;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary));
        int end = text.indexOf("\r\n" + boundary, start);
        if (text.indexOf(boundary) < 0 || start < 0 || end < 0) {
            throw new Fail(400, "文件格式错误");
        }
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
