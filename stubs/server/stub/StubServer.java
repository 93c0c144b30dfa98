/*
 * Serves HTTP routes and WebSocket endpoints whose handlers are registered by the classes in
 * ENDPOINTS, with start() creating a single shared instance. listen() keeps trying free ports
 * until both the HTTP listener and the WebSocket listener on the next port come up, and it gives
 * up after about twenty failed attempts. Only then is each Endpoints class instantiated, and its
 * register call fills the route list and the WebSocket prefix map. Each HTTP request has repeated
 * slashes and its leading slash removed from the path, is matched against routes in registration
 * order, and has any {name} segments decoded into pathParams before its handler runs. An unmatched
 * route gives status 404, any exception other than Failure gives 500, and a Failure keeps status
 * 200 with its own code. A WebSocket connection is bound to the first registered prefix its path
 * starts with, and its messages and close event go to that handler until it disconnects.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's servers (they can't be had here): an in-memory HTTP server (JDK) on
 * 127.0.0.1:port and a WebSocket server (Java-WebSocket) on 127.0.0.1:port+1, loopback only.
 * start() runs it once per JVM on a free port and sets the app's setting
 * (NetworkUrlConstants.SERVER_PROPERTY = "elsavia.server") to it.
 *
 * Endpoints live in Endpoints classes, one file per part, listed in ENDPOINTS. A route's handler
 * returns the "biz" that is sent in the envelope the app's parsers read ({code, desc, biz}, code
 * "000000" on success); it throws Failure for an error code, or returns Raw for a file.
 */
public final class StubServer {
    /** Add one line here for each part's Endpoints file. */
    private static final Class<?>[] ENDPOINTS = {
            AppEndpoints.class,
            AccountEndpoints.class,
            DeviceEndpoints.class,
            OrderEndpoints.class,
            FilmEndpoints.class,
            SIEndpoints.class,
            SITaskEndpoints.class,
            MineEndpoints.class,
            RecordEndpoints.class,
    };

    public static final String SERVER_PROPERTY = "elsavia.server";
    public static final String SUCCESS = "000000";

    private static StubServer running;

    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, WsHandler> sockets = new LinkedHashMap<>();
    private final Map<Class<?>, Endpoints> endpoints = new LinkedHashMap<>();
    private HttpServer http;
    private WebSocketServer ws;
    private int port;

    /** One part's routes and their state. */
    public interface Endpoints {
        void register(StubServer server);
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A WebSocket endpoint: messages of one connection, opened on a path of the ws server. */
    public interface WsHandler {
        void onOpen(WebSocket socket, Request request);

        default void onMessage(WebSocket socket, String text) {
        }

        default void onMessage(WebSocket socket, ByteBuffer bytes) {
        }

        default void onClose(WebSocket socket) {
        }
    }

    /** An error answer: the envelope gets this code and desc. */
    public static class Failure extends Exception {
        public final String code;
        /** What the answer carries as its biz (e.g. the phone an error is about), or null. */
        public Object biz;

        public Failure(String code, String desc) {
            super(desc);
            this.code = code;
        }

        public Failure(String code, String desc, Object biz) {
            this(code, desc);
            this.biz = biz;
        }
    }

    /** A plain body (a file download), sent as it is. */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON object body, or an empty one. */
        public JsonObject json() {
            String text = text().trim();
            return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        }

        /** A path parameter, query parameter or top-level field of the JSON body, in that order. */
        public String param(String name) {
            if (pathParams.containsKey(name)) {
                return pathParams.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement element = json().get(name);
            return element == null || element.isJsonNull() ? null : element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }

        /** The caller's session (X-Session-Id header), "" when there is none. */
        public String session() {
            String session = header("X-Session-Id");
            return session == null ? "" : session;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher matcher = Pattern.compile("\\{(\\w+)}").matcher(normalize(path));
            StringBuffer regex = new StringBuffer();
            while (matcher.find()) {
                names.add(matcher.group(1));
                matcher.appendReplacement(regex, "([^/]+)");
            }
            matcher.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    /** Starts the server once for this JVM and points the app's setting at it. */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer server = new StubServer();
            server.listen();
            for (Class<?> type : ENDPOINTS) {
                server.add(type);
            }
            running = server;
        }
        System.setProperty(SERVER_PROPERTY, "127.0.0.1:" + running.port);
        return running;
    }

    /** The running instance of an Endpoints class, for a test to seed or read its state. */
    @SuppressWarnings("unchecked")
    public <T extends Endpoints> T endpoints(Class<T> type) {
        return (T) endpoints.get(type);
    }

    public int port() {
        return port;
    }

