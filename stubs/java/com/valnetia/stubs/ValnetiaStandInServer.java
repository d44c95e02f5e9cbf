package com.valnetia.stubs;

// Stands in for the card-payment widget's servers (widget-api, cardentry-api and the widget's
// public services under com.valnetia.mobilewidget.api.ApiUrls), which cannot be reached here.
// It answers the calls of the widget's api classes from each request and a small state: quotes
// from the amount and a rate table, the asset catalogue and currency pairs of that table, cards,
// card payments that either capture or are refused (the test card REJECTED_CARD is always
// refused), and orders that move from created to paid. A partner's backend makes a request for its
// user's amount, coin and wallet (POST /v1/request) and is told at its callback URL when the
// request's order changes status. Sign-in, Google Pay, 3-D Secure and identity checks get plain
// answers (no challenge).

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dispatcher of a MockWebServer (which the caller starts, on the test class path where JUnit,
 * MockWebServer's supertype, is present): server.setDispatcher(new ValnetiaStandInServer()), then
 * System.setProperty(LocalRoutingInterceptor.BASE_URL_PROPERTY, server.url("/").toString()).
 */
public final class ValnetiaStandInServer extends Dispatcher {
    /** A card with this number is accepted when saved but every payment with it is refused. */
    public static final String REJECTED_CARD = "4000000000000002";
    /** Service fee in percent of the paid amount, and a fixed network fee in the paid currency. */
    public static final BigDecimal SERVICE_FEE_PERCENT = new BigDecimal("1.5");
    public static final BigDecimal NETWORK_FEE = new BigDecimal("1.00");
    public static final BigDecimal MIN_AMOUNT = new BigDecimal("20");
    public static final BigDecimal MAX_AMOUNT = new BigDecimal("10000");
    public static final String CARD_METHOD = "credit-card";

    /** Units of the second currency one unit of the first buys, e.g. USD/BTC. */
    private final Map<String, BigDecimal> rates = new HashMap<>();
    /** The coins each fiat currency buys, in the order their rates were set. */
    private final Map<String, List<String>> coinsByFiat = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> cardNumbers = new HashMap<>();
    /** The saved cards as the card service lists them, by id. */
    private final Map<String, JSONObject> cards = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final Map<String, JSONObject> quotesById = new HashMap<>();
    /** The last quote made for each request id: an order made for the request is priced by it. */
    private final Map<String, JSONObject> lastQuoteByRequest = new HashMap<>();
    /** The requests partners made: quote id, wallet address and coin, callback URL. */
    private final Map<String, JSONObject> partnerRequests = new HashMap<>();
    private final OkHttpClient callbacks = new OkHttpClient();

    static final class Order {
        final String invoice;
        final String requestId;
        String status = "payment-details";
        String from = "USD";
        String to = "BTC";
        String amountFrom = "0";
        String amountTo = "0";
        String fee = "0";
        final String createdAt = orderTime();
        String updatedAt = createdAt;

        Order(String invoice, String requestId) {
            this.invoice = invoice;
            this.requestId = requestId;
        }
    }

    static final class Payment {
        final String id;
        final String invoice;
        final boolean refused;

        Payment(String id, String invoice, boolean refused) {
            this.id = id;
            this.invoice = invoice;
            this.refused = refused;
        }
    }

    public ValnetiaStandInServer() {
        setRate("USD", "BTC", new BigDecimal("0.0000155"));
        setRate("EUR", "BTC", new BigDecimal("0.0000168"));
        setRate("USD", "ETH", new BigDecimal("0.00031"));
        setRate("EUR", "ETH", new BigDecimal("0.00034"));
        setRate("USD", "USDC", new BigDecimal("0.998"));
    }

    public synchronized void setRate(String from, String to, BigDecimal rate) {
        rates.put(from + "/" + to, rate);
        rates.put(to + "/" + from, BigDecimal.ONE.divide(rate, 8, RoundingMode.HALF_UP));
        coinsByFiat.computeIfAbsent(from, k -> new ArrayList<>()).add(to);
    }

    /** The status of an order, or null for an unknown invoice. */
    public synchronized String orderStatus(String invoice) {
        Order order = orders.get(invoice);
        return order == null ? null : order.status;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? request.getPath() : request.getRequestUrl().encodedPath();
        String method = request.getMethod();
        String[] seg = path.replaceAll("^/+", "").split("/");
        try {
            JSONObject body = readBody(request);
            // widget-api: /v2/request/{id}/quote, /v1/request/{id}, /v1/invoice/{id}/request ...
            if (path.matches("/v2/request/[^/]+/quote") && "POST".equals(method)) {
                JSONObject quote = quote(body);
                lastQuoteByRequest.put(seg[2], quote);
                return json(200, quote);
            }
            if (path.matches("/v2/quote/[^/]+")) {
                JSONObject quote = quotesById.get(seg[2]);
                return quote == null ? error(404, "quote-not-found", "Quote not found") : json(200, quote);
            }
            if (path.equals("/v1/request") && "POST".equals(method)) {
                return json(200, createRequest(body));
            }
            if (path.matches("/v2/request/[^/]+/currency-pairs/buy-crypto")) {
                // With a pair given, the methods that pay for it; else every pair.
                String fiat = request.getRequestUrl() == null ? null : request.getRequestUrl().queryParameter("currencyFrom");
                return json(200, fiat == null ? buyPairs() : new JSONObject().put("data",
                        new JSONArray().put(cardMethod(new JSONObject().put("currencyCodeFrom", fiat)))));
            }
            if (path.matches("/assets/v2/(mainnet-)?assets\\.json")) {
                return json(200, assets());
            }
            if (path.matches("/v[12]/request/[^/]+") && "GET".equals(method)) {
                return json(200, requestEntity(seg[2]));
            }
            if (path.matches("/v1/request/[^/]+/login")) {
                return json(200, token());
            }
            if (path.matches("/v1/invoice/[^/]+/request") && "POST".equals(method)) {
                return json(200, createOrder(seg[2], body));
            }
            if (path.equals("/v2/payment-methods/refresh") || path.equals("/v2/payout-methods/refresh")) {
                return json(200, new JSONObject().put("data", new JSONArray().put(cardMethod(body))));
            }
            if (path.equals("/v1/user")) {
                return json(200, new JSONObject().put("id", "user-1").put("email", "buyer@example.com"));
            }
            // Orders.
            if (path.matches("/public/transaction/v2/[^/]+") && "GET".equals(method)) {
                Order order = orders.get(seg[3]);
                return order == null ? error(404, "transaction-not-found", "Transaction not found")
                        : json(200, transaction(order));
            }
            if (path.matches("/public/transaction/v2/[^/]+/cancel")) {
                return cancel(seg[3]);
            }
            // Cards and card payments.
            if (path.startsWith("/public/card-service/v1/card") && "POST".equals(method)) {
                return saveCard(body);
            }
            if (path.equals("/public/card-service/v1/card") && "GET".equals(method)) {
                return json(200, new JSONArray(cards.values()));
            }
            if (path.matches("/public/card-service/v1/card/[^/]+") && "GET".equals(method)) {
                return json(200, new JSONObject().put("support", cardNumbers.containsKey(seg[4])
                        || seg[4].length() <= 3));
            }
            if (path.matches("/public/card-payment-service/v1/payment/[^/]+/status")) {
                Payment payment = payments.get(seg[4]);
                if (payment == null) {
                    return error(404, "payment-not-found", "Payment not found");
                }
                return json(200, new JSONObject()
                        .put("status", payment.refused ? "approve_failed" : "captured")
                        .put("error_code", payment.refused ? "card_declined" : JSONObject.NULL));
            }
            if (path.startsWith("/public/card-payment-service/v1/payment/") && "POST".equals(method)
                    && (path.endsWith("/create") || path.endsWith("/initial-payment"))) {
                return pay(body);
            }
            if (path.startsWith("/public/card-payment-service/v1/payment/payment-processor")) {
                return json(200, new JSONObject().put("payment_processor_id", "checkout"));
            }
            if (path.startsWith("/public/card-payment-service/v1/payout/check/")) {
                // A payout to a saved card is possible; to anything else it is not.
                return json(200, new JSONObject().put("support", cardNumbers.containsKey(seg[4])));
            }
            if (path.equals("/public/card-payment-service/v1/settings/google-pay")) {
                return json(200, new JSONObject().put("merchantId", "stand-in").put("gateway", "stand-in"));
            }
            // Sign-in: a session, its confirmation and token refresh.
            if (path.startsWith("/public/authentication-service/v1/session")) {
                if (path.endsWith("/confirm")) {
                    return json(200, token());
                }
                Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
                return json(200, new JSONObject()
                        .put("sessionId", UUID.randomUUID().toString())
                        .put("expirationTime", now.plus(10, ChronoUnit.MINUTES).toString())
                        .put("canBeResentAfter", now.plus(1, ChronoUnit.MINUTES).toString())
                        .put("attempts", 3));
            }
            if (path.equals("/public/authentication-service/v1/jwt/refresh")) {
                return json(200, token());
            }
            if (path.equals("/public/processing/v1/user-transaction") && "GET".equals(method)) {
                String page = request.getRequestUrl() == null ? null : request.getRequestUrl().queryParameter("page");
                String pageSize = request.getRequestUrl() == null ? null : request.getRequestUrl().queryParameter("pageSize");
                return json(200, userTransactions(page == null ? 1 : Integer.parseInt(page),
                        pageSize == null ? 15 : Integer.parseInt(pageSize)));
            }
            return error(404, "not-found", "No stand-in for " + method + " " + path);
        } catch (JSONException | IllegalArgumentException e) {
            return error(400, "bad-request", String.valueOf(e.getMessage()));
        }
    }

    // ---- quotes --------------------------------------------------------------------------------

    /**
     * Quote for {currencyCodeFrom, amount, currencyCodeTo, directionChange, isReceivedAmount}: the
     * fees are taken from the paid side; an amount outside MIN..MAX (in the paid currency) gives a
     * payment method error in place of the method.
     */
    JSONObject quote(JSONObject body) throws JSONException {
        String from = body.getString("currencyCodeFrom");
        String to = body.getString("currencyCodeTo");
        BigDecimal amount = new BigDecimal(body.getString("amount"));
        boolean received = body.optBoolean("isReceivedAmount", false)
                || "to".equalsIgnoreCase(body.optString("directionChange"));
        BigDecimal rate = rates.get(from + "/" + to);
        if (rate == null) {
            throw new IllegalArgumentException("No rate for " + from + "/" + to);
        }
        BigDecimal percent = SERVICE_FEE_PERCENT.movePointLeft(2);
        BigDecimal amountFrom;
        BigDecimal amountTo;
        if (received) {
            amountTo = amount;
            // amountFrom - fee(amountFrom) = amountTo / rate
            amountFrom = amountTo.divide(rate, 8, RoundingMode.HALF_UP).add(NETWORK_FEE)
                    .divide(BigDecimal.ONE.subtract(percent), 2, RoundingMode.UP);
        } else {
            amountFrom = amount;
            amountTo = null;
        }
        BigDecimal serviceFee = amountFrom.multiply(percent).setScale(2, RoundingMode.HALF_UP);
        BigDecimal totalFee = serviceFee.add(NETWORK_FEE);
        if (amountTo == null) {
            amountTo = amountFrom.subtract(totalFee).max(BigDecimal.ZERO).multiply(rate)
                    .setScale(8, RoundingMode.DOWN);
        }
        String id = UUID.randomUUID().toString();
        JSONArray methods = new JSONArray();
        JSONArray errors = new JSONArray();
        String method = body.optString("paymentMethod", CARD_METHOD);
        if (method.isEmpty() || "null".equals(method)) {
            method = CARD_METHOD;
        }
        if (amountFrom.compareTo(MIN_AMOUNT) < 0 || amountFrom.compareTo(MAX_AMOUNT) > 0) {
            boolean low = amountFrom.compareTo(MIN_AMOUNT) < 0;
            errors.put(new JSONObject().put("paymentMethod", method).put("payoutMethod", JSONObject.NULL)
                    .put("error", new JSONObject()
                            .put("message", (low ? "Minimum amount is " + MIN_AMOUNT : "Maximum amount is " + MAX_AMOUNT)
                                    + " " + from)
                            .put("code", low ? "amount_too_low" : "amount_too_high")));
        } else {
            JSONObject fees = new JSONObject()
                    .put("networkFee", amount(NETWORK_FEE, from))
                    .put("serviceFee", amount(serviceFee, from))
                    .put("totalFee", amount(totalFee, from))
                    .put("feeDiscount", JSONObject.NULL);
            methods.put(new JSONObject()
                    .put("id", method)
                    .put("amountTo", amount(amountTo, to))
                    .put("amountFrom", amount(amountFrom, from))
                    .put("amountReceive", amount(amountTo, to))
                    .put("amountToEquivalent", JSONObject.NULL)
                    .put("amountFromEquivalent", JSONObject.NULL)
                    .put("fees", fees)
                    .put("feesInCrypto", JSONObject.NULL)
                    .put("expiration", Instant.now().plus(30, ChronoUnit.SECONDS)
                            .truncatedTo(ChronoUnit.SECONDS).toString()));
        }
        JSONObject quote = new JSONObject()
                .put("id", id)
                .put("currencyCodeTo", to)
                .put("currencyCodeFrom", from)
                .put("requestedAmount", amount(amount, received ? to : from))
                .put("paymentMethods", methods)
                .put("payoutMethods", new JSONArray())
                .put("paymentMethodErrors", errors)
                .put("payoutMethodErrors", new JSONArray())
                .put("requestedAmountType", received ? "to" : "from")
                .put("promoCodeError", JSONObject.NULL)
                .put("promoCode", JSONObject.NULL);
        quotesById.put(id, quote);
        return quote;
    }

    private JSONObject cardMethod(JSONObject body) throws JSONException {
        String currency = body.optString("currencyCodeFrom", "USD");
        return new JSONObject()
                .put("paymentMethod", CARD_METHOD)
                .put("displayName", "Card")
                .put("icon", "card")
                .put("iconUrl", "")
                .put("minAmount", amount(MIN_AMOUNT, currency))
                .put("maxAmount", amount(MAX_AMOUNT, currency))
                .put("fees", new JSONObject().put("amount", SERVICE_FEE_PERCENT.toPlainString()).put("isPercent", true))
                .put("labels", new JSONArray());
    }

    // ---- orders --------------------------------------------------------------------------------

    /**
     * A partner's request for {currencyCodeFrom, amount, currencyCodeTo, cryptoAddress,
     * callbackUrl}: quoted at once, so the widget opens on that quote.
     */
    private JSONObject createRequest(JSONObject body) throws JSONException {
        String requestId = UUID.randomUUID().toString();
        JSONObject quote = quote(body);
        lastQuoteByRequest.put(requestId, quote);
        partnerRequests.put(requestId, new JSONObject().put("quoteId", quote.getString("id"))
                .put("cryptoAddress", body.getString("cryptoAddress"))
                .put("cryptoAssetId", body.getString("currencyCodeTo"))
                .put("callbackUrl", body.optString("callbackUrl")));
        return new JSONObject().put("requestId", requestId);
    }

    private JSONObject requestEntity(String requestId) throws JSONException {
        JSONObject partner = partnerRequests.get(requestId);
        String invoice = null;
        for (Order order : orders.values()) {
            if (order.requestId.equals(requestId)) {
                invoice = order.invoice;
            }
        }
        JSONObject wallet = partner == null
                ? new JSONObject().put("cryptoAddress", "bc1qstandinwallet0000000000000000000000").put("cryptoAssetId", "BTC")
                : new JSONObject().put("cryptoAddress", partner.getString("cryptoAddress"))
                        .put("cryptoAssetId", partner.getString("cryptoAssetId"));
        return new JSONObject()
                .put("requestId", requestId)
                .put("email", JSONObject.NULL)
                .put("status", "created")
                .put("invoiceId", invoice == null ? JSONObject.NULL : invoice)
                .put("quoteId", partner == null ? JSONObject.NULL : partner.getString("quoteId"))
                .put("themeId", JSONObject.NULL)
                .put("translationResource", "")
                .put("locale", "en")
                .put("productId", "widget")
                .put("parameters", new JSONObject()
                        .put("sift", new JSONObject().put("apiKey", "").put("accountId", "").put("beaconKey", ""))
                        .put("obneRen", new JSONObject().put("appId", ""))
                        .put("liveChat", new JSONObject().put("js", JSONObject.NULL)))
                .put("oneTimeToken", JSONObject.NULL)
                .put("paymentMethod", CARD_METHOD)
                .put("payoutMethod", JSONObject.NULL)
                .put("transactionFlow", "buy_crypto")
                .put("cryptoPaymentMethod", JSONObject.NULL)
                .put("isPromoCodesEnabled", false)
                .put("cryptoWalletAddress", new JSONArray().put(wallet));
    }

    /** The card method's pairs: each fiat of the rate table to the coins it buys. */
    private JSONObject buyPairs() throws JSONException {
        JSONArray pairs = new JSONArray();
        JSONArray currencies = new JSONArray();
        for (Map.Entry<String, List<String>> fiat : coinsByFiat.entrySet()) {
            JSONArray to = new JSONArray();
            for (String coin : fiat.getValue()) {
                to.put(new JSONObject().put("currency", coin).put("currencyCode", coin));
            }
            pairs.put(new JSONObject().put("from", fiat.getKey()).put("to", to));
            currencies.put(currencyMeta(fiat.getKey()));
        }
        for (String coin : coins()) {
            currencies.put(currencyMeta(coin));
        }
        return new JSONObject()
                .put("data", new JSONArray().put(new JSONObject().put("name", CARD_METHOD).put("displayName", "Card")
                        .put("pairs", pairs)))
                .put("meta", new JSONObject().put("currencies", currencies).put("defaultCurrency", "USD"));
    }

    /** The asset catalogue: one asset, chain and currency per coin of the rate table. */
    private JSONObject assets() throws JSONException {
        JSONArray assets = new JSONArray();
        JSONArray chains = new JSONArray();
        JSONArray currencies = new JSONArray();
        for (String coin : coins()) {
            assets.put(new JSONObject().put("id", coin).put("name", coin).put("blockchain", coin.toLowerCase())
                    .put("network", JSONObject.NULL).put("currency", coin));
            chains.put(new JSONObject().put("id", coin.toLowerCase()).put("name", coin).put("network", JSONObject.NULL));
            currencies.put(new JSONObject().put("id", coin).put("name", coin));
        }
        return new JSONObject().put("assets", assets).put("blockchains", chains).put("currencies", currencies);
    }

    private List<String> coins() {
        List<String> coins = new ArrayList<>();
        for (List<String> bought : coinsByFiat.values()) {
            for (String coin : bought) {
                if (!coins.contains(coin)) {
                    coins.add(coin);
                }
            }
        }
        return coins;
    }

    private static JSONObject currencyMeta(String code) throws JSONException {
        return new JSONObject().put("code", code).put("name", code).put("image", "").put("hasDestinationTag", false);
    }

    /** A new order for the request, priced by the quote named in the body (or its amounts). */
    private JSONObject createOrder(String requestId, JSONObject body) throws JSONException {
        Order order = new Order("INV-" + (orders.size() + 1), requestId);
        // The widget names the request (and payment method) in the body; a quote id may be given too.
        JSONObject quote = quotesById.get(body.optString("quoteId", body.optString("quote")));
        if (quote == null) {
            quote = lastQuoteByRequest.get(body.optString("requestId", requestId));
        }
        if (quote != null && quote.getJSONArray("paymentMethods").length() > 0) {
            JSONObject method = quote.getJSONArray("paymentMethods").getJSONObject(0);
            order.from = quote.getString("currencyCodeFrom");
            order.to = quote.getString("currencyCodeTo");
            order.amountFrom = method.getJSONObject("amountFrom").getString("amount");
            order.amountTo = method.getJSONObject("amountTo").getString("amount");
            order.fee = method.getJSONObject("fees").getJSONObject("totalFee").getString("amount");
        } else if (quote != null) {
            throw new IllegalArgumentException("Quote has no payable method");
        }
        orders.put(order.invoice, order);
        return new JSONObject().put("invoiceId", order.invoice);
    }

    /**
     * The user's orders, newest first, one page of them (pages count from 1), in the widget's
     * transaction history shape.
     */
    JSONObject userTransactions(int page, int pageSize) throws JSONException {
        List<Order> all = new ArrayList<>(orders.values());
        Collections.reverse(all);
        JSONArray data = new JSONArray();
        int first = Math.max(0, (page - 1) * pageSize);
        for (int i = first; i < Math.min(all.size(), first + pageSize); i++) {
            Order order = all.get(i);
            data.put(new JSONObject()
                    .put("invoice", order.invoice)
                    .put("amountFromFormatted", order.amountFrom + " " + order.from)
                    .put("amountToFormatted", order.amountTo + " " + order.to)
                    .put("status", order.status)
                    .put("createdAt", historyTime(order.createdAt))
                    .put("flow", "FIAT_CRYPTO"));
        }
        return new JSONObject().put("data", data).put("meta", new JSONObject().put("pagination",
                new JSONObject().put("page", page).put("pageSize", pageSize).put("total", all.size())));
    }

    private MockResponse cancel(String invoice) throws JSONException {
        Order order = orders.get(invoice);
        if (order == null) {
            return error(404, "transaction-not-found", "Transaction not found");
        }
        if ("completed".equals(order.status)) {
            return error(409, "transaction-completed", "A paid order cannot be cancelled");
        }
        setStatus(order, "cancelled");
        return json(200, transaction(order));
    }

    /** An order's time as the widget reads it: seconds and an offset without a colon (+0000). */
    private static String orderTime() {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(java.time.ZoneOffset.UTC).format(Instant.now());
    }

    /** An order's time as the transaction history reads it: ISO-8601, the offset as Z. */
    private static String historyTime(String orderTime) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                .parse(orderTime, Instant::from).toString();
    }

    /** Sets the order's status and tells the partner that made its request, at its callback URL. */
    private void setStatus(Order order, String status) {
        order.status = status;
        order.updatedAt = orderTime();
        JSONObject partner = partnerRequests.get(order.requestId);
        String callback = partner == null ? "" : partner.optString("callbackUrl");
        if (callback.isEmpty()) {
            return;
        }
        try {
            String event = new JSONObject().put("requestId", order.requestId).put("invoiceId", order.invoice)
                    .put("status", status).toString();
            callbacks.newCall(new okhttp3.Request.Builder().url(callback)
                    .post(RequestBody.create(event, MediaType.get("application/json"))).build()).execute().close();
        } catch (JSONException | java.io.IOException e) {
            throw new IllegalStateException("callback to " + callback + " failed", e);
        }
    }

    private JSONObject transaction(Order order) throws JSONException {
        JSONObject baseStatus = new JSONObject().put("status", "created").put("id", 1).put("statusId", 1)
                .put("fields", JSONObject.NULL);
        return new JSONObject()
                .put("invoice", order.invoice)
                .put("status", order.status)
                .put("payment", side("card", order.amountFrom, order.from, "Card", "card"))
                .put("payout", side("crypto", order.amountTo, order.to, order.to, order.to.toLowerCase()))
                .put("updated_at", order.updatedAt)
                .put("created_at", order.createdAt)
                .put("fees", new JSONObject().put("currency", order.from).put("network_fee", NETWORK_FEE.toPlainString())
                        .put("service_fee", new BigDecimal(order.fee).subtract(NETWORK_FEE).max(BigDecimal.ZERO).toPlainString())
                        .put("total_fee", order.fee))
                .put("fees_in_crypto", JSONObject.NULL)
                .put("flags", new JSONObject().put("instant_payment", false).put("manual_payment", false)
                        .put("oct", false).put("cancellable", !"completed".equals(order.status))
                        .put("card_entry", true).put("new_flow", true))
                .put("verification", new JSONObject().put("base", baseStatus).put("extra", baseStatus))
                .put("flow_details", JSONObject.NULL)
                .put("crypto", new JSONObject().put("assetId", order.to))
                .put("auto_reject_in_seconds", JSONObject.NULL)
                .put("reject_message", "payment-error".equals(order.status) ? "The card was declined" : JSONObject.NULL);
    }

    private static JSONObject side(String type, String amount, String currency, String name, String slug)
            throws JSONException {
        return new JSONObject()
                .put("type", type)
                .put("service", new JSONObject().put("name", name).put("slug", slug).put("icon", JSONObject.NULL))
                .put("account", JSONObject.NULL)
                .put("amount", new JSONObject().put("amount", amount).put("currency", currency))
                .put("is_refused", false)
                .put("is_error", false)
                .put("status", JSONObject.NULL);
    }

    // ---- cards and payments --------------------------------------------------------------------

    private MockResponse saveCard(JSONObject body) throws JSONException {
        String number = body.optString("card_number", body.optString("cardNumber", "")).replace(" ", "");
        if (!number.matches("[0-9]{13,19}") || !luhn(number)) {
            return error(400, "invalid-card", "Card number is not valid");
        }
        String id = "card-" + (cardNumbers.size() + 1);
        cardNumbers.put(id, number);
        if (!body.optBoolean("save", true)) {
            return json(200, new JSONObject().put("id", id));
        }
        cards.put(id, new JSONObject().put("id", id)
                .put("masked_card_number", number.substring(0, 6) + "******" + number.substring(number.length() - 4))
                .put("cardholder_name", body.optString("cardholder_name"))
                .put("expiration_date", body.optString("expiration_date"))
                .put("status", "active")
                .put("is_expired", false));
        return json(200, new JSONObject().put("id", id));
    }

    /** Pays the order named by invoice with the saved card: captured, or refused for REJECTED_CARD. */
    private MockResponse pay(JSONObject body) throws JSONException {
        String invoice = body.getString("invoice");
        Order order = orders.get(invoice);
        if (order == null) {
            return error(404, "transaction-not-found", "Transaction not found");
        }
        if (!"payment-details".equals(order.status) && !"payment-error".equals(order.status)) {
            return error(409, "transaction-not-payable", "Order is " + order.status);
        }
        String number = cardNumbers.get(body.optString("card_id", body.optString("cardId")));
        if (number == null) {
            return error(404, "card-not-found", "Card not found");
        }
        boolean refused = REJECTED_CARD.equals(number);
        Payment payment = new Payment(UUID.randomUUID().toString(), invoice, refused);
        payments.put(payment.id, payment);
        setStatus(order, refused ? "payment-error" : "completed");
        return json(200, new JSONObject()
                .put("payment_id", payment.id)
                .put("is_challenge_required", false)
                .put("challenge_info", JSONObject.NULL)
                .put("authorization_info", JSONObject.NULL));
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static JSONObject token() throws JSONException {
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        return new JSONObject()
                .put("jwt", "standin." + UUID.randomUUID())
                .put("jwtExpiresAt", now.plus(15, ChronoUnit.MINUTES).toString())
                .put("refreshToken", UUID.randomUUID().toString())
                .put("refreshTokenExpiresAt", now.plus(1, ChronoUnit.DAYS).toString())
                .put("userId", "user-1");
    }

    private static JSONObject amount(BigDecimal value, String currency) throws JSONException {
        return new JSONObject().put("amount", value.stripTrailingZeros().toPlainString()).put("currencyCode", currency);
    }

    private static JSONObject readBody(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        if (text.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Body is not JSON");
        }
    }

    private static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody(body.toString());
    }

    private static MockResponse error(int code, String errorCode, String message) {
        try {
            return json(code, new JSONObject().put("code", errorCode).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
