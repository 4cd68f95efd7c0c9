package com.velnonex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the app's own backend HTTP API (every host that com.zalbevia.UriProvider names:
 * JAVA_WEB_URL, IM_SERVER_URL, H5_URL share one base). Serves on 127.0.0.1 at a free port the
 * routes the app calls, answering {"code":200,"message":"...","data":...}, with the state kept in
 * a {@link BackendState} and changed by the calls. Parameters are read from the query string and
 * from a form, multipart or JSON body alike, since the callers send them every way. A bad or
 * missing ticket on a route that needs one answers code 403; a balance too short, 2103. The room
 * signalling server's routes (/imroom/*) answer errno (0 for success) and errmsg as well.
 * <p>
 * Routes only the stand-in has (for tests and the back office's part): /standin/grantGold (uid,
 * goldNum), /standin/smsCode (phone: the last code issued, as no SMS leaves this machine) and
 * /standin/createUnion (uid, unionName). Paths ending in .html answer a plain page (the H5 pages).
 */
public class BackendServer {

    /** One route: reads the call's parameters, returns the data or throws {@link BackendState.Refused}. */
    public interface Route {
        Object handle(Call call);
    }

    /** One request as the routes see it. */
    public class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;

        Call(String method, String path, Map<String, String> params, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** First non-empty parameter of the names given. */
        public String first(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        public long longOf(String... names) {
            return BackendState.longOf(first(names), 0);
        }

        public int intOf(String name, int dflt) {
            return BackendState.intOf(get(name), dflt);
        }

        /** The caller, known by its ticket (parameter or header); refused with 403 otherwise. */
        public BackendState.Account me() {
            String ticket = first("ticket");
            if (ticket.isEmpty() && headers.get("ticket") != null) ticket = headers.get("ticket");
            return state.byTicket(ticket);
        }
    }

    /** -Dvelnonex.backend.log=true prints each call and the start of its answer. */
    private static final boolean LOG = Boolean.getBoolean("velnonex.backend.log");

    private final BackendState state;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;
    private ExecutorService executor;
    private ScheduledExecutorService clock;

    public BackendServer() {
        this(new BackendState());
    }

    public BackendServer(BackendState state) {
        this.state = state;
        BackendRoutes.register(this, state);
        BackendRoutes2.register(this, state);
        BackendRoutes3.register(this, state);
        BackendRoutes4.register(this, state);
        BackendRoutes5.register(this, state);
        BackendRoutesRoom.register(this, state);
        BackendRoutesWallet.register(this, state);
        BackendRoutesMe.register(this, state);
        BackendRoutesFingerGuessing.register(this, state);
    }

    public BackendState state() {
        return state;
    }

    /** Adds a route under one or more paths (leading slash optional). */
    public void route(Route route, String... paths) {
        for (String p : paths) {
            routes.put(normalise(p), route);
        }
    }

    /** The paths served, sorted. */
    public List<String> paths() {
        List<String> out = new ArrayList<>(routes.keySet());
        out.sort(null);
        return out;
    }

    public synchronized BackendServer start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(daemon("backend-stand-in"));
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        clock = Executors.newSingleThreadScheduledExecutor(daemon("backend-clock"));
        clock.scheduleWithFixedDelay(() -> BackendRoutes4.tellTimedOutPks(state), 1, 1, TimeUnit.SECONDS);
        return this;
    }

    private static ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            clock.shutdownNow();
            server = null;
            executor = null;
            clock = null;
        }
    }

    /** Base URL of the running server, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public synchronized String baseUrl() {
        if (server == null) throw new IllegalStateException("backend stand-in is not started");
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static String normalise(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        int status = 200;
        try {
            String path = normalise(ex.getRequestURI().getRawPath());
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            parseBody(headers.get("Content-Type"), body, params);
            Route route = routes.get(path);
            if (route == null && path.endsWith(".html")) {
                // The H5 pages the web views open: a plain page naming what it stands for.
                String name = path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1, path.length() - 5);
                byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, html.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(html);
                }
                return;
            }
            if (route == null) {
                status = 404;
                result.put("code", 404);
                result.put("message", "no such route: " + path);
                result.put("data", null);
            } else {
                Object data;
                // One call at a time: the routes read and change the shared state in several steps.
                synchronized (state) {
                    data = route.handle(new Call(ex.getRequestMethod(), path, params, headers));
                }
                result.put("code", 200);
                result.put("message", "success");
                result.put("data", data);
            }
        } catch (BackendState.Refused r) {
            result.put("code", r.code);
            result.put("message", r.getMessage());
            result.put("data", null);
        } catch (RuntimeException e) {
            result.put("code", 500);
            result.put("message", String.valueOf(e));
            result.put("data", null);
        }
        if (ex.getRequestURI().getPath().startsWith("/imroom/")) {
            result.put("errno", Integer.valueOf(200).equals(result.get("code")) ? 0 : result.get("code"));
            result.put("errmsg", result.get("message"));
        }
        String json = gson.toJson(result);
        if (LOG) {
            System.out.println("backend stand-in: " + ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath()
                    + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(String contentType, byte[] body, Map<String, String> into) {
        if (body.length == 0) return;
        String ct = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (ct.contains("json")) {
            JsonElement el = JsonParser.parseString(text);
            if (el.isJsonObject()) {
                JsonObject o = el.getAsJsonObject();
                for (String k : o.keySet()) {
                    JsonElement v = o.get(k);
                    into.put(k, v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (ct.contains("multipart/")) {
            int b = ct.indexOf("boundary=");
            if (b < 0) return;
            String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
            String latin = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : latin.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    // A file part keeps only its name and size; its bytes are not stored.
                    into.put(name.group(1), file.group(1));
                    into.put(name.group(1) + ".size", String.valueOf(value.length()));
                } else {
                    into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            parseForm(text, into);
        }
    }

    /** Starts the stand-in on its own and prints its base URL and routes; runs until killed. */
    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer().start();
        System.out.println("backend stand-in at " + s.baseUrl());
        System.out.println("routes: " + Arrays.toString(s.paths().toArray()));
        System.out.println("set -Dvelnonex.api.url=" + s.baseUrl() + " for the app");
        Thread.currentThread().join();
    }
}
