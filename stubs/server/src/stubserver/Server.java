/*
 * stubs/server: the replacement for the app's backend (see README). A small program on the JDK's
 * own HTTP server: it answers the paths of UrlData with the replies that the screens parse,
 * {"code":1,"message":...,"content":...} on success and a message with another code on refusal,
 * keeping its state in memory from the seed files beside it. Run: java stubserver.Server [port]
 * [seed dir]; tests start it in-process with start(0, seedDir).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Server {
    /** the code and text that SendCodeUtil routes to "log in again" */
    public static final int NOT_LOGGED_IN = -10001;

    public interface Handler {
        Object handle(Req req);
    }

    public final Store store;
    private final HttpServer http;
    private final Path seedDir;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> needsToken = new LinkedHashMap<>();

    private Server(int port, Path seedDir) throws IOException {
        this.seedDir = seedDir;
        store = new Store(seedDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Apis.registerAll(this);
    }

    public static Server start(int port, Path seedDir) throws IOException {
        Server server = new Server(port, seedDir);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed");
        Server server = start(port, seed);
        System.out.println("stub server on " + server.address());
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** a path of UrlData after its base, such as "ad/getAd"; token says whether it needs a user */
    public void route(String path, boolean token, Handler handler) {
        routes.put(path.toLowerCase(), handler);
        needsToken.put(path.toLowerCase(), token);
    }

    public static Map<String, Object> ok(Object content) {
        return ok("请求成功", content);
    }

    public static Map<String, Object> ok(String message, Object content) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 1);
        reply.put("message", message);
        reply.put("content", content == null ? "" : content);
        return reply;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("content", "");
        return reply;
    }

    /** a map from alternating keys and values */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (store.files.containsKey(path)) {
                send(ex, 200, "application/octet-stream", store.files.get(path));
                return;
            }
            if (path.startsWith("/img/")) {
                Path file = seedDir.resolve("img").resolve(Paths.get(path).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
                return;
            }
            String route = path.replaceFirst("^/v1/", "").replaceFirst("^/", "").toLowerCase();
            Handler handler = routes.get(route);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, byte[]> files = new LinkedHashMap<>();
            Req req = new Req(route, Forms.parse(ex, files), ex.getRequestHeaders().getFirst("AccessToken"),
                    "http://" + ex.getRequestHeaders().getFirst("Host"));
            req.files.putAll(files);
            Object reply;
            synchronized (store) {
                req.user = req.token == null || req.token.isEmpty() ? null : store.first("user", "token", req.token);
                reply = needsToken.get(route) && req.user == null ? fail(NOT_LOGGED_IN, "请先登陆") : handler.handle(req);
            }
            send(ex, 200, "application/json;charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** form fields of an urlencoded or multipart body; a multipart body's files go to files */
    static final class Forms {
        static Map<String, String> parse(HttpExchange ex, Map<String, byte[]> files) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buf);
            String body = buf.toString(StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) urlencoded(query, form);
            if (type.startsWith("multipart/")) {
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                // one char a byte, so that a file's bytes come through whole
                body = buf.toString(StandardCharsets.ISO_8859_1);
                for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                    int split = part.indexOf("\r\n\r\n");
                    int name = part.indexOf("name=\"");
                    if (split < 0 || name < 0 || name > split) continue;
                    String key = part.substring(name + 6, part.indexOf('"', name + 6));
                    String value = part.substring(split + 4);
                    byte[] bytes = (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value).getBytes(StandardCharsets.ISO_8859_1);
                    if (part.substring(0, split).contains("filename=")) {
                        files.put(key, bytes);
                    } else {
                        form.put(key, new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            } else {
                urlencoded(body, form);
            }
            return form;
        }

        private static void urlencoded(String s, Map<String, String> form) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                form.put(k, v);
            }
        }
    }
}
