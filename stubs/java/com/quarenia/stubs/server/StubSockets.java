/*
 * The websocket side of the local stand-in server (QuareNiaStubServer): answers the app's
 * JSON-RPC requests ({"method","params","id"} -> {"id","result","error"}) and pushes
 * {"method":"x.update","params":[...],"id":null} for state (tickers), depth, K-lines, deals,
 * assets, orders and positions, all computed from StubState. Streams: "ws" (spot), "perpetual"
 * and "demo" (same shapes as perpetual). The chat socket (/ws/im/chat) speaks the app's IM frames
 * instead (see imListener): gzipped {"id","method","params"} requests, {"id","method","code",
 * "message","data","status"} answers and pushes.
 */
package com.quarenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

final class StubSockets {

    private final QuareNiaStubServer server;
    private final StubState state;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final List<ImConn> imConns = new CopyOnWriteArrayList<>();

    StubSockets(QuareNiaStubServer server) {
        this.server = server;
        this.state = server.state;
    }

    private static final class Conn {
        final String kind;
        WebSocket ws;
        StubState.User user;
        boolean state, asset, order, position;
        /** The notice types subscribed to (1: server notices). */
        final Set<Integer> notices = new LinkedHashSet<>();
        final Set<String> stateMarkets = new LinkedHashSet<>();
        final Map<String, Integer> depth = new LinkedHashMap<>();
        final Map<String, Integer> kline = new LinkedHashMap<>();
        final Set<String> deals = new LinkedHashSet<>();
        /** The markets whose preference (leverage, margin mode) the live perpetual stream follows. */
        final Set<String> preferences = new LinkedHashSet<>();

        Conn(String kind) {
            this.kind = kind;
        }

        boolean perpetual() {
            return !kind.equals("ws");
        }
    }

