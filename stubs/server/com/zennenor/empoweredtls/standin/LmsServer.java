// Stands in for the app's LMS server, which can't be had here. Test code only: it serves the
// answers the app's screens ask for, computed from data/lms-data.json and from what earlier
// requests changed in memory.
package com.zennenor.empoweredtls.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The HTTP side of the stand-in: a route table (method + path pattern → handler), the bearer
 * tokens, and the request/reply helpers the handlers use. The endpoints themselves live in
 * classes such as {@link AccountRoutes}; a later feature adds its own class and registers it in
 * {@link #start(int)}.
 *
 * <p>Paths are matched without regard to case, after dropping empty segments, so a doubled '/'
 * or a trailing '/' makes no difference. A pattern segment "{name}" takes any one segment, whose
 * percent-decoded text the handler reads with {@link Request#param(String)}.
 */
public class LmsServer {

    /**
     * Default location of the data file, relative to the project root (the working directory of
     * Maven and of the start command). The system property "empoweredtls.standin.data" overrides it.
     */
    public static final String DATA_FILE = "stubs/server/data/lms-data.json";

    static final Gson GSON = new Gson();

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean needsToken;
        final Handler handler;

        Route(String method, String pattern, boolean needsToken, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    /** The data file's content; handlers change it in place as requests arrive. */
    public final LmsData data;
    /** "http://127.0.0.1:PORT/", ending in '/'. */
    public final String baseUrl;
    public final ProtocolCipher cipher;
    /** Requests answered so far; the host watches it to know when the app's calls have settled. */
    public final AtomicInteger answered = new AtomicInteger();

    private final HttpServer httpServer;
    private final List<Route> routes = new ArrayList<>();
    /** Access token → signed-in session. Sign-out removes the entry. */
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private LmsServer(int port, LmsData data) throws IOException {
        this.data = data;
        this.cipher = new ProtocolCipher(data.encryption);
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        httpServer.createContext("/", this::dispatch);
        baseUrl = "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    /**
     * Loads the data file and starts serving on 127.0.0.1. Port 0 takes a free port; the chosen
     * one is in {@link #baseUrl}.
     */
    public static LmsServer start(int port) throws IOException {
        LmsServer server = new LmsServer(port, LmsData.load(System.getProperty("empoweredtls.standin.data", DATA_FILE)));
        new AccountRoutes(server).register();
        // The course routes read the assessment results as they load their enrolments.
        new AssessmentRoutes(server).register();
        new CourseRoutes(server).register();
        new DashboardRoutes(server).register();
        new LibraryRoutes(server).register();
        new ProfabRoutes(server).register();
        new IltRoutes(server).register();
        server.httpServer.start();
        return server;
    }

    public void stop() {
        httpServer.stop(0);
    }

    /** Usage: LmsServer [port]. Without a port (or with 0) a free port is taken. */
    public static void main(String[] args) throws IOException {
        LmsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("LMS stand-in serving at " + server.baseUrl);
    }

    /** Registers an endpoint. needsToken: the call carries "Authorization: Bearer <token>". */
    public void route(String method, String pattern, boolean needsToken, Handler handler) {
        routes.add(new Route(method, pattern, needsToken, handler));
    }

    /** Issues a new bearer token for the user. */
    synchronized Session signIn(LmsData.User user) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        Session session = new Session(token.toString(), user, user.lastLoggedInTime);
        sessions.put(session.token, session);
        return session;
    }

    synchronized void signOut(Session session) {
        sessions.remove(session.token);
    }

    public static class Session {
        public final String token;
        public final LmsData.User user;
        /** The user's sign-in time before this one, as the data held it when the token was issued. */
        public final String previousLogin;

        Session(String token, LmsData.User user, String previousLogin) {
            this.token = token;
            this.user = user;
            this.previousLogin = previousLogin;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (IllegalArgumentException e) {
            reply = Reply.json(400, message(String.valueOf(e.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, message(String.valueOf(e)));
        }
        answered.incrementAndGet();
        System.out.println("[lms] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        if (reply.body != null && exchange.getRequestMethod().equalsIgnoreCase("HEAD")) {
            // The JDK's server drops the length of a HEAD reply that says it has none, so it is set by hand.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
            exchange.sendResponseHeaders(reply.status, -1);
        } else if (reply.body == null || reply.status == 204) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private synchronized Reply answer(HttpExchange exchange) throws Exception {
        URI uri = exchange.getRequestURI();
        // A path that starts with "//" reads as "//authority/path"; its first segment is the authority.
        String[] path = split(uri.getScheme() == null && uri.getRawAuthority() != null ? uri.getRawAuthority() + "/" + uri.getRawPath() : uri.getRawPath());
        String method = exchange.getRequestMethod();
        for (Route route : routes) {
            if (!route.method.equalsIgnoreCase(method) || route.segments.length != path.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < path.length && matches; i++) {
                String pattern = route.segments[i];
                if (pattern.startsWith("{") && pattern.endsWith("}")) {
                    params.put(pattern.substring(1, pattern.length() - 1), decodePath(path[i]));
                } else {
                    matches = pattern.equalsIgnoreCase(decodePath(path[i]));
                }
            }
            if (!matches) {
                continue;
            }
            Session session = null;
            if (route.needsToken) {
                session = sessions.get(bearerToken(exchange.getRequestHeaders().getFirst("Authorization")));
                if (session == null) {
                    return Reply.json(401, message("Unauthorized"));
                }
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            return route.handler.handle(new Request(params, uri.getRawQuery(), body, session));
        }
        return Reply.json(404, message("NotFound"));
    }

    private static String bearerToken(String header) {
        if (header == null) {
            return "";
        }
        int space = header.indexOf(' ');
        return header.substring(space + 1).trim();
    }

    private static String[] split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments.toArray(new String[0]);
    }

    /** Percent-decoding of one path segment; '+' stays a '+' here. */
    private static String decodePath(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static JsonObject message(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("message", text);
        return object;
    }

    /** One incoming call, as a handler sees it. */
    public static class Request {
        private final Map<String, String> params;
        private final String rawQuery;
        private final byte[] body;
        /** The caller's session; null on token-free routes. */
        public final Session session;

        Request(Map<String, String> params, String rawQuery, byte[] body, Session session) {
            this.params = params;
            this.rawQuery = rawQuery;
            this.body = body;
            this.session = session;
        }

        /** The decoded path segment that matched "{name}". */
        public String param(String name) {
            return params.get(name);
        }

        public byte[] bodyBytes() {
            return body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return decodeForm(bodyText());
        }

        /** The fields of the query string. */
        public Map<String, String> query() {
            return decodeForm(rawQuery == null ? "" : rawQuery);
        }

        /** The body parsed as JSON; an empty body gives an empty object. */
        public JsonObject json() {
            JsonElement element = JsonParser.parseString(bodyText());
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        private static Map<String, String> decodeForm(String text) {
            Map<String, String> fields = new HashMap<>();
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return fields;
        }
    }

    /** What goes back: a status and, unless null, a body with its content type. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** 200 with the value as JSON (a String becomes a JSON string literal). */
        public static Reply json(Object value) {
            return json(200, value);
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        /** A status with no body. */
        public static Reply empty(int status) {
            return new Reply(status, null, null);
        }
    }
}