    public String httpBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public String webSocketBaseUrl() {
        return "ws://127.0.0.1:" + (port + 1);
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    public void put(String path, Handler handler) {
        routes.add(new Route("PUT", path, handler));
    }

    public void delete(String path, Handler handler) {
        routes.add(new Route("DELETE", path, handler));
    }

    /** A WebSocket endpoint for connections whose path starts with pathPrefix. */
    public void webSocket(String pathPrefix, WsHandler handler) {
        sockets.put(normalize(pathPrefix), handler);
    }

    public Gson gson() {
        return gson;
    }

    private void add(Class<?> type) {
        try {
            Endpoints instance = (Endpoints) type.getDeclaredConstructor().newInstance();
            instance.register(this);
            endpoints.put(type, instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void listen() {
        for (int tries = 0; http == null; tries++) {
            int candidate = freePort();
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", candidate), 0);
                CountDownLatch started = new CountDownLatch(1);
                SocketServer socketServer = new SocketServer(new InetSocketAddress("127.0.0.1", candidate + 1), started);
                socketServer.setReuseAddr(true);
                socketServer.start();
                if (!started.await(5, TimeUnit.SECONDS) || socketServer.failed) {
                    server.stop(0);
                    continue;
                }
                server.createContext("/", this::serve);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                http = server;
                ws = socketServer;
                port = candidate;
            } catch (IOException | InterruptedException e) {
                if (tries > 20) {
                    throw new IllegalStateException("stub server cannot listen", e);
                }
            }
        }
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String normalize(String path) {
        String clean = path.replaceAll("/{2,}", "/");
        return clean.startsWith("/") ? clean.substring(1) : clean;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private void serve(HttpExchange exchange) throws IOException {
        // a path that starts with "//" (a base URL with "/" joined to a path with "/") is read as an authority
        java.net.URI uri = exchange.getRequestURI();
        String path = normalize((uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() : "") + uri.getPath());
        Request request = new Request(exchange.getRequestMethod(), path, parseQuery(exchange.getRequestURI().getRawQuery()),
                exchange.getRequestHeaders(), exchange.getRequestBody().readAllBytes());
        int status = 200;
        Object answer;
        Route route = find(request);
        try {
            if (route == null) {
                status = 404;
                System.err.println("stub server: no route for " + request.method + " " + path);
                answer = envelope("404", "no such endpoint: " + path, null);
            } else {
                Object biz = route.handler.handle(request);
                answer = biz instanceof Raw ? biz : envelope(SUCCESS, "success", biz);
            }
        } catch (Failure failure) {
            answer = envelope(failure.code, failure.getMessage(), failure.biz);
        } catch (Exception e) {
            status = 500;
            e.printStackTrace();
            answer = envelope("500", String.valueOf(e), null);
        }
        byte[] bytes;
        if (answer instanceof Raw) {
            exchange.getResponseHeaders().set("Content-Type", ((Raw) answer).contentType);
            bytes = ((Raw) answer).bytes;
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route find(Request request) {
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (route.method.equals(request.method) && matcher.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    request.pathParams.put(route.names.get(i), URLDecoder.decode(matcher.group(i + 1), StandardCharsets.UTF_8));
                }
                return route;
            }
        }
        return null;
    }

    private JsonObject envelope(String code, String desc, Object biz) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("desc", desc);
        envelope.add("biz", gson.toJsonTree(biz));
        return envelope;
    }

    private final class SocketServer extends WebSocketServer {
        private final CountDownLatch started;
        private final Map<WebSocket, WsHandler> handlers = new java.util.concurrent.ConcurrentHashMap<>();
        volatile boolean failed;

        SocketServer(InetSocketAddress address, CountDownLatch started) {
            super(address);
            this.started = started;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String descriptor = handshake.getResourceDescriptor();
            int q = descriptor.indexOf('?');
            String path = normalize(q < 0 ? descriptor : descriptor.substring(0, q));
            Map<String, List<String>> headers = new LinkedHashMap<>();
            handshake.iterateHttpFields().forEachRemaining(name -> headers.put(name, List.of(handshake.getFieldValue(name))));
            for (Map.Entry<String, WsHandler> entry : sockets.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    handlers.put(conn, entry.getValue());
                    entry.getValue().onOpen(conn, new Request("GET", path, parseQuery(q < 0 ? null : descriptor.substring(q + 1)), headers, new byte[0]));
                    return;
                }
            }
            System.err.println("stub server: no WebSocket endpoint for " + path);
            conn.close(1008, "no such endpoint");
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            WsHandler handler = handlers.get(conn);
            if (handler != null) {
                handler.onMessage(conn, message);
            }
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            WsHandler handler = handlers.get(conn);
            if (handler != null) {
                handler.onMessage(conn, message);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            WsHandler handler = handlers.remove(conn);
            if (handler != null) {
                handler.onClose(conn);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failed = true;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