    WebSocketListener listener(String kind) {
        Conn c = new Conn(kind);
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                c.ws = webSocket;
                conns.add(c);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    synchronized (state.lock) {
                        handle(c, JsonParser.parseString(text).getAsJsonObject());
                    }
                } catch (RuntimeException e) {
                    QuareNiaStubServer.LOG.warning("bad socket message " + text + ": " + e);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                conns.remove(c);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                conns.remove(c);
            }
        };
    }

    private void handle(Conn c, JsonObject msg) {
        String method = msg.has("method") ? msg.get("method").getAsString() : "";
        // The app writes the request id under "id" (or an empty key in some builds).
        JsonElement id = msg.has("id") ? msg.get("id") : msg.has("") ? msg.get("") : JsonNull.INSTANCE;
        JsonArray p = msg.has("params") && msg.get("params").isJsonArray() ? msg.getAsJsonArray("params") : new JsonArray();
        try {
            handle(c, method, id, p);
        } catch (StubState.StubError e) {
            reply(c, id, null, e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply(c, id, null, 2, "bad params for " + method);
        }
    }

    private void handle(Conn c, String method, JsonElement id, JsonArray p) {
        if (c.kind.equals("demo") && demoQuery(c, method, id, p)) {
            return;
        }
        JsonElement result;
        switch (method) {
            case "server.ping":
                result = new com.google.gson.JsonPrimitive("pong");
                break;
            case "server.time":
                result = new com.google.gson.JsonPrimitive(System.currentTimeMillis() / 1000);
                break;
            case "server.auth": {
                StubState.User u = p.size() > 0 ? state.sessions.get(p.get(0).getAsString()) : null;
                if (u == null) {
                    reply(c, id, null, 6, "authentication failed");
                    return;
                }
                // The demo stream trades on the user's demo account.
                c.user = c.kind.equals("demo") ? state.demo(u) : u;
                result = success();
                break;
            }
            case "state.subscribe":
                c.state = true;
                c.stateMarkets.clear();
                p.forEach(e -> c.stateMarkets.add(e.getAsString()));
                reply(c, id, success(), 0, null);
                push(c, "state.update", stateParams(c));
                return;
            case "state.unsubscribe":
                c.state = false;
                result = success();
                break;
            case "depth.subscribe": {
                String market = p.get(0).getAsString();
                StubState.need(state.markets.containsKey(market), 2, "unknown market");
                c.depth.clear();
                c.depth.put(market, p.size() > 1 ? p.get(1).getAsInt() : 20);
                reply(c, id, success(), 0, null);
                pushDepth(c, market, true);
                return;
            }
            case "depth.unsubscribe":
                c.depth.clear();
                result = success();
                break;
            case "depth.query":
                result = depth(p.get(0).getAsString(), p.size() > 1 ? p.get(1).getAsInt() : 20);
                break;
            case "kline.query": {
                StubState.Market m = market(p.get(0).getAsString());
                long start = p.get(1).getAsLong(), end = p.get(2).getAsLong();
                result = klines(m, start, end, p.get(3).getAsInt());
                break;
            }
            case "kline.subscribe":
                c.kline.clear();
                c.kline.put(p.get(0).getAsString(), p.size() > 1 ? p.get(1).getAsInt() : 60);
                result = success();
                break;
            case "kline.unsubscribe":
                c.kline.clear();
                result = success();
                break;
            case "deals.subscribe":
                c.deals.clear();
                p.forEach(e -> c.deals.add(e.getAsString()));
                reply(c, id, success(), 0, null);
                for (String m : c.deals) {
                    JsonArray params = new JsonArray();
                    params.add(m);
                    params.add(deals(market(m), 20));
                    params.add(true);
                    push(c, "deals.update", params);
                }
                return;
            case "deals.unsubscribe":
                c.deals.clear();
                result = success();
                break;
            case "deals.query":
                result = deals(market(p.get(0).getAsString()), p.size() > 1 ? p.get(1).getAsInt() : 20);
                break;
            case "asset.subscribe":
                c.asset = true;
                result = success();
                break;
            case "asset.unsubscribe":
                c.asset = false;
                result = success();
                break;
            case "notice.subscribe":
                p.forEach(t -> c.notices.add(t.getAsInt()));
                result = success();
                break;
            case "asset.query":
                result = authed(c) ? assets(c.user, c.perpetual() ? StubState.PERPETUAL : StubState.SPOT, c.perpetual()) : null;
                if (result == null) {
                    notAuthed(c, id);
                    return;
                }
                break;
            case "asset.account_query_all": {
                if (!authed(c)) {
                    notAuthed(c, id);
                    return;
                }
                JsonObject all = new JsonObject();
                for (String acc : c.user.accounts.keySet()) {
                    if (!acc.equals(StubState.PERPETUAL)) {
                        all.add(acc, assets(c.user, acc, false));
                    }
                }
                if (!all.has(StubState.SPOT)) {
                    all.add(StubState.SPOT, new JsonObject());
                }
                result = all;
                break;
            }
            case "order.subscribe":
                c.order = true;
                result = success();
                break;
            case "order.unsubscribe":
                c.order = false;
                result = success();
                break;
            case "position.subscribe":
                c.position = true;
                result = success();
                break;
            case "position.unsubscribe":
                c.position = false;
                result = success();
                break;
            case "preference.query":
                if (!authed(c)) {
                    notAuthed(c, id);
                    return;
                }
                result = preference(c.user, p.get(0).getAsString());
                break;
            case "preference.subscribe":
                c.preferences.clear();
                p.forEach(e -> c.preferences.add(e.getAsString()));
                reply(c, id, success(), 0, null);
                if (authed(c) && c.kind.equals("perpetual")) {
                    c.preferences.forEach(m -> pushPreference(c, m));
                }
                return;
            case "preference.unsubscribe":
                c.preferences.clear();
                result = success();
                break;
            case "position.query": {
                JsonArray list = new JsonArray();
                if (authed(c)) {
                    for (StubState.Position pos : state.positions) {
                        if (pos.userId.equals(c.user.id)) {
                            list.add(StubRoutes.positionJson(state, pos));
                        }
                    }
                }
                result = list;
                break;
            }
            default:
                // notice.*, system.*, index.*, bbo.*: accepted without a stream
                result = success();
        }
        reply(c, id, result, 0, null);
    }

    /**
     * The demo stream's account queries: position mode (one-way), the market preference (margin
     * type isolated, the account's leverage) and cross-margin infos (none while isolated).
     */
    private boolean demoQuery(Conn c, String method, JsonElement id, JsonArray p) {
        JsonElement result;
        switch (method) {
            case "position_mode.query": {
                JsonObject o = new JsonObject();
                o.addProperty("position_mode", 1);
                result = o;
                break;
            }
            case "preference.query": {
                String market = p.size() > 0 && !p.get(0).isJsonNull() ? p.get(0).getAsString() : "BTCUSDT";
                String lev = authed(c) ? c.user.leverage.getOrDefault(market, "10") : "10";
                JsonObject o = new JsonObject();
                o.addProperty("market", market);
                o.addProperty("leverage", lev);
                JsonArray levs = new JsonArray();
                levs.add(lev);
                o.add("leverages", levs);
                o.addProperty("position_mode", 1);
                o.addProperty("position_type", 1);
                o.addProperty("user_id", authed(c) ? Integer.parseInt(c.user.id) : 0);
                result = o;
                break;
            }
            case "cross_margin.query":
                result = new JsonArray();
                break;
            default:
                return false;
        }
        if (!authed(c)) {
            notAuthed(c, id);
        } else {
            reply(c, id, result, 0, null);
        }
        return true;
    }

    private static boolean authed(Conn c) {
        return c.user != null;
    }

    /**
     * A private request on a connection not (or no longer) logged in: the perpetual and demo streams answer
     * 1005, upon which the app logs in again (PerpetualDataService, DemoTradingWsManager); the spot stream 6.
     */
    private void notAuthed(Conn c, JsonElement id) {
        reply(c, id, null, c.perpetual() ? 1005 : 6, "authentication failed");
    }

    private StubState.Market market(String name) {
        StubState.Market m = state.markets.get(name);
        StubState.need(m != null, 2, "unknown market " + name);
        return m;
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    private void reply(Conn c, JsonElement id, JsonElement result, int code, String message) {
        JsonObject o = new JsonObject();
        o.add("id", id);
        if (code == 0) {
            o.add("result", result);
            o.add("error", JsonNull.INSTANCE);
        } else {
            JsonObject err = new JsonObject();
            err.addProperty("code", code);
            err.addProperty("message", message);
            o.add("result", JsonNull.INSTANCE);
            o.add("error", err);
        }
        c.ws.send(o.toString());
    }

    private static void push(Conn c, String method, JsonArray params) {
        JsonObject o = new JsonObject();
        o.addProperty("method", method);
        o.add("params", params);
        o.add("id", JsonNull.INSTANCE);
        c.ws.send(o.toString());
    }

    // ---- shapes ----

    private JsonArray stateParams(Conn c) {
        JsonObject all = new JsonObject();
        for (StubState.Market m : state.markets.values()) {
            if (!c.stateMarkets.isEmpty() && !c.stateMarkets.contains(m.name)) {
                continue;
            }
            if (c.perpetual() && !m.quote.equals("USDT")) {
                continue;
            }
            all.add(m.name, ticker(m, c.perpetual()));
            if (!c.perpetual()) {
                // The spot stream carries each market's index price too, as the state of "<market>_INDEX".
                all.add(m.name + "_INDEX", ticker(m, false));
            }
        }
        JsonArray params = new JsonArray();
        params.add(all);
        return params;
    }

    static JsonObject ticker(StubState.Market m, boolean perpetual) {
        JsonObject o = new JsonObject();
        o.addProperty("period", 86400);
        o.addProperty("open", StubState.plain(m.open));
        o.addProperty("close", StubState.plain(m.price));
        o.addProperty("last", StubState.plain(m.price));
        o.addProperty("high", StubState.plain(m.high));
        o.addProperty("low", StubState.plain(m.low));
        o.addProperty("volume", StubState.plain(m.volume));
        o.addProperty("deal", StubState.plain(m.deal.setScale(2, RoundingMode.HALF_UP)));
        BigDecimal change = m.open.signum() == 0 ? BigDecimal.ZERO
                : m.price.subtract(m.open).multiply(BigDecimal.valueOf(100)).divide(m.open, 2, RoundingMode.HALF_UP);
        o.addProperty("change", change.toPlainString());
        if (perpetual) {
            o.addProperty("sign_price", StubState.plain(m.price));
            o.addProperty("index_price", StubState.plain(m.price));
            o.addProperty("funding_rate_last", StubState.FUNDING_RATE);
            o.addProperty("funding_rate_next", StubState.FUNDING_RATE);
            o.addProperty("funding_time", String.valueOf(480 - (System.currentTimeMillis() / 60000) % 480));
            o.addProperty("position_amount", StubState.plain(m.volume.divide(BigDecimal.valueOf(3), m.amountPlaces, RoundingMode.DOWN)));
            o.addProperty("insurance", "1000000");
            o.addProperty("buy_total", StubState.plain(m.volume.divide(BigDecimal.valueOf(2), m.amountPlaces, RoundingMode.DOWN)));
            o.addProperty("sell_total", StubState.plain(m.volume.divide(BigDecimal.valueOf(2), m.amountPlaces, RoundingMode.DOWN)));
        }
        return o;
    }

    /** Order book around the current price: synthetic levels plus the users' open limit orders. */
    JsonObject depth(String name, int limit) {
        StubState.Market m = market(name);
        Map<BigDecimal, BigDecimal> asks = new java.util.TreeMap<>(), bids = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        BigDecimal step = m.price.multiply(new BigDecimal("0.0005")).max(BigDecimal.ONE.movePointLeft(m.pricePlaces));
        long seed = System.currentTimeMillis() / 1000;
        int n = Math.max(1, Math.min(limit, 50));
        for (int i = 1; i <= n; i++) {
            BigDecimal amt = m.minAmount.multiply(BigDecimal.valueOf(5 + (seed * 31 + i * 17) % 200));
            asks.merge(m.price.add(step.multiply(BigDecimal.valueOf(i))).setScale(m.pricePlaces, RoundingMode.HALF_UP), amt, BigDecimal::add);
            bids.merge(m.price.subtract(step.multiply(BigDecimal.valueOf(i))).setScale(m.pricePlaces, RoundingMode.HALF_UP).max(step), amt, BigDecimal::add);
        }
        for (StubState.Order o : state.orders) {
            if (o.market.equals(name) && o.status.equals("not_deal")) {
                BigDecimal left = new BigDecimal(o.amount).subtract(o.dealAmount);
                BigDecimal px = new BigDecimal(o.price).setScale(m.pricePlaces, RoundingMode.HALF_UP);
                (o.side.equals("buy") ? bids : asks).merge(px, left, BigDecimal::add);
            }
        }
        JsonObject o = new JsonObject();
        o.add("asks", levels(asks, n));
        o.add("bids", levels(bids, n));
        o.addProperty("last", StubState.plain(m.price));
        o.addProperty("sign_price", StubState.plain(m.price));
        o.addProperty("index_price", StubState.plain(m.price));
        o.addProperty("time", System.currentTimeMillis());
        o.addProperty("market", name);
        return o;
    }

    private static JsonArray levels(Map<BigDecimal, BigDecimal> side, int n) {
        JsonArray a = new JsonArray();
        for (Map.Entry<BigDecimal, BigDecimal> e : side.entrySet()) {
            if (a.size() >= n) {
                break;
            }
            JsonArray l = new JsonArray();
            l.add(e.getKey().toPlainString());
            l.add(StubState.plain(e.getValue()));
            a.add(l);
        }
        return a;
    }

    /** K-line rows [time, open, close, high, low, volume, deal, market], interval in seconds. */
    JsonArray klines(StubState.Market m, long start, long end, int interval) {
        JsonArray rows = new JsonArray();
        int iv = Math.max(60, interval);
        long now = System.currentTimeMillis() / 1000;
        long last = Math.min(end <= 0 ? now : end, now);
        long first = Math.max(start, last - (long) iv * 1000);
        for (long t = first - first % iv; t <= last; t += iv) {
            rows.add(kline(m, t, iv));
        }
        return rows;
    }

    JsonArray kline(StubState.Market m, long t, int iv) {
        BigDecimal open = state.priceAt(m, t), close = state.priceAt(m, t + iv);
        BigDecimal mid = state.priceAt(m, t + iv / 2);
        BigDecimal high = open.max(close).max(mid), low = open.min(close).min(mid);
        BigDecimal vol = m.minAmount.multiply(BigDecimal.valueOf(100 + Math.abs((t / iv) * 7919 % 900)));
        JsonArray r = new JsonArray();
        r.add(t);
        r.add(open.toPlainString());
        r.add(close.toPlainString());
        r.add(high.toPlainString());
        r.add(low.toPlainString());
        r.add(StubState.plain(vol));
        r.add(StubState.plain(vol.multiply(close).setScale(2, RoundingMode.HALF_UP)));
        r.add(m.name);
        return r;
    }

    /** Recent public trades: the users' fills in that market first, then synthetic ones. */
    JsonArray deals(StubState.Market m, int limit) {
        JsonArray a = new JsonArray();
        long now = System.currentTimeMillis();
        for (int i = state.orders.size() - 1; i >= 0 && a.size() < limit; i--) {
            StubState.Order o = state.orders.get(i);
            if (o.market.equals(m.name) && o.dealAmount.signum() > 0) {
                a.add(deal(Long.parseLong(o.id), o.updated / 1000.0, o.dealMoney.divide(o.dealAmount, m.pricePlaces, RoundingMode.HALF_UP), o.dealAmount, o.side));
            }
        }
        for (int i = 0; a.size() < limit; i++) {
            long t = now / 1000 - i * 3L;
            BigDecimal amt = m.minAmount.multiply(BigDecimal.valueOf(1 + (t * 13) % 40));
            a.add(deal(t, t, state.priceAt(m, t), amt, t % 2 == 0 ? "buy" : "sell"));
        }
        return a;
    }

    private static JsonObject deal(long id, double time, BigDecimal price, BigDecimal amount, String type) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("time", time);
        d.addProperty("price", price.toPlainString());
        d.addProperty("amount", StubState.plain(amount));
        d.addProperty("type", type);
        return d;
    }

    JsonObject assets(StubState.User u, String account, boolean perpetual) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, StubState.Bal> e : u.accounts.getOrDefault(account, Map.of()).entrySet()) {
            StubState.Bal b = e.getValue();
            JsonObject a = new JsonObject();
            a.addProperty("available", StubState.plain(b.available));
            a.addProperty("frozen", StubState.plain(b.frozen));
            if (perpetual) {
                BigDecimal margin = BigDecimal.ZERO, unreal = BigDecimal.ZERO;
                for (StubState.Position p : state.positions) {
                    if (p.userId.equals(u.id) && state.markets.get(p.market).quote.equals(e.getKey())) {
                        margin = margin.add(p.margin);
                        unreal = unreal.add(StubRoutes.unrealized(state, p));
                    }
                }
                BigDecimal total = b.available.add(b.frozen).add(margin);
                a.addProperty("margin", StubState.plain(margin));
                a.addProperty("profit_unreal", StubState.plain(unreal));
                a.addProperty("balance_total", StubState.plain(total));
                a.addProperty("equity", StubState.plain(total.add(unreal)));
                a.addProperty("transfer", StubState.plain(b.available.add(unreal.min(BigDecimal.ZERO)).max(BigDecimal.ZERO)));
                a.addProperty("cross_available", StubState.plain(b.available));
                a.addProperty("cross_balance", StubState.plain(total));
            } else {
                a.addProperty("lock", "0");
            }
            o.add(e.getKey(), a);
        }
        return o;
    }

    private void pushDepth(Conn c, String market, boolean refresh) {
        JsonArray params = new JsonArray();
        params.add(refresh);
        params.add(depth(market, c.depth.getOrDefault(market, 20)));
        params.add(market);
        push(c, "depth.update", params);
    }

    /** The server ends the stream's connections (as on a restart); each login ends with its connection. */
    void close(String kind) {
        for (Conn c : conns) {
            if (c.kind.equals(kind)) {
                conns.remove(c);
                c.ws.close(1000, "restart");
            }
        }
    }

    /** Called once a second after the prices moved. */
    void pushAll() {
        synchronized (state.lock) {
            long now = System.currentTimeMillis() / 1000;
            for (Conn c : conns) {
                try {
                    if (c.state) {
                        push(c, "state.update", stateParams(c));
                    }
                    for (String m : c.depth.keySet()) {
                        pushDepth(c, m, true);
                    }
                    for (Map.Entry<String, Integer> k : c.kline.entrySet()) {
                        StubState.Market m = state.markets.get(k.getKey());
                        if (m != null) {
                            int iv = Math.max(60, k.getValue());
                            JsonArray params = new JsonArray();
                            params.add(kline(m, now - now % iv, iv));
                            push(c, "kline.update", params);
                        }
                    }
                    for (String d : c.deals) {
                        StubState.Market m = state.markets.get(d);
                        if (m != null) {
                            JsonArray params = new JsonArray();
                            params.add(d);
                            params.add(deals(m, 1));
                            push(c, "deals.update", params);
                        }
                    }
                } catch (RuntimeException e) {
                    conns.remove(c);
                }
            }
        }
    }

    /**
     * The user's perpetual preference of the market, as the live stream answers its query and pushes it
     * ("preference.update" [user id, preference]): the leverage and margin mode saved, else the markets' defaults.
     */
    private static JsonObject preference(StubState.User u, String market) {
        String lev = u.leverage.getOrDefault(market, "10");
        return StubRoutes.obj("market", market, "leverage", lev, "leverages", StubRoutes.arr(lev), "position_mode", 1,
                "position_type", u.marginMode.getOrDefault(market, 2), "user_id", Integer.parseInt(u.id));
    }

    private static void pushPreference(Conn c, String market) {
        JsonArray params = new JsonArray();
        params.add(Integer.parseInt(c.user.id));
        params.add(preference(c.user, market));
        push(c, "preference.update", params);
    }

    /** A saved leverage change: the user's live perpetual streams that follow the market get its preference again. */
    void preferenceChanged(StubState.User u, String market) {
        for (Conn c : conns) {
            if (c.user == u && c.kind.equals("perpetual") && c.preferences.contains(market)) {
                pushPreference(c, market);
            }
        }
    }

    /** A server notice (type 1) of the given message type to the user's streams that subscribed to it. */
    void notice(StubState.User u, String msgType) {
        notice(u, msgType, String.valueOf(state.nextId()));
    }

    /** A server notice (type 1) of the id to the user's streams (null: every stream) that subscribed to it. */
    void notice(StubState.User u, String msgType, String id) {
        for (Conn c : conns) {
            if ((u == null || c.user == u) && c.notices.contains(1)) {
                JsonArray params = new JsonArray();
                params.add(1);
                params.add(StubRoutes.obj("id", id, "msg_type", msgType));
                push(c, "notice.update", params);
            }
        }
    }

    /** Called after a request that may have changed a user's balances, orders or positions. */
    void afterChange() {
        synchronized (state.lock) {
            for (Conn c : conns) {
                if (c.user == null) {
                    continue;
                }
                if (c.asset) {
                    if (c.perpetual()) {
                        JsonArray params = new JsonArray();
                        params.add(assets(c.user, StubState.PERPETUAL, true));
                        push(c, "asset.update", params);
                    } else {
                        for (String acc : new ArrayList<>(c.user.accounts.keySet())) {
                            if (acc.equals(StubState.PERPETUAL)) {
                                continue;
                            }
                            JsonArray params = new JsonArray();
                            params.add(assets(c.user, acc, false));
                            params.add(Integer.parseInt(acc));
                            push(c, "asset.update", params);
                        }
                    }
                }
                if (c.order && c.perpetual()) {
                    // The perpetual streams name the market whose orders changed: one update for
                    // each market the user holds a position or an open order in.
                    Set<String> markets = new LinkedHashSet<>();
                    for (StubState.Position pos : state.positions) {
                        if (pos.userId.equals(c.user.id)) {
                            markets.add(pos.market);
                        }
                    }
                    for (StubState.PerpOrder o : state.perpOrders) {
                        if (o.userId.equals(c.user.id)) {
                            markets.add(o.market);
                        }
                    }
                    for (String market : markets) {
                        JsonArray params = new JsonArray();
                        params.add(2);
                        params.add(StubRoutes.obj("market", market));
                        push(c, "order.update", params);
                    }
                } else if (c.order) {
                    JsonArray params = new JsonArray();
                    params.add(2);
                    params.add(new JsonObject());
                    push(c, "order.update", params);
                }
                if (c.position && c.perpetual()) {
                    for (StubState.Position p : state.positions) {
                        if (p.userId.equals(c.user.id)) {
                            JsonArray params = new JsonArray();
                            // 1: opened or changed (the apps drop a position on 2 and 5).
                            params.add(1);
                            params.add(StubRoutes.positionJson(state, p));
                            push(c, "position.update", params);
                        }
                    }
                    for (StubState.Position p : state.closedPositions) {
                        // The apps drop a position by its market: none is dropped where the user holds one again.
                        if (p.userId.equals(c.user.id) && state.positions.stream().noneMatch(o -> o.userId.equals(p.userId) && o.market.equals(p.market))) {
                            JsonArray params = new JsonArray();
                            // 5: closed, the apps drop it.
                            params.add(5);
                            params.add(StubRoutes.positionJson(state, p));
                            push(c, "position.update", params);
                        }
                    }
                }
            }
        }
    }

    // ---- IM chat (/ws/im/chat): support bot and user-to-user conversations ----

    /** One chat connection: its app type and, once known, the im user id it speaks for. */
    private static final class ImConn {
        final String appType;
        WebSocket ws;
        String imUserId;

        ImConn(String appType) {
            this.appType = appType;
        }
    }

    /**
     * The chat socket. A session token in Authorization names the user at once; a guest (no
     * token) is known by the send_id of its first message.
     */
    WebSocketListener imListener(String appType, String token) {
        ImConn c = new ImConn(appType == null ? "" : appType);
        synchronized (state.lock) {
            StubState.User u = token == null || token.isEmpty() ? null : state.sessions.get(token);
            c.imUserId = u == null ? null : StubRoutes.imUserId(u);
        }
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                c.ws = webSocket;
                imConns.add(c);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                String text;
                try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                    text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                } catch (IOException e) {
                    QuareNiaStubServer.LOG.warning("undecodable chat frame: " + e);
                    return;
                }
                onMessage(webSocket, text);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    synchronized (state.lock) {
                        imHandle(c, JsonParser.parseString(text).getAsJsonObject());
                    }
                } catch (RuntimeException e) {
                    QuareNiaStubServer.LOG.warning("bad chat message " + text + ": " + e);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                imConns.remove(c);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                imConns.remove(c);
            }
        };
    }

    private void imHandle(ImConn c, JsonObject msg) {
        JsonElement id = msg.has("id") ? msg.get("id") : JsonNull.INSTANCE;
        String method = msg.has("method") ? msg.get("method").getAsString() : "";
        JsonObject p = msg.has("params") && msg.get("params").isJsonObject() ? msg.getAsJsonObject("params") : new JsonObject();
        try {
            switch (method) {
                case "ping":
                    imSend(c, id, method, 0, null, new com.google.gson.JsonPrimitive("pong"), null);
                    break;
                case "send.message":
                    imSendMessage(c, id, p);
                    break;
                case "get.user_seqs": {
                    JsonArray data = new JsonArray();
                    for (JsonElement convo : p.getAsJsonArray("convo_ids")) {
                        String convoId = convo.getAsString();
                        List<StubState.ImMsg> msgs = state.imConvos.getOrDefault(convoId, List.of());
                        data.add(StubRoutes.obj("convo_id", convoId, "max_seq", msgs.size(),
                                "has_read_seq", c.imUserId == null ? 0 : state.imReadSeqs.getOrDefault(c.imUserId + " " + convoId, 0L)));
                    }
                    imSend(c, id, method, 0, null, data, null);
                    break;
                }
                case "sync.message": {
                    boolean desc = "DESC".equals(p.has("order") ? p.get("order").getAsString() : "ASC");
                    JsonArray data = new JsonArray();
                    for (JsonElement e : p.getAsJsonArray("seq_ranges")) {
                        JsonObject range = e.getAsJsonObject();
                        String convoId = range.get("convo_id").getAsString();
                        long begin = Math.max(1, range.get("begin").getAsLong()), end = range.get("end").getAsLong();
                        int num = range.has("num") ? range.get("num").getAsInt() : 0;
                        JsonArray msgs = new JsonArray();
                        List<StubState.ImMsg> all = state.imConvos.getOrDefault(convoId, List.of());
                        for (long seq = begin; seq <= Math.min(end, all.size()) && (num <= 0 || msgs.size() < num); seq++) {
                            msgs.add(imJson(all.get((int) seq - 1)));
                        }
                        if (desc) {
                            JsonArray reversed = new JsonArray();
                            for (int i = msgs.size() - 1; i >= 0; i--) {
                                reversed.add(msgs.get(i));
                            }
                            msgs = reversed;
                        }
                        // Seqs start at 1, so a range from seq 1 leaves nothing older.
                        data.add(StubRoutes.obj("convo_id", convoId, "is_end", begin <= 1, "msgs", msgs));
                    }
                    imSend(c, id, method, 0, null, data, null);
                    break;
                }
                case "mark.message": {
                    StubState.need(c.imUserId != null, 6, "Unknown chat user");
                    String convoId = p.get("convo_id").getAsString();
                    long seq = Math.min(p.get("has_read_seq").getAsLong(), state.imConvos.getOrDefault(convoId, List.of()).size());
                    state.imReadSeqs.merge(c.imUserId + " " + convoId, seq, Math::max);
                    imSend(c, id, method, 0, null, null, null);
                    break;
                }
                case "cancel.stream":
                    // The bot's replies are complete when they are sent, so no stream is left to stop.
                    StubState.need(p.has("client_msg_id"), 2, "Missing client_msg_id");
                    imSend(c, id, method, 0, null, null, null);
                    break;
                default:
                    imSend(c, id, method, QuareNiaStubServer.UNKNOWN_ENDPOINT, "Not served by the stand-in: " + method, null, null);
            }
        } catch (StubState.StubError e) {
            imSend(c, id, method, e.code, e.getMessage(), null, null);
        } catch (RuntimeException e) {
            imSend(c, id, method, 2, "bad params for " + method, null, null);
        }
    }

    /**
     * Stores the message under its conversation with the next seq and confirms it to the sender.
     * A message to the support bot is answered by the bot; one to a user is pushed to that user's
     * open chat sockets.
     */
    private void imSendMessage(ImConn c, JsonElement id, JsonObject p) {
        String sendId = imStr(p, "send_id"), recvId = imStr(p, "recv_id"), groupId = imStr(p, "group_id");
        String content = imStr(p, "content");
        StubState.need(!sendId.isEmpty(), 2, "Missing send_id");
        StubState.need(!recvId.isEmpty() || !groupId.isEmpty(), 2, "Missing recv_id");
        StubState.need(!content.isEmpty(), 2, "Empty message");
        StubState.need(c.imUserId == null || c.imUserId.equals(sendId), 6, "send_id is not this connection's user");
        c.imUserId = sendId;
        long now = System.currentTimeMillis();
        String clientMsgId = imStr(p, "client_msg_id");
        StubState.ImMsg m = imStore(imConvoId(sendId, recvId, groupId), sendId, recvId, groupId,
                p.has("content_type") ? p.get("content_type").getAsInt() : 1, content,
                clientMsgId.isEmpty() ? "c" + state.nextId() : clientMsgId, p.has("create_time") ? p.get("create_time").getAsLong() : now);
        imSend(c, id, "send.message", 0, null,
                StubRoutes.obj("server_msg_id", m.serverMsgId, "client_msg_id", m.clientMsgId, "send_time", m.sendTime), null);
        if (recvId.startsWith("customer_bot")) {
            imBotReply(c, m);
        } else if (groupId.isEmpty()) {
            for (ImConn other : imConns) {
                if (other != c && recvId.equals(other.imUserId)) {
                    imSend(other, JsonNull.INSTANCE, "send.message", 0, null, imJson(m), null);
                }
            }
        }
    }

    /**
     * The support bot answers from the help centre's questions: the answer of the question that
     * best matches the message, else a reply naming the help categories. The reply is stored as
     * the app's sync reads bot replies (content type 6: a JSON list of the bot's messages) and
     * streamed as the app's AI bot screen shows it: one STREAMING chunk with the whole text (the
     * screen shows the first chunk as the reply), then COMPLETED.
     */
    private void imBotReply(ImConn c, StubState.ImMsg question) {
        StubState.HelpQuestion q = state.bestHelpMatch(question.content);
        String answer = q != null ? q.content
                : "Sorry, I found no answer to that. I can help with: " + String.join(", ", state.helpCategoryNames()) + ".";
        String convoId = imConvoId(question.sendId, question.recvId, "");
        StubState.ImMsg reply = imStore(convoId, question.recvId, question.sendId, "", 6, "", "bot" + state.nextId(), System.currentTimeMillis());
        StubState.ImMsg text = new StubState.ImMsg();
        text.seq = reply.seq;
        text.sendId = reply.sendId;
        text.recvId = reply.recvId;
        text.groupId = "";
        text.contentType = 1;
        text.content = answer;
        text.sendTime = reply.sendTime;
        text.createTime = reply.createTime;
        text.serverMsgId = reply.serverMsgId;
        text.clientMsgId = reply.clientMsgId;
        JsonArray list = new JsonArray();
        list.add(imJson(text));
        reply.content = list.toString();
        imSend(c, JsonNull.INSTANCE, "stream.message", 0, null, imJson(text), "STREAMING");
        imSend(c, JsonNull.INSTANCE, "stream.message", 0, null, imJson(text), "COMPLETED");
    }

    /** A one-to-one conversation is "si_" and the two ids in order (as the app builds it), a group one "sg_" and the group. */
    private static String imConvoId(String sendId, String recvId, String groupId) {
        if (!groupId.isEmpty()) {
            return "sg_" + groupId;
        }
        return sendId.compareTo(recvId) <= 0 ? "si_" + sendId + "_" + recvId : "si_" + recvId + "_" + sendId;
    }

    private StubState.ImMsg imStore(String convoId, String sendId, String recvId, String groupId, int contentType,
                                    String content, String clientMsgId, long createTime) {
        List<StubState.ImMsg> msgs = state.imConvos.computeIfAbsent(convoId, k -> new ArrayList<>());
        StubState.ImMsg m = new StubState.ImMsg();
        m.seq = msgs.size() + 1;
        m.sendId = sendId;
        m.recvId = recvId;
        m.groupId = groupId;
        m.contentType = contentType;
        m.content = content;
        m.clientMsgId = clientMsgId;
        m.createTime = createTime;
        m.sendTime = System.currentTimeMillis();
        m.serverMsgId = "s" + state.nextId();
        msgs.add(m);
        return m;
    }

    private static JsonObject imJson(StubState.ImMsg m) {
        return StubRoutes.obj("seq", m.seq, "send_id", m.sendId, "recv_id", m.recvId, "group_id", m.groupId,
                "content_type", m.contentType, "content", m.content, "send_time", m.sendTime, "create_time", m.createTime,
                "server_msg_id", m.serverMsgId, "client_msg_id", m.clientMsgId);
    }

    private static String imStr(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One gzipped frame: the request's id (null for pushes), method, code and message, data, stream status. */
    private static void imSend(ImConn c, JsonElement id, String method, int code, String message, JsonElement data, String status) {
        JsonObject o = new JsonObject();
        o.add("id", id);
        o.addProperty("method", method);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("status", status);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(o.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        c.ws.send(ByteString.of(out.toByteArray()));
    }
}
