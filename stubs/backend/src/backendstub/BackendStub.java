/*
 * Stand-in for the restaurant backend, for local runs and tests. It answers every call of the
 * app's ApiService (rw.qrmenu.notify.data.api) from a JSON data file, and keeps status changes
 * and device-token registrations in memory. Only the JDK's HttpServer and Moshi's built-in
 * Map/List/Object adapters are used.
 */
package backendstub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStub {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final Pattern ITEMS = Pattern.compile("/api/notify/orders/(\\d{1,18})/items");
    private static final Pattern STATUS =
            Pattern.compile("/api/notify/(orders|pickup-orders|waiter-calls)/(\\d{1,18})/status");
    private static final String[] LISTS = {"dine_in", "pickup", "waiter_calls"};

    /** An HTTP status code and the JSON text to send with it. */
    private record Reply(int code, String json) {}

    @SuppressWarnings("serial")
    private static final class BadRequest extends Exception {}

    private final List<Map<String, Object>> establishments;
    private final Map<String, String> tokens = new LinkedHashMap<>(); // fcm token -> establishment key
    private final HttpServer server;
    private final ExecutorService pool;

    @SuppressWarnings("unchecked")
    private BackendStub(int port, Path dataFile) throws IOException {
        Map<String, Object> data = (Map<String, Object>) normalize(JSON.fromJson(Files.readString(dataFile)));
        establishments = (List<Map<String, Object>>) data.get("establishments");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(16, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Loads dataFile and serves it on 127.0.0.1:port (0 picks a free port). */
    public static BackendStub start(int port, Path dataFile) throws IOException {
        BackendStub stub = new BackendStub(port, dataFile);
        stub.server.start();
        return stub;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** A copy of the registrations: fcm token -> establishment key. */
    public synchronized Map<String, String> registeredTokens() { return new LinkedHashMap<>(tokens); }

    /** The current status of the order or waiter call with this id (any establishment), or null. */
    public synchronized String status(long id) {
        for (Map<String, Object> est : establishments) {
            Map<String, Object> found = find(est, id, LISTS);
            if (found != null) return (String) found.get("status");
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), UTF_8);
        }
        // HttpServer itself rejects malformed %-escapes, so the query decodes safely here.
        Reply reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                query(ex.getRequestURI().getRawQuery()), body);
        byte[] out = reply.json().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Reply route(String method, String path, Map<String, String> query, String body) {
        try {
            if (method.equals("POST")) {
                switch (path) {
                    case "/api/notify/validate-key": return validateKey(parse(body));
                    case "/api/notify/device-tokens": return register(parse(body));
                    case "/api/notify/device-tokens/unregister":
                        tokens.remove(text(parse(body), "fcm_token", false));
                        return new Reply(200, "{}");
                    default: return error(404, "Not found");
                }
            }
            if (method.equals("GET")) {
                Matcher items = ITEMS.matcher(path);
                String list = switch (path) {
                    case "/api/notify/orders/dine-in" -> "dine_in";
                    case "/api/notify/orders/pickup" -> "pickup";
                    case "/api/notify/waiter-calls" -> "waiter_calls";
                    default -> null;
                };
                if (list == null && !items.matches()) return error(404, "Not found");
                Map<String, Object> est = establishment(query.get("key"));
                if (est == null) return error(401, "Invalid establishment key");
                if (list != null) return new Reply(200, JSON.toJson(withoutItems(list(est, list))));
                Map<String, Object> order = find(est, Long.parseLong(items.group(1)), "dine_in", "pickup");
                if (order == null) return error(404, "Order not found");
                return new Reply(200, JSON.toJson(order.getOrDefault("items", List.of())));
            }
            Matcher status = STATUS.matcher(path);
            if (method.equals("PUT") && status.matches()) {
                Map<String, Object> req = parse(body);
                String newStatus = text(req, "status", false);
                Map<String, Object> est = establishment(text(req, "establishment_key", true));
                if (est == null) return error(401, "Invalid establishment key");
                String list = switch (status.group(1)) {
                    case "orders" -> "dine_in";
                    case "pickup-orders" -> "pickup";
                    default -> "waiter_calls";
                };
                Map<String, Object> target = find(est, Long.parseLong(status.group(2)), list);
                if (target == null) return error(404, "Not found");
                target.put("status", newStatus);
                return new Reply(200, "{}");
            }
            return error(404, "Not found");
        } catch (BadRequest e) {
            return error(400, "Malformed request body");
        }
    }

    private Reply validateKey(Map<String, Object> req) throws BadRequest {
        Map<String, Object> est = establishment(text(req, "unique_key", true));
        if (est == null) return error(401, "Invalid establishment key");
        return new Reply(200, JSON.toJson(object("success", true,
                "establishmentId", est.get("id"), "establishmentName", est.get("name"))));
    }

    private Reply register(Map<String, Object> req) throws BadRequest {
        String key = text(req, "access_key", true);
        String token = text(req, "fcm_token", false);
        Map<String, Object> est = establishment(key);
        if (est == null) return error(401, "Invalid establishment key");
        tokens.put(token, (String) est.get("key"));
        return new Reply(200, "{}");
    }

    private Map<String, Object> establishment(String key) {
        if (key == null) return null;
        for (Map<String, Object> est : establishments) {
            if (key.trim().equals(est.get("key"))) return est;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> est, String name) {
        Object list = est.get(name);
        return list == null ? List.of() : (List<Map<String, Object>>) list;
    }

    private static Map<String, Object> find(Map<String, Object> est, long id, String... lists) {
        for (String name : lists) {
            for (Map<String, Object> entry : list(est, name)) {
                if (((Number) entry.get("id")).longValue() == id) return entry;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> withoutItems(List<Map<String, Object>> entries) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            Map<String, Object> copy = new LinkedHashMap<>(entry);
            copy.remove("items");
            copies.add(copy);
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parse(String body) throws BadRequest {
        try {
            if (JSON.fromJson(body) instanceof Map<?, ?> map) return (Map<String, Object>) map;
        } catch (IOException | RuntimeException e) {
            // falls through to BadRequest
        }
        throw new BadRequest();
    }

    /** A required string field; a blank one is malformed unless allowBlank. */
    private static String text(Map<String, Object> req, String name, boolean allowBlank) throws BadRequest {
        if (req.get(name) instanceof String s && (allowBlank || !s.isBlank())) return s;
        throw new BadRequest();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.putIfAbsent(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return params;
    }

    private static Reply error(int code, String message) {
        return new Reply(code, JSON.toJson(object("success", false, "message", message)));
    }

    private static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Moshi reads every number as a double; whole ones become longs so ids print as 101, not 101.0. */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object value) {
        if (value instanceof Map<?, ?> map) {
            ((Map<String, Object>) map).replaceAll((k, v) -> normalize(v));
        } else if (value instanceof List<?> list) {
            ((List<Object>) list).replaceAll(BackendStub::normalize);
        } else if (value instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) {
            return d.longValue();
        }
        return value;
    }

    public static void main(String[] args) throws Exception {
        int port = 8080;
        Path data = Path.of("stubs/backend/data.json");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--data") && i + 1 < args.length) data = Path.of(args[++i]);
            else {
                System.err.println("usage: BackendStub [--port N] [--data FILE]");
                System.exit(2);
            }
        }
        BackendStub stub = start(port, data);
        System.out.println("Backend stand-in on " + stub.baseUrl() + " (data: " + data.toAbsolutePath() + ")");
        Thread.currentThread().join(); // serve until the process is killed
    }
}
