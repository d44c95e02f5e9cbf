/*
 * QuareNiaStubServer: a local stand-in for the exchange's servers, which can't be reached. It
 * serves the REST API (paths /res/..., answers in the app's envelope {"code","message","data"},
 * code 0 = success) and the websocket streams (spot on /ws, perpetual on /perpetual, demo trading
 * on /demo; JSON-RPC style {"method","params","id"}; the chat socket on /ws/im/chat) from one in-memory StubState, on localhost
 * through okhttp3's MockWebServer. Tests and the start command call start() and point the app's
 * hosts at the returned base URL (see httpHost(), websocketHost(), perpetualWebsocketHost()).
 * Routes are a table in StubRoutes; unknown endpoints answer a failure envelope and are logged.
 */
package com.quarenia.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class QuareNiaStubServer {

    static final Logger LOG = Logger.getLogger("QuareNiaStubServer");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The user the stand-in holds from the start (spot USDT/BTC/ETH and perpetual USDT balances). */
    public static final String DEMO_EMAIL = "demo@example.com";
    /** The secret the app and its server share for signing the links they put in QR codes. */
    static final String LINK_SECRET = "YOUR_LINK_TOKEN_SECRET";
    public static final String DEMO_PASSWORD = "Passw0rd!";
    /** Failure code for endpoints the stand-in does not serve. */
    static final int UNKNOWN_ENDPOINT = 404;
    /** Failure code for calls that need a logged-in user. */
    static final int NOT_LOGGED_IN = 4;

    private static QuareNiaStubServer running;

    final StubState state = new StubState();
    final List<String> unknownCalls = new ArrayList<>();
    /*
     * The okhttp3.mockwebserver.MockWebServer, reached reflectively: it extends a JUnit rule, and
     * JUnit is on the test class path only (where tests and the start command run), not on the
     * app's compile class path.
     */
    private Object server;
    private final List<Route> routes = new ArrayList<>();
    /** The route table (StubRoutes.register), which the test hooks reach. */
    StubRoutes table;
    final StubSockets sockets = new StubSockets(this);
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-ticker");
        t.setDaemon(true);
        return t;
    });
    private String baseUrl;
    /** Runs under the state's lock after each price move (plan orders whose trigger was reached); true when orders or balances changed. */
    java.util.function.BooleanSupplier afterTick = () -> false;

    /** Starts one shared stand-in (once per process) and returns its base URL, e.g. http://127.0.0.1:PORT */
    public static synchronized String start() {
        if (running == null) {
            QuareNiaStubServer s = new QuareNiaStubServer();
            s.startServer();
            running = s;
        }
        return running.baseUrl;
    }

    public static synchronized QuareNiaStubServer get() {
        start();
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.ticker.shutdownNow();
            try {
                running.server.getClass().getMethod("shutdown").invoke(running.server);
            } catch (ReflectiveOperationException ignored) {
            }
            running = null;
        }
    }

    /** Puts a spot market under maintenance for the given minutes (0 ends it); a maintenance notice goes out. */
    public void maintain(String market, long minutes) {
        maintainUntil(market, minutes <= 0 ? 0 : System.currentTimeMillis() / 1000 + minutes * 60);
    }

    /** Takes a perpetual market offline with the notice its offline info gives (null brings it back): still listed, shown offline. */
    public void takeOffline(String perpetualMarket, String notice) {
        synchronized (state.lock) {
            if (notice == null) {
                state.perpetualOffline.remove(perpetualMarket);
            } else {
                state.perpetualOffline.put(perpetualMarket, notice);
            }
        }
    }

    /** Puts the whole service under maintenance until the time in seconds: every API call but the maintenance notices answers 503. */
    public void maintainAll(long endSeconds) {
        maintainUntil("ALL", endSeconds);
    }

    private void maintainUntil(String name, long end) {
        synchronized (state.lock) {
            if (end <= 0) {
                state.maintenance.remove(name);
                return;
            }
            state.maintenance.put(name, end);
            state.maintenanceStarts.put(name, System.currentTimeMillis() / 1000);
            sockets.notice(null, "maintain", table.maintenanceId(name));
        }
    }

    /** The user's logins end, as when the user removes those devices from the security page's list of logged-in devices. */
    public void removeDevices(String email) {
        synchronized (state.lock) {
            state.sessions.values().removeIf(u -> u == state.usersByEmail.get(email));
        }
    }

    /** The server closes its connections of the stream ("ws", "perpetual" or "demo"); the apps open new ones. */
    public void closeSockets(String kind) {
        sockets.close(kind);
    }

    /** The calls answered with UNKNOWN_ENDPOINT so far, as "METHOD /path". */
    public List<String> unknownCalls() {
        synchronized (unknownCalls) {
            return new ArrayList<>(unknownCalls);
        }
    }

    /** The deposit address the stand-in keeps for the user with the email, for an asset on a chain. */
    public String depositAddress(String email, String asset, String chain) {
        synchronized (state.lock) {
            return StubRoutes.depositAddress(state, state.usersByEmail.get(email), asset, chain);
        }
    }

    /** The codes the stand-in sent to an email address or mobile number, oldest first. */
    public List<String> mailbox(String address) {
        synchronized (state.lock) {
            return new ArrayList<>(state.mailbox.getOrDefault(address, new ArrayList<>()));
        }
    }

    /** The code the user's authenticator shows now (RFC 6238): of the bound key, or while binding, of the key the bind screen shows. */
    public String totp(String email) {
        synchronized (state.lock) {
            StubState.User u = state.usersByEmail.get(email);
            return StubRoutes.totp(u.totpKey != null ? u.totpKey : u.totpNewKey, System.currentTimeMillis() / 30000);
        }
    }

    /** The pay link of the user's newest receive code (what the user's receive screen shows as its QR code). */
    public String receiveLink(String email) {
        synchronized (state.lock) {
            List<StubState.Record> codes = state.paymentReceives.get(state.usersByEmail.get(email).id);
            return receiveLink(email, codes.size() - 1);
        }
    }

    /** The pay link of the user's receive code at the index, oldest first. */
    public String receiveLink(String email, int index) {
        synchronized (state.lock) {
            return payLink((String) state.paymentReceives.get(state.usersByEmail.get(email).id).get(index).f.get("key"));
        }
    }

    /**
     * Another user of the stand-in (by email) pays the receive code of a pay link through the pay route's own transfer,
     * as that user's app would after its own checks; amount is used where the code names none.
     */
    public void payTo(String payerEmail, String link, String amount) {
        synchronized (state.lock) {
            table.payTo(state.usersByEmail.get(payerEmail), HttpUrl.get(link).queryParameter("key"), amount);
        }
        sockets.afterChange();
    }

    /** A deposit of amount of the asset arrives on chain (ERC20) at the user's deposit address: into spot, and listed in the deposits. */
    public void deposit(String email, String asset, String amount) {
        synchronized (state.lock) {
            table.deposit(state.usersByEmail.get(email), asset, amount);
        }
        sockets.afterChange();
    }

    /** The outside market moves a market's price by the fraction given ("-0.05": 5 % down); the next tick acts on it (liquidations). */
    public void movePrice(String market, String fraction) {
        synchronized (state.lock) {
            StubState.Market m = state.markets.get(market);
            m.price = m.price.multiply(java.math.BigDecimal.ONE.add(new java.math.BigDecimal(fraction))).setScale(m.pricePlaces, java.math.RoundingMode.HALF_UP);
            m.high = m.high.max(m.price);
            m.low = m.low.min(m.price);
        }
    }

    /**
     * The link a receive code's QR code carries: this host's /app-payment with the code's key, signed for the host
     * with the link secret the app shares ("s": Base58 of the first 16 bytes of SHA-256 of host + "." + secret).
     */
    String payLink(String key) {
        try {
            String host = java.net.URI.create(baseUrl).getHost();
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest((host + "." + LINK_SECRET).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            java.math.BigInteger v = new java.math.BigInteger(1, java.util.Arrays.copyOf(hash, 16));
            StringBuilder sig = new StringBuilder();
            String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
            for (; v.signum() > 0; v = v.divide(java.math.BigInteger.valueOf(58))) {
                sig.append(alphabet.charAt(v.mod(java.math.BigInteger.valueOf(58)).intValue()));
            }
            for (int i = 0; i < 16 && hash[i] == 0; i++) {
                sig.append('1');
            }
            return baseUrl + "/app-payment?key=" + key + "&s=" + sig.reverse();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The push messages the app reported tapped, each as "id push_type", in order. */
    public List<String> pushClicks() {
        synchronized (state.lock) {
            return new ArrayList<>(state.pushClicks);
        }
    }

    /** How many users voted a coin's AI analysis up (or down). */
    public long aiVotes(String asset, boolean up) {
        synchronized (state.lock) {
            return state.aiVotes.getOrDefault(asset, Map.of()).values().stream().filter(v -> v == up).count();
        }
    }

    /** The app's http host (no trailing slash); its paths start with /res/. */
    public String httpHost() {
        return baseUrl;
    }

    public String websocketHost() {
        return baseUrl.replaceFirst("^http", "ws") + "/ws";
    }

    public String perpetualWebsocketHost() {
        return baseUrl.replaceFirst("^http", "ws") + "/perpetual";
    }

    public String demoTradingWebsocketHost() {
        return baseUrl.replaceFirst("^http", "ws") + "/demo";
    }

    private void startServer() {
        StubRoutes.register(this);
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return QuareNiaStubServer.this.dispatch(request);
            }
        };
        HttpUrl url;
        try {
            server = Class.forName("okhttp3.mockwebserver.MockWebServer").getConstructor().newInstance();
            server.getClass().getMethod("setDispatcher", Dispatcher.class).invoke(server, dispatcher);
            server.getClass().getMethod("start").invoke(server);
            url = (HttpUrl) server.getClass().getMethod("url", String.class).invoke(server, "/");
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new IllegalStateException("stub server could not start (MockWebServer needs JUnit 4 on the class path)", e);
        }
        baseUrl = "http://" + url.host() + ":" + url.port();
        ticker.scheduleAtFixedRate(() -> {
            try {
                boolean changed;
                synchronized (state.lock) {
                    state.tick();
                    changed = afterTick.getAsBoolean();
                }
                sockets.pushAll();
                if (changed) {
                    sockets.afterChange();
                }
            } catch (RuntimeException e) {
                LOG.warning("tick failed: " + e);
            }
        }, 1, 1, TimeUnit.SECONDS);
        LOG.info("stub server on " + baseUrl);
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            String t = template.startsWith("/") ? template : "/" + template;
            t = t.endsWith("/") && t.length() > 1 ? t.substring(0, t.length() - 1) : t;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(t);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(t.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(t.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /** A web page of the site (the pages the app's web views open), answered as HTML rather than in the API's envelope. */
    static final class Page {
        final String html;

        Page(String title, String body) {
            this.html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                    + escape(title) + "</h1><p>" + escape(body) + "</p></body></html>";
        }

        private static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** The request as handlers see it: query, path variables and body merged for reading. */
    static final class Req {
        final String method, path;
        final Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        okhttp3.Headers headers = okhttp3.Headers.of();
        String token;
        private final StubState state;

        Req(String method, String path, StubState state) {
            this.method = method;
            this.path = path;
            this.state = state;
        }

        /** First non-empty value among the keys, from path, query or body. */
        String str(String... keys) {
            for (String k : keys) {
                String v = params.get(k);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
                JsonElement e = body.get(k);
                if (e != null && !e.isJsonNull()) {
                    String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!s.isEmpty()) {
                        return s;
                    }
                }
            }
            return null;
        }

        String need(String... keys) {
            String v = str(keys);
            StubState.need(v != null, 2, "Missing parameter " + keys[0]);
            return v;
        }

        int num(String key, int dflt) {
            String v = str(key);
            try {
                return v == null ? dflt : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        StubState.User user() {
            StubState.User u = token == null ? null : state.sessions.get(token);
            StubState.need(u != null, NOT_LOGGED_IN, "Please log in");
            return u;
        }

        StubState.User userOrNull() {
            return token == null ? null : state.sessions.get(token);
        }
    }

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "/" : url.encodedPath();
        if (path.equals("/ws") || path.equals("/perpetual") || path.equals("/demo")) {
            return new MockResponse().withWebSocketUpgrade(sockets.listener(path.substring(1)));
        }
        if (path.equals("/ws/im/chat")) {
            // The chat socket lives under the spot socket's host (ServerUrls.websocketHost + "/im/chat").
            return new MockResponse().withWebSocketUpgrade(sockets.imListener(
                    url.queryParameter("app_type"), request.getHeader("Authorization")));
        }
        String trimmed = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        synchronized (state.lock) {
            JsonObject down = table.maintenanceDetail(table.maintenanceId("ALL"));
            if (down != null && trimmed.startsWith("/res/") && !trimmed.startsWith("/res/maintain/")) {
                return envelope(503, "The service is under maintenance", down).setResponseCode(503);
            }
        }
        Req req = new Req(request.getMethod(), trimmed, state);
        if (url != null) {
            for (String n : url.queryParameterNames()) {
                // A repeated parameter (a list) reads as its values joined by commas.
                List<String> values = new ArrayList<>();
                url.queryParameterValues(n).forEach(x -> values.add(x == null ? "" : x));
                req.params.put(n, String.join(",", values));
            }
        }
        req.headers = request.getHeaders();
        String auth = request.getHeader("Authorization");
        if (auth != null && !auth.isEmpty()) {
            req.token = auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        }
        byte[] raw = request.getBody().readByteArray();
        req.body = parseBody(new String(raw, StandardCharsets.UTF_8), request.getHeader("Content-Type"), raw);
        // Among the routes that match, the most literal one (fewest path variables) wins.
        Route found = null;
        Matcher foundMatch = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(trimmed);
            if (m.matches()) {
                pathKnown = true;
                if (r.method.equals(req.method) && (found == null || r.names.size() < found.names.size())) {
                    found = r;
                    foundMatch = m;
                }
            }
        }
        if (found != null) {
            for (int i = 0; i < found.names.size(); i++) {
                req.params.put(found.names.get(i), URLDecoder.decode(foundMatch.group(i + 1), StandardCharsets.UTF_8));
            }
        }
        if (found == null) {
            String call = req.method + " " + trimmed;
            LOG.warning("unknown endpoint " + call + (pathKnown ? " (method not served)" : ""));
            synchronized (unknownCalls) {
                unknownCalls.add(call);
            }
            return envelope(UNKNOWN_ENDPOINT, "Not served by the stand-in: " + call, JsonNull.INSTANCE);
        }
        try {
            Object data;
            synchronized (state.lock) {
                data = found.handler.handle(req);
            }
            if (!req.method.equals("GET")) {
                sockets.afterChange();
            }
            if (data instanceof byte[]) {
                // A file the app uploaded, served back as stored.
                return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                        .setBody(new okio.Buffer().write((byte[]) data));
            }
            if (data instanceof Page) {
                return new MockResponse().setResponseCode(200)
                        .setHeader("Content-Type", "text/html; charset=utf-8").setBody(((Page) data).html);
            }
            return envelope(0, "OK", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (StubState.StubError e) {
            return envelope(e.code, e.getMessage(), e.data == null ? JsonNull.INSTANCE : e.data);
        } catch (RuntimeException e) {
            LOG.warning("handler failed for " + req.method + " " + trimmed + ": " + e);
            return envelope(2, "Bad request: " + e.getMessage(), JsonNull.INSTANCE);
        }
    }

    private static JsonObject parseBody(String text, String contentType, byte[] raw) {
        JsonObject o = new JsonObject();
        if (text == null || text.isEmpty()) {
            return o;
        }
        if (contentType != null && contentType.contains("multipart/form-data") && contentType.contains("boundary=")) {
            // Each part by its name: a text value, or for a file its name and its bytes (as ISO-8859-1 text, one char a byte).
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (headEnd < 0 || !name.find() || name.start() > headEnd) {
                    continue;
                }
                String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
                if (file.find()) {
                    JsonObject f = new JsonObject();
                    f.addProperty("file_name", file.group(1));
                    f.addProperty("content", content);
                    o.add(name.group(1), f);
                } else {
                    o.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return o;
        }
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    o.addProperty(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            return o;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
            o.add("items", e);
        } catch (RuntimeException ignored) {
            // not JSON: served endpoints read query and path only
        }
        return o;
    }

    static MockResponse envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(o));
    }
}
