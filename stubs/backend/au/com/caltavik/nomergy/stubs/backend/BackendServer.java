// Stand-in for the app's REST backend: a small in-memory server on 127.0.0.1 (JDK HttpServer + Gson).
package au.com.caltavik.nomergy.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In tests: {@code BackendServer server = BackendServer.start(0);} then {@code server.getBaseUrl()}
 * and {@code server.stop()}. From the command line: {@code main [port]} (default 8085). The seed
 * file is {@code stubs/backend/seed.json} relative to the working directory, or the file named by
 * the system property {@code nomergy.seed}.
 */
public final class BackendServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Upload {
        final String filename;
        final String type;
        final byte[] data;

        Upload(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** A raw answer (status, content type, bytes) for what is not a JSON 200. */
    static final class Resp {
        final int code;
        final String type;
        final byte[] body;

        Resp(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] segs) {
            if (!this.method.equals(method) || parts.length != segs.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    if (segs[i].isEmpty()) return null;
                    params.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final HttpServer server;
    private volatile Store store;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer b = new BackendServer(http);
        b.reset();
        // Seeded media: a generated PNG for images, a small page for anything else (videos).
        b.open("GET", "media/{name}", r -> r.path("name").endsWith(".png") ? new Resp(200, "image/png", Store.png(r.path("name")))
                : new Resp(200, "text/html; charset=utf-8", ("<html><body><p>" + r.path("name") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        b.open("GET", "uploads/{name}", r -> {
            Upload up = r.s.uploads.get(r.path("name"));
            return up == null ? new Resp(404, "text/plain", new byte[0]) : new Resp(200, up.type, up.data);
        });
        UserHandlers.register(b);
        DiaryHandlers.register(b);
        ForumHandlers.register(b);
        GuruHandlers.register(b);
        NutritionHandlers.register(b);
        TrainerHandlers.register(b);
        http.createContext("/", b::dispatch);
        http.start();
        return b;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Loads the seed; tests call it again so the next request sees the starting state. */
    public void reset() throws IOException {
        Store fresh = Store.load(System.getProperty("nomergy.seed", "stubs/backend/seed.json"));
        fresh.baseUrl = getBaseUrl();
        store = fresh;
    }

    /** For tests: the token a login with these credentials gets, or null when refused. */
    public String tokenFor(String username, String password) {
        JsonObject u = store.userByName(username);
        return u != null && password.equals(Store.str(u, "password")) ? store.newToken(u) : null;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Backend stand-in listening on " + b.getBaseUrl());
    }

    /** Routes match in registration order: fixed paths go before parameter ones. */
    void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, h));
    }

    /** A route that needs no Authorization header. */
    void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String[] segs = path.split("/");
            for (int i = 0; i < segs.length; i++) segs[i] = decode(segs[i]);
            for (Route route : routes) {
                Map<String, String> params = route.match(ex.getRequestMethod(), segs);
                if (params == null) continue;
                Req r = new Req(store, ex, params);
                if (!route.open) {
                    r.user = store.userByToken(ex.getRequestHeaders().getFirst("Authorization"));
                    if (r.user == null) {
                        send(ex, 401, Store.refused("Invalid token"));
                        return;
                    }
                }
                send(ex, 200, route.handler.handle(r));
                return;
            }
            send(ex, 404, Store.refused("Not found: " + ex.getRequestMethod() + " " + path));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Store.refused(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, Object out) throws IOException {
        Resp resp = out instanceof Resp ? (Resp) out
                : new Resp(code, "application/json; charset=utf-8", Store.GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
        if (resp.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(resp.body);
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** One request: path parameters, query, form or multipart fields, uploaded files, JSON body. */
    static final class Req {
        final Store s;
        final Map<String, String> params;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        JsonObject user;

        Req(Store s, HttpExchange ex, Map<String, String> params) throws IOException {
            this.s = s;
            this.params = params;
            parsePairs(ex.getRequestURI().getRawQuery(), query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type == null || body.length == 0) return;
            String lower = type.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(new String(body, StandardCharsets.UTF_8), form);
            } else if (lower.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) parseMultipart(body, m.group(1));
            } else if (lower.contains("json")) {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) json = e.getAsJsonObject();
            }
        }

        String path(String name) {
            return params.get(name);
        }

        /** A field from the form or multipart body, the JSON body or the query; "" when absent. */
        String get(String name) {
            if (form.containsKey(name)) return form.get(name);
            if (json.has(name) && !json.get(name).isJsonNull()) return Store.str(json, name);
            return query.containsKey(name) ? query.get(name) : "";
        }

        boolean has(String name) {
            return form.containsKey(name) || (json.has(name) && !json.get(name).isJsonNull()) || query.containsKey(name);
        }

        int getInt(String name, int def) {
            try {
                String v = get(name).trim();
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Values of name[0], name[1], ... in index order. */
        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            for (int i = 0; has(name + "[" + i + "]"); i++) out.add(get(name + "[" + i + "]"));
            return out;
        }

        /** Files name[0], name[1], ... in index order. */
        List<Upload> fileList(String name) {
            List<Upload> out = new ArrayList<>();
            for (int i = 0; files.containsKey(name + "[" + i + "]"); i++) out.add(files.get(name + "[" + i + "]"));
            return out;
        }

        private static void parsePairs(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    into.put(k, v);
                }
            }
        }

        /** Parts with a filename are files; every other part is a UTF-8 text field. */
        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = header(head, "(?:^|[;\\s])name=\"([^\"]*)\"");
                String filename = header(head, "filename=\"([^\"]*)\"");
                String ctype = header(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                if (name != null) {
                    if (filename != null) {
                        // The app sends images as "image/*": serve them back with a concrete type.
                        String file = filename.isEmpty() ? "image.jpg" : filename;
                        if (ctype == null || ctype.contains("*")) ctype = file.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
                        files.put(name, new Upload(file, ctype.trim(), content));
                    } else {
                        form.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String header(String head, String regex) {
            Matcher m = Pattern.compile(regex).matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
