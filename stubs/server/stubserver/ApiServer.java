/*
 * Stand-in for the app's API server: an HTTP server on a free port of 127.0.0.1 (the app reaches
 * it through its "address" setting). Each area registers its endpoints with route(path, handler);
 * a handler returns the data object, which is answered as {"status":0,"data":...}, or throws an
 * ApiError, answered as {"status":..,"message":..}; both with HTTP 200, as the app reads them. An
 * unknown path answers HTTP 404. Handlers run one at a time, holding the Db lock. Every request
 * is logged to System.out in one line.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    /** One endpoint: returns the reply's data (null for none), or a Raw to send bytes as they are. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply sent as it is (a downloaded file) instead of the HttpDataEntity shape. */
    public static class Raw {
        final int code;
        final String contentType;
        final byte[] bytes;

        public Raw(int code, String contentType, byte[] bytes) {
            this.code = code;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Db db;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private String baseUrl;

    public ApiServer(Db db) {
        this.db = db;
    }

    /** Registers the endpoint of one exact path (GET or POST). */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("endpoint registered twice: " + path);
        }
    }

    /** Registers a handler for every path under a prefix (e.g. the served files). */
    public void routePrefix(String prefix, Handler handler) {
        prefixes.put(prefix, handler);
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Handler handler = routes.get(path);
        if (handler == null) {
            for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    handler = e.getValue();
                }
            }
        }
        try {
            if (handler == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                log(method, path, "404");
                return;
            }
            if (!"GET".equals(method) && !"POST".equals(method)) {
                send(ex, 405, "text/plain", new byte[0]);
                log(method, path, "405");
                return;
            }
            JsonObject reply = new JsonObject();
            Object data;
            try {
                synchronized (db) {
                    data = handler.handle(new Req(ex, db, baseUrl));
                }
            } catch (ApiError e) {
                reply.addProperty("status", e.status);
                reply.addProperty("message", e.getMessage());
                sendJson(ex, reply);
                log(method, path, "200 status=" + e.status + " " + e.getMessage());
                return;
            }
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                send(ex, raw.code, raw.contentType, raw.bytes);
                log(method, path, raw.code + " file");
                return;
            }
            reply.addProperty("status", 0);
            JsonElement tree = GSON.toJsonTree(data);
            if (!tree.isJsonNull()) {
                reply.add("data", tree);
            }
            sendJson(ex, reply);
            log(method, path, "200 status=0");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            log(method, path, "500 " + e);
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject reply) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void log(String method, String path, String result) {
        System.out.println("API " + method + " " + path + " -> " + result);
    }
}
