// Stand-in for the app's backend (and the weather service), written for tests and the start command:
// an HTTP server on 127.0.0.1 (the JDK's own) with the request parsing, routing and file serving.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A failure answered with this HTTP status and {success:false, message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
        Fail(String message) { this(200, message); }
    }

    interface Handler { JsonElement handle(Req r) throws Exception; }

    record Route(String verb, boolean auth, Handler handler) {}

    /** One request: query, form and multipart text fields, stored upload names, path parameter, caller. */
    static final class Req {
        final Map<String, String> fields = new HashMap<>(), files = new HashMap<>();
        String param = "", token = "";
        Store.User user;

        String f(String key) { return fields.getOrDefault(key, "").trim(); }

        String ln() { String l = f("ln"); return l.isEmpty() ? "en" : l; }

        String need(String key, String label) {
            String v = f(key);
            if (v.isEmpty()) throw new Fail("Please enter " + label);
            return v;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Path filesDir;
    private final String root;
    private final Api api;

    private BackendServer(int port) throws IOException {
        // This binds to loopback only, so unlike the public weather service it imitates, it can be
        // reached only from this machine.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        filesDir = Files.createTempDirectory("backend-files");
        api = new Api(store, root);
        api.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public String baseUrl() { return root + "api/"; }

    public String weatherUrl() { return root; }

    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend: " + s.baseUrl());
        System.out.println("Weather: " + s.weatherUrl());
    }

    /** Registers /api/PATH; a path ending in "/{}" takes its last segment as the path parameter. */
    void route(String verb, String path, boolean auth, Handler h) { routes.put(path, new Route(verb, auth, h)); }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/") || path.startsWith("/images/")) {
                serveFile(ex, path);
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r);
            if (path.replaceAll("/+$", "").equals("/data/2.5/onecall")) {
                JsonObject w;
                int status = 200;
                try {
                    w = Weather.onecall(r.f("lat"), r.f("lon"), r.f("exclude"), r.f("units"), r.f("appid"), r.f("lang"));
                } catch (Fail f) {
                    status = f.status;
                    w = Api.obj("cod", String.valueOf(f.status), "message", f.getMessage());
                }
                send(ex, status, w);
                return;
            }
            send(ex, 200, dispatch(ex, path, r));
        } catch (Fail f) {
            send(ex, f.status, Api.obj("success", false, "message", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Api.obj("success", false, "message", "Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private JsonElement dispatch(HttpExchange ex, String path, Req r) throws Exception {
        if (!path.startsWith("/api/")) throw new Fail(404, "Not found: " + path);
        String rest = path.substring(5).replaceAll("^/+|/+$", "");
        Route route = routes.get(rest);
        if (route == null && rest.contains("/")) {
            int i = rest.lastIndexOf('/');
            route = routes.get(rest.substring(0, i) + "/{}");
            r.param = URLDecoder.decode(rest.substring(i + 1), StandardCharsets.UTF_8);
        }
        if (route == null) throw new Fail(404, "Not found: " + path);
        if (!route.verb().equals(ex.getRequestMethod())) throw new Fail(405, "Use " + route.verb() + " for " + rest);
        parseBody(ex, r);
        String token = ex.getRequestHeaders().getFirst("auth-token");
        r.token = token == null ? "" : token;
        synchronized (store) {
            if (route.auth()) {
                r.user = store.userByToken(r.token);
                if (r.user == null) throw new Fail(401, "Your session has expired. Please log in again.");
            }
            return route.handler().handle(r);
        }
    }

    private static void parseQuery(String raw, Req r) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            r.fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r);
            return;
        }
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (name != null && filename == null) r.fields.put(name, new String(content, StandardCharsets.UTF_8));
            else if (name != null && content.length > 0) {
                String stored = store.nextId() + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(filesDir.resolve(stored), content);
                r.files.put(name, stored);
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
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

    /** Uploaded files at /files/NAME; images the data names at /images/NAME, drawn here as PNGs. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = URLDecoder.decode(path.substring(path.indexOf('/', 1) + 1), StandardCharsets.UTF_8);
        byte[] bytes;
        if (path.startsWith("/images/")) bytes = png(name);
        else {
            Path p = filesDir.resolve(name).normalize();
            if (!p.startsWith(filesDir) || !Files.isRegularFile(p)) {
                send(ex, 404, Api.obj("success", false, "message", "No such file"));
                return;
            }
            bytes = Files.readAllBytes(p);
        }
        String lower = name.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", path.startsWith("/images/") || lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A 96x96 PNG for an image name: "scale-..." is a red-yellow-green legend; a name holding "_v0.42"
     * (an index overlay) is coloured by that value; anything else gets a gradient from its name's hash.
     */
    static byte[] png(String name) {
        int size = 96;
        Matcher m = Pattern.compile("_v(-?\\d+(?:\\.\\d+)?)").matcher(name);
        double value = m.find() ? Double.parseDouble(m.group(1)) : Double.NaN;
        int hash = name.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                int rgb;
                if (name.startsWith("scale")) rgb = ramp(x / (size - 1.0));
                else if (!Double.isNaN(value)) rgb = ramp(Math.max(0, Math.min(1, value + ((x * 7 + y * 13 + hash) % 9 - 4) * 0.02)));
                else rgb = (((hash >> 16 & 0xff) * (size - y) + 0x40 * y) / size) << 16
                        | (((hash >> 8 & 0xff) * (size - x) + 0xa0 * x) / size) << 8 | (hash & 0xff);
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[raw.size() + 1024];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static int ramp(double t) {
        int r = t < 0.5 ? 215 : (int) (215 - (t - 0.5) * 2 * 190), g = t < 0.5 ? (int) (40 + t * 2 * 180) : 220 - (int) ((t - 0.5) * 80);
        return r << 16 | g << 8 | 40;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
