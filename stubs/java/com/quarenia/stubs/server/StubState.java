/*
 * Stand-in for the exchange's server-side state, kept in memory by the local stand-in server
 * (QuareNiaStubServer): markets and their prices, users and sessions, balances per account,
 * spot orders, perpetual positions and orders, P2P ads and orders, earn products and the
 * transfer / withdrawal / convert records. All handlers read and change this one object under
 * its lock.
 */
package com.quarenia.stubs.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class StubState {

    /** Account keys as the app's asset cache names them: "0" spot, margin accounts by id. */
    static final String SPOT = "0";
    static final String PERPETUAL = "perpetual";
    /** The flexible-savings account, numbered as the app's invest transfers name it. */
    static final String INVEST = "20000";
    static final BigDecimal TAKER_FEE = new BigDecimal("0.002");
    static final BigDecimal MAKER_FEE = new BigDecimal("0.001");
    /** The funding rate of every perpetual market, last and next. */
    static final String FUNDING_RATE = "0.0001";

    static final class Market {
        final String name, base, quote, marginAccount;
        final int pricePlaces, amountPlaces;
        final BigDecimal minAmount;
        BigDecimal price, open, high, low, volume = BigDecimal.ZERO, deal = BigDecimal.ZERO;

        Market(String base, String quote, String price, int pricePlaces, int amountPlaces, String minAmount, String marginAccount) {
            this.name = base + quote;
            this.base = base;
            this.quote = quote;
            this.price = new BigDecimal(price);
            this.open = this.price;
            this.high = this.price;
            this.low = this.price;
            this.pricePlaces = pricePlaces;
            this.amountPlaces = amountPlaces;
            this.minAmount = new BigDecimal(minAmount);
            this.marginAccount = marginAccount;
        }
    }

    static final class Bal {
        BigDecimal available = BigDecimal.ZERO, frozen = BigDecimal.ZERO;
    }

    static final class User {
        final String id;
        /** The login password, changed by a reset. */
        String password;
        /** The sign-in email; the key of usersByEmail, changed only with it. */
        String email;
        String name, token;
        /** The bound mobile number; empty when none is bound. */
        String mobile = "";
        /** The SMS token last handed out, and the code last sent per code type. */
        String smsToken;
        final Map<String, String> smsCodes = new HashMap<>();
        boolean loggedIn;
        /** Whether the user turned on pay (send and receive). */
        boolean openingPayment;
        /** Whether the user accepted the on-chain risk agreement. */
        boolean openingOnchainTrade;
        /** The bound authenticator's key (base32), and the key issued for binding and not yet confirmed. */
        String totpKey, totpNewKey;
        /** The withdraw (fund) password, null while none is set, and whether pay asks for it. */
        String withdrawPassword;
        boolean withdrawPasswordForPayment;
        /** The identity check: no, processing, pass or fail; the basic information last submitted; the submissions today. */
        String kycStatus = "pass";
        final Map<String, String> kycBasicInfo = new LinkedHashMap<>();
        int kycSubmissions;
        /** The identity check's photos uploaded, by file id (name and bytes), and the documents last submitted for review. */
        final Map<Long, Map.Entry<String, byte[]>> kycFiles = new LinkedHashMap<>();
        final Map<String, String> kycDocuments = new LinkedHashMap<>();
        final Map<String, Map<String, Bal>> accounts = new LinkedHashMap<>();
        final Map<String, String> leverage = new HashMap<>();
        /** The perpetual margin mode per market saved with the leverage (1 isolated, 2 cross; none saved: the markets' default, 2). */
        final Map<String, Integer> marginMode = new HashMap<>();
        final List<String> follows = new ArrayList<>();
        /** A key account's manager (null for other users), whether the user read the key-account notice, and a manager's greeting. */
        User kaManager;
        boolean kaNoticeRead;
        String kaGreeting = "";
        /** The app notification switches the user turned, by the key the app sends (app_deposit_notice, ...). */
        final Map<String, Boolean> notices = new HashMap<>();
        /** The floating price window's setting as the user saved it (followed markets, display), key by key. */
        final Map<String, com.google.gson.JsonElement> floatWindow = new LinkedHashMap<>();
        /** The guides the user has been through, each as "page type" (staking USER_AGREEMENT: the staking agreement accepted). */
        final java.util.Set<String> guides = new java.util.HashSet<>();
        /** The cost prices (USD) the user set on spot assets, by asset. */
        final Map<String, BigDecimal> costPrices = new LinkedHashMap<>();

        User(String id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.name = email.substring(0, email.indexOf('@'));
        }
    }

    static final class Order {
        String id, userId, market, side, type, price, amount, account, asset;
        BigDecimal dealAmount = BigDecimal.ZERO, dealMoney = BigDecimal.ZERO, fee = BigDecimal.ZERO;
        String feeAsset = "", status;
        long created, updated;
        /** A plan order's trigger price, and whether it waits for the price to rise to it (else to fall). */
        String stopPrice;
        boolean above;
    }

    static final class Position {
        String id, userId, market;
        int side; // 1 short, 2 long
        BigDecimal amount, amountMax = BigDecimal.ZERO, openPrice, margin, realized = BigDecimal.ZERO;
        // The first fill's price, the fees of its fills and, once closed, the price it closed at.
        BigDecimal firstPrice, fees = BigDecimal.ZERO, closePrice;
        String leverage;
        long created, updated;
        final List<PositionPlan> plans = new ArrayList<>();
    }

    /** A take-profit (type 4, listed by the apps as take profit) or a stop-loss (type 3) set on a position. */
    static final class PositionPlan {
        long id, time;
        int type, priceType;
        String price, amount;
    }

    static final class PerpOrder {
        String id, userId, market, price, amount, leverage;
        int side; // 1 sell, 2 buy
        BigDecimal margin;
        long created;
    }

    static final class Record {
        final long id, time;
        final Map<String, Object> f = new LinkedHashMap<>();

        Record(long id, long time) {
            this.id = id;
            this.time = time;
        }
    }

    static final class Ad {
        String id, merchantId, nickname, advType, base, quote, price, min, max, status = "online";
        BigDecimal stock;
        List<String> payChannels;
        /** The verification items a verifying ad asks of its takers (ids of the merchant's items); none for a normal ad. */
        List<String> verifyItems = new ArrayList<>();
        long updated;
    }

    static final class P2pOrder {
        String id, adId, buyerId, sellerId, merchantId, customerId, side, base, quote, price, status;
        BigDecimal baseAmount, quoteAmount;
        String payChannelId, cancelReason = "";
        long created, updated;
    }

    /** A help-centre question of the self-service page, under its category. */
    static final class HelpQuestion {
        final int id;
        final String category, title, content;

        HelpQuestion(int id, String category, String title, String content) {
            this.id = id;
            this.category = category;
            this.title = title;
            this.content = content;
        }
    }

    /** A message of an IM conversation (support chat, key-account chat), in the fields of the app's ImMessage. */
    static final class ImMsg {
        long seq, sendTime, createTime;
        String sendId, recvId, groupId, serverMsgId, clientMsgId, content;
        int contentType;
    }

    /** An article of the news feed: the coins it is about, its source and when it was published. */
    static final class Article {
        final long id, created;
        final String title, summary, source;
        final List<String> coins;

        Article(long id, long created, String title, String summary, String source, List<String> coins) {
            this.id = id;
            this.created = created;
            this.title = title;
            this.summary = summary;
            this.source = source;
            this.coins = coins;
        }
    }

    /**
     * A coin's project (its page's Introduction tab): an English introduction, its website, white paper, an explorer
     * and a social account, the shares (in %) of its uses and its unlocks, each {date (seconds), amount, use}.
     */
    static final class Project {
        final String title, content, website, whitePaper, explorerName, explorerUrl, media, mediaUrl;
        final Map<String, String> usage = new LinkedHashMap<>();
        final List<Object[]> unlocks = new ArrayList<>();

        Project(String title, String content, String website, String whitePaper, String explorerName, String explorerUrl,
                String media, String mediaUrl) {
            this.title = title;
            this.content = content;
            this.website = website;
            this.whitePaper = whitePaper;
            this.explorerName = explorerName;
            this.explorerUrl = explorerUrl;
            this.media = media;
            this.mediaUrl = mediaUrl;
        }
    }

    /** A token traded on chain (the on-chain trading page): where it lives, its supply and USD price. */
    static final class Token {
        final long id;
        final String chain, contract, symbol, name;
        final int decimals;
        final BigDecimal supply;
        BigDecimal price, open, high, low, amount24h = BigDecimal.ZERO;

        Token(long id, String chain, String contract, String symbol, String name, int decimals, String supply, String price, String amount24h) {
            this.id = id;
            this.chain = chain;
            this.contract = contract;
            this.symbol = symbol;
            this.name = name;
            this.decimals = decimals;
            this.supply = new BigDecimal(supply);
            this.price = new BigDecimal(price);
            this.open = this.price;
            this.high = this.price;
            this.low = this.price;
            this.amount24h = new BigDecimal(amount24h);
        }
    }

    /** A C-box: its shares of the sender's coins, claimed with its code; receivers by email. */
    static final class CBox {
        String id, code, coin, greeting, senderEmail;
        BigDecimal total;
        long created;
        final List<BigDecimal> left = new ArrayList<>();
        final Map<String, BigDecimal> received = new LinkedHashMap<>();
        /** "code" for a box sent with a code, "email" for a normal box; when each receiver took a share (seconds). */
        String receiveType = "code";
        final Map<String, Long> receivedAt = new LinkedHashMap<>();
    }

    /** The user the stand-in holds as a key account (password DEMO_PASSWORD). */
    static final String KEY_ACCOUNT_EMAIL = "vip@example.com";

    final Object lock = new Object();
    /** The news feed's articles, oldest first. */
    final List<Article> articles = new ArrayList<>();
    /** Every coin's issued (and circulating) amount. */
    static final BigDecimal SUPPLY = BigDecimal.valueOf(1000000);
    /** The coins' projects by asset code. */
    final Map<String, Project> projects = new LinkedHashMap<>();
    final List<HelpQuestion> helpQuestions = new ArrayList<>();
    /** IM conversations: conversation id to its messages in seq order (seq 1 first). */
    final Map<String, List<ImMsg>> imConvos = new HashMap<>();
    /** IM read marks: im user id + " " + conversation id to the highest seq read. */
    final Map<String, Long> imReadSeqs = new HashMap<>();
    /** IM users who chat without an account: device id to their im user id. */
    final Map<String, String> imGuests = new HashMap<>();
    /** The push messages tapped, each as "id push_type". */
    final List<String> pushClicks = new ArrayList<>();
    /** Self-service tools: title to the path of their page under the server's host. */
    final Map<String, String> selfServiceTools = new LinkedHashMap<>();
    /** Listings announced and not yet open: asset code to its full name, opening time (seconds) and description. */
    final Map<String, String[]> upcoming = new LinkedHashMap<>();
    final Map<String, Market> markets = new LinkedHashMap<>();
    /** On-chain tokens by id, and the chains they trade on (chain to its full name and native asset). */
    final Map<Long, Token> tokens = new LinkedHashMap<>();
    final Map<String, String[]> chains = new LinkedHashMap<>();
    /** USD value of each asset; quote assets of markets are 1 USD, the rest follow their USDT market. */
    final Map<String, BigDecimal> assetPlaces = new LinkedHashMap<>();
    final Map<String, User> usersByEmail = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    /** Each user's demo-trading account by the user's id (see {@link #demo}). */
    final Map<String, User> demoAccounts = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** Plan (stop) orders: "active" until the last price reaches the trigger, then "done" (placed) or "fail", or "cancel". */
    final List<Order> stopOrders = new ArrayList<>();
    final List<Position> positions = new ArrayList<>();
    final List<Position> closedPositions = new ArrayList<>();
    final List<PerpOrder> perpOrders = new ArrayList<>();
    // ---- perpetual extras (StubRoutes.perpetualExtras): plan orders, demo account settings ----
    /**
     * A perpetual plan order of a real or demo account: "active" until the last price reaches its
     * trigger, then placed as a limit order at price (type 1) or at the market (type 2) and "done",
     * or "fail" when the account can't carry it; "cancel" when cancelled.
     */
    static final class PerpStop {
        String id, userId, market, price, amount, stopPrice, leverage, status = "active", takeProfit = "0", stopLoss = "0";
        int side, type, stopType, effectType;
        boolean above;
        long created, updated;
    }

    final List<PerpStop> perpStops = new ArrayList<>();
    /** Each account's perpetual settings that its screens set (order confirmation, pricing basis, notices, auto settle), by account id. */
    final Map<String, Map<String, Object>> perpProfiles = new HashMap<>();
    /** The margin each account added to or took off a position by hand, kept for the position's margin page. */
    final Map<String, List<Record>> marginChanges = new HashMap<>();
    /** The take-profit and stop-loss price an open limit order's modify set, by order id. */
    final Map<String, String[]> orderTpSl = new HashMap<>();
    /** Each user's perpetual grids (StubRoutes.perpetualExtras). */
    final Map<String, List<Record>> perpGrids = new HashMap<>();
    /** The order each triggered perpetual plan order placed, by plan id (its detail page's summary and deals). */
    final Map<String, String> perpStopPlaced = new HashMap<>();
    // ---- perpetual liquidations (StubRoutes.perpetualLiquidations) ----
    /**
     * Each position (real or demo) closed by liquidation, oldest first: its account ("user", "demo"), "market", the
     * closing order's "side" (1 sell for a long, 2 buy for a short), "price", "amount", its "value" in the quote
     * "asset" and the margin "fund" left to the insurance fund.
     */
    final List<Record> liquidations = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    final List<P2pOrder> p2pOrders = new ArrayList<>();
    // ---- P2P extras: receiving accounts, merchant standing, relations, order verification, complaints, quick-buy sales ----
    /** Each user's receiving accounts (channel_id, form, remark, alias, active_status). */
    final Map<String, List<Record>> payChannels = new HashMap<>();
    /** Channels users asked for (the add form's feedback link). */
    final Map<String, List<Record>> payChannelFeedback = new HashMap<>();
    /** Merchants by user id: status (ACTIVE, CANCELED), paid_margin, shop_status, contact. */
    final Map<String, Record> merchants = new HashMap<>();
    /** Users each user follows and blocks (user, reason, user_defined), by the user's id. */
    final Map<String, List<Record>> follows = new HashMap<>();
    final Map<String, List<Record>> blocks = new HashMap<>();
    /** Each merchant's verification items for ad orders (name, content). */
    final Map<String, List<Record>> verifyItems = new HashMap<>();
    /** Liveness checks by history id (user, order, status); the items an order's buyer sent (order id to items). */
    final Map<String, Record> livenessChecks = new HashMap<>();
    final Map<String, Record> orderVerifications = new HashMap<>();
    /** Each ad's taker filters (limitation_filter) as its merchant set them, by ad id. */
    final Map<String, com.google.gson.JsonArray> adFilters = new HashMap<>();
    /** Complaints by order id: reason, description, files, status, and each supplement. */
    final Map<String, Record> complaints = new HashMap<>();
    /** The widget's events reported per user; the user's P2P asset fiat. */
    final Map<String, List<Record>> widgetEvents = new HashMap<>();
    final Map<String, String> p2pAssetFiat = new HashMap<>();
    /** Files uploaded for order verification and complaints, by key. */
    final Map<String, byte[]> p2pFiles = new HashMap<>();
    final Map<String, List<Record>> transfers = new HashMap<>();
    final Map<String, List<Record>> withdrawals = new HashMap<>();
    final Map<String, List<Record>> converts = new HashMap<>();
    final Map<String, List<Record>> investRecords = new HashMap<>();
    /** Receive codes each user made (asset, amount, remark, qrcode). */
    final Map<String, List<Record>> paymentReceives = new HashMap<>();
    /** Payments each user sent or received. */
    final Map<String, List<Record>> payments = new HashMap<>();
    /** Comments posted on each coin (business code), oldest first (user, lang, content). */
    final Map<String, List<Record>> comments = new HashMap<>();
    /** Codes sent to each email address and mobile number, oldest first: the stand-in's mailbox. */
    final Map<String, List<String>> mailbox = new HashMap<>();
    /**
     * Tokens handed out for a verified code, each to "email ADDRESS" or "mobile NUMBER" (used
     * once), and the codes already verified, as "used ADDRESS CODE".
     */
    final Map<String, String> verifyTokens = new HashMap<>();
    // ---- account and settings: security settings, closed accounts, referral codes, uploads, advanced KYC ----
    /** What the account and security settings keep of a user beyond the User fields. */
    static final class AccountSettings {
        /** The anti-phishing code shown in the stand-in's mails, empty while none is set. */
        String antiPhishingCode = "";
        /** The trade password (null while none is set) and whether trades ask for it. */
        String tradePassword;
        boolean tradePasswordOpen;
        /** The mobile number's country code. */
        String countryCode = "1";
        /** The referral codes made by the user (the default "R" + id first), as records of code, rate, remark, default. */
        final List<Record> referCodes = new ArrayList<>();
        /** The advanced identity check: none, processing, pass; the address, name, document category and type, and the files. */
        String kycProStatus = "none";
        final Map<String, Object> kycPro = new LinkedHashMap<>();
        /** Linked sign-in providers (source to name) and passkeys (credential id to name): none can be added here. */
        final Map<String, String> linkedAccounts = new LinkedHashMap<>(), passkeys = new LinkedHashMap<>();
        /** The pop-ups the user has seen and the reads reported (share pop-ups by type, the account-name prompt, interaction messages read). */
        final java.util.Set<String> popupsSeen = new java.util.HashSet<>();
    }
    /** Account settings per user id. */
    final Map<String, AccountSettings> accountSettings = new HashMap<>();
    /** Files uploaded (POST /res/upload), by key: the uploader's id, the file name and the bytes. */
    final Map<Long, Object[]> uploads = new LinkedHashMap<>();
    /** The referral code each user signed up with (or bound), by user id. */
    final Map<String, String> referralCodeUsed = new HashMap<>();

    AccountSettings settings(User u) {
        return accountSettings.computeIfAbsent(u.id, k -> new AccountSettings());
    }

    /** C-boxes by id. */
    final Map<String, CBox> cboxes = new LinkedHashMap<>();
    /** Flexible savings products: asset to yearly rate. */
    final Map<String, BigDecimal> earnRates = new LinkedHashMap<>();
    /** Staking products: asset to yearly rate; each user's staked amounts (user id, then asset), kept apart from the accounts. */
    final Map<String, BigDecimal> stakingRates = new LinkedHashMap<>();
    final Map<String, Map<String, BigDecimal>> staked = new HashMap<>();
    final Map<String, List<Record>> stakingRecords = new HashMap<>();
    /**
     * Pledge loans: the assets lent (asset to daily rate) with the account that holds each one's
     * collateral, the collateral accepted (asset to the share of its value that counts), and each
     * user's loan orders (loan_asset, debt_amount, status...).
     */
    final Map<String, BigDecimal> pledgeDayRates = new LinkedHashMap<>();
    final Map<String, String> pledgeAccountIds = new LinkedHashMap<>();
    final Map<String, BigDecimal> collateralRatios = new LinkedHashMap<>();
    final Map<String, List<Record>> pledgeOrders = new HashMap<>();
    // ---- assets and earn extras: each user's deposits (arrived from outside, QuareNiaStubServer.deposit),
    // small-balance conversions, fixed-term subscriptions (record_id, product_id, asset, amount, status...)
    // and own daily pay limit (USD), C-box receipts and on-chain plan orders and favourite tokens ----
    final Map<String, List<Record>> deposits = new HashMap<>();
    final Map<String, List<Record>> smallConversions = new HashMap<>();
    final Map<String, List<Record>> fixedInvests = new HashMap<>();
    final Map<String, BigDecimal> payLimits = new HashMap<>();
    /** Pay quotes by quote_id, until a payment takes one. */
    final Map<String, Record> payQuotes = new HashMap<>();
    final Map<String, List<Record>> onChainPlans = new HashMap<>();
    final Map<String, java.util.Set<Long>> favouriteTokens = new HashMap<>();
    /** Pledge positions' collateral changes, repayments and loan renewals (loan_order_id, position_id, ...). */
    final Map<String, List<Record>> pledgeAdjusts = new HashMap<>();
    final Map<String, List<Record>> pledgeRepays = new HashMap<>();
    final Map<String, List<Record>> pledgeRenews = new HashMap<>();
    /** Each user's deposit addresses by "user id/asset/chain", oldest first (address, time): a new one is asked on the deposit page. */
    final Map<String, List<Record>> depositAddresses = new HashMap<>();
    /** Dual-investment quotes (by quote id) and each user's dual-investment fund moves (SUBSCRIPTION, SETTLEMENT). */
    final Map<String, Record> dualQuotes = new HashMap<>();
    final Map<String, List<Record>> dualMoves = new HashMap<>();
    /** Each user's own daily limit of on-chain buys (USDT). */
    final Map<String, BigDecimal> onChainDailyLimits = new HashMap<>();
    /** Market-making pools by market: the product k of the reserves, each holder's shares ("" the platform's seed), and each user's adds and removes. */
    final Map<String, BigDecimal> ammK = new LinkedHashMap<>();
    final Map<String, Map<String, BigDecimal>> ammShares = new LinkedHashMap<>();
    final Map<String, List<Record>> ammRecords = new HashMap<>();
    /** Who asked to be told when a chain's deposits or withdrawals reopen ("deposit user asset chain"), and the withdrawal risk agreements. */
    final java.util.Set<String> maintainSubscriptions = new java.util.HashSet<>();
    final Map<String, List<Record>> withdrawalAgreements = new HashMap<>();
    final Map<String, BigDecimal> withdrawFees = new LinkedHashMap<>();
    /** Markets under maintenance ("ALL": the whole service): market to end time in seconds, and to start time. */
    final Map<String, Long> maintenance = new LinkedHashMap<>();
    final Map<String, Long> maintenanceStarts = new HashMap<>();
    /** Perpetual markets taken offline: market to the notice its offline info gives. */
    final Map<String, String> perpetualOffline = new HashMap<>();
    // ---- markets, spot, margin, community and the app's reports (StubRoutes.marketsExtras) ----
    /** Price alerts each user set (market, trade_type, notice_type, direction, ttl_type, value, state). */
    final Map<String, List<Record>> priceNotices = new HashMap<>();
    /** Margin repayments each user made (loan_id, market, asset, amount, flat_type), and renewals as flat_type renew. */
    final Map<String, List<Record>> marginRepays = new HashMap<>();
    /** Replies to each comment (user, content, parent_id), votes on each comment (user id to 1 up, 2 down), reports, tips. */
    final Map<Long, List<Record>> commentReplies = new HashMap<>();
    final Map<Long, Map<String, Integer>> commentVotes = new HashMap<>();
    /** Each user's vote on a coin's AI analysis, by coin: user id to true (up) or false (down). */
    final Map<String, Map<String, Boolean>> aiVotes = new HashMap<>();
    final List<Record> commentReports = new ArrayList<>();
    final Map<Long, List<Record>> commentTips = new HashMap<>();
    /** The comments deleted by their authors, by id. */
    final java.util.Set<Long> deletedComments = new java.util.HashSet<>();
    /** The pinned message (seq) of each key-account group, and the conversations each IM user pinned. */
    final Map<String, Long> kaGroupTops = new HashMap<>();
    final Map<String, List<String>> pinnedConvos = new HashMap<>();
    /** A manager's remark and nickname of each key account, by key account id. */
    final Map<String, Map<String, String>> kaRemarks = new HashMap<>();
    /** The order each triggered plan order placed, by the plan order's id. */
    final Map<String, String> stopPlaced = new HashMap<>();
    /** The app's reports (metrics, push statistics, asset views, search clicks, feed views, held assets), oldest first: kind and body. */
    final List<Record> appReports = new ArrayList<>();
    /**
     * The activities the exchange runs (StubRoutes.activityRows): an airdrop, a deposit bonus and a launch pool, each from a day
     * before the start for a week: kind, asset (airdropped, to deposit, to stake), reward_asset, amount (each user's share or
     * gift), total_amount, title and end (ms); the record's time is the start.
     */
    final List<Record> activities = new ArrayList<>();
    /** The trading guides of the trade pages' tutorials (user education), by path: each step's title and what to do. */
    final Map<String, List<String[]>> tradeGuides = new LinkedHashMap<>();
    // ---- balance-change log (StubRoutes.balanceHistory): the records pages of the accounts ----
    /** Each user's balance changes, oldest first: account, asset, business (its code), change and the balance it left. */
    final Map<String, List<Record>> balanceLog = new HashMap<>();

    /**
     * Logs a change just made to the user's balance of the asset in the account, with the balance it left: available and
     * frozen, and on the perpetual account the margin its positions hold too (a position's margin stays the user's).
     */
    void logBalance(User u, String account, String asset, String business, BigDecimal change) {
        Bal b = bal(u, account, asset);
        BigDecimal balance = b.available.add(b.frozen);
        balance = account.equals(PERPETUAL) ? balance.add(positionMargin(u, asset)) : balance;
        Record rec = new Record(nextId(), System.currentTimeMillis());
        rec.f.put("account", account);
        rec.f.put("asset", asset);
        rec.f.put("business", business);
        rec.f.put("change", change.stripTrailingZeros().toPlainString());
        rec.f.put("balance", balance.stripTrailingZeros().toPlainString());
        balanceLog.computeIfAbsent(u.id, k -> new ArrayList<>()).add(rec);
    }

    /** The margin that the user's perpetual positions quoted in the asset hold. */
    BigDecimal positionMargin(User u, String asset) {
        BigDecimal margin = BigDecimal.ZERO;
        for (Position p : positions) {
            margin = p.userId.equals(u.id) && markets.get(p.market).quote.equals(asset) ? margin.add(p.margin) : margin;
        }
        return margin;
    }
    final long startedAt = System.currentTimeMillis();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random(7);

    StubState() {
        addMarket(new Market("BTC", "USDT", "43000.00", 2, 6, "0.0001", "1"));
        addMarket(new Market("ETH", "USDT", "2300.00", 2, 5, "0.001", "2"));
        addMarket(new Market("SOL", "USDT", "98.500", 3, 3, "0.01", "3"));
        addMarket(new Market("ETH", "BTC", "0.053490", 6, 5, "0.001", "4"));
        addMarket(new Market("USDC", "USDT", "1.0000", 4, 2, "1", "5"));
        addMarket(new Market("XRP", "USDT", "0.6200", 4, 1, "1", "6"));
        for (String a : new String[]{"BTC", "ETH", "SOL", "USDT", "USDC", "XRP"}) {
            assetPlaces.put(a, BigDecimal.valueOf(a.startsWith("USD") ? 2 : 8));
        }
        earnRates.put("USDT", new BigDecimal("0.0520"));
        earnRates.put("USDC", new BigDecimal("0.0480"));
        earnRates.put("BTC", new BigDecimal("0.0150"));
        earnRates.put("ETH", new BigDecimal("0.0230"));
        stakingRates.put("ETH", new BigDecimal("0.0320"));
        stakingRates.put("SOL", new BigDecimal("0.0680"));
        pledgeDayRates.put("USDT", new BigDecimal("0.0002"));
        pledgeDayRates.put("USDC", new BigDecimal("0.0002"));
        pledgeAccountIds.put("USDT", "30001");
        pledgeAccountIds.put("USDC", "30002");
        collateralRatios.put("BTC", new BigDecimal("0.95"));
        collateralRatios.put("ETH", new BigDecimal("0.9"));
        collateralRatios.put("SOL", new BigDecimal("0.8"));
        withdrawFees.put("BTC", new BigDecimal("0.0002"));
        withdrawFees.put("ETH", new BigDecimal("0.002"));
        withdrawFees.put("SOL", new BigDecimal("0.01"));
        withdrawFees.put("USDT", new BigDecimal("1"));
        withdrawFees.put("USDC", new BigDecimal("1"));
        withdrawFees.put("XRP", new BigDecimal("0.2"));
        addHelp("Account", "How do I reset my login password?",
                "On the login screen tap Forgot password and follow the code sent to your email.");
        addHelp("Account", "How do I turn on two-factor authentication?",
                "Open Account, Security and bind an authenticator app or your mobile number.");
        addHelp("Deposit and withdrawal", "Why has my deposit not arrived?",
                "A deposit is credited after the network confirms it; check the transaction on the explorer.");
        addArticle("Bitcoin weekly: volumes pick up on spot markets",
                "Spot volumes rose through the week while funding stayed neutral.", "Market Desk", "BTC");
        addArticle("Ether and the BTC pair: what the ratio says",
                "The ETH/BTC ratio has held its range for a month.", "Research", "ETH", "BTC");
        addArticle("Solana network activity reaches a new high",
                "Daily transactions on Solana passed their previous peak.", "Chain Watch", "SOL");
        addProject("BTC", new Project("What is Bitcoin?", "Bitcoin is a peer-to-peer electronic cash system.\n"
                + "Payments go from one party to another without a bank; miners order them in blocks.\nIts supply is capped.",
                "https://bitcoin.org", "https://bitcoin.org/bitcoin.pdf", "Blockchair", "https://blockchair.com/bitcoin",
                "twitter", "https://twitter.com/bitcoin"), "Mining rewards:90", "Early miners:10");
        addProject("ETH", new Project("What is Ethereum?", "Ethereum is a blockchain that runs smart contracts.\n"
                + "Ether pays for the computation and storage that its applications use.",
                "https://ethereum.org", "https://ethereum.org/whitepaper", "Etherscan", "https://etherscan.io",
                "twitter", "https://twitter.com/ethereum"), "Crowd sale:84", "Foundation:8", "Early contributors:8");
        addProject("SOL", new Project("What is Solana?", "Solana is a fast, low-cost blockchain for decentralised applications.\n"
                + "Its proof of history orders transactions before validators vote on them.\nSOL pays its fees and secures it by staking.",
                "https://solana.com", "https://solana.com/solana-whitepaper.pdf", "Solscan", "https://solscan.io",
                "twitter", "https://twitter.com/solana"), "Community:38", "Investors:37", "Team:13", "Foundation:12");
        addProject("USDT", new Project("What is Tether?", "Tether (USDT) is a stablecoin worth one US dollar.\n"
                + "Each token is backed by the reserves of its issuer.",
                "https://tether.to", "https://tether.to/en/whitepaper", "Etherscan", "https://etherscan.io",
                "twitter", "https://twitter.com/Tether_to"), "Circulation:95", "Treasury:5");
        addProject("USDC", new Project("What is USD Coin?", "USD Coin (USDC) is a stablecoin redeemable one for one for US dollars.\n"
                + "Its reserves are held in cash and short-dated US treasuries.",
                "https://www.circle.com/usdc", "https://www.circle.com/usdc/whitepaper", "Etherscan", "https://etherscan.io",
                "twitter", "https://twitter.com/circle"), "Circulation:90", "Treasury:10");
        addProject("XRP", new Project("What is XRP?", "XRP is the native asset of the XRP Ledger, built for fast, low-cost payments.\n"
                + "Validators agree on the ledger every few seconds without mining.",
                "https://xrpl.org", "https://xrpl.org/docs", "XRPScan", "https://xrpscan.com",
                "twitter", "https://twitter.com/XRPLF"), "Circulation:55", "Escrow:45");
        selfServiceTools.put("Reset login password", "/help/reset-password");
        selfServiceTools.put("Unlock account", "/help/unlock-account");
        User demo = addUser(QuareNiaStubServer.DEMO_EMAIL, QuareNiaStubServer.DEMO_PASSWORD);
        demo.mobile = "2025550100";
        credit(demo, SPOT, "USDT", "10000");
        credit(demo, SPOT, "BTC", "0.5");
        credit(demo, SPOT, "ETH", "3");
        credit(demo, PERPETUAL, "USDT", "2000");
        // A key account and the manager who looks after it; their chat group is the key account's.
        User manager = addUser("manager@example.com", "Manager1!");
        manager.name = "Mia";
        manager.kaGreeting = "Hello, I am Mia, your account manager. Ask me anything.";
        addUser(KEY_ACCOUNT_EMAIL, QuareNiaStubServer.DEMO_PASSWORD).kaManager = manager;
        User merchant = addUser("merchant@example.com", "Merchant1!");
        merchant.name = "StubMerchant";
        // The merchant also takes pay: a receive code in USDT that leaves the amount to the payer, and one for 25 USDT.
        merchant.openingPayment = true;
        Record open = new Record(nextId(), System.currentTimeMillis());
        open.f.putAll(Map.of("asset", "USDT", "amount", "", "remark", "", "key", "QNPAY" + merchant.id + "R" + open.id));
        paymentReceives.computeIfAbsent(merchant.id, k -> new ArrayList<>()).add(open);
        Record code = new Record(nextId(), System.currentTimeMillis());
        code.f.put("asset", "USDT");
        code.f.put("amount", "25");
        code.f.put("remark", "");
        code.f.put("key", "QNPAY" + merchant.id + "R" + code.id);
        paymentReceives.computeIfAbsent(merchant.id, k -> new ArrayList<>()).add(code);
        credit(merchant, SPOT, "USDT", "50000");
        credit(merchant, SPOT, "BTC", "1");
        addAd(merchant, "sell", "USDT", "USD", "1.002", "20", "2000", "5000");
        addAd(merchant, "buy", "USDT", "USD", "0.998", "20", "2000", "5000");
        addAd(merchant, "sell", "BTC", "USD", "43150", "50", "5000", "0.2");
        chains.put("SOL", new String[]{"Solana", "SOL"});
        chains.put("ETH", new String[]{"Ethereum", "ETH"});
        addToken("SOL", "StubBonkMint111111111111111111111111111111", "BONK", "Bonk", 5, "88000000000000", "0.00002150", "1200000");
        addToken("SOL", "StubWifMint1111111111111111111111111111111", "WIF", "dogwifhat", 6, "998900000", "2.3500", "8500000");
        addToken("ETH", "0x5tub000000000000000000000000000000000001", "PEPE", "Pepe", 18, "420690000000000", "0.00000120", "5400000");
        // A user who has not started the identity check.
        User newcomer = addUser("newcomer@example.com", "Newcomer1!");
        newcomer.kycStatus = "no";
        // A user who has passed the advanced identity check as well and bound a mobile: one who meets a P2P merchant's checklist.
        User applicant = addUser("applicant@example.com", QuareNiaStubServer.DEMO_PASSWORD);
        applicant.mobile = "2025550101";
        settings(applicant).kycProStatus = "pass";
        credit(applicant, SPOT, "USDT", "1000");
        credit(applicant, SPOT, "USDC", "100");
        // A community member who holds CET, the token a comment's author is tipped in.
        credit(addUser("member@example.com", QuareNiaStubServer.DEMO_PASSWORD), SPOT, "CET", "20");
        addActivity("airdrop", "SOL", "SOL", "0.5", "500", "SOL airdrop");
        addActivity("deposit_bonus", "USDT", "SOL", "1", "1000", "Deposit USDT, get SOL");
        addActivity("launch_pool", "USDT", "SOL", "0", "2000", "Stake USDT, mine SOL");
        tradeGuides.put("SPOT_TRADE_SPOT", List.of(new String[]{"Pick a market", "Open the trade tab's spot page and choose a market, such as BTCUSDT."},
                new String[]{"Enter the order", "Choose limit or market, then the price and the amount to buy or sell."},
                new String[]{"Follow it", "An open order waits under the current orders until it fills or you cancel it."}));
        tradeGuides.put("SPOT_TRADE_MARGIN", List.of(new String[]{"Transfer collateral", "Move assets from spot into the market's margin account."},
                new String[]{"Borrow", "Borrow against that collateral, up to the market's leverage."},
                new String[]{"Trade and repay", "Trade on the margin account, then repay the loan with its interest."}));
        tradeGuides.put("PERPETUAL_TRADE", List.of(new String[]{"Transfer USDT", "Move USDT from spot into the perpetual account."},
                new String[]{"Set the leverage", "Choose the market's margin mode and leverage."},
                new String[]{"Open and close", "Buy to go long or sell to go short, and close the position from the positions list."}));
    }

    private void addActivity(String kind, String asset, String reward, String amount, String total, String title) {
        Record a = new Record(nextId(), startedAt - 86_400_000L);
        a.f.putAll(Map.of("kind", kind, "asset", asset, "reward_asset", reward, "amount", amount, "total_amount", total, "title", title));
        a.f.put("end", startedAt + 6 * 86_400_000L);
        activities.add(a);
    }

    private void addMarket(Market m) {
        markets.put(m.name, m);
    }

    void addToken(String chain, String contract, String symbol, String name, int decimals, String supply, String price, String amount24h) {
        Token t = new Token(nextId(), chain, contract, symbol, name, decimals, supply, price, amount24h);
        tokens.put(t.id, t);
    }

    void addHelp(String category, String title, String content) {
        helpQuestions.add(new HelpQuestion((int) nextId(), category, title, content));
    }

    /** The help categories in the order their first question was added. */
    List<String> helpCategoryNames() {
        List<String> names = new ArrayList<>();
        for (HelpQuestion q : helpQuestions) {
            if (!names.contains(q.category)) {
                names.add(q.category);
            }
        }
        return names;
    }

    /**
     * The help question whose title and answer share the most words with the text (a title word
     * counts twice; words of two letters or fewer and question words are ignored), or null when
     * none shares a word.
     */
    HelpQuestion bestHelpMatch(String text) {
        java.util.Set<String> asked = helpWords(text);
        HelpQuestion best = null;
        int bestScore = 0;
        for (HelpQuestion q : helpQuestions) {
            java.util.Set<String> title = helpWords(q.title), content = helpWords(q.content);
            int score = 0;
            for (String w : asked) {
                score += (title.contains(w) ? 2 : 0) + (content.contains(w) ? 1 : 0);
            }
            if (score > bestScore) {
                best = q;
                bestScore = score;
            }
        }
        return best;
    }

    private static final java.util.Set<String> HELP_STOP_WORDS = java.util.Set.of(
            "how", "what", "why", "when", "where", "who", "which", "the", "and", "can", "does", "did",
            "has", "have", "not", "you", "your", "for", "with", "this", "that", "are", "was", "its");

    private static java.util.Set<String> helpWords(String text) {
        java.util.Set<String> words = new java.util.HashSet<>();
        for (String w : text.toLowerCase(java.util.Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (w.length() > 2 && !HELP_STOP_WORDS.contains(w)) {
                words.add(w);
            }
        }
        return words;
    }

    /** Adds the coin's project with its uses ("use:percent", adding up to 100); each use unlocks its share of SUPPLY in four equal parts, every 90 days from the start. */
    void addProject(String coin, Project p, String... uses) {
        for (String use : uses) {
            String[] typeAndPercent = use.split(":");
            p.usage.put(typeAndPercent[0], typeAndPercent[1]);
            BigDecimal part = SUPPLY.multiply(new BigDecimal(typeAndPercent[1])).divide(BigDecimal.valueOf(400), 0, RoundingMode.DOWN);
            for (int quarter = 0; quarter < 4; quarter++) {
                p.unlocks.add(new Object[]{startedAt / 1000 + quarter * 90 * 86400L, part, typeAndPercent[0]});
            }
        }
        projects.put(coin, p);
    }

    void addArticle(String title, String summary, String source, String... coins) {
        articles.add(new Article(nextId(), System.currentTimeMillis() - (3 - articles.size()) * 3600_000L,
                title, summary, source, List.of(coins)));
    }

    User addUser(String email, String password) {
        User u = new User(String.valueOf(nextId()), email, password);
        usersByEmail.put(email.toLowerCase(), u);
        return u;
    }

    void addAd(User merchant, String type, String base, String quote, String price, String min, String max, String stock) {
        Ad ad = new Ad();
        ad.id = "ad" + nextId();
        ad.merchantId = merchant.id;
        ad.nickname = merchant.name;
        ad.advType = type;
        ad.base = base;
        ad.quote = quote;
        ad.price = price;
        ad.min = min;
        ad.max = max;
        ad.stock = new BigDecimal(stock);
        ad.payChannels = new ArrayList<>(List.of("bank_transfer"));
        ad.updated = System.currentTimeMillis();
        if ("sell".equals(type)) {
            // A sell ad holds its stock in the merchant's spot account.
            move(merchant, SPOT, base, ad.stock, true);
        }
        ads.add(ad);
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    /** Sends a six-digit code to the address (an email or a mobile number) and returns it. */
    String mail(String address) {
        String code = String.format("%06d", random.nextInt(1000000));
        mailbox.computeIfAbsent(address, k -> new ArrayList<>()).add(code);
        return code;
    }

    /** A C-box code of eight letters and digits that no box holds yet. */
    String boxCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        while (b.length() < 8) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        String code = b.toString();
        return cboxes.values().stream().anyMatch(x -> x.code.equals(code)) ? boxCode() : code;
    }

    /** A new authenticator key: 16 base32 characters (80 random bits). */
    String totpKey() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder b = new StringBuilder();
        while (b.length() < 16) {
            b.append(alphabet.charAt(random.nextInt(32)));
        }
        return b.toString();
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The demo money a demo-trading account starts with, and the most it may hold of it. */
    static final BigDecimal DEMO_FUNDS = new BigDecimal("50000"), DEMO_MAX = new BigDecimal("500000");

    /**
     * The user's demo-trading account: a user of its own (own id, so its own perpetual balance,
     * positions and orders apart from the real ones), opened with DEMO_FUNDS USDT on first use.
     */
    User demo(User u) {
        return demoAccounts.computeIfAbsent(u.id, k -> {
            User d = new User(String.valueOf(nextId()), u.email, null);
            d.loggedIn = true;
            credit(d, PERPETUAL, "USDT", plain(DEMO_FUNDS));
            return d;
        });
    }

    /** The perpetual trial bonus each user is given once, the markets it may trade and its leverage. */
    static final BigDecimal TRIAL_FUNDS = new BigDecimal("100");
    static final List<String> TRIAL_MARKETS = List.of("BTCUSDT", "ETHUSDT");
    static final int TRIAL_MAX_LEVERAGE = 20, TRIAL_DEFAULT_LEVERAGE = 3;

    /**
     * A user's perpetual trial: a reward of TRIAL_FUNDS USDT, traded on an account of its own (own
     * positions and balance). It waits unused (PENDING) until its first order takes it up (USING),
     * and ends (FINISHED) when the last trial position is closed; an unused one lapses (EXPIRED)
     * after a week. Each user gets one only: an ended trial is not given again.
     */
    static final class Trial {
        long rewardId;
        User account;
        String status = "PENDING";
        long created, expires, finished;
    }

    /** Each user's perpetual trial by the user's id (see {@link #trial}). */
    final Map<String, Trial> trials = new HashMap<>();

    Trial trial(User u) {
        Trial t = trials.computeIfAbsent(u.id, k -> {
            Trial n = new Trial();
            n.rewardId = nextId();
            n.account = new User(String.valueOf(nextId()), u.email, null);
            n.account.loggedIn = true;
            credit(n.account, PERPETUAL, "USDT", plain(TRIAL_FUNDS));
            n.created = System.currentTimeMillis() / 1000;
            n.expires = n.created + 7 * 86400;
            return n;
        });
        if (t.status.equals("PENDING") && System.currentTimeMillis() / 1000 >= t.expires) {
            t.status = "EXPIRED";
        }
        return t;
    }

    // ---- third-party buy and sell: the fiat rates, the partners and each user's orders with them ----

    /** The fiats, each with the rate that GET /res/market/fiat/prices serves: the USD value of one unit (the app divides USD values by it). */
    final Map<String, BigDecimal> fiatRates = new LinkedHashMap<>();

    /** A third-party partner of one side (BUY or SELL): what it takes, its spread on the market price, its order limits in USD. */
    static final class FiatPartner {
        final String name, side;
        final List<String> assets, fiats, payments;
        final BigDecimal spread, min, max;

        FiatPartner(String name, String side, List<String> assets, List<String> fiats, List<String> payments, String spread, String min, String max) {
            this.name = name;
            this.side = side;
            this.assets = assets;
            this.fiats = fiats;
            this.payments = payments;
            this.spread = new BigDecimal(spread);
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
        }
    }

    final List<FiatPartner> fiatPartners = new ArrayList<>();
    /** Each user's orders with the partners by user id (order_type, status, asset, coin_amount, fiat_currency, ...), oldest first. */
    final Map<String, List<Record>> fiatOrders = new HashMap<>();

    {
        fiatRates.put("USD", BigDecimal.ONE);
        fiatRates.put("EUR", new BigDecimal("1.087"));
        fiatRates.put("GBP", new BigDecimal("1.266"));
        fiatRates.put("JPY", new BigDecimal("0.006734"));
        List<String> coins = List.of("BTC", "ETH", "USDT");
        fiatPartners.add(new FiatPartner("Northpay", "BUY", coins, List.of("USD", "EUR", "GBP"), List.of("Card", "Bank transfer"), "0.015", "20", "20000"));
        fiatPartners.add(new FiatPartner("Cardlane", "BUY", List.of("BTC", "ETH"), List.of("USD", "EUR"), List.of("Card"), "0.025", "10", "5000"));
        fiatPartners.add(new FiatPartner("Bankbridge", "BUY", coins, List.of("USD", "GBP", "JPY"), List.of("Bank transfer"), "0.008", "100", "50000"));
        fiatPartners.add(new FiatPartner("Northpay", "SELL", coins, List.of("USD", "EUR", "GBP"), List.of("Bank transfer"), "0.015", "20", "20000"));
        fiatPartners.add(new FiatPartner("Bankbridge", "SELL", List.of("BTC", "USDT"), List.of("USD", "JPY"), List.of("Bank transfer"), "0.01", "100", "50000"));
    }

    /** A partner's price of one asset in the fiat: the market's USD price in that fiat, plus its spread on a buy, less it on a sell. */
    BigDecimal fiatPrice(FiatPartner p, String asset, String fiat) {
        BigDecimal spread = "BUY".equals(p.side) ? BigDecimal.ONE.add(p.spread) : BigDecimal.ONE.subtract(p.spread);
        return usd(asset).multiply(spread).divide(fiatRates.get(fiat), 2, RoundingMode.HALF_UP);
    }

    /** The user's orders with the partners; the demo user starts with three, as it starts with balances. */
    List<Record> fiatOrders(User u) {
        return fiatOrders.computeIfAbsent(u.id, k -> {
            List<Record> l = new ArrayList<>();
            if (u.email.equals(QuareNiaStubServer.DEMO_EMAIL)) {
                long day = 86_400_000L, now = System.currentTimeMillis();
                l.add(fiatOrder(now - 9 * day, "Northpay", "BUY", "approved", "BTC", "0.01", "USD"));
                l.add(fiatOrder(now - 4 * day, "Bankbridge", "SELL", "declined", "USDT", "500", "USD"));
                l.add(fiatOrder(now - day, "Cardlane", "BUY", "pending", "ETH", "0.2", "EUR"));
            }
            return l;
        });
    }

    private Record fiatOrder(long time, String partner, String side, String status, String asset, String amount, String fiat) {
        FiatPartner p = fiatPartners.stream().filter(x -> x.name.equals(partner) && x.side.equals(side)).findFirst().orElseThrow();
        BigDecimal price = fiatPrice(p, asset, fiat), coins = new BigDecimal(amount);
        Record o = new Record(nextId(), time);
        o.f.put("order_type", side);
        o.f.put("status", status);
        o.f.put("asset", asset);
        o.f.put("coin_amount", amount);
        o.f.put("fiat_currency", fiat);
        o.f.put("price", plain(price));
        o.f.put("fiat_total_amount", plain(price.multiply(coins).setScale(2, RoundingMode.HALF_UP)));
        o.f.put("third_party", partner);
        o.f.put("created_at", String.valueOf(time / 1000));
        return o;
    }

    User userById(String id) {
        for (User u : usersByEmail.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The account of the id: a user's own, a user's demo account or a perpetual trial's. */
    User accountById(String id) {
        User u = userById(id);
        for (User d : demoAccounts.values()) {
            u = u == null && d.id.equals(id) ? d : u;
        }
        for (Trial t : trials.values()) {
            u = u == null && t.account.id.equals(id) ? t.account : u;
        }
        return u;
    }

    // ---- balances ----

    Bal bal(User u, String account, String asset) {
        return u.accounts.computeIfAbsent(account, k -> new LinkedHashMap<>()).computeIfAbsent(asset, k -> new Bal());
    }

    void credit(User u, String account, String asset, String amount) {
        Bal b = bal(u, account, asset);
        b.available = b.available.add(new BigDecimal(amount));
    }

    /** Moves amount between available and frozen; freeze=false releases. Fails when short. */
    void move(User u, String account, String asset, BigDecimal amount, boolean freeze) {
        Bal b = bal(u, account, asset);
        if (freeze) {
            need(b.available.compareTo(amount) >= 0, 107, "Insufficient balance");
            b.available = b.available.subtract(amount);
            b.frozen = b.frozen.add(amount);
        } else {
            b.frozen = b.frozen.subtract(amount).max(BigDecimal.ZERO);
            b.available = b.available.add(amount);
        }
    }

    void debit(User u, String account, String asset, BigDecimal amount) {
        Bal b = bal(u, account, asset);
        need(amount.signum() > 0, 2, "Amount must be positive");
        need(b.available.compareTo(amount) >= 0, 107, "Insufficient balance");
        b.available = b.available.subtract(amount);
    }

    void add(User u, String account, String asset, BigDecimal amount) {
        Bal b = bal(u, account, asset);
        b.available = b.available.add(amount);
    }

    /** Debits the amount and logs the change under the business (logBalance). */
    void debit(User u, String account, String asset, BigDecimal amount, String business) {
        debit(u, account, asset, amount);
        logBalance(u, account, asset, business, amount.negate());
    }

    /** Adds the amount and logs the change under the business (logBalance). */
    void add(User u, String account, String asset, BigDecimal amount, String business) {
        add(u, account, asset, amount);
        logBalance(u, account, asset, business, amount);
    }

    // ---- prices ----

    /** USD value of one unit of asset, from the markets' current prices. */
    BigDecimal usd(String asset) {
        if (asset.startsWith("USD")) {
            Market m = markets.get(asset + "USDT");
            return asset.equals("USDT") || m == null ? BigDecimal.ONE : m.price;
        }
        Market m = markets.get(asset + "USDT");
        if (m != null) {
            return m.price;
        }
        for (Market x : markets.values()) {
            if (x.base.equals(asset)) {
                return x.price.multiply(usd(x.quote));
            }
        }
        return BigDecimal.ZERO;
    }

    /** One periodic move: each price walks at most 0.3 % and stays within 20 % of its opening. */
    void tick() {
        for (Market m : markets.values()) {
            double step = (random.nextDouble() - 0.5) * 0.006;
            BigDecimal next = m.price.multiply(BigDecimal.valueOf(1 + step)).setScale(m.pricePlaces, RoundingMode.HALF_UP);
            BigDecimal lo = m.open.multiply(new BigDecimal("0.8")), hi = m.open.multiply(new BigDecimal("1.2"));
            next = next.max(lo).min(hi);
            if (next.signum() <= 0) {
                continue;
            }
            m.price = next;
            m.high = m.high.max(next);
            m.low = m.low.min(next);
            BigDecimal vol = BigDecimal.valueOf(random.nextDouble()).multiply(BigDecimal.TEN.pow(Math.max(0, 4 - m.amountPlaces)))
                    .setScale(m.amountPlaces, RoundingMode.DOWN);
            m.volume = m.volume.add(vol);
            m.deal = m.deal.add(vol.multiply(next));
        }
        for (Token t : tokens.values()) {
            double step = (random.nextDouble() - 0.5) * 0.006;
            BigDecimal next = t.price.multiply(BigDecimal.valueOf(1 + step)).setScale(t.price.scale(), RoundingMode.HALF_UP);
            next = next.max(t.open.multiply(new BigDecimal("0.8"))).min(t.open.multiply(new BigDecimal("1.2")));
            if (next.signum() <= 0) {
                continue;
            }
            t.price = next;
            t.high = t.high.max(next);
            t.low = t.low.min(next);
            // Traded volume in USD: a few thousand a tick, so the tokens' 24h amounts differ.
            t.amount24h = t.amount24h.add(BigDecimal.valueOf(random.nextInt(5000) + 1000));
        }
    }

    /** Candle close at time t (seconds) for market m: a smooth curve that ends at the current price. */
    BigDecimal priceAt(Market m, long t) {
        long now = System.currentTimeMillis() / 1000;
        if (t >= now) {
            return m.price;
        }
        double age = now - t;
        double wave = 0.03 * Math.sin(t / 7200.0 + m.name.length()) + 0.01 * Math.sin(t / 900.0);
        double fade = Math.min(1.0, age / 3600.0);
        return m.price.multiply(BigDecimal.valueOf(1 + wave * fade)).setScale(m.pricePlaces, RoundingMode.HALF_UP);
    }

    static void need(boolean ok, int code, String message) {
        if (!ok) {
            throw new StubError(code, message);
        }
    }

    static BigDecimal dec(String s, String what) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw new StubError(2, "Invalid " + what);
        }
    }

    static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    static final class StubError extends RuntimeException {
        final int code;
        /** What the failure carries for the app (the login's second step), or null. */
        final com.google.gson.JsonElement data;

        StubError(int code, String message) {
            this(code, message, null);
        }

        StubError(int code, String message, com.google.gson.JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }
}
