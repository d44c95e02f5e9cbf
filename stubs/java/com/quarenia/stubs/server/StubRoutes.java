/*
 * Route table of the local stand-in server (QuareNiaStubServer): one line per REST endpoint of
 * the app's API that a job calls, each a small handler computing its answer from StubState and
 * the request. JSON is built with Gson trees in the field names the app's model classes parse.
 */
package com.quarenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.quarenia.stubs.server.QuareNiaStubServer.Req;
import com.quarenia.stubs.server.StubState.Market;
import com.quarenia.stubs.server.StubState.User;

import static com.quarenia.stubs.server.StubState.dec;
import static com.quarenia.stubs.server.StubState.need;
import static com.quarenia.stubs.server.StubState.plain;

final class StubRoutes {

    private final QuareNiaStubServer server;
    private final StubState s;

    private StubRoutes(QuareNiaStubServer server) {
        this.server = server;
        this.s = server.state;
    }

    static void register(QuareNiaStubServer server) {
        server.table = new StubRoutes(server);
        server.table.all();
    }

    private void all() {
        QuareNiaStubServer v = server;
        copyTrading(v);
        accountExtras(v);
        strategies(v);
        comments(v);
        assetsEarnExtras(v);
        marketsExtras(v);
        restExtras(v);
        p2pExtras(v);
        fiatPartnersAndAssetDetail(v);
        balanceHistory(v);
        perpetualScaledOrders(v);
        // ---- app start: hosts, version, maintenance, user, settings, banners, announcements ----
        v.route("GET", "/domain", r -> hostConfig());
        v.route("GET", "/res/system/app/version", this::appVersion);
        v.route("GET", "/res/system/time", r -> obj("server_time", System.currentTimeMillis() / 1000, "time", System.currentTimeMillis()));
        v.route("GET", "/res/system/ip/country", r -> obj("country_code", "US", "country_name", "United States", "country", "US",
                "region", "", "is_forbidden", false, "is_reminded_only", false, "is_kyc_required", false, "forbidden_list", new JsonArray()));
        v.route("GET", "/res/maintain/temp", r -> {
            JsonArray a = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            s.maintenance.forEach((m, end) -> {
                if (end > now) {
                    a.add(obj("id", maintenanceId(m), "scope", m.equals("ALL") ? arr("SPOT", "PERPETUAL") : arr("SPOT"),
                            "started_at", s.maintenanceStarts.get(m), "ended_at", end, "jump_url", server.httpHost() + "/maintenance/" + maintenanceId(m)));
                }
            });
            return a;
        });
        v.route("GET", "/res/maintain/temp/{maintenance_id}", r -> {
            JsonObject notice = maintenanceDetail(r.need("maintenance_id"));
            need(notice != null, 2, "No such maintenance");
            return notice;
        });
        v.route("GET", "/maintenance/{maintenance_id}", r -> {
            JsonObject notice = maintenanceDetail(r.need("maintenance_id"));
            need(notice != null, 2, "No such maintenance");
            return new QuareNiaStubServer.Page(notice.get("title").getAsString(), notice.get("content").getAsString());
        });
        v.route("GET", "/res/maintain/market", r -> maintainMarkets());
        // Deposit and withdrawal notices of a coin's chain: the stand-in keeps every coin's deposits and withdrawals open, so none.
        v.route("GET", "/res/maintain/deposit/popup-windows", r -> new JsonArray());
        v.route("GET", "/res/maintain/withdrawal/popup-windows", r -> new JsonArray());
        v.route("GET", "/res/operation/asset-maintain", r -> obj("data", new JsonArray()));
        v.route("GET", "/res/app/setting", r -> obj("theme", "default", "start_page", null, "version", 1));
        v.route("GET", "/res/app/setting/start-page", r -> null);
        v.route("GET", "/res/operation/tip-bars", r -> new JsonArray());
        v.route("GET", "/res/operation/notification-bars", r -> notifications());
        // ---- app extras the stand-in runs none of: launch publicity, seasonal themes, video tutorials ----
        v.route("GET", "/res/app/setting/app-activate-publicity", r -> new JsonArray());
        v.route("GET", "/res/operation/theme", r -> obj());
        v.route("GET", "/res/tutorial/video-with-subtitle", r -> obj());
        v.route("GET", "/res/activity/popup-windows", r -> new JsonArray());
        v.route("GET", "/res/activity/list", r -> obj("deposit_activity", depositActivities()));
        v.route("GET", "/res/activity/deposit/rank/{id}", this::depositRanking);
        // The user's airdrop and trade-board records: the stand-in runs no airdrops or trade boards, so none.
        v.route("GET", "/res/activity/airdrop/records", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/activity/trade-rank/records", r -> page(r, new ArrayList<>()));
        // ---- trade boards: the stand-in runs none, so every list of them (by page, by ids, online by category) is empty ----
        v.route("GET", "/res/activity/trade-rank/list", r -> {
            JsonObject page = page(r, new ArrayList<>());
            page.addProperty("total_page", 0);
            return page;
        });
        // Tutorials: the paths asked that have a trading guide, and a guide's steps.
        v.route("GET", "/res/user-education/check", r -> {
            JsonArray a = new JsonArray();
            for (String p : String.valueOf(r.str("paths")).split(",")) {
                if (s.tradeGuides.containsKey(p)) {
                    a.add(p);
                }
            }
            return obj("paths", a);
        });
        v.route("GET", "/res/user-education/{path}", r -> {
            List<String[]> steps = s.tradeGuides.get(r.need("path"));
            need(steps != null, 2, "No guide for " + r.need("path"));
            JsonArray a = new JsonArray();
            steps.forEach(step -> a.add(obj("title", step[0], "desc", step[1])));
            return obj("op_instruction", obj("contents", a));
        });
        // The perpetual profit ranking: every user with a perpetual account, by the profit realised on
        // positions closed in the period; a user who hides the name is shown masked.
        v.route("GET", "/res/activity/perpetual-profit-real/rank", this::profitRanking);
        v.route("GET", "/res/activity/perpetual-profit-real/anonymous", r -> obj("anonymous", anonymousRank.contains(r.user().id)));
        v.route("POST", "/res/activity/perpetual-profit-real/anonymous", r -> {
            String id = r.user().id;
            if (!anonymousRank.remove(id)) {
                anonymousRank.add(id);
            }
            return obj("anonymous", anonymousRank.contains(id));
        });
        v.route("GET", "/res/reward-center/banner", r -> new JsonArray());
        // ---- reward centre: the newbie hub's tasks of a user who signed up here, with progress from the user's spot USDT and spot trades ----
        v.route("GET", "/res/reward-center/newbie-hub/tasks", r -> {
            JsonArray items = newbieTasks(r.userOrNull());
            return obj("promotion_amount", "20", "items", items, "count", items.size(), "preview", false, "referrer_info", null);
        });
        // ---- reward centre: the cashback left, the USDT cashback of the newbie tasks finished (the stand-in takes none off fees) ----
        v.route("GET", "/res/reward-center/remain-cashback", r -> obj("remain_asset", "USDT", "remain_amount", plain(newbieCashback(r.user()))));
        v.route("GET", "/res/support/zendesk/articles", r -> announcements());
        v.route("GET", "/res/support/zendesk/categories", r -> arr(obj("id", 1, "name", "Announcements", "url", server.httpHost() + "/announcements",
                "sections", arr(obj("id", 1, "name", "New listings", "url", server.httpHost() + "/announcements/sections/1")))));
        v.route("GET", "/res/support/zendesk/category/{category_id}/articles", r -> page(r, listOf(announcements())));
        v.route("GET", "/res/information/article", r -> articlePage(r));
        v.route("GET", "/res/information/article/latest", r -> latestArticleCount(r));
        // The quick news feed carries the stand-in's articles too, in the same page shape.
        v.route("GET", "/res/information/news", r -> articlePage(r));
        v.route("GET", "/res/information/news/latest", r -> latestArticleCount(r));
        // ---- news views and languages: each article's view count; the articles are written in English, as news and articles both ----
        v.route("POST", "/res/information/news/view", this::countViews);
        // The home article list reports its views to the same count.
        v.route("POST", "/res/information/article/view", this::countViews);
        v.route("GET", "/res/information/support", r -> s.articles.isEmpty() ? new JsonArray()
                : arr(obj("language", "en_US", "types", arr("news", "article"))));
        // ---- a coin's feed: the articles naming the coin, newest first, and how many are newer than the app's ----
        v.route("GET", "/res/information/coin/{COIN}/latest", r -> {
            long seen = parseLong(r.str("latest_id"), 0);
            return obj("latest_count", s.articles.stream().filter(a -> a.id > seen && a.coins.contains(r.need("COIN"))).count());
        });
        v.route("GET", "/res/information/coin/{COIN}", r -> {
            int limit = Math.max(1, r.num("limit", 20));
            List<StubState.Article> older = articlesBefore(r.str("last_id"), a -> a.coins.contains(r.need("COIN")));
            JsonArray items = new JsonArray();
            for (StubState.Article a : older.subList(0, Math.min(limit, older.size()))) {
                JsonArray coins = new JsonArray();
                a.coins.forEach(c -> coins.add(obj("coin", c)));
                items.add(obj("id", String.valueOf(a.id), "title", a.title, "created_at", a.created / 1000, "abstract", a.summary,
                        "source_type", "NEWS", "source_name", a.source, "twitter_info", null, "coins", coins, "image_url", "",
                        "original_url", "", "only_original_url", false, "seo_url", slug(a.title)));
            }
            return obj("items", items, "total", articlesBefore(null, a -> a.coins.contains(r.need("COIN"))).size(), "hasNext", older.size() > limit);
        });
        // ---- home, assets and support extras: insight and blog (the articles above), shortcuts, PnL, user, tokens, dual invest ----
        v.route("GET", "/res/insight/{article_type}", this::insightPage);
        // ---- academy: the stand-in holds no academy articles, so the home academy tab has no categories ----
        v.route("GET", "/res/academy/homepage", r -> obj("categories", new JsonArray()));
        v.route("GET", "/res/blog/category-list", r -> obj("items", blogCategories()));
        v.route("GET", "/res/blog/list", this::blogPage);
        v.route("GET", "/res/app/setting/new-entrances", r -> entrances());
        // The user's own shortcut order (ids, the lead shortcut left out); empty until the user saves one.
        v.route("GET", "/res/app/setting/new-entrances/sort", r -> entranceSorts.getOrDefault(r.user().id, List.of()));
        v.route("POST", "/res/app/setting/new-entrances/sort", r -> {
            List<Long> ids = new ArrayList<>();
            r.body.getAsJsonArray("selected_ids").forEach(e -> ids.add(e.getAsLong()));
            need(ids.stream().allMatch(id -> ENTRANCES.stream().anyMatch(e -> e[0].equals(String.valueOf(id)))), 2, "Unknown entrance");
            entranceSorts.put(r.user().id, ids);
            return null;
        });
        // ---- global search: the shortcuts as functions, the earn products and the help and announcement texts matching the query ----
        v.route("GET", "/res/global-search/related-functions", r -> {
            JsonArray a = new JsonArray();
            ENTRANCES.forEach(e -> a.add(obj("name", e[3], "icon_light", "", "icon_dark", "", "link", "quarenia://app/" + e[2])));
            return a;
        });
        v.route("GET", "/res/global-search/investment", r -> {
            String q = r.str("q") == null ? "" : r.str("q").toUpperCase(java.util.Locale.ROOT);
            JsonArray a = new JsonArray();
            s.earnRates.forEach((asset, rate) -> {
                if (asset.contains(q)) {
                    a.add(obj("id", asset, "name", asset, "type", "FLEXIBLE", "type_name", "Flexible savings", "logo", "",
                            "desc", asset + " flexible savings", "sub_desc", "APY", "keyword", asset, "apy", plain(rate.movePointRight(2)), "link", ""));
                }
            });
            return obj("results", a);
        });
        v.route("GET", "/res/global-search/content", this::searchContent);
        v.route("GET", "/res/profit-loss/account/realtime", this::profitAndLoss);
        // Listings the state has announced and not yet opened (none by default).
        v.route("GET", "/res/quotes/new/soon/assets", r -> {
            List<JsonElement> rows = new ArrayList<>();
            s.upcoming.forEach((code, l) -> rows.add(obj("code", code, "full_name", l[0], "online_time", Long.parseLong(l[1]), "description", l[2])));
            return page(r, rows);
        });
        // ---- recent listings: every asset came online when the stand-in started; all_change_rate is the change since then ----
        v.route("GET", "/res/quotes/new/recent/assets", r -> {
            JsonObject page = coinQuotes(r);
            page.getAsJsonArray("data").forEach(e -> {
                JsonObject o = e.getAsJsonObject();
                String a = o.get("asset").getAsString();
                BigDecimal then = usdAt(a, s.startedAt / 1000);
                o.addProperty("code", a);
                o.addProperty("full_name", a);
                o.addProperty("rank", o.get("circulation_usd_rank").getAsInt());
                o.addProperty("all_change_rate", plain(then.signum() == 0 ? BigDecimal.ZERO : s.usd(a).subtract(then).divide(then, 8, RoundingMode.HALF_UP)));
                o.add("tags", new JsonArray());
            });
            return page;
        });
        // The stand-in runs no seasonal falling animation on the home page, so none is named.
        v.route("GET", "/res/operation/dynamic-falling", r -> obj("dynamic_falling_dark", null, "dynamic_falling_light", null));
        v.route("GET", "/res/user", r -> userJson(r.user(), r.token));
        v.route("GET", "/res/support/zendesk/user-token", r -> obj("token", zendeskJwt(r.user())));
        v.route("GET", "/res/dual_investment/balance", r -> dualInvestBalance(r.user()));
        // The dual-investment products by base asset, with the yields of each market and type.
        v.route("GET", "/res/dual_investment/base", r -> dualBases());
        v.route("GET", "/res/dual_investment/order", r -> {
            dualSettle(r.user());
            return page(r, filterRecs(recs(dualOrders, r.user()), r));
        });
        v.route("GET", "/res/dual_investment/order/{order_id}", r -> {
            for (StubState.Record o : recs(dualOrders, r.user())) {
                if (String.valueOf(o.f.get("order_id")).equals(r.need("order_id"))) {
                    return recordJson(o);
                }
            }
            throw new StubState.StubError(2, "No such order");
        });
        // ---- web pages: the feed's detail pages that the app's content web views open ----
        v.route("GET", "/mobile/feed/news/{id}", this::articleWebPage);
        v.route("GET", "/mobile/feed/article/{id}", this::articleWebPage);
        v.route("GET", "/res/support/self_service/category", r -> helpCategories());
        v.route("GET", "/res/support/self_service/method", r -> {
            JsonArray a = new JsonArray();
            s.selfServiceTools.forEach((title, path) -> a.add(obj("title", title, "light_logo", "", "dark_logo", "",
                    "web_url", server.httpHost() + path, "app_url", "")));
            return a;
        });
        v.route("GET", "/res/support/self_service/question/{id}", r -> {
            for (StubState.HelpQuestion q : s.helpQuestions) {
                if (String.valueOf(q.id).equals(r.need("id"))) {
                    return obj("title", q.title, "content", q.content, "help_url_1", null, "help_title_1", null,
                            "help_url_2", null, "help_title_2", null, "self_service_url", null);
                }
            }
            throw new StubState.StubError(2, "No such question");
        });
        // The support chat's greeting names the help categories that the bot answers from.
        v.route("GET", "/res/support/welcome-message", r -> obj("message",
                "Hello, I am the support assistant. Ask me a question about: " + String.join(", ", s.helpCategoryNames()) + "."));
        v.route("GET", "/res/system/market", r -> recommendMarkets(r));
        // The user's second factors; logged out (a login password reset), the user whose email code token is sent.
        v.route("GET", "/res/user/info", r -> {
            User u = r.str("email_code_token") == null ? r.user() : resetUser(r.str("email_code_token"), r.need("email"));
            return obj("country_code", u.mobile.isEmpty() ? "" : "1", "mobile", u.mobile, "origin_mobile", u.mobile,
                    "has_totp_auth", u.totpKey != null, "has_webauthn", false, "protect_type", u.mobile.isEmpty() ? "" : "mobile");
        });
        // The chat identity: a logged-in user (Authorization is the session token) chats as
        // "im" + the user's id; anyone else sends the device id and gets a guest id kept for it.
        v.route("GET", "/res/user/im-user-info", r -> {
            User u = r.userOrNull();
            String appType = r.headers.get("X-APP-TYPE");
            if (u != null) {
                return obj("im_user_id", imUserId(u), "is_anonymous", false, "app_type", appType,
                        "user_info", obj("user_id", Long.parseLong(u.id), "nickname", u.name, "account_name", u.name,
                                "avatar", "", "email", u.email, "created_at", s.startedAt / 1000));
            }
            need(r.token != null, 2, "Missing device id");
            String guest = s.imGuests.computeIfAbsent(r.token, d -> "guest" + s.nextId());
            return obj("im_user_id", guest, "is_anonymous", true, "app_type", appType, "user_info", null);
        });
        // ---- key account: the user's key-account info and the chat group with the manager ----
        v.route("GET", "/res/ka/user-info", r -> kaUserInfo(r.user()));
        v.route("PATCH", "/res/ka/user-info", r -> {
            r.user().kaNoticeRead = true;
            return null;
        });
        v.route("GET", "/res/ka/im-group-info", r -> {
            User ka = kaGroupOwner(r.user(), r.need("im_group_id"));
            return obj("members", arr(kaMember(ka), kaMember(ka.kaManager)));
        });
        // The message the group's manager pinned, if any.
        v.route("GET", "/res/ka/im-group-top", r -> {
            User ka = kaGroupOwner(r.user(), r.need("im_group_id"));
            JsonArray top = new JsonArray();
            s.imConvos.getOrDefault("sg_" + ka.id, List.of()).stream().filter(m -> Long.valueOf(m.seq).equals(s.kaGroupTops.get(ka.id)))
                    .forEach(m -> top.add(imMsg(m)));
            return obj("im_group_id", ka.id, "top_msgs", top);
        });
        v.route("PUT", "/res/user", r -> {
            User u = r.user();
            if (r.str("account_name", "name") != null) {
                u.name = r.str("account_name", "name");
            }
            return obj("account_name", u.name);
        });
        v.route("GET", "/res/user/profile", r -> profile(r.user()));
        // ---- VIP: the level from the USD value of everything the user holds (VIP 1 from 10,000, then 100k, 500k, 1M, 5M) ----
        v.route("GET", "/res/vip/info", r -> obj("level", vipLevel(r.user()), "timestamp", System.currentTimeMillis() / 1000));
        // The users' identity checks: the demo users have passed basic KYC; a user who has not keeps what they submitted.
        v.route("GET", "/res/kyc/status", r -> {
            User u = r.user();
            Map<String, String> info = u.kycBasicInfo;
            return obj("kyc_status", u.kycStatus, "kyc_name", u.kycStatus.equals("pass") ? u.name : info.getOrDefault("name", ""),
                    "kyc_type", "individual", "kyc_id_type", info.getOrDefault("id_type", ""), "kyc_number", info.getOrDefault("id_number", ""),
                    "kyc_country_name", kycCountryName(info.getOrDefault("country", "US")), "kyc_nationality", info.getOrDefault("nationality", "US"));
        });
        // ---- identity check (KYC): daily attempts, the countries and documents served, the basic information ----
        v.route("GET", "/res/kyc/opportunity", r -> obj("has_kyc_opportunity", r.user().kycSubmissions < KYC_ATTEMPTS_PER_DAY));
        v.route("GET", "/res/kyc/supported", r -> {
            JsonArray a = new JsonArray();
            for (String[] c : KYC_COUNTRIES) {
                a.add(obj("country_code", c[0], "country_name", c[1], "kyc", obj("country_supported", true, "nationality_supported", true,
                        "is_two_step_verification_required", false, "id_types", arr(
                                obj("service_type", "SUMSUB", "id_type", "ID_CARD", "support_doc", true, "support_non_doc", false, "back_side", true),
                                obj("service_type", "SUMSUB", "id_type", "PASSPORT", "support_doc", true, "support_non_doc", false, "back_side", false))),
                        "kyc_pro", obj("supported", false, "service_type", "MANUAL_AUDIT")));
            }
            return a;
        });
        v.route("POST", "/res/kyc/basic-info", r -> {
            User u = r.user();
            need(u.kycStatus.equals("no") || u.kycStatus.equals("fail"), 2, "Your identity verification has already been submitted");
            need(u.kycSubmissions < KYC_ATTEMPTS_PER_DAY, 2, "No verification attempts left today");
            need(kycCountryName(r.need("country")) != null, 2, "Country not supported");
            need(r.need("id_type").equals("ID_CARD") || r.need("id_type").equals("PASSPORT"), 2, "Document type not supported");
            u.kycBasicInfo.clear();
            for (String k : new String[]{"name", "id_number", "id_type", "country", "gender", "date_of_birth", "nationality"}) {
                u.kycBasicInfo.put(k, k.equals("nationality") ? r.str(k) : r.need(k));
            }
            u.kycSubmissions++;
            return null;
        });
        // ---- identity check (KYC): the document and face photos, kept per user by file id, and the documents sent for review ----
        v.route("POST", "/res/kyc/image/upload", r -> {
            User u = r.user();
            JsonElement image = r.body.get("image");
            need(image != null && image.isJsonObject(), 2, "Missing parameter image");
            byte[] bytes = image.getAsJsonObject().get("content").getAsString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            need(bytes.length > 0, 2, "The file is empty");
            long id = s.nextId();
            u.kycFiles.put(id, Map.entry(image.getAsJsonObject().get("file_name").getAsString(), bytes));
            return obj("file_id", String.valueOf(id), "file_url", server.httpHost() + "/res/kyc/image/" + id);
        });
        v.route("GET", "/res/kyc/image/{id}", r -> {
            Map.Entry<String, byte[]> file = null;
            for (User u : s.usersByEmail.values()) {
                file = file != null ? file : u.kycFiles.get(Long.parseLong(r.need("id")));
            }
            need(file != null, 2, "File not found");
            return file.getValue();
        });
        v.route("POST", "/res/kyc/verification", r -> {
            User u = r.user();
            need(u.kycStatus.equals("no") || u.kycStatus.equals("fail"), 2, "Your identity verification has already been submitted");
            need(!u.kycBasicInfo.isEmpty(), 2, "Submit the basic information first");
            need(kycCountryName(r.need("country")) != null, 2, "Country not supported");
            u.kycDocuments.clear();
            for (String k : new String[]{"frontside_image_file", "backside_image_file", "face_image_file"}) {
                String id = k.startsWith("back") && !r.need("id_type").equals("ID_CARD") ? r.str(k) : r.need(k);
                need(id == null || u.kycFiles.containsKey(Long.parseLong(id)), 2, "File not uploaded: " + id);
                if (id != null) {
                    u.kycDocuments.put(k, u.kycFiles.get(Long.parseLong(id)).getKey());
                }
            }
            for (String k : new String[]{"name", "id_number", "id_type", "country", "gender", "date_of_birth", "nationality"}) {
                u.kycBasicInfo.put(k, k.equals("nationality") ? r.str(k) : r.need(k));
            }
            u.kycStatus = "processing";
            return null;
        });
        // The advanced identity check as last submitted (POST /res/user/kyc-pro), with the URLs of its uploaded files.
        v.route("GET", "/res/user/kyc-pro", r -> {
            StubState.AccountSettings a = s.settings(r.user());
            JsonArray ids = new JsonArray(), urls = new JsonArray();
            for (Object key : (List<?>) a.kycPro.getOrDefault("files", List.of())) {
                ids.add(String.valueOf(key));
                urls.add(kycFileUrl(r.user(), String.valueOf(key)));
            }
            return obj("kyc_pro_status", a.kycProStatus, "country", r.user().kycBasicInfo.getOrDefault("country", "US"),
                    "address", a.kycPro.getOrDefault("address", ""), "rejection_reason", "",
                    "kyc_name", a.kycPro.getOrDefault("name", r.user().name), "address_file_ids", ids, "address_file_urls", urls);
        });
        v.route("GET", "/res/user/status", r -> obj("status", r.user().loggedIn ? "NORMAL" : "SIGNED_OUT"));
        // ---- message centre: the user's notices (a login notice for each login), newest first; a tap marks one viewed ----
        v.route("GET", "/res/message", r -> page(r, r.userOrNull() == null ? new ArrayList<>()
                : filterRecs(recs(messages, r.user()), r, "status", "channel", "display_type")));
        v.route("GET", "/res/message/count", r -> {
            long unread = r.userOrNull() == null ? 0 : recs(messages, r.user()).stream().filter(m -> "not_view".equals(m.f.get("status"))).count();
            return obj("total", unread, "count", unread);
        });
        v.route("GET", "/res/message/channels", r -> arr(obj("channel", "SECURITY", "channel_display", "Security")));
        v.route("POST", "/res/message/{message_id}", r -> {
            for (StubState.Record m : recs(messages, r.user())) {
                if (String.valueOf(m.id).equals(r.need("message_id"))) {
                    m.f.put("status", "viewed");
                    return null;
                }
            }
            throw new StubState.StubError(2, "No such message");
        });
        v.route("POST", "/res/app/push/report", r -> null);
        v.route("POST", "/res/app/push/report/logout", r -> null);
        // A tap on a push message: the message id and its push type are kept, in the order tapped.
        v.route("POST", "/res/app/push/submit/{push_message_id}", r -> {
            s.pushClicks.add(r.need("push_message_id") + " " + r.str("push_type"));
            return null;
        });
        v.route("POST", "/res/app/appsflyer", r -> null);
        v.route("PUT", "/res/app/event/report", r -> null);
        v.route("POST", "/res/analytics/{kind}", r -> null);
        v.route("GET", "/res/system/asset/circulation", r -> {
            JsonObject o = new JsonObject();
            s.assetPlaces.keySet().forEach(a -> o.addProperty(a, plain(CIRCULATION)));
            return o;
        });
        v.route("GET", "/res/quotes/tags/info", r -> new JsonArray());
        v.route("GET", "/res/quotes/tags/data", r -> new JsonArray());
        v.route("GET", "/res/wallet/assets/restricted", r -> new JsonArray());
        v.route("GET", "/res/wallet/broadcast", r -> new JsonArray());
        // ---- user guides: the agreements of the earn pages the user accepted (POST /res/user/guide), read back per page ----
        v.route("GET", "/res/user/user-agreement", r -> {
            User u = r.userOrNull();
            java.util.Set<String> seen = u == null ? java.util.Set.of() : u.guides;
            return obj("pre_market", seen.contains("pre_market USER_AGREEMENT"), "investment", seen.contains("investment USER_AGREEMENT"),
                    "fixed_investment", seen.contains("fixed_investment USER_AGREEMENT"), "staking", seen.contains("staking USER_AGREEMENT"),
                    "pledge", seen.contains("pledge USER_AGREEMENT"));
        });
        v.route("POST", "/res/user/guide", r -> {
            r.user().guides.add(r.need("page") + " " + r.need("type"));
            return null;
        });
        v.route("GET", "/res/user/account-info", r -> obj("account_info", obj("account_name", r.user().name, "avatar", ""),
                "default_avatar_list", new JsonArray()));
        v.route("GET", "/res/referral/basic", r -> obj("referral_code", "R" + r.user().id));
        v.route("GET", "/res/account/share-pop-window", r -> sharePopWindow(r.user()));
        // ---- referral: a user's code is "R" + id; a sign-up with it counts for its owner (friends, friends who traded, their spot volume) ----
        v.route("GET", "/res/referral/code", r -> {
            need(referralOwner(r.need("referral_code")) != null, 800, "Referral code does not exist");
            return null;
        });
        v.route("GET", "/res/referral/info", r -> {
            User u = r.user();
            int friends = 0, traders = 0;
            BigDecimal volume = BigDecimal.ZERO;
            for (User f : s.usersByEmail.values()) {
                if (u.id.equals(referrers.get(f.id))) {
                    friends++;
                    BigDecimal traded = BigDecimal.ZERO;
                    for (StubState.Order o : mine(f)) {
                        traded = o.market.endsWith("USDT") ? traded.add(o.dealMoney) : traded;
                    }
                    traders += traded.signum() > 0 ? 1 : 0;
                    volume = volume.add(traded);
                }
            }
            return obj("referral_code", "R" + u.id, "referral_code_url", server.httpHost() + "/register?refer_code=R" + u.id,
                    "referral_count", String.valueOf(friends), "referral_rate", "0.2", "deal_count", String.valueOf(traders),
                    "deal_amount", plain(volume), "referral_rewards", new JsonArray(), "yesterday_referral_rewards", new JsonArray(),
                    "referral_code_remark", "", "share_rate", "0");
        });
        v.route("GET", "/res/referral/ambassador/info", r -> obj("is_ambassador", false, "has_been_ambassador", false, "continent", null,
                "level", null, "level_name", null, "type", "NORMAL"));
        v.route("GET", "/res/referral/new-pictures", r -> obj("regular_pictures", new JsonArray(), "share_rebate_pictures", new JsonArray(),
                "activity_pictures", new JsonArray()));
        v.route("GET", "/res/referral/config", r -> obj("ambassador_level_rate", new JsonArray(), "vip_level_rate", arr(obj("level", "0", "rate", "0.2"))));
        // The referral campaigns' banners: the stand-in runs no referral campaign, so none.
        v.route("GET", "/res/referral/activity/banners", r -> new JsonArray());
        v.route("GET", "/res/demo_trading/market/list", r -> perpetualMarkets());
        v.route("GET", "/res/contract/market/change-rate", r -> changeRates());
        v.route("GET", "/res/margin/market/leverage", r -> {
            JsonArray a = new JsonArray();
            for (Market m : s.markets.values()) {
                a.add(obj("market", m.name, "account_id", Integer.parseInt(m.marginAccount), "buy_asset_type", m.quote,
                        "sell_asset_type", m.base, "leverage", 3, "market_type", m.name, "warn_rate", "1.2", "burst_rate", "1.1",
                        "max_burst_rate", "1.1", "transfer_rate", "2", "rules", new JsonArray()));
            }
            return a;
        });
        // ---- login / register / logout ----
        v.route("POST", "/res/user/sign/in", this::login);
        // Login's second step: the operate token of the first step and a code of the user's authenticator.
        v.route("POST", "/res/user/sign/in/verify", r -> {
            String pending = s.verifyTokens.get(r.need("operate_token"));
            need(pending != null && pending.startsWith("login "), 3, "The login has expired, log in again");
            User u = s.usersByEmail.get(pending.substring("login ".length()).toLowerCase());
            JsonElement totp = r.body.get("totp_captcha");
            String code = totp != null && totp.isJsonObject() && totp.getAsJsonObject().has("validate_code")
                    ? totp.getAsJsonObject().get("validate_code").getAsString() : "";
            need(totpMatches(u.totpKey, code), 2, "Incorrect verification code");
            s.verifyTokens.remove(r.need("operate_token"));
            u.token = s.newToken();
            u.loggedIn = true;
            s.sessions.put(u.token, u);
            return userJson(u, u.token);
        });
        v.route("GET", "/res/user/sign/country", r -> arr(obj("first_letter", "G", "key", "GB", "value", "44"),
                obj("first_letter", "U", "key", "US", "value", "1")));
        v.route("POST", "/res/user/sign/up/email", this::register);
        v.route("GET", "/res/user/sign/up/ip", r -> obj("is_forbidden", false, "forbidden_location_name", ""));
        v.route("POST", "/res/user/sign/out", r -> {
            User u = r.user();
            s.sessions.remove(r.token);
            u.loggedIn = s.sessions.containsValue(u);
            return null;
        });
        v.route("POST", "/res/user/safety/login", r -> {
            need(r.user().password.equals(r.need("login_password", "password")), 2, "Incorrect password");
            return null;
        });
        // ---- account security: the user's logged-in sessions as devices ----
        v.route("GET", "/res/user/login-states", r -> {
            User u = r.user();
            List<JsonElement> rows = new ArrayList<>();
            for (Map.Entry<String, User> e : s.sessions.entrySet()) {
                if (e.getValue() == u) {
                    rows.add(obj("id", sessionId(e.getKey()), "device_type", "MOBILE", "device", "Android",
                            "date", s.startedAt / 1000, "location", "", "ip", "127.0.0.1",
                            "is_current", e.getKey().equals(r.token)));
                }
            }
            return page(r, rows);
        });
        v.route("DELETE", "/res/user/login-states/{id}", r -> {
            User u = r.user();
            String id = r.need("id");
            need(!String.valueOf(sessionId(r.token)).equals(id), 2, "The current device cannot be removed");
            need(s.sessions.entrySet().removeIf(e -> e.getValue() == u && String.valueOf(sessionId(e.getKey())).equals(id)),
                    2, "No such device");
            return null;
        });
        // ---- markets, prices, K-lines, depth ----
        v.route("GET", "/res/market", r -> marketConfig());
        v.route("GET", "/res/market/list", r -> obj("markets", marketNames(), "version", s.markets.size()));
        v.route("GET", "/res/market/asset/prices", r -> assetPrices());
        v.route("GET", "/res/market/fiat/prices", r -> {
            JsonObject rates = new JsonObject();
            s.fiatRates.forEach((fiat, rate) -> rates.addProperty(fiat, plain(rate)));
            return rates;
        });
        v.route("GET", "/res/market/change-rate", r -> changeRates());
        v.route("GET", "/res/market/currency", r -> arr("USD", "EUR", "GBP", "JPY"));
        v.route("GET", "/res/market/asset/recent-change-rates", r -> {
            JsonObject o = new JsonObject();
            for (String a : s.assetPlaces.keySet()) {
                o.addProperty(a, changeFraction(s.markets.get(a + "USDT")));
            }
            return o;
        });
        // The home page's top markets: the USDT markets, the most traded (by quote volume) first.
        v.route("GET", "/res/app/homepage/market", r -> {
            List<Market> usdt = usdtMarketsByVolume();
            JsonArray top = new JsonArray();
            usdt.forEach(m -> top.add(m.name));
            return obj("market_name", usdt.isEmpty() ? "" : usdt.get(0).name, "client_top_markets", top);
        });
        v.route("GET", "/res/market/widget", r -> {
            // markets: "spot:BTCUSDT,spot:ETHUSDT"; without it every market is listed.
            String wanted = r.str("markets");
            List<String> names = new ArrayList<>();
            if (wanted != null) {
                for (String one : wanted.split(",")) {
                    names.add(one.substring(one.indexOf(':') + 1).trim().toUpperCase());
                }
            }
            JsonArray a = new JsonArray();
            for (Market m : s.markets.values()) {
                if (!names.isEmpty() && !names.contains(m.name)) {
                    continue;
                }
                a.add(obj("market", m.name, "trade_type", "SPOT", "price", plain(m.price),
                        "change_rate", changeFraction(m), "klines", new JsonArray()));
            }
            return a;
        });
        v.route("POST", "/res/market/batch-follow", r -> {
            User u = r.user();
            JsonArray out = new JsonArray();
            JsonElement list = r.body.has("markets") ? r.body.get("markets") : r.body.get("items");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    String m = market(e.isJsonObject() ? e.getAsJsonObject().get("market").getAsString() : e.getAsString()).name;
                    if (!u.follows.contains(m)) {
                        u.follows.add(m);
                    }
                    out.add(follow(m, "SPOT"));
                }
            }
            return out;
        });
        // ---- floating price window: the markets the user follows in it and how it shows them ----
        v.route("GET", "/res/market/float-windows", r -> {
            User u = r.user();
            JsonObject o = obj("user_id", u.id, "display_type", "PAGE", "page_limit", 5, "wheel_interval", 5,
                    "rate_status", false, "market_float_windows", new JsonArray());
            u.floatWindow.forEach(o::add);
            return o;
        });
        v.route("POST", "/res/market/float-windows", r -> {
            User u = r.user();
            JsonElement list = r.body.get("market_float_windows");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    if ("spot".equals(m.get("trade_type").getAsString())) {
                        market(m.get("market_type").getAsString());
                    }
                }
            }
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    u.floatWindow.put(e.getKey(), e.getValue());
                }
            }
            return null;
        });
        v.route("GET", "/res/system/trade/info", r -> {
            int up = 0, down = 0;
            BigDecimal deal = BigDecimal.ZERO;
            for (Market m : s.markets.values()) {
                int c = m.price.compareTo(m.open);
                up += c > 0 ? 1 : 0;
                down += c < 0 ? 1 : 0;
                deal = deal.add(m.deal.multiply(s.usd(m.quote)));
            }
            // Market value: each asset's circulation at its USD price now and at its USDT market's
            // open; the change is between them.
            BigDecimal now = BigDecimal.ZERO, open = BigDecimal.ZERO;
            for (String a : s.assetPlaces.keySet()) {
                Market m = s.markets.get(a + "USDT");
                now = now.add(s.usd(a).multiply(CIRCULATION));
                open = open.add((m == null ? s.usd(a) : m.open).multiply(CIRCULATION));
            }
            String change = open.signum() == 0 ? "0" : plain(now.subtract(open).divide(open, 8, RoundingMode.HALF_UP));
            // The stand-in keeps no earlier days, so the turnover has no change against yesterday.
            return obj("spot_market_count", s.markets.size(), "perpetual_market_count", perpetualMarkets().getAsJsonArray("online").size(),
                    "spot_deal_24", plain(deal.setScale(2, RoundingMode.HALF_UP)), "spot_deal_rate", "0",
                    "total_circulation_usd", plain(now.setScale(2, RoundingMode.HALF_UP)), "circulation_usd_change_rate", change,
                    "total_asset_count", s.assetPlaces.size(),
                    "price_up_nums", String.valueOf(up), "price_down_nums", String.valueOf(down));
        });
        // ---- a market's offline notice: no market of the stand-in is taken offline, so it has no text ----
        v.route("GET", "/res/market/offline-info", r -> obj("market", market(r.need("market")).name, "content", ""));
        v.route("GET", "/res/market/kline", r -> {
            Market m = market(r.need("market"));
            long end = parseLong(r.str("end_time"), System.currentTimeMillis() / 1000);
            return sockets().klines(m, parseLong(r.str("start_time"), end - 86400), end, r.num("interval", 60));
        });
        v.route("GET", "/res/market/depth", r -> sockets().depth(r.need("market"), r.num("limit", 20)));
        v.route("GET", "/res/market/follow", r -> follows(r.user()));
        v.route("POST", "/res/market/follow", r -> {
            User u = r.user();
            String m = market(r.need("market")).name;
            if (!u.follows.contains(m)) {
                u.follows.add(m);
            }
            return follow(m, r.str("trade_type"));
        });
        v.route("DELETE", "/res/market/follow/{follow_market_id}", r -> {
            need(r.user().follows.remove(followName(r.need("follow_market_id"))), 2, "Not followed");
            return null;
        });
        v.route("GET", "/res/quotes/rank/assets", this::coinQuotes);
        v.route("GET", "/res/quotes/assets", this::coinQuotes);
        // Price and 24h change of each asset named in assets (comma separated), by asset; unknown names are left out.
        v.route("GET", "/res/quotes/real-time/assets", r -> {
            JsonObject o = new JsonObject();
            for (String a : r.need("assets").split(",")) {
                if (s.assetPlaces.containsKey(a)) {
                    Market m = s.markets.get(a + "USDT");
                    o.add(a, obj("price_usd", plain(s.usd(a)), "change_rate", changeFraction(m)));
                }
            }
            return o;
        });
        // Assets still waiting to go online: every asset of the stand-in is listed already.
        v.route("GET", "/res/quotes/to-online/assets", r -> new JsonArray());
        v.route("GET", "/res/quotes/market/trending", r -> marketNames());
        v.route("GET", "/res/quotes/asset/trending", r -> trendingAssets());
        // ---- deposit and withdrawal favourites: the assets most withdrawn by all users (the stand-in records no deposits) ----
        v.route("GET", "/res/quotes/deposit/withdrawal/trending", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            if ("withdrawal".equals(r.str("type"))) {
                s.withdrawals.values().forEach(l -> l.forEach(w -> counts.merge(String.valueOf(w.f.get("asset")), 1, Integer::sum)));
            }
            JsonArray a = new JsonArray();
            counts.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> a.add(e.getKey()));
            return a;
        });
        // ---- a coin's price curve: its USD price every period seconds from start to end, from its USDT market's curve ----
        v.route("GET", "/res/quotes/asset/{asset}", r -> {
            String a = r.need("asset").toUpperCase();
            need(s.assetPlaces.containsKey(a), 2, "No such coin");
            long end = parseLong(r.str("end"), System.currentTimeMillis() / 1000), period = Math.max(60, parseLong(r.str("period"), 900));
            JsonArray rows = new JsonArray();
            for (long t = Math.max(parseLong(r.str("start"), end - 86400), end - 1000 * period) / period * period + period; t <= end; t += period) {
                rows.add(arr(String.valueOf(t), plain(usdAt(a, t))));
            }
            return obj("kline_list", rows);
        });
        // ---- AI analysis: the stand-in has no AI, so it writes a coin's analysis from its market's day and hourly K-lines;
        // a coin without a market has none. Each user's vote on it is kept (up or down) until taken back ----
        v.route("GET", "/res/ai-analysis/{asset}", r -> aiAnalysis(r, false));
        v.route("GET", "/res/ai-analysis/{asset}/summary", r -> aiAnalysis(r, true));
        v.route("PUT", "/res/ai-analysis/{asset}/vote", r -> {
            String a = r.need("asset").toUpperCase();
            need(s.assetPlaces.containsKey(a), 2, "No such coin");
            s.aiVotes.computeIfAbsent(a, k -> new LinkedHashMap<>()).put(r.user().id, Boolean.parseBoolean(r.need("is_up")));
            return null;
        });
        v.route("DELETE", "/res/ai-analysis/{asset}/vote", r -> {
            s.aiVotes.getOrDefault(r.need("asset").toUpperCase(), new LinkedHashMap<>()).remove(r.user().id);
            return null;
        });
        // ---- coin volatility: the asset's USD price change over each period, from its price curve (all: since the stand-in started) ----
        v.route("GET", "/res/quotes/asset/volatility/{asset}", r -> {
            String a = r.need("asset").toUpperCase();
            need(s.assetPlaces.containsKey(a), 2, "No such coin");
            long now = System.currentTimeMillis() / 1000;
            JsonObject o = new JsonObject();
            String[] keys = {"one_day", "seven_day", "one_month", "three_month", "six_month", "one_year", "all"};
            int[] days = {1, 7, 30, 90, 180, 365};
            for (int i = 0; i < keys.length; i++) {
                long from = i < days.length ? now - days[i] * 86400L : s.startedAt / 1000;
                BigDecimal then = usdAt(a, from), change = then.signum() == 0 ? BigDecimal.ZERO
                        : usdAt(a, now).subtract(then).divide(then, 8, RoundingMode.HALF_UP);
                o.add(keys[i], obj("change_rate", plain(change), "null_or_empty", false, "earliest_ts", String.valueOf(s.startedAt / 1000)));
            }
            return o;
        });
        // ---- coin favourites: each user's favourite assets in the user's order ----
        v.route("GET", "/res/quotes/favorite/assets", r -> {
            User u = r.userOrNull();
            List<String> kept = u == null ? List.of() : favoriteAssets.getOrDefault(u.id, List.of());
            JsonArray a = new JsonArray();
            for (int i = 0; i < kept.size(); i++) {
                a.add(obj("asset", kept.get(i), "rank", i + 1));
            }
            return obj("assets", a);
        });
        // Adding puts the assets not kept yet after the kept ones; editing saves the whole list in its new order.
        v.route("PUT", "/res/quotes/favorite/assets", r -> {
            List<String> kept = favoriteAssets.computeIfAbsent(r.user().id, k -> new ArrayList<>());
            favoriteBody(r).stream().filter(a -> !kept.contains(a)).forEach(kept::add);
            return null;
        });
        v.route("POST", "/res/quotes/favorite/assets", r -> {
            favoriteAssets.put(r.user().id, favoriteBody(r));
            return null;
        });
        v.route("DELETE", "/res/quotes/favorite/assets", r -> {
            need(favoriteAssets.getOrDefault(r.user().id, new ArrayList<>()).remove(r.need("asset")), 2, "Not a favourite");
            return null;
        });
        // ---- market overview series and distributions, from the markets and the users' filled orders ----
        v.route("GET", "/res/quotes/circulation/series", r -> seriesByAsset(r.str("assets"), a -> {
            // The stand-in keeps no earlier days: the value at the markets' open prices when it started, and now.
            Market m = s.markets.get(a + "USDT");
            return List.of(List.of(s.startedAt / 1000, (m == null ? s.usd(a) : m.open).multiply(CIRCULATION)),
                    List.of(System.currentTimeMillis() / 1000, s.usd(a).multiply(CIRCULATION)));
        }));
        // The turnover of the asset's markets in USD: none when the stand-in started (it keeps no earlier days), and what they traded since, now.
        v.route("GET", "/res/quotes/deal/series", r -> seriesByAsset(r.str("assets"), a ->
                List.of(List.of(s.startedAt / 1000, BigDecimal.ZERO), List.of(System.currentTimeMillis() / 1000, dealUsd(a)))));
        // How many markets rose (over 10, 7, 5, 3, 0 %) and fell (to -3, -5, -7, -10, beyond) since the open; flat ones are in neither.
        v.route("GET", "/res/quotes/up-down-distribution", r -> {
            int[] buckets = new int[10];
            int[] bounds = {10, 7, 5, 3, 0, -3, -5, -7, -10};
            for (Market m : s.markets.values()) {
                if (m.price.compareTo(m.open) != 0 && m.open.signum() != 0) {
                    BigDecimal pct = m.price.subtract(m.open).movePointRight(2).divide(m.open, 8, RoundingMode.HALF_UP);
                    int i = 0;
                    while (i < bounds.length && (i < 5 ? pct.compareTo(BigDecimal.valueOf(bounds[i])) <= 0
                            : pct.compareTo(BigDecimal.valueOf(bounds[i])) < 0)) {
                        i++;
                    }
                    buckets[i]++;
                }
            }
            return buckets;
        });
        // The USD worth bought and sold by the users' orders filled in the last interval hours.
        v.route("GET", "/res/quotes/buy-sell-distribution", r -> {
            long since = System.currentTimeMillis() - r.num("interval", 24) * 3600_000L;
            BigDecimal buy = BigDecimal.ZERO, sell = BigDecimal.ZERO;
            for (StubState.Order o : s.orders) {
                Market m = s.markets.get(o.market);
                if (m != null && o.dealAmount.signum() > 0 && o.updated >= since) {
                    BigDecimal usd = o.dealMoney.multiply(s.usd(m.quote));
                    buy = o.side.equals("buy") ? buy.add(usd) : buy;
                    sell = o.side.equals("sell") ? sell.add(usd) : sell;
                }
            }
            return obj("total_buy_amount", plain(buy.setScale(2, RoundingMode.HALF_UP)), "total_sell_amount", plain(sell.setScale(2, RoundingMode.HALF_UP)));
        });
        // ---- coin projects: the stand-in holds no vote projects and pays no project income ----
        v.route("GET", "/res/vote2/project", r -> new JsonArray());
        v.route("GET", "/res/vote2/project/{coin_str}/income-rate", r -> new JsonArray());
        // A coin's project page: the stand-in's asset at its USD price, with the circulation that
        // /res/system/asset/circulation gives, online since the server started, and its project's
        // English introduction, links, token uses and unlocks.
        v.route("GET", "/res/vote2/project/{coin_type}", r -> {
            String a = r.need("coin_type").toUpperCase();
            need(s.assetPlaces.containsKey(a), 2, "No such coin");
            Market m = s.markets.get(a + "USDT");
            int rank = new ArrayList<>(s.assetPlaces.keySet()).indexOf(a) + 1;
            StubState.Project p = s.projects.get(a);
            JsonArray usage = new JsonArray(), unlocks = new JsonArray();
            p.usage.forEach((type, percent) -> usage.add(obj("type", type, "percent", percent)));
            p.unlocks.forEach(u -> unlocks.add(obj("date", u[0], "amount", plain((BigDecimal) u[1]), "type", u[2])));
            return obj("short_name", a, "full_name", a, "logo", "", "status", "online", "vote2_project_id", String.valueOf(rank),
                    "is_st", false, "price_usd", plain(s.usd(a)), "circulation", plain(CIRCULATION), "issue_amount", plain(CIRCULATION),
                    "circulation_usd", plain(s.usd(a).multiply(CIRCULATION)), "circulation_rank", rank,
                    "volume_usd", m == null ? "0" : plain(m.deal.setScale(2, RoundingMode.HALF_UP)),
                    "online_time", s.startedAt / 1000, "issue_time", s.startedAt / 1000,
                    "introduction", p.content, "introduction_en", p.content, "introduction_cn", "", "tags", new JsonArray(),
                    "translations", obj("en_US", obj("description", p.title, "introduces", arr(obj("title", p.title, "content", p.content)))),
                    "explorers", arr(obj("name", p.explorerName, "url", p.explorerUrl)), "social_url", arr(obj("media", p.media, "url", p.mediaUrl)),
                    "issue_price", new JsonArray(), "token_unlock_data", unlocks, "token_usage_data", usage,
                    "website_url", p.website, "white_paper_url", p.whitePaper);
        });
        v.route("GET", "/res/wallet/assets", r -> walletConfig());
        v.route("GET", "/res/wallet/fee", r -> walletFees());
        // ---- spot orders ----
        v.route("POST", "/res/order/limit", this::placeLimit);
        v.route("POST", "/res/order/market", this::placeMarket);
        v.route("DELETE", "/res/order/pending/{order_id}", r -> {
            StubState.Order o = find(r.user(), r.need("order_id"));
            need(o != null && o.status.equals("not_deal"), 2, "Order not found or already finished");
            cancel(o);
            return null;
        });
        v.route("DELETE", "/res/order/pending", r -> {
            User u = r.user();
            for (StubState.Order o : s.orders) {
                if (o.userId.equals(u.id) && o.status.equals("not_deal") && matches(o, r)) {
                    cancel(o);
                }
            }
            return null;
        });
        v.route("GET", "/res/order/pending", r -> orders(r, o -> o.status.equals("not_deal")));
        v.route("GET", "/res/order/finished", r -> orders(r, o -> !o.status.equals("not_deal")));
        v.route("GET", "/res/order/finished/{order_id}", this::orderDetail);
        v.route("GET", "/res/order/deals", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Order o : mine(r.user())) {
                if (o.dealAmount.signum() > 0 && matches(o, r)) {
                    rows.add(dealRecord(o));
                }
            }
            return page(r, rows);
        });
        // Plan (stop) orders wait, holding nothing, until the last price reaches their trigger;
        // then they are placed as a limit or market order (see triggerStops).
        v.route("POST", "/res/order/stop/limit", r -> placeStop(r, "limit"));
        v.route("POST", "/res/order/stop/market", r -> placeStop(r, "market"));
        v.route("DELETE", "/res/order/stop/pending/{order_id}", r -> {
            StubState.Order o = findStop(r.user(), r.need("order_id"));
            need(o != null && o.status.equals("active"), 2, "Order not found or already finished");
            o.status = "cancel";
            o.updated = System.currentTimeMillis();
            return null;
        });
        v.route("DELETE", "/res/order/stop/pending", r -> {
            for (StubState.Order o : stops(r, true)) {
                o.status = "cancel";
                o.updated = System.currentTimeMillis();
            }
            return null;
        });
        v.route("GET", "/res/order/stop/pending", r -> page(r, rows(stops(r, true))));
        v.route("GET", "/res/order/stop/finished", r -> page(r, rows(stops(r, false))));
        v.afterTick = this::triggerStops;
        // ---- balances, transfers, withdrawals ----
        v.route("GET", "/res/account/realtime-account-balance", this::accountBalance);
        // The on-chain wallet: the tokens the user's on-chain buys received, one row a token.
        v.route("GET", "/res/onchain/token/balance", r -> {
            Map<Long, BigDecimal> held = new LinkedHashMap<>();
            for (StubState.Record o : recs(onChainOrders, r.user())) {
                held.merge((Long) o.f.get("token_id"), new BigDecimal((String) o.f.get("token_amount")), BigDecimal::add);
            }
            JsonArray a = new JsonArray();
            held.forEach((id, amount) -> {
                StubState.Token t = s.tokens.get(id);
                JsonObject row = tokenJson(t);
                row.addProperty("chain_full_name", s.chains.get(t.chain)[0]);
                row.addProperty("logo", "");
                row.addProperty("available", plain(amount));
                row.addProperty("frozen", "0");
                row.addProperty("explorer_address_url", "");
                a.add(row);
            });
            return a;
        });
        v.route("GET", "/res/account/fee", r -> obj("taker_fee_rate", plain(StubState.TAKER_FEE), "maker_fee_rate", plain(StubState.MAKER_FEE), "fee_discount", "1"));
        // Spot cost prices (USD): the one the user set for an asset, else, for an asset held on spot, the price its
        // market opened at on the stand-in (where the position's profit and loss counts from).
        v.route("GET", "/res/account/balance/cost", r -> {
            User u = r.user();
            Map<String, BigDecimal> prices = new LinkedHashMap<>();
            u.accounts.getOrDefault(StubState.SPOT, Map.of()).forEach((asset, b) -> {
                Market m = s.markets.get(asset + "USDT");
                if (m != null && b.available.add(b.frozen).signum() > 0) {
                    prices.put(asset, m.open);
                }
            });
            prices.putAll(u.costPrices);
            JsonArray items = new JsonArray();
            prices.forEach((asset, price) -> items.add(obj("asset", asset, "price", plain(price))));
            return obj("items", items);
        });
        v.route("POST", "/res/account/balance/cost", r -> {
            String asset = r.need("asset");
            need(s.assetPlaces.containsKey(asset), 2, "Unknown asset " + asset);
            BigDecimal price = dec(r.need("price"), "price");
            need(price.signum() > 0, 2, "Cost price must be positive");
            r.user().costPrices.put(asset, price);
            return null;
        });
        v.route("GET", "/res/account/asset/conversion", r -> obj());
        v.route("POST", "/res/margin/transfer", r -> {
            User u = r.user();
            transfer(u, r.need("from_account", "from_account_id", "from"), r.need("to_account", "to_account_id", "to"),
                    r.need("coin_type", "asset"), dec(r.need("amount"), "amount"));
            return null;
        });
        // Margin loans: a margin account may owe up to (leverage 3 - 1) times its net value; a
        // loan adds the coin to the account and stays owed (interest aside) until repaid.
        v.route("GET", "/res/margin/loan", r -> {
            Market m = marginMarket(r.need("account_id"));
            return obj("account_id", m.marginAccount, "market_type", m.name,
                    "buy_asset_type", loanTerms(r.user(), m, m.quote), "sell_asset_type", loanTerms(r.user(), m, m.base));
        });
        v.route("POST", "/res/margin/loan", r -> {
            User u = r.user();
            Market m = marginMarket(r.need("account_id"));
            String coin = r.need("coin_type");
            need(coin.equals(m.base) || coin.equals(m.quote), 2, "Unknown asset " + coin);
            BigDecimal amount = dec(r.need("amount"), "amount");
            need(amount.compareTo(minLoan(m, coin)) >= 0, 2, "Amount below minimum " + plain(minLoan(m, coin)));
            need(amount.compareTo(loanable(u, m, coin)) <= 0, 2, "Amount above the loanable amount");
            s.add(u, m.marginAccount, coin, amount, "margin_loan");
            record(loans, u, "account_id", m.marginAccount, "market_type", m.name, "coin_type", coin, "loan_amount", plain(amount),
                    "unflat_amount", plain(amount), "is_renew", r.num("renew", 0), "status", "pass");
            return null;
        });
        // ---- margin loan history: the user's loans newest first, of one margin account (0: all) and status (empty: all) ----
        v.route("GET", "/res/margin/loan/history", r -> {
            String account = r.str("account_id"), status = r.str("status");
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record l : recs(loans, r.user())) {
                if ((account == null || account.equals("0") || account.equals(l.f.get("account_id"))) && (status == null || status.equals(l.f.get("status")))) {
                    rows.add(obj("loan_id", String.valueOf(l.id), "create_time", l.time / 1000, "expire_time", l.time / 1000 + 10 * 86400,
                            "market_type", l.f.get("market_type"), "coin_type", l.f.get("coin_type"), "loan_amount", l.f.get("loan_amount"),
                            "unflat_amount", l.f.get("unflat_amount"), "day_rate", "0.0005", "status", l.f.get("status"),
                            "is_renew", !Integer.valueOf(0).equals(l.f.get("is_renew")), "interest_amount", "0"));
                }
            }
            return page(r, rows);
        });
        v.route("GET", "/res/margin/account/list", r -> {
            JsonObject a = new JsonObject();
            for (Market m : s.markets.values()) {
                a.add(m.marginAccount, obj("loan", obj("buy_type", plain(debt(r.user(), m, m.quote)), "sell_type", plain(debt(r.user(), m, m.base))),
                        "interest", obj("buy_type", "0", "sell_type", "0"), "arrears", false));
            }
            return a;
        });
        v.route("POST", "/res/contract/balance/transfer/{side}", r -> {
            boolean in = r.need("side").equals("in");
            transfer(r.user(), in ? StubState.SPOT : StubState.PERPETUAL, in ? StubState.PERPETUAL : StubState.SPOT,
                    r.need("coin_type", "asset"), dec(r.need("amount"), "amount"));
            return null;
        });
        v.route("GET", "/res/contract/balance/transfer/balance", r -> {
            StubState.Bal b = s.bal(r.user(), StubState.PERPETUAL, r.str("coin_type") == null ? "USDT" : r.str("coin_type"));
            return obj("transfer_amount", plain(b.available), "coin_type", r.str("coin_type"));
        });
        v.route("POST", "/res/invest/transfer", r -> {
            String from = r.str("from_account", "from_account_id", "from");
            String to = r.str("to_account", "to_account_id", "to");
            transfer(r.user(), from == null ? StubState.SPOT : from, to == null ? StubState.INVEST : to,
                    r.need("coin_type", "asset"), dec(r.need("amount"), "amount"));
            return null;
        });
        v.route("GET", "/res/account/transfer/history", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record t : recs(s.transfers, r.user())) {
                if (same(r.str("asset"), t.f.get("asset"))) {
                    rows.add(recordJson(t));
                }
            }
            return page(r, rows);
        });
        // ---- security verification: a code sent by SMS to the user's bound mobile ----
        // The app first asks for a token, then for a code of a type ("add_withdraw", ...), signing
        // the token with the type (HMAC-SHA1 keyed by the type); the code lands in the mailbox of the mobile number.
        // Logged out (a login password reset), the code goes to the number of the user whose email code token is sent
        // as Operate-Token, signed with a token asked for without a session.
        v.route("GET", "/res/auth/mobile/token", r -> {
            String token = s.newToken();
            if (r.userOrNull() == null) {
                s.verifyTokens.put(token, "sms token");
            } else {
                r.user().smsToken = token;
            }
            return obj("token", token);
        });
        v.route("GET", "/res/auth/mobile/code", r -> {
            User u = r.userOrNull();
            if (u == null) {
                u = resetUser(r.headers.get("Operate-Token"), null);
                u.smsToken = "sms token".equals(s.verifyTokens.remove(r.need("token"))) ? r.need("token") : null;
            }
            String type = r.need("code_type");
            // Binding or changing the number texts the new number the app sends.
            String to = type.equals("add_mobile") || type.equals("edit_new_mobile") ? r.need("mobile") : u.mobile;
            need(!to.isEmpty(), 2, "No mobile number is bound");
            need(r.need("token").equals(u.smsToken) && r.need("sig").equals(hmacSha1Hex(u.smsToken, type)), 2, "Invalid request signature");
            u.smsToken = null;
            u.smsCodes.put(type, s.mail(to));
            return obj("provider", "sms");
        });
        // Each asset's withdrawal chains: the wallet's one chain (ERC20, as in /res/wallet/fee) for the assets with a fee.
        v.route("GET", "/res/wallet/asset/configs", r -> {
            JsonArray a = new JsonArray();
            for (String asset : r.need("asset").split(",")) {
                BigDecimal fee = s.withdrawFees.get(asset);
                if (fee != null) {
                    a.add(obj("asset", asset, "chain", "ERC20", "chain_name", "Ethereum", "network_name", "Ethereum (ERC20)",
                            "deposits_enabled", true, "withdrawals_enabled", true, "deposits_visible", true, "withdrawals_visible", true,
                            "withdrawal_precision", s.assetPlaces.get(asset).intValue(), "withdrawal_fee", plain(fee),
                            "min_deposit_amount", plain(fee), "min_withdrawal_amount", plain(fee.multiply(BigDecimal.valueOf(2))),
                            "safe_confirmations", 12, "irreversible_confirmations", 12, "supported_by_via_wallet", false,
                            "deflation_rate", "0", "supports_memo", false, "require_memo_for_deposits", false));
                }
            }
            return a;
        });
        // The user's deposit address for an asset on a chain: one stable address per user, asset and chain.
        v.route("GET", "/res/wallet/deposit/address", r -> {
            User u = r.user();
            String asset = r.need("asset"), chain = r.need("chain");
            need(s.withdrawFees.containsKey(asset) && "ERC20".equals(chain), 114, "Deposits are not open for this asset");
            return obj("address", depositAddress(s, u, asset, chain), "memo", "");
        });
        // The user's deposit addresses for an asset on a chain: the one stable address, kept since the stand-in started.
        v.route("GET", "/res/wallet/deposit/addresses", r -> {
            User u = r.user();
            String asset = r.need("asset"), chain = r.need("chain");
            need(s.withdrawFees.containsKey(asset) && "ERC20".equals(chain), 114, "Deposits are not open for this asset");
            JsonArray a = new JsonArray();
            a.add(obj("address", "0x" + hmacSha1Hex(asset + "/" + chain, u.id), "memo", "", "time", String.valueOf(s.startedAt / 1000)));
            for (StubState.Record rec : s.depositAddresses.getOrDefault(u.id + "/" + asset + "/" + chain, List.of())) {
                a.add(obj("address", rec.f.get("address"), "memo", "", "time", String.valueOf(rec.time / 1000)));
            }
            return a;
        });
        // Fees are paid only in the withdrawn asset: no other fee asset is offered.
        v.route("GET", "/res/wallet/withdrawal/fee/custom-assets", r -> new JsonArray());
        v.route("POST", "/res/wallet/address/validation", r -> {
            // The same rule as for the address book: an address of fewer than 6 characters is invalid.
            r.need("chain");
            boolean valid = r.str("address") != null && r.str("address").length() >= 6;
            return obj("valid", valid, "reason", valid ? "" : "ADDRESS_INVALID", "chain", r.str("chain"), "is_contract_address", false,
                    "is_own_deposit_address", false, "is_quarenia_address", false);
        });
        v.route("POST", "/res/wallet/withdrawals/pre-screening", r -> {
            r.user();
            return obj("risky", false, "id", s.nextId());
        });
        v.route("POST", "/res/wallet/withdrawals", this::withdraw);
        v.route("GET", "/res/wallet/withdrawals", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record w : recs(s.withdrawals, r.user())) {
                if (same(r.str("asset"), w.f.get("asset")) && same(r.str("type"), w.f.get("type"))) {
                    rows.add(recordJson(w));
                }
            }
            return page(r, rows);
        });
        v.route("GET", "/res/wallet/withdrawal/{id}", r -> recordJson(withdrawal(r)));
        v.route("DELETE", "/res/wallet/withdrawal/{id}", r -> {
            StubState.Record w = withdrawal(r);
            need("AUDIT_REQUIRED".equals(w.f.get("status")), 2, "Withdrawal can no longer be cancelled");
            w.f.put("status", "CANCELLED");
            // The amount and the fee taken on top of it come back.
            BigDecimal back = new BigDecimal((String) w.f.get("amount")).add(new BigDecimal((String) w.f.get("fee")));
            s.add(r.user(), StubState.SPOT, (String) w.f.get("asset"), back, "withdraw");
            return null;
        });
        v.route("GET", "/res/wallet/withdrawal/amount", r -> {
            String a = r.need("asset");
            BigDecimal available = s.bal(r.user(), StubState.SPOT, a).available;
            return obj("asset", a, "available", plain(available), "withdrawal_fee", plain(fee(a)),
                    "withdrawable_asset", plain(available), "asset_price", plain(s.usd(a)));
        });
        v.route("GET", "/res/wallet/withdrawal/limit", r -> {
            BigDecimal used = BigDecimal.ZERO;
            long dayStart = System.currentTimeMillis() - 86400000L;
            for (StubState.Record w : recs(s.withdrawals, r.user())) {
                if (w.time >= dayStart && !"CANCELLED".equals(w.f.get("status"))) {
                    used = used.add(new BigDecimal((String) w.f.get("amount")).multiply(s.usd((String) w.f.get("asset"))));
                }
            }
            BigDecimal limit = BigDecimal.valueOf(1000000);
            return obj("daily_limit_usd", plain(limit), "used_usd", plain(used.setScale(2, RoundingMode.HALF_UP)),
                    "remain_usd", plain(limit.subtract(used).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)),
                    "withdrawal_limit_usd", plain(limit), "withdrawn_usd", plain(used.setScale(2, RoundingMode.HALF_UP)),
                    "withdrawal_limit_month", plain(limit), "withdrawn_month", plain(used.setScale(2, RoundingMode.HALF_UP)));
        });
        // ---- C-box (coins sent from the spot wallet as a claimable box) ----
        // Each asset's smallest share is worth one US cent, in the asset's own places; the 24-hour
        // allowance is in USD, and none of it is used while no box has been sent.
        v.route("GET", "/res/c-box/rate", r -> {
            r.user();
            JsonObject rates = new JsonObject();
            JsonArray hot = new JsonArray();
            for (Map.Entry<String, BigDecimal> e : s.assetPlaces.entrySet()) {
                int places = e.getValue().intValue();
                BigDecimal min = new BigDecimal("0.01").divide(s.usd(e.getKey()), places, RoundingMode.UP)
                        .max(BigDecimal.ONE.movePointLeft(places));
                rates.addProperty(e.getKey(), min.toPlainString());
                hot.add(e.getKey());
            }
            String limit = "10000";
            return obj("whitelist", false, "rest", limit, "rates", rates, "hot_coins", hot, "limit", limit, "send", "0");
        });
        v.route("GET", "/res/c-box/conf", r -> obj("has_new_user_conf", false));
        v.route("POST", "/res/c-box/code", r -> {
            r.user();
            return obj("code", s.boxCode());
        });
        // A box sent with a code needs the email code's token and the mobile code's (operate) token
        // of the sender; the total leaves the sender's spot account, split evenly into the shares.
        v.route("POST", "/res/c-box/by_code", r -> {
            User u = r.user();
            need(("email " + u.email).equals(s.verifyTokens.remove(r.str("email_code_token"))), 3, "Email verification required");
            need(("mobile " + u.mobile).equals(s.verifyTokens.remove(r.str("operate_token"))), 3, "Security verification required");
            StubState.CBox box = new StubState.CBox();
            box.coin = r.need("coin_type");
            box.total = dec(r.need("total_amount"), "total_amount");
            box.code = r.need("code");
            int count = r.num("count", 0);
            need(count > 0 && box.total.signum() > 0, 2, "Invalid amount or count");
            need(box.code.length() >= 6 && s.cboxes.values().stream().noneMatch(b -> b.code.equals(box.code)), 2, "Code not available");
            StubState.Bal bal = s.bal(u, StubState.SPOT, box.coin);
            need(bal.available.compareTo(box.total) >= 0, 2, "Insufficient balance");
            bal.available = bal.available.subtract(box.total);
            s.logBalance(u, StubState.SPOT, box.coin, "c_box", box.total.negate());
            BigDecimal share = box.total.divide(BigDecimal.valueOf(count), s.assetPlaces.get(box.coin).intValue(), RoundingMode.DOWN);
            for (int i = 0; i < count; i++) {
                box.left.add(i < count - 1 ? share : box.total.subtract(share.multiply(BigDecimal.valueOf(count - 1))));
            }
            box.id = String.valueOf(s.nextId());
            box.greeting = r.str("greeting") == null ? "" : r.str("greeting");
            box.senderEmail = u.email;
            box.created = System.currentTimeMillis() / 1000;
            s.cboxes.put(box.id, box);
            return obj("account", u.name, "amount", plain(box.total), "coin_type", box.coin, "theme", "", "theme_style", "LIGHT",
                    "greeting", box.greeting, "code", box.code, "c_box_id", box.id);
        });
        v.route("GET", "/res/c-box/by_code", r -> {
            StubState.CBox box = cbox(r.need("code"));
            return obj("status", box.left.isEmpty() ? "finish" : "pass", "c_box_id", box.id);
        });
        // Claiming takes the next share into the receiver's spot account, once per user.
        v.route("PATCH", "/res/c-box/by_code", r -> {
            User u = r.user();
            StubState.CBox box = cbox(r.need("code"));
            need(!box.received.containsKey(u.email), 2, "You have received this C-box");
            need(!box.left.isEmpty(), 3326, "All shares have been received");
            BigDecimal share = box.left.remove(0);
            box.received.put(u.email, share);
            box.receivedAt.put(u.email, System.currentTimeMillis() / 1000);
            s.credit(u, StubState.SPOT, box.coin, plain(share));
            s.logBalance(u, StubState.SPOT, box.coin, "c_box", share);
            return obj("status", "received", "amount", plain(share), "email", u.email, "msg", "", "coin_type", box.coin);
        });
        v.route("GET", "/res/c-box/info/{c_box_id}", r -> {
            StubState.CBox box = s.cboxes.get(r.need("c_box_id"));
            need(box != null, 2, "No such C-box");
            JsonArray items = new JsonArray();
            box.received.forEach((email, amount) -> items.add(obj("amount", plain(amount), "coin_type", box.coin, "email", email,
                    "receive_time", box.receivedAt.get(email))));
            BigDecimal got = box.received.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
            return obj("c_box_info", obj("total_amount", plain(box.total), "coin_type", box.coin, "count", box.left.size() + box.received.size(),
                    "email", box.senderEmail, "greeting", box.greeting, "status", box.left.isEmpty() ? "finish" : "pass",
                    "return_amount", "0", "theme", "", "receive_type", box.receiveType, "code", box.code,
                    "expired_time", box.created + 2 * 86400, "theme_style", "LIGHT"),
                    "received_info", obj("items", items, "total", items.size(), "total_amount", plain(got)));
        });
        // ---- security verification: the codes go to the stand-in's mailbox (StubState.mailbox); SMS codes are sent above ----
        v.route("GET", "/res/auth/email/code", r -> {
            s.mail(r.need("email"));
            return null;
        });
        v.route("POST", "/res/auth/email/code", r -> obj("email_code_token", verified("email", r.need("request_email"), r.need("captcha_code"))));
        v.route("POST", "/res/auth/mobile/code", r -> obj("operate_token", verified("mobile", r.user().mobile, r.need("validate_code"))));
        // ---- Google authenticator: the stand-in issues a key and checks the six-digit codes made from it (RFC 6238) ----
        v.route("GET", "/res/user/totp", r -> {
            User u = r.user();
            if (u.totpNewKey == null) {
                u.totpNewKey = s.totpKey();
            }
            return obj("totp_auth_key", u.totpNewKey);
        });
        // Binding, and changing a bound one for a new key, need the email code's token, a second factor's token (the mobile
        // code's, or the bound authenticator's) when there is one, and a code from the issued key.
        v.route("POST", "/res/user/totp", r -> bindTotp(r, false));
        v.route("PUT", "/res/user/totp", r -> bindTotp(r, true));
        v.route("POST", "/res/user/validate/totp", r -> {
            User u = r.user();
            need(u.totpKey != null && totpMatches(u.totpKey, r.need("code")), 2, "Incorrect verification code");
            String token = s.newToken();
            s.verifyTokens.put(token, "totp " + u.email);
            return obj("operate_token", token);
        });
        // The withdraw password: six digits, set once after the email code and a second check (mobile or authenticator).
        v.route("POST", "/res/user/withdraw-password", r -> {
            User u = r.user();
            String password = r.need("withdraw_password");
            need(u.withdrawPassword == null, 2, "The withdraw password is already set");
            need(password.matches("[0-9]{6}"), 2, "The withdraw password must be six digits");
            boolean email = false;
            for (String key : new String[]{"email_code_token", "operate_token"}) {
                email |= ("email " + u.email).equals(s.verifyTokens.remove(r.str(key)));
            }
            need(email, 3, "Email verification required");
            u.withdrawPassword = password;
            return null;
        });
        v.route("GET", "/res/c-box/themes", r -> arr(obj("theme_id", 1, "cover_img_src", "", "thumbnail_img_src", "", "style", "LIGHT")));
        v.route("POST", "/res/wallet/withdrawal/addresses", r -> {
            User u = r.user();
            String chain = r.need("chain"), address = r.need("address");
            need(address.length() >= 6, 2, "Invalid address");
            need(addressCodeMatches(r, u), 2, "Incorrect verification code");
            record(addresses, u, "chain", chain, "asset", r.str("asset"), "address", address, "memo", r.str("memo"),
                    "remark", r.str("remark"), "type", "ON_CHAIN");
            return null;
        });
        // type "normal" keeps the addresses saved for one asset, "common" those for any asset of the chain.
        v.route("GET", "/res/wallet/withdrawal/addresses", r -> {
            List<StubState.Record> list = chainAddresses(r.user());
            list.removeIf(a -> r.str("type") != null && "common".equals(r.str("type")) == (a.f.get("asset") != null));
            return page(r, filterRecs(list, r, "asset", "chain"));
        });
        // The user's saved addresses for local (in-exchange) transfers, among the saved withdraw addresses.
        v.route("GET", "/res/wallet/local/withdrawal/addresses", r -> {
            JsonArray a = new JsonArray();
            for (StubState.Record rec : recs(addresses, r.user())) {
                if ("LOCAL".equals(rec.f.get("type"))) {
                    a.add(obj("id", String.valueOf(rec.id), "address", rec.f.get("address"), "remark", rec.f.get("remark")));
                }
            }
            return a;
        });
        v.route("GET", "/res/wallet/withdrawal/address/book", r -> {
            JsonArray a = new JsonArray();
            filterRecs(chainAddresses(r.user()), r, "asset", "chain").forEach(a::add);
            return a;
        });
        v.route("DELETE", "/res/wallet/withdrawal/addresses", r -> {
            List<String> ids = List.of(r.need("ids").split(","));
            addresses.getOrDefault(r.user().id, new ArrayList<>()).removeIf(a -> ids.contains(String.valueOf(a.id)));
            return null;
        });
        // ---- perpetual ----
        v.route("GET", "/res/contract/market/list", r -> perpetualMarkets());
        v.route("GET", "/res/contract/market/assets", r -> obj("assets", arr(obj("name", "USDT", "prec", 8))));
        v.route("GET", "/res/contract/position/limit/config", r -> positionLevels());
        v.route("GET", "/res/contract/order/motd", r -> obj("market", r.str("market"), "merge", arr("0.01", "0.1", "1", "10")));
        v.route("POST", "/res/contract/market/leverage/adjust", this::adjustLeverage);
        v.route("PUT", "/res/contract/order/market", this::perpetualMarketOrder);
        v.route("PUT", "/res/contract/order/limit", this::perpetualLimitOrder);
        v.route("DELETE", "/res/contract/order/limit", r -> cancelPerpOrders(r, r.user()));
        v.route("DELETE", "/res/demo_trading/order/limit", r -> cancelPerpOrders(r, s.demo(r.user())));
        v.route("GET", "/res/contract/order/limit", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.PerpOrder o : s.perpOrders) {
                if (o.userId.equals(r.user().id) && same(r.str("market"), o.market) && same(r.str("side"), String.valueOf(o.side))) {
                    rows.add(perpOrderJson(o));
                }
            }
            return page(r, rows);
        });
        v.route("GET", "/res/contract/order/finished", r -> page(r, filterRecs(placedBy(r, recs(perpHistory, r.user())), r, "market", "side")));
        v.route("GET", "/res/contract/market/kline", r -> {
            Market m = market(r.need("market"));
            long end = parseLong(r.str("end_time"), System.currentTimeMillis() / 1000);
            return sockets().klines(m, parseLong(r.str("start_time"), end - 86400), end, r.num("interval", 60));
        });
        v.route("GET", "/res/contract/market/user/deals", r -> page(r, filterRecs(recs(perpDeals, r.user()), r, "market", "side")));
        v.route("GET", "/res/contract/market/fee/rate", r -> obj("market", market(r.need("market")).name, "maker", "0.0003", "taker", "0.0005",
                "maker_fee_rate", "0.0003", "taker_fee_rate", "0.0005"));
        v.route("GET", "/res/contract/market/fee/rates", r -> {
            JsonArray a = new JsonArray();
            for (String name : r.need("markets").split(",")) {
                Market m = market(name);
                a.add(obj("market", m.name, "maker_fee_rate", "0.0003", "taker_fee_rate", "0.0005", "mm_level", 1));
            }
            return a;
        });
        v.route("GET", "/res/contract/market/index", r -> {
            JsonObject o = new JsonObject();
            for (Market m : s.markets.values()) {
                if (m.quote.equals("USDT")) {
                    o.add(m.name, obj("index", plain(m.price), "time", System.currentTimeMillis() / 1000, "sources", new JsonArray()));
                }
            }
            return o;
        });
        // ---- perpetual market data: a row per step of the period charted (perpSeries), from the deals and positions on its
        // perpetual markets (demo trading left out; every holder counts among the big ones; liquidations: perpetualLiquidations);
        // it charges the funding rate its sockets report, and its perpetual price is the index, so the basis is nil ----
        v.route("GET", "/res/contract/market/trade/history", r -> perpSeries(r, (from, to) -> {
            BigDecimal[] buy = {BigDecimal.ZERO, BigDecimal.ZERO}, sell = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (StubState.Record d : marketDeals(r.str("market"))) {
                BigDecimal[] sum = Integer.valueOf(2).equals(d.f.get("side")) ? buy : sell;
                if (d.time / 1000 >= from && d.time / 1000 < to) {
                    sum[0] = sum[0].add(new BigDecimal((String) d.f.get("amount")));
                    sum[1] = sum[1].add(new BigDecimal((String) d.f.get("deal_stock")));
                }
            }
            return obj("report_time", from, "taker_buy_amount", plain(buy[0]), "taker_buy_usd", plain(buy[1]), "taker_sell_amount", plain(sell[0]),
                    "taker_sell_usd", plain(sell[1]), "trade_amount", plain(buy[0].add(sell[0])), "trade_usd", plain(buy[1].add(sell[1])));
        }));
        v.route("GET", "/res/contract/market/position-interval/history", this::openInterestSeries);
        v.route("GET", "/res/contract/market/big-customer-position/history", this::openInterestSeries);
        v.route("GET", "/res/contract/market/weighted-funding-rate/history", r -> perpSeries(r, (from, to) ->
                obj("time", from, "funding_rate", StubState.FUNDING_RATE)));
        v.route("GET", "/res/contract/market/basis-history", r -> {
            JsonArray rows = perpSeries(r, (from, to) -> obj("time", from, "basis_rate", "0"));
            return obj("limit", rows.size(), "market", r.str("market") == null ? "ALL" : r.str("market"), "records", rows);
        });
        // The perpetual overview: the markets, the last day's turnover and the open interest now (no earlier day is kept, so no change).
        v.route("GET", "/res/activity/perpetual-special/index", r -> {
            BigDecimal day = BigDecimal.ZERO;
            for (StubState.Record d : marketDeals(null)) {
                day = d.time > System.currentTimeMillis() - 86400_000L ? day.add(new BigDecimal((String) d.f.get("deal_stock"))) : day;
            }
            JsonObject held = openInterest(null, System.currentTimeMillis() / 1000);
            BigDecimal open = new BigDecimal(held.get("position_long_usd").getAsString()).add(new BigDecimal(held.get("position_short_usd").getAsString()));
            return obj("market_count", perpetualMarkets().getAsJsonArray("online").size(), "one_day_usd", plain(day), "open_interest", plain(open),
                    "trade_amount", plain(day), "open_interest_change_rate", "0", "one_day_usd_change_rate", "0");
        });
        // The perpetual campaigns: the stand-in runs none.
        v.route("GET", "/res/activity/perpetual-special/activities", r -> new JsonArray());
        // A close-all's progress: the user's open position in the market waits to close at the market price; once closed, its
        // last deal closed it all at the close price.
        v.route("GET", "/res/contract/position/auction-pending", r -> auctionPending(r, r.user()));
        v.route("GET", "/res/contract/position/finished", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Position p : s.closedPositions) {
                if (p.userId.equals(r.user().id) && same(r.str("market"), p.market)) {
                    rows.add(positionJson(s, p));
                }
            }
            return page(r, rows);
        });
        // The records and detail pages: an order's deals, a position's fees and the funding paid (no funding is charged here).
        v.route("GET", "/res/contract/order/deals", r -> page(r, filterRecs(recs(perpDeals, r.user()), r, "order_id")));
        v.route("GET", "/res/contract/position/funding", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/contract/position/summary", r -> {
            StubState.Position p = anyPosition(r.user(), r.need("position_id"));
            return obj("deal_fee", plain(p.fees), "funding_amount", "0");
        });
        // A position's detail tabs: its deals and the margin each one added or freed (the deals fillPerpetual tagged with it),
        // its settlements (the stand-in settles none) and its funding (none is charged here).
        v.route("GET", "/res/contract/position/deal/detail", r -> page(r, positionDeals(r)));
        v.route("GET", "/res/contract/position/margin/detail", r -> page(r, marginDetail(r, r.user())));
        v.route("GET", "/res/contract/position/settle/detail", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/contract/position/funding/detail", r -> page(r, new ArrayList<>()));
        v.route("DELETE", "/res/contract/position/market", r -> closePosition(r, r.str("amount")));
        v.route("DELETE", "/res/contract/position", r -> closePosition(r, null));
        // A take-profit on a position: listed with the position until it closes. Its price must lie
        // beyond the market's on the profit side.
        v.route("POST", "/res/contract/position/take-profit", r -> {
            StubState.Position p = position(r.user(), r.need("position_id"));
            BigDecimal price = dec(r.need("price"), "price");
            need(price.compareTo(market(p.market).price) == (p.side == 2 ? 1 : -1), 2, "Invalid take profit price");
            StubState.PositionPlan plan = new StubState.PositionPlan();
            plan.id = s.nextId();
            plan.time = System.currentTimeMillis();
            plan.type = 4;
            plan.priceType = r.num("type", 1);
            plan.price = plain(price);
            plan.amount = r.str("amount") == null ? "0" : r.str("amount");
            p.plans.add(plan);
            return null;
        });
        // A stop-loss on a position: kept with its plans like a take-profit, but type 3, which the
        // position row lists as its stop-loss. Its price must lie beyond the market's on the loss side.
        v.route("POST", "/res/contract/position/stop-loss", r -> {
            StubState.Position p = position(r.user(), r.need("position_id"));
            BigDecimal price = dec(r.need("price"), "price");
            need(price.compareTo(market(p.market).price) == (p.side == 2 ? -1 : 1), 2, "Invalid stop loss price");
            StubState.PositionPlan plan = new StubState.PositionPlan();
            plan.id = s.nextId();
            plan.time = System.currentTimeMillis();
            plan.type = 3;
            plan.priceType = r.num("type", 1);
            plan.price = plain(price);
            plan.amount = r.str("amount") == null ? "0" : r.str("amount");
            p.plans.add(plan);
            return null;
        });
        v.route("POST", "/res/contract/position/margin/adjust", r -> adjustMargin(r, r.user()));
        // ---- perpetual demo trading: the same markets, on the user's demo account (StubState.demo) ----
        v.route("GET", "/res/demo_trading/market/assets", r -> obj("assets", arr(obj("name", "USDT", "prec", 8))));
        v.route("GET", "/res/demo_trading/position/limit/config", r -> positionLevels());
        v.route("GET", "/res/demo_trading/market/position-mode", r -> obj("position_mode", 1));
        v.route("GET", "/res/demo_trading/market/follow", r -> {
            JsonArray a = new JsonArray();
            for (String m : s.demo(r.user()).follows) {
                a.add(follow(m, "PERPETUAL"));
            }
            return a;
        });
        v.route("GET", "/res/demo_trading/market/fee/rates", r -> {
            JsonArray a = new JsonArray();
            for (String name : r.need("markets").split(",")) {
                Market m = market(name);
                a.add(obj("market", m.name, "maker_fee_rate", "0.0003", "taker_fee_rate", "0.0005", "mm_level", 1));
            }
            return a;
        });
        v.route("PUT", "/res/demo_trading/order/market", r -> demoOrder(r, false));
        v.route("PUT", "/res/demo_trading/order/limit", r -> demoOrder(r, true));
        v.route("GET", "/res/demo_trading/order/limit", r -> {
            User d = s.demo(r.user());
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.PerpOrder o : s.perpOrders) {
                if (o.userId.equals(d.id) && same(r.str("market"), o.market)) {
                    rows.add(perpOrderJson(o));
                }
            }
            return page(r, rows);
        });
        v.route("GET", "/res/demo_trading/order/finished", r -> page(r, filterRecs(placedBy(r, recs(perpHistory, s.demo(r.user()))), r, "market", "side")));
        v.route("GET", "/res/demo_trading/position/finished", r -> {
            User d = s.demo(r.user());
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Position p : s.closedPositions) {
                if (p.userId.equals(d.id) && same(r.str("market"), p.market)) {
                    rows.add(positionJson(s, p));
                }
            }
            return page(r, rows);
        });
        v.route("POST", "/res/demo_trading/balance/add", r -> {
            User d = s.demo(r.user());
            String asset = r.need("asset");
            BigDecimal amt = dec(r.need("amount"), "amount");
            need(amt.signum() > 0, 2, "Amount must be positive");
            StubState.Bal b = s.bal(d, StubState.PERPETUAL, asset);
            need(b.available.add(b.frozen).add(amt).compareTo(StubState.DEMO_MAX) <= 0, 1600, "Above the demo maximum " + plain(StubState.DEMO_MAX));
            s.add(d, StubState.PERPETUAL, asset, amt, "demo");
            return null;
        });
        // ---- perpetual trial: the bonus each user is given once (StubState.trial), traded on its own account ----
        v.route("GET", "/res/reward-center/perpetual-trial-rewards", r -> {
            StubState.Trial t = s.trial(r.user());
            String market = r.str("market");
            // Only a trial still to be used or in use is offered, and on a market page only for the markets it allows.
            if (!(t.status.equals("PENDING") || t.status.equals("USING"))
                    || market != null && !market.isEmpty() && !StubState.TRIAL_MARKETS.contains(market)) {
                return null;
            }
            List<StubState.Position> open = trialPositions(t);
            StubState.Position p = open.isEmpty() ? null : open.get(0);
            return obj("reward_id", t.rewardId, "asset", "USDT", "amount", plain(StubState.TRIAL_FUNDS), "status", t.status,
                    "positions", obj("has_position", p != null, "profit_real", p == null ? "0" : plain(p.realized), "profit_rate", "0",
                            "market", p == null ? "" : p.market, "open_price", p == null ? "0" : plain(p.openPrice),
                            "amount", p == null ? "0" : plain(p.amount), "status", t.status, "expired_at", t.expires),
                    "allowed_markets", StubState.TRIAL_MARKETS, "max_open_position_count", 1, "current_open_position_count", open.size());
        });
        v.route("GET", "/res/reward-center/reward-detail", r -> trialReward(trialById(r, r.need("reward_id"))));
        // ---- reward centre: the user's rewards (coupons), which are the perpetual trial bonus each user is given, by type and status ----
        v.route("GET", "/res/reward-center/rewards", r -> {
            StubState.Trial t = s.trial(r.user());
            List<JsonElement> rows = new ArrayList<>();
            if (same(r.str("reward_type"), "PERPETUAL_TRIAL") && same(r.str("status"), t.status)) {
                rows.add(trialReward(t));
            }
            return page(r, rows);
        });
        // The total of the user's rewards: the trial bonus and the cashback of the newbie tasks finished, in USDT.
        v.route("GET", "/res/reward-center/total-reward", r ->
                obj("reward_asset", "USDT", "reward_amount", plain(StubState.TRIAL_FUNDS.add(newbieCashback(r.user())))));
        v.route("GET", "/res/reward-center/perpetual-trial/current-balance", r ->
                obj("realized_pnl", plain(trialRealized(trialById(r, r.need("reward_id"))))));
        v.route("GET", "/res/simulation/position/settings/market-leverage", r -> {
            StubState.Trial t = trialById(r, r.need("business_ref_id"));
            JsonObject mine = new JsonObject();
            JsonArray configs = new JsonArray();
            for (String m : StubState.TRIAL_MARKETS) {
                mine.addProperty(m, Integer.parseInt(t.account.leverage.getOrDefault(m, String.valueOf(StubState.TRIAL_DEFAULT_LEVERAGE))));
                configs.add(obj("max_leverage", StubState.TRIAL_MAX_LEVERAGE, "min_leverage", 1,
                        "default_leverage", StubState.TRIAL_DEFAULT_LEVERAGE, "name", m));
            }
            return obj("user_leverage_configs", mine, "market_leverage_configs", configs);
        });
        v.route("POST", "/res/simulation/position/adjust-leverage", r -> {
            StubState.Trial t = trialById(r, r.need("business_ref_id"));
            String market = r.need("market");
            int lev = r.num("leverage", 0);
            need(StubState.TRIAL_MARKETS.contains(market), 2, "Market not allowed for the trial");
            need(lev >= 1 && lev <= StubState.TRIAL_MAX_LEVERAGE, 2, "Invalid leverage");
            need(trialPositions(t).isEmpty(), 2, "Close the position first");
            t.account.leverage.put(market, String.valueOf(lev));
            return null;
        });
        v.route("GET", "/res/simulation/position/current", r -> {
            StubState.Trial t = trialById(r, r.need("business_ref_id"));
            JsonArray a = new JsonArray();
            for (StubState.Position p : trialPositions(t)) {
                JsonObject j = positionJson(s, p);
                a.add(obj("position_id", Long.parseLong(p.id), "market", p.market, "side", p.side == 2 ? "long" : "short",
                        "amount", plain(p.amount), "open_price", plain(p.openPrice), "latest_price", j.get("latest_price"),
                        "leverage", Integer.parseInt(p.leverage), "margin_balance", plain(p.margin), "liquidation_price", j.get("liq_price"),
                        "take_profit_price", "0", "unrealized_pnl", j.get("profit_unreal"), "max_amount", plain(p.amountMax),
                        "max_val", plain(p.amountMax.multiply(p.openPrice)), "first_price", plain(p.openPrice),
                        "created_at", p.created / 1000, "expired_at", p.created / 1000 + 86400, "profit_real", plain(p.realized),
                        "mainten_margin_rate", "0.005"));
            }
            return a;
        });
        v.route("GET", "/res/simulation/position/history", r -> {
            StubState.Trial t = trialById(r, r.need("business_ref_id"));
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Position p : s.closedPositions) {
                if (p.userId.equals(t.account.id)) {
                    rows.add(obj("position_id", Long.parseLong(p.id), "market", p.market, "side", p.side == 2 ? "long" : "short",
                            "amount", plain(p.amountMax), "open_price", plain(p.openPrice), "close_price", plain(market(p.market).price),
                            "leverage", Integer.parseInt(p.leverage), "profit_real", plain(p.realized), "status", "CLOSED",
                            "created_at", p.created / 1000, "updated_at", p.updated / 1000, "ended_at", p.updated / 1000,
                            "profit_rate", plain(p.realized.divide(StubState.TRIAL_FUNDS, 4, RoundingMode.HALF_UP)), "first_price", plain(p.openPrice)));
                }
            }
            return page(r, rows);
        });
        v.route("POST", "/res/simulation/position/order", r -> {
            StubState.Trial t = trialById(r, r.need("business_ref_id"));
            need(t.status.equals("PENDING") || t.status.equals("USING"), 2, "The trial is no longer usable");
            Market m = market(r.need("market"));
            need(StubState.TRIAL_MARKETS.contains(m.name), 2, "Market not allowed for the trial");
            List<StubState.Position> open = trialPositions(t);
            need(open.isEmpty() || open.get(0).market.equals(m.name), 313, "The trial holds one position at a time");
            String side = r.need("side");
            BigDecimal amount = dec(r.need("amount"), "amount").setScale(m.amountPlaces, RoundingMode.DOWN);
            need(amount.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
            t.account.leverage.putIfAbsent(m.name, String.valueOf(StubState.TRIAL_DEFAULT_LEVERAGE));
            fillPerpetual(t.account, m, side.equals("long") ? 2 : 1, amount, m.price);
            // The first order takes the bonus up; it cannot be taken again.
            t.status = "USING";
            return null;
        });
        v.route("POST", "/res/simulation/position/close", r -> {
            User u = r.user();
            StubState.Trial t = s.trial(u);
            StubState.Position p = position(t.account, r.need("position_id"));
            fillPerpetual(t.account, market(p.market), p.side == 2 ? 1 : 2, p.amount, market(p.market).price);
            if (trialPositions(t).isEmpty()) {
                t.status = "FINISHED";
                t.finished = System.currentTimeMillis() / 1000;
            }
            return null;
        });
        // ---- convert ----
        v.route("GET", "/res/exchange/target-assets", r -> {
            JsonArray a = new JsonArray();
            for (String asset : s.assetPlaces.keySet()) {
                if (!asset.equals(r.str("source_asset"))) {
                    a.add(obj("asset", asset, "max_usd", "100000"));
                }
            }
            return a;
        });
        // The markets a conversion is priced on: the pair's own market, else the source's and the target's USDT markets.
        v.route("GET", "/res/exchange/path", r -> {
            String from = r.need("source_asset"), to = r.need("target_asset");
            for (String name : List.of(from + to, to + from)) {
                if (s.markets.containsKey(name)) {
                    return List.of(name);
                }
            }
            return List.of(from + "USDT", to + "USDT");
        });
        v.route("GET", "/res/exchange/rank", r -> {
            // Hot pairs: the pairs converted most, then each asset against USDT.
            Map<String, Integer> counts = new LinkedHashMap<>();
            s.converts.values().forEach(l -> l.forEach(c -> counts.merge(c.f.get("source_asset") + "/" + c.f.get("target_asset"), 1, Integer::sum)));
            s.assetPlaces.keySet().forEach(a -> counts.putIfAbsent(a.equals("USDT") ? "USDT/BTC" : a + "/USDT", 0));
            JsonArray out = new JsonArray();
            counts.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> {
                String[] pair = e.getKey().split("/");
                out.add(obj("source_asset", pair[0], "target_asset", pair[1]));
            });
            return out;
        });
        // ---- convert hot assets: the assets converted from (or to) most often, then the rest in the stand-in's order ----
        v.route("GET", "/res/exchange/rank/assets/{side}", r -> {
            String key = r.need("side").equals("source") ? "source_asset" : "target_asset";
            Map<String, Integer> counts = new LinkedHashMap<>();
            s.converts.values().forEach(l -> l.forEach(c -> counts.merge(String.valueOf(c.f.get(key)), 1, Integer::sum)));
            s.assetPlaces.keySet().forEach(a -> counts.putIfAbsent(a, 0));
            List<String> out = new ArrayList<>();
            counts.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> out.add(e.getKey()));
            return out;
        });
        v.route("POST", "/res/exchange/preview", r -> {
            String from = r.need("source_asset"), to = r.need("target_asset");
            BigDecimal amount = dec(r.need("source_asset_amount"), "amount");
            Map<String, List<String>> out = new LinkedHashMap<>();
            out.put(to, List.of(plain(convertOut(from, to, amount)), plain(convertRate(from, to))));
            return out;
        });
        v.route("POST", "/res/exchange/orders", this::convert);
        v.route("GET", "/res/exchange/orders", r -> page(r, filterRecs(recs(s.converts, r.user()), r, "source_asset", "target_asset", "status")));
        v.route("GET", "/res/exchange/orders/{order_id}", r -> {
            for (StubState.Record c : recs(s.converts, r.user())) {
                if (String.valueOf(c.id).equals(r.need("order_id"))) {
                    return recordJson(c);
                }
            }
            throw new StubState.StubError(2, "Order not found");
        });
        // ---- on-chain tokens ----
        v.route("GET", "/res/onchain/config", r -> obj("onchain_enable", true, "user_enable", true, "onchain_eth_enable", s.chains.containsKey("ETH"),
                "onchain_bsc_enable", s.chains.containsKey("BSC"), "onchain_sol_enable", s.chains.containsKey("SOL"), "onchain_base_enable", s.chains.containsKey("BASE"),
                "daily_buy_default_limit", "10000", "daily_buy_limit_asset", "USDT", "daily_buy_max_limit", "50000"));
        v.route("GET", "/res/onchain/config/chain", r -> {
            // Each chain trades against USDT and its own native asset.
            JsonObject o = new JsonObject();
            s.chains.forEach((chain, info) -> o.add(chain, obj("full_name", info[0], "monies", arr(
                    obj("asset", "USDT", "decimals", 6, "is_native_token", false, "max_trade_amount", "100000", "name", "Tether USD"),
                    obj("asset", info[1], "decimals", 9, "is_native_token", true, "max_trade_amount", plain(new BigDecimal("100000").divide(s.usd(info[1]), 4, RoundingMode.DOWN)), "name", info[0])))));
            return o;
        });
        v.route("GET", "/res/onchain/token/hot", r -> {
            // The tokens traded most over the last day first.
            JsonArray a = new JsonArray();
            s.tokens.values().stream().sorted((x, y) -> y.amount24h.compareTo(x.amount24h)).forEach(t -> a.add(tokenJson(t)));
            return a;
        });
        v.route("GET", "/res/onchain/token/rwa", r -> new JsonArray());
        v.route("GET", "/res/onchain/token/quote/batch", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.need("token_ids").split(",")) {
                StubState.Token t = token(id.trim());
                a.add(obj("token_id", t.id, "symbol", t.symbol, "name", t.name, "price", plain(t.price), "amount_24h", plain(t.amount24h),
                        "change_24h", tokenChange(t), "highest_24h", plain(t.high), "lowest_24h", plain(t.low)));
            }
            return a;
        });
        v.route("GET", "/res/onchain/token/{token_id}", r -> {
            StubState.Token t = token(r.need("token_id"));
            return obj("token_id", t.id,
                    "base", obj("chain", t.chain, "contract", t.contract, "symbol", t.symbol, "name", t.name, "decimals", t.decimals, "logo", null,
                            "explorer_address_url", "", "is_support_swap", true),
                    "quote", obj("amount_24h", plain(t.amount24h), "price", plain(t.price), "change_24h", tokenChange(t),
                            "highest_24h", plain(t.high), "lowest_24h", plain(t.low)),
                    "info", obj("total_supply", plain(t.supply), "circulating_supply", plain(t.supply)),
                    "prompt", obj("message", null, "spot_asset", null));
        });
        v.route("GET", "/res/onchain/order/quote", r -> {
            StubState.Token t = token(r.need("token_id"));
            String money = r.need("money_asset");
            boolean buy = r.need("side").equalsIgnoreCase("BUY");
            BigDecimal amount = dec(r.need("from_amount"), "amount");
            BigDecimal slippage = dec(r.need("slippage_limit"), "slippage").movePointLeft(2);
            BigDecimal feeRatio = ONCHAIN_FEE;
            BigDecimal moneyUsd = s.usd(money);
            need(moneyUsd.signum() > 0, 2, "Unknown asset " + money);
            // A buy spends the money asset of the spot account for tokens; a sell spends tokens, of which the user holds none yet.
            BigDecimal receive = onChainReceive(t, moneyUsd, amount, buy);
            StubState.User u = r.userOrNull();
            BigDecimal available = u == null || !buy ? BigDecimal.ZERO : s.bal(u, StubState.SPOT, money).available;
            return obj("available", plain(available), "exchanger_id", "stub-router", "expect_receive_amount", plain(receive),
                    "min_receive_amount", plain(receive.multiply(BigDecimal.ONE.subtract(slippage)).setScale(buy ? t.decimals : 8, RoundingMode.DOWN)),
                    "fee", plain(amount.multiply(feeRatio)), "gas_fee", "0.000005", "fee_ratio", plain(feeRatio),
                    "daily_limit_buy_amount", plain(u == null ? ONCHAIN_DAILY_MAX : s.onChainDailyLimits.getOrDefault(u.id, ONCHAIN_DAILY_MAX)), "daily_limit_buy_asset", "USDT");
        });
        // A market buy fills at once at the token's price, less the quote's fee, from the money asset of the spot account.
        v.route("POST", "/res/onchain/order", r -> {
            User u = r.user();
            StubState.Token t = token(r.need("token_id"));
            String money = r.need("money_asset");
            need(r.need("side").equalsIgnoreCase("BUY"), 2, "No tokens held to sell");
            BigDecimal amount = dec(r.need("from_amount"), "amount");
            need(amount.signum() > 0 && s.usd(money).signum() > 0, 2, "Invalid amount");
            BigDecimal receive = onChainReceive(t, s.usd(money), amount, true);
            s.debit(u, StubState.SPOT, money, amount, "onchain");
            record(onChainOrders, u, "token_id", t.id, "token_logo", "", "token_name", t.name, "token_symbol", t.symbol,
                    "token_amount", plain(receive), "token_contract", t.contract, "chain", t.chain, "chain_full_name", s.chains.get(t.chain)[0],
                    "explorer_address_url", "", "explorer_tx_url", null, "fee", plain(amount.multiply(ONCHAIN_FEE)), "money_amount", plain(amount),
                    "money_asset", money, "price", plain(t.price), "side", "BUY", "status", "FINISHED", "tx_id", null);
            sockets().notice(u, "onchain");
            return null;
        });
        v.route("GET", "/res/onchain/order/finished", r -> page(r, filterRecs(recs(onChainOrders, r.user()), r, "token_id", "side", "status")));
        v.route("GET", "/res/onchain/order/pending", r -> {
            r.user();
            return page(r, new ArrayList<>());
        });
        // Market orders finish at once, so only plan orders wait; token_id narrows the count to one token.
        v.route("GET", "/res/onchain/order/stats", r -> {
            onChainPlansRun(r.user());
            long plans = recs(s.onChainPlans, r.user()).stream()
                    .filter(o -> "CREATED".equals(o.f.get("status")) && same(r.str("token_id"), o.f.get("token_id"))).count();
            return obj("limit_order_pending_count", plans, "market_order_pending_count", 0, "pending_order_count", plans);
        });
        // The on-chain risk agreement: accepting it turns on-chain trading on.
        v.route("PUT", "/res/safety/setting", r -> {
            User u = r.user();
            String open = r.str("opening_onchain_trade_function");
            if (open != null) {
                u.openingOnchainTrade = Boolean.parseBoolean(open);
            }
            // The app's notification switches are kept per user and read back in the profile's preferences.
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (e.getKey().startsWith("app_") && e.getKey().endsWith("_notice")) {
                    u.notices.put(e.getKey(), e.getValue().getAsBoolean());
                }
            }
            // Pay asking for the withdraw password is switched with the password itself.
            String forPayment = r.str("opening_withdraw_password_for_payment");
            if (forPayment != null) {
                need(u.withdrawPassword != null && u.withdrawPassword.equals(r.str("withdraw_password")), 2, "Incorrect withdraw password");
                u.withdrawPasswordForPayment = Boolean.parseBoolean(forPayment);
            }
            return null;
        });
        // ---- pay ----
        v.route("PUT", "/res/payment/enable-status", r -> {
            r.user().openingPayment = Boolean.parseBoolean(r.need("opening_payment"));
            return null;
        });
        v.route("POST", "/res/payment/receive/qrcode", r -> {
            String asset = r.need("asset");
            need(s.assetPlaces.containsKey(asset), 2, "Unknown asset " + asset);
            String amount = r.str("amount");
            StubState.Record rec = record(s.paymentReceives, r.user(), "asset", asset,
                    "amount", amount == null || amount.isEmpty() ? "" : plain(dec(amount, "amount")), "remark", r.str("remark") == null ? "" : r.str("remark"));
            rec.f.put("key", "QNPAY" + r.user().id + "R" + rec.id);
            return obj("qrcode", server.payLink((String) rec.f.get("key")));
        });
        v.route("GET", "/res/payment/recent-history", r -> page(r, filterRecs(recs(s.payments, r.user()), r)));
        // A receive code read by the payer: whose it is, and the asset and amount it asks for.
        v.route("GET", "/res/payment/receive/qrcode-info", r -> {
            Map.Entry<User, StubState.Record> code = receiveCode(r.need("qrcode_key"));
            User receiver = code.getKey();
            StubState.Record rec = code.getValue();
            return obj("receiver_id", receiver.id, "receiver_name", receiver.name, "receive_asset", rec.f.get("asset"),
                    "receive_amount", rec.f.get("amount"), "remark", rec.f.get("remark"));
        });
        v.route("GET", "/res/payment/pay/limit", r -> payLimit(r.user()));
        // The assets the payer can pay with: the spot balances held, each with its USD value.
        v.route("GET", "/res/payment/pay/quote/payable-assets", r -> {
            JsonArray a = new JsonArray();
            r.user().accounts.getOrDefault(StubState.SPOT, Map.of()).forEach((asset, b) -> {
                if (b.available.signum() > 0) {
                    a.add(obj("asset", asset, "max_usd", plain(b.available.multiply(s.usd(asset)))));
                }
            });
            return a;
        });
        // A payment in the receive code's asset (or another, by the user's quote): it needs the payer's authenticator bound and the withdraw password,
        // stays within the day's limit, and moves the amount from the payer's spot account to the receiver's.
        v.route("POST", "/res/payment/pay", r -> {
            User u = r.user();
            need(u.openingPayment, 2, "Pay is not activated");
            need(u.totpKey != null, 3, "Bind an authenticator first");
            need(u.withdrawPassword != null && u.withdrawPassword.equals(r.str("withdraw_password")), 2, "Incorrect withdraw password");
            User receiver = s.userById(r.need("receiver_id"));
            need(receiver != null && receiver != u, 2, "Unknown receiver");
            String asset = r.need("pay_asset"), receive = r.need("receive_asset");
            BigDecimal amount = dec(r.need("pay_amount"), "pay_amount"), receiveAmount = amount;
            if (!asset.equals(receive)) {
                // Another asset than the receiver's pays by the user's unexpired quote, at its amounts.
                StubState.Record q = s.payQuotes.remove(String.valueOf(r.str("quote_id")));
                need(q != null && q.f.get("user").equals(u.id) && asset.equals(q.f.get("pay_asset")) && receive.equals(q.f.get("receive_asset")),
                        2, "Pay in the asset the receiver asks for, or by a quote");
                need((Long) q.f.get("expired_at") >= System.currentTimeMillis() / 1000, 2, "The quote has expired, please pay again");
                amount = new BigDecimal((String) q.f.get("pay_amount"));
                receiveAmount = new BigDecimal((String) q.f.get("receive_amount"));
            }
            return recordJson(pay(u, receiver, asset, amount, receive, receiveAmount, r.str("remark") == null ? "" : r.str("remark")));
        });
        v.route("GET", "/res/payment/pay-history", r -> page(r, paymentRows(r, "PAY")));
        v.route("GET", "/res/payment/receive-history", r -> page(r, paymentRows(r, "RECEIVE")));
        // ---- quick buy (direct fiat through the card-payment partner) ----
        // One partner, the card widget's, sells every listed coin for USD
        // at the market's USD price; quotes live for QUICK_BUY_TTL seconds and an order takes one.
        v.route("GET", "/res/direct-fiat/partners", r -> {
            JsonArray assets = new JsonArray();
            s.assetPlaces.keySet().forEach(assets::add);
            JsonObject card = obj("name", "Card", "logo", "", "min_amount", plain(QUICK_BUY_MIN), "max_amount", plain(QUICK_BUY_MAX), "currency", "USD");
            return obj("partners", arr(obj("name", "valnetia", "assets", assets, "fiats", arr("USD"), "payments", arr(card),
                    "quote_methods", arr("BY_FIAT", "BY_ASSET"))), "recommend_fiat", "USD");
        });
        v.route("GET", "/res/direct-fiat/{partner}/validation", r -> obj("kyc_status", "PASSED", "kyc_type", "INDIVIDUAL",
                "has_mobile", !r.user().mobile.isEmpty(), "cpf_status", "NONE", "cpf_loc", "USA"));
        v.route("POST", "/res/direct-fiat/{partner}/quotes", r -> {
            User u = r.user();
            String from = r.need("from"), to = r.need("to");
            boolean buy = !"SELL".equalsIgnoreCase(r.str("type"));
            String asset = from.equals("USD") ? to : from;
            need(s.assetPlaces.containsKey(asset) && (from.equals("USD") || to.equals("USD")), 2, "Unsupported pair " + from + "/" + to);
            BigDecimal amount = dec(r.need("amount"), "amount");
            need(amount.signum() > 0, 2, "Invalid amount");
            BigDecimal price = s.usd(asset);
            BigDecimal fiatAmount, assetAmount;
            // The amount is in the currency quoted from; rounding favours the partner.
            if (from.equals("USD")) {
                fiatAmount = amount;
                assetAmount = amount.divide(price, s.assetPlaces.get(asset).intValue(), buy ? RoundingMode.DOWN : RoundingMode.UP);
            } else {
                assetAmount = amount;
                fiatAmount = amount.multiply(price).setScale(2, buy ? RoundingMode.UP : RoundingMode.DOWN);
            }
            need(fiatAmount.compareTo(QUICK_BUY_MIN) >= 0 && fiatAmount.compareTo(QUICK_BUY_MAX) <= 0, 2,
                    "Amount must be between " + plain(QUICK_BUY_MIN) + " and " + plain(QUICK_BUY_MAX) + " USD");
            StubState.Record q = record(quickBuyQuotes, u, "partner", r.need("partner"), "asset", asset, "asset_amount", plain(assetAmount),
                    "fiat", "USD", "fiat_amount", plain(fiatAmount), "price", plain(price), "support_type", buy ? "BUY" : "SELL",
                    "ttl", QUICK_BUY_TTL, "payment_method", r.str("payment_method") == null ? "" : r.str("payment_method"));
            JsonObject out = recordJson(q);
            out.addProperty("id", String.valueOf(q.id));
            return out;
        });
        v.route("POST", "/res/direct-fiat/{partner}/buy-orders", r -> {
            User u = r.user();
            String quoteId = r.need("quote_id");
            StubState.Record q = null;
            for (StubState.Record c : recs(quickBuyQuotes, u)) {
                if (String.valueOf(c.id).equals(quoteId)) {
                    q = c;
                }
            }
            need(q != null && "BUY".equals(q.f.get("support_type")), 3, "Quote not found");
            need(!q.f.containsKey("used") && System.currentTimeMillis() - q.time <= QUICK_BUY_TTL * 1000L, 2, "The price has expired, please try again");
            q.f.put("used", true);
            String requestId = partnerRequest(u, q);
            StubState.Record o = record(quickBuyOrders, u, "partner", q.f.get("partner"), "asset", q.f.get("asset"),
                    "coin_amount", q.f.get("asset_amount"), "fiat_currency", q.f.get("fiat"), "fiat_total_amount", q.f.get("fiat_amount"),
                    "price", q.f.get("price"), "third_party", q.f.get("partner"), "status", "CREATED", "order_type", "BUY", "request_id", requestId);
            return obj("id", String.valueOf(o.id), "partner", q.f.get("partner"), "timeout", String.valueOf(QUICK_BUY_ORDER_TIMEOUT),
                    "payment_url", "https://widget.valnetia.example/pay?requestId=" + requestId + "&oneTimeToken=" + java.util.UUID.randomUUID());
        });
        // The partner's callback when the order of a request it made changes: paid or cancelled there.
        v.route("POST", "/res/direct-fiat/{partner}/notify", r -> {
            String requestId = r.need("requestId"), status = r.need("status");
            for (List<StubState.Record> orders : quickBuyOrders.values()) {
                for (StubState.Record o : orders) {
                    if (requestId.equals(o.f.get("request_id")) && "CREATED".equals(o.f.get("status"))) {
                        o.f.put("status", "completed".equals(status) ? "FINISHED" : "cancelled".equals(status) ? "CANCELED" : "CREATED");
                        o.f.put("ended_at", System.currentTimeMillis() / 1000);
                    } else if (requestId.equals(o.f.get("request_id")) && "PENDING".equals(o.f.get("status")) && "completed".equals(status)) {
                        // A sale's coins have reached the partner, which has paid the user out.
                        o.f.put("status", "FINISHED");
                        o.f.put("ended_at", System.currentTimeMillis() / 1000);
                    }
                }
            }
            return new JsonObject();
        });
        v.route("GET", "/res/direct-fiat/order-list", r -> {
            List<String> statuses = r.str("statuses") == null ? List.of() : List.of(r.str("statuses").split(","));
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : filterRecs(recs(quickBuyOrders, r.user()), r, "order_type", "asset")) {
                JsonObject o = e.getAsJsonObject();
                if ((statuses.isEmpty() || statuses.contains(o.get("status").getAsString())) && same(r.str("fiat"), o.get("fiat_currency").getAsString())) {
                    o.addProperty("id", o.get("id").getAsString());
                    items.add(o);
                }
            }
            JsonObject shown = page(r, items);
            return obj("items", shown.get("data"), "total", shown.get("total"), "page", shown.get("curr_page"));
        });
        // ---- P2P ----
        v.route("GET", "/res/p2p/config", r -> p2pConfig());
        v.route("GET", "/res/p2p/config/fiats", r -> obj("fiats", arr(obj("fiat", "USD", "fiat_symbol", "$", "precision", 2))));
        v.route("GET", "/res/p2p/config/adv/fiats", r -> obj("recommend_fiat", "USD", "fiats", arr("USD")));
        v.route("GET", "/res/p2p/config/fiat-market", r -> {
            JsonArray fiats = new JsonArray();
            JsonObject places = new JsonObject();
            for (StubState.Ad ad : s.ads) {
                if (ad.base.equals(r.str("asset")) && !fiats.contains(new com.google.gson.JsonPrimitive(ad.quote))) {
                    fiats.add(ad.quote);
                    places.addProperty(ad.quote, 2);
                }
            }
            return obj("fiats", fiats, "fiat_precision", places);
        });
        // The user's P2P profile (p2pUserJson).
        v.route("GET", "/res/p2p/user", r -> p2pUserJson(r.user()));
        // ---- P2P users' online marks: a P2P user (by the id the P2P pages name) counts as active while logged in ----
        v.route("POST", "/res/p2p/user/active", r -> {
            r.user();
            JsonArray a = new JsonArray();
            r.body.getAsJsonArray("im_user_ids").forEach(e -> {
                User u = s.userById(e.getAsString());
                a.add(obj("im_user_id", e.getAsString(), "is_active", u != null && u.loggedIn));
            });
            return a;
        });
        // The T+N days the user's P2P sales are held: has_change tells whether they changed since the user was last told.
        v.route("POST", "/res/p2p/user/t-plus-n/notify", r -> {
            Integer told = tPlusNTold.put(r.user().id, P2P_T_PLUS_N_DAYS);
            return obj("has_change", told != null && told != P2P_T_PLUS_N_DAYS, "t_plus_n_days", P2P_T_PLUS_N_DAYS);
        });
        // The P2P page's campaign notices: the stand-in runs no P2P campaign, so none.
        v.route("GET", "/res/operation/p2p/activity", r -> new JsonArray());
        v.route("POST", "/res/p2p/advertising", this::p2pAds);
        v.route("GET", "/res/p2p/advertising/merchant", r -> merchantAds(r.user()));
        v.route("POST", "/res/p2p/advertising/merchant", r -> {
            User u = r.user();
            s.addAd(u, r.need("adv_type").toLowerCase(), r.need("base"), r.need("quote"), r.need("price"), adLimit(r, "min_limit", "10"),
                    adLimit(r, "max_limit", "1000000"), r.need("stocks_quantity"));
            StubState.Ad ad = s.ads.get(s.ads.size() - 1);
            if (r.str("status") != null) {
                ad.status = r.str("status").toLowerCase();
            }
            // The ad's channels: the merchant's receiving accounts for a sell ad, the channels paid in for a buy ad.
            if (r.body.has("pay_channel_ids") && r.body.getAsJsonArray("pay_channel_ids").size() > 0) {
                ad.payChannels = new ArrayList<>();
                r.body.getAsJsonArray("pay_channel_ids").forEach(e -> ad.payChannels.add(e.getAsString()));
                if (ad.advType.equals("sell")) {
                    ad.payChannels.forEach(c -> payChannel(u, c));
                }
            }
            adVerifySettings(ad, r);
            return ad.id;
        });
        v.route("GET", "/res/p2p/advertising/{advertising_id}", r -> {
            StubState.Ad ad = ad(r.need("advertising_id"));
            JsonObject o = adDetail(ad);
            // The owner edits the ad's own choices: for a sell ad, the receiving accounts.
            User u = r.userOrNull();
            if (u != null && u.id.equals(ad.merchantId)) {
                o.add("pay_channel_ids", arr(ad.payChannels.toArray()));
            }
            return o;
        });
        v.route("GET", "/res/p2p/advertising/{advertising_id}/order", r -> adOrderDetail(ad(r.need("advertising_id"))));
        v.route("PUT", "/res/p2p/advertising/{advertising_id}/status", r -> {
            StubState.Ad ad = ad(r.need("advertising_id"));
            need(ad.merchantId.equals(r.user().id), 2, "Not your ad");
            ad.status = r.need("status").toLowerCase();
            return null;
        });
        // ---- p2p order chats: each conversation asked for, its messages after the user's read mark not sent by the user, and its latest ----
        v.route("POST", "/res/im/list_conversation", r -> {
            String me = imUserId(r.user());
            JsonArray items = new JsonArray();
            r.body.getAsJsonArray("convo_ids").forEach(e -> {
                String convoId = e.getAsString();
                List<StubState.ImMsg> msgs = s.imConvos.getOrDefault(convoId, List.of());
                long read = s.imReadSeqs.getOrDefault(me + " " + convoId, 0L);
                long unread = msgs.stream().filter(m -> m.seq > read && !me.equals(m.sendId)).count();
                StubState.ImMsg m = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
                items.add(obj("convo_id", convoId, "unread_cnt", unread, "latest_msg", m == null ? null : obj("convo_id", convoId,
                        "client_msg_id", m.clientMsgId, "content", m.content, "content_type", m.contentType, "recv_id", m.recvId,
                        "send_id", m.sendId, "seq", String.valueOf(m.seq), "conversation_type", m.groupId.isEmpty() ? "SINGLE" : "GROUP",
                        "create_time", m.createTime, "send_time", m.sendTime, "sender_platform", "APP", "server_msg_id", m.serverMsgId,
                        "options", obj("mark_read", m.seq <= read))));
            });
            return obj("items", items, "pagination", obj("total", items.size(), "has_next", false));
        });
        v.route("POST", "/res/p2p/order", this::createP2pOrder);
        v.route("GET", "/res/p2p/order/active_count", r -> {
            int n = 0;
            for (StubState.P2pOrder o : s.p2pOrders) {
                if ((o.buyerId.equals(r.user().id) || o.sellerId.equals(r.user().id)) && active(o)) {
                    n++;
                }
            }
            return obj("count", n, "active_count", n);
        });
        // The orders tab: the user's orders, "processing" keeping only active ones.
        v.route("POST", "/res/p2p/order/list", r -> {
            JsonArray out = new JsonArray();
            boolean processing = r.body.has("order_type") && "processing".equals(r.body.get("order_type").getAsString());
            for (StubState.P2pOrder o : s.p2pOrders) {
                if ((o.buyerId.equals(r.user().id) || o.sellerId.equals(r.user().id)) && (!processing || active(o))) {
                    out.add(p2pOrderJson(o));
                }
            }
            return obj("total", String.valueOf(out.size()), "orders", out, "complaints", new JsonArray());
        });
        // The complaints tab: the user's orders with a complaint, latest complaint first.
        v.route("POST", "/res/p2p/order/complaint/list", r -> {
            List<StubState.P2pOrder> filed = new ArrayList<>();
            for (StubState.P2pOrder o : s.p2pOrders) {
                if ((o.buyerId.equals(r.user().id) || o.sellerId.equals(r.user().id)) && s.complaints.containsKey(o.id)) {
                    filed.add(o);
                }
            }
            filed.sort((a, b) -> Long.compare(s.complaints.get(b.id).time, s.complaints.get(a.id).time));
            JsonArray out = new JsonArray();
            filed.forEach(o -> out.add(p2pOrderJson(o)));
            return obj("total", String.valueOf(out.size()), "orders", new JsonArray(), "complaints", out);
        });
        v.route("GET", "/res/p2p/order/{order_id}", r -> p2pOrderJson(p2pOrder(r)));
        v.route("POST", "/res/p2p/order/status", r -> {
            JsonArray out = new JsonArray();
            for (StubState.P2pOrder o : s.p2pOrders) {
                if (r.body.has("order_ids") && r.body.get("order_ids").toString().contains("\"" + o.id + "\"")) {
                    standInSellerReleases(o);
                    StubState.Record c = s.complaints.get(o.id);
                    out.add(obj("order_id", o.id, "status", o.status, "complaint_status", c == null ? null : c.f.get("status")));
                }
            }
            return out;
        });
        v.route("PUT", "/res/p2p/order/{order_id}/pay", r -> {
            StubState.P2pOrder o = p2pOrder(r);
            need(o.buyerId.equals(r.user().id) && o.status.equals("CONFIRMED"), 2, "Order cannot be marked paid");
            o.status = "PAID";
            o.updated = System.currentTimeMillis();
            return null;
        });
        v.route("PUT", "/res/p2p/order/{order_id}/finish", r -> {
            StubState.P2pOrder o = p2pOrder(r);
            need(o.sellerId.equals(r.user().id) && o.status.equals("PAID"), 2, "Order cannot be released");
            releaseP2p(o);
            return null;
        });
        v.route("PUT", "/res/p2p/order/{order_id}/confirm", r -> {
            StubState.P2pOrder o = p2pOrder(r);
            need(o.status.equals("CREATED"), 2, "Order cannot be confirmed");
            o.status = "CONFIRMED";
            return null;
        });
        v.route("PUT", "/res/p2p/order/{order_id}/cancel", r -> {
            StubState.P2pOrder o = p2pOrder(r);
            need(o.buyerId.equals(r.user().id) && active(o) && !o.status.equals("PAID"), 2, "Order cannot be cancelled");
            o.status = "CANCELED";
            o.cancelReason = r.str("cancel_reason", "reason") == null ? "" : r.str("cancel_reason", "reason");
            returnStock(o);
            return null;
        });
        // ---- earn (flexible savings) ----
        v.route("GET", "/res/invest/products/recommend", r -> {
            JsonArray a = new JsonArray();
            s.earnRates.forEach((asset, rate) -> a.add(obj("asset", asset, "apy", plain(rate), "type", "INVESTMENT")));
            return a;
        });
        v.route("GET", "/res/app/invest/summary", r -> {
            Map.Entry<String, BigDecimal> best = s.earnRates.entrySet().iterator().next();
            return obj("asset", best.getKey(), "logo", "", "rate", plain(best.getValue()));
        });
        v.route("GET", "/res/invest/summary/new", r -> {
            JsonArray a = new JsonArray();
            s.earnRates.forEach((asset, rate) -> {
                if (same(r.str("asset"), asset)) {
                    // The product's rate is the asset's earn rate; no ladder and no rate increase.
                    a.add(obj("asset", asset, "seven_day_rate", plain(rate), "history_rates", rateHistory(rate), "assets", new JsonArray(),
                            "rate", plain(rate), "show_rate", plain(rate), "min_amount", "0.0001", "inc_eq_status", "NONE"));
                }
            });
            return a;
        });
        v.route("GET", "/res/fixed-invest/assets", r -> arr(s.earnRates.keySet().toArray()));
        v.route("GET", "/res/fixed-invest/products", r -> {
            List<JsonElement> rows = new ArrayList<>();
            s.earnRates.forEach((asset, rate) -> {
                if (same(r.str("asset"), asset)) {
                    JsonArray products = new JsonArray();
                    int[] days = {30, 90};
                    for (int d : days) {
                        products.add(obj("product_id", asset.hashCode() * 100L + d, "lock_days", d, "product_name", asset + " " + d + "D",
                                "base_apr", plain(rate.multiply(BigDecimal.valueOf(1 + d / 60.0))), "min_subscription_amount", "1",
                                "is_sold_out", false, "total_amount", plain(FIXED_QUOTA), "subscribed_amount", plain(fixedSubscribed(asset.hashCode() * 100L + d))));
                    }
                    rows.add(obj("asset", asset, "minApr", plain(rate.multiply(new BigDecimal("1.5"))),
                            "maxApr", plain(rate.multiply(new BigDecimal("2.5"))), "products", products));
                }
            });
            return page(r, rows);
        });
        v.route("GET", "/res/invest/accounts", r -> investAccounts(r.user()));
        v.route("GET", "/res/invest/interest/preview", r -> {
            String asset = r.need("asset");
            BigDecimal amount = dec(r.str("exist_amount") == null ? "0" : r.str("exist_amount"), "amount")
                    .add(dec(r.str("add_amount") == null ? "0" : r.str("add_amount"), "amount"));
            BigDecimal daily = amount.multiply(s.earnRates.getOrDefault(asset, BigDecimal.ZERO)).divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN);
            return obj("reward_asset", asset, "daily_interest", plain(daily), "inc_eq_interest", "0");
        });
        v.route("GET", "/res/invest/transfer", r -> obj("coin_type", r.need("coin_type"),
                "limit_amount", plain(s.bal(r.user(), StubState.INVEST, r.need("coin_type")).available), "min_amount", "0.0001"));
        v.route("GET", "/res/invest/day_rate/history", r -> rateHistory(s.earnRates.getOrDefault(r.str("asset", "coin_type"), BigDecimal.ZERO)));
        v.route("GET", "/res/invest/history", r -> {
            JsonArray data = new JsonArray();
            for (StubState.Record t : recs(s.investRecords, r.user())) {
                if (same(r.str("asset"), t.f.get("asset"))) {
                    data.add(recordJson(t));
                }
            }
            return obj("data", data, "next_key", null);
        });
        // ---- staking: the products, the user's staked amounts (held apart from spot), stake and unstake ----
        v.route("GET", "/res/staking/introduction", r -> {
            JsonArray a = new JsonArray();
            s.stakingRates.forEach((asset, rate) -> a.add(obj("asset", asset, "chain", s.chains.containsKey(asset) ? s.chains.get(asset)[0] : asset,
                    "income_rate", plain(rate), "unstaking_amount", "0", "unstaking_period", "1", "min_staking_amount", plain(STAKING_MIN),
                    "min_unstaking_amount", plain(STAKING_MIN), "validator_amount", plain(allStaked(asset)), "system_sharing_ratio", "0.1")));
            return obj("assets", a);
        });
        v.route("GET", "/res/staking/accounts", r -> stakingAccounts(r.user()));
        v.route("POST", "/res/staking", r -> {
            User u = r.user();
            String asset = r.need("asset");
            BigDecimal amount = dec(r.need("amount"), "amount");
            need(s.stakingRates.containsKey(asset), 2, "No staking product for " + asset);
            need(amount.compareTo(STAKING_MIN) >= 0, 2, "Amount below the minimum staking amount");
            s.debit(u, StubState.SPOT, asset, amount, "staking");
            s.staked.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).merge(asset, amount, BigDecimal::add);
            record(s.stakingRecords, u, "type", "STAKE", "asset", asset, "amount", plain(amount), "status", "FINISHED");
            return obj("status", "FINISHED");
        });
        v.route("DELETE", "/res/staking", r -> {
            User u = r.user();
            String asset = r.need("asset");
            BigDecimal amount = dec(r.need("amount"), "amount");
            BigDecimal held = s.staked.getOrDefault(u.id, Map.of()).getOrDefault(asset, BigDecimal.ZERO);
            need(amount.signum() > 0 && held.compareTo(amount) >= 0, 2, "Amount above the staked amount");
            s.staked.get(u.id).put(asset, held.subtract(amount));
            s.add(u, StubState.SPOT, asset, amount, "staking");
            record(s.stakingRecords, u, "type", "UNSTAKE", "asset", asset, "amount", plain(amount), "status", "FINISHED");
            return obj("status", "FINISHED");
        });
        v.route("GET", "/res/staking/history", r -> page(r, filterRecs(recs(s.stakingRecords, r.user()), r, "type", "asset")));
        // ---- pledge loans: the assets lent and taken as collateral, the user's accounts, loans and loan orders ----
        v.route("GET", "/res/pledge/loanable-assets", r -> {
            JsonArray a = new JsonArray();
            s.pledgeDayRates.forEach((asset, rate) -> a.add(obj("asset", asset, "full_name", asset, "day_rate", plain(rate), "initial_ltv", PLEDGE_INITIAL_LTV,
                    "warning_ltv", PLEDGE_WARNING_LTV, "min_liquidation_ltv", PLEDGE_LIQUIDATION_LTV, "min_loan_amount", plain(PLEDGE_MIN_LOAN))));
            return a;
        });
        // The collateral is valued at the current price; no asset has a pledge cap ("0").
        v.route("GET", "/res/pledge/collateral-assets", r -> {
            JsonArray a = new JsonArray();
            s.collateralRatios.forEach((asset, ratio) -> a.add(obj("asset", asset, "full_name", asset, "stage", 1, "max_pledge_usd", "0",
                    "collateral_ratio", plain(ratio), "status", "OPEN", "locked_index_price", plain(s.usd(asset)))));
            return a;
        });
        v.route("GET", "/res/pledge/accounts", r -> {
            JsonArray a = new JsonArray();
            for (String asset : s.pledgeDayRates.keySet()) {
                a.add(pledgeAccount(r.user(), asset));
            }
            return a;
        });
        // What is left to lend of the platform's pool of the asset.
        v.route("POST", "/res/pledge/loan/amount", r -> {
            String asset = r.need("asset");
            BigDecimal lent = BigDecimal.ZERO;
            for (List<StubState.Record> orders : s.pledgeOrders.values()) {
                for (StubState.Record o : orders) {
                    boolean owed = o.f.get("loan_asset").equals(asset) && o.f.get("status").equals("BORROWING");
                    lent = lent.add(owed ? new BigDecimal((String) o.f.get("debt_amount")) : BigDecimal.ZERO);
                }
            }
            return obj("max_loanable_amount", plain(PLEDGE_POOL), "rest_loanable_amount", plain(PLEDGE_POOL.subtract(lent).max(BigDecimal.ZERO)),
                    "min_loan_amount", plain(PLEDGE_MIN_LOAN));
        });
        // A loan moves the pledged assets from spot into the loan asset's pledge account and pays the
        // amount into spot, while the debt stays within the initial LTV of the collateral.
        v.route("POST", "/res/pledge/loan", r -> {
            User u = r.user();
            String asset = r.need("asset");
            BigDecimal amount = dec(r.need("amount"), "amount");
            String account = s.pledgeAccountIds.get(asset);
            need(account != null, 2, "Loans of " + asset + " are not offered");
            need(amount.compareTo(PLEDGE_MIN_LOAN) >= 0, 2, "Amount below the minimum loan");
            Map<String, BigDecimal> pledged = new LinkedHashMap<>();
            JsonElement list = r.body.get("pledge_assets");
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                String coin = e.getAsJsonObject().get("asset").getAsString();
                BigDecimal add = dec(e.getAsJsonObject().get("amount").getAsString(), "amount");
                need(s.collateralRatios.containsKey(coin), 2, coin + " is not taken as collateral");
                need(s.bal(u, StubState.SPOT, coin).available.compareTo(add) >= 0, 107, "Insufficient balance");
                pledged.merge(coin, add, BigDecimal::add);
            }
            BigDecimal value = collateralValue(u, account);
            for (Map.Entry<String, BigDecimal> p : pledged.entrySet()) {
                value = value.add(p.getValue().multiply(s.usd(p.getKey())).multiply(s.collateralRatios.get(p.getKey())));
            }
            BigDecimal debt = pledgeDebt(u, asset).add(amount);
            need(debt.multiply(s.usd(asset)).compareTo(value.multiply(new BigDecimal(PLEDGE_INITIAL_LTV))) <= 0, 2,
                    "The collateral does not cover this loan");
            pledged.forEach((coin, add) -> {
                s.debit(u, StubState.SPOT, coin, add, "pledge_collateral");
                s.add(u, account, coin, add, "pledge_collateral");
            });
            s.add(u, StubState.SPOT, asset, amount, "pledge_loan");
            long position = 0;
            for (StubState.Record o : recs(s.pledgeOrders, u)) {
                position = o.f.get("loan_asset").equals(asset) && o.f.get("status").equals("BORROWING") ? (Long) o.f.get("position_id") : position;
            }
            long now = System.currentTimeMillis() / 1000;
            record(s.pledgeOrders, u, "loan_asset", asset, "loan_amount", plain(amount), "debt_amount", plain(amount), "day_rate",
                    plain(s.pledgeDayRates.get(asset)), "is_renew", "true".equals(r.str("is_renew")), "status", "BORROWING",
                    "expire_at", now + 10 * 86400, "finished_at", 0, "position_id", position != 0 ? position : s.nextId());
            return null;
        });
        v.route("GET", "/res/pledge/order/history", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record o : recs(s.pledgeOrders, r.user())) {
                if (same(r.str("loan_asset"), o.f.get("loan_asset")) && same(r.str("status"), o.f.get("status"))) {
                    JsonObject row = recordJson(o);
                    row.addProperty("interest_amount", plain(interest(o)));
                    rows.add(row);
                }
            }
            return page(r, rows);
        });
        perpetualExtras(v);
        perpetualMarketData(v);
        perpetualLiquidations(v);
    }

    // ---- perpetual market data and leftovers: the insurance fund, the demo close-all's progress, the offline notice,
    // ---- a perpetual plan order's summary and a trial position's deals ----
    private void perpetualMarketData(QuareNiaStubServer v) {
        for (String p : List.of("/res/contract", "/res/demo_trading")) {
            boolean demo = p.equals("/res/demo_trading");
            // The insurance fund of an asset, newest day first: each day since the stand-in started, the fees of that day's
            // perpetual deals settled in it (of the demo accounts for the demo fund) and the margin its liquidations left
            // (perpetualLiquidations), nothing paid out (a position closes before its margin is spent), and the balance after the day.
            v.route("GET", p + "/market/insurance/history", r -> {
                String asset = r.need("asset");
                long first = s.startedAt / 86400_000L, today = System.currentTimeMillis() / 86400_000L;
                BigDecimal[] income = new BigDecimal[(int) (today - first + 1)];
                java.util.Arrays.fill(income, BigDecimal.ZERO);
                perpDeals.forEach((id, deals) -> {
                    if (s.demoAccounts.values().stream().anyMatch(d -> d.id.equals(id)) == demo) {
                        for (StubState.Record d : deals) {
                            if (market((String) d.f.get("market")).quote.equals(asset) && d.time / 86400_000L >= first) {
                                int day = (int) (d.time / 86400_000L - first);
                                income[day] = income[day].add(new BigDecimal((String) d.f.get("deal_fee")));
                            }
                        }
                    }
                });
                for (StubState.Record l : liquidations(null, demo)) {
                    if (l.f.get("asset").equals(asset) && l.time / 86400_000L >= first) {
                        int day = (int) (l.time / 86400_000L - first);
                        income[day] = income[day].add(new BigDecimal((String) l.f.get("fund")));
                    }
                }
                List<JsonElement> rows = new ArrayList<>();
                BigDecimal balance = BigDecimal.ZERO;
                for (int day = 0; day < income.length; day++) {
                    balance = balance.add(income[day]);
                    rows.add(0, obj("create_time", (first + day) * 86400, "increase_amount", plain(income[day]), "decrease_amount", "0",
                            "total_balance", plain(balance)));
                }
                return page(r, rows);
            });
            // A perpetual plan order's summary: what it asked for and what the order it placed (once triggered) has filled.
            v.route("GET", p + "/order/stop-order-summary/{order_id}", r -> {
                User u = demo ? s.demo(r.user()) : r.user();
                StubState.PerpStop o = s.perpStops.stream().filter(x -> x.userId.equals(u.id) && x.id.equals(r.need("order_id"))).findFirst()
                        .orElseThrow(() -> new StubState.StubError(2, "Order not found"));
                StubState.Record placed = recs(perpHistory, u).stream().filter(x -> x.f.get("order_id").equals(s.perpStopPlaced.get(o.id)))
                        .findFirst().orElse(null);
                BigDecimal stock = placed == null ? BigDecimal.ZERO : new BigDecimal((String) placed.f.get("already_deal"));
                String avg = placed == null ? "0" : (String) placed.f.get("average_price");
                return obj("account_id", 0, "order_id", Long.parseLong(o.id), "market", o.market, "type", o.side, "amount", o.amount,
                        "avg_limit_price", o.price, "create_time", o.created / 1000, "avg_deal_price", avg, "total_deal_stock", plain(stock),
                        "total_deal_money", plain(stock.multiply(new BigDecimal(avg))), "total_deal_amount", plain(stock),
                        "asset_fee", placed == null ? "0" : placed.f.get("deal_fee"), "fee_asset", market(o.market).quote, "fee_discount", "1");
            });
        }
        v.route("GET", "/res/demo_trading/position/auction-pending", r -> auctionPending(r, s.demo(r.user())));
        // ---- a perpetual market's offline notice: the one it was taken offline with, none while it trades ----
        v.route("GET", "/res/contract/market/offline-info", r -> {
            String name = market(r.need("market")).name;
            return obj("market", name, "content", s.perpetualOffline.getOrDefault(name, ""));
        });
        // A trial position's deals, newest first (opened, added to, reduced, closed), under the position as it stands.
        v.route("GET", "/res/simulation/position/deal-history", r -> {
            StubState.Trial t = s.trial(r.user());
            StubState.Position pos = anyPosition(t.account, r.need("position_id"));
            List<StubState.Record> deals = recs(perpDeals, t.account).stream().filter(d -> pos.id.equals(d.f.get("position_id"))).toList();
            List<JsonElement> rows = new ArrayList<>();
            for (int i = 0; i < deals.size(); i++) {
                StubState.Record d = deals.get(i);
                boolean opening = new BigDecimal((String) d.f.get("position_margin")).signum() > 0;
                String type = i == deals.size() - 1 ? "open" : opening ? "increase" : i == 0 && pos.amount.signum() == 0 ? "close" : "decrease";
                rows.add(obj("id", d.id, "deal_type", type, "amount", d.f.get("amount"), "deal_price", d.f.get("price"),
                        "profit_real", d.f.get("position_profit"), "open_price", plain(pos.openPrice), "created_at", d.time / 1000));
            }
            JsonObject page = page(r, rows);
            JsonObject j = positionJson(s, pos);
            page.add("position_info", obj("leverage", Integer.parseInt(pos.leverage), "profit_real", plain(pos.realized), "market", pos.market,
                    "side", pos.side == 2 ? "long" : "short", "open_price", plain(pos.openPrice), "max_amount", plain(pos.amountMax),
                    "max_val", plain(pos.amountMax.multiply(pos.openPrice)), "amount", plain(pos.amount), "liquidation_price", j.get("liq_price")));
            return page;
        });
    }

    /** The finished orders asked for: with stop_order_id, only the order that plan order placed. */
    private List<StubState.Record> placedBy(Req r, List<StubState.Record> orders) {
        String plan = r.str("stop_order_id");
        return plan == null ? orders : orders.stream().filter(o -> o.f.get("order_id").equals(s.perpStopPlaced.get(plan))).toList();
    }

    private StubState.CBox cbox(String code) {
        for (StubState.CBox box : s.cboxes.values()) {
            if (box.code.equals(code)) {
                return box;
            }
        }
        throw new StubState.StubError(2, "No C-box with this code");
    }

    /** A one-time token for the last code mailed to the address, which the code must match. */
    private String verified(String kind, String address, String code) {
        List<String> sent = s.mailbox.getOrDefault(address, new ArrayList<>());
        need(!sent.isEmpty() && sent.get(sent.size() - 1).equals(code), 2, "Incorrect verification code");
        need(s.verifyTokens.put("used " + address + " " + code, "") == null, 2, "The code has been used");
        String token = s.newToken();
        s.verifyTokens.put(token, kind + " " + address);
        return token;
    }

    // ---- helpers: JSON ----

    /** The balance-change log's business codes (StubState.logBalance) and their names. */
    private static final Map<String, String> BUSINESS_NAMES = new LinkedHashMap<>();

    static {
        String[] names = {"deposit", "Deposit", "withdraw", "Withdrawal", "transfer", "Transfer", "trade", "Trade", "trade_fee", "Trading fee",
                "exchange", "Convert", "small_exchange", "Small balance conversion", "staking", "Staking", "fixed_investment", "Fixed-term invest",
                "realized_pnl", "Realized profit and loss", "margin_loan", "Margin loan", "margin_repay", "Margin repayment", "c_box", "C-Box",
                "tip", "Tip", "pledge_loan", "Pledge loan", "pledge_collateral", "Pledge collateral", "pledge_repay", "Pledge repayment",
                "dual_investment", "Dual investment", "auto_invest", "Auto-invest", "market_making", "Market making", "grid", "Grid", "p2p", "P2P",
                "pay", "Pay", "demo", "Demo funds", "onchain", "On-chain trade"};
        for (int i = 0; i < names.length; i += 2) {
            BUSINESS_NAMES.put(names[i], names[i + 1]);
        }
    }

    // ---- perpetual liquidation (real and demo accounts): after each price move a position whose market price has crossed its
    // ---- liquidation price closes there (its margin lost, the maintenance margin left going to the insurance fund); the
    // ---- market data pages list these liquidations and sum them by day ----
    private void perpetualLiquidations(QuareNiaStubServer v) {
        java.util.function.BooleanSupplier before = v.afterTick;
        v.afterTick = () -> before.getAsBoolean() | liquidate();
        for (String p : List.of("/res/contract", "/res/demo_trading")) {
            boolean demo = p.equals("/res/demo_trading");
            // A position is liquidated in the tick that crosses its price, so none is ever being liquidated.
            v.route("GET", p + "/order/liqing", r -> page(r, new ArrayList<>()));
            // The market's liquidation orders between start_time and end_time, newest first.
            v.route("GET", p + "/order/finished/liquidation", r -> {
                List<JsonElement> rows = new ArrayList<>();
                long from = parseLong(r.str("start_time"), 0), to = parseLong(r.str("end_time"), Long.MAX_VALUE);
                for (StubState.Record l : liquidations(r.str("market"), demo)) {
                    if (l.time / 1000 >= from && l.time / 1000 <= to) {
                        rows.add(0, obj("side", l.f.get("side"), "create_time", String.valueOf(l.time / 1000), "price", l.f.get("price"), "amount", l.f.get("amount")));
                    }
                }
                return page(r, rows);
            });
            // The market's liquidated amount by day (longs and shorts; in its stock, the unit the statistics chart labels
            // the linear markets with), from today back over limit days (not before the start).
            v.route("GET", p + "/market/liquidation/history", r -> {
                JsonArray days = new JsonArray();
                long today = System.currentTimeMillis() / 86400_000L * 86400;
                for (long day = today; day + 86400 > s.startedAt / 1000 && day > today - 86400L * r.num("limit", 30); day -= 86400) {
                    BigDecimal[] sum = liquidated(liquidations(r.str("market"), demo), day, day + 86400, false);
                    days.add(obj("report_date", day, "burst_amount", plain(sum[0].add(sum[1])), "short_burst_amount", plain(sum[1]),
                            "long_burst_amount", plain(sum[0])));
                }
                return days;
            });
        }
        // All perpetual markets' liquidated value in USD per interval, demo trading left out.
        v.route("GET", "/res/contract/market/weighted-liquidation/history", r -> perpSeries(r, (from, to) -> {
            BigDecimal[] sum = liquidated(liquidations(null, false), from, to, true);
            return obj("time", from, "long_burst_usd", plain(sum[0]), "short_burst_usd", plain(sum[1]));
        }));
    }

    /** The liquidations in the market (all for none or ALL) of the demo accounts or of the others, oldest first. */
    private List<StubState.Record> liquidations(String market, boolean demo) {
        return s.liquidations.stream().filter(l -> same(market, l.f.get("market")) && demo == (Boolean) l.f.get("demo")).toList();
    }

    /** The USD value (else the amount) of the longs [0] and shorts [1] liquidated from (seconds) to. */
    private BigDecimal[] liquidated(List<StubState.Record> list, long from, long to, boolean usd) {
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (StubState.Record l : list) {
            int i = Integer.valueOf(1).equals(l.f.get("side")) ? 0 : 1;
            if (l.time / 1000 >= from && l.time / 1000 < to) {
                sum[i] = sum[i].add(usd ? new BigDecimal((String) l.f.get("value")).multiply(s.usd((String) l.f.get("asset")))
                        : new BigDecimal((String) l.f.get("amount")));
            }
        }
        return sum;
    }

    /**
     * Liquidates each position whose market price has reached its liquidation price: it closes there as a system order
     * (the deal and the order in the account's history), realizing the loss of its whole margin; what margin is left at
     * that price (the maintenance margin) goes to the insurance fund. True when one was liquidated.
     */
    private boolean liquidate() {
        boolean changed = false;
        for (StubState.Position p : new ArrayList<>(s.positions)) {
            Market m = market(p.market);
            BigDecimal liq = liquidationPrice(s, p);
            if (p.amount.signum() == 0 || (p.side == 2 ? m.price.compareTo(liq) > 0 : m.price.compareTo(liq) < 0)) {
                continue;
            }
            User u = s.accountById(p.userId);
            if (u == null) {
                continue;
            }
            boolean demo = s.demoAccounts.containsValue(u);
            int side = p.side == 2 ? 1 : 2;
            BigDecimal amount = p.amount, margin = p.margin;
            BigDecimal pnl = liq.subtract(p.openPrice).multiply(amount).multiply(BigDecimal.valueOf(p.side == 2 ? 1 : -1));
            BigDecimal fund = margin.add(pnl).max(BigDecimal.ZERO);
            p.amount = BigDecimal.ZERO;
            p.margin = BigDecimal.ZERO;
            p.realized = p.realized.subtract(margin);
            p.closePrice = liq;
            p.updated = System.currentTimeMillis();
            StubState.Record deal = record(perpDeals, u, "market", m.name, "side", side, "price", plain(liq), "amount", plain(amount),
                    "deal_stock", plain(amount.multiply(liq)), "deal_fee", "0", "fee_rate", "0", "deal_profit", plain(margin.negate()), "deal_type", 1,
                    "role", 2, "create_time", p.updated / 1000);
            positionDeal(deal, p, amount, margin.negate(), margin.negate());
            s.positions.remove(p);
            s.closedPositions.add(p);
            s.logBalance(u, StubState.PERPETUAL, m.quote, "realized_pnl", margin.negate());
            history(u, m.name, side, "0", plain(amount), plain(amount), "done", p.leverage);
            List<StubState.Record> orders = perpHistory.get(u.id);
            orders.get(orders.size() - 1).f.putAll(Map.of("average_price", plain(liq), "value", plain(amount.multiply(liq)), "is_system", 1));
            StubState.Record l = new StubState.Record(s.nextId(), p.updated);
            l.f.putAll(Map.of("user", u.id, "demo", demo, "market", m.name, "side", side, "price", plain(liq), "amount", plain(amount),
                    "value", plain(amount.multiply(liq)), "asset", m.quote, "fund", plain(fund)));
            s.liquidations.add(l);
            changed = true;
        }
        return changed;
    }

    /**
     * The accounts' records pages (asset history), from the balance-change log: the spot, margin, earn and pledge accounts' changes
     * by account_id ("0" spot), asset, business and account_type, the perpetual account's by coin_type and business; a start_time
     * or end_time (seconds) of 0 sets no bound; newest first. The business-types config lists the codes each account's filter offers.
     */
    private void balanceHistory(QuareNiaStubServer v) {
        v.route("GET", "/res/account/balance/business-types", r -> obj(
                "spot", businesses("deposit", "withdraw", "transfer", "trade", "trade_fee", "exchange", "small_exchange", "staking", "fixed_investment",
                        "c_box", "tip", "pledge_loan", "pledge_collateral", "pledge_repay", "dual_investment", "auto_invest", "market_making", "grid", "p2p",
                        "pay", "onchain"),
                "margin", businesses("transfer", "trade", "trade_fee", "margin_loan", "margin_repay"),
                "perpetual", businesses("transfer", "trade_fee", "realized_pnl", "grid", "demo"),
                "investment", businesses("transfer"), "fixed_investment", businesses(), "staking", businesses(),
                "pledge", businesses("pledge_collateral", "pledge_repay")));
        v.route("GET", "/res/account/balance/history", r -> page(r, balanceRows(r, r.str("account_id") == null ? StubState.SPOT : r.str("account_id"),
                r.str("asset"), false)));
        v.route("GET", "/res/contract/balance/history", r -> page(r, balanceRows(r, StubState.PERPETUAL, r.str("coin_type"), true)));
    }

    private static JsonArray businesses(String... codes) {
        JsonArray a = new JsonArray();
        for (String c : codes) {
            a.add(obj("key", c, "name", BUSINESS_NAMES.get(c)));
        }
        return a;
    }

    private List<JsonElement> balanceRows(Req r, String account, String asset, boolean perpetual) {
        long from = parseLong(r.str("start_time"), 0), to = parseLong(r.str("end_time"), 0);
        List<JsonElement> rows = new ArrayList<>();
        for (StubState.Record e : recs(s.balanceLog, r.user())) {
            long t = e.time / 1000;
            if (account.equals(e.f.get("account")) && same(asset, e.f.get("asset")) && same(r.str("business"), e.f.get("business"))
                    && same(r.str("account_type"), e.f.get("account_type")) && (from <= 0 || t >= from) && (to <= 0 || t <= to)) {
                String name = BUSINESS_NAMES.get((String) e.f.get("business"));
                rows.add(obj("asset", e.f.get("asset"), "business", e.f.get("business"), perpetual ? "display" : "business_display", name,
                        "business_id", String.valueOf(e.id), "change", e.f.get("change"), "balance", e.f.get("balance"), "time", t));
            }
        }
        return rows;
    }

    /**
     * Third-party buy and sell (the partners of each side, their prices from the market's USD price and
     * the fiat rates, the user's orders with them), a spot asset's profit and loss and locked amounts,
     * and the ids the activity tab counts.
     */
    private void fiatPartnersAndAssetDetail(QuareNiaStubServer v) {
        v.route("GET", "/res/fiat/partners", r -> {
            String side = r.need("type").toUpperCase(java.util.Locale.ROOT);
            java.util.Set<String> assets = new java.util.LinkedHashSet<>(), fiats = new java.util.LinkedHashSet<>();
            JsonArray partners = new JsonArray();
            for (StubState.FiatPartner p : s.fiatPartners) {
                if (p.side.equals(side)) {
                    assets.addAll(p.assets);
                    fiats.addAll(p.fiats);
                    JsonArray payments = new JsonArray();
                    p.payments.forEach(m -> payments.add(obj("name", m, "logo", "")));
                    partners.add(obj("name", p.name, "logo", "", "assets", p.assets, "fiats", p.fiats, "payment_methods", payments,
                            "order_limit_min", plain(p.min), "order_limit_max", plain(p.max), "help_url", "", "activity", null));
                }
            }
            return obj("assets", assets, "fiats", fiats, "partners", partners);
        });
        // Each partner of the side (BUY when none is named) that takes the asset and the fiat, with its price.
        v.route("GET", "/res/fiat/prices", r -> {
            String asset = r.need("asset"), fiat = r.need("fiat");
            String side = r.str("type") == null ? "BUY" : r.str("type").toUpperCase(java.util.Locale.ROOT);
            need(s.fiatRates.containsKey(fiat), 2, "Unsupported fiat " + fiat);
            JsonObject prices = new JsonObject();
            for (StubState.FiatPartner p : s.fiatPartners) {
                if (p.side.equals(side) && p.assets.contains(asset) && p.fiats.contains(fiat)) {
                    prices.add(p.name, obj("asset", asset, "fiat", fiat, "price", plain(s.fiatPrice(p, asset, fiat))));
                }
            }
            return prices;
        });
        // The user's orders with the partners, newest first, by type, status and asset, ten a page; total counts the pages.
        v.route("GET", "/res/fiat/order-list", r -> {
            List<StubState.Record> mine = new ArrayList<>(s.fiatOrders(r.user()));
            java.util.Collections.reverse(mine);
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record o : mine) {
                if (same(r.str("order_type"), o.f.get("order_type")) && same(r.str("status"), o.f.get("status")) && same(r.str("asset"), o.f.get("asset"))) {
                    JsonObject row = recordJson(o);
                    row.addProperty("created_at", String.valueOf(o.time / 1000));
                    rows.add(row);
                }
            }
            int pageNo = Math.max(1, r.num("page", 1));
            JsonArray items = new JsonArray();
            rows.stream().skip((pageNo - 1) * 10L).limit(10).forEach(items::add);
            return obj("items", items, "total", Math.max(1, (rows.size() + 9) / 10), "page", pageNo);
        });
        // A spot asset's profit and loss (USD): from the cost price the user set, else the market's open, to the price now;
        // the day's from the open; the series one point a day of the window asked, as [seconds, value, cost price type].
        v.route("GET", "/res/profit-loss/asset", r -> {
            User u = r.user();
            String asset = r.need("asset");
            Market m = s.markets.get(asset + "USDT");
            StubState.Bal b = s.bal(u, StubState.SPOT, asset);
            BigDecimal amount = b.available.add(b.frozen), price = s.usd(asset);
            BigDecimal open = m == null ? price : m.open, cost = u.costPrices.getOrDefault(asset, open);
            BigDecimal profit = price.subtract(cost).multiply(amount), daily = price.subtract(open).multiply(amount);
            String tag = u.costPrices.containsKey(asset) ? "USER" : "";
            JsonArray series = new JsonArray();
            long end = parseLong(r.str("end_time"), System.currentTimeMillis() / 1000);
            for (long t = parseLong(r.str("start_time"), end); t <= end; t += 86400) {
                BigDecimal at = m == null ? price : s.priceAt(m, t);
                BigDecimal value = "BALANCE".equals(r.str("series_type")) ? at.multiply(amount)
                        : "DAILY_PROFIT".equals(r.str("series_type")) ? at.subtract(open).multiply(amount) : at.subtract(cost).multiply(amount);
                series.add(arr(String.valueOf(t), plain(value.setScale(2, RoundingMode.HALF_UP)), tag));
            }
            return obj("cost_price", plain(cost), "price", plain(price), "asset_profit_loss", plain(profit.setScale(8, RoundingMode.HALF_UP)),
                    "asset_profit_rate", plain(price.subtract(cost).divide(cost, 8, RoundingMode.HALF_UP)),
                    "daily_profit_loss", plain(daily.setScale(8, RoundingMode.HALF_UP)),
                    "daily_profit_rate", plain(price.subtract(open).divide(open, 8, RoundingMode.HALF_UP)), "series", series);
        });
        // Locked spot amounts by asset (p2p_lock): the stand-in locks none (its balances' lock is 0), so none are listed.
        v.route("GET", "/res/account/balance/lock", r -> {
            r.user();
            return new JsonObject();
        });
        // The activity tab's counts: the reward centre's rewards (the trial bonus while unused or in use) and newbie tasks
        // (finished ones claimable); and the exchange's deposit bonuses, launch pools (mining) and airdrops not ended (no trade boards).
        v.route("GET", "/res/activity/app-tab/available-ids", r -> {
            User u = r.userOrNull();
            int claimable = 0, tasks = 0;
            for (JsonElement task : newbieTasks(u)) {
                tasks++;
                claimable += task.getAsJsonObject().get("status").getAsString().equals("FINISHED") ? 1 : 0;
            }
            int rewards = u != null && List.of("PENDING", "USING").contains(s.trial(u).status) ? 1 : 0;
            return obj("reward_center", obj("claimable_count", claimable, "available_task_count", tasks - claimable, "total_count", tasks + rewards),
                    "deposit_bonus_ids", activityIds("deposit_bonus"), "trade_rank_ids", new JsonArray(), "mining_ids", activityIds("launch_pool"),
                    "airdrop_ids", activityIds("airdrop"));
        });
    }

    private JsonArray activityIds(String kind) {
        JsonArray a = new JsonArray();
        s.activities.stream().filter(x -> x.f.get("kind").equals(kind) && (Long) x.f.get("end") > System.currentTimeMillis()).forEach(x -> a.add(x.id));
        return a;
    }

    /** The deposit bonuses as the app's activity config holds them (RemoteDataSyncer): the coin to deposit, the coin given. */
    private JsonArray depositActivities() {
        JsonArray a = new JsonArray();
        for (StubState.Record x : s.activities) {
            if (x.f.get("kind").equals("deposit_bonus")) {
                long end = (Long) x.f.get("end");
                a.add(obj("deposit_activity_id", String.valueOf(x.id), "name", x.f.get("title"), "deposit_coin", x.f.get("asset"),
                        "gift_coin", x.f.get("reward_asset"), "total_amount", x.f.get("total_amount"), "start_time", x.time / 1000,
                        "end_time", end / 1000, "status", System.currentTimeMillis() < end ? "processing" : "finish", "zendesk_url", ""));
            }
        }
        return a;
    }

    /** A deposit bonus's ranking: the users by what they deposited of its coin during it, most first, with the caller's own place. */
    private JsonObject depositRanking(Req r) {
        StubState.Record a = s.activities.stream().filter(x -> x.f.get("kind").equals("deposit_bonus") && String.valueOf(x.id).equals(r.need("id")))
                .findFirst().orElse(null);
        need(a != null, 2, "No such activity");
        long end = (Long) a.f.get("end");
        Map<User, BigDecimal> sums = new LinkedHashMap<>();
        for (User u : s.usersByEmail.values()) {
            for (StubState.Record d : s.deposits.getOrDefault(u.id, List.of())) {
                if (a.f.get("asset").equals(d.f.get("asset")) && d.time >= a.time && d.time < end) {
                    sums.merge(u, new BigDecimal((String) d.f.get("amount")), BigDecimal::add);
                }
            }
        }
        List<Map.Entry<User, BigDecimal>> rows = new ArrayList<>(sums.entrySet());
        rows.sort((x, y) -> y.getValue().compareTo(x.getValue()));
        User me = r.user();
        List<List<String>> info = new ArrayList<>();
        String myRank = "";
        for (Map.Entry<User, BigDecimal> e : rows) {
            info.add(List.of(String.valueOf(info.size() + 1), maskEmail(e.getKey().email), plain(e.getValue())));
            myRank = e.getKey() == me ? String.valueOf(info.size()) : myRank;
        }
        return obj("user_name", maskEmail(me.email), "user_rank", myRank, "user_deposit_amount", sums.containsKey(me) ? plain(sums.get(me)) : "",
                "update_time", String.valueOf(System.currentTimeMillis() / 1000), "rank_info", QuareNiaStubServer.GSON.toJson(info),
                "status", System.currentTimeMillis() < end ? "processing" : "finish");
    }

    /**
     * The exchange's activities of the kind (those of the ids asked, or all), as the activity tab's models read them; each one's
     * phase follows its times: not started (CREATED, a launch pool PREPARING), STARTED, FINISHED.
     */
    private List<JsonElement> activityRows(Req r, String kind) {
        List<String> ids = r.str("ids") == null ? null : List.of(r.str("ids").split(","));
        long now = System.currentTimeMillis();
        List<JsonElement> rows = new ArrayList<>();
        for (StubState.Record a : s.activities) {
            if (!a.f.get("kind").equals(kind) || ids != null && !ids.contains(String.valueOf(a.id))) {
                continue;
            }
            long end = (Long) a.f.get("end");
            String phase = now < a.time ? "CREATED" : now < end ? "STARTED" : "FINISHED";
            Object asset = a.f.get("asset"), reward = a.f.get("reward_asset"), total = a.f.get("total_amount"), title = a.f.get("title");
            if (kind.equals("airdrop")) {
                rows.add(obj("id", a.id, "start_time", a.time / 1000, "end_time", end / 1000, "airdrop_mode", "RANDOM", "asset", asset,
                        "icon", "", "name", title, "title", title, "total_amount", total, "amount", a.f.get("amount"),
                        "total_count", new BigDecimal((String) total).divide(new BigDecimal((String) a.f.get("amount"))).intValue(),
                        "duration", (end - a.time) / 86_400_000L, "is_active", phase.equals("STARTED"), "status", phase.equals("FINISHED") ? "FINISHED" : "ONLINE",
                        "label_type", "ASSET", "estimate_type", "EQUAL", "reward_type", "Asset", "summary", "", "cover_url", "", "active_status", phase));
            } else if (kind.equals("deposit_bonus")) {
                rows.add(obj("id", a.id, "asset", asset, "icon", "", "cover_url", "", "status", "ONLINE", "active_status", phase, "title", title,
                        "start_time", a.time / 1000, "end_time", end / 1000, "gift_assets", arr(obj("asset", reward, "amount", a.f.get("amount")))));
            } else {
                rows.add(obj("project_id", String.valueOf(a.id), "reward_asset", reward, "reward_total_amount", total, "status", "ONLINE",
                        "active_status", phase.equals("CREATED") ? "PREPARING" : phase, "start_time", a.time / 1000, "end_time", end / 1000,
                        "logo", "", "description", title, "website_url", "", "white_paper_url", "", "report_url", "", "rule_url", "",
                        "pools", arr(obj("stake_asset", asset, "total_stake_amount", "0", "reward_total_amount", total, "pool_id", String.valueOf(a.id), "logo", ""))));
            }
        }
        return rows;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], QuareNiaStubServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(QuareNiaStubServer.GSON.toJsonTree(i));
        }
        return a;
    }

    private static List<JsonElement> listOf(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    /** The app's page shape: count, curr_page, data, has_next, total (newest first as given). */
    private static JsonObject page(Req r, List<JsonElement> rows) {
        int limit = Math.max(1, r.num("limit", 20));
        int pageNo = Math.max(1, r.num("page", 1));
        int from = r.str("offset") != null ? r.num("offset", 0) : (pageNo - 1) * limit;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + limit); i++) {
            data.add(rows.get(i));
        }
        return obj("count", data.size(), "curr_page", pageNo, "data", data, "has_next", from + limit < rows.size(), "total", rows.size());
    }

    private static JsonObject recordJson(StubState.Record rec) {
        JsonObject o = obj("id", rec.id, "time", rec.time / 1000, "created_at", rec.time / 1000);
        rec.f.forEach((k, val) -> o.add(k, QuareNiaStubServer.GSON.toJsonTree(val)));
        return o;
    }

    private List<JsonElement> filterRecs(List<StubState.Record> list, Req r, String... keys) {
        List<JsonElement> rows = new ArrayList<>();
        outer:
        for (StubState.Record rec : list) {
            for (String k : keys) {
                if (!same(r.str(k), rec.f.get(k))) {
                    continue outer;
                }
            }
            rows.add(recordJson(rec));
        }
        return rows;
    }

    private static List<StubState.Record> recs(Map<String, List<StubState.Record>> m, User u) {
        List<StubState.Record> l = new ArrayList<>(m.getOrDefault(u.id, List.of()));
        java.util.Collections.reverse(l);
        return l;
    }

    private StubState.Record record(Map<String, List<StubState.Record>> m, User u, Object... kv) {
        StubState.Record rec = new StubState.Record(s.nextId(), System.currentTimeMillis());
        for (int i = 0; i + 1 < kv.length; i += 2) {
            rec.f.put((String) kv[i], kv[i + 1]);
        }
        m.computeIfAbsent(u.id, k -> new ArrayList<>()).add(rec);
        return rec;
    }

    /** A filter value that is absent or "all" matches anything. */
    private static boolean same(String filter, Object value) {
        return filter == null || filter.isEmpty() || filter.equalsIgnoreCase("all") || filter.equalsIgnoreCase(String.valueOf(value));
    }

    private static long parseLong(String v, long dflt) {
        try {
            return v == null ? dflt : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A coin's summary, or its analysis: the day's change, high and low of its (USDT first) market and its last day's hourly K-lines. */
    private JsonObject aiAnalysis(Req r, boolean summaryOnly) {
        String a = r.need("asset").toUpperCase();
        need(s.assetPlaces.containsKey(a), 2, "No such coin");
        Market m = s.markets.values().stream().filter(x -> x.base.equals(a)).min((x, y) -> Boolean.compare(!"USDT".equals(x.quote), !"USDT".equals(y.quote))).orElse(null);
        if (m == null) {
            return obj();
        }
        BigDecimal change = new BigDecimal(StubSockets.ticker(m, false).get("change").getAsString());
        String summary = a + (change.signum() < 0 ? " down " : " up ") + change.abs().toPlainString() + "% today at " + plain(m.price) + " " + m.quote;
        if (summaryOnly) {
            return obj("summary", summary);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray k = sockets().klines(m, now - 86400, now, 3600);
        int rising = 0;
        for (JsonElement e : k) {
            rising += new BigDecimal(e.getAsJsonArray().get(2).getAsString()).compareTo(new BigDecimal(e.getAsJsonArray().get(1).getAsString())) > 0 ? 1 : 0;
        }
        BigDecimal dayFrom = new BigDecimal(k.get(0).getAsJsonArray().get(1).getAsString());
        BigDecimal hoursFrom = new BigDecimal(k.get(Math.max(0, k.size() - 4)).getAsJsonArray().get(1).getAsString());
        BigDecimal hoursMove = aiMove(hoursFrom, m.price);
        String day = aiWay(aiMove(dayFrom, m.price)), hours = aiWay(hoursMove);
        BigDecimal range = m.high.subtract(m.low);
        int at = range.signum() == 0 ? 50 : m.price.subtract(m.low).multiply(BigDecimal.valueOf(100)).divide(range, 0, RoundingMode.HALF_UP).intValue();
        String trendText = a + " traded between " + plain(m.low) + " and " + plain(m.high) + " " + m.quote + " today; " + rising + " of its last " + k.size() + " hourly candles closed higher.";
        String content = "# Day\n" + aiTag(change.signum() > 0 ? "up" : change.signum() < 0 ? "down" : "flat") + " **24h change " + change.toPlainString() + "%**: from "
                + plain(m.open) + " to " + plain(m.price) + " " + m.quote + ".\n\nThe price stands at " + at + "% of the day's range " + aiTag(at > 66 ? "up" : at < 34 ? "down" : "flat")
                + ", between the low of " + plain(m.low) + " and the high of " + plain(m.high) + ".\n\n# K-lines\n" + rising + " of the last " + k.size() + " hourly candles closed higher "
                + aiTag(rising * 3 > k.size() * 2 ? "up" : rising * 3 < k.size() ? "down" : "flat") + "; over the last 4 hours the price moved " + hoursMove.toPlainString() + "% " + aiTag(hours) + ".";
        User u = r.userOrNull();
        return obj("summary", summary, "content", content, "core_content", trendText, "created_at", now, "is_up", u == null ? null : s.aiVotes.getOrDefault(a, Map.of()).get(u.id),
                "trend", obj("trends", arr(obj("content", "Last 4 hours", "orientation", hours), obj("content", "Last 24 hours", "orientation", day)), "summary", trendText));
    }

    /** The move from one price to another in percent (2 places). */
    private static BigDecimal aiMove(BigDecimal from, BigDecimal to) {
        return from.signum() == 0 ? BigDecimal.ZERO : to.subtract(from).multiply(BigDecimal.valueOf(100)).divide(from, 2, RoundingMode.HALF_UP);
    }

    /** up, down or flactuate (the app's word) for a move in percent: more than 0.5 either way, or less. */
    private static String aiWay(BigDecimal move) {
        return move.compareTo(new BigDecimal("0.5")) > 0 ? "up" : move.compareTo(new BigDecimal("-0.5")) < 0 ? "down" : "flactuate";
    }

    /** The analysis's tag for a direction: bullish (green), bearish (red) or neutral (gray). */
    private static String aiTag(String way) {
        return "up".equals(way) ? "[Bullish]{.green}" : "down".equals(way) ? "[Bearish]{.red}" : "[Neutral]{.gray}";
    }

    private StubSockets sockets() {
        return server.sockets;
    }

    private Market market(String name) {
        Market m = name == null ? null : s.markets.get(name.toUpperCase());
        need(m != null, 2, "Unknown market " + name);
        return m;
    }

    /** Users who hide their name in the perpetual profit ranking. */
    private final java.util.Set<String> anonymousRank = new java.util.HashSet<>();

    private JsonArray profitRanking(Req r) {
        long days = "year".equalsIgnoreCase(r.str("cycle_type")) ? 365 : 30;
        long since = System.currentTimeMillis() - days * 24 * 3600 * 1000L;
        Map<User, BigDecimal> profit = new LinkedHashMap<>();
        for (User u : s.usersByEmail.values()) {
            if (u.accounts.containsKey(StubState.PERPETUAL)) {
                profit.put(u, BigDecimal.ZERO);
            }
        }
        for (StubState.Position p : s.closedPositions) {
            User u = s.userById(p.userId);
            if (p.updated >= since && profit.containsKey(u)) {
                profit.merge(u, p.realized, BigDecimal::add);
            }
        }
        List<Map.Entry<User, BigDecimal>> rows = new ArrayList<>(profit.entrySet());
        rows.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        User me = r.userOrNull();
        JsonArray a = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            User u = rows.get(i).getKey();
            String name = anonymousRank.contains(u.id) ? u.name.charAt(0) + "***" : u.name;
            a.add(obj("rank", i + 1, "username", name, "avatar", "", "profit_real_usd", plain(rows.get(i).getValue()),
                    "is_mark", u == me));
        }
        return a;
    }

    // ---- app start ----

    private JsonObject hostConfig() {
        return obj("webURL", server.httpHost(), "exchangeWebSocketURL", server.websocketHost(),
                "perpetualWebSocketURL", server.perpetualWebsocketHost(), "demoTradingWebSocketURL", server.demoTradingWebsocketHost());
    }

    private JsonObject appVersion(Req r) {
        // The stand-in's latest build is the caller's own (from the "build" header or query), so no upgrade is offered.
        String build = r.headers.get("build") != null ? r.headers.get("build") : r.str("build", "version_code");
        String version = r.headers.get("version") != null ? r.headers.get("version") : r.str("version");
        return obj("platform", "android", "upgrade_version", version == null ? "1.0.0" : version,
                "upgrade_build", build == null ? "0" : build, "upgrade_level", "NONE", "upgrade_desc", "",
                "download_url", "", "ad_url", "", "ad_start_time", "", "ad_end_time", "", "support_app_update", false);
    }

    /** A maintenance's notice id: its market ("ALL": the whole service) and when it began. */
    String maintenanceId(String name) {
        return name + "-" + s.maintenanceStarts.get(name);
    }

    /** The notice of the maintenance of the id while it runs (its end time and its page), else null. */
    JsonObject maintenanceDetail(String id) {
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<String, Long> m : s.maintenance.entrySet()) {
            if (maintenanceId(m.getKey()).equals(id) && m.getValue() > now) {
                String what = m.getKey().equals("ALL") ? "The exchange" : m.getKey() + " trading";
                String content = what + " is under maintenance until " + java.time.Instant.ofEpochSecond(m.getValue()) + ".";
                return obj("id", id, "scope", m.getKey().equals("ALL") ? "ALL" : "SPOT", "title", what + " is under maintenance",
                        "content", content, "new_content", content, "started_at", s.maintenanceStarts.get(m.getKey()),
                        "ended_at", m.getValue(), "url", server.httpHost() + "/maintenance/" + id, "jump_page_enabled", true);
            }
        }
        return null;
    }

    private JsonArray maintainMarkets() {
        JsonArray a = new JsonArray();
        for (Market m : s.markets.values()) {
            Long end = s.maintenance.get(m.name);
            boolean on = end != null && end > System.currentTimeMillis() / 1000;
            a.add(obj("market", m.name, "maintain_status", on ? "OUT_OF_SERVICE" : "NORMAL", "maintain_expect_end_at", on ? end : null));
        }
        return a;
    }

    private JsonArray notifications() {
        long now = System.currentTimeMillis() / 1000;
        return arr(obj("id", 1, "platform", "APP", "begin_at", s.startedAt / 1000, "end_at", now + 86400, "title", "Stand-in server",
                "content", "Markets: " + s.markets.size(), "summary", "Local test exchange", "trigger_page", "HOME",
                "jump_page_enabled", false, "jump_id", 0));
    }

    private JsonArray announcements() {
        JsonArray a = new JsonArray();
        int i = 0;
        for (Market m : s.markets.values()) {
            a.add(obj("id", ++i, "title", m.base + "/" + m.quote + " trading is open", "url", server.httpHost() + "/announcements/" + i,
                    "html_url", server.httpHost() + "/announcements/" + i, "created_at", s.startedAt / 1000, "section_id", 1));
        }
        return a;
    }

    /**
     * The news feed newest first, in the app's waterfall page shape: the page after last_id (the
     * id of the last item the app holds), limit items long.
     */
    private JsonObject articlePage(Req r) {
        return articlePage(r, a -> true);
    }

    /** The feed's articles that pass the filter, newest first, a page of them older than last_id. */
    private JsonObject articlePage(Req r, Predicate<StubState.Article> which) {
        String lastId = r.str("last_id");
        long before = lastId == null ? Long.MAX_VALUE : Long.parseLong(lastId);
        int limit = Math.max(1, r.num("limit", 20));
        List<StubState.Article> older = new ArrayList<>();
        for (int i = s.articles.size() - 1; i >= 0; i--) {
            if (s.articles.get(i).id < before && which.test(s.articles.get(i))) {
                older.add(s.articles.get(i));
            }
        }
        JsonArray items = new JsonArray();
        for (StubState.Article a : older.subList(0, Math.min(limit, older.size()))) {
            JsonArray coins = new JsonArray();
            a.coins.forEach(c -> coins.add(obj("coin", c)));
            items.add(obj("id", String.valueOf(a.id), "title", a.title, "created_at", a.created / 1000, "abstract", a.summary,
                    "source_name", a.source, "coins", coins, "image_url", "", "original_url", "", "only_original_url", false));
        }
        return obj("items", items, "total", s.articles.stream().filter(which).count(), "hasNext", older.size() > limit);
    }

    /** An article's page on the site: its title and summary. */
    private QuareNiaStubServer.Page articleWebPage(Req r) {
        for (StubState.Article a : s.articles) {
            if (String.valueOf(a.id).equals(r.need("id"))) {
                return new QuareNiaStubServer.Page(a.title, a.summary);
            }
        }
        throw new StubState.StubError(2, "No such article");
    }

    /** How often each article was reported viewed (as news or as an article), by its id. */
    private final Map<Long, Integer> newsViews = new LinkedHashMap<>();

    /** Counts a view of each of the ids that names an article; answers the ids counted. */
    private JsonObject countViews(Req r) {
        JsonArray counted = new JsonArray();
        for (String id : r.need("ids").split(",")) {
            if (s.articles.stream().anyMatch(a -> String.valueOf(a.id).equals(id))) {
                newsViews.merge(Long.parseLong(id), 1, Integer::sum);
                counted.add(id);
            }
        }
        return obj("ids", counted);
    }

    /** How many articles are newer than latest_id, the newest the app holds. */
    private JsonObject latestArticleCount(Req r) {
        long seen = Long.parseLong(r.need("latest_id"));
        return obj("latest_count", s.articles.stream().filter(a -> a.id > seen).count());
    }

    // ---- home, assets and support extras ----

    /** The news articles newest first after last_id (the id of the last one the app holds), those kept by the filter. */
    private List<StubState.Article> articlesBefore(String lastId, Predicate<StubState.Article> keep) {
        long before = lastId == null ? Long.MAX_VALUE : Long.parseLong(lastId);
        List<StubState.Article> older = new ArrayList<>();
        for (int i = s.articles.size() - 1; i >= 0; i--) {
            StubState.Article a = s.articles.get(i);
            if (a.id < before && keep.test(a)) {
                older.add(a);
            }
        }
        return older;
    }

    /** The insight section files the research desk's articles as reports (one coin: a project's, else an industry's) and the rest as daily. */
    private static String insightType(StubState.Article a) {
        return a.source.equals("Research") ? "REPORT" : "DAILY";
    }

    private static String reportType(StubState.Article a) {
        return insightType(a).equals("REPORT") ? (a.coins.size() == 1 ? "PROJECT_RESEARCH" : "INDUSTRY_RESEARCH") : "";
    }

    private static String slug(String title) {
        return title.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** Insight of a type ("last": every type), newest first in the waterfall page shape; a report_type narrows reports. */
    private JsonObject insightPage(Req r) {
        String type = r.need("article_type"), report = r.str("report_type");
        int limit = Math.max(1, r.num("limit", 20));
        Predicate<StubState.Article> kind = a -> (type.equals("last") || insightType(a).equals(type)) && (report == null || report.equals(reportType(a)));
        List<StubState.Article> older = articlesBefore(r.str("last_id"), kind);
        JsonArray items = new JsonArray();
        for (StubState.Article a : older.subList(0, Math.min(limit, older.size()))) {
            items.add(obj("id", String.valueOf(a.id), "title", a.title, "publish_at", a.created / 1000, "abstract", a.summary,
                    "coins", a.coins, "app_cover_url", "", "article_type", insightType(a), "report_type", reportType(a),
                    "seo_url_keyword", slug(a.title)));
        }
        return obj("items", items, "total", articlesBefore(null, kind).size(), "hasNext", older.size() > limit);
    }

    /** The blog's categories: the articles' sources in the order they first wrote, numbered from 1 (0 is all). */
    private List<String> blogSources() {
        List<String> sources = new ArrayList<>();
        s.articles.forEach(a -> {
            if (!sources.contains(a.source)) {
                sources.add(a.source);
            }
        });
        return sources;
    }

    private JsonArray blogCategories() {
        JsonArray a = new JsonArray();
        List<String> sources = blogSources();
        for (int i = 0; i < sources.size(); i++) {
            a.add(obj("id", i + 1, "name", sources.get(i)));
        }
        return a;
    }

    private JsonObject blogPage(Req r) {
        List<String> sources = blogSources();
        int category = r.num("category_id", 0);
        List<JsonElement> rows = new ArrayList<>();
        for (StubState.Article a : articlesBefore(null, a -> category == 0 || sources.indexOf(a.source) + 1 == category)) {
            rows.add(obj("id", String.valueOf(a.id), "published_at", a.created / 1000, "is_top", false, "title", a.title,
                    "abstract", a.summary, "app_cover", "", "category_id", sources.indexOf(a.source) + 1, "category", a.source,
                    "seo_title", a.title, "seo_url_keyword", slug(a.title)));
        }
        JsonObject page = page(r, rows);
        return obj("total", rows.size(), "items", page.get("data"));
    }

    /**
     * The home shortcuts the server offers: id, group, deep-link path, English name, whether shown
     * by default, whether it is the fixed lead shortcut.
     */
    private static final List<String[]> ENTRANCES = List.of(
            new String[]{"1", "FREQUENTLY", "trade", "Trade", "true", "true"},
            new String[]{"2", "DEAL", "perpetual", "Futures", "true", "false"},
            new String[]{"3", "FREQUENTLY", "payment/pay", "Pay", "true", "false"},
            new String[]{"4", "DEAL", "onchain_trade", "On-chain", "false", "false"},
            new String[]{"5", "FREQUENTLY", "deposit_withdraw_record", "Records", "false", "false"},
            new String[]{"6", "FREQUENTLY", "message_center", "Messages", "false", "false"});

    /** Each user's saved shortcut order, by the user's id. */
    private final Map<String, List<Long>> entranceSorts = new LinkedHashMap<>();

    private JsonArray entrances() {
        JsonArray a = new JsonArray();
        for (String[] e : ENTRANCES) {
            a.add(obj("id", Long.parseLong(e[0]), "entrance_type", e[1], "jump_type", "APP", "jump_uri", "quarenia://app/" + e[2],
                    "api_field", e[2], "trans", obj("en_US", e[3]), "is_default", Boolean.parseBoolean(e[4]),
                    "is_first", Boolean.parseBoolean(e[5]), "sort_id", Long.parseLong(e[0]), "light_pic_url", "", "dark_pic_url", "",
                    "version", "3"));
        }
        return a;
    }

    /**
     * The texts whose title holds the query (any case), by kind: the help centre's questions and the
     * announcements; a code keeps one kind, paged after last_id (a text's id) limit long.
     */
    private JsonObject searchContent(Req r) {
        String q = r.str("q") == null ? "" : r.str("q").toLowerCase(java.util.Locale.ROOT), code = r.str("code");
        Map<String, List<JsonObject>> found = new LinkedHashMap<>();
        found.put("help_center", new ArrayList<>());
        found.put("support", new ArrayList<>());
        for (StubState.HelpQuestion h : s.helpQuestions) {
            if (h.title.toLowerCase(java.util.Locale.ROOT).contains(q)) {
                found.get("help_center").add(obj("id", String.valueOf(h.id), "abstract", h.content, "title", h.title,
                        "link", server.httpHost() + "/help/" + h.id, "published_at", s.startedAt / 1000));
            }
        }
        for (JsonElement e : announcements()) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("title").getAsString().toLowerCase(java.util.Locale.ROOT).contains(q)) {
                found.get("support").add(obj("id", n.get("id").getAsString(), "abstract", n.get("title").getAsString(),
                        "title", n.get("title").getAsString(), "link", n.get("html_url").getAsString(), "published_at", n.get("created_at").getAsLong()));
            }
        }
        int limit = Math.max(1, r.num("limit", 30));
        JsonArray results = new JsonArray();
        found.forEach((kind, hits) -> {
            if (code == null || code.equals(kind)) {
                int from = 0;
                while (r.str("last_id") != null && from < hits.size() && !hits.get(from++).get("id").getAsString().equals(r.str("last_id"))) {
                    // skip up to and past the last text the app holds
                }
                List<JsonObject> page = hits.subList(from, Math.min(hits.size(), from + limit));
                results.add(obj("name", kind.equals("support") ? "Announcements" : "Help center", "code", kind, "items", page,
                        "has_next", from + limit < hits.size(), "total_count", hits.size(),
                        "last_id", page.isEmpty() ? "" : page.get(page.size() - 1).get("id").getAsString()));
            }
        });
        return obj("results", results);
    }

    /** USD value of one unit of the asset at a time (seconds), from its USDT market's price curve. */
    private BigDecimal usdAt(String asset, long t) {
        Market m = s.markets.get(asset + "USDT");
        return m == null ? s.usd(asset) : s.priceAt(m, t);
    }

    /**
     * The user's profit and loss over the accounts of a type (all when none is given): today's is
     * what the holdings gained since 00:00 UTC, the position's what they gained since the markets
     * opened on the stand-in, each plus the open perpetual positions' unrealised profit; rates are
     * against the value before the gain.
     */
    private JsonObject profitAndLoss(Req r) {
        User u = r.user();
        String type = r.str("account_type");
        long midnight = System.currentTimeMillis() / 1000 / 86400 * 86400;
        BigDecimal balance = BigDecimal.ZERO, today = BigDecimal.ZERO, sinceOpen = BigDecimal.ZERO;
        boolean held = false;
        for (Map.Entry<String, Map<String, StubState.Bal>> acc : u.accounts.entrySet()) {
            if (type != null && !type.equals(accountType(acc.getKey()))) {
                continue;
            }
            for (Map.Entry<String, StubState.Bal> b : acc.getValue().entrySet()) {
                BigDecimal qty = b.getValue().available.add(b.getValue().frozen);
                Market m = s.markets.get(b.getKey() + "USDT");
                BigDecimal now = qty.multiply(s.usd(b.getKey()));
                held |= qty.signum() > 0;
                balance = balance.add(now);
                today = today.add(now.subtract(qty.multiply(usdAt(b.getKey(), midnight))));
                sinceOpen = sinceOpen.add(m == null ? BigDecimal.ZERO : now.subtract(qty.multiply(m.open)));
            }
        }
        if (type == null || type.equals("PERPETUAL")) {
            for (StubState.Position p : s.positions) {
                if (p.userId.equals(u.id)) {
                    BigDecimal upl = unrealized(s, p);
                    balance = balance.add(upl);
                    today = today.add(upl);
                    sinceOpen = sinceOpen.add(upl);
                }
            }
        }
        return obj("balance_usd", plain(balance.setScale(2, RoundingMode.HALF_UP)), "has_balance_history", held,
                "profit_usd", plain(today.setScale(2, RoundingMode.HALF_UP)), "profit_rate", rate(today, balance),
                "account_profit_usd", plain(sinceOpen.setScale(2, RoundingMode.HALF_UP)), "account_profit_rate", rate(sinceOpen, balance));
    }

    /** A gain as a fraction of the value before it (balance less the gain); 0 when there was none. */
    private static String rate(BigDecimal gain, BigDecimal balance) {
        BigDecimal before = balance.subtract(gain);
        return before.signum() <= 0 ? "0" : plain(gain.divide(before, 4, RoundingMode.HALF_UP));
    }

    /** A JWT (HS256, the stand-in's support key) naming the user, which the support chat's server signs the user in with. */
    private static String zendeskJwt(User u) {
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String claims = b64.encodeToString(obj("external_id", u.id, "name", u.name, "email", u.email, "scope", "user",
                "iat", System.currentTimeMillis() / 1000).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(ZENDESK_KEY.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
            return head + "." + claims + "." + b64.encodeToString(mac.doFinal((head + "." + claims).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String ZENDESK_KEY = "stand-in support key";

    /** The user's dual-investment orders (the stand-in sells none yet, so they stay empty). */
    private final Map<String, List<StubState.Record>> dualOrders = new LinkedHashMap<>();

    /** What the user holds in dual investment: open orders' subscriptions, profit settled, and profit the open ones expect. */
    private JsonObject dualInvestBalance(User u) {
        BigDecimal balance = BigDecimal.ZERO, settled = BigDecimal.ZERO, expected = BigDecimal.ZERO;
        for (StubState.Record o : recs(dualOrders, u)) {
            BigDecimal usd = s.usd((String) o.f.get("subscription_currency"));
            BigDecimal amount = new BigDecimal((String) o.f.get("subscription_amount")).multiply(usd);
            if ("SETTLED".equals(o.f.get("status"))) {
                settled = settled.add(new BigDecimal((String) o.f.get("user_profit")).multiply(s.usd((String) o.f.get("settlement_currency"))));
            } else {
                long days = Math.max(0, ((Long) o.f.get("expiry_date") - System.currentTimeMillis()) / 86400000);
                balance = balance.add(amount);
                expected = expected.add(amount.multiply(new BigDecimal((String) o.f.get("annualized_yield")))
                        .multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 8, RoundingMode.HALF_UP));
            }
        }
        return obj("balance_usd", plain(balance.setScale(2, RoundingMode.HALF_UP)), "total_profit_usd", plain(settled.setScale(2, RoundingMode.HALF_UP)),
                "expected_profit_usd", plain(expected.setScale(2, RoundingMode.HALF_UP)));
    }

    private JsonArray recommendMarkets(Req r) {
        JsonArray a = new JsonArray();
        for (Market m : s.markets.values()) {
            if (!"PERPETUAL".equals(r.str("business_type")) || m.quote.equals("USDT")) {
                a.add(m.name);
            }
        }
        return a;
    }

    /** The help-centre questions grouped by their category, in the order the categories first appear. */
    private JsonArray helpCategories() {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (StubState.HelpQuestion q : s.helpQuestions) {
            byCategory.computeIfAbsent(q.category, c -> new JsonArray()).add(obj("id", q.id, "title", q.title));
        }
        JsonArray a = new JsonArray();
        byCategory.forEach((name, questions) -> a.add(obj("name", name, "questions", questions)));
        return a;
    }

    /** The key-account info of the user: a key account's chat group (its own id) and manager, or a manager's role. */
    private JsonObject kaUserInfo(User u) {
        boolean manager = s.usersByEmail.values().stream().anyMatch(x -> x.kaManager == u);
        User m = u.kaManager;
        return obj("is_key_account", m != null, "has_read_notice", u.kaNoticeRead, "im_user_id", imUserId(u),
                "im_group_id", m == null ? null : u.id, "is_manager", manager,
                "manager_info", m == null ? null : obj("user_id", m.id, "nickname", m.name, "avatar_url", "", "greeting", m.kaGreeting));
    }

    /** The key account whose chat group that is, when the user is in it (the key account or its manager). */
    private User kaGroupOwner(User u, String groupId) {
        for (User x : s.usersByEmail.values()) {
            if (x.id.equals(groupId) && x.kaManager != null && (x == u || x.kaManager == u)) {
                return x;
            }
        }
        throw new StubState.StubError(2, "Not a member of this group");
    }

    private static JsonObject kaMember(User u) {
        return obj("user_id", u.id, "im_user_id", imUserId(u), "account", u.name, "nickname", u.name, "avatar_url", "");
    }

    /** The identity check's attempts a day, and the countries it serves (code, name). */
    private static final int KYC_ATTEMPTS_PER_DAY = 3;
    private static final String[][] KYC_COUNTRIES = {{"US", "United States"}, {"GB", "United Kingdom"}};

    private static String kycCountryName(String code) {
        for (String[] c : KYC_COUNTRIES) {
            if (c[0].equals(code)) {
                return c[1];
            }
        }
        return null;
    }

    /** A user's id on the IM socket. */
    static String imUserId(User u) {
        return "im" + u.id;
    }

    private JsonObject userJson(User u, String token) {
        return obj("user_id", u.id, "account_name", u.name, "name", u.name, "email", u.email, "origin_email", u.email,
                "mobile", u.mobile, "origin_mobile", u.mobile, "avatar", "", "token", token, "has_set_login_password", true, "created_at", s.startedAt / 1000,
                "has_email_verified", true, "has_totp_auth", u.totpKey != null, "has_set_account_name", true, "has_trade_password", s.settings(u).tradePassword != null,
                "opening_trade_password", s.settings(u).tradePasswordOpen, "anti_phishing_code", s.settings(u).antiPhishingCode, "country_support_kyc_pro", true,
                "has_withdraw_password", u.withdrawPassword != null, "opening_withdraw_password", u.withdrawPassword != null,
                "opening_withdraw_password_for_payment", u.withdrawPasswordForPayment, "has_kyc", u.kycStatus.equals("pass"), "has_webauthn", false, "mask_id", u.id, "country_code", "US",
                "location_code", "US", "lang", "en_US", "require_2fa", false, "require_email_code", false,
                "opening_p2p_function", true, "opening_payment", u.openingPayment, "contract", "1", "margin", "1", "is_deposit", true,
                "protect_type", u.mobile.isEmpty() ? "" : "mobile");
    }

    private JsonObject profile(User u) {
        JsonObject p = obj("anti_phishing_code", s.settings(u).antiPhishingCode, "opening_account_profit_loss", true, "currency", 0, "two_fa_type", "NONE",
                "perpetual", u.accounts.containsKey(StubState.PERPETUAL), "order_confirmation", false,
                "perpetual_order_confirmation", false, "cet_discount", false, "margin", true, "view_quarenia_protocol", true,
                // What the user has done so far (the home page reads it): funds credited, filled spot orders, KYC passed.
                "tags", obj("had_deposited", !u.accounts.isEmpty(), "had_spot_trade", mine(u).stream().anyMatch(o -> o.dealAmount.signum() > 0),
                        "had_perpetual_trade", false, "had_exchange_trade", false, "had_future_trade", false, "had_p2p_buy", false,
                        "had_kyc_verified", u.kycStatus.equals("pass")),
                // The app reads the user's settings under "preferences"; these are its defaults (confirmations and notices on).
                "preferences", obj("perpetual", u.accounts.containsKey(StubState.PERPETUAL), "margin", true, "order_confirmation", true,
                        "perpetual_order_confirmation", true, "cet_discount", true, "view_quarenia_protocol", true, "view_comment_user_agreement", true,
                        "perpetual_pricing_basis", "SIGN_PRICE", "opening_onchain_trade_function", u.openingOnchainTrade, "only_allow_sms_verification", true, "perpetual_dormancy_days", 0, "app_information_notice", true,
                        "app_comment_message_at_notice", true, "app_comment_message_reply_notice", true, "app_comment_message_tip_notice", true,
                        "app_comment_message_up_notice", true, "app_auto_invest_profit_arrive_notice", true, "app_spot_grid_exceed_price_notice", true,
                        "app_spot_grid_stop_loss_notice", true, "app_spot_grid_take_profit_notice", true));
        u.notices.forEach(p.getAsJsonObject("preferences")::addProperty);
        return p;
    }

    /** A session's device id: a stable number derived from its token, never the token itself. */
    private static long sessionId(String token) {
        return token.hashCode() & 0x7fffffffL;
    }

    private JsonObject login(Req r) {
        String account = r.need("email", "account", "mobile", "username", "account_name");
        String password = r.need("login_password", "password");
        User u = s.usersByEmail.get(account.toLowerCase());
        if (u == null) {
            for (User x : s.usersByEmail.values()) {
                if (x.name.equalsIgnoreCase(account)) {
                    u = x;
                }
            }
        }
        need(u != null && u.password.equals(password), 2, "Incorrect account or password");
        if (u.totpKey != null) {
            // A bound authenticator: code 9 hands the app an operate token for the second step (sign/in/verify).
            String operate = s.newToken();
            s.verifyTokens.put(operate, "login " + u.email);
            throw new StubState.StubError(9, "Two-factor verification required", obj("require_2fa", true, "require_email_code", false,
                    "operate_token", operate, "has_totp_auth", true, "has_webauthn", false, "origin_email", u.email, "origin_mobile", u.mobile));
        }
        u.token = s.newToken();
        u.loggedIn = true;
        s.sessions.put(u.token, u);
        StubState.Record notice = record(messages, u, "title", "Login notice", "content", "Your account " + u.email + " logged in on a new session.",
                "channel", "SECURITY", "status", "not_view", "display_type", "NORMAL", "url", "", "message_type", "LOGIN",
                "web_link", "", "android_link", "", "ios_link", "");
        notice.f.put("message_id", notice.id);
        notice.f.put("create_time", notice.time / 1000);
        return userJson(u, u.token);
    }

    /** Each user who signed up with a referral code, by id, to the id of the code's owner. */
    private final Map<String, String> referrers = new java.util.HashMap<>();

    /** The user whose referral code this is, or null. */
    private User referralOwner(String code) {
        for (User u : s.usersByEmail.values()) {
            if (("R" + u.id).equals(code) || s.settings(u).referCodes.stream().anyMatch(c -> c.f.get("code").equals(code))) {
                return u;
            }
        }
        return null;
    }

    /** The user's VIP level from the USD value of everything the user holds. */
    private int vipLevel(User u) {
        BigDecimal held = BigDecimal.ZERO;
        for (Map<String, StubState.Bal> account : u.accounts.values()) {
            held = held.add(usdValue(account));
        }
        int level = 0;
        for (long step : new long[]{10_000, 100_000, 500_000, 1_000_000, 5_000_000}) {
            level += held.compareTo(BigDecimal.valueOf(step)) >= 0 ? 1 : 0;
        }
        return level;
    }

    /**
     * The share pop-ups' flags: a first-time milestone counts as passed (true) once the stand-in
     * holds a record of it for the user (a spot deal, a closed position, a strategy, a convert...);
     * milestones it keeps no record of (profit rates, AMM, CET, launch pool, fixed-term) stay false
     * and their values "0". No pop-up waits; the code is the user's referral code.
     */
    private JsonObject sharePopWindow(User u) {
        boolean dealt = s.orders.stream().anyMatch(o -> o.userId.equals(u.id) && o.dealAmount.signum() > 0);
        boolean closed = s.closedPositions.stream().anyMatch(p -> p.userId.equals(u.id));
        boolean grid = recs(grids, u).stream().anyMatch(g -> "SPOT_GRID".equals(g.f.get("type")));
        boolean autoInvest = recs(grids, u).stream().anyMatch(g -> "AUTO_INVEST".equals(g.f.get("type")));
        JsonObject flags = obj("first_spot_trade", dealt, "first_position_finished", closed, "first_auto_invest", autoInvest, "first_grid", grid,
                "first_exchange", !recs(s.converts, u).isEmpty(), "first_amm", false, "first_investment", !recs(s.investRecords, u).isEmpty(),
                "first_pledge", !recs(s.pledgeOrders, u).isEmpty(), "first_margin", !recs(loans, u).isEmpty(), "first_cet_2000", false,
                "first_vip", vipLevel(u) > 0, "first_launch_pool", false, "first_fixed_investment", false,
                "first_dual_investment", !recs(dualOrders, u).isEmpty(), "first_onchain_share", !recs(onChainOrders, u).isEmpty());
        for (int rate : new int[]{50, 100, 200, 300, 400, 500, 1000}) {
            flags.addProperty("first_perpetual_" + rate + "_percent_profit", false);
        }
        for (String value : new String[]{"investment_amount", "stake_amount", "user_anniversary", "spot_profit_rate", "coin_comment_likes", "demo_trading_profit"}) {
            flags.addProperty(value, "0");
        }
        return obj("pop_win_detail", flags, "waiting_pop_win", new JsonArray(), "referral_code", "R" + u.id);
    }

    /** The users who signed up on the stand-in: the newbie hub's tasks are theirs. */
    private final java.util.Set<String> newbies = new java.util.HashSet<>();

    /** The USDT cashback of the newbie tasks the user has finished. */
    private BigDecimal newbieCashback(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement task : newbieTasks(u)) {
            JsonObject t = task.getAsJsonObject();
            if (t.get("status").getAsString().equals("FINISHED")) {
                sum = sum.add(new BigDecimal(t.getAsJsonObject("reward").get("value").getAsString()));
            }
        }
        return sum;
    }

    /** The newbie hub's tasks of a user who signed up here, with progress from the user's spot USDT and spot trades; none for others. */
    private JsonArray newbieTasks(User u) {
        JsonArray items = new JsonArray();
        if (u != null && newbies.contains(u.id)) {
            StubState.Bal usdt = s.bal(u, StubState.SPOT, "USDT");
            BigDecimal traded = BigDecimal.ZERO;
            for (StubState.Order o : mine(u)) {
                traded = o.market.endsWith("USDT") ? traded.add(o.dealMoney) : traded;
            }
            items.add(newbieTask(1, "DEPOSIT_AMOUNT", "Deposit", "Deposit 100 USDT to get 10 USDT", "Deposit", usdt.available.add(usdt.frozen)));
            items.add(newbieTask(2, "SPOT_AMOUNT", "Spot trading", "Trade 100 USDT in spot to get 10 USDT", "Trade", traded));
        }
        return items;
    }

    /** A newbie task of 100 USDT rewarded with 10 USDT, finished once the done amount reaches 100. */
    private static JsonObject newbieTask(long id, String type, String typeName, String subtitle, String action, BigDecimal done) {
        BigDecimal total = BigDecimal.valueOf(100);
        return obj("mission_id", id, "title", typeName, "subtitle", subtitle, "action_text", action, "mission_type", type,
                "mission_type_name", typeName, "status", done.compareTo(total) >= 0 ? "FINISHED" : "PENDING", "expired_at", null,
                "reward", obj("value", "10", "value_type", "USDT", "reward_type", "CASHBACK", "increase_rate", null),
                "progress", obj("total", plain(total), "current", plain(done.min(total)), "unit", "USDT"), "extra", obj("android_link", null));
    }

    /** The days a P2P sale's coins are held (none here), and the value each user was last told of, by user id. */
    private static final int P2P_T_PLUS_N_DAYS = 0;
    private final Map<String, Integer> tPlusNTold = new java.util.HashMap<>();

    /** The message centre's notices of each user, oldest first. */
    private final Map<String, List<StubState.Record>> messages = new LinkedHashMap<>();

    private JsonObject register(Req r) {
        String email = r.need("email");
        String password = r.need("login_password", "password");
        need(email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), 2, "Invalid email");
        need(!s.usersByEmail.containsKey(email.toLowerCase()), 2, "Email already registered");
        need(password.length() >= 8, 2, "Password must have at least 8 characters");
        User referrer = r.str("refer_code") == null ? null : referralOwner(r.str("refer_code"));
        need(r.str("refer_code") == null || referrer != null, 800, "Referral code does not exist");
        // The app sends the token it got for the e-mailed code (POST /res/auth/email/code) as validate_code.
        need(("email " + email).equals(s.verifyTokens.remove(r.str("validate_code"))), 2, "Incorrect verification code");
        User u = s.addUser(email, password);
        newbies.add(u.id);
        if (referrer != null) {
            referrers.put(u.id, referrer.id);
            s.referralCodeUsed.put(u.id, r.str("refer_code"));
        }
        s.bal(u, StubState.SPOT, "USDT");
        u.token = s.newToken();
        u.loggedIn = true;
        s.sessions.put(u.token, u);
        return userJson(u, u.token);
    }

    // ---- markets ----

    private JsonArray marketNames() {
        return arr(s.markets.keySet().toArray());
    }

    private JsonObject marketInfo(Market m) {
        BigDecimal tick = BigDecimal.ONE.movePointLeft(m.pricePlaces);
        return obj("market", m.name, "buy_asset_type", m.quote, "sell_asset_type", m.base, "buy_asset_type_places", m.pricePlaces,
                "sell_asset_type_places", m.amountPlaces, "least_amount", plain(m.minAmount), "maker_fee_rate", plain(StubState.MAKER_FEE),
                "taker_fee_rate", plain(StubState.TAKER_FEE), "trading_area", m.quote, "status", "online", "market_type", "NORMAL",
                "create_time", String.valueOf(s.startedAt / 1000), "start_time", 0, "end_time", 0, "price_rate", "0.1",
                "default_merge", tick.toPlainString(), "merge", arr(tick.toPlainString(), tick.movePointRight(1).toPlainString(), tick.movePointRight(2).toPlainString()),
                "offline_visible", false, "is_pre", false);
    }

    /** The on-chain quote's fee ratio. */
    private static final BigDecimal ONCHAIN_FEE = new BigDecimal("0.003");

    /** The on-chain orders of each user, newest last. */
    private final Map<String, List<StubState.Record>> onChainOrders = new LinkedHashMap<>();

    /** What an on-chain trade of amount receives at the token's price, less the fee: tokens for a buy, money for a sell. */
    private static BigDecimal onChainReceive(StubState.Token t, BigDecimal moneyUsd, BigDecimal amount, boolean buy) {
        BigDecimal receive = buy
                ? amount.multiply(moneyUsd).divide(t.price, t.decimals, RoundingMode.DOWN)
                : amount.multiply(t.price).divide(moneyUsd, 8, RoundingMode.DOWN);
        return receive.multiply(BigDecimal.ONE.subtract(ONCHAIN_FEE)).setScale(buy ? t.decimals : 8, RoundingMode.DOWN);
    }

    private StubState.Token token(String id) {
        StubState.Token t = null;
        try {
            t = s.tokens.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // an id that is no number names no token
        }
        need(t != null, 2, "Token not found");
        return t;
    }

    private static String tokenChange(StubState.Token t) {
        return plain(t.price.subtract(t.open).divide(t.open, 4, RoundingMode.HALF_UP));
    }

    private static JsonObject tokenJson(StubState.Token t) {
        return obj("token_id", t.id, "chain", t.chain, "contract", t.contract, "symbol", t.symbol, "name", t.name, "decimals", t.decimals,
                "total_supply", plain(t.supply), "logo", null, "holders_count", null, "amount_24h", plain(t.amount24h), "price", plain(t.price),
                "change_24h", tokenChange(t), "prompt", null, "rwa", null, "is_top", false);
    }

    private JsonObject marketConfig() {
        JsonObject info = new JsonObject();
        Map<String, JsonArray> areas = new LinkedHashMap<>();
        for (Market m : s.markets.values()) {
            info.add(m.name, marketInfo(m));
            areas.computeIfAbsent(m.quote, k -> new JsonArray()).add(m.name);
        }
        JsonObject areaMarkets = new JsonObject();
        areas.forEach(areaMarkets::add);
        return obj("market_info", info, "markets", marketNames(), "trading_area", arr(areas.keySet().toArray()),
                "trading_area_market", areaMarkets, "default_trading_area", "USDT", "offline_market_info", new JsonObject());
    }

    private JsonObject assetPrices() {
        JsonObject o = new JsonObject();
        for (String a : s.assetPlaces.keySet()) {
            o.addProperty(a, plain(s.usd(a)));
        }
        return o;
    }

    /** Each user's favourite assets, in order, by the user's id. */
    private final Map<String, List<String>> favoriteAssets = new LinkedHashMap<>();

    private List<String> favoriteBody(Req r) {
        List<String> assets = new ArrayList<>();
        r.body.getAsJsonArray("assets").forEach(e -> {
            need(s.assetPlaces.containsKey(e.getAsString()), 2, "Unknown asset " + e.getAsString());
            if (!assets.contains(e.getAsString())) {
                assets.add(e.getAsString());
            }
        });
        return assets;
    }

    /**
     * [time, value] rows per asset, each in its own one-key object: for the assets named (comma
     * separated, ALL the sum over every asset), or the sum and then every asset when none is named.
     */
    private JsonArray seriesByAsset(String assets, java.util.function.Function<String, List<List<Object>>> series) {
        List<String> names = new ArrayList<>(assets == null ? List.of("ALL") : List.of(assets.split(",")));
        if (assets == null) {
            names.addAll(s.assetPlaces.keySet());
        }
        JsonArray out = new JsonArray();
        names.removeIf(n -> !n.equals("ALL") && !s.assetPlaces.containsKey(n));
        for (String name : names) {
            List<List<Object>> rows = name.equals("ALL") ? null : series.apply(name);
            if (rows == null) {
                // The sum over every asset, point by point.
                for (String a : s.assetPlaces.keySet()) {
                    List<List<Object>> one = series.apply(a);
                    if (rows == null) {
                        rows = new ArrayList<>(one);
                    } else {
                        for (int i = 0; i < rows.size(); i++) {
                            rows.set(i, List.of(rows.get(i).get(0), ((BigDecimal) rows.get(i).get(1)).add((BigDecimal) one.get(i).get(1))));
                        }
                    }
                }
            }
            JsonArray a = new JsonArray();
            rows.forEach(row -> a.add(arr(String.valueOf(row.get(0)), plain(((BigDecimal) row.get(1)).setScale(2, RoundingMode.HALF_UP)))));
            out.add(obj(name, a));
        }
        return out;
    }

    /** The 24h change as the app's change_rate fields read it: a fraction (the ticker's percent / 100). */
    private static String changeFraction(Market m) {
        return m == null ? "0" : plain(new BigDecimal(StubSockets.ticker(m, false).get("change").getAsString()).movePointLeft(2));
    }

    private JsonObject changeRates() {
        JsonObject o = new JsonObject();
        for (Market m : s.markets.values()) {
            o.addProperty(m.name, StubSockets.ticker(m, false).get("change").getAsString());
        }
        return o;
    }

    private JsonArray follows(User u) {
        JsonArray a = new JsonArray();
        for (String m : u.follows) {
            a.add(follow(m, "SPOT"));
        }
        return a;
    }

    private JsonObject follow(String market, String type) {
        return obj("follow_market_id", String.valueOf(followId(market)), "market_type", type == null ? "SPOT" : type, "market", market);
    }

    /** The USDT markets, the most traded (by quote volume) first. */
    private List<Market> usdtMarketsByVolume() {
        List<Market> usdt = new ArrayList<>();
        for (Market m : s.markets.values()) {
            if (m.quote.equals("USDT")) {
                usdt.add(m);
            }
        }
        usdt.sort((x, y) -> y.deal.compareTo(x.deal));
        return usdt;
    }

    /** The turnover of the asset's markets (the asset bought and sold on them), in USD. */
    private BigDecimal dealUsd(String asset) {
        BigDecimal deal = BigDecimal.ZERO;
        for (Market m : s.markets.values()) {
            deal = m.base.equals(asset) ? deal.add(m.deal.multiply(s.usd(m.quote))) : deal;
        }
        return deal;
    }

    /** Every asset, the most traded (by its markets' turnover in USD) first: the home tab's hot search list. */
    private JsonArray trendingAssets() {
        Map<String, BigDecimal> deals = new LinkedHashMap<>();
        s.assetPlaces.keySet().forEach(a -> deals.put(a, dealUsd(a)));
        List<String> assets = new ArrayList<>(deals.keySet());
        assets.sort((x, y) -> deals.get(y).compareTo(deals.get(x)));
        JsonArray rows = new JsonArray();
        for (String a : assets) {
            rows.add(obj("asset", a, "price_usd", plain(s.usd(a)),
                    "change_rate", changeFraction(s.markets.get(a + "USDT")), "modulus", "1"));
        }
        return rows;
    }

    private JsonObject coinQuotes(Req r) {
        List<JsonElement> rows = new ArrayList<>();
        int rank = 0;
        for (String a : s.assetPlaces.keySet()) {
            Market m = s.markets.get(a + "USDT");
            String change = changeFraction(m);
            rows.add(obj("asset", a, "is_st", false, "price_usd", plain(s.usd(a)), "change_rate", change,
                    "volume_usd", m == null ? "0" : plain(m.deal.setScale(2, RoundingMode.HALF_UP)), "circulation_usd_rank", ++rank,
                    "circulation", plain(CIRCULATION), "circulation_usd", plain(s.usd(a).multiply(CIRCULATION)),
                    "change_rate_30d", change, "online_time", String.valueOf(s.startedAt / 1000), "ts", (int) (System.currentTimeMillis() / 1000)));
        }
        // The change column's sort (its 30-day change is the 24h one here): descending unless "_asc".
        String sort = r.str("sort_type");
        if (sort != null && sort.startsWith("change_rate")) {
            int dir = sort.endsWith("_asc") ? 1 : -1;
            rows.sort((x, y) -> new BigDecimal(x.getAsJsonObject().get("change_rate").getAsString())
                    .compareTo(new BigDecimal(y.getAsJsonObject().get("change_rate").getAsString())) * dir);
        }
        return page(r, rows);
    }

    private JsonObject walletConfig() {
        JsonArray assets = new JsonArray();
        for (String a : s.assetPlaces.keySet()) {
            assets.add(obj("code", a, "name", a, "original_code", a, "logo", "", "thumbnail_logo", "", "is_st", false,
                    "deposits_enabled", true, "withdrawals_enabled", true, "local_transfers_enabled", true, "is_privacy", false,
                    "decimal", plain(s.assetPlaces.get(a))));
        }
        return obj("assets", assets, "chains", arr(obj("chain", "ERC20", "name", "Ethereum", "network_name", "Ethereum (ERC20)")));
    }

    private JsonArray walletFees() {
        JsonArray a = new JsonArray();
        s.withdrawFees.forEach((asset, fee) -> a.add(obj("asset", asset, "chains", arr(obj("chain", "ERC20", "chain_name", "Ethereum",
                "withdrawal_fee", plain(fee), "min_withdrawal_amount", plain(fee.multiply(BigDecimal.valueOf(2))),
                "min_deposit_amount", plain(fee), "deflation_rate", "0")))));
        return a;
    }

    // ---- spot orders ----

    private String account(Req r) {
        String acc = r.str("account_id");
        return acc == null ? StubState.SPOT : acc;
    }

    private JsonObject placeLimit(Req r) {
        User u = r.user();
        Market m = market(r.need("market"));
        tradable(m);
        String side = r.need("type").toLowerCase();
        need(side.equals("buy") || side.equals("sell"), 2, "Invalid order side");
        limitOrder(u, m, side, dec(r.need("price"), "price"), dec(r.need("amount"), "amount"), account(r));
        return null;
    }

    /** A limit order: it holds what it may spend (the quote asset for a buy, the base asset for a sell) and stays open. */
    private void limitOrder(User u, Market m, String side, BigDecimal price, BigDecimal amount, String acc) {
        price = price.setScale(m.pricePlaces, RoundingMode.DOWN);
        amount = amount.setScale(m.amountPlaces, RoundingMode.DOWN);
        need(price.signum() > 0, 2, "Invalid price");
        need(amount.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
        if (side.equals("buy")) {
            s.move(u, acc, m.quote, price.multiply(amount), true);
        } else {
            s.move(u, acc, m.base, amount, true);
        }
        StubState.Order o = newOrder(u, m, side, "limit", acc);
        o.price = price.toPlainString();
        o.amount = amount.toPlainString();
        o.status = "not_deal";
    }

    private JsonObject placeMarket(Req r) {
        User u = r.user();
        Market m = market(r.need("market"));
        tradable(m);
        String side = r.need("type").toLowerCase();
        need(side.equals("buy") || side.equals("sell"), 2, "Invalid order side");
        String asset = r.str("asset");
        // Buys are given in the quote asset and sells in the base asset unless "asset" says otherwise.
        marketOrder(u, m, side, dec(r.need("amount"), "amount"), asset == null ? side.equals("buy") : asset.equalsIgnoreCase(m.quote), account(r));
        return null;
    }

    /** A market order, filled at once at the last price; the amount is in the quote asset when inQuote. */
    private void marketOrder(User u, Market m, String side, BigDecimal amount, boolean inQuote, String acc) {
        need(amount.signum() > 0, 2, "Invalid amount");
        BigDecimal base = inQuote ? amount.divide(m.price, m.amountPlaces, RoundingMode.DOWN) : amount.setScale(m.amountPlaces, RoundingMode.DOWN);
        need(base.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
        BigDecimal money = base.multiply(m.price).setScale(m.pricePlaces + m.amountPlaces, RoundingMode.DOWN);
        // What it spends is taken before the order is recorded, so a refused one leaves none behind.
        s.debit(u, acc, side.equals("buy") ? m.quote : m.base, side.equals("buy") ? money : base, "trade");
        StubState.Order o = newOrder(u, m, side, "market", acc);
        if (side.equals("buy")) {
            o.fee = base.multiply(StubState.TAKER_FEE);
            o.feeAsset = m.base;
            s.add(u, acc, m.base, base);
        } else {
            o.fee = money.multiply(StubState.TAKER_FEE);
            o.feeAsset = m.quote;
            s.add(u, acc, m.quote, money);
        }
        s.logBalance(u, acc, o.feeAsset, "trade", side.equals("buy") ? base : money);
        s.add(u, acc, o.feeAsset, o.fee.negate(), "trade_fee");
        o.price = "0";
        o.amount = inQuote ? plain(amount) : base.toPlainString();
        o.asset = inQuote ? m.quote : m.base;
        o.dealAmount = base;
        o.dealMoney = money;
        o.status = "done";
        m.volume = m.volume.add(base);
        m.deal = m.deal.add(money);
    }

    /** A followed market's id, as the app's favourites editor reads it (a number): the market's place in the list, from 1. */
    private int followId(String market) {
        return new ArrayList<>(s.markets.keySet()).indexOf(market) + 1;
    }

    private JsonObject reorder(Req r, List<String> follows) {
        List<String> ordered = new ArrayList<>();
        if (r.body.has("items") && r.body.get("items").isJsonArray()) {
            r.body.getAsJsonArray("items").forEach(e -> {
                String name = followName(e.getAsString());
                if (follows.contains(name) && !ordered.contains(name)) {
                    ordered.add(name);
                }
            });
        }
        follows.clear();
        follows.addAll(ordered);
        return null;
    }

    /** The market a follow id names (a market's name is taken as itself). */
    private String followName(String id) {
        List<String> names = new ArrayList<>(s.markets.keySet());
        int i = (int) parseLong(id, 0);
        return i >= 1 && i <= names.size() ? names.get(i - 1) : id;
    }

    /** More routes that the build reaches from the app's start. */
    private void restExtras(QuareNiaStubServer v) {
        // ---- a section's announcements (the announcement center's section tabs): those of the categories' section id ----
        v.route("GET", "/res/support/zendesk/sections/{section_id}/articles", r -> {
            long section = parseLong(r.need("section_id"), -1);
            List<JsonElement> rows = new ArrayList<>();
            announcements().forEach(a -> {
                if (a.getAsJsonObject().get("section_id").getAsLong() == section) {
                    rows.add(a);
                }
            });
            return page(r, rows);
        });
    }

    /**
     * Markets, spot and margin extras, the community and the app's reports: price alerts,
     * favourites' order, modified and scaled spot orders, margin repayments and renewals.
     */
    private void marketsExtras(QuareNiaStubServer v) {
        // ---- price alerts: the user's alerts (of a market and trade type, or all), set, switched on or off, removed ----
        v.route("GET", "/res/market/price/notice", r -> {
            JsonArray a = new JsonArray();
            for (StubState.Record n : recs(s.priceNotices, r.user())) {
                if (same(r.str("market"), n.f.get("market")) && same(r.str("trade_type"), n.f.get("trade_type"))) {
                    a.add(obj("id", n.id, "market", n.f.get("market"), "trade_type", n.f.get("trade_type"), "notice_type", n.f.get("notice_type"),
                            "direction", n.f.get("direction"), "ttl_type", n.f.get("ttl_type"), "value", n.f.get("value"), "state", n.f.get("state")));
                }
            }
            return a;
        });
        v.route("POST", "/res/market/price/notice", r -> {
            Market m = market(r.need("market"));
            String type = r.need("notice_type"), direction = r.need("direction");
            need(type.equals("PRICE") || type.equals("RATE"), 2, "Invalid notice type");
            need(direction.equals("RISE") || direction.equals("FALL"), 2, "Invalid direction");
            BigDecimal value = dec(r.need("value"), "value");
            need(value.signum() > 0, 2, "The value must be positive");
            if (type.equals("PRICE")) {
                // A price alert waits for a price the market has not reached: above the last price to rise, below it to fall.
                need(direction.equals("RISE") ? value.compareTo(m.price) > 0 : value.compareTo(m.price) < 0, 2,
                        direction.equals("RISE") ? "The price must be above the last price" : "The price must be below the last price");
            }
            String ttl = r.str("ttl_type");
            record(s.priceNotices, r.user(), "market", m.name, "trade_type", r.str("trade_type") == null ? "SPOT" : r.str("trade_type"),
                    "notice_type", type, "direction", direction, "ttl_type", ttl == null ? "ONCE" : ttl, "value", plain(value), "state", "OPEN");
            return null;
        });
        v.route("PUT", "/res/market/price/notice/{id}", r -> {
            String state = r.need("state").toUpperCase(java.util.Locale.ROOT);
            need(state.equals("OPEN") || state.equals("CLOSE"), 2, "Invalid state");
            for (StubState.Record n : recs(s.priceNotices, r.user())) {
                if (String.valueOf(n.id).equals(r.need("id"))) {
                    n.f.put("state", state);
                    return null;
                }
            }
            throw new StubState.StubError(2, "Alert not found");
        });
        v.route("PUT", "/res/market/price/notice", r -> {
            java.util.Set<Long> ids = new java.util.HashSet<>();
            if (r.body.has("ids") && r.body.get("ids").isJsonArray()) {
                r.body.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsLong()));
            }
            need(!ids.isEmpty(), 2, "Nothing to remove");
            s.priceNotices.getOrDefault(r.user().id, new ArrayList<>()).removeIf(n -> ids.contains(n.id));
            return null;
        });
        // ---- favourites' order (spot and demo): the followed markets in the order of the ids sent; those not sent are unfollowed ----
        v.route("POST", "/res/market/follow/reorder", r -> reorder(r, r.user().follows));
        v.route("POST", "/res/demo_trading/market/follow/reorder", r -> reorder(r, s.demo(r.user()).follows));
        // ---- an open limit order's new price and amount: what it holds follows (more held, or the rest released) ----
        v.route("POST", "/res/order/modify", r -> {
            User u = r.user();
            StubState.Order o = find(u, r.need("order_id"));
            need(o != null && o.status.equals("not_deal") && o.type.equals("limit"), 2, "Order not found or already finished");
            Market m = market(o.market);
            tradable(m);
            BigDecimal price = dec(r.need("price"), "price").setScale(m.pricePlaces, RoundingMode.DOWN);
            BigDecimal amount = dec(r.need("amount"), "amount").setScale(m.amountPlaces, RoundingMode.DOWN);
            need(price.signum() > 0, 2, "Invalid price");
            need(amount.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
            need(amount.compareTo(o.dealAmount) > 0, 2, "Amount below the amount already filled");
            boolean buy = o.side.equals("buy");
            BigDecimal left = new BigDecimal(o.amount).subtract(o.dealAmount), newLeft = amount.subtract(o.dealAmount);
            BigDecimal more = buy ? newLeft.multiply(price).subtract(left.multiply(new BigDecimal(o.price))) : newLeft.subtract(left);
            s.move(u, o.account, buy ? m.quote : m.base, more.abs(), more.signum() > 0);
            o.price = price.toPlainString();
            o.amount = amount.toPlainString();
            o.updated = System.currentTimeMillis();
            return null;
        });
        // ---- an active plan order's new trigger, price and amount ----
        v.route("POST", "/res/order/stop/modify", r -> {
            StubState.Order o = findStop(r.user(), r.need("order_id"));
            need(o != null && o.status.equals("active"), 2, "Order not found or already finished");
            Market m = market(o.market);
            BigDecimal stop = dec(r.need("stop_price"), "stop price").setScale(m.pricePlaces, RoundingMode.DOWN);
            need(stop.signum() > 0, 2, "Invalid stop price");
            need(stop.compareTo(m.price) != 0, 2, "The trigger price cannot equal the last price");
            BigDecimal amount = dec(r.need("amount"), "amount");
            if (o.type.equals("limit")) {
                BigDecimal price = dec(r.need("price"), "price").setScale(m.pricePlaces, RoundingMode.DOWN);
                amount = amount.setScale(m.amountPlaces, RoundingMode.DOWN);
                need(price.signum() > 0, 2, "Invalid price");
                need(amount.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
                o.price = price.toPlainString();
            }
            need(amount.signum() > 0, 2, "Invalid amount");
            o.amount = plain(amount);
            o.stopPrice = plain(stop);
            o.above = stop.compareTo(m.price) > 0;
            o.updated = System.currentTimeMillis();
            return null;
        });
        // ---- a plan order's summary: what it asked for and what the order it placed (once triggered) has filled ----
        v.route("GET", "/res/order/stop-order-summary/{order_id}", r -> {
            StubState.Order o = findStop(r.user(), r.need("order_id"));
            need(o != null, 2, "Order not found");
            StubState.Order placed = find(r.user(), s.stopPlaced.getOrDefault(o.id, ""));
            BigDecimal stock = placed == null ? BigDecimal.ZERO : placed.dealAmount, money = placed == null ? BigDecimal.ZERO : placed.dealMoney;
            Market m = market(o.market);
            return obj("account_id", Integer.parseInt(o.account), "order_id", Long.parseLong(o.id), "market", o.market, "type", o.side,
                    "amount", o.amount, "avg_limit_price", o.price, "create_time", o.created / 1000,
                    "avg_deal_price", stock.signum() == 0 ? "0" : plain(money.divide(stock, m.pricePlaces, RoundingMode.HALF_UP)),
                    "total_deal_stock", plain(stock), "total_deal_money", plain(money), "total_deal_amount", plain(money),
                    "asset_fee", placed == null ? "0" : plain(placed.fee), "fee_asset", placed == null ? "" : placed.feeAsset, "fee_discount", "1");
        });
        // ---- scaled orders: the total split into limit orders spread evenly over the price range, equal or rising or falling in amount ----
        v.route("GET", "/res/order/scaled", this::scaledPreview);
        v.route("POST", "/res/order/scaled", r -> {
            User u = r.user();
            Market m = market(r.need("market"));
            tradable(m);
            String side = r.need("side").toLowerCase(java.util.Locale.ROOT), acc = account(r);
            need(side.equals("buy") || side.equals("sell"), 2, "Invalid order side");
            List<BigDecimal[]> subs = scaled(r);
            BigDecimal cost = BigDecimal.ZERO;
            for (BigDecimal[] sub : subs) {
                need(sub[1].compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
                cost = cost.add(side.equals("buy") ? sub[0].multiply(sub[1]) : sub[1]);
            }
            need(s.bal(u, acc, side.equals("buy") ? m.quote : m.base).available.compareTo(cost) >= 0, 107, "Insufficient balance");
            for (BigDecimal[] sub : subs) {
                limitOrder(u, m, side, sub[0], sub[1], acc);
            }
            return null;
        });
        // ---- margin repayment: from the margin account, against the loan named (else the oldest loans of the coin first) ----
        v.route("POST", "/res/margin/flat", r -> {
            User u = r.user();
            Market m = marginMarket(r.need("account_id"));
            String coin = r.need("coin_type"), loanId = r.str("loan_id");
            BigDecimal amount = dec(r.need("amount"), "amount");
            need(amount.signum() > 0, 2, "Amount must be positive");
            BigDecimal owed = BigDecimal.ZERO;
            List<StubState.Record> mine = new ArrayList<>(loans.getOrDefault(u.id, List.of()));
            mine.removeIf(l -> !l.f.get("account_id").equals(m.marginAccount) || !l.f.get("coin_type").equals(coin)
                    || (loanId != null && !loanId.equals(String.valueOf(l.id))));
            for (StubState.Record l : mine) {
                owed = owed.add(new BigDecimal((String) l.f.get("unflat_amount")));
            }
            need(owed.signum() > 0, 2, "Nothing to repay");
            need(amount.compareTo(owed) <= 0, 2, "Amount above the amount owed " + plain(owed));
            s.debit(u, m.marginAccount, coin, amount, "margin_repay");
            BigDecimal left = amount;
            for (StubState.Record l : mine) {
                BigDecimal due = new BigDecimal((String) l.f.get("unflat_amount")), paid = due.min(left);
                if (paid.signum() <= 0) {
                    continue;
                }
                left = left.subtract(paid);
                l.f.put("unflat_amount", plain(due.subtract(paid)));
                if (due.compareTo(paid) == 0) {
                    l.f.put("status", "finish");
                }
                record(s.marginRepays, u, "loan_id", String.valueOf(l.id), "market", m.name, "asset", coin, "amount", plain(paid), "flat_type", "self");
            }
            return null;
        });
        // ---- a loan's renewal switch: a renewed loan runs on past its term ----
        v.route("POST", "/res/margin/loan/renew", r -> {
            for (StubState.Record l : recs(loans, r.user())) {
                if (String.valueOf(l.id).equals(r.need("loan_id"))) {
                    need(!"finish".equals(l.f.get("status")), 2, "The loan is repaid");
                    l.f.put("is_renew", r.num("is_renew", 0));
                    return null;
                }
            }
            throw new StubState.StubError(2, "Loan not found");
        });
        v.route("GET", "/res/margin/flat/history/{loan_id}", r -> {
            JsonArray a = new JsonArray();
            for (StubState.Record p : recs(s.marginRepays, r.user())) {
                if (p.f.get("loan_id").equals(r.need("loan_id"))) {
                    a.add(obj("amount", p.f.get("amount"), "flat_type", p.f.get("flat_type"), "update_time", p.time / 1000));
                }
            }
            return a;
        });
        v.route("GET", "/res/margin/flat/history", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record p : recs(s.marginRepays, r.user())) {
                if (same(r.str("market"), p.f.get("market")) && same(r.str("flat_type"), p.f.get("flat_type"))) {
                    rows.add(obj("amount", p.f.get("amount"), "flat_type", p.f.get("flat_type"), "market", p.f.get("market"),
                            "asset", p.f.get("asset"), "update_time", p.time / 1000));
                }
            }
            return page(r, rows);
        });
        // ---- comments: replies, votes (1 up, -1 down), reports, CET tips to the author, deletion by the author ----
        v.route("POST", "/res/comment/comment/{comment_id}/reply", r -> {
            User u = r.user();
            String content = r.str("content");
            need(content != null && !content.isBlank(), 2, "The reply is empty");
            long parent = parseLong(r.str("parent_id"), 0);
            StubState.Record root = comment(parseLong(r.need("comment_id"), -1));
            StubState.Record to = parent == 0 || parent == root.id ? root : comment(parent);
            StubState.Record c = new StubState.Record(s.nextId(), System.currentTimeMillis());
            c.f.put("user", u.id);
            c.f.put("lang", r.need("lang"));
            c.f.put("content", content);
            c.f.put("parent", to.id);
            s.commentReplies.computeIfAbsent(root.id, k -> new ArrayList<>()).add(c);
            return commentJson(null, c, u);
        });
        v.route("POST", "/res/comment/comment/{comment_id}/vote", r -> {
            long id = comment(parseLong(r.need("comment_id"), -1)).id;
            int vote = r.num("vote", 0);
            need(vote == 1 || vote == -1, 2, "Invalid vote");
            s.commentVotes.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(r.user().id, vote);
            return null;
        });
        v.route("DELETE", "/res/comment/comment/{comment_id}/vote", r -> {
            long id = comment(parseLong(r.need("comment_id"), -1)).id;
            s.commentVotes.getOrDefault(id, new LinkedHashMap<>()).remove(r.user().id);
            return null;
        });
        v.route("GET", "/res/comment/comment/user/vote-count", r -> {
            String author = r.str("user_id") == null ? r.user().id : r.str("user_id");
            int up = 0;
            for (Map.Entry<Long, Map<String, Integer>> e : s.commentVotes.entrySet()) {
                StubState.Record c = commentOrNull(e.getKey());
                if (c != null && author.equals(c.f.get("user"))) {
                    up += (int) e.getValue().values().stream().filter(x -> x == 1).count();
                }
            }
            return obj("UP", up);
        });
        v.route("POST", "/res/comment/comment/{comment_id}/report", r -> {
            StubState.Record c = comment(parseLong(r.need("comment_id"), -1));
            String type = r.need("type");
            need(REPORT_TYPES.stream().anyMatch(t -> t[0].equals(type)), 2, "Invalid report type");
            need(!type.equals("OTHER") || (r.str("reason") != null && !r.str("reason").isBlank()), 2, "Please describe the reason");
            StubState.Record rep = new StubState.Record(s.nextId(), System.currentTimeMillis());
            rep.f.put("comment_id", c.id);
            rep.f.put("user", r.user().id);
            rep.f.put("type", type);
            rep.f.put("reason", r.str("reason"));
            s.commentReports.add(rep);
            return null;
        });
        v.route("GET", "/res/comment/comment-tip/config", r -> obj("tip_amount_options", arr(1, 5, 10, 50)));
        v.route("GET", "/res/comment/comment-tip/tip-limit", r -> obj("amount",
                plain(s.bal(r.user(), StubState.SPOT, r.str("asset") == null ? TIP_ASSET : r.str("asset")).available), "type", "BALANCE"));
        v.route("POST", "/res/comment/comment-tip/{comment_id}/tip", r -> {
            User u = r.user();
            StubState.Record c = comment(parseLong(r.need("comment_id"), -1));
            User author = s.userById((String) c.f.get("user"));
            need(author != null && author.id.equals(r.need("receive_user_id")), 2, "The tip goes to the comment's author");
            need(!author.id.equals(u.id), 2, "You cannot tip your own comment");
            BigDecimal amount = dec(r.need("amount"), "amount");
            need(amount.signum() > 0, 2, "Amount must be positive");
            need(s.bal(u, StubState.SPOT, TIP_ASSET).available.compareTo(amount) >= 0, 7010, "Insufficient balance");
            s.debit(u, StubState.SPOT, TIP_ASSET, amount, "tip");
            s.add(author, StubState.SPOT, TIP_ASSET, amount, "tip");
            StubState.Record tip = new StubState.Record(s.nextId(), System.currentTimeMillis());
            tip.f.put("user", u.id);
            tip.f.put("amount", plain(amount));
            s.commentTips.computeIfAbsent(c.id, k -> new ArrayList<>()).add(tip);
            return null;
        });
        v.route("GET", "/res/comment/comment/{comment_id}/tips", r -> {
            StubState.Record c = comment(parseLong(r.need("comment_id"), -1));
            List<StubState.Record> tips = s.commentTips.getOrDefault(c.id, List.of());
            long last = parseLong(r.str("last_id"), Long.MAX_VALUE);
            last = last == 0 ? Long.MAX_VALUE : last;
            JsonArray items = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (int i = tips.size() - 1; i >= 0; i--) {
                StubState.Record t = tips.get(i);
                total = total.add(new BigDecimal((String) t.f.get("amount")));
                if (t.id < last && items.size() < r.num("limit", 20)) {
                    items.add(obj("id", t.id, "created_at", t.time / 1000, "amount", t.f.get("amount"), "asset", TIP_ASSET,
                            "send_user_id", Long.parseLong((String) t.f.get("user")), "send_user_info", commentUser(s.userById((String) t.f.get("user"))),
                            "receive_user_id", Long.parseLong((String) c.f.get("user"))));
                }
            }
            return obj("items", items, "count", tips.size(), "amount", plain(total),
                    "user_count", tips.stream().map(t -> t.f.get("user")).distinct().count());
        });
        v.route("DELETE", "/res/comment/comment/{comment_id}", r -> {
            StubState.Record c = comment(parseLong(r.need("comment_id"), -1));
            need(r.user().id.equals(c.f.get("user")), 2, "Only the author deletes a comment");
            s.deletedComments.add(c.id);
            s.comments.values().forEach(l -> l.remove(c));
            s.commentReplies.values().forEach(l -> l.remove(c));
            return null;
        });
        // The stand-in's comments are written and read in one language, so a translation is the text itself.
        v.route("POST", "/res/comment/comment/{comment_id}/translate", r ->
                obj("content", comment(parseLong(r.need("comment_id"), -1)).f.get("content")));
        v.route("GET", "/res/comment/comment/at-user/check", r -> {
            for (User x : s.usersByEmail.values()) {
                if (x.name.equalsIgnoreCase(r.need("account_name"))) {
                    return commentUser(x);
                }
            }
            throw new StubState.StubError(2, "No such user");
        });
        v.route("POST", "/res/comment/user/info", r -> {
            r.user().notices.put("comment_show_vip", Boolean.parseBoolean(r.need("show_vip")));
            return null;
        });
        v.route("GET", "/res/comment/comment/new-comments", r -> {
            long last = parseLong(r.str("last_score"), 0);
            return obj("count", s.comments.getOrDefault(r.need("business"), List.of()).stream()
                    .filter(c -> c.id > last && c.f.get("lang").equals(r.str("lang"))).count());
        });
        // ---- key-account chat, the manager's side: the key accounts, their groups (pinned first), a pinned message, the greeting ----
        v.route("GET", "/res/ka/manager/key-accounts", r -> {
            JsonArray a = new JsonArray();
            for (User ka : managed(r.user())) {
                a.add(obj("user_id", ka.id, "email", ka.email, "account", ka.name, "nickname", kaNickname(ka), "avatar_url", "",
                        "im_user_id", imUserId(ka), "im_group_id", ka.id, "vip_level", vipLevel(ka), "tags", new JsonArray()));
            }
            return a;
        });
        // The stand-in tags no key account, so there are no tags to filter by.
        v.route("GET", "/res/ka/manager/key-accounts/tags", r -> new JsonArray());
        v.route("GET", "/res/ka/manager/key-accounts/{user_id}", r -> {
            User ka = managedOne(r.user(), r.need("user_id"));
            BigDecimal usd = BigDecimal.ZERO, traded = BigDecimal.ZERO;
            for (Map<String, StubState.Bal> acc : ka.accounts.values()) {
                for (Map.Entry<String, StubState.Bal> b : acc.entrySet()) {
                    usd = usd.add(b.getValue().available.add(b.getValue().frozen).multiply(s.usd(b.getKey())));
                }
            }
            for (StubState.Order o : mine(ka)) {
                traded = traded.add(o.dealMoney.multiply(s.usd(market(o.market).quote)));
            }
            return obj("user_id", ka.id, "email", ka.email, "country", "US", "account", ka.name, "nickname", kaNickname(ka), "avatar_url", "",
                    "im_user_id", imUserId(ka), "im_group_id", ka.id, "key_account_type", "VIP", "added_tags", new JsonArray(),
                    "effected_at", s.startedAt / 1000, "last_active_at", null, "remark", s.kaRemarks.getOrDefault(ka.id, Map.of()).getOrDefault("remark", ""),
                    "realtime_tags", new JsonArray(), "cet_amount", plain(s.bal(ka, StubState.SPOT, TIP_ASSET).available),
                    "balance_usd", plain(usd.setScale(2, RoundingMode.DOWN)), "last_30d_spot_usd", plain(traded.setScale(2, RoundingMode.DOWN)),
                    "last_30d_perpetual_usd", "0", "total_trade_usd", plain(traded.setScale(2, RoundingMode.DOWN)), "total_refer_fee_usd", "0", "total_refer_amount", "0");
        });
        v.route("PATCH", "/res/ka/manager/key-accounts/{user_id}", r -> {
            Map<String, String> names = s.kaRemarks.computeIfAbsent(managedOne(r.user(), r.need("user_id")).id, k -> new LinkedHashMap<>());
            if (r.body.has("nickname") && !r.body.get("nickname").isJsonNull()) {
                names.put("nickname", r.body.get("nickname").getAsString());
            }
            if (r.body.has("remark") && !r.body.get("remark").isJsonNull()) {
                names.put("remark", r.body.get("remark").getAsString());
            }
            return null;
        });
        v.route("GET", "/res/ka/manager/greeting-setting", r -> obj("greeting", manager(r.user()).kaGreeting));
        v.route("PATCH", "/res/ka/manager/greeting-setting", r -> {
            String greeting = r.need("greeting");
            need(greeting.length() <= 500, 2, "The greeting is too long");
            manager(r.user()).kaGreeting = greeting;
            return null;
        });
        v.route("PUT", "/res/ka/manager/im-group-top", r -> {
            User ka = kaGroupOwner(manager(r.user()), r.need("im_group_id"));
            long seq = parseLong(r.need("seq"), 0);
            need(s.imConvos.getOrDefault("sg_" + ka.id, List.of()).stream().anyMatch(m -> m.seq == seq), 2, "No such message");
            s.kaGroupTops.put(ka.id, seq);
            return null;
        });
        v.route("DELETE", "/res/ka/manager/im-group-top", r -> {
            s.kaGroupTops.remove(kaGroupOwner(manager(r.user()), r.need("im_group_id")).id);
            return null;
        });
        // Links in the chat open only on the stand-in's own host.
        v.route("GET", "/res/ka/domain-whitelist", r -> {
            String host = r.headers.get("Host");
            return arr(host == null ? "localhost" : host.split(":")[0]);
        });
        v.route("GET", "/res/im/list_conversation", r -> {
            User u = r.user();
            String me = imUserId(u);
            List<String> pinned = s.pinnedConvos.getOrDefault(me, List.of());
            List<JsonObject> rows = new ArrayList<>();
            for (User ka : managed(u)) {
                String convoId = "sg_" + ka.id;
                List<StubState.ImMsg> msgs = s.imConvos.getOrDefault(convoId, List.of());
                long read = s.imReadSeqs.getOrDefault(me + " " + convoId, 0L);
                StubState.ImMsg m = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
                rows.add(obj("convo_id", convoId, "unread_cnt", msgs.stream().filter(x -> x.seq > read && !me.equals(x.sendId)).count(),
                        "latest_msg", m == null ? null : imMsg(m), "is_pinned", pinned.contains(convoId)));
            }
            rows.sort((x, y) -> Boolean.compare(y.get("is_pinned").getAsBoolean(), x.get("is_pinned").getAsBoolean()));
            JsonArray items = new JsonArray();
            rows.forEach(items::add);
            return obj("items", items);
        });
        v.route("POST", "/res/im/pin_conversation", r -> {
            List<String> pinned = s.pinnedConvos.computeIfAbsent(imUserId(r.user()), k -> new ArrayList<>());
            String convo = r.need("convo_id");
            need(s.imConvos.containsKey(convo) || managed(r.user()).stream().anyMatch(ka -> convo.equals("sg_" + ka.id)), 2, "No such conversation");
            pinned.remove(convo);
            pinned.add(0, convo);
            return null;
        });
        v.route("POST", "/res/im/unpin_conversation", r -> {
            s.pinnedConvos.getOrDefault(imUserId(r.user()), new ArrayList<>()).remove(r.need("convo_id"));
            return null;
        });
        // ---- a coin's news and articles: the stand-in's feed items naming the coin ----
        v.route("GET", "/res/information/article/coin/{coin}", r -> articlePage(r, a -> a.coins.contains(r.need("coin"))));
        v.route("GET", "/res/information/news/coin/{coin}", r -> articlePage(r, a -> a.coins.contains(r.need("coin"))));
        // ---- the app's reports: accepted and kept, each with its kind and body ----
        for (String[] kind : new String[][]{{"POST", "/res/analytics/metrics"}, {"POST", "/res/analytics/push-statistic"},
                {"POST", "/res/analytics/asset"}, {"POST", "/res/quotes/search/click"}, {"POST", "/res/quotes/own/assets"},
                {"GET", "/res/information/{type}/{id}"}, {"GET", "/res/information/coin/{COIN}/{id}"}}) {
            v.route(kind[0], kind[1], r -> {
                // Only a read of a news item or article (by its number) is a report; other paths of that shape are not served.
                need(!kind[1].endsWith("{id}") || String.valueOf(r.str("id")).matches("[0-9]+"), 2, "Not served by the stand-in");
                need(!kind[1].equals("/res/information/{type}/{id}") || List.of("news", "article").contains(r.str("type")), 2, "Not served by the stand-in");
                StubState.Record rep = new StubState.Record(s.nextId(), System.currentTimeMillis());
                rep.f.put("kind", kind[1]);
                rep.f.put("user", r.userOrNull() == null ? null : r.userOrNull().id);
                rep.f.put("body", r.body.toString());
                rep.f.put("path", r.str("type", "COIN") + " " + r.str("id"));
                s.appReports.add(rep);
                return null;
            });
        }
        // A coin feed's views: counted with the news views; the ids counted are answered by coin.
        v.route("POST", "/res/information/coin/{coin}/view", r -> {
            JsonArray ids = new JsonArray();
            r.body.entrySet().forEach(e -> ids.add(e.getValue().getAsString()));
            StubState.Record rep = new StubState.Record(s.nextId(), System.currentTimeMillis());
            rep.f.put("kind", "/res/information/coin/{coin}/view");
            rep.f.put("body", r.body.toString());
            s.appReports.add(rep);
            return obj(r.need("coin"), ids);
        });
        // The assets the user holds, as reported by the coin page, answered from the user's spot balances.
        v.route("GET", "/res/quotes/own/assets", r -> {
            JsonArray a = new JsonArray();
            r.user().accounts.getOrDefault(StubState.SPOT, Map.of()).forEach((asset, b) -> {
                if (b.available.add(b.frozen).signum() > 0) {
                    a.add(obj("asset", asset, "rank", a.size() + 1));
                }
            });
            return obj("assets", a);
        });
        // ---- the asset widget: each asset's USD price and day change (of its USDT market), and its hourly USD prices of the last day when asked ----
        v.route("GET", "/res/quotes/asset/widget", r -> {
            JsonArray a = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            for (String asset : r.need("assets").toUpperCase().split(",")) {
                Market m = s.markets.get(asset + "USDT");
                if (!s.assetPlaces.containsKey(asset)) {
                    continue;
                }
                JsonArray klines = new JsonArray();
                for (long t = now / 3600 * 3600 - 23 * 3600; "true".equals(r.str("with_kline")) && t <= now; t += 3600) {
                    klines.add(arr(String.valueOf(t), plain(usdAt(asset, t))));
                }
                a.add(obj("asset", asset, "price_usd", plain(s.usd(asset)), "change_rate", m == null ? "0" : changeFraction(m), "klines", klines));
            }
            return a;
        });
        // ---- the margin insurance fund of a coin: each day since the stand-in started, what the fees of margin-account
        // trades in the coin brought in (no account was liquidated, so nothing was paid out), and the running balance ----
        v.route("GET", "/res/margin/fund/history", r -> {
            List<String[]> days = insuranceFund(r.need("coin_type"));
            JsonArray rows = new JsonArray();
            for (int i = days.size() - 1; i >= 0; i--) {
                rows.add(obj("create_time", days.get(i)[0], "fund", days.get(i)[1], "burst", "0", "balance", days.get(i)[2]));
            }
            int limit = Math.max(1, r.num("limit", 10)), from = (Math.max(1, r.num("page", 1)) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(rows.size(), from + limit); i++) {
                page.add(rows.get(i));
            }
            return obj("page", r.num("page", 1), "data", obj("data", page));
        });
        v.route("GET", "/res/margin/fund/chart", r -> {
            JsonArray a = new JsonArray();
            insuranceFund(r.need("coin_type")).forEach(d -> a.add(obj("date", d[0], "amount", d[2])));
            return obj("data", a);
        });
        // ---- activities: the exchange's airdrop, deposit bonus and launch pool, a page or those of the ids asked; joining,
        // claiming and staking are done on their web pages, so no user has staked in a launch pool here (scope SELF) ----
        v.route("GET", "/res/activity/airdrop", r -> page(r, activityRows(r, "airdrop")));
        v.route("GET", "/res/activity/deposit-bonus", r -> page(r, activityRows(r, "deposit_bonus")));
        v.route("GET", "/res/launchpool/projects", r -> page(r, "SELF".equals(r.str("scope")) ? new ArrayList<>() : activityRows(r, "launch_pool")));
        // The search page's limited-time activity: as the stand-in runs no activities, there is none (no data).
        v.route("GET", "/res/global-search/limited-time-activity", r -> null);
        // ---- the academy: the stand-in holds no academy articles (its academy home page has no categories) ----
        v.route("GET", "/res/academy/last", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/academy/pid/{primary_category_id}", r -> page(r, new ArrayList<>()));
    }

    /** The insurance fund of a coin by day (date, the day's income, the balance after it), from the fees of margin-account orders. */
    private List<String[]> insuranceFund(String coin) {
        java.time.ZoneId utc = java.time.ZoneOffset.UTC;
        java.time.LocalDate day = java.time.Instant.ofEpochMilli(s.startedAt).atZone(utc).toLocalDate();
        java.time.LocalDate today = java.time.LocalDate.now(utc);
        List<String[]> days = new ArrayList<>();
        BigDecimal balance = BigDecimal.ZERO;
        for (; !day.isAfter(today); day = day.plusDays(1)) {
            BigDecimal income = BigDecimal.ZERO;
            for (StubState.Order o : s.orders) {
                if (!StubState.SPOT.equals(o.account) && coin.equals(o.feeAsset)
                        && java.time.Instant.ofEpochMilli(o.updated).atZone(utc).toLocalDate().equals(day)) {
                    income = income.add(o.fee);
                }
            }
            balance = balance.add(income);
            days.add(new String[]{day.toString(), plain(income), plain(balance)});
        }
        return days;
    }

    /** The coin comments are tipped in. */
    private static final String TIP_ASSET = "CET";

    /** A comment or reply by id, or null when there is none (or it was deleted). */
    private StubState.Record commentOrNull(long id) {
        for (List<StubState.Record> l : s.comments.values()) {
            for (StubState.Record c : l) {
                if (c.id == id) {
                    return c;
                }
            }
        }
        for (List<StubState.Record> l : s.commentReplies.values()) {
            for (StubState.Record c : l) {
                if (c.id == id) {
                    return c;
                }
            }
        }
        return null;
    }

    private StubState.Record comment(long id) {
        StubState.Record c = commentOrNull(id);
        need(c != null, 7007, "The comment has been deleted");
        return c;
    }

    /** The root comment's id of a reply (a root comment is its own). */
    private long rootOf(StubState.Record c) {
        for (Map.Entry<Long, List<StubState.Record>> e : s.commentReplies.entrySet()) {
            if (e.getValue().contains(c)) {
                return e.getKey();
            }
        }
        return c.id;
    }

    private static JsonObject commentUser(User u) {
        return obj("user_id", Long.parseLong(u.id), "user_sign_off", false, "user_name", u.name, "account_name", u.name, "avatar_url", "");
    }

    /** The key accounts the manager looks after. */
    private List<User> managed(User manager) {
        List<User> l = new ArrayList<>();
        for (User x : s.usersByEmail.values()) {
            if (x.kaManager == manager) {
                l.add(x);
            }
        }
        return l;
    }

    private User manager(User u) {
        need(!managed(u).isEmpty(), 2, "Not a key-account manager");
        return u;
    }

    private User managedOne(User manager, String id) {
        for (User x : managed(manager)) {
            if (x.id.equals(id)) {
                return x;
            }
        }
        throw new StubState.StubError(2, "Not your key account");
    }

    /** The name the manager gave the key account, else its own. */
    private String kaNickname(User ka) {
        return s.kaRemarks.getOrDefault(ka.id, Map.of()).getOrDefault("nickname", ka.name);
    }

    private static JsonObject imMsg(StubState.ImMsg m) {
        return obj("convo_id", m.groupId.isEmpty() ? "" : "sg_" + m.groupId, "client_msg_id", m.clientMsgId, "content", m.content,
                "content_type", m.contentType, "recv_id", m.recvId, "send_id", m.sendId, "seq", String.valueOf(m.seq), "group_id", m.groupId,
                "conversation_type", m.groupId.isEmpty() ? "SINGLE" : "GROUP", "create_time", m.createTime, "send_time", m.sendTime,
                "sender_platform", "APP", "server_msg_id", m.serverMsgId);
    }

    /** A scaled order's sub-orders as its preview lists them. */
    private JsonObject scaledPreview(Req r) {
        JsonArray a = new JsonArray();
        for (BigDecimal[] sub : scaled(r)) {
            a.add(obj("price", plain(sub[0]), "amount", plain(sub[1])));
        }
        return obj("orders", a);
    }

    /**
     * Perpetual and demo scaled orders: the preview of the sub-orders, and the sub-orders placed as
     * perpetual limit orders of the user (of the user's demo account), once the margin of them all is available.
     */
    private void perpetualScaledOrders(QuareNiaStubServer v) {
        v.route("GET", "/res/contract/order/scaled", this::scaledPreview);
        v.route("GET", "/res/demo_trading/order/scaled", this::scaledPreview);
        v.route("POST", "/res/contract/order/scaled", r -> perpetualScaled(r, r.user()));
        v.route("POST", "/res/demo_trading/order/scaled", r -> perpetualScaled(r, s.demo(r.user())));
    }

    private JsonObject perpetualScaled(Req r, User u) {
        Market m = market(r.need("market"));
        need(m.quote.equals("USDT"), 2, "Not a perpetual market");
        int side = perpSide(r);
        List<BigDecimal[]> subs = scaled(r);
        BigDecimal margin = BigDecimal.ZERO;
        for (BigDecimal[] sub : subs) {
            need(sub[1].compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
            margin = margin.add(sub[0].multiply(sub[1]).divide(new BigDecimal(leverage(u, m.name)), 8, RoundingMode.UP));
        }
        need(s.bal(u, StubState.PERPETUAL, m.quote).available.compareTo(margin) >= 0, 107, "Insufficient balance");
        for (BigDecimal[] sub : subs) {
            placeLimit(u, m, side, sub[0], sub[1], String.valueOf(s.nextId()), false);
        }
        return null;
    }

    /** A scaled order's sub-orders (price, amount): total_segment prices from min_price to max_price, the amount split by mode. */
    private List<BigDecimal[]> scaled(Req r) {
        Market m = market(r.need("market"));
        BigDecimal lo = dec(r.need("min_price"), "lowest price"), hi = dec(r.need("max_price"), "highest price");
        BigDecimal total = dec(r.need("total_amount"), "total amount");
        int n = (int) parseLong(r.need("total_segment"), 0);
        need(n >= 2 && n <= 100, 2, "The number of orders must be 2 to 100");
        need(lo.signum() > 0 && hi.compareTo(lo) > 0, 2, "The highest price must be above the lowest");
        need(total.signum() > 0, 2, "Invalid amount");
        String mode = r.str("mode") == null ? "EQUAL" : r.str("mode");
        int weights = mode.equals("EQUAL") ? n : n * (n + 1) / 2;
        List<BigDecimal[]> subs = new ArrayList<>();
        BigDecimal left = total.setScale(m.amountPlaces, RoundingMode.DOWN);
        for (int i = 0; i < n; i++) {
            BigDecimal price = lo.add(hi.subtract(lo).multiply(BigDecimal.valueOf(i)).divide(BigDecimal.valueOf(n - 1), m.pricePlaces, RoundingMode.DOWN));
            int w = mode.equals("ASC") ? i + 1 : mode.equals("DESC") ? n - i : 1;
            BigDecimal amount = i == n - 1 ? left
                    : total.multiply(BigDecimal.valueOf(w)).divide(BigDecimal.valueOf(weights), m.amountPlaces, RoundingMode.DOWN);
            left = left.subtract(amount);
            subs.add(new BigDecimal[]{price.setScale(m.pricePlaces, RoundingMode.DOWN), amount});
        }
        return subs;
    }

    /** The user's margin loans, each a record of its account, coin and the amount still owed. */
    private final Map<String, List<StubState.Record>> loans = new LinkedHashMap<>();

    private Market marginMarket(String accountId) {
        for (Market m : s.markets.values()) {
            if (m.marginAccount.equals(accountId)) {
                return m;
            }
        }
        throw new StubState.StubError(2, "Unknown margin account " + accountId);
    }

    /** What the margin account still owes of the coin. */
    private BigDecimal debt(User u, Market m, String coin) {
        BigDecimal owed = BigDecimal.ZERO;
        for (StubState.Record l : recs(loans, u)) {
            if (l.f.get("account_id").equals(m.marginAccount) && l.f.get("coin_type").equals(coin)) {
                owed = owed.add(new BigDecimal((String) l.f.get("unflat_amount")));
            }
        }
        return owed;
    }

    private BigDecimal minLoan(Market m, String coin) {
        return coin.equals(m.base) ? m.minAmount : m.minAmount.multiply(m.price).setScale(m.pricePlaces, RoundingMode.UP);
    }

    /** What more the account may borrow of the coin: twice its net value (held less owed), less what it owes. */
    private BigDecimal loanable(User u, Market m, String coin) {
        BigDecimal held = BigDecimal.ZERO, owed = BigDecimal.ZERO;
        for (String a : new String[]{m.base, m.quote}) {
            StubState.Bal b = s.bal(u, m.marginAccount, a);
            held = held.add(b.available.add(b.frozen).multiply(s.usd(a)));
            owed = owed.add(debt(u, m, a).multiply(s.usd(a)));
        }
        BigDecimal room = held.subtract(owed).multiply(BigDecimal.valueOf(2)).subtract(owed);
        return room.signum() <= 0 ? BigDecimal.ZERO : room.divide(s.usd(coin), 8, RoundingMode.DOWN);
    }

    private JsonObject loanTerms(User u, Market m, String coin) {
        return obj("coin_type", coin, "min_loan_amount", plain(minLoan(m, coin)), "loan_amount", plain(loanable(u, m, coin)),
                "period", "10", "day_rate", "0.0005");
    }

    /** A plan order: the order it will place (checked as that order is, but nothing held) and its trigger price. */
    private JsonObject placeStop(Req r, String type) {
        User u = r.user();
        Market m = market(r.need("market"));
        tradable(m);
        String side = r.need("type").toLowerCase();
        need(side.equals("buy") || side.equals("sell"), 2, "Invalid order side");
        BigDecimal stop = dec(r.need("stop_price"), "stop price").setScale(m.pricePlaces, RoundingMode.DOWN);
        need(stop.signum() > 0, 2, "Invalid stop price");
        need(stop.compareTo(m.price) != 0, 2, "The trigger price cannot equal the last price");
        BigDecimal amount = dec(r.need("amount"), "amount");
        StubState.Order o = new StubState.Order();
        if (type.equals("limit")) {
            BigDecimal price = dec(r.need("price"), "price").setScale(m.pricePlaces, RoundingMode.DOWN);
            amount = amount.setScale(m.amountPlaces, RoundingMode.DOWN);
            need(price.signum() > 0, 2, "Invalid price");
            need(amount.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
            o.price = price.toPlainString();
            o.asset = m.base;
        } else {
            need(amount.signum() > 0, 2, "Invalid amount");
            String asset = r.str("asset");
            o.price = "0";
            o.asset = asset == null ? (side.equals("buy") ? m.quote : m.base) : asset.toUpperCase();
        }
        o.id = String.valueOf(s.nextId());
        o.userId = u.id;
        o.market = m.name;
        o.side = side;
        o.type = type;
        o.account = account(r);
        o.amount = plain(amount);
        o.stopPrice = plain(stop);
        o.above = stop.compareTo(m.price) > 0;
        o.status = "active";
        o.created = o.updated = System.currentTimeMillis();
        s.stopOrders.add(o);
        return null;
    }

    /** Places the plan orders whose trigger the last price reached; one the balance can't carry fails. */
    private boolean triggerStops() {
        boolean changed = false;
        for (StubState.Order o : s.stopOrders) {
            Market m = market(o.market);
            BigDecimal stop = new BigDecimal(o.stopPrice);
            if (!o.status.equals("active") || (o.above ? m.price.compareTo(stop) < 0 : m.price.compareTo(stop) > 0)) {
                continue;
            }
            User u = s.userById(o.userId);
            try {
                if (o.type.equals("limit")) {
                    limitOrder(u, m, o.side, new BigDecimal(o.price), new BigDecimal(o.amount), o.account);
                } else {
                    marketOrder(u, m, o.side, new BigDecimal(o.amount), o.asset.equals(m.quote), o.account);
                }
                s.stopPlaced.put(o.id, s.orders.get(s.orders.size() - 1).id);
                o.status = "done";
            } catch (StubState.StubError e) {
                o.status = "fail";
            }
            o.updated = System.currentTimeMillis();
            changed = true;
        }
        return changed;
    }

    /** The user's plan orders, newest first, that are active (or not) and match the request's filters. */
    private List<StubState.Order> stops(Req r, boolean active) {
        User u = r.user();
        List<StubState.Order> l = new ArrayList<>();
        for (int i = s.stopOrders.size() - 1; i >= 0; i--) {
            StubState.Order o = s.stopOrders.get(i);
            if (o.userId.equals(u.id) && o.status.equals("active") == active && matches(o, r)) {
                l.add(o);
            }
        }
        return l;
    }

    private StubState.Order findStop(User u, String id) {
        for (StubState.Order o : s.stopOrders) {
            if (o.userId.equals(u.id) && o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private List<JsonElement> rows(List<StubState.Order> orders) {
        List<JsonElement> rows = new ArrayList<>();
        orders.forEach(o -> rows.add(orderJson(o)));
        return rows;
    }

    /**
     * The account's open limit orders cancelled: one by its id, or with no id every one of
     * the market (all markets when none is named) and side ("buy", "sell") that the call names;
     * each hands its margin back and goes to the order history as cancelled.
     */
    private JsonObject cancelPerpOrders(Req r, User d) {
        String id = r.str("order_id");
        int found = 0;
        for (Iterator<StubState.PerpOrder> it = s.perpOrders.iterator(); it.hasNext(); ) {
            StubState.PerpOrder o = it.next();
            if (o.userId.equals(d.id) && (id != null ? o.id.equals(id) : perpHit(r, o.market, o.side))) {
                it.remove();
                s.move(d, StubState.PERPETUAL, market(o.market).quote, o.margin, false);
                history(d, o.market, o.side, o.price, o.amount, "0", "cancel", o.leverage);
                found++;
            }
        }
        need(id == null || found > 0, 2, "Order not found");
        return null;
    }

    /** Whether an order of the market and side (1 sell, 2 buy) is among those a Cancel all names by "market" and "type" ("buy", "sell"). */
    private static boolean perpHit(Req r, String market, int side) {
        String type = r.str("type");
        return same(r.str("market"), market) && (type == null || type.isEmpty() || (side == 2) == type.equalsIgnoreCase("buy"));
    }

    /**
     * The perpetual calls beyond opening and closing at the market, for the real account
     * ("/res/contract") and the demo account ("/res/demo_trading", StubState.demo): a position's
     * take-profits and stop-losses set, edited and deleted; plan orders that wait for their
     * trigger (see triggerPerpStops); an open limit order modified; a position closed by a limit
     * order; its margin, leverage and the demo account's reset and settings.
     */
    private void perpetualExtras(QuareNiaStubServer v) {
        for (String p : List.of("/res/contract", "/res/demo_trading")) {
            boolean demo = p.equals("/res/demo_trading");
            java.util.function.Function<Req, User> acct = r -> demo ? s.demo(r.user()) : r.user();
            if (demo) {
                v.route("POST", p + "/position/take-profit", r -> setPositionPlan(r, acct.apply(r), 4));
                v.route("POST", p + "/position/stop-loss", r -> setPositionPlan(r, acct.apply(r), 3));
                v.route("POST", p + "/position/margin/adjust", r -> adjustMargin(r, acct.apply(r)));
                v.route("POST", p + "/market/leverage/adjust", r -> {
                    // The leverage dialog sends one leverage per side (the demo account trades one-way: the first).
                    JsonElement each = r.body.get("leverages");
                    if ("0".equals(r.str("leverage")) && each != null && each.isJsonArray() && each.getAsJsonArray().size() > 0) {
                        r.body.addProperty("leverage", each.getAsJsonArray().get(0).getAsString());
                    }
                    return adjustLeverage(r, acct.apply(r));
                });
                v.route("DELETE", p + "/position/market", r -> closePosition(r, acct.apply(r), r.str("amount")));
                v.route("POST", p + "/order/market/close", r -> closePosition(r, acct.apply(r), null));
            } else {
                // The undo of the older dialog: every take-profit (or stop-loss) of the position goes.
                v.route("PUT", p + "/position/take-profit", r -> deletePositionPlans(r, acct.apply(r), 4));
                v.route("PUT", p + "/position/stop-loss", r -> deletePositionPlans(r, acct.apply(r), 3));
            }
            v.route("PATCH", p + "/position/take-profit", r -> editPositionPlan(r, acct.apply(r), 4));
            v.route("PATCH", p + "/position/stop-loss", r -> editPositionPlan(r, acct.apply(r), 3));
            v.route("DELETE", p + "/position/take-profit", r -> deletePositionPlans(r, acct.apply(r), 4));
            v.route("DELETE", p + "/position/stop-loss", r -> deletePositionPlans(r, acct.apply(r), 3));
            // A limit close: a reduce-only limit order on the other side for at most the position's size.
            v.route("DELETE", p + "/position/limit", r -> {
                User u = acct.apply(r);
                StubState.Position pos = position(u, r.str("position_id") != null ? r.str("position_id") : r.need("market"));
                BigDecimal price = dec(r.need("price"), "price");
                BigDecimal amount = r.str("amount") == null ? pos.amount : dec(r.need("amount"), "amount").min(pos.amount);
                need(price.signum() > 0 && amount.signum() > 0, 2, "Invalid price or amount");
                placeLimit(u, market(pos.market), pos.side == 2 ? 1 : 2, price, amount, String.valueOf(s.nextId()), true);
                return null;
            });
            // An open limit order's new price and amount: it is placed again under its id (and fills if it now reaches the market).
            v.route("POST", p + "/order/modify", r -> {
                User u = acct.apply(r);
                StubState.PerpOrder o = s.perpOrders.stream().filter(x -> x.userId.equals(u.id) && x.id.equals(r.need("order_id")))
                        .findFirst().orElseThrow(() -> new StubState.StubError(2, "Order not found"));
                Market m = market(o.market);
                BigDecimal price = dec(r.need("price"), "price");
                BigDecimal amount = dec(r.need("amount"), "amount").setScale(m.amountPlaces, RoundingMode.DOWN);
                need(amount.compareTo(m.minAmount) >= 0 && price.signum() > 0, 2, "Invalid price or amount");
                boolean reduce = o.margin.signum() == 0;
                s.perpOrders.remove(o);
                s.move(u, StubState.PERPETUAL, m.quote, o.margin, false);
                JsonElement tpSl = r.body.get("stop_loss_take_profit");
                if (tpSl != null && tpSl.isJsonObject()) {
                    JsonObject t = tpSl.getAsJsonObject();
                    s.orderTpSl.put(o.id, new String[] {t.has("take_profit_price") ? t.get("take_profit_price").getAsString() : "",
                            t.has("stop_loss_price") ? t.get("stop_loss_price").getAsString() : ""});
                }
                try {
                    placeLimit(u, m, o.side, price, amount, o.id, reduce);
                } catch (StubState.StubError e) {
                    s.move(u, StubState.PERPETUAL, m.quote, o.margin, true);
                    s.perpOrders.add(o);
                    throw e;
                }
                return null;
            });
            v.route("POST", p + "/order/stop", r -> placePerpStop(r, acct.apply(r), 2));
            v.route("PUT", p + "/order/stop", r -> placePerpStop(r, acct.apply(r), 1));
            v.route("GET", p + "/order/stop", r -> page(r, perpStops(r, acct.apply(r), true)));
            v.route("GET", p + "/order/finished/stop", r -> page(r, perpStops(r, acct.apply(r), false)));
            // One plan by its id, or with none (Cancel all) every active one of the market and side named.
            v.route("DELETE", p + "/order/stop", r -> {
                User u = acct.apply(r);
                String id = r.str("order_id");
                for (StubState.PerpStop o : id != null ? List.of(perpStop(u, id)) : s.perpStops.stream()
                        .filter(x -> x.userId.equals(u.id) && x.status.equals("active") && perpHit(r, x.market, x.side)).toList()) {
                    o.status = "cancel";
                    o.updated = System.currentTimeMillis();
                }
                return null;
            });
            v.route("POST", p + "/order/stop/modify", r -> {
                StubState.PerpStop o = perpStop(acct.apply(r), r.need("order_id"));
                Market m = market(o.market);
                BigDecimal stop = dec(r.need("stop_price"), "stop price");
                BigDecimal amount = dec(r.need("amount"), "amount").setScale(m.amountPlaces, RoundingMode.DOWN);
                need(stop.signum() > 0 && stop.compareTo(m.price) != 0, 2, "Invalid trigger price");
                need(amount.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
                // The edit dialog may turn a limit plan into a market one and back (stop_type LIMIT or MARKET).
                int type = "MARKET".equals(r.str("stop_type")) ? 2 : "LIMIT".equals(r.str("stop_type")) ? 1 : o.type;
                if (type == 1) {
                    BigDecimal price = dec(r.need("price"), "price");
                    need(price.signum() > 0, 2, "Invalid price");
                    o.price = plain(price);
                } else {
                    o.price = "0";
                }
                o.type = type;
                o.stopPrice = plain(stop);
                o.amount = plain(amount);
                o.above = stop.compareTo(m.price) > 0;
                perpStopTpSl(o, r);
                o.updated = System.currentTimeMillis();
                return null;
            });
        }
        // ---- the demo account's records and detail pages, as the real account's above ----
        v.route("GET", "/res/demo_trading/position/margin/detail", r -> page(r, marginDetail(r, s.demo(r.user()))));
        v.route("GET", "/res/demo_trading/position/deal/detail", r -> page(r, positionDeals(r, recs(perpDeals, s.demo(r.user())))));
        v.route("GET", "/res/demo_trading/order/deals", r -> page(r, filterRecs(recs(perpDeals, s.demo(r.user())), r, "order_id")));
        v.route("GET", "/res/demo_trading/market/user/deals", r -> page(r, filterRecs(recs(perpDeals, s.demo(r.user())), r, "market", "side")));
        // No funding is charged and nothing is settled here, on either account.
        v.route("GET", "/res/demo_trading/position/funding", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/demo_trading/position/funding/detail", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/demo_trading/position/settle/detail", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/demo_trading/market/fee/rate", r -> obj("market", market(r.need("market")).name, "maker", "0.0003", "taker", "0.0005",
                "maker_fee_rate", "0.0003", "taker_fee_rate", "0.0005"));
        v.route("GET", "/res/demo_trading/position/summary", r -> {
            StubState.Position p = anyPosition(s.demo(r.user()), r.need("position_id"));
            return obj("deal_fee", plain(p.fees), "funding_amount", "0");
        });
        v.route("POST", "/res/demo_trading/market/follow", r -> {
            User d = s.demo(r.user());
            String m = market(r.need("market")).name;
            if (!d.follows.contains(m)) {
                d.follows.add(m);
            }
            return follow(m, "PERPETUAL");
        });
        v.route("DELETE", "/res/demo_trading/market/follow/{follow_market_id}", r -> {
            need(s.demo(r.user()).follows.remove(r.need("follow_market_id")), 2, "Not followed");
            return null;
        });
        // ---- market data pages: funding every 8 hours at the rate the sockets report (liquidations: perpetualLiquidations,
        // the insurance fund: perpetualMarketData) ----
        for (String p : List.of("/res/contract", "/res/demo_trading")) {
            v.route("GET", p + "/market/funding", r -> {
                JsonArray items = new JsonArray();
                for (Market m : s.markets.values()) {
                    if (m.quote.equals("USDT")) {
                        items.add(obj("market", m.name, "funding_rate_predict", StubState.FUNDING_RATE, "funding_rate_next", StubState.FUNDING_RATE,
                                "funding_interval", FUNDING_INTERVAL, "funding_max", "0.0075", "funding_min", "-0.0075"));
                    }
                }
                return obj("funding_time", (System.currentTimeMillis() / 1000 / FUNDING_INTERVAL + 1) * FUNDING_INTERVAL, "items", items);
            });
            v.route("GET", p + "/market/funding/history", r -> {
                List<JsonElement> rows = new ArrayList<>();
                long end = Math.min(parseLong(r.str("end_time"), Long.MAX_VALUE), System.currentTimeMillis() / 1000);
                long start = Math.max(parseLong(r.str("start_time"), 0), s.startedAt / 1000);
                for (long at = end / FUNDING_INTERVAL * FUNDING_INTERVAL; at >= start; at -= FUNDING_INTERVAL) {
                    Market m = market(r.need("market"));
                    rows.add(obj("market", m.name, "asset", m.quote, "time", at, "funding_rate", StubState.FUNDING_RATE,
                            "funding_rate_real", StubState.FUNDING_RATE));
                }
                return page(r, rows);
            });
        }
        // A market's index, as the index map gives it: the stand-in's own price, from no outside source.
        v.route("GET", "/res/contract/market/index-detail", r -> {
            Market m = market(r.need("market"));
            return obj("index", plain(m.price), "time", System.currentTimeMillis() / 1000, "sources", new JsonArray());
        });
        // ---- perpetual grids: a grid holds its margin (open and reserved) apart from the perpetual balance; on a
        // market whose price lies in its range it runs at once (else it waits, CREATED, for its trigger price) and holds
        // the position its direction opens with the open margin at its leverage; terminating it returns margin and PnL ----
        v.route("POST", "/res/contract/strategy/grid", r -> {
            User u = r.user();
            Market m = market(r.need("market"));
            String dir = r.need("direction");
            need(List.of("LONG", "SHORT", "NEUTRAL").contains(dir), 2, "Invalid direction");
            BigDecimal low = dec(r.need("lowest_price"), "lowest price"), high = dec(r.need("highest_price"), "highest price");
            need(low.signum() > 0 && high.compareTo(low) > 0, 2, "The highest price must be above the lowest");
            int count = r.num("grid_count", 0), lev = r.num("leverage", 0);
            need(count >= 2 && count <= 200, 2, "Grid count must be 2 to 200");
            need(lev >= 1 && lev <= 50, 2, "Leverage must be between 1 and 50");
            BigDecimal margin = dec(r.need("margin_amount"), "margin");
            BigDecimal reserved = r.str("reserved_margin_amount") == null ? BigDecimal.ZERO : dec(r.need("reserved_margin_amount"), "reserved margin");
            need(margin.signum() > 0 && reserved.signum() >= 0, 2, "Invalid margin");
            s.debit(u, StubState.PERPETUAL, m.quote, margin.add(reserved), "grid");
            String trigger = r.str("trigger_price");
            StubState.Record g = record(s.perpGrids, u, "market", m.name, "direction", dir, "leverage", lev, "grid_count", count,
                    "lowest_price", plain(low), "highest_price", plain(high), "open_margin_amount", plain(margin),
                    "reserved_margin_amount", plain(reserved), "trigger_price", trigger == null ? "" : trigger,
                    "take_profit_price", r.str("take_profit_price") == null ? "" : r.str("take_profit_price"),
                    "stop_loss_price", r.str("stop_loss_price") == null ? "" : r.str("stop_loss_price"),
                    "is_market_open", Boolean.TRUE.equals(r.body.has("is_market_open") && r.body.get("is_market_open").getAsBoolean()),
                    "status", "CREATED", "started_at", 0L, "terminated_at", 0L, "realized", "0");
            startGrid(g, m);
            return gridJson(g);
        });
        v.route("GET", "/res/contract/strategy/grid", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record g : recs(s.perpGrids, r.user())) {
                String st = (String) g.f.get("status");
                boolean current = !st.equals("TERMINATED");
                if (same(r.str("market"), g.f.get("market"))
                        && ("CURRENT".equals(r.str("status")) ? current : same(r.str("status"), st))) {
                    rows.add(gridJson(g));
                }
            }
            return page(r, rows);
        });
        v.route("GET", "/res/contract/strategy/grid/margin", r ->
                obj("reducible_margin_amount", grid(r, r.need("grid_id")).f.get("reserved_margin_amount")));
        v.route("POST", "/res/contract/strategy/grid/margin", r -> {
            StubState.Record g = grid(r, r.need("grid_id"));
            need(!"TERMINATED".equals(g.f.get("status")), 2, "The grid has ended");
            BigDecimal amt = dec(r.need("amount"), "amount"), reserved = new BigDecimal((String) g.f.get("reserved_margin_amount"));
            need(amt.signum() > 0, 2, "Amount must be positive");
            String quote = market((String) g.f.get("market")).quote;
            if ("REDUCE".equals(r.str("type"))) {
                need(amt.compareTo(reserved) <= 0, 2, "Above the reducible margin " + plain(reserved));
                s.add(r.user(), StubState.PERPETUAL, quote, amt, "grid");
                reserved = reserved.subtract(amt);
            } else {
                s.debit(r.user(), StubState.PERPETUAL, quote, amt, "grid");
                reserved = reserved.add(amt);
            }
            g.f.put("reserved_margin_amount", plain(reserved));
            return null;
        });
        v.route("GET", "/res/contract/strategy/grid/terminate-preview", r -> {
            StubState.Record g = grid(r, r.need("grid_id"));
            BigDecimal pnl = gridPnl(g), fee = perpetualGridAmount(g).multiply(market((String) g.f.get("market")).price).multiply(new BigDecimal("0.0005"));
            return obj("grid_profit", "0", "funding_fee", "0", "trade_fee", "0", "estimated_close_profit", plain(pnl),
                    "estimated_close_fee", plain(fee), "estimated_total_profit", plain(pnl.subtract(fee)),
                    "estimated_return_amount", plain(gridMargin(g).add(pnl).subtract(fee).max(BigDecimal.ZERO)));
        });
        // The grid's resting orders: one at each grid line below the price to buy, above it to sell.
        v.route("GET", "/res/contract/strategy/grid/pending-orders", r -> {
            StubState.Record g = grid(r, r.need("grid_id"));
            JsonArray buys = new JsonArray(), sells = new JsonArray();
            if ("RUNNING".equals(g.f.get("status"))) {
                Market m = market((String) g.f.get("market"));
                BigDecimal low = new BigDecimal((String) g.f.get("lowest_price")), high = new BigDecimal((String) g.f.get("highest_price"));
                int count = (Integer) g.f.get("grid_count");
                BigDecimal step = high.subtract(low).divide(BigDecimal.valueOf(count), m.pricePlaces, RoundingMode.DOWN);
                BigDecimal each = gridOrderAmount(g, m);
                for (int i = 0; i <= count; i++) {
                    BigDecimal line = low.add(step.multiply(BigDecimal.valueOf(i)));
                    if (line.compareTo(m.price) != 0) {
                        (line.compareTo(m.price) < 0 ? buys : sells).add(obj("order_id", g.id * 1000 + i, "price", plain(line), "amount", plain(each)));
                    }
                }
            }
            return obj("buys", buys, "sells", sells);
        });
        // No grid line has been crossed and filled here, so no arbitrage, funding or profit points are kept yet.
        v.route("GET", "/res/contract/strategy/grid/arbitrage-orders", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/contract/strategy/grid/funding-history", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/contract/strategy/grid/profit-series", r -> {
            StubState.Record g = grid(r, r.need("grid_id"));
            return arr(obj("time", System.currentTimeMillis() / 1000, "profit", plain(gridPnl(g))));
        });
        v.route("GET", "/res/contract/strategy/grid/{grid_id}", r -> {
            StubState.Record g = grid(r, r.need("grid_id"));
            JsonObject o = gridJson(g);
            Market m = market((String) g.f.get("market"));
            o.addProperty("match_count", 0);
            o.addProperty("funding_fee", "0");
            o.addProperty("trade_fee", "0");
            o.addProperty("grid_order_amount", plain(gridOrderAmount(g, m)));
            o.addProperty("apr", "0");
            o.add("position_info", obj("liquidation_price", "0", "amount", plain(perpetualGridAmount(g)), "open_price", o.get("entry_price")));
            return o;
        });
        v.route("PATCH", "/res/contract/strategy/grid/{grid_id}", r -> {
            StubState.Record g = grid(r, r.need("grid_id"));
            need(!"TERMINATED".equals(g.f.get("status")), 2, "The grid has ended");
            for (String k : List.of("take_profit_price", "stop_loss_price", "trigger_price")) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) {
                    g.f.put(k, r.body.get(k).getAsString());
                }
            }
            startGrid(g, market((String) g.f.get("market")));
            return null;
        });
        v.route("DELETE", "/res/contract/strategy/grid/{grid_id}", r -> {
            StubState.Record g = grid(r, r.need("grid_id"));
            need(!"TERMINATED".equals(g.f.get("status")), 2, "The grid has ended");
            BigDecimal pnl = gridPnl(g), fee = perpetualGridAmount(g).multiply(market((String) g.f.get("market")).price).multiply(new BigDecimal("0.0005"));
            BigDecimal back = gridMargin(g).add(pnl).subtract(fee).max(BigDecimal.ZERO);
            s.add(r.user(), StubState.PERPETUAL, market((String) g.f.get("market")).quote, back, "grid");
            g.f.put("realized", plain(pnl.subtract(fee)));
            g.f.put("status", "TERMINATED");
            g.f.put("terminated_at", System.currentTimeMillis() / 1000);
            return null;
        });
        java.util.function.BooleanSupplier before = v.afterTick;
        v.afterTick = () -> before.getAsBoolean() | triggerPerpStops();
        // ---- demo account: reset, margin mode, position mode and its settings ----
        v.route("POST", "/res/demo_trading/account/reset", r -> {
            User d = s.demo(r.user());
            // Its positions end where they stand (listed as closed, so the streams drop them) and its orders go.
            for (Iterator<StubState.Position> it = s.positions.iterator(); it.hasNext(); ) {
                StubState.Position x = it.next();
                if (x.userId.equals(d.id)) {
                    it.remove();
                    x.closePrice = market(x.market).price;
                    x.amount = BigDecimal.ZERO;
                    x.margin = BigDecimal.ZERO;
                    x.updated = System.currentTimeMillis();
                    s.closedPositions.add(x);
                }
            }
            s.perpOrders.removeIf(x -> x.userId.equals(d.id));
            s.perpStops.removeIf(x -> x.userId.equals(d.id));
            StubState.Bal b = s.bal(d, StubState.PERPETUAL, "USDT");
            BigDecimal was = b.available.add(b.frozen);
            b.available = StubState.DEMO_FUNDS;
            b.frozen = BigDecimal.ZERO;
            s.logBalance(d, StubState.PERPETUAL, "USDT", "demo", StubState.DEMO_FUNDS.subtract(was));
            return null;
        });
        v.route("POST", "/res/demo_trading/market/position-type/adjust", r -> {
            User d = s.demo(r.user());
            Market m = market(r.need("market"));
            int type = r.num("position_type", 0);
            need(type == 1 || type == 2, 2, "Invalid margin mode");
            need(s.positions.stream().noneMatch(x -> x.userId.equals(d.id) && x.market.equals(m.name)), 2, "Close the position first");
            d.marginMode.put(m.name, type);
            sockets().preferenceChanged(d, m.name);
            return null;
        });
        // The demo account trades one-way only (its position mode query says 1).
        v.route("POST", "/res/demo_trading/market/position-mode/adjust", r -> {
            need(r.num("position_mode", 0) == 1, 2, "Hedge mode is not available");
            return null;
        });
        v.route("GET", "/res/demo_trading/user/profile", r -> {
            Map<String, Object> prof = s.perpProfiles.getOrDefault(s.demo(r.user()).id, Map.of());
            JsonObject o = obj("order_confirmation", false, "pricing_basis", "LAST", "settle_switch", 0);
            prof.forEach((k, val) -> o.add(k, QuareNiaStubServer.GSON.toJsonTree(val)));
            return o;
        });
        v.route("PUT", "/res/demo_trading/user/profile", r -> {
            Map<String, Object> prof = s.perpProfiles.computeIfAbsent(s.demo(r.user()).id, k -> new LinkedHashMap<>());
            r.body.entrySet().forEach(e -> prof.put(e.getKey(), QuareNiaStubServer.GSON.fromJson(e.getValue(), Object.class)));
            return null;
        });
        for (String p : List.of("/res/contract", "/res/demo_trading")) {
            v.route("PUT", p + "/position/settle/setting", r -> {
                User u = p.contains("demo") ? s.demo(r.user()) : r.user();
                s.perpProfiles.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put("settle_switch", r.num("settle_switch", 0));
                return null;
            });
        }
    }

    /** A grid of the user's, by id. */
    private StubState.Record grid(Req r, String id) {
        return recs(s.perpGrids, r.user()).stream().filter(g -> String.valueOf(g.id).equals(id)).findFirst()
                .orElseThrow(() -> new StubState.StubError(2, "Grid not found"));
    }

    /** A CREATED grid starts once the price is in its range and its trigger price (if any) has been reached. */
    private void startGrid(StubState.Record g, Market m) {
        String trigger = (String) g.f.get("trigger_price");
        boolean inRange = m.price.compareTo(new BigDecimal((String) g.f.get("lowest_price"))) >= 0
                && m.price.compareTo(new BigDecimal((String) g.f.get("highest_price"))) <= 0;
        if ("CREATED".equals(g.f.get("status")) && inRange && (trigger.isEmpty() || new BigDecimal(trigger).signum() == 0)) {
            g.f.put("status", "RUNNING");
            g.f.put("started_at", System.currentTimeMillis() / 1000);
            g.f.put("entry_price", plain(m.price));
        }
    }

    /** The position a running grid holds: its open margin at its leverage, long or short by its direction (none when neutral). */
    private BigDecimal perpetualGridAmount(StubState.Record g) {
        if (!"RUNNING".equals(g.f.get("status")) || "NEUTRAL".equals(g.f.get("direction"))) {
            return BigDecimal.ZERO;
        }
        Market m = market((String) g.f.get("market"));
        return new BigDecimal((String) g.f.get("open_margin_amount")).multiply(BigDecimal.valueOf((Integer) g.f.get("leverage")))
                .divide(new BigDecimal((String) g.f.get("entry_price")), m.amountPlaces, RoundingMode.DOWN);
    }

    private BigDecimal gridPnl(StubState.Record g) {
        if (perpetualGridAmount(g).signum() == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal move = market((String) g.f.get("market")).price.subtract(new BigDecimal((String) g.f.get("entry_price")));
        return move.multiply(perpetualGridAmount(g)).multiply(BigDecimal.valueOf("LONG".equals(g.f.get("direction")) ? 1 : -1));
    }

    private BigDecimal gridMargin(StubState.Record g) {
        return new BigDecimal((String) g.f.get("open_margin_amount")).add(new BigDecimal((String) g.f.get("reserved_margin_amount")));
    }

    /** What each grid line's order trades: the open margin at the leverage, spread over the lines, at the range's middle price. */
    private BigDecimal gridOrderAmount(StubState.Record g, Market m) {
        BigDecimal mid = new BigDecimal((String) g.f.get("lowest_price")).add(new BigDecimal((String) g.f.get("highest_price"))).divide(BigDecimal.valueOf(2));
        return new BigDecimal((String) g.f.get("open_margin_amount")).multiply(BigDecimal.valueOf((Integer) g.f.get("leverage")))
                .divide(mid.multiply(BigDecimal.valueOf((Integer) g.f.get("grid_count"))), m.amountPlaces, RoundingMode.DOWN);
    }

    private JsonObject gridJson(StubState.Record g) {
        boolean ended = "TERMINATED".equals(g.f.get("status"));
        BigDecimal pnl = ended ? new BigDecimal((String) g.f.get("realized")) : gridPnl(g);
        BigDecimal margin = gridMargin(g);
        return obj("id", g.id, "direction", g.f.get("direction"), "market", g.f.get("market"), "leverage", g.f.get("leverage"),
                "status", g.f.get("status"), "created_at", g.time / 1000, "started_at", g.f.get("started_at"), "terminated_at", g.f.get("terminated_at"),
                "grid_count", g.f.get("grid_count"), "lowest_price", g.f.get("lowest_price"), "highest_price", g.f.get("highest_price"),
                "open_margin_amount", g.f.get("open_margin_amount"), "reserved_margin_amount", g.f.get("reserved_margin_amount"),
                "total_profit", plain(pnl), "total_profit_rate", plain(pnl.divide(margin, 4, RoundingMode.HALF_UP)), "grid_profit", "0",
                "float_profit", ended ? "0" : plain(pnl), "unrealized_profit", ended ? "0" : plain(pnl),
                "trigger_price", g.f.get("trigger_price"), "take_profit_price", g.f.get("take_profit_price"),
                "stop_loss_price", g.f.get("stop_loss_price"), "entry_price", g.f.getOrDefault("entry_price", ""),
                "is_market_open", g.f.get("is_market_open"));
    }

    /** Seconds between two fundings of a perpetual market. */
    private static final long FUNDING_INTERVAL = 8 * 3600;

    /** A take-profit (type 4) or stop-loss (3) on u's position: its price must lie beyond the market's on its side. */
    private JsonObject setPositionPlan(Req r, User u, int type) {
        StubState.Position p = position(u, r.need("position_id"));
        StubState.PositionPlan plan = new StubState.PositionPlan();
        plan.id = s.nextId();
        plan.time = System.currentTimeMillis();
        plan.type = type;
        positionPlan(r, p, plan);
        p.plans.add(plan);
        return null;
    }

    private void positionPlan(Req r, StubState.Position p, StubState.PositionPlan plan) {
        BigDecimal price = dec(r.need("price"), "price");
        boolean above = price.compareTo(market(p.market).price) > 0;
        need(price.compareTo(market(p.market).price) != 0 && above == (p.side == 2) == (plan.type == 4), 2,
                plan.type == 4 ? "Invalid take profit price" : "Invalid stop loss price");
        String amount = r.str("amount");
        need(amount == null || dec(amount, "amount").compareTo(p.amount) <= 0, 2, "Amount above the position");
        plan.priceType = r.num("type", 1);
        plan.price = plain(price);
        plan.amount = amount == null ? "0" : amount;
    }

    private JsonObject editPositionPlan(Req r, User u, int type) {
        StubState.Position p = position(u, r.need("position_id"));
        String id = r.need(type == 4 ? "tp_id" : "sl_id");
        StubState.PositionPlan plan = p.plans.stream().filter(x -> x.type == type && String.valueOf(x.id).equals(id)).findFirst()
                .orElseThrow(() -> new StubState.StubError(2, "Not found"));
        positionPlan(r, p, plan);
        plan.time = System.currentTimeMillis();
        return null;
    }

    /** Deletes the take-profit (4) or stop-loss (3) named by tp_id or sl_id, or, named none, all of that kind. */
    private JsonObject deletePositionPlans(Req r, User u, int type) {
        StubState.Position p = position(u, r.str("position_id") != null ? r.str("position_id") : r.need("market"));
        String id = r.str(type == 4 ? "tp_id" : "sl_id");
        need(p.plans.removeIf(x -> x.type == type && (id == null || String.valueOf(x.id).equals(id))), 2, "Not found");
        return null;
    }

    private JsonObject adjustMargin(Req r, User u) {
        StubState.Position p = position(u, r.str("position_id") != null ? r.str("position_id") : r.need("market"));
        BigDecimal amt = dec(r.need("amount"), "amount");
        need(amt.signum() > 0, 2, "Amount must be positive");
        String quote = market(p.market).quote;
        boolean reduce = "2".equals(r.str("type")) || "reduce".equals(r.str("type"));
        if (reduce) {
            need(p.margin.subtract(amt).signum() > 0, 2, "Margin too low");
            p.margin = p.margin.subtract(amt);
            s.add(u, StubState.PERPETUAL, quote, amt);
        } else {
            s.debit(u, StubState.PERPETUAL, quote, amt);
            p.margin = p.margin.add(amt);
        }
        p.updated = System.currentTimeMillis();
        // The position's margin page lists the change beside its deals.
        record(s.marginChanges, u, "position_id", p.id, "position_change", "0", "price", plain(market(p.market).price),
                "position_margin", plain(reduce ? amt.negate() : amt), "position_margin_after", plain(p.margin), "position_profit", "0",
                "position_liq_price", plain(liquidationPrice(s, p)), "position_leverage", p.leverage);
        return null;
    }

    /** A plan order (type 1 limit, 2 market) of u; it holds nothing until triggered. */
    private JsonObject placePerpStop(Req r, User u, int type) {
        Market m = market(r.need("market"));
        need(m.quote.equals("USDT"), 2, "Not a perpetual market");
        BigDecimal stop = dec(r.need("stop_price"), "stop price");
        need(stop.signum() > 0, 2, "Invalid trigger price");
        need(stop.compareTo(m.price) != 0, 2, "The trigger price cannot equal the last price");
        BigDecimal amount = dec(r.need("amount"), "amount").setScale(m.amountPlaces, RoundingMode.DOWN);
        need(amount.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
        StubState.PerpStop o = new StubState.PerpStop();
        if (type == 1) {
            BigDecimal price = dec(r.need("price"), "price");
            need(price.signum() > 0, 2, "Invalid price");
            o.price = plain(price);
        } else {
            o.price = "0";
        }
        o.id = String.valueOf(s.nextId());
        o.userId = u.id;
        o.market = m.name;
        o.side = perpSide(r);
        o.type = type;
        o.amount = plain(amount);
        o.stopPrice = plain(stop);
        o.above = stop.compareTo(m.price) > 0;
        o.stopType = r.num("stop_type", 1);
        o.effectType = r.num("effect_type", 1);
        o.leverage = leverage(u, m.name);
        perpStopTpSl(o, r);
        o.created = o.updated = System.currentTimeMillis();
        s.perpStops.add(o);
        return null;
    }

    private static void perpStopTpSl(StubState.PerpStop o, Req r) {
        JsonElement tpSl = r.body.get("stop_loss_take_profit");
        if (tpSl != null && tpSl.isJsonObject()) {
            JsonObject t = tpSl.getAsJsonObject();
            o.takeProfit = t.has("take_profit_price") && !t.get("take_profit_price").getAsString().isEmpty() ? t.get("take_profit_price").getAsString() : "0";
            o.stopLoss = t.has("stop_loss_price") && !t.get("stop_loss_price").getAsString().isEmpty() ? t.get("stop_loss_price").getAsString() : "0";
        }
    }

    private StubState.PerpStop perpStop(User u, String id) {
        return s.perpStops.stream().filter(o -> o.userId.equals(u.id) && o.id.equals(id) && o.status.equals("active")).findFirst()
                .orElseThrow(() -> new StubState.StubError(2, "Order not found or already finished"));
    }

    /** u's plan orders, newest first, active (or finished), of the market and side asked for. */
    private List<JsonElement> perpStops(Req r, User u, boolean active) {
        List<JsonElement> rows = new ArrayList<>();
        for (int i = s.perpStops.size() - 1; i >= 0; i--) {
            StubState.PerpStop o = s.perpStops.get(i);
            // The finished list (PerpetualHistoryPlanOrder) knows a plan as triggered (1) or failed (2): a cancelled one is not in it.
            if (o.userId.equals(u.id) && o.status.equals("active") == active && !o.status.equals("cancel") && same(r.str("market"), o.market)
                    && same(r.str("side"), o.side)) {
                rows.add(obj("order_id", o.id, "market", o.market, "side", o.side, "type", o.type, "price", o.price, "amount", o.amount,
                        "stop_price", o.stopPrice, "stop_type", o.stopType, "effect_type", o.effectType, "state", o.above ? 1 : 2,
                        "status", active ? 0 : o.status.equals("fail") ? 2 : 1, "source", "API", "maker_fee", "0.0003", "taker_fee", "0.0005", "leverage", o.leverage,
                        "create_time", o.created / 1000.0, "update_time", o.updated / 1000.0, "user_id", o.userId,
                        "take_profit_price", o.takeProfit, "stop_loss_price", o.stopLoss, "take_profit_type", 1, "stop_loss_type", 1,
                        "position_type", 2, "position_side", o.side == 2 ? 2 : 1));
            }
        }
        return rows;
    }

    /** Places the perpetual plan orders whose trigger the last price reached; one the account can't carry fails. */
    private boolean triggerPerpStops() {
        boolean changed = false;
        for (StubState.PerpStop o : s.perpStops) {
            Market m = market(o.market);
            BigDecimal stop = new BigDecimal(o.stopPrice);
            if (!o.status.equals("active") || (o.above ? m.price.compareTo(stop) < 0 : m.price.compareTo(stop) > 0)) {
                continue;
            }
            User u = s.accountById(o.userId);
            try {
                String id = String.valueOf(s.nextId());
                if (o.type == 1) {
                    placeLimit(u, m, o.side, new BigDecimal(o.price), new BigDecimal(o.amount), id, false);
                } else {
                    fillPerpetual(u, m, o.side, new BigDecimal(o.amount), m.price);
                    history(u, m.name, o.side, "0", o.amount, o.amount, "done", leverage(u, m.name));
                }
                // A resting limit keeps the id given; a filled order is the last one in the account's history.
                List<StubState.Record> done = perpHistory.getOrDefault(u.id, List.of());
                boolean resting = s.perpOrders.stream().anyMatch(x -> x.id.equals(id));
                s.perpStopPlaced.put(o.id, resting || done.isEmpty() ? id : (String) done.get(done.size() - 1).f.get("order_id"));
                o.status = "done";
            } catch (StubState.StubError e) {
                o.status = "fail";
            }
            o.updated = System.currentTimeMillis();
            changed = true;
        }
        return changed;
    }

    /** Copy trading: the routes its screens call; the user follows nobody and is no trader yet. */
    // ---- account and settings: security settings, account closing, referral codes,
    // ---- reward-centre tasks, VIP levels, uploads and the advanced identity check ----
    private void accountExtras(QuareNiaStubServer v) {
        // Anti-phishing code: 4 to 20 letters and digits (the screen's rule), set once after the email code, then changed.
        v.route("POST", "/res/user/anti-phishing-code", r -> antiPhishing(r, false));
        v.route("PUT", "/res/user/anti-phishing-code", r -> antiPhishing(r, true));
        // Email: a user of the stand-in always has one, so binding a first one is refused; a change needs the
        // old email's token, the second factor's and the code mailed to the new address.
        v.route("POST", "/res/user/email", r -> {
            need(r.user().email.isEmpty(), 2, "An email is already bound");
            return null;
        });
        v.route("PUT", "/res/user/email", r -> {
            User u = r.user();
            String email = r.need("email").trim();
            need(email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), 2, "Invalid email");
            need(!s.usersByEmail.containsKey(email.toLowerCase()), 2, "Email already registered");
            need(bothVerified(u, r.str("email_code_token"), r.str("two_fa_token")), 3, "Security verification required");
            verified("email", email, r.need("code"));
            s.usersByEmail.remove(u.email.toLowerCase());
            u.email = email;
            s.usersByEmail.put(email.toLowerCase(), u);
            return obj();
        });
        // Mobile: the code texted to the new number (GET /res/auth/mobile/code, add_mobile / edit_new_mobile), the email token
        // and, for a change or an unbinding, the second factor's token (the old number's code or the authenticator's).
        v.route("POST", "/res/user/mobile", r -> bindMobile(r, false));
        v.route("PUT", "/res/user/mobile", r -> bindMobile(r, true));
        v.route("PATCH", "/res/user/mobile", r -> {
            User u = r.user();
            need(!u.mobile.isEmpty(), 2, "No mobile number is bound");
            need(emailVerified(u, r.str("email_code_token")) && secondFactor(u, r.str("operate_token")), 3, "Security verification required");
            u.mobile = "";
            return null;
        });
        // Unbinding the authenticator: the email token and a token of the authenticator or the mobile.
        v.route("PATCH", "/res/user/totp", r -> {
            User u = r.user();
            need(u.totpKey != null, 2, "No authenticator is bound");
            need(emailVerified(u, r.str("email_code_token")) && secondFactor(u, r.str("operate_token")), 3, "Security verification required");
            u.totpKey = null;
            return null;
        });
        // Trade password: six digits, set and changed after the email code and the second factor; checked before a trade.
        v.route("POST", "/res/user/trade-password", r -> tradePassword(r, false));
        v.route("PUT", "/res/user/trade-password", r -> tradePassword(r, true));
        v.route("POST", "/res/user/trade-password/validate", r -> {
            StubState.AccountSettings a = s.settings(r.user());
            need(a.tradePassword != null && a.tradePassword.equals(r.need("trade_password")), 2, "Incorrect trade password");
            return null;
        });
        v.route("PUT", "/res/user/withdraw-password", r -> {
            User u = r.user();
            need(u.withdrawPassword != null, 2, "No withdraw password is set");
            need(u.withdrawPassword.equals(r.need("old_withdraw_password")), 2, "Incorrect withdraw password");
            need(r.need("new_withdraw_password").matches("[0-9]{6}"), 2, "The withdraw password must be six digits");
            need(bothVerified(u, r.str("email_code_token"), r.str("operate_token")), 3, "Security verification required");
            u.withdrawPassword = r.need("new_withdraw_password");
            return null;
        });
        v.route("POST", "/res/user/withdraw-password/validate", r -> {
            User u = r.user();
            need(u.withdrawPassword != null && u.withdrawPassword.equals(r.need("withdraw_password")), 2, "Incorrect withdraw password");
            return null;
        });
        // Closing the account: the USD value of everything held (given up on closing); an open order stops it.
        v.route("GET", "/res/user/sign/off", r -> {
            User u = r.user();
            BigDecimal held = BigDecimal.ZERO;
            for (Map<String, StubState.Bal> account : u.accounts.values()) {
                held = held.add(usdValue(account));
            }
            return obj("can_sign_off", openOrders(u) == 0, "balance_usd", plain(held.setScale(2, RoundingMode.DOWN)));
        });
        v.route("POST", "/res/user/sign/off", r -> {
            User u = r.user();
            need(openOrders(u) == 0, 2, "Cancel your open orders before closing the account");
            need(emailVerified(u, r.str("email_code_token")) && secondFactor(u, r.str("operate_token")), 3, "Security verification required");
            s.usersByEmail.remove(u.email.toLowerCase());
            s.sessions.values().removeIf(x -> x == u);
            u.loggedIn = false;
            return null;
        });
        // Resetting the login password logged out: after the email code (GET /res/user/info names the second factors), the
        // code texted to the bound number or the authenticator's gives the operate token; then the new password is set.
        v.route("POST", "/res/user/sign/reset/2fa", r -> {
            User u = resetUser(r.need("email_code_token"), null);
            switch (r.need("type")) {
                case "MOBILE":
                    need(!u.mobile.isEmpty(), 2, "No mobile number is bound");
                    return obj("operate_token", verified("mobile", u.mobile, r.need("validate_code")));
                case "TOTP":
                    need(u.totpKey != null && totpMatches(u.totpKey, r.need("validate_code")), 2, "Incorrect verification code");
                    String token = s.newToken();
                    s.verifyTokens.put(token, "totp " + u.email);
                    return obj("operate_token", token);
                default:
                    throw new StubState.StubError(2, "The device's assertion could not be verified");
            }
        });
        v.route("PUT", "/res/user/security/reset/password", r -> {
            User u = resetUser(r.need("email_code_token"), r.need("email"));
            String password = r.need("login_password");
            need(password.length() >= 8, 2, "Password must have at least 8 characters");
            need(secondFactor(u, r.str("operate_token")) && emailVerified(u, r.need("email_code_token")), 3, "Security verification required");
            u.password = password;
            return null;
        });
        // ---- referral codes: the default "R" + id and the codes the user made (up to 20), each with its remark and
        // the owner's part of the commission (share_rate, the rest goes to the friend); friends and traders counted per code ----
        v.route("GET", "/res/referral/codes", r -> {
            User u = r.user();
            JsonArray codes = new JsonArray();
            for (StubState.Record c : referCodes(u)) {
                String code = (String) c.f.get("code");
                int friends = 0, traders = 0;
                for (User f : referredWith(code)) {
                    friends++;
                    traders += mine(f).stream().anyMatch(o -> o.dealAmount.signum() > 0) ? 1 : 0;
                }
                codes.add(obj("is_default", c.f.get("is_default"), "referral_code", code, "deal_count", traders,
                        "referral_count", friends, "referral_code_remark", c.f.get("remark"), "share_rate", c.f.get("rate")));
            }
            return obj("codes", codes, "max_count", REFER_CODES_MAX, "total_count", codes.size());
        });
        v.route("POST", "/res/referral/codes", r -> {
            User u = r.user();
            List<StubState.Record> codes = referCodes(u);
            need(codes.size() < REFER_CODES_MAX, 2, "You have made the most referral codes");
            String rate = r.str("rate") == null ? "1" : shareRate(r.str("rate"));
            String custom = r.str("code");
            need(custom == null || custom.matches("[A-Za-z0-9]{4,20}"), 2, "The code must be 4 to 20 letters or digits");
            need(custom == null || referralOwner(custom) == null, 2, "This referral code is taken");
            String code = custom != null ? custom : "R" + u.id + "X" + s.nextId();
            StubState.Record c = referCode(u, code, rate, r.str("remark") == null ? "" : r.str("remark"));
            setDefaultCode(codes, c, "true".equals(r.str("is_default")));
            return null;
        });
        v.route("PUT", "/res/referral/codes", r -> {
            StubState.Record c = null;
            List<StubState.Record> codes = referCodes(r.user());
            for (StubState.Record x : codes) {
                c = x.f.get("code").equals(r.need("code")) ? x : c;
            }
            need(c != null, 2, "No such referral code");
            if (r.str("rate") != null) {
                c.f.put("rate", shareRate(r.str("rate")));
            }
            if (r.body.has("remark")) {
                c.f.put("remark", r.str("remark") == null ? "" : r.str("remark"));
            }
            setDefaultCode(codes, c, "true".equals(r.str("is_default")));
            return null;
        });
        // A user who signed up without a code binds an inviter's code once, and becomes the inviter's friend.
        v.route("POST", "/res/referral/history", r -> {
            User u = r.user();
            User inviter = referralOwner(r.need("code"));
            need(inviter != null, 800, "Referral code does not exist");
            need(inviter != u, 2, "You cannot invite yourself");
            need(!referrers.containsKey(u.id), 2, "An inviter is already bound");
            referrers.put(u.id, inviter.id);
            s.referralCodeUsed.put(u.id, r.need("code"));
            return null;
        });
        // The friends, newest first: masked email, the code, whether they deposited and traded, their spot volume
        // (USDT) and the commission earned on their fees.
        v.route("GET", "/res/referral/history", r -> {
            User u = r.user();
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record c : referCodes(u)) {
                if (!same(r.str("code"), c.f.get("code"))) {
                    continue;
                }
                for (User f : referredWith((String) c.f.get("code"))) {
                    BigDecimal volume = BigDecimal.ZERO, fees = BigDecimal.ZERO;
                    for (StubState.Order o : mine(f)) {
                        volume = o.market.endsWith("USDT") ? volume.add(o.dealMoney) : volume;
                        fees = fees.add(o.fee.multiply(s.usd(o.feeAsset.isEmpty() ? "USDT" : o.feeAsset)));
                    }
                    boolean dealt = volume.signum() > 0;
                    String keyword = r.str("search_keyword");
                    if ((keyword == null || f.email.contains(keyword)) && (r.str("has_trade") == null || Boolean.parseBoolean(r.str("has_trade")) == dealt)) {
                        rows.add(obj("reference_id", maskEmail(f.email), "status", "VALID", "time", s.startedAt / 1000, "code", c.f.get("code"),
                                "has_deposits", !f.accounts.isEmpty(), "has_deals", dealt, "deals", obj("USDT", plain(volume)),
                                "rewards", arr(obj("asset", "USDT", "spot_amount", plain(commission(c, fees)), "perpetual_amount", "0"))));
                    }
                }
            }
            return page(r, rows);
        });
        // The commission, one row per friend's filled spot order: the user's share of its fee in USDT.
        v.route("GET", "/res/referral/asset/history", r -> {
            User u = r.user();
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record c : referCodes(u)) {
                for (User f : same(r.str("code"), c.f.get("code")) ? referredWith((String) c.f.get("code")) : List.<User>of()) {
                    for (StubState.Order o : mine(f)) {
                        BigDecimal fee = o.fee.multiply(s.usd(o.feeAsset.isEmpty() ? "USDT" : o.feeAsset)).setScale(8, RoundingMode.DOWN);
                        if (fee.signum() > 0) {
                            String amount = plain(commission(c, fee));
                            rows.add(obj("amount", amount, "asset", "USDT", "deal_amount", plain(o.dealMoney), "spot_amount", amount,
                                    "spot_fee_usd", plain(fee), "perpetual_amount", "0", "perpetual_fee_usd", "0", "time", o.updated / 1000));
                        }
                    }
                }
            }
            return page(r, rows);
        });
        // ---- reward centre: tasks of spot and perpetual volume since the stand-in started, each rewarded in USDT ----
        v.route("GET", "/res/reward-center/tasks", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject t : rewardTasks(r.user())) {
                if (same(r.str("status"), t.get("status").getAsString())) {
                    rows.add(t);
                }
            }
            return page(r, rows);
        });
        v.route("GET", "/res/reward-center/tasks/{id}", r -> {
            for (JsonObject t : rewardTasks(r.user())) {
                if (t.get("id").getAsString().equals(r.need("id"))) {
                    return t;
                }
            }
            throw new StubState.StubError(2, "No such task");
        });
        // ---- VIP levels: the holdings that reach each level (as /res/vip/info counts them) and its fee rates ----
        v.route("GET", "/res/vip/level", r -> {
            JsonArray a = new JsonArray();
            long[] steps = {0, 10_000, 100_000, 500_000, 1_000_000, 5_000_000};
            for (int level = 0; level < steps.length; level++) {
                BigDecimal off = BigDecimal.ONE.subtract(new BigDecimal("0.1").multiply(BigDecimal.valueOf(level)));
                String taker = plain(StubState.TAKER_FEE.multiply(off)), maker = plain(StubState.MAKER_FEE.multiply(off));
                a.add(obj("vip_level", String.valueOf(level), "deal_amount", String.valueOf(steps[level]), "cet_amount", "0",
                        "margin_day_rate", "0.001", "taker_fee_rate", taker, "maker_fee_rate", maker, "contract_taker_fee_rate", taker,
                        "contract_maker_fee_rate", maker, "perpetual_taker_fee_rate", taker, "perpetual_maker_fee_rate", maker,
                        "referralRate", "0.2"));
            }
            return a;
        });
        // ---- uploads: files kept by key (a number) and served back at the URL answered ----
        v.route("POST", "/res/upload", r -> upload(r));
        v.route("POST", "/res/upload/file-with-thumbnail", r -> upload(r));
        v.route("POST", "/res/upload/file-with-thumbnail/public", r -> upload(r));
        v.route("GET", "/res/upload/{key}", r -> {
            Object[] file = s.uploads.get(Long.parseLong(r.need("key")));
            need(file != null, 2, "File not found");
            return file[2];
        });
        // ---- advanced identity check: proof of address, one document of a category and type, with uploaded files ----
        v.route("GET", "/res/user/kyc-pro/category", r -> obj(
                "category_types_map", obj("ADDRESS", arr("BANK_STATEMENT", "UTILITY_BILL"), "INCOME", arr("PAYSLIP", "TAX_RETURN")),
                "category_display_map", obj("ADDRESS", "Proof of address", "INCOME", "Proof of income"),
                "type_display_map", obj("BANK_STATEMENT", "Bank statement", "UTILITY_BILL", "Utility bill", "PAYSLIP", "Payslip", "TAX_RETURN", "Tax return")));
        v.route("POST", "/res/user/kyc-pro", r -> {
            User u = r.user();
            StubState.AccountSettings a = s.settings(u);
            need(u.kycStatus.equals("pass"), 2, "Complete the identity verification first");
            need(!a.kycProStatus.equals("processing") && !a.kycProStatus.equals("pass"), 2, "Your verification is under review");
            need(!r.need("address").isBlank() && !r.need("name").isBlank(), 2, "Fill in the name and address");
            JsonElement ids = r.body.get("address_file_ids");
            need(ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() > 0, 2, "Upload a document");
            List<String> keys = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                need(kycFileUrl(u, id.getAsString()) != null, 2, "File not uploaded: " + id.getAsString());
                keys.add(id.getAsString());
            }
            a.kycPro.clear();
            for (String k : new String[]{"address", "name", "file_category", "file_type"}) {
                a.kycPro.put(k, r.str(k));
            }
            a.kycPro.put("files", keys);
            a.kycProStatus = "processing";
            return 1;
        });
        // The identity check with photos uploaded through /res/upload (the handheld-ID and face-scan screens): the
        // files must be the user's; the submission is kept and the check goes under review (with the address proof, if any).
        v.route("POST", "/res/kyc/verification/mixin", r -> uploadedKyc(r));
        v.route("POST", "/res/kyc/netverify", r -> uploadedKyc(r));
        // ---- third-party sign-in and passkeys: the stand-in can verify no provider's token and no device's assertion,
        // so it refuses them as the server does; the linked accounts and passkeys are answered from the user's state ----
        for (String path : new String[]{"/res/user/third-party/account", "/res/user/third-party/bind", "/res/user/third-party/sign/in",
                "/res/user/third-party/sign/up"}) {
            v.route("POST", path, r -> {
                throw new StubState.StubError(2, "The sign-in provider's token could not be verified");
            });
        }
        v.route("GET", "/res/user/third-party/account", r -> {
            JsonArray a = new JsonArray();
            s.settings(r.user()).linkedAccounts.forEach((source, name) -> a.add(obj("name", name, "source", source)));
            return obj("accounts", a);
        });
        v.route("DELETE", "/res/user/third-party/account", r -> {
            need(s.settings(r.user()).linkedAccounts.remove(r.need("source")) != null, 2, "No such linked account");
            return null;
        });
        v.route("GET", "/res/auth/webauthn/list", r -> {
            JsonArray a = new JsonArray();
            s.settings(r.user()).passkeys.forEach((id, name) -> a.add(obj("credential_id", id, "name", name, "transports", "internal",
                    "created_at", s.startedAt / 1000, "last_used_at", null)));
            return a;
        });
        for (String[] call : new String[][]{{"GET", "/res/auth/webauthn/registration"}, {"POST", "/res/auth/webauthn/registration"},
                {"GET", "/res/auth/webauthn/authentication"}, {"POST", "/res/auth/webauthn/authentication"}}) {
            v.route(call[0], call[1], r -> {
                throw new StubState.StubError(2, "This device's passkey could not be verified");
            });
        }
        v.route("POST", "/res/auth/webauthn/rename", r -> {
            need(s.settings(r.user()).passkeys.replace(r.need("app_id"), r.need("name")) != null, 2, "No such passkey");
            return null;
        });
        // ---- reports kept in the state: all notices of a display type read, the fee switch, the share pop-ups seen ----
        v.route("POST", "/res/message/", r -> {
            for (StubState.Record m : recs(messages, r.user())) {
                if (same(r.str("display_type"), m.f.get("display_type"))) {
                    m.f.put("status", "viewed");
                }
            }
            return null;
        });
        v.route("PUT", "/res/account/user/fee", r -> {
            r.user().notices.put("cet_discount", Boolean.parseBoolean(r.need("cet_discount")));
            return null;
        });
        v.route("PATCH", "/res/account/share-pop-window", r -> {
            User u = r.user();
            JsonElement types = r.body.get("pop_types");
            if (r.str("pop_type") != null) {
                s.settings(u).popupsSeen.add(r.str("pop_type"));
            }
            if (types != null && types.isJsonArray()) {
                types.getAsJsonArray().forEach(t -> s.settings(u).popupsSeen.add(t.isJsonPrimitive() ? t.getAsString() : t.toString()));
            }
            return null;
        });
        // The trial bonus in brief (the reward centre opens it by its reward id).
        v.route("GET", "/res/reward-center/perpetual-trial/simple-detail", r -> {
            StubState.Trial t = trialById(r, r.need("reward_id"));
            return obj("reward_id", t.rewardId, "value_type", "USDT", "value", plain(StubState.TRIAL_FUNDS), "status", t.status,
                    "created_at", t.created, "expired_at", t.expires, "finished_at", t.finished);
        });
        // Cashback and invest-increase coupons: the stand-in issues none (its only reward is the trial bonus), so the
        // user holds none and none can be used.
        v.route("GET", "/res/reward-center/cashback-rewards", r -> {
            r.user();
            return obj("data", new JsonArray());
        });
        v.route("GET", "/res/reward-center/invest-increase-rewards", r -> {
            r.user();
            return obj("data", new JsonArray());
        });
        v.route("POST", "/res/reward-center/invest-increase-asset", r -> {
            r.user();
            throw new StubState.StubError(2, "No such reward: " + r.need("user_equity_id"));
        });
        // The share posters by language: the stand-in has no poster images (as /res/referral/new-pictures).
        v.route("GET", "/res/referral/pictures", r -> obj("en_US", new JsonArray()));
        // Interaction messages (replies, likes and tips on the user's comments): the stand-in serves no replies, likes
        // or tips, so none arise; what the user marked read is kept.
        v.route("GET", "/res/comment/comment-message/message-list", r -> {
            r.user();
            return obj("messages", new JsonArray(), "has_next", false);
        });
        v.route("POST", "/res/comment/comment-message/mark-all-read", r -> {
            s.settings(r.user()).popupsSeen.add("comment_messages_all_read");
            return null;
        });
        v.route("POST", "/res/comment/comment-message/mark-read", r -> {
            JsonElement ids = r.body.get("messages_ids");
            need(ids != null && ids.isJsonArray(), 2, "Missing parameter messages_ids");
            ids.getAsJsonArray().forEach(id -> s.settings(r.user()).popupsSeen.add("comment_message " + id.getAsString()));
            return null;
        });
        v.route("POST", "/res/user/edit-account-name/callback", r -> {
            s.settings(r.user()).popupsSeen.add("edit_account_name");
            return null;
        });
    }

    /** The URL of a file of the user's, uploaded as a KYC image (/res/kyc/image/upload) or a plain upload (/res/upload); else null. */
    private String kycFileUrl(User u, String id) {
        long key = Long.parseLong(id);
        Object[] file = s.uploads.get(key);
        return u.kycFiles.containsKey(key) ? server.httpHost() + "/res/kyc/image/" + key
                : file != null && file[0].equals(u.id) ? server.httpHost() + "/res/upload/" + key : null;
    }

    private JsonObject uploadedKyc(Req r) {
        User u = r.user();
        need(u.kycStatus.equals("no") || u.kycStatus.equals("fail"), 2, "Your identity verification has already been submitted");
        Map<String, String> docs = new LinkedHashMap<>();
        for (String k : new String[]{"frontside_image_file", "backside_image_file", "face_image_file"}) {
            if (r.str(k) != null) {
                Object[] file = s.uploads.get(Long.parseLong(r.str(k)));
                need(file != null && file[0].equals(u.id), 2, "File not uploaded: " + r.str(k));
                docs.put(k, (String) file[1]);
            }
        }
        need(!docs.isEmpty(), 2, "Upload the document photos");
        u.kycDocuments.clear();
        u.kycDocuments.putAll(docs);
        for (String k : new String[]{"name", "id_number", "id_type", "country", "gender", "date_of_birth", "nationality"}) {
            if (r.str(k) != null) {
                u.kycBasicInfo.put(k, r.str(k));
            }
        }
        JsonElement address = r.body.get("address_file_ids");
        if (address != null && address.isJsonArray() && address.getAsJsonArray().size() > 0) {
            StubState.AccountSettings a = s.settings(u);
            List<String> keys = new ArrayList<>();
            address.getAsJsonArray().forEach(id -> keys.add(id.getAsString()));
            a.kycPro.put("address", r.str("address"));
            a.kycPro.put("name", r.str("name"));
            a.kycPro.put("files", keys);
            a.kycProStatus = "processing";
        }
        u.kycStatus = "processing";
        return null;
    }

    private static final int REFER_CODES_MAX = 20;

    private JsonObject antiPhishing(Req r, boolean change) {
        User u = r.user();
        StubState.AccountSettings a = s.settings(u);
        String code = r.need("anti_phishing_code");
        need(change != a.antiPhishingCode.isEmpty(), 2, change ? "No anti-phishing code is set" : "An anti-phishing code is already set");
        need(code.matches("[a-zA-Z0-9]{4,20}"), 2, "The anti-phishing code must be 4 to 20 letters or digits");
        need(emailVerified(u, r.str("email_code_token")), 3, "Email verification required");
        a.antiPhishingCode = code;
        return null;
    }

    private JsonObject bindMobile(Req r, boolean change) {
        User u = r.user();
        String mobile = r.need("origin_mobile");
        need(change != u.mobile.isEmpty(), 2, change ? "No mobile number is bound" : "A mobile number is already bound");
        need(mobile.matches("[0-9]{5,15}") && !mobile.equals(u.mobile), 2, "Invalid mobile number");
        need(emailVerified(u, r.str("email_code_token")), 3, "Email verification required");
        need(!change && u.totpKey == null || secondFactor(u, r.str("two_fa_token")), 3, "Security verification required");
        verified("mobile", mobile, r.need("mobile_code"));
        u.mobile = mobile;
        s.settings(u).countryCode = r.str("country_code") == null ? "1" : r.str("country_code");
        return null;
    }

    private JsonObject bindTotp(Req r, boolean change) {
        User u = r.user();
        need(change == (u.totpKey != null), 2, change ? "No authenticator is bound" : "An authenticator is already bound");
        need(emailVerified(u, r.str("email_code_token")), 3, "Email verification required");
        need(secondFactor(u, r.str("operate_token")), 3, "Security verification required");
        need(u.totpNewKey != null && totpMatches(u.totpNewKey, r.need("verify_code")), 2, "Incorrect verification code");
        u.totpKey = u.totpNewKey;
        u.totpNewKey = null;
        return null;
    }

    private JsonObject tradePassword(Req r, boolean change) {
        User u = r.user();
        StubState.AccountSettings a = s.settings(u);
        String password = r.need(change ? "new_trade_password" : "trade_password");
        need(change == (a.tradePassword != null), 2, change ? "No trade password is set" : "The trade password is already set");
        need(password.matches("[0-9]{6}"), 2, "The trade password must be six digits");
        need(emailVerified(u, r.str("email_code_token")) && secondFactor(u, r.str("operate_token")), 3, "Security verification required");
        a.tradePassword = password;
        a.tradePasswordOpen = true;
        return null;
    }

    /** Whether the token is one handed out for the user's email code (used up here). */
    /** The user whose email code token this is (kept for the next steps), of that email if one is given. */
    private User resetUser(String emailCodeToken, String email) {
        String t = emailCodeToken == null ? "" : s.verifyTokens.getOrDefault(emailCodeToken, "");
        User u = t.startsWith("email ") ? s.usersByEmail.get(t.substring(6).toLowerCase()) : null;
        need(u != null && (email == null || u.email.equalsIgnoreCase(email)), 3, "Security verification required");
        return u;
    }

    private boolean emailVerified(User u, String token) {
        return token != null && ("email " + u.email).equals(s.verifyTokens.remove(token));
    }

    /**
     * Whether one token is the user's email token and the other a second factor's, in either field: the app's
     * email change and withdraw password change send each under the other's name (as adding the withdraw password does).
     */
    private boolean bothVerified(User u, String a, String b) {
        boolean emailFirst = s.verifyTokens.getOrDefault(a, "").startsWith("email ");
        return emailFirst ? emailVerified(u, a) && secondFactor(u, b) : emailVerified(u, b) && secondFactor(u, a);
    }

    /** Whether the token is one of the user's second factor (mobile code or authenticator), used up here; a user with none needs none. */
    private boolean secondFactor(User u, String token) {
        String t = token == null ? null : s.verifyTokens.remove(token);
        return u.mobile.isEmpty() && u.totpKey == null
                || t != null && (!u.mobile.isEmpty() && t.equals("mobile " + u.mobile) || u.totpKey != null && t.equals("totp " + u.email));
    }

    private int openOrders(User u) {
        int n = 0;
        for (StubState.Order o : mine(u)) {
            n += "not_deal".equals(o.status) || "part_deal".equals(o.status) ? 1 : 0;
        }
        return n;
    }

    /** The user's referral codes, the default "R" + id first made. */
    private List<StubState.Record> referCodes(User u) {
        List<StubState.Record> codes = s.settings(u).referCodes;
        if (codes.isEmpty()) {
            referCode(u, "R" + u.id, "1", "").f.put("is_default", true);
        }
        return codes;
    }

    private StubState.Record referCode(User u, String code, String rate, String remark) {
        StubState.Record c = new StubState.Record(s.nextId(), System.currentTimeMillis());
        c.f.put("code", code);
        c.f.put("rate", rate);
        c.f.put("remark", remark);
        c.f.put("is_default", false);
        s.settings(u).referCodes.add(c);
        return c;
    }

    private static void setDefaultCode(List<StubState.Record> codes, StubState.Record c, boolean makeDefault) {
        if (makeDefault) {
            codes.forEach(x -> x.f.put("is_default", x == c));
        }
    }

    /** The code owner's part of the commission: 0 to 1 (the app sends a fraction). */
    private static String shareRate(String rate) {
        BigDecimal share = rate == null || rate.isEmpty() ? BigDecimal.ZERO : dec(rate, "rate");
        need(share.signum() >= 0 && share.compareTo(BigDecimal.ONE) <= 0, 2, "Invalid share rate");
        return plain(share);
    }

    /** The users who signed up with (or bound) the code. */
    private List<User> referredWith(String code) {
        List<User> l = new ArrayList<>();
        for (User f : s.usersByEmail.values()) {
            String used = s.referralCodeUsed.get(f.id);
            if (code.equals(used) || used == null && referrers.containsKey(f.id) && code.equals("R" + referrers.get(f.id))) {
                l.add(f);
            }
        }
        return l;
    }

    /** The code owner's commission on friends' fees (USD): the 0.2 referral rate times the owner's part. */
    private static BigDecimal commission(StubState.Record code, BigDecimal fees) {
        BigDecimal rate = new BigDecimal("0.2");
        return fees.multiply(rate).multiply(new BigDecimal((String) code.f.get("rate"))).setScale(8, RoundingMode.DOWN).stripTrailingZeros();
    }

    private static String maskEmail(String email) {
        int at = email.indexOf('@');
        return email.substring(0, Math.min(2, at)) + "***" + email.substring(at);
    }

    /** The reward centre's tasks: spot and perpetual volume (USDT) since the stand-in started, FINISHED once reached. */
    private List<JsonObject> rewardTasks(User u) {
        BigDecimal spot = BigDecimal.ZERO, perpetual = BigDecimal.ZERO;
        for (StubState.Order o : mine(u)) {
            spot = o.market.endsWith("USDT") ? spot.add(o.dealMoney) : spot;
        }
        for (StubState.Record d : recs(perpDeals, u)) {
            perpetual = perpetual.add(new BigDecimal(String.valueOf(d.f.getOrDefault("deal_stock", "0"))));
        }
        List<JsonObject> l = new ArrayList<>();
        l.add(rewardTask(101, "SPOT_AMOUNT", "Trade 1,000 USDT in spot", spot, "5"));
        l.add(rewardTask(102, "PERPETUAL_AMOUNT", "Trade 10,000 USDT in perpetual futures", perpetual, "10"));
        return l;
    }

    private JsonObject rewardTask(long id, String type, String title, BigDecimal done, String reward) {
        BigDecimal total = type.equals("SPOT_AMOUNT") ? BigDecimal.valueOf(1000) : BigDecimal.valueOf(10000);
        boolean finished = done.compareTo(total) >= 0;
        long end = s.startedAt / 1000 + 30 * 86400;
        return obj("deadline_days", 30, "id", id, "mission_type", type, "referrer_info", null, "scene_type", "NORMAL", "sequence", (int) (id - 100),
                "status", finished ? "FINISHED" : "PENDING", "title", title, "start_at", s.startedAt / 1000, "expired_at", end,
                "mission_rule", title + " before the task expires; the reward is paid in USDT cashback.", "reward_desc", reward + " USDT cashback",
                "reward", obj("reward_type", "CASHBACK", "value", reward, "value_type", "USDT", "cashback_asset", "USDT",
                        "status", finished ? "FINISHED" : "PENDING", "increase_rate", "0"),
                "progress", obj("total", plain(total), "current", plain(done.min(total)),
                        "progress", plain(done.min(total).divide(total, 4, RoundingMode.DOWN)), "unit", "USDT", "label", "Volume"),
                "extra", obj("is_progress", true, "web_link", "", "android_link", "", "ios_link", ""));
    }

    private JsonObject upload(Req r) {
        User u = r.user();
        JsonElement file = null;
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            file = e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("content") ? e.getValue() : file;
        }
        need(file != null, 2, "Missing file");
        byte[] bytes = file.getAsJsonObject().get("content").getAsString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        need(bytes.length > 0, 2, "The file is empty");
        long key = s.nextId();
        JsonElement name = file.getAsJsonObject().get("file_name");
        s.uploads.put(key, new Object[]{u.id, name == null ? "file" : name.getAsString(), bytes});
        String url = server.httpHost() + "/res/upload/" + key;
        return obj("file_url", url, "file_key", String.valueOf(key), "thumbnail_url", url);
    }

    private void copyTrading(QuareNiaStubServer v) {
        v.route("GET", "/res/copy-trading/markets", r -> arr("BTCUSDT", "ETHUSDT"));
        v.route("GET", "/res/copy-trading/user", r -> {
            r.user();
            return obj("trader_id", null, "trader_status", null, "trader_sub_user_id", 0, "is_active_follower", false);
        });
        v.route("GET", "/res/copy-trading/traders", r -> page(r, new ArrayList<>()));
        v.route("GET", "/res/copy-trading/follow", r -> {
            r.user();
            return obj("profit_amount", "0", "profit_unreal", "0");
        });
        v.route("GET", "/res/copy-trading/follow/history", r -> {
            r.user();
            return page(r, new ArrayList<>());
        });
        v.route("GET", "/res/copy-trading/trader/profit-share/history", r -> {
            r.user();
            return page(r, new ArrayList<>());
        });
        v.route("GET", "/res/copy-trading/trader/application", r -> {
            r.user();
            return obj("has_pending_application", false, "old_application_info", null, "conditions", null,
                    "condition_details", arr(obj("name", "Identity verified", "value", true),
                            obj("name", "Perpetual account funded", "value", true)));
        });
        v.route("POST", "/res/copy-trading/trader/application", r -> {
            r.user();
            return null;
        });
        v.route("PUT", "/res/copy-trading/trader/setting", r -> {
            r.user();
            r.need("profit_share_rate");
            return null;
        });
    }

    /** The user's strategies (spot grids), each a record of its creation parameters. */
    private final Map<String, List<StubState.Record>> grids = new LinkedHashMap<>();

    /**
     * Coin comments: the list of a coin's comments in one language, or without a coin every coin's
     * (the markets tab's community), newest first (paged by the last id shown); one comment by id
     * (the detail page's root) with its replies and the users who tipped it; posting
     * one (an empty one is refused), and the coin's comment count.
     */
    private void comments(QuareNiaStubServer v) {
        v.route("GET", "/res/comment/comment/comment-list", r -> {
            String coin = r.str("business_code");
            long last = parseLong(r.str("last_id"), Long.MAX_VALUE);
            JsonArray a = new JsonArray();
            s.comments.entrySet().stream().filter(e -> coin == null || e.getKey().equals(coin))
                    .flatMap(e -> e.getValue().stream().map(c -> Map.entry(e.getKey(), c)))
                    .filter(e -> e.getValue().id < last && e.getValue().f.get("lang").equals(r.str("lang")))
                    .sorted((x, y) -> Long.compare(y.getValue().id, x.getValue().id)).limit(r.num("limit", 20))
                    .forEach(e -> a.add(commentJson(e.getKey(), e.getValue(), r.userOrNull())));
            return a;
        });
        v.route("GET", "/res/comment/comment/root", r -> {
            long id = parseLong(r.need("comment_id"), -1);
            for (Map.Entry<String, List<StubState.Record>> e : s.comments.entrySet()) {
                for (StubState.Record c : e.getValue()) {
                    if (c.id == id) {
                        return commentJson(e.getKey(), c, r.userOrNull());
                    }
                }
            }
            throw new StubState.StubError(7007, "The comment has been deleted");
        });
        // A comment's replies, oldest first, after last_id; and the users who tipped it, the latest first.
        v.route("GET", "/res/comment/comment/{comment_id}/reply-list", r -> {
            List<StubState.Record> replies = s.commentReplies.getOrDefault(comment(parseLong(r.need("comment_id"), -1)).id, List.of());
            long last = parseLong(r.str("last_id"), 0);
            JsonArray a = new JsonArray();
            replies.stream().filter(c -> c.id > last).limit(r.num("limit", 20)).forEach(c -> a.add(commentJson(null, c, r.userOrNull())));
            return obj("total", replies.size(), "replies", a);
        });
        v.route("GET", "/res/comment/comment/{comment_id}/tip-users", r -> {
            List<String> users = new ArrayList<>();
            List<StubState.Record> tips = s.commentTips.getOrDefault(comment(parseLong(r.need("comment_id"), -1)).id, List.of());
            for (int i = tips.size() - 1; i >= 0; i--) {
                if (!users.contains((String) tips.get(i).f.get("user"))) {
                    users.add((String) tips.get(i).f.get("user"));
                }
            }
            JsonArray a = new JsonArray();
            users.stream().limit(r.num("limit", 20)).forEach(id -> a.add(commentUser(s.userById(id))));
            return obj("items", a, "user_count", users.size());
        });
        v.route("POST", "/res/comment/comment", r -> {
            User u = r.user();
            String content = r.str("content");
            need(content != null && !content.isBlank(), 2, "The comment is empty");
            StubState.Record c = new StubState.Record(s.nextId(), System.currentTimeMillis());
            c.f.put("user", u.id);
            c.f.put("lang", r.need("lang"));
            c.f.put("content", content);
            s.comments.computeIfAbsent(r.need("business_code"), k -> new ArrayList<>()).add(c);
            return commentJson(r.need("business_code"), c, u);
        });
        v.route("GET", "/res/comment/comment/comment-info", r -> {
            List<StubState.Record> list = s.comments.getOrDefault(r.need("business_code"), new ArrayList<>());
            return obj("root_count", list.size(), "root_last_comment_time", list.isEmpty() ? 0 : list.get(list.size() - 1).time / 1000);
        });
        v.route("GET", "/res/comment/user/status", r -> obj("status", "allowed", "banned_until", 0, "banned_reason", ""));
        // ---- comment user and activities: the user's VIP-badge choice; the stand-in runs no comment activities ----
        v.route("GET", "/res/comment/user/info", r -> obj("show_vip", r.user().notices.getOrDefault("comment_show_vip", false) ? 1 : 0));
        v.route("GET", "/res/comment/activity/list", r -> obj("items", new JsonArray()));
        v.route("GET", "/res/comment/comment-message/unread-count", r -> obj("unread_count", 0));
        v.route("GET", "/res/comment/comment/at-user-list", r -> new JsonArray());
        // ---- comment reports: the reasons a comment may be reported for, the catch-all last ----
        v.route("GET", "/res/comment/comment/report-types", r -> {
            JsonArray a = new JsonArray();
            REPORT_TYPES.forEach(type -> a.add(obj("code", type[0], "name", type[1])));
            return a;
        });
    }

    /** The reasons a comment may be reported for: code and English name. */
    private static final List<String[]> REPORT_TYPES = List.of(new String[]{"SPAM", "Spam or advertising"},
            new String[]{"ABUSE", "Abuse or harassment"}, new String[]{"FRAUD", "Fraud or scam"}, new String[]{"OTHER", "Other"});

    /** A comment or reply with its votes, replies and tips, as the viewer (null: logged out) sees it. */
    private JsonObject commentJson(String coin, StubState.Record c, User viewer) {
        User author = s.userById((String) c.f.get("user"));
        Map<String, Integer> votes = s.commentVotes.getOrDefault(c.id, Map.of());
        List<StubState.Record> tips = s.commentTips.getOrDefault(c.id, List.of());
        StubState.Record parent = c.f.get("parent") == null ? null : commentOrNull((Long) c.f.get("parent"));
        JsonObject o = obj("id", c.id, "content", c.f.get("content"), "at_users", new JsonArray(),
                "up_count", votes.values().stream().filter(x -> x == 1).count(), "down_count", votes.values().stream().filter(x -> x == -1).count(),
                "created_at", c.time / 1000, "reply_count", s.commentReplies.getOrDefault(c.id, List.of()).size(), "root_id", rootOf(c),
                "parent_id", c.f.get("parent"), "is_voted", viewer == null ? 0 : votes.getOrDefault(viewer.id, 0),
                "tip_user_count", tips.stream().map(x -> x.f.get("user")).distinct().count(),
                "is_tipped", viewer != null && tips.stream().anyMatch(x -> viewer.id.equals(x.f.get("user"))), "score", String.valueOf(c.id),
                "detected_lang", c.f.get("lang"), "status", "PUBLISHED", "business_code", coin, "created_by", commentUser(author));
        if (parent != null) {
            o.add("parent_user", commentUser(s.userById((String) parent.f.get("user"))));
        }
        return o;
    }

    /**
     * Strategies: spot grids on the USDT markets. Recommendations and limits follow the market's
     * current price and minimum amount; creating a grid holds its investment from the spot account.
     */
    // ---- assets, earn and strategy extras: withdrawal address book, deposits, small-balance conversion,
    // fixed-term invest, C-box histories, pay's quote and own limit ----
    private void assetsEarnExtras(QuareNiaStubServer v) {
        // Local (in-exchange) addresses: another user's email or mobile, saved after the SMS code sent for
        // "add_withdraw_address" (or the authenticator's code); the remarks of both kinds can be edited.
        v.route("POST", "/res/wallet/local/withdrawal/addresses", r -> {
            User u = r.user();
            String address = r.need("address").trim();
            need(addressCodeMatches(r, u), 2, "Incorrect verification code");
            User to = s.usersByEmail.get(address);
            for (User x : s.usersByEmail.values()) {
                to = to == null && !x.mobile.isEmpty() && x.mobile.equals(address) ? x : to;
            }
            need(to != null && to != u, 2, "No such account");
            need(recs(addresses, u).stream().noneMatch(a -> "LOCAL".equals(a.f.get("type")) && address.equals(a.f.get("address"))), 2, "The address is already saved");
            record(addresses, u, "address", address, "remark", r.str("remark") == null ? "" : r.str("remark"), "type", "LOCAL");
            return null;
        });
        v.route("PUT", "/res/wallet/local/withdrawal/address/{id}", r -> editAddress(r, "LOCAL"));
        v.route("PUT", "/res/wallet/withdrawal/address/{id}", r -> editAddress(r, "ON_CHAIN"));
        // A new deposit address for the asset on the chain (the deposit page's "use a new address"); the old ones stay in the history.
        v.route("PUT", "/res/wallet/deposit/address", r -> {
            User u = r.user();
            String asset = r.need("asset"), chain = r.need("chain");
            need(s.withdrawFees.containsKey(asset) && "ERC20".equals(chain), 114, "Deposits are not open for this asset");
            List<StubState.Record> asked = s.depositAddresses.computeIfAbsent(u.id + "/" + asset + "/" + chain, k -> new ArrayList<>());
            String address = "0x" + hmacSha1Hex(asset + "/" + chain + "/" + (asked.size() + 1), u.id);
            StubState.Record rec = new StubState.Record(s.nextId(), System.currentTimeMillis());
            rec.f.put("address", address);
            asked.add(rec);
            return obj("address", address, "memo", "");
        });
        v.route("DELETE", "/res/wallet/local/withdrawal/addresses", r -> {
            List<String> ids = List.of(r.need("ids").split(","));
            addresses.getOrDefault(r.user().id, new ArrayList<>()).removeIf(a -> "LOCAL".equals(a.f.get("type")) && ids.contains(String.valueOf(a.id)));
            return null;
        });
        // Deposits that arrived from outside (QuareNiaStubServer.deposit), newest first.
        v.route("GET", "/res/wallet/deposits", r -> page(r, filterRecs(recs(s.deposits, r.user()), r, "asset", "type")));
        v.route("GET", "/res/wallet/deposit/{id}", r -> {
            for (StubState.Record d : recs(s.deposits, r.user())) {
                if (String.valueOf(d.id).equals(r.need("id"))) {
                    return recordJson(d);
                }
            }
            throw new StubState.StubError(2, "No such deposit");
        });
        // Small balances: each spot asset (not USDT) worth more than nothing and less than SMALL_USD, offered for
        // conversion into USDT at its current price less the fee.
        v.route("GET", "/res/account/asset/conversion_list", r -> {
            JsonArray a = new JsonArray();
            smallBalances(r.user()).forEach((asset, amount) -> {
                BigDecimal value = amount.multiply(s.usd(asset)).setScale(8, RoundingMode.DOWN);
                BigDecimal fee = value.multiply(SMALL_FEE).setScale(8, RoundingMode.UP);
                a.add(obj("asset", asset, "available", plain(amount), "market_value", plain(value), "fee_value", plain(fee),
                        "conversion_value", plain(value.subtract(fee))));
            });
            return obj("data", a, "fee_rate", plain(SMALL_FEE), "rate", "1");
        });
        v.route("POST", "/res/account/asset/conversion", r -> {
            User u = r.user();
            Map<String, BigDecimal> small = smallBalances(u);
            List<String> assets = List.of(r.need("to_string").split(","));
            for (String asset : assets) {
                need(small.containsKey(asset), 2, asset + " is not a small balance");
            }
            BigDecimal total = BigDecimal.ZERO;
            for (String asset : assets) {
                BigDecimal amount = small.get(asset);
                BigDecimal value = amount.multiply(s.usd(asset)).setScale(8, RoundingMode.DOWN);
                BigDecimal fee = value.multiply(SMALL_FEE).setScale(8, RoundingMode.UP);
                s.debit(u, StubState.SPOT, asset, amount, "small_exchange");
                total = total.add(value.subtract(fee));
                StubState.Record rec = record(s.smallConversions, u, "asset", asset, "available", plain(amount), "conversion_value",
                        plain(value.subtract(fee)), "fee", plain(fee), "rate", plain(s.usd(asset)), "update_time", System.currentTimeMillis() / 1000);
                rec.f.put("conversion_history_id", rec.id);
            }
            s.add(u, StubState.SPOT, "USDT", total, "small_exchange");
            return obj("conversion_value", plain(total));
        });
        v.route("GET", "/res/account/asset/conversion_history", r -> {
            JsonObject page = page(r, filterRecs(recs(s.smallConversions, r.user()), r));
            int limit = Math.max(1, r.num("limit", 20));
            page.addProperty("total_page", (page.get("total").getAsInt() + limit - 1) / limit);
            return page;
        });
        // Fixed-term invest: a subscription takes the amount from spot into the product (lock_days, base_apr as the
        // product list gives), within its remaining quota; redeeming early returns the amount without interest.
        v.route("GET", "/res/fixed-invest/subscribe", r -> {
            Object[] p = fixedProduct(parseLong(r.need("product_id"), 0));
            return obj("remaining_subscription_amount", plain(FIXED_QUOTA.subtract(fixedSubscribed((Long) p[3]))));
        });
        v.route("POST", "/res/fixed-invest/subscribe", r -> {
            User u = r.user();
            Object[] p = fixedProduct(parseLong(r.need("product_id"), 0));
            BigDecimal amount = dec(r.need("amount"), "amount");
            int days = (Integer) p[1];
            BigDecimal apr = (BigDecimal) p[2];
            need(amount.compareTo(BigDecimal.ONE) >= 0, 2, "Amount below the minimum subscription");
            need(amount.compareTo(FIXED_QUOTA.subtract(fixedSubscribed((Long) p[3]))) <= 0, 2, "Amount above the remaining quota");
            s.debit(u, StubState.SPOT, (String) p[0], amount, "fixed_investment");
            long now = System.currentTimeMillis() / 1000;
            StubState.Record rec = record(s.fixedInvests, u, "product_id", p[3], "amount", plain(amount), "asset", p[0],
                    "product_name", p[0] + " " + days + "D", "expected_interest_amount",
                    plain(amount.multiply(apr).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 8, RoundingMode.DOWN)),
                    "lock_days", days, "redeem_time", now + days * 86400L, "base_apr", plain(apr), "subsidy_apr", "0", "status", "HOLDING");
            rec.f.put("record_id", rec.id);
            return null;
        });
        v.route("GET", "/res/fixed-invest/records", r -> page(r, filterRecs(recs(s.fixedInvests, r.user()), r, "asset", "status")));
        v.route("POST", "/res/fixed-invest/redeem", r -> {
            User u = r.user();
            String id = r.need("record_id");
            for (StubState.Record rec : recs(s.fixedInvests, u)) {
                if (String.valueOf(rec.id).equals(id)) {
                    need("HOLDING".equals(rec.f.get("status")), 2, "The subscription can no longer be redeemed");
                    boolean due = System.currentTimeMillis() / 1000 >= (Long) rec.f.get("redeem_time");
                    BigDecimal back = new BigDecimal((String) rec.f.get("amount"));
                    back = due ? back.add(new BigDecimal((String) rec.f.get("expected_interest_amount"))) : back;
                    s.add(u, StubState.SPOT, (String) rec.f.get("asset"), back, "fixed_investment");
                    rec.f.put("status", due ? "MATURITY_REDEEMED" : "EARLY_REDEEMED");
                    rec.f.put("expected_interest_amount", due ? rec.f.get("expected_interest_amount") : "0");
                    rec.f.put("redeem_time", System.currentTimeMillis() / 1000);
                    return null;
                }
            }
            throw new StubState.StubError(2, "No such subscription");
        });
        // The profit in USD: paid on subscriptions redeemed at maturity, expected on those held, and a day's share of those held a day.
        v.route("GET", "/res/fixed-invest/profit-summary", r -> {
            BigDecimal total = BigDecimal.ZERO, expected = BigDecimal.ZERO, yesterday = BigDecimal.ZERO;
            long now = System.currentTimeMillis();
            for (StubState.Record rec : recs(s.fixedInvests, r.user())) {
                BigDecimal interest = new BigDecimal((String) rec.f.get("expected_interest_amount")).multiply(s.usd((String) rec.f.get("asset")));
                if ("MATURITY_REDEEMED".equals(rec.f.get("status"))) {
                    total = total.add(interest);
                } else if ("HOLDING".equals(rec.f.get("status"))) {
                    expected = expected.add(interest);
                    yesterday = now - rec.time >= 86400000L ? yesterday.add(interest.divide(BigDecimal.valueOf((Integer) rec.f.get("lock_days")), 8, RoundingMode.DOWN)) : yesterday;
                }
            }
            return obj("total_profit_usd", plain(total.setScale(2, RoundingMode.DOWN)), "expected_profit_usd", plain(expected.setScale(2, RoundingMode.DOWN)),
                    "yesterday_profit_usd", plain(yesterday.setScale(2, RoundingMode.DOWN)));
        });
        // C-box histories: the boxes the user sent, and the shares the user received, newest first.
        v.route("GET", "/res/c-box/code/available", r -> {
            String code = r.need("code");
            return obj("status", code.length() >= 6 && s.cboxes.values().stream().noneMatch(b -> b.code.equals(code)));
        });
        v.route("GET", "/res/c-box/user/send_history", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.CBox box : s.cboxes.values()) {
                if (box.senderEmail.equals(r.user().email) && cboxShown(r, box.coin, box.created)) {
                    rows.add(0, obj("total_amount", plain(box.total), "coin_type", box.coin, "receive_type", box.receiveType,
                            "count", box.left.size() + box.received.size(), "time", box.created, "_id", box.id,
                            "status", box.left.isEmpty() ? "finish" : "pass"));
                }
            }
            return cboxPage(r, rows);
        });
        v.route("GET", "/res/c-box/user/receive_history", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.CBox box : s.cboxes.values()) {
                BigDecimal got = box.received.get(r.user().email);
                if (got != null && cboxShown(r, box.coin, box.receivedAt.get(r.user().email))) {
                    rows.add(0, obj("receive_time", box.receivedAt.get(r.user().email), "amount", plain(got), "coin_type", box.coin, "receive_type", box.receiveType,
                            "sender_email", box.senderEmail));
                }
            }
            return cboxPage(r, rows);
        });
        // Pay: a quote prices the receive asset in the pay asset at the markets' USD prices, for 30 s; the user may set
        // an own daily limit (USD, at most PAY_DAILY_LIMIT_USD) after the security verification.
        v.route("POST", "/res/payment/pay/quote", r -> {
            User u = r.user();
            String pay = r.need("pay_asset"), receive = r.need("receive_asset");
            need(s.usd(pay).signum() > 0 && s.usd(receive).signum() > 0, 2, "Unknown asset");
            // The price is what one of the pay asset fetches in the receive asset, as the pay page shows it.
            BigDecimal price = s.usd(pay).divide(s.usd(receive), 8, RoundingMode.HALF_UP);
            BigDecimal receiveAmount, payAmount;
            if (r.str("receive_amount") != null) {
                receiveAmount = dec(r.str("receive_amount"), "receive_amount");
                payAmount = receiveAmount.divide(price, s.assetPlaces.getOrDefault(pay, BigDecimal.valueOf(8)).intValue(), RoundingMode.UP);
            } else {
                payAmount = dec(r.need("pay_amount"), "pay_amount");
                receiveAmount = payAmount.multiply(price).setScale(s.assetPlaces.getOrDefault(receive, BigDecimal.valueOf(8)).intValue(), RoundingMode.DOWN);
            }
            need(payAmount.signum() > 0, 2, "Amount must be positive");
            StubState.Record q = new StubState.Record(s.nextId(), System.currentTimeMillis());
            q.f.putAll(Map.of("user", u.id, "pay_asset", pay, "receive_asset", receive, "pay_amount", plain(payAmount),
                    "receive_amount", plain(receiveAmount), "expired_at", System.currentTimeMillis() / 1000 + 30));
            s.payQuotes.put(String.valueOf(q.id), q);
            return obj("pay_amount", plain(payAmount), "receive_amount", plain(receiveAmount), "price", plain(price),
                    "quote_id", String.valueOf(q.id), "expired_at", q.f.get("expired_at"));
        });
        v.route("POST", "/res/payment/pay/limit", r -> {
            User u = r.user();
            String token = s.verifyTokens.remove(r.str("operate_token"));
            need(("mobile " + u.mobile).equals(token) || ("totp " + u.email).equals(token), 3, "Security verification required");
            BigDecimal limit = dec(r.need("daily_custom_limit_usd"), "daily_custom_limit_usd");
            need(limit.signum() > 0 && limit.compareTo(PAY_DAILY_LIMIT_USD) <= 0, 2, "The limit must be above 0 and at most " + plain(PAY_DAILY_LIMIT_USD));
            s.payLimits.put(u.id, limit);
            return payLimit(u);
        });
        // Pledge loans: a position's collateral is added from spot or removed to spot while the debt stays within the
        // initial LTV; repaying (from spot, interest first, oldest loan first) or closing with the collateral (sold at the
        // current prices, the rest back to spot) finishes the loans paid; a loan set to renew is renewed at its expiry.
        v.route("POST", "/res/pledge/position/collateral/add", r -> {
            User u = r.user();
            long position = parseLong(r.need("position_id"), 0);
            String asset = pledgeLoanAsset(u, position);
            JsonArray list = r.body.has("pledge_assets") && r.body.get("pledge_assets").isJsonArray() ? r.body.getAsJsonArray("pledge_assets") : new JsonArray();
            need(list.size() > 0, 2, "No collateral given");
            for (JsonElement e : list) {
                String coin = e.getAsJsonObject().get("asset").getAsString();
                need(s.collateralRatios.containsKey(coin), 2, coin + " is not taken as collateral");
                BigDecimal add = dec(e.getAsJsonObject().get("amount").getAsString(), "amount");
                s.debit(u, StubState.SPOT, coin, add, "pledge_collateral");
                s.add(u, s.pledgeAccountIds.get(asset), coin, add, "pledge_collateral");
            }
            record(s.pledgeAdjusts, u, "position_id", position, "loan_asset", asset, "type", "ADD", "pledge_assets", list);
            return null;
        });
        v.route("POST", "/res/pledge/position/collateral/remove", r -> {
            User u = r.user();
            long position = parseLong(r.need("position_id"), 0);
            String asset = pledgeLoanAsset(u, position), coin = r.need("asset"), account = s.pledgeAccountIds.get(asset);
            BigDecimal amount = dec(r.need("amount"), "amount");
            s.debit(u, account, coin, amount);
            BigDecimal owed = pledgeDebt(u, asset).add(pledgeInterest(u, asset)).multiply(s.usd(asset));
            if (owed.compareTo(collateralValue(u, account).multiply(new BigDecimal(PLEDGE_INITIAL_LTV))) > 0) {
                s.add(u, account, coin, amount);
                throw new StubState.StubError(2, "The collateral left would not cover the loan");
            }
            s.logBalance(u, account, coin, "pledge_collateral", amount.negate());
            s.add(u, StubState.SPOT, coin, amount, "pledge_collateral");
            record(s.pledgeAdjusts, u, "position_id", position, "loan_asset", asset, "type", "REMOVE", "pledge_assets", arr(obj("asset", coin, "amount", plain(amount))));
            return null;
        });
        v.route("GET", "/res/pledge/position/collateral/history", r -> page(r, filterRecs(recs(s.pledgeAdjusts, r.user()), r, "position_id")));
        v.route("POST", "/res/pledge/position/repay", r -> {
            User u = r.user();
            String asset = pledgeLoanAsset(u, parseLong(r.need("position_id"), 0));
            BigDecimal amount = dec(r.need("amount"), "amount");
            need(amount.compareTo(pledgeDebt(u, asset).add(pledgeInterest(u, asset))) <= 0, 2, "Amount above the debt");
            s.debit(u, StubState.SPOT, asset, amount, "pledge_repay");
            pledgeRepay(u, asset, amount, "LOAN_ASSET", new JsonArray());
            return null;
        });
        v.route("POST", "/res/pledge/position/close", r -> {
            User u = r.user();
            String asset = pledgeLoanAsset(u, parseLong(r.need("position_id"), 0)), account = s.pledgeAccountIds.get(asset);
            BigDecimal owed = pledgeDebt(u, asset).add(pledgeInterest(u, asset)), left = owed.multiply(s.usd(asset));
            JsonArray used = new JsonArray();
            for (Map.Entry<String, StubState.Bal> b : new ArrayList<>(u.accounts.getOrDefault(account, Map.of()).entrySet())) {
                BigDecimal price = s.usd(b.getKey()), held = b.getValue().available;
                if (left.signum() > 0 && held.signum() > 0 && price.signum() > 0) {
                    BigDecimal take = left.divide(price, 8, RoundingMode.UP).min(held);
                    left = left.subtract(take.multiply(price));
                    b.getValue().available = held.subtract(take);
                    s.logBalance(u, account, b.getKey(), "pledge_repay", take.negate());
                    used.add(obj("asset", b.getKey(), "amount", plain(take)));
                }
            }
            need(left.signum() <= 0, 2, "The collateral does not cover the debt");
            u.accounts.getOrDefault(account, Map.of()).forEach((coin, b) -> {
                BigDecimal back = b.available;
                s.add(u, StubState.SPOT, coin, back);
                b.available = BigDecimal.ZERO;
                if (back.signum() > 0) {
                    s.logBalance(u, StubState.SPOT, coin, "pledge_collateral", back);
                    s.logBalance(u, account, coin, "pledge_collateral", back.negate());
                }
            });
            pledgeRepay(u, asset, owed, "PLEDGE_ASSET", used);
            return null;
        });
        v.route("POST", "/res/pledge/order/renew", r -> {
            StubState.Record o = pledgeOrder(r.user(), r.need("loan_order_id"));
            need("BORROWING".equals(o.f.get("status")), 2, "The loan is finished");
            o.f.put("is_renew", "true".equals(r.need("is_renew")));
            return null;
        });
        v.route("GET", "/res/pledge/order/renew/history", r -> {
            pledgeRenewals(r.user());
            return page(r, filterRecs(recs(s.pledgeRenews, r.user()), r, "loan_order_id"));
        });
        v.route("GET", "/res/pledge/order/repay/history", r -> page(r, filterRecs(recs(s.pledgeRepays, r.user()), r, "loan_order_id")));
        // A loan's interest, charged for each hour begun on its debt (as the loan's interest counts it), newest first.
        v.route("GET", "/res/pledge/order/interest/history", r -> {
            StubState.Record o = pledgeOrder(r.user(), r.need("loan_order_id"));
            long hours = ((Long) o.f.get("finished_at") > 0 ? (Long) o.f.get("finished_at") * 1000 : System.currentTimeMillis()) - o.time;
            List<JsonElement> rows = new ArrayList<>();
            BigDecimal each = new BigDecimal((String) o.f.get("debt_amount")).max(new BigDecimal((String) o.f.get("loan_amount")))
                    .multiply(new BigDecimal((String) o.f.get("day_rate"))).divide(BigDecimal.valueOf(24), 8, RoundingMode.DOWN);
            for (long h = hours / 3600000; h >= 0; h--) {
                rows.add(obj("id", o.id * 10000 + h, "position_id", o.f.get("position_id"), "created_at", o.time / 1000 + h * 3600,
                        "day_rate", o.f.get("day_rate"), "loan_asset", o.f.get("loan_asset"), "loan_amount", o.f.get("loan_amount"), "interest_amount", plain(each)));
            }
            return page(r, rows);
        });
        // Dual investment: BTC and ETH against USDT, "UP" (sell high: the base is subscribed) and "DOWN" (buy low: USDT is
        // subscribed), linked 2, 4 and 6 % from the market's opening price, for 1, 3 and 7 days; a quote holds for 30 s,
        // and an order settles at its expiry (in the other asset when the price has crossed the link price).
        v.route("GET", "/res/dual_investment/support", r -> {
            JsonArray markets = new JsonArray();
            DUAL_BASES.forEach(b -> markets.add(obj("base", b, "quote", "USDT")));
            return obj("coins", arr(DUAL_BASES.toArray()), "markets", markets);
        });
        v.route("GET", "/res/dual_investment/product", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : dualProducts()) {
                if (same(r.str("base"), p.get("base").getAsString()) && same(r.str("quote"), p.get("quote").getAsString())
                        && same(r.str("di_type"), p.get("di_type").getAsString())) {
                    a.add(p);
                }
            }
            return a;
        });
        v.route("GET", "/res/dual_investment/product/{product_id}", r -> dualProduct(parseLong(r.need("product_id"), 0)));
        v.route("POST", "/res/dual_investment/quote", r -> {
            User u = r.user();
            JsonObject p = dualProduct(parseLong(r.need("product_id"), 0));
            BigDecimal amount = dec(r.need("amount"), "amount");
            String currency = "DOWN".equals(p.get("di_type").getAsString()) ? "USDT" : p.get("base").getAsString();
            need(amount.compareTo(new BigDecimal(p.get("min_subscription_amount").getAsString())) >= 0, 2, "Amount below the minimum subscription");
            need(amount.compareTo(new BigDecimal(p.get("max_subscription_amount").getAsString())) <= 0, 2, "Amount above the maximum subscription");
            need(s.bal(u, StubState.SPOT, currency).available.compareTo(amount) >= 0, 107, "Insufficient balance");
            JsonObject q = p.deepCopy();
            q.add("di_product_id", q.remove("product_id"));
            q.addProperty("subscription_amount", plain(amount));
            q.addProperty("subscription_currency", currency);
            q.addProperty("quote_id", String.valueOf(s.nextId()));
            q.addProperty("price_expire_ts", System.currentTimeMillis() / 1000 + 30);
            StubState.Record rec = new StubState.Record(s.nextId(), System.currentTimeMillis());
            rec.f.put("user", u.id);
            rec.f.put("quote", q);
            s.dualQuotes.put(q.get("quote_id").getAsString(), rec);
            return q;
        });
        v.route("POST", "/res/dual_investment/order", r -> {
            User u = r.user();
            StubState.Record rec = s.dualQuotes.remove(r.need("quote_id"));
            need(rec != null && u.id.equals(rec.f.get("user")), 2, "The quote has expired");
            JsonObject q = (JsonObject) rec.f.get("quote");
            need(q.get("price_expire_ts").getAsLong() >= System.currentTimeMillis() / 1000, 2, "The quote has expired");
            String currency = q.get("subscription_currency").getAsString();
            BigDecimal amount = new BigDecimal(q.get("subscription_amount").getAsString());
            s.debit(u, StubState.SPOT, currency, amount, "dual_investment");
            StubState.Record o = record(dualOrders, u, "base", q.get("base").getAsString(), "quote", q.get("quote").getAsString(),
                    "di_type", q.get("di_type").getAsString(), "link_price", q.get("link_price").getAsString(), "subscription_amount", plain(amount),
                    "subscription_currency", currency, "expiry_date", q.get("expiry_date").getAsLong(), "annualized_yield", q.get("annualized_yield").getAsString(),
                    "yield_rate", q.get("yield_rate").getAsString(), "status", "IN_POSITION", "settlement_at", null, "settlement_price", null,
                    "user_settlement_amount", null, "settlement_currency", null, "principal", plain(amount), "user_profit", null);
            o.f.put("order_id", o.id);
            record(s.dualMoves, u, "asset", currency, "amount", plain(amount), "type", "SUBSCRIPTION", "status", "FINISHED");
            return null;
        });
        v.route("GET", "/res/dual_investment/history", r -> {
            dualSettle(r.user());
            return page(r, filterRecs(recs(s.dualMoves, r.user()), r, "asset", "type"));
        });
        // Auto-invest plans (kept with the strategies): the detail with its runs, edits, pause and resume, and a run at
        // once ("buy now"), which buys the market's base with the USDT amount from spot at the market price.
        v.route("GET", "/res/auto_invest/plans/{id}", r -> {
            StubState.Record p = strategy(r.user(), r.need("id"), "AUTO_INVEST");
            Market m = market((String) p.f.get("market"));
            BigDecimal spent = new BigDecimal((String) p.f.get("total_source_amount")), got = new BigDecimal((String) p.f.getOrDefault("total_target_amount", "0"));
            BigDecimal value = got.multiply(m.price), profit = value.subtract(spent);
            JsonObject o = recordJson(p);
            o.addProperty("target_asset", m.base);
            o.addProperty("source_asset", m.quote);
            o.addProperty("next_effected_at", "RUNNING".equals(p.f.get("status")) || "CREATED".equals(p.f.get("status")) ? nextRun(p) : 0);
            o.addProperty("total_target_amount", plain(got));
            o.addProperty("target_avg_price", got.signum() == 0 ? "0" : plain(spent.divide(got, m.pricePlaces, RoundingMode.HALF_UP)));
            o.addProperty("last_price", plain(m.price));
            o.addProperty("order_count", autoInvestRuns(p).size());
            o.addProperty("profit_amount", plain(profit.setScale(8, RoundingMode.DOWN)));
            o.addProperty("profit_rate", spent.signum() == 0 ? "0" : plain(profit.divide(spent, 4, RoundingMode.DOWN)));
            o.addProperty("is_processing", false);
            for (String k : new String[]{"ended_at", "stop_at"}) {
                o.addProperty(k, (Long) p.f.getOrDefault(k, 0L));
            }
            for (String k : new String[]{"target_end_price", "end_price", "source_stop_amount", "notice_type", "notice_value"}) {
                o.addProperty(k, p.f.get(k) == null ? "" : String.valueOf(p.f.get(k)));
            }
            return o;
        });
        v.route("PUT", "/res/auto_invest/plans/{id}", r -> {
            User u = r.user();
            StubState.Record p = strategy(u, r.need("id"), "AUTO_INVEST");
            need(!"TERMINATED".equals(p.f.get("status")), 2, "The plan has ended");
            BigDecimal amount = dec(r.need("source_amount"), "amount");
            need(amount.compareTo(BigDecimal.ONE) >= 0 && amount.compareTo(AUTO_INVEST_MAX) <= 0, 2, "The amount per run must be 1 to " + plain(AUTO_INVEST_MAX) + " USDT");
            p.f.put("source_amount", plain(amount));
            for (String k : new String[]{"cycle_type", "source_stop_amount", "notice_type", "notice_value"}) {
                p.f.put(k, r.str(k));
            }
            for (String k : new String[]{"invest_day", "invest_time", "hour_interval"}) {
                p.f.put(k, r.num(k, (Integer) p.f.get(k)));
            }
            return obj("plan_id", p.id);
        });
        v.route("PUT", "/res/auto_invest/plans/status/{id}", r -> {
            StubState.Record p = strategy(r.user(), r.need("id"), "AUTO_INVEST");
            String status = r.need("status");
            need(!"TERMINATED".equals(p.f.get("status")), 2, "The plan has ended");
            need(List.of("RUNNING", "PAUSED", "TERMINATED").contains(status), 2, "Unknown status");
            p.f.put("status", status);
            if (status.equals("TERMINATED")) {
                p.f.put("ended_at", System.currentTimeMillis() / 1000);
            }
            return null;
        });
        v.route("POST", "/res/auto_invest/plans/manual/{id}", r -> {
            User u = r.user();
            StubState.Record p = strategy(u, r.need("id"), "AUTO_INVEST");
            need(!"TERMINATED".equals(p.f.get("status")), 2, "The plan has ended");
            Market m = market((String) p.f.get("market"));
            BigDecimal amount = dec(r.str("source_amount") == null ? (String) p.f.get("source_amount") : r.str("source_amount"), "amount");
            BigDecimal base = amount.divide(m.price, m.amountPlaces, RoundingMode.DOWN);
            need(base.compareTo(m.minAmount) >= 0, 2, "Amount below minimum");
            s.debit(u, StubState.SPOT, m.quote, base.multiply(m.price), "auto_invest");
            BigDecimal fee = base.multiply(StubState.TAKER_FEE);
            s.add(u, StubState.SPOT, m.base, base.subtract(fee), "auto_invest");
            BigDecimal money = base.multiply(m.price);
            p.f.put("total_source_amount", plain(new BigDecimal((String) p.f.get("total_source_amount")).add(money)));
            p.f.put("total_target_amount", plain(new BigDecimal((String) p.f.getOrDefault("total_target_amount", "0")).add(base.subtract(fee))));
            p.f.put("status", "CREATED".equals(p.f.get("status")) ? "RUNNING" : p.f.get("status"));
            StubState.Record run = new StubState.Record(s.nextId(), System.currentTimeMillis());
            run.f.putAll(Map.of("effected_at", run.time / 1000, "target_asset_avg_price", plain(m.price), "source_asset", m.quote, "target_asset", m.base,
                    "source_asset_traded_amount", plain(money), "target_asset_traded_amount", plain(base.subtract(fee)), "fee_asset", m.base, "fee_amount", plain(fee)));
            autoInvestRuns(p).add(0, run);
            return null;
        });
        v.route("GET", "/res/auto_invest/plans/orders/{id}", r -> {
            List<JsonElement> rows = new ArrayList<>();
            autoInvestRuns(strategy(r.user(), r.need("id"), "AUTO_INVEST")).forEach(run -> rows.add(obj(run.f.entrySet().stream()
                    .flatMap(e -> java.util.stream.Stream.of(e.getKey(), e.getValue())).toArray())));
            return page(r, rows);
        });
        // Each run as [time, USDT spent, base bought, average price]; and the plan's profit by run, as [time, profit].
        v.route("GET", "/res/auto_invest/plans/slice/orders/{id}", r -> {
            JsonArray a = new JsonArray();
            for (StubState.Record run : autoInvestRuns(strategy(r.user(), r.need("id"), "AUTO_INVEST"))) {
                a.add(arr(String.valueOf(run.f.get("effected_at")), run.f.get("source_asset_traded_amount"), run.f.get("target_asset_traded_amount"), run.f.get("target_asset_avg_price")));
            }
            return a;
        });
        v.route("GET", "/res/auto_invest/plans/slice/{id}", r -> {
            StubState.Record p = strategy(r.user(), r.need("id"), "AUTO_INVEST");
            Market m = market((String) p.f.get("market"));
            JsonArray a = new JsonArray();
            BigDecimal spent = BigDecimal.ZERO, got = BigDecimal.ZERO;
            List<StubState.Record> runs = new ArrayList<>(autoInvestRuns(p));
            java.util.Collections.reverse(runs);
            for (StubState.Record run : runs) {
                spent = spent.add(new BigDecimal((String) run.f.get("source_asset_traded_amount")));
                got = got.add(new BigDecimal((String) run.f.get("target_asset_traded_amount")));
                a.add(arr(String.valueOf(run.f.get("effected_at")), plain(got.multiply(m.price).subtract(spent).setScale(8, RoundingMode.DOWN))));
            }
            return a;
        });
        // Spot grids: the grid's orders sit on its price levels; as the market price crosses a level the order there is
        // filled (a sell a level above a filled buy earns the step), and the next read shows it among the finished orders.
        v.route("GET", "/res/strategy/grid/spot/{strategy_id}", r -> {
            StubState.Record g = strategy(r.user(), r.need("strategy_id"), "SPOT_GRID");
            gridRun(g);
            Market m = market((String) g.f.get("market"));
            BigDecimal base = new BigDecimal((String) g.f.get("base_balance_amount")), quote = new BigDecimal((String) g.f.get("quote_balance_amount"));
            BigDecimal invested = new BigDecimal((String) g.f.get("quote_amount")).add(new BigDecimal((String) g.f.get("base_amount")).multiply(new BigDecimal((String) g.f.get("begin_price"))));
            BigDecimal total = "TERMINATED".equals(g.f.get("status")) ? new BigDecimal((String) g.f.get("total_profit")) : base.multiply(m.price).add(quote).subtract(invested);
            BigDecimal gridProfit = new BigDecimal((String) g.f.get("grid_profit"));
            JsonObject o = recordJson(g);
            o.add("balances", obj(m.base, plain(base), m.quote, plain(quote)));
            o.addProperty("total_profit", plain(total.setScale(8, RoundingMode.DOWN)));
            o.addProperty("float_profit", plain(total.subtract(gridProfit).setScale(8, RoundingMode.DOWN)));
            o.addProperty("entry_price", (String) g.f.get("begin_price"));
            o.addProperty("grid_order_amount", plain(gridAmount(g)));
            o.addProperty("match_count", gridFills(g).size());
            o.addProperty("latest_match_count", gridFills(g).size());
            BigDecimal step = gridStep(g), low = new BigDecimal((String) g.f.get("lowest_price")), high = new BigDecimal((String) g.f.get("highest_price"));
            o.addProperty("min_pnl", plain(step.divide(high, 6, RoundingMode.DOWN)));
            o.addProperty("max_pnl", plain(step.divide(low, 6, RoundingMode.DOWN)));
            o.addProperty("mode", "ARITHMETIC");
            o.addProperty("started_at", g.time / 1000);
            for (String k : new String[]{"stop_base_amount", "stop_quote_amount", "stop_price", "take_profit_price", "stop_loss_price", "trigger_price"}) {
                o.addProperty(k, g.f.get(k) == null ? "" : String.valueOf(g.f.get(k)));
            }
            o.addProperty("terminated_at", (Long) g.f.getOrDefault("terminated_at", 0L));
            return o;
        });
        v.route("GET", "/res/strategy/grid/spot/{strategy_id}/pending-orders", r -> {
            StubState.Record g = strategy(r.user(), r.need("strategy_id"), "SPOT_GRID");
            gridRun(g);
            JsonArray buys = new JsonArray(), sells = new JsonArray();
            if (!"TERMINATED".equals(g.f.get("status"))) {
                List<BigDecimal> levels = gridLevels(g);
                BigDecimal last = new BigDecimal((String) g.f.get("last_price"));
                for (int i = 0; i < levels.size(); i++) {
                    JsonObject row = obj("order_id", g.id * 1000 + i, "price", plain(levels.get(i)), "amount", plain(gridAmount(g)));
                    if (levels.get(i).compareTo(last) < 0) {
                        buys.add(row);
                    } else if (levels.get(i).compareTo(last) > 0) {
                        sells.add(row);
                    }
                }
            }
            return obj("buys", buys, "sells", sells);
        });
        v.route("GET", "/res/strategy/grid/spot/{strategy_id}/finished-orders", r -> {
            StubState.Record g = strategy(r.user(), r.need("strategy_id"), "SPOT_GRID");
            gridRun(g);
            List<JsonElement> rows = new ArrayList<>(gridFills(g));
            java.util.Collections.reverse(rows);
            return page(r, rows);
        });
        v.route("GET", "/res/strategy/grid/spot/profit/history", r -> {
            StubState.Record g = strategy(r.user(), r.need("strategy_id"), "SPOT_GRID");
            gridRun(g);
            Map<Long, BigDecimal> byDay = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            byDay.put(System.currentTimeMillis() / 1000 / 86400 * 86400, BigDecimal.ZERO);
            for (JsonObject f : gridFills(g)) {
                byDay.merge(f.get("match_time").getAsLong() / 86400 * 86400, new BigDecimal(f.get("profit_amount").getAsString()), BigDecimal::add);
            }
            JsonArray a = new JsonArray();
            byDay.forEach((day, profit) -> a.add(arr(String.valueOf(day), plain(profit))));
            return a;
        });
        // Take profit must be above the last price and stop loss below it (either may be left empty).
        v.route("PUT", "/res/strategy/grid/spot/{strategy_id}", r -> {
            StubState.Record g = strategy(r.user(), r.need("strategy_id"), "SPOT_GRID");
            need(!"TERMINATED".equals(g.f.get("status")), 2, "The grid has ended");
            BigDecimal price = market((String) g.f.get("market")).price;
            String tp = r.str("take_profit_price"), sl = r.str("stop_loss_price");
            need(tp == null || tp.isEmpty() || dec(tp, "take profit price").compareTo(price) > 0, 2, "The take-profit price must be above the last price");
            need(sl == null || sl.isEmpty() || (dec(sl, "stop loss price").signum() > 0 && dec(sl, "stop loss price").compareTo(price) < 0), 2, "The stop-loss price must be below the last price");
            g.f.put("take_profit_price", tp == null ? "" : tp);
            g.f.put("stop_loss_price", sl == null ? "" : sl);
            return null;
        });
        // Ending a grid returns its balances to spot: as they are (BOTH), all sold for the quote (QUOTE) or all bought as base (BASE), at the market price.
        v.route("DELETE", "/res/strategy/grid/spot/{strategy_id}", r -> {
            User u = r.user();
            StubState.Record g = strategy(u, r.need("strategy_id"), "SPOT_GRID");
            gridRun(g);
            need(!"TERMINATED".equals(g.f.get("status")), 2, "The grid has ended");
            String hold = r.str("hold_asset") == null ? "BOTH" : r.str("hold_asset");
            Market m = market((String) g.f.get("market"));
            BigDecimal base = new BigDecimal((String) g.f.get("base_balance_amount")), quote = new BigDecimal((String) g.f.get("quote_balance_amount"));
            BigDecimal invested = new BigDecimal((String) g.f.get("quote_amount")).add(new BigDecimal((String) g.f.get("base_amount")).multiply(new BigDecimal((String) g.f.get("begin_price"))));
            g.f.put("total_profit", plain(base.multiply(m.price).add(quote).subtract(invested).setScale(8, RoundingMode.DOWN)));
            if (hold.equals("QUOTE")) {
                quote = quote.add(base.multiply(m.price).setScale(8, RoundingMode.DOWN));
                base = BigDecimal.ZERO;
            } else if (hold.equals("BASE")) {
                base = base.add(quote.divide(m.price, m.amountPlaces, RoundingMode.DOWN));
                quote = BigDecimal.ZERO;
            }
            s.add(u, StubState.SPOT, m.base, base, "grid");
            s.add(u, StubState.SPOT, m.quote, quote, "grid");
            g.f.put("stop_base_amount", plain(base));
            g.f.put("stop_quote_amount", plain(quote));
            g.f.put("stop_price", plain(m.price));
            g.f.put("status", "TERMINATED");
            g.f.put("terminated_at", System.currentTimeMillis() / 1000);
            return null;
        });
        // On-chain plan orders: a buy that waits until the token's price (or market value: price x supply), in USD, is at or
        // above ("GE") or at or below ("LE") the trigger; then it buys as a market order would, or fails short of funds.
        v.route("POST", "/res/onchain/order/stop", r -> {
            User u = r.user();
            StubState.Token t = token(r.need("token_id"));
            need(r.need("side").equalsIgnoreCase("BUY"), 2, "No tokens held to sell");
            String money = r.need("money_asset"), type = r.need("trigger_type"), op = r.need("operator");
            BigDecimal amount = dec(r.need("from_amount"), "amount"), trigger = dec(r.need("trigger_amount"), "trigger amount");
            need(amount.signum() > 0 && s.usd(money).signum() > 0, 2, "Invalid amount");
            need(trigger.signum() > 0 && (op.equals("GE") || op.equals("LE")) && (type.equals("PRICE") || type.equals("MARKET_CAP")), 2, "Invalid trigger");
            need(s.bal(u, StubState.SPOT, money).available.compareTo(amount) >= 0, 107, "Insufficient balance");
            String unit = r.str("trigger_unit") == null ? "USD" : r.str("trigger_unit");
            boolean price = type.equals("PRICE");
            long now = System.currentTimeMillis() / 1000;
            record(s.onChainPlans, u, "side", "BUY", "chain", t.chain, "token_id", t.id, "token_contract", t.contract, "token_amount", "0",
                    "token_logo", "", "token_name", t.name, "token_symbol", t.symbol, "chain_full_name", s.chains.get(t.chain)[0],
                    "effected_at", null, "expired_at", now + 30 * 86400L, "explorer_address_url", "", "explorer_tx_url", null, "fee", null,
                    "money_amount", plain(amount), "money_asset", money, "operator", op, "status", "CREATED", "trigger_type", type,
                    "trigger_price", price ? plain(trigger) : null, "trigger_price_unit", price ? unit : null,
                    "trigger_market_cap", price ? null : plain(trigger), "trigger_market_cap_unit", price ? null : unit,
                    "slippage_limit", r.str("slippage_limit"), "price", null, "tx_id", null, "trigger_usd", plain(trigger.multiply(unit.equals("USD") ? BigDecimal.ONE : s.usd(unit))));
            sockets().notice(u, "onchain");
            return null;
        });
        v.route("DELETE", "/res/onchain/order/stop", r -> {
            onChainPlansRun(r.user());
            for (StubState.Record o : recs(s.onChainPlans, r.user())) {
                if (String.valueOf(o.id).equals(r.need("order_id"))) {
                    need("CREATED".equals(o.f.get("status")), 2, "The order is no longer pending");
                    o.f.put("status", "CANCELLED");
                    sockets().notice(r.user(), "onchain");
                    return null;
                }
            }
            throw new StubState.StubError(2, "No such order");
        });
        v.route("POST", "/res/onchain/order/stop/cancel", r -> {
            onChainPlansRun(r.user());
            for (StubState.Record o : recs(s.onChainPlans, r.user())) {
                if ("CREATED".equals(o.f.get("status")) && same(r.str("token_id"), o.f.get("token_id"))) {
                    o.f.put("status", "CANCELLED");
                }
            }
            sockets().notice(r.user(), "onchain");
            return null;
        });
        v.route("GET", "/res/onchain/order/stop/pending", r -> {
            onChainPlansRun(r.user());
            return page(r, filterRecs(recs(s.onChainPlans, r.user()).stream().filter(o -> "CREATED".equals(o.f.get("status"))).toList(), r, "token_id", "side"));
        });
        v.route("GET", "/res/onchain/order/stop/finished", r -> {
            onChainPlansRun(r.user());
            return page(r, filterRecs(recs(s.onChainPlans, r.user()).stream().filter(o -> !"CREATED".equals(o.f.get("status"))).toList(), r, "token_id", "side", "status"));
        });
        // The tokens of the user's orders, by list: market orders finish at once, so none is pending.
        v.route("GET", "/res/onchain/order/pending/traded-tokens", r -> tradedTokens(new ArrayList<>()));
        v.route("GET", "/res/onchain/order/finished/traded-tokens", r -> tradedTokens(recs(onChainOrders, r.user())));
        v.route("GET", "/res/onchain/order/stop/pending/traded-tokens", r -> {
            onChainPlansRun(r.user());
            return tradedTokens(recs(s.onChainPlans, r.user()).stream().filter(o -> "CREATED".equals(o.f.get("status"))).toList());
        });
        v.route("GET", "/res/onchain/order/stop/finished/traded-tokens", r -> {
            onChainPlansRun(r.user());
            return tradedTokens(recs(s.onChainPlans, r.user()).stream().filter(o -> !"CREATED".equals(o.f.get("status"))).toList());
        });
        v.route("GET", "/res/onchain/token/favorite", r -> {
            JsonArray a = new JsonArray();
            s.favouriteTokens.getOrDefault(r.user().id, java.util.Set.of()).forEach(id -> a.add(tokenJson(s.tokens.get(id))));
            return a;
        });
        v.route("POST", "/res/onchain/token/favorite", r -> {
            StubState.Token t = token(r.need("token_id"));
            s.favouriteTokens.computeIfAbsent(r.user().id, k -> new java.util.LinkedHashSet<>()).add(t.id);
            return null;
        });
        v.route("DELETE", "/res/onchain/token/favorite", r -> {
            s.favouriteTokens.getOrDefault(r.user().id, new java.util.HashSet<>()).remove(token(r.need("token_id")).id);
            return null;
        });
        // The user's own daily limit of on-chain buys, set after the SMS code (type "onchain_daily_limit") or the authenticator.
        v.route("POST", "/res/onchain/config/daily/buy/limit", r -> {
            User u = r.user();
            BigDecimal amount = dec(r.need("amount"), "amount");
            JsonElement sms = r.body.get("sms_captcha"), totp = r.body.get("totp_captcha");
            String smsCode = sms != null && sms.isJsonObject() && sms.getAsJsonObject().has("validate_code") ? sms.getAsJsonObject().get("validate_code").getAsString() : null;
            String totpCode = totp != null && totp.isJsonObject() && totp.getAsJsonObject().has("validate_code") ? totp.getAsJsonObject().get("validate_code").getAsString() : null;
            boolean ok = smsCode != null ? u.smsCodes.containsValue(smsCode) : totpCode != null && u.totpKey != null && totpMatches(u.totpKey, totpCode);
            need(ok, 2, "Incorrect verification code");
            u.smsCodes.values().remove(smsCode);
            need(amount.signum() > 0 && amount.compareTo(ONCHAIN_DAILY_MAX) <= 0, 2, "The limit must be above 0 and at most " + plain(ONCHAIN_DAILY_MAX));
            s.onChainDailyLimits.put(u.id, amount);
            return null;
        });
        // Market making: a constant-product pool on each USDT market, seeded by the platform, its reserves kept at the
        // market price (base = sqrt(k / price), quote = sqrt(k x price)); adding takes both assets from spot at the pool's
        // ratio for shares, removing returns the user's share of both reserves. No trade is routed through the pools, so
        // they earn no fees.
        v.route("GET", "/res/amm/markets", r -> obj("markets", arr(ammMarkets().toArray())));
        // Every pool with the user's part of it (zero where none): the introduction page lists these pools to add to, and the
        // market-making account hides those without the user's liquidity only when asked.
        v.route("GET", "/res/amm/accounts", r -> {
            JsonArray a = new JsonArray();
            for (String market : ammMarkets()) {
                JsonObject row = ammPool(market);
                BigDecimal[] mine = ammHolding(market, r.user().id);
                row.addProperty("market", market);
                row.add("total_base_amount", row.get("base_amount"));
                row.add("total_quote_amount", row.get("quote_amount"));
                row.add("total_liquidity", row.get("liquidity"));
                row.addProperty("base_amount", plain(mine[0]));
                row.addProperty("quote_amount", plain(mine[1]));
                row.addProperty("liquidity", plain(ammShare(market, r.user().id)));
                row.addProperty("share", plain(ammShare(market, r.user().id).divide(ammTotal(market), 8, RoundingMode.DOWN)));
                row.addProperty("user_fee_usd", "0");
                row.addProperty("user_total_fee_usd", "0");
                row.addProperty("mining_profit_rate", "0");
                a.add(row);
            }
            return a;
        });
        v.route("GET", "/res/amm/liquidity/pool", r -> ammPool(ammMarket(r.need("market"))));
        v.route("GET", "/res/amm/liquidity/pool/price", r -> ammLiquidity(ammMarket(r.need("market")), null));
        v.route("GET", "/res/amm/liquidity", r -> ammLiquidity(ammMarket(r.need("market")), r.user().id));
        v.route("POST", "/res/amm/liquidity", r -> {
            User u = r.user();
            String market = ammMarket(r.need("market"));
            Market m = s.markets.get(market);
            BigDecimal base = dec(r.need("base_amount"), "base amount"), quote = dec(r.need("quote_amount"), "quote amount");
            BigDecimal[] pool = ammReserves(market);
            need(base.signum() > 0 && quote.signum() > 0, 2, "Both amounts must be positive");
            need(quote.divide(base, 8, RoundingMode.HALF_UP).subtract(m.price).abs().compareTo(m.price.movePointLeft(2)) <= 0, 2, "The amounts are not at the pool's price");
            s.debit(u, StubState.SPOT, m.base, base);
            if (s.bal(u, StubState.SPOT, m.quote).available.compareTo(quote) < 0) {
                s.add(u, StubState.SPOT, m.base, base);
                throw new StubState.StubError(107, "Insufficient balance");
            }
            s.debit(u, StubState.SPOT, m.quote, quote);
            s.logBalance(u, StubState.SPOT, m.base, "market_making", base.negate());
            s.logBalance(u, StubState.SPOT, m.quote, "market_making", quote.negate());
            BigDecimal shares = ammTotal(market).multiply(quote).divide(pool[1], 8, RoundingMode.DOWN);
            s.ammShares.get(market).merge(u.id, shares, BigDecimal::add);
            s.ammK.put(market, pool[0].add(base).multiply(pool[1].add(quote)));
            record(s.ammRecords, u, "market", market, "base_asset", m.base, "quote_asset", m.quote, "business", "add", "base_amount", plain(base),
                    "quote_amount", plain(quote), "liquidity_usd", plain(quote.multiply(BigDecimal.valueOf(2)).setScale(2, RoundingMode.DOWN)));
            return ammLiquidity(market, u.id);
        });
        v.route("DELETE", "/res/amm/liquidity", r -> {
            User u = r.user();
            String market = ammMarket(r.need("market"));
            Market m = s.markets.get(market);
            need(ammShare(market, u.id).signum() > 0, 2, "No liquidity to remove");
            BigDecimal[] mine = ammHolding(market, u.id), pool = ammReserves(market);
            s.ammShares.get(market).remove(u.id);
            s.ammK.put(market, pool[0].subtract(mine[0]).multiply(pool[1].subtract(mine[1])));
            s.add(u, StubState.SPOT, m.base, mine[0], "market_making");
            s.add(u, StubState.SPOT, m.quote, mine[1], "market_making");
            record(s.ammRecords, u, "market", market, "base_asset", m.base, "quote_asset", m.quote, "business", "remove", "base_amount", plain(mine[0]),
                    "quote_amount", plain(mine[1]), "liquidity_usd", plain(mine[1].multiply(BigDecimal.valueOf(2)).setScale(2, RoundingMode.DOWN)));
            return ammLiquidity(market, u.id);
        });
        v.route("GET", "/res/amm/liquidity/history", r -> {
            List<JsonElement> rows = filterRecs(recs(s.ammRecords, r.user()), r, "market", "business");
            rows.forEach(e -> e.getAsJsonObject().addProperty("month_display", java.time.Instant.ofEpochSecond(e.getAsJsonObject().get("time").getAsLong()).toString().substring(0, 7)));
            return page(r, rows);
        });
        v.route("GET", "/res/amm/liquidity/rank", r -> {
            String market = ammMarket(r.need("market"));
            Market m = s.markets.get(market);
            JsonArray a = new JsonArray();
            s.ammShares.get(market).entrySet().stream().filter(e -> !e.getKey().isEmpty()).sorted((x, y) -> y.getValue().compareTo(x.getValue())).forEach(e -> {
                BigDecimal[] h = ammHolding(market, e.getKey());
                a.add(obj("share", plain(e.getValue().divide(ammTotal(market), 8, RoundingMode.DOWN)), "base_amount", plain(h[0]), "quote_amount", plain(h[1]),
                        "base_asset", m.base, "quote_asset", m.quote));
            });
            return a;
        });
        // The profit by day since the user's first add (no fees are earned), per market (one market, or each the user added to)
        // and over all markets: the pool's reserves and the user's part of them.
        v.route("GET", "/res/amm/liquidity/slice", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (String market : r.str("market") == null ? ammMarkets() : List.of(ammMarket(r.str("market")))) {
                Market m = s.markets.get(market);
                BigDecimal[] pool = ammReserves(market), h = ammHolding(market, r.user().id);
                for (long day : ammDays(r.user(), market)) {
                    rows.add(obj("date", String.valueOf(day), "month_display", java.time.Instant.ofEpochSecond(day).toString().substring(0, 7), "base_asset", m.base,
                            "quote_asset", m.quote, "base_amount", plain(pool[0]), "quote_amount", plain(pool[1]), "profit_rate", "0",
                            "liquidity_usd", plain(pool[1].multiply(BigDecimal.valueOf(2)).setScale(2, RoundingMode.DOWN)), "deal_usd", "0", "fee_usd", "0",
                            "fee_base_amount", "0", "fee_quote_amount", "0", "user_fee_usd", "0", "user_liquidity_usd", plain(h[1].multiply(BigDecimal.valueOf(2)).setScale(2, RoundingMode.DOWN)),
                            "user_fee_base_amount", "0", "user_fee_quote_amount", "0", "user_base_amount", plain(h[0]), "user_quote_amount", plain(h[1])));
                }
            }
            rows.sort((x, y) -> Long.compare(y.getAsJsonObject().get("date").getAsLong(), x.getAsJsonObject().get("date").getAsLong()));
            return page(r, rows);
        });
        v.route("GET", "/res/amm/liquidity/slice/total", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (long day : ammDays(r.user(), null)) {
                BigDecimal usd = BigDecimal.ZERO;
                int count = 0;
                for (String market : ammMarkets()) {
                    usd = usd.add(ammHolding(market, r.user().id)[1].multiply(BigDecimal.valueOf(2)));
                    count += ammDays(r.user(), market).contains(day) ? 1 : 0;
                }
                rows.add(obj("date", String.valueOf(day), "month_display", java.time.Instant.ofEpochSecond(day).toString().substring(0, 7),
                        "market_count", String.valueOf(count), "liquidity_usd", plain(usd.setScale(2, RoundingMode.DOWN)), "profit_rate", "0", "fee_usd", "0"));
            }
            return page(r, rows);
        });
        v.route("GET", "/res/amm/income/summary", r -> {
            BigDecimal usd = BigDecimal.ZERO;
            for (String market : ammMarkets()) {
                usd = usd.add(ammHolding(market, r.user().id)[1].multiply(BigDecimal.valueOf(2)));
            }
            return obj("fee_usd", "0", "liquidity_usd", plain(usd.setScale(2, RoundingMode.DOWN)), "profit_rate", "0");
        });
        v.route("GET", "/res/amm/info", r -> {
            BigDecimal usd = BigDecimal.ZERO;
            for (String market : ammMarkets()) {
                usd = usd.add(ammReserves(market)[1].multiply(BigDecimal.valueOf(2)));
            }
            return obj("income_rate", "0", "liquidity_usd", plain(usd.setScale(2, RoundingMode.DOWN)), "market_count", ammMarkets().size(),
                    "one_day_deal_usd", "0", "seven_days_deal_usd", "0", "all_deal_usd", "0", "one_day_refund_fee_usd", "0", "refund_fee_usd", "0", "all_fee_usd", "0");
        });
        // Daily series since the stand-in started: the pools' liquidity in USD at today's prices, or their (zero) deals and income.
        v.route("GET", "/res/amm/series", r -> {
            BigDecimal usd = BigDecimal.ZERO;
            for (String market : ammMarkets()) {
                usd = usd.add(ammReserves(market)[1].multiply(BigDecimal.valueOf(2)));
            }
            boolean liquidity = r.str("series_type") != null && r.str("series_type").toLowerCase().contains("liquidity");
            JsonArray a = new JsonArray();
            for (long day = s.startedAt / 1000 / 86400 * 86400; day <= System.currentTimeMillis() / 1000; day += 86400) {
                a.add(arr(String.valueOf(day), liquidity ? plain(usd.setScale(2, RoundingMode.DOWN)) : "0"));
            }
            return a;
        });
        // The pool's daily and seven-day APY by day over the asked window (30d, 90d...) since the stand-in started: no fees, so 0.
        v.route("GET", "/res/amm/profit_rate/history", r -> {
            ammMarket(r.need("market"));
            String window = r.str("time_type") == null ? "30d" : r.str("time_type");
            long from = Math.max(s.startedAt / 1000, System.currentTimeMillis() / 1000 - 86400L * Long.parseLong(window.replaceAll("\\D", "")));
            JsonArray a = new JsonArray();
            for (long day = from / 86400 * 86400; day <= System.currentTimeMillis() / 1000; day += 86400) {
                a.add(arr(String.valueOf(day), "0", "0"));
            }
            return a;
        });
        // Deposit and withdrawal maintenance: the stand-in keeps every chain open (no notice), and keeps who asked to be told.
        v.route("GET", "/res/maintain/deposit", r -> obj("asset", r.str("asset"), "chain", r.str("chain"), "url", "", "disable_at", 0, "reason", ""));
        v.route("GET", "/res/maintain/withdrawal", r -> {
            BigDecimal used = BigDecimal.ZERO;
            for (StubState.Record w : recs(s.withdrawals, r.user())) {
                boolean today = w.time >= System.currentTimeMillis() - 86400000L && !"CANCELLED".equals(w.f.get("status"));
                used = today ? used.add(new BigDecimal((String) w.f.get("amount")).multiply(s.usd((String) w.f.get("asset")))) : used;
            }
            return obj("valid", true, "reason", "", "empty", true, "disable_at", "0", "url", "", "chain", r.str("chain"),
                    "withdrawal_limit_usd", "1000000", "withdrawn_usd", plain(used.setScale(2, RoundingMode.HALF_UP)),
                    "withdrawal_limit_month", "1000000", "withdrawn_month", plain(used.setScale(2, RoundingMode.HALF_UP)));
        });
        for (String kind : new String[]{"deposit", "withdrawal"}) {
            v.route("GET", "/res/maintain/" + kind + "/subscription", r -> obj("subscribed",
                    s.maintainSubscriptions.contains(kind + " " + r.user().id + " " + r.need("asset") + " " + r.need("chain"))));
            v.route("POST", "/res/maintain/" + kind + "/subscription", r -> {
                s.maintainSubscriptions.add(kind + " " + r.user().id + " " + r.need("asset") + " " + r.need("chain"));
                return null;
            });
            v.route("DELETE", "/res/maintain/" + kind + "/subscription", r -> {
                s.maintainSubscriptions.remove(kind + " " + r.user().id + " " + r.need("asset") + " " + r.need("chain"));
                return null;
            });
        }
        // Fees are paid only in the withdrawn asset (as custom-assets offers none), so no amount in another asset.
        v.route("GET", "/res/wallet/withdrawal/fee/custom-amounts", r -> new JsonArray());
        // The user's answer to a withdrawal's risk notice, kept with the screening's id.
        v.route("PATCH", "/res/wallet/withdrawals/pre-screening", r -> {
            record(s.withdrawalAgreements, r.user(), "id", r.need("id"), "agreed", "true".equals(r.need("agreed")));
            return null;
        });
        // A withdrawal waiting for its confirmation email has the email sent again (to the stand-in's mailbox).
        v.route("PUT", "/res/wallet/withdrawal/{id}", r -> {
            StubState.Record w = withdrawal(r);
            need("AUDIT_REQUIRED".equals(w.f.get("status")), 2, "The withdrawal no longer waits for confirmation");
            s.mail(r.user().email);
            return null;
        });
        // A withdrawal's address saved to the address book from its detail, with a remark.
        v.route("POST", "/res/wallet/withdrawal/address/quickly", r -> {
            User u = r.user();
            StubState.Record w = null;
            for (StubState.Record x : recs(s.withdrawals, u)) {
                w = String.valueOf(x.id).equals(r.need("withdrawal_id")) ? x : w;
            }
            need(w != null, 2, "No such withdrawal");
            String type = "LOCAL".equals(w.f.get("type")) ? "LOCAL" : "ON_CHAIN";
            Object address = w.f.getOrDefault("address", w.f.get("coin_address"));
            for (StubState.Record a : recs(addresses, u)) {
                need(!(type.equals(a.f.get("type")) && String.valueOf(address).equals(String.valueOf(a.f.get("address")))), 2, "The address is already saved");
            }
            record(addresses, u, "chain", w.f.get("chain"), "asset", w.f.get("asset"), "address", address, "memo", w.f.get("memo"),
                    "remark", r.str("remark") == null ? "" : r.str("remark"), "type", type);
            return null;
        });
        // On-chain token search by contract (or by symbol or name), a token's id by chain and contract, and its candles.
        v.route("GET", "/res/onchain/token/search", r -> {
            String q = r.need("contract").trim().toLowerCase();
            JsonArray a = new JsonArray();
            for (StubState.Token t : s.tokens.values()) {
                if (!q.isEmpty() && (t.contract.equalsIgnoreCase(q) || t.symbol.toLowerCase().contains(q) || t.name.toLowerCase().contains(q))) {
                    a.add(obj("chain", t.chain, "contract", t.contract, "symbol", t.symbol, "name", t.name, "decimals", t.decimals, "logo", null,
                            "token_id", t.id, "price", plain(t.price), "change_24h", tokenChange(t)));
                }
            }
            return a;
        });
        v.route("GET", "/res/onchain/token/id", r -> {
            for (StubState.Token t : s.tokens.values()) {
                if (t.chain.equalsIgnoreCase(r.need("chain")) && t.contract.equalsIgnoreCase(r.need("contract"))) {
                    return obj("token_id", t.id);
                }
            }
            throw new StubState.StubError(2, "No such token");
        });
        v.route("GET", "/res/onchain/token/{token_id}/kline", r -> {
            StubState.Token t = token(r.need("token_id"));
            long end = Math.min(parseLong(r.str("end_time"), System.currentTimeMillis() / 1000), System.currentTimeMillis() / 1000);
            long interval = Math.max(60, r.num("interval", 900)), start = Math.max(parseLong(r.str("start_time"), end - 100 * interval), end - 500 * interval);
            String currency = r.str("currency");
            BigDecimal rate = currency == null || currency.equals("USD") || s.usd(currency).signum() == 0 ? BigDecimal.ONE : s.usd(currency);
            JsonArray a = new JsonArray();
            for (long at = start / interval * interval; at <= end; at += interval) {
                BigDecimal open = tokenPriceAt(t, at).divide(rate, 12, RoundingMode.HALF_UP), close = tokenPriceAt(t, Math.min(at + interval, end)).divide(rate, 12, RoundingMode.HALF_UP);
                a.add(arr(String.valueOf(at), plain(open), plain(close), plain(open.max(close)), plain(open.min(close)), "0"));
            }
            return a;
        });
        // An account's history chart, one point a day over the days asked: the asset's amount held (the stand-in keeps no
        // daily balances, so the amount held now), or for margin and market making the holdings' USD value at each day's prices.
        v.route("GET", "/res/account/balance/series", r -> {
            User u = r.user();
            String type = r.str("account_type") == null ? "SPOT" : r.str("account_type"), asset = r.str("asset");
            boolean value = type.equals("MARGIN") || type.equals("AMM");
            Map<String, BigDecimal> held = new LinkedHashMap<>();
            if (type.equals("AMM")) {
                for (String market : ammMarkets()) {
                    BigDecimal[] h = ammHolding(market, u.id);
                    held.merge(s.markets.get(market).base, h[0], BigDecimal::add);
                    held.merge("USDT", h[1], BigDecimal::add);
                }
            } else {
                String account = type.equals("PERPETUAL") ? StubState.PERPETUAL : type.equals("INVEST") ? StubState.INVEST
                        : type.equals("MARGIN") ? r.need("account_id") : StubState.SPOT;
                u.accounts.getOrDefault(account, Map.of()).forEach((a, b) -> held.put(a, b.available.add(b.frozen)));
            }
            JsonArray a = new JsonArray();
            long now = System.currentTimeMillis() / 1000, days = Math.max(1, r.num("days", 7));
            for (long day = (now / 86400 - days + 1) * 86400; day <= now; day += 86400) {
                long at = Math.min(day + 86399, now);
                BigDecimal point = BigDecimal.ZERO;
                for (Map.Entry<String, BigDecimal> e : held.entrySet()) {
                    Market m = s.markets.get(e.getKey() + "USDT");
                    BigDecimal price = e.getKey().equals("USDT") ? BigDecimal.ONE : m == null ? s.usd(e.getKey()) : s.priceAt(m, at);
                    point = value ? point.add(e.getValue().multiply(price)) : e.getKey().equals(asset) ? e.getValue() : point;
                }
                a.add(arr(String.valueOf(at), plain(point.setScale(value ? 2 : 8, RoundingMode.DOWN))));
            }
            return a;
        });
        // A C-box without a chosen code: the stand-in gives it a code to share; "luck" splits the total at random, "normal"
        // evenly; the same verifications as a box sent with a code.
        v.route("POST", "/res/c-box/by_email", r -> {
            User u = r.user();
            need(("email " + u.email).equals(s.verifyTokens.remove(r.str("email_code_token"))), 3, "Email verification required");
            need(("mobile " + u.mobile).equals(s.verifyTokens.remove(r.str("operate_token"))), 3, "Security verification required");
            StubState.CBox box = new StubState.CBox();
            box.coin = r.need("coin_type");
            box.total = dec(r.need("total_amount"), "total_amount");
            int count = r.num("count", 0), places = s.assetPlaces.getOrDefault(box.coin, BigDecimal.valueOf(8)).intValue();
            need(count > 0 && box.total.signum() > 0, 2, "Invalid amount or count");
            StubState.Bal bal = s.bal(u, StubState.SPOT, box.coin);
            need(bal.available.compareTo(box.total) >= 0, 2, "Insufficient balance");
            BigDecimal least = BigDecimal.ONE.movePointLeft(places);
            need(box.total.compareTo(least.multiply(BigDecimal.valueOf(count))) >= 0, 2, "Too small an amount for the count");
            bal.available = bal.available.subtract(box.total);
            s.logBalance(u, StubState.SPOT, box.coin, "c_box", box.total.negate());
            java.util.Random random = new java.util.Random(s.nextId());
            BigDecimal left = box.total;
            for (int i = 0; i < count; i++) {
                BigDecimal rest = left.subtract(least.multiply(BigDecimal.valueOf(count - i - 1)));
                BigDecimal share = i == count - 1 ? left : "luck".equals(r.str("c_box_type"))
                        ? least.add(rest.subtract(least).multiply(BigDecimal.valueOf(random.nextDouble() * 2 / (count - i)).min(BigDecimal.ONE))).setScale(places, RoundingMode.DOWN)
                        : box.total.divide(BigDecimal.valueOf(count), places, RoundingMode.DOWN);
                box.left.add(share);
                left = left.subtract(share);
            }
            do {
                box.code = s.boxCode();
            } while (s.cboxes.values().stream().anyMatch(b -> b.code.equals(box.code)));
            box.receiveType = "email";
            box.id = String.valueOf(s.nextId());
            box.greeting = r.str("greeting") == null ? "" : r.str("greeting");
            box.senderEmail = u.email;
            box.created = System.currentTimeMillis() / 1000;
            s.cboxes.put(box.id, box);
            return obj("account", u.name, "amount", plain(box.total), "coin_type", box.coin, "theme", "", "theme_style", "LIGHT",
                    "greeting", box.greeting, "code", box.code, "c_box_id", box.id);
        });
    }

    /** A deposit arrived from outside (QuareNiaStubServer.deposit), finished at once. */
    void deposit(User u, String asset, String amount) {
        String address = depositAddress(s, u, asset, "ERC20");
        s.credit(u, StubState.SPOT, asset, amount);
        s.logBalance(u, StubState.SPOT, asset, "deposit", new BigDecimal(amount));
        StubState.Record d = record(s.deposits, u, "type", "ON_CHAIN", "asset", asset, "chain", "ERC20", "amount", amount, "diff_amount", "0",
                "min_amount", "0", "tx_id", "0x" + Long.toHexString(s.nextId()) + Long.toHexString(System.nanoTime()), "confirmations", 12,
                "safe_confirmations", 12, "irreversible_confirmations", 12, "address", address, "memo", "", "memo_name", "",
                "explorer_address_url", "", "explorer_tx_url", "", "status", "FINISHED", "delay_minutes", 0, "audit", obj("status", null, "edd_id", null));
        d.f.put("time", d.time / 1000);
    }

    /** The loan asset of the user's position that is borrowing. */
    private String pledgeLoanAsset(User u, long position) {
        for (StubState.Record o : recs(s.pledgeOrders, u)) {
            if (o.f.get("position_id").equals(position) && "BORROWING".equals(o.f.get("status"))) {
                return (String) o.f.get("loan_asset");
            }
        }
        throw new StubState.StubError(2, "No such position");
    }

    private StubState.Record pledgeOrder(User u, String id) {
        for (StubState.Record o : recs(s.pledgeOrders, u)) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        throw new StubState.StubError(2, "No such loan");
    }

    private BigDecimal pledgeInterest(User u, String asset) {
        BigDecimal sum = BigDecimal.ZERO;
        for (StubState.Record o : s.pledgeOrders.getOrDefault(u.id, List.of())) {
            sum = o.f.get("loan_asset").equals(asset) && "BORROWING".equals(o.f.get("status")) ? sum.add(interest(o)) : sum;
        }
        return sum;
    }

    /** Pays amount of the asset's loans, each loan's interest and then its debt, oldest loan first; a loan paid is finished. */
    private void pledgeRepay(User u, String asset, BigDecimal amount, String from, JsonArray used) {
        for (StubState.Record o : s.pledgeOrders.getOrDefault(u.id, List.of())) {
            if (!o.f.get("loan_asset").equals(asset) || !"BORROWING".equals(o.f.get("status")) || amount.signum() <= 0) {
                continue;
            }
            BigDecimal interest = interest(o).min(amount), debt = new BigDecimal((String) o.f.get("debt_amount")).min(amount.subtract(interest));
            amount = amount.subtract(interest).subtract(debt);
            o.f.put("interest_paid", plain(new BigDecimal((String) o.f.getOrDefault("interest_paid", "0")).add(interest)));
            o.f.put("debt_amount", plain(new BigDecimal((String) o.f.get("debt_amount")).subtract(debt)));
            if (new BigDecimal((String) o.f.get("debt_amount")).signum() == 0) {
                o.f.put("status", "FINISHED");
                o.f.put("finished_at", System.currentTimeMillis() / 1000);
            }
            record(s.pledgeRepays, u, "loan_order_id", o.id, "loan_asset", asset, "repay_type", "SELF", "repay_asset_type", from,
                    "repay_debt_amount", plain(debt), "repay_interest_amount", plain(interest), "used_pledge_assets", used);
        }
    }

    /** Renews each expired loan set to renew for another 10 days at the asset's rate (a loan not set to renew stays due). */
    private void pledgeRenewals(User u) {
        long now = System.currentTimeMillis() / 1000;
        for (StubState.Record o : s.pledgeOrders.getOrDefault(u.id, List.of())) {
            if ("BORROWING".equals(o.f.get("status")) && Boolean.TRUE.equals(o.f.get("is_renew")) && (Long) o.f.get("expire_at") <= now) {
                o.f.put("expire_at", (Long) o.f.get("expire_at") + 10 * 86400L);
                record(s.pledgeRenews, u, "loan_order_id", o.id, "loan_asset", o.f.get("loan_asset"), "loan_amount", o.f.get("debt_amount"),
                        "day_rate", plain(s.pledgeDayRates.get((String) o.f.get("loan_asset"))), "status", "SUCCESS", "renew_at", now, "expire_at", o.f.get("expire_at"));
            }
        }
    }

    private static final List<String> DUAL_BASES = List.of("BTC", "ETH");

    /** The dual-investment products, numbered by base, type, term and distance from the opening price; expiry dates in milliseconds, as the screens read them. */
    private List<JsonObject> dualProducts() {
        List<JsonObject> list = new ArrayList<>();
        long day = 86400, today = System.currentTimeMillis() / 1000 / day * day + 8 * 3600;
        int[] terms = {1, 3, 7};
        for (int b = 0; b < DUAL_BASES.size(); b++) {
            Market m = s.markets.get(DUAL_BASES.get(b) + "USDT");
            for (int t = 0; t < 2; t++) {
                String type = t == 0 ? "UP" : "DOWN";
                for (int d = 0; d < terms.length; d++) {
                    for (int k = 1; k <= 3; k++) {
                        BigDecimal link = m.open.multiply(BigDecimal.ONE.add(BigDecimal.valueOf(t == 0 ? 2 * k : -2 * k).movePointLeft(2)))
                                .setScale(m.pricePlaces, RoundingMode.HALF_UP);
                        BigDecimal apy = new BigDecimal("0.60").divide(BigDecimal.valueOf(k), 4, RoundingMode.HALF_UP);
                        boolean down = t == 1;
                        list.add(obj("product_id", 10000L + b * 1000 + t * 100 + d * 10 + k, "base", m.base, "quote", "USDT", "di_type", type,
                                "link_price", plain(link), "expiry_date", (today + terms[d] * day) * 1000, "annualized_yield", plain(apy),
                                "yield_rate", plain(apy.multiply(BigDecimal.valueOf(terms[d])).divide(BigDecimal.valueOf(365), 6, RoundingMode.DOWN)),
                                "min_subscription_amount", down ? "10" : plain(new BigDecimal("10").divide(m.open, m.amountPlaces, RoundingMode.UP)),
                                "max_subscription_amount", down ? "100000" : plain(new BigDecimal("100000").divide(m.open, m.amountPlaces, RoundingMode.DOWN)),
                                "subscription_step_amount", down ? "1" : plain(BigDecimal.ONE.movePointLeft(m.amountPlaces))));
                    }
                }
            }
        }
        return list;
    }

    private JsonObject dualProduct(long id) {
        for (JsonObject p : dualProducts()) {
            if (p.get("product_id").getAsLong() == id) {
                return p;
            }
        }
        throw new StubState.StubError(2, "No such product");
    }

    /** Settles the user's dual-investment orders past their expiry at the market's price, into spot. */
    private void dualSettle(User u) {
        long now = System.currentTimeMillis() / 1000;
        for (StubState.Record o : dualOrders.getOrDefault(u.id, List.of())) {
            if (!"IN_POSITION".equals(o.f.get("status")) || (Long) o.f.get("expiry_date") > now * 1000) {
                continue;
            }
            Market m = s.markets.get(o.f.get("base") + "USDT");
            BigDecimal link = new BigDecimal((String) o.f.get("link_price")), amount = new BigDecimal((String) o.f.get("subscription_amount"));
            BigDecimal gain = amount.multiply(new BigDecimal((String) o.f.get("yield_rate")));
            boolean up = "UP".equals(o.f.get("di_type")), crossed = up ? m.price.compareTo(link) >= 0 : m.price.compareTo(link) <= 0;
            String currency = crossed == up ? "USDT" : m.base;
            BigDecimal paid = !crossed ? amount.add(gain) : up ? amount.add(gain).multiply(link) : amount.add(gain).divide(link, 8, RoundingMode.DOWN);
            s.add(u, StubState.SPOT, currency, paid, "dual_investment");
            o.f.put("status", "SETTLED");
            o.f.put("settlement_at", now);
            o.f.put("settlement_price", plain(m.price));
            o.f.put("user_settlement_amount", plain(paid));
            o.f.put("settlement_currency", currency);
            o.f.put("user_profit", plain(gain));
            record(s.dualMoves, u, "asset", currency, "amount", plain(paid), "type", "SETTLEMENT", "status", "FINISHED");
        }
    }

    private JsonArray dualBases() {
        JsonArray a = new JsonArray();
        for (String b : DUAL_BASES) {
            JsonArray markets = new JsonArray();
            BigDecimal min = null, max = null;
            for (String type : new String[]{"UP", "DOWN"}) {
                BigDecimal lo = null, hi = null;
                for (JsonObject p : dualProducts()) {
                    if (p.get("base").getAsString().equals(b) && p.get("di_type").getAsString().equals(type)) {
                        BigDecimal y = new BigDecimal(p.get("annualized_yield").getAsString());
                        lo = lo == null ? y : lo.min(y);
                        hi = hi == null ? y : hi.max(y);
                    }
                }
                markets.add(obj("base", b, "quote", "USDT", "di_type", type, "min_annualized_yield", plain(lo), "max_annualized_yield", plain(hi)));
                min = min == null ? lo : min.min(lo);
                max = max == null ? hi : max.max(hi);
            }
            a.add(obj("base", b, "min_annualized_yield", plain(min), "max_annualized_yield", plain(max), "markets", markets));
        }
        return a;
    }

    /** The user's strategy (a grid or an auto-invest plan) of the id and type. */
    private StubState.Record strategy(User u, String id, String type) {
        for (StubState.Record g : recs(grids, u)) {
            if (String.valueOf(g.id).equals(id) && type.equals(g.f.get("type"))) {
                return g;
            }
        }
        throw new StubState.StubError(2, "No such strategy");
    }

    @SuppressWarnings("unchecked")
    private static List<StubState.Record> autoInvestRuns(StubState.Record plan) {
        return (List<StubState.Record>) plan.f.computeIfAbsent("runs", k -> new ArrayList<StubState.Record>());
    }

    /** A plan's next run: every hour_interval hours for a daily plan, else every 7, 14 or 30 days, from its creation. */
    private static long nextRun(StubState.Record p) {
        Object cycle = p.f.get("cycle_type");
        long period = "WEEKLY".equals(cycle) ? 7 * 86400L : "BIWEEKLY".equals(cycle) ? 14 * 86400L : "MONTHLY".equals(cycle) ? 30 * 86400L
                : Math.max(1, (Integer) p.f.get("hour_interval")) * 3600L;
        long start = p.time / 1000, now = System.currentTimeMillis() / 1000;
        return start + ((now - start) / period + 1) * period;
    }

    private static BigDecimal gridStep(StubState.Record g) {
        return new BigDecimal((String) g.f.get("highest_price")).subtract(new BigDecimal((String) g.f.get("lowest_price")))
                .divide(BigDecimal.valueOf((Integer) g.f.get("grid_count")), 8, RoundingMode.DOWN);
    }

    private static List<BigDecimal> gridLevels(StubState.Record g) {
        List<BigDecimal> levels = new ArrayList<>();
        BigDecimal low = new BigDecimal((String) g.f.get("lowest_price")), step = gridStep(g);
        for (int i = 0; i <= (Integer) g.f.get("grid_count"); i++) {
            levels.add(low.add(step.multiply(BigDecimal.valueOf(i))).stripTrailingZeros());
        }
        return levels;
    }

    /** The base each grid order trades: the investment spread over the levels at the price the grid began. */
    private BigDecimal gridAmount(StubState.Record g) {
        Market m = market((String) g.f.get("market"));
        BigDecimal value = new BigDecimal((String) g.f.get("quote_amount")).add(new BigDecimal((String) g.f.get("base_amount")).multiply(new BigDecimal((String) g.f.get("begin_price"))));
        return value.divide(new BigDecimal((String) g.f.get("begin_price")).multiply(BigDecimal.valueOf((Integer) g.f.get("grid_count"))), m.amountPlaces, RoundingMode.DOWN);
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> gridFills(StubState.Record g) {
        return (List<JsonObject>) g.f.computeIfAbsent("fills", k -> new ArrayList<JsonObject>());
    }

    /** Fills the running grid's orders on the levels the market price crossed since the grid's last look. */
    private void gridRun(StubState.Record g) {
        if ("TERMINATED".equals(g.f.get("status"))) {
            return;
        }
        Market m = market((String) g.f.get("market"));
        BigDecimal last = new BigDecimal((String) g.f.computeIfAbsent("last_price", k -> g.f.get("begin_price"))), now = m.price, amount = gridAmount(g);
        for (BigDecimal level : gridLevels(g)) {
            boolean sell = level.compareTo(last) > 0 && level.compareTo(now) <= 0, buy = level.compareTo(last) < 0 && level.compareTo(now) >= 0;
            BigDecimal base = new BigDecimal((String) g.f.get("base_balance_amount")), quote = new BigDecimal((String) g.f.get("quote_balance_amount"));
            BigDecimal money = amount.multiply(level);
            if ((sell && base.compareTo(amount) < 0) || (buy && quote.compareTo(money) < 0) || !(sell || buy)) {
                continue;
            }
            BigDecimal profit = sell ? amount.multiply(gridStep(g)).setScale(8, RoundingMode.DOWN) : BigDecimal.ZERO;
            g.f.put("base_balance_amount", plain(sell ? base.subtract(amount) : base.add(amount)));
            g.f.put("quote_balance_amount", plain(sell ? quote.add(money) : quote.subtract(money)));
            g.f.put("grid_profit", plain(new BigDecimal((String) g.f.get("grid_profit")).add(profit)));
            long t = System.currentTimeMillis() / 1000;
            gridFills(g).add(obj("seq", gridFills(g).size() + 1, "match_time", t, "profit_amount", plain(profit), "orders", arr(obj("order_id", s.nextId(),
                    "create_time", t, "market", m.name, "side", sell ? "sell" : "buy", "price", plain(level), "amount", plain(amount),
                    "deal_amount", plain(amount), "deal_money", plain(money), "fee_asset", m.quote, "fee_amount", "0", "avg_price", plain(level)))));
        }
        g.f.put("last_price", plain(now));
    }

    static final BigDecimal ONCHAIN_DAILY_MAX = new BigDecimal("10000");

    private JsonArray tradedTokens(List<StubState.Record> orders) {
        Map<Object, JsonObject> tokens = new LinkedHashMap<>();
        for (StubState.Record o : orders) {
            tokens.putIfAbsent(o.f.get("token_id"), obj("token_id", o.f.get("token_id"), "token_symbol", o.f.get("token_symbol"), "token_name", o.f.get("token_name"),
                    "token_contract", o.f.get("token_contract"), "token_logo", "", "chain", o.f.get("chain"), "chain_full_name", o.f.get("chain_full_name")));
        }
        JsonArray a = new JsonArray();
        tokens.values().forEach(a::add);
        return a;
    }

    /** Runs the user's pending on-chain plan orders whose trigger the token's price or market value has reached. */
    private void onChainPlansRun(User u) {
        for (StubState.Record o : s.onChainPlans.getOrDefault(u.id, List.of())) {
            StubState.Token t = s.tokens.get((Long) o.f.get("token_id"));
            BigDecimal value = "PRICE".equals(o.f.get("trigger_type")) ? t.price : t.price.multiply(t.supply);
            int cmp = value.compareTo(new BigDecimal((String) o.f.get("trigger_usd")));
            if (!"CREATED".equals(o.f.get("status")) || ("GE".equals(o.f.get("operator")) ? cmp < 0 : cmp > 0)) {
                continue;
            }
            String money = (String) o.f.get("money_asset");
            BigDecimal amount = new BigDecimal((String) o.f.get("money_amount"));
            o.f.put("effected_at", System.currentTimeMillis() / 1000);
            if (s.bal(u, StubState.SPOT, money).available.compareTo(amount) < 0) {
                o.f.put("status", "FAILED");
                continue;
            }
            BigDecimal receive = onChainReceive(t, s.usd(money), amount, true);
            s.debit(u, StubState.SPOT, money, amount, "onchain");
            o.f.put("token_amount", plain(receive));
            o.f.put("price", plain(t.price));
            o.f.put("fee", plain(amount.multiply(ONCHAIN_FEE)));
            o.f.put("status", "ACTIVE");
            record(onChainOrders, u, "token_id", t.id, "token_logo", "", "token_name", t.name, "token_symbol", t.symbol,
                    "token_amount", plain(receive), "token_contract", t.contract, "chain", t.chain, "chain_full_name", s.chains.get(t.chain)[0],
                    "explorer_address_url", "", "explorer_tx_url", null, "fee", plain(amount.multiply(ONCHAIN_FEE)), "money_amount", plain(amount),
                    "money_asset", money, "price", plain(t.price), "side", "BUY", "status", "FINISHED", "tx_id", null);
        }
    }

    static final BigDecimal AMM_SEED_USD = new BigDecimal("100000");

    private List<String> ammMarkets() {
        List<String> list = new ArrayList<>();
        s.markets.values().stream().filter(m -> m.quote.equals("USDT") && !m.base.startsWith("USD")).forEach(m -> {
            list.add(m.name);
            if (!s.ammK.containsKey(m.name)) {
                BigDecimal half = AMM_SEED_USD.divide(BigDecimal.valueOf(2));
                s.ammK.put(m.name, half.divide(m.open, 12, RoundingMode.DOWN).multiply(half));
                s.ammShares.put(m.name, new LinkedHashMap<>(Map.of("", AMM_SEED_USD)));
            }
        });
        return list;
    }

    private String ammMarket(String market) {
        need(ammMarkets().contains(market), 2, "No market-making pool for " + market);
        return market;
    }

    /** The pool's reserves at the market price: {base, quote}. */
    private BigDecimal[] ammReserves(String market) {
        Market m = s.markets.get(market);
        java.math.MathContext mc = new java.math.MathContext(20);
        BigDecimal k = s.ammK.get(market);
        return new BigDecimal[]{k.divide(m.price, mc).sqrt(mc).setScale(m.amountPlaces + 2, RoundingMode.DOWN), k.multiply(m.price).sqrt(mc).setScale(8, RoundingMode.DOWN)};
    }

    private BigDecimal ammTotal(String market) {
        return s.ammShares.get(market).values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private BigDecimal ammShare(String market, String holder) {
        return s.ammShares.get(market).getOrDefault(holder, BigDecimal.ZERO);
    }

    /** The holder's part of the reserves: {base, quote}. */
    private BigDecimal[] ammHolding(String market, String holder) {
        BigDecimal[] pool = ammReserves(market);
        BigDecimal part = ammShare(market, holder).divide(ammTotal(market), 12, RoundingMode.DOWN);
        Market m = s.markets.get(market);
        return new BigDecimal[]{pool[0].multiply(part).setScale(m.amountPlaces + 2, RoundingMode.DOWN), pool[1].multiply(part).setScale(8, RoundingMode.DOWN)};
    }

    private JsonObject ammPool(String market) {
        Market m = s.markets.get(market);
        BigDecimal[] pool = ammReserves(market);
        return obj("base_asset", m.base, "quote_asset", m.quote, "profit_rate", "0", "profit_rate_last", "0", "base_amount", plain(pool[0]),
                "quote_amount", plain(pool[1]), "liquidity", plain(ammTotal(market)), "min_price", "0", "max_price", "0", "amm_type", "INFINITE",
                "deal_usd", "0", "fee_usd", "0", "refund_fee_usd", "0", "fee_refund_rate", "0");
    }

    /** The pool's price and, for a holder (null: the whole pool), the holder's reserves, shares and part. */
    private JsonObject ammLiquidity(String market, String holder) {
        Market m = s.markets.get(market);
        BigDecimal[] h = holder == null ? ammReserves(market) : ammHolding(market, holder);
        BigDecimal shares = holder == null ? ammTotal(market) : ammShare(market, holder);
        return obj("base_amount", plain(h[0]), "quote_amount", plain(h[1]), "base_asset", m.base, "quote_asset", m.quote,
                "share", plain(shares.divide(ammTotal(market), 8, RoundingMode.DOWN)), "pool_price", plain(m.price), "liquidity", plain(shares));
    }

    /** The days (newest first) since the user's first add of the market (null: any market). */
    private List<Long> ammDays(User u, String market) {
        long first = Long.MAX_VALUE;
        for (StubState.Record rec : s.ammRecords.getOrDefault(u.id, List.of())) {
            first = market == null || market.equals(rec.f.get("market")) ? Math.min(first, rec.time / 1000) : first;
        }
        List<Long> days = new ArrayList<>();
        for (long day = System.currentTimeMillis() / 1000 / 86400 * 86400; first != Long.MAX_VALUE && day >= first / 86400 * 86400; day -= 86400) {
            days.add(day);
        }
        return days;
    }

    /** A token's price (USD) at time t (seconds): a smooth curve that ends at its current price. */
    private static BigDecimal tokenPriceAt(StubState.Token t, long at) {
        double age = Math.max(0, System.currentTimeMillis() / 1000 - at);
        double wave = 0.04 * Math.sin(at / 5400.0 + t.id) * Math.min(1.0, age / 3600.0);
        return t.price.multiply(BigDecimal.valueOf(1 + wave)).setScale(t.price.scale() + 2, RoundingMode.HALF_UP);
    }

    private static final BigDecimal SMALL_USD = BigDecimal.TEN, SMALL_FEE = new BigDecimal("0.02"), FIXED_QUOTA = BigDecimal.valueOf(1000000);

    /** Whether the request carries the SMS code sent for "add_withdraw_address" (used up) or the authenticator's code. */
    private boolean addressCodeMatches(Req r, User u) {
        String sms = r.headers.get("Sms-Captcha"), totp = r.headers.get("Totp-Captcha");
        boolean ok = sms != null ? sms.equals(u.smsCodes.get("add_withdraw_address")) : totp != null && u.totpKey != null && totpMatches(u.totpKey, totp);
        u.smsCodes.remove("add_withdraw_address");
        return ok;
    }

    /** The user's saved on-chain addresses (the address book also keeps the local ones). */
    private List<StubState.Record> chainAddresses(User u) {
        List<StubState.Record> list = new ArrayList<>(recs(addresses, u));
        list.removeIf(a -> "LOCAL".equals(a.f.get("type")));
        return list;
    }

    private Object editAddress(Req r, String type) {
        for (StubState.Record a : recs(addresses, r.user())) {
            if (String.valueOf(a.id).equals(r.need("id")) && type.equals(a.f.get("type"))) {
                a.f.put("remark", r.str("remark") == null ? "" : r.str("remark"));
                return null;
            }
        }
        throw new StubState.StubError(2, "No such address");
    }

    private Map<String, BigDecimal> smallBalances(User u) {
        Map<String, BigDecimal> small = new LinkedHashMap<>();
        u.accounts.getOrDefault(StubState.SPOT, Map.of()).forEach((asset, b) -> {
            BigDecimal value = b.available.multiply(s.usd(asset));
            if (!asset.equals("USDT") && value.signum() > 0 && value.compareTo(SMALL_USD) < 0) {
                small.put(asset, b.available);
            }
        });
        return small;
    }

    /** The fixed-term product of the id (as /res/fixed-invest/products numbers them): asset, lock days, APR, id. */
    private Object[] fixedProduct(long id) {
        for (Map.Entry<String, BigDecimal> e : s.earnRates.entrySet()) {
            for (int d : new int[]{30, 90}) {
                if (e.getKey().hashCode() * 100L + d == id) {
                    return new Object[]{e.getKey(), d, e.getValue().multiply(BigDecimal.valueOf(1 + d / 60.0)), id};
                }
            }
        }
        throw new StubState.StubError(2, "No such product");
    }

    private BigDecimal fixedSubscribed(long productId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (List<StubState.Record> l : s.fixedInvests.values()) {
            for (StubState.Record rec : l) {
                sum = rec.f.get("product_id").equals(productId) && "HOLDING".equals(rec.f.get("status")) ? sum.add(new BigDecimal((String) rec.f.get("amount"))) : sum;
            }
        }
        return sum;
    }

    private static boolean cboxShown(Req r, String coin, long time) {
        return same(r.str("coin_type"), coin) && time >= parseLong(r.str("start_time"), 0) && time <= parseLong(r.str("end_time"), Long.MAX_VALUE);
    }

    private static JsonObject cboxPage(Req r, List<JsonElement> rows) {
        JsonObject p = page(r, rows);
        int limit = Math.max(1, r.num("limit", 20));
        return obj("page", p.get("curr_page"), "limit", limit, "total", rows.size(), "has_next", p.get("has_next"),
                "has_prev", p.get("curr_page").getAsInt() > 1, "total_pages", (rows.size() + limit - 1) / limit, "data", p.get("data"));
    }

    private BigDecimal payLimitUsd(User u) {
        return s.payLimits.getOrDefault(u.id, PAY_DAILY_LIMIT_USD);
    }

    private JsonObject payLimit(User u) {
        String left = plain(payLimitUsd(u).subtract(paidTodayUsd(u)).max(BigDecimal.ZERO));
        return obj("daily_payment_limit_usd", plain(PAY_DAILY_LIMIT_USD), "daily_custom_limit_usd", plain(payLimitUsd(u)),
                "daily_remain_usd", left, "withdrawal_limit_usd", plain(PAY_DAILY_LIMIT_USD), "withdrawal_remain_usd", left);
    }

    private void strategies(QuareNiaStubServer v) {
        v.route("GET", "/res/strategy/grid/spot/markets", r -> {
            JsonArray a = new JsonArray();
            s.markets.values().stream().filter(m -> m.quote.equals("USDT")).forEach(m -> a.add(m.name));
            return a;
        });
        v.route("GET", "/res/strategy/grid/spot/config", r -> {
            Market m = market(r.need("market"));
            return obj("min_grid_count", 2, "max_grid_count", 100,
                    "lowest_price_range", arr(plain(m.price.multiply(new BigDecimal("0.5"))), plain(m.price)),
                    "highest_price_range", arr(plain(m.price), plain(m.price.multiply(BigDecimal.valueOf(2)))),
                    "max_grid_usd", "100000", "max_usd", "1000000", "min_order_amount_mul", 1);
        });
        v.route("GET", "/res/strategy/grid/spot/recommend", r -> {
            Market m = market(r.need("market"));
            JsonArray a = new JsonArray();
            // Longer runs get a wider range and more grids; the 7-day one is the default.
            int[][] plans = {{7, 5, 10}, {30, 10, 20}, {90, 20, 40}};
            for (int[] p : plans) {
                BigDecimal width = BigDecimal.valueOf(p[1]).movePointLeft(2);
                BigDecimal low = m.price.multiply(BigDecimal.ONE.subtract(width)).setScale(m.pricePlaces, RoundingMode.DOWN);
                BigDecimal high = m.price.multiply(BigDecimal.ONE.add(width)).setScale(m.pricePlaces, RoundingMode.DOWN);
                BigDecimal step = high.subtract(low).divide(BigDecimal.valueOf(p[2]), 8, RoundingMode.DOWN);
                a.add(obj("market", m.name, "last_price", plain(m.price), "available", true, "days", p[0], "is_default", p[0] == 7,
                        "grid_count", p[2], "lowest_price", plain(low), "highest_price", plain(high),
                        "min_pnl", plain(step.divide(high, 6, RoundingMode.DOWN)), "max_pnl", plain(step.divide(low, 6, RoundingMode.DOWN))));
            }
            return a;
        });
        v.route("POST", "/res/strategy/grid/spot", r -> {
            User u = r.user();
            Market m = market(r.need("market"));
            BigDecimal low = dec(r.need("lowest_price"), "lowest price"), high = dec(r.need("highest_price"), "highest price");
            need(low.signum() > 0 && high.compareTo(low) > 0, 2, "The highest price must be above the lowest");
            int count = r.num("grid_count", 0);
            need(count >= 2 && count <= 100, 2, "Grid count must be between 2 and 100");
            BigDecimal quote = dec(r.need("quote_amount"), "amount");
            BigDecimal base = r.str("base_amount") == null ? BigDecimal.ZERO : dec(r.str("base_amount"), "amount");
            need(quote.compareTo(m.minAmount.multiply(m.price).multiply(BigDecimal.valueOf(count))) >= 0, 2, "Investment too small");
            s.debit(u, StubState.SPOT, m.quote, quote, "grid");
            if (base.signum() > 0) {
                s.debit(u, StubState.SPOT, m.base, base, "grid");
            }
            record(grids, u, "type", "SPOT_GRID", "status", "RUNNING", "market", m.name, "lowest_price", plain(low),
                    "highest_price", plain(high), "grid_count", count, "base_amount", plain(base), "quote_amount", plain(quote),
                    "total_profit", "0", "grid_profit", "0", "begin_price", plain(m.price), "grid_order_avg_price", plain(m.price),
                    "base_balance_amount", plain(base), "quote_balance_amount", plain(quote), "plan_id", 0,
                    "total_source_amount", "0", "profit_amount", "0");
            return null;
        });
        // ---- auto-invest plans: the USDT markets with each one's cap per run, creating a plan (listed with the strategies) ----
        v.route("GET", "/res/auto_invest/markets/config", r -> {
            JsonArray a = new JsonArray();
            s.markets.values().stream().filter(m -> m.quote.equals("USDT")).forEach(m -> a.add(obj("market", m.name, "max_usd", plain(AUTO_INVEST_MAX))));
            return obj("markets", a, "min_order_amount", "1");
        });
        // A new plan waits for its first run ("CREATED"); each run buys with the amount from spot USDT.
        v.route("POST", "/res/auto_invest/plans", r -> {
            User u = r.user();
            Market m = market(r.need("market"));
            BigDecimal amount = dec(r.need("source_amount"), "amount");
            need(m.quote.equals("USDT"), 2, "Auto-invest buys with USDT only");
            need(amount.compareTo(BigDecimal.ONE) >= 0 && amount.compareTo(AUTO_INVEST_MAX) <= 0, 2, "The amount per run must be 1 to " + plain(AUTO_INVEST_MAX) + " USDT");
            need(s.bal(u, StubState.SPOT, "USDT").available.compareTo(amount) >= 0, 107, "Insufficient balance");
            StubState.Record plan = record(grids, u, "type", "AUTO_INVEST", "status", "CREATED", "market", m.name, "cycle_type", r.need("cycle_type"),
                    "invest_day", r.num("invest_day", 1), "invest_time", r.num("invest_time", 0), "hour_interval", r.num("hour_interval", 1),
                    "source_amount", plain(amount), "source_stop_amount", r.str("source_stop_amount"), "notice_type", r.str("notice_type"),
                    "notice_value", r.str("notice_value"), "total_source_amount", "0", "profit_amount", "0");
            plan.f.put("plan_id", plan.id);
            return obj("plan_id", plan.id);
        });
        // ---- perpetual grids: offered on the perpetual markets (the grids themselves: perpetualExtras) ----
        v.route("GET", "/res/contract/strategy/grid/markets", r -> {
            JsonArray a = new JsonArray();
            perpetualMarkets().getAsJsonArray("online").forEach(m -> a.add(m.getAsJsonObject().get("name")));
            return a;
        });
        v.route("GET", "/res/strategy/list", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Record g : recs(grids, r.user())) {
                rows.add(recordJson(g));
            }
            return page(r, rows);
        });
    }

    private void tradable(Market m) {
        Long end = s.maintenance.get(m.name);
        need(end == null || end <= System.currentTimeMillis() / 1000, 2, m.name + " is under maintenance");
    }

    private StubState.Order newOrder(User u, Market m, String side, String type, String acc) {
        StubState.Order o = new StubState.Order();
        o.id = String.valueOf(s.nextId());
        o.userId = u.id;
        o.market = m.name;
        o.side = side;
        o.type = type;
        o.account = acc;
        o.created = o.updated = System.currentTimeMillis();
        s.orders.add(o);
        return o;
    }

    private void cancel(StubState.Order o) {
        User u = s.userById(o.userId);
        Market m = market(o.market);
        BigDecimal left = new BigDecimal(o.amount).subtract(o.dealAmount);
        if (o.side.equals("buy")) {
            s.move(u, o.account, m.quote, left.multiply(new BigDecimal(o.price)), false);
        } else {
            s.move(u, o.account, m.base, left, false);
        }
        o.status = "cancel";
        o.updated = System.currentTimeMillis();
    }

    private List<StubState.Order> mine(User u) {
        List<StubState.Order> l = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            if (s.orders.get(i).userId.equals(u.id)) {
                l.add(s.orders.get(i));
            }
        }
        return l;
    }

    private StubState.Order find(User u, String id) {
        for (StubState.Order o : mine(u)) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private boolean matches(StubState.Order o, Req r) {
        long start = parseLong(r.str("start_time"), 0), end = parseLong(r.str("end_time"), 0);
        // The app asks for account_id -1 when it lists the orders of every account, and sends
        // times of 0 (the plan order lists) for no bound.
        return same(r.str("market"), o.market) && same(r.str("type"), o.side)
                && ("-1".equals(r.str("account_id")) || same(r.str("account_id"), o.account))
                && o.created / 1000 >= start && (end == 0 || o.created / 1000 <= end)
                && (r.str("stop_order_id") == null || o.id.equals(s.stopPlaced.get(r.str("stop_order_id"))));
    }

    private JsonObject orders(Req r, Predicate<StubState.Order> status) {
        List<JsonElement> rows = new ArrayList<>();
        for (StubState.Order o : mine(r.user())) {
            if (status.test(o) && matches(o, r)) {
                rows.add(orderJson(o));
            }
        }
        return page(r, rows);
    }

    private JsonObject orderJson(StubState.Order o) {
        Market m = market(o.market);
        String avg = o.dealAmount.signum() == 0 ? "0" : plain(o.dealMoney.divide(o.dealAmount, m.pricePlaces, RoundingMode.HALF_UP));
        return obj("order_id", o.id, "account_id", Integer.parseInt(o.account), "market", o.market, "type", o.side, "order_type", o.type,
                "price", o.price, "amount", o.amount, "amount_asset", o.asset == null ? m.base : o.asset, "avg_price", avg,
                "deal_amount", plain(o.dealAmount), "deal_money", plain(o.dealMoney), "deal_fee", plain(o.fee), "fee_asset", o.feeAsset,
                "asset_fee", "0", "money_fee", o.feeAsset.equals(m.quote) ? plain(o.fee) : "0", "stock_fee", o.feeAsset.equals(m.base) ? plain(o.fee) : "0",
                "fee_discount", "1", "status", o.status, "stop_price", o.stopPrice == null ? "0" : o.stopPrice, "is_system", 0, "direction", o.side.equals("buy") ? 2 : 1,
                "create_time", o.created / 1000, "update_time", o.updated / 1000);
    }

    private JsonObject orderDetail(Req r) {
        StubState.Order o = find(r.user(), r.need("order_id"));
        need(o != null, 2, "Order not found");
        List<JsonElement> deals = new ArrayList<>();
        if (o.dealAmount.signum() > 0) {
            deals.add(obj("amount", plain(o.dealAmount), "price", plain(o.dealMoney.divide(o.dealAmount, market(o.market).pricePlaces, RoundingMode.HALF_UP)),
                    "fee", plain(o.fee), "fee_asset", o.feeAsset, "deal_money", plain(o.dealMoney), "role", "taker", "create_time", o.updated / 1000));
        }
        JsonObject p = page(r, deals);
        p.add("order", orderJson(o));
        return p;
    }

    private JsonObject dealRecord(StubState.Order o) {
        Market m = market(o.market);
        return obj("id", o.id, "market", o.market, "type", o.side, "account_id", Integer.parseInt(o.account), "role", "taker",
                "amount", plain(o.dealAmount), "price", plain(o.dealMoney.divide(o.dealAmount, m.pricePlaces, RoundingMode.HALF_UP)),
                "deal_money", plain(o.dealMoney), "fee", plain(o.fee), "fee_asset", o.feeAsset, "create_time", o.updated / 1000);
    }

    // ---- balances, transfer, withdraw ----

    private JsonObject accountBalance(Req r) {
        User u = r.user();
        JsonObject o = new JsonObject();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, Map<String, StubState.Bal>> acc : u.accounts.entrySet()) {
            BigDecimal sum = usdValue(acc.getValue());
            String name = acc.getKey().equals(StubState.SPOT) ? "SPOT" : acc.getKey().equals(StubState.PERPETUAL) ? "PERPETUAL"
                    : acc.getKey().equals(StubState.INVEST) ? "INVESTMENT" : "MARGIN";
            BigDecimal prev = o.has(name) ? new BigDecimal(o.get(name).getAsString()) : BigDecimal.ZERO;
            o.addProperty(name, plain(prev.add(sum).setScale(2, RoundingMode.HALF_UP)));
            total = total.add(sum);
        }
        o.addProperty("TOTAL", plain(total.setScale(2, RoundingMode.HALF_UP)));
        return o;
    }

    /** USD value of everything an account holds, available and frozen. */
    private BigDecimal usdValue(Map<String, StubState.Bal> account) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, StubState.Bal> b : account.entrySet()) {
            sum = sum.add(b.getValue().available.add(b.getValue().frozen).multiply(s.usd(b.getKey())));
        }
        return sum;
    }

    private static String accountType(String acc) {
        return acc.equals(StubState.SPOT) ? "SPOT" : acc.equals(StubState.PERPETUAL) ? "PERPETUAL" : acc.equals(StubState.INVEST) ? "INVESTMENT" : "MARGIN";
    }

    private void transfer(User u, String from, String to, String asset, BigDecimal amount) {
        need(!from.equals(to), 2, "Choose two different accounts");
        need(s.assetPlaces.containsKey(asset), 2, "Unknown asset " + asset);
        s.debit(u, from, asset, amount, "transfer");
        s.add(u, to, asset, amount, "transfer");
        record(s.transfers, u, "asset", asset, "amount", plain(amount), "source_account_type", accountType(from),
                "target_account_type", accountType(to));
        if (from.equals(StubState.INVEST) || to.equals(StubState.INVEST)) {
            record(s.investRecords, u, "asset", asset, "amount", plain(amount), "type", to.equals(StubState.INVEST) ? "IN" : "OUT",
                    "status", "FINISHED", "business", "FLEXIBLE", "created_at", System.currentTimeMillis() / 1000);
        }
    }

    private BigDecimal fee(String asset) {
        BigDecimal f = s.withdrawFees.get(asset);
        need(f != null, 2, "Withdrawals of " + asset + " are not supported");
        return f;
    }

    private JsonObject withdraw(Req r) {
        User u = r.user();
        String asset = r.need("coin_type", "asset");
        String type = r.str("withdraw_method", "type") == null ? "ON_CHAIN" : r.str("withdraw_method", "type");
        String address = r.need("address", "coin_address", "account");
        BigDecimal amount = dec(r.need("amount", "actual_amount"), "amount");
        BigDecimal fee = type.equals("LOCAL") ? BigDecimal.ZERO : fee(asset);
        JsonElement sms = r.body.get("sms_captcha");
        String code = sms != null && sms.isJsonObject() && sms.getAsJsonObject().has("validate_code")
                ? sms.getAsJsonObject().get("validate_code").getAsString() : null;
        need(code != null && code.equals(u.smsCodes.get("add_withdraw")), 2, "Incorrect verification code");
        u.smsCodes.remove("add_withdraw");
        need(amount.compareTo(fee.multiply(BigDecimal.valueOf(2))) >= 0, 2, "Amount below the minimum withdrawal");
        // The fee is taken on top of the amount, which arrives whole, as the app checks the balance.
        s.debit(u, StubState.SPOT, asset, amount.add(fee), "withdraw");
        // Withdrawals wait in AUDIT_REQUIRED (cancellable, as the records and the detail show it) until the next request after 60 s moves them on.
        StubState.Record w = record(s.withdrawals, u, "type", type, "asset", asset, "chain", r.str("chain") == null ? "" : r.str("chain"),
                "chain_name", r.str("chain") == null ? "" : r.str("chain"), "address", address, "memo", r.str("memo"), "remark", r.str("remark"),
                "amount", plain(amount), "actual_amount", plain(amount), "fee", plain(fee), "fee_asset", asset,
                "fee_amount", plain(fee), "status", "AUDIT_REQUIRED", "tx_id", "", "confirmations", 0, "irreversible_confirmations", 12,
                "deflation_rate", "0", "explorer_address_url", "", "explorer_tx_url", "");
        return recordJson(w);
    }

    /**
     * The partner's request for a quick-buy order: made at the card widget's server when one runs
     * (valnetia.api.baseUrl), for the quote's fiat amount and coin, to the user's deposit address,
     * with this server's callback for its status; else an id of its own.
     */
    private String partnerRequest(User u, StubState.Record q) {
        String widgetServer = System.getProperty("valnetia.api.baseUrl");
        if (widgetServer == null) {
            return java.util.UUID.randomUUID().toString();
        }
        String asset = (String) q.f.get("asset");
        JsonObject body = obj("currencyCodeFrom", q.f.get("fiat"), "amount", q.f.get("fiat_amount"), "currencyCodeTo", asset,
                "cryptoAddress", depositAddress(s, u, asset, "ERC20"),
                "callbackUrl", server.httpHost() + "/res/direct-fiat/" + q.f.get("partner") + "/notify");
        okhttp3.Request call = new okhttp3.Request.Builder().url(okhttp3.HttpUrl.get(widgetServer).resolve("/v1/request"))
                .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(call).execute()) {
            need(response.isSuccessful(), 2, "The partner refused the order");
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("requestId").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("partner request failed", e);
        }
    }

    /** The deposit address the stand-in keeps for a user, asset and chain, derived from the three. */
    /** The user's current deposit address for the asset on the chain: the first one, or the newest asked for. */
    static String depositAddress(StubState s, User u, String asset, String chain) {
        List<StubState.Record> asked = s.depositAddresses.getOrDefault(u.id + "/" + asset + "/" + chain, List.of());
        return asked.isEmpty() ? "0x" + hmacSha1Hex(asset + "/" + chain, u.id) : (String) asked.get(asked.size() - 1).f.get("address");
    }

    private static String hmacSha1Hex(String data, String key) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The most USD a user may pay in a day. */
    static final BigDecimal PAY_DAILY_LIMIT_USD = new BigDecimal("10000");

    /** A payment within the payer's daily limit: the amount moves between the spot accounts and each side keeps its record. */
    private StubState.Record pay(User u, User receiver, String asset, BigDecimal amount, String receive, BigDecimal receiveAmount, String remark) {
        need(paidTodayUsd(u).add(amount.multiply(s.usd(asset))).compareTo(payLimitUsd(u)) <= 0, 2, "Exceeds the daily payment limit");
        s.debit(u, StubState.SPOT, asset, amount, "pay");
        s.add(receiver, StubState.SPOT, receive, receiveAmount, "pay");
        StubState.Record pay = record(s.payments, u, "type", "PAY", "pay_asset", asset, "pay_amount", plain(amount),
                "receive_asset", receive, "receive_amount", plain(receiveAmount), "asset", asset, "amount", plain(amount),
                "receiver_name", receiver.name, "receiver_plain_name", receiver.name, "payer_name", u.name, "payer_plain_name", u.name,
                "remark", remark, "status", "FINISHED");
        pay.f.put("pay_id", String.valueOf(pay.id));
        record(s.payments, receiver, "type", "RECEIVE", "pay_id", String.valueOf(pay.id), "pay_asset", asset, "pay_amount", plain(amount),
                "receive_asset", receive, "receive_amount", plain(receiveAmount), "asset", receive, "amount", plain(receiveAmount),
                "receiver_name", receiver.name, "receiver_plain_name", receiver.name, "payer_name", u.name, "payer_plain_name", u.name,
                "remark", remark, "status", "FINISHED");
        return pay;
    }

    /** Another user's payment to the receive code with the key (QuareNiaStubServer.payTo): the code's asset, and its amount unless it names none. */
    void payTo(User payer, String key, String amount) {
        Map.Entry<User, StubState.Record> code = receiveCode(key);
        String asks = (String) code.getValue().f.get("amount");
        need(payer.openingPayment, 2, "Pay is not activated");
        need(code.getKey() != payer, 2, "Unknown receiver");
        BigDecimal paid = dec(asks.isEmpty() ? amount : asks, "pay_amount");
        pay(payer, code.getKey(), (String) code.getValue().f.get("asset"), paid, (String) code.getValue().f.get("asset"), paid,
                (String) code.getValue().f.get("remark"));
    }

    /** The user whose receive code has that key, and the code. */
    private Map.Entry<User, StubState.Record> receiveCode(String key) {
        for (Map.Entry<String, List<StubState.Record>> e : s.paymentReceives.entrySet()) {
            for (StubState.Record rec : e.getValue()) {
                if (key.equals(rec.f.get("key"))) {
                    return Map.entry(s.userById(e.getKey()), rec);
                }
            }
        }
        throw new StubState.StubError(2, "Invalid payment code");
    }

    /** The USD value of what the user paid since midnight (UTC). */
    private BigDecimal paidTodayUsd(User u) {
        long midnight = System.currentTimeMillis() / 86400000L * 86400000L;
        BigDecimal usd = BigDecimal.ZERO;
        for (StubState.Record p : recs(s.payments, u)) {
            if ("PAY".equals(p.f.get("type")) && p.time >= midnight) {
                usd = usd.add(new BigDecimal((String) p.f.get("pay_amount")).multiply(s.usd((String) p.f.get("pay_asset"))));
            }
        }
        return usd;
    }

    /** The user's payments of the type ("PAY" or "RECEIVE"), newest first, within the asset and time filters. */
    private List<JsonElement> paymentRows(Req r, String type) {
        List<JsonElement> rows = new ArrayList<>();
        long from = parseLong(r.str("start_time"), 0), to = parseLong(r.str("end_time"), Long.MAX_VALUE);
        for (StubState.Record p : recs(s.payments, r.user())) {
            if (type.equals(p.f.get("type")) && same(r.str("asset"), p.f.get("pay_asset")) && p.time / 1000 >= from && p.time / 1000 <= to) {
                rows.add(recordJson(p));
            }
        }
        return rows;
    }

    /** Whether code is the authenticator code of the base32 key for this 30-second step or the one either side. */
    static boolean totpMatches(String key, String code) {
        long step = System.currentTimeMillis() / 30000;
        for (long t = step - 1; t <= step + 1; t++) {
            if (totp(key, t).equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** The six-digit code of RFC 6238 (HMAC-SHA1, dynamic truncation) for the base32 key at the time step. */
    static String totp(String key, long step) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        java.io.ByteArrayOutputStream secret = new java.io.ByteArrayOutputStream();
        int buffer = 0, bits = 0;
        for (char c : key.toCharArray()) {
            buffer = (buffer << 5) | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                secret.write(buffer >> (bits - 8) & 0xff);
                bits -= 8;
            }
        }
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(secret.toByteArray(), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int n = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
            return String.format("%06d", n);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private StubState.Record withdrawal(Req r) {
        for (StubState.Record w : recs(s.withdrawals, r.user())) {
            if (String.valueOf(w.id).equals(r.need("id"))) {
                if ("AUDIT_REQUIRED".equals(w.f.get("status")) && System.currentTimeMillis() - w.time > 60000) {
                    w.f.put("status", "FINISHED");
                    w.f.put("tx_id", Long.toHexString(w.id * 2654435761L));
                    w.f.put("confirmations", 12);
                }
                return w;
            }
        }
        throw new StubState.StubError(2, "Withdrawal not found");
    }

    // ---- perpetual ----

    private final Map<String, List<StubState.Record>> perpHistory = new LinkedHashMap<>();
    private final Map<String, List<StubState.Record>> perpDeals = new LinkedHashMap<>();
    private final Map<String, List<StubState.Record>> addresses = new LinkedHashMap<>();
    /** Quick-buy quotes and orders, per user. */
    private final Map<String, List<StubState.Record>> quickBuyQuotes = new LinkedHashMap<>();
    private final Map<String, List<StubState.Record>> quickBuyOrders = new LinkedHashMap<>();
    /** Every asset's circulating supply, the same for the circulation list, trade info and project pages. */
    private static final BigDecimal CIRCULATION = StubState.SUPPLY;
    private static final BigDecimal QUICK_BUY_MIN = new BigDecimal("20");
    private static final BigDecimal QUICK_BUY_MAX = new BigDecimal("10000");
    private static final int QUICK_BUY_TTL = 30;
    private static final int QUICK_BUY_ORDER_TIMEOUT = 900;

    private JsonObject perpetualMarkets() {
        JsonArray online = new JsonArray();
        for (Market m : s.markets.values()) {
            if (!m.quote.equals("USDT")) {
                continue;
            }
            String tick = BigDecimal.ONE.movePointLeft(m.pricePlaces).toPlainString();
            online.add(obj("name", m.name, "stock", m.base, "money", m.quote, "type", 1, "available", true, "amount_min", plain(m.minAmount),
                    "amount_prec", m.amountPlaces, "money_prec", m.pricePlaces, "stock_prec", m.amountPlaces, "fee_prec", 8,
                    "multiplier", "1", "tick_size", tick, "default_maker_fee_rate", "0.0003", "default_taker_fee_rate", "0.0005",
                    "leverages", arr("1", "2", "3", "5", "10", "20", "50"), "leverage_default", "10", "position_type_default", "2",
                    "default_merge", tick, "merge", arr(tick, BigDecimal.ONE.movePointLeft(m.pricePlaces - 1).toPlainString()),
                    "offline_visible", s.perpetualOffline.containsKey(m.name), "interval", 28800, "default_interval", 28800, "max", "0.0075", "min", "-0.0075",
                    "funding", obj("interval", 28800, "max", "0.0075", "min", "-0.0075")));
        }
        return obj("online", online, "offline", new JsonArray(), "direct_trading_area", arr("USDT"), "inverse_trading_area", new JsonArray());
    }

    /**
     * A perpetual market-data series over the interval the app charts ("6h", "24h", "7d", "30d": its period, not a row's
     * length): a row per hour (per day beyond a day) back from the one holding now, newest first, those before the
     * stand-in started as its state was then (nothing traded or held); row gives the row of the step from (seconds) to to.
     */
    private JsonArray perpSeries(Req r, java.util.function.BiFunction<Long, Long, JsonObject> row) {
        String interval = r.str("interval") == null ? "6h" : r.str("interval");
        long len = parseLong(interval.substring(0, interval.length() - 1), 6) * (interval.endsWith("d") ? 86400 : interval.endsWith("h") ? 3600 : 60);
        long step = len > 86400 ? 86400 : 3600, now = System.currentTimeMillis() / 1000;
        JsonArray a = new JsonArray();
        for (long from = now / step * step; from > now - len && a.size() < 30; from -= step) {
            a.add(row.apply(from, from + step));
        }
        return a;
    }

    /** The perpetual deals in the market (all markets for none or ALL), demo-trading accounts' left out. */
    private List<StubState.Record> marketDeals(String market) {
        List<StubState.Record> l = new ArrayList<>();
        perpDeals.forEach((id, deals) -> {
            if (s.demoAccounts.values().stream().noneMatch(d -> d.id.equals(id))) {
                deals.stream().filter(d -> same(market, d.f.get("market"))).forEach(l::add);
            }
        });
        return l;
    }

    /** The open interest at the end of each interval (or now), as the position series list it. */
    private JsonArray openInterestSeries(Req r) {
        return perpSeries(r, (from, to) -> {
            JsonObject o = openInterest(r.str("market"), Math.min(to, System.currentTimeMillis() / 1000));
            o.addProperty("report_time", from);
            return o;
        });
    }

    /**
     * The positions held in the market (all for none or ALL) at time t (seconds), demo-trading ones left out: long and short
     * amount, USD value at the price then and holders; a closed position counts with the most it held.
     */
    private JsonObject openInterest(String market, long t) {
        BigDecimal[] amount = {BigDecimal.ZERO, BigDecimal.ZERO}, usd = {BigDecimal.ZERO, BigDecimal.ZERO};
        List<java.util.Set<String>> users = List.of(new java.util.HashSet<>(), new java.util.HashSet<>());
        List<StubState.Position> all = new ArrayList<>(s.positions);
        all.addAll(s.closedPositions);
        for (StubState.Position p : all) {
            boolean open = p.closePrice == null ? p.created / 1000 <= t : p.created / 1000 <= t && p.updated / 1000 > t;
            if (open && same(market, p.market) && s.demoAccounts.values().stream().noneMatch(d -> d.id.equals(p.userId))) {
                int i = p.side == 2 ? 0 : 1;
                BigDecimal held = p.closePrice == null ? p.amount : p.amountMax;
                amount[i] = amount[i].add(held);
                usd[i] = usd[i].add(held.multiply(s.priceAt(s.markets.get(p.market), t)));
                users.get(i).add(p.userId);
            }
        }
        return obj("position_long_amount", plain(amount[0]), "position_long_usd", plain(usd[0]), "position_long_users", users.get(0).size(),
                "position_short_amount", plain(amount[1]), "position_short_usd", plain(usd[1]), "position_short_users", users.get(1).size());
    }

    /** Each market's position tiers as rows of [start, end, leverage, margin rate]; a tier starts where the one before ends. */
    private JsonObject positionLevels() {
        JsonObject o = new JsonObject();
        for (Market m : s.markets.values()) {
            if (m.quote.equals("USDT")) {
                o.add(m.name, arr(arr("0", "100", "50", "0.005"), arr("100", "1000", "20", "0.01"), arr("1000", "10000", "10", "0.025")));
            }
        }
        return o;
    }

    private String leverage(User u, String market) {
        return u.leverage.getOrDefault(market, "10");
    }

    private JsonObject adjustLeverage(Req r) {
        return adjustLeverage(r, r.user());
    }

    private JsonObject adjustLeverage(Req r, User u) {
        Market m = market(r.need("market"));
        BigDecimal lev = dec(r.need("leverage"), "leverage");
        need(lev.compareTo(BigDecimal.ONE) >= 0 && lev.compareTo(BigDecimal.valueOf(50)) <= 0, 2, "Leverage must be between 1 and 50");
        for (StubState.Position p : s.positions) {
            if (p.userId.equals(u.id) && p.market.equals(m.name)) {
                BigDecimal margin = p.amount.multiply(p.openPrice).divide(lev, 8, RoundingMode.UP);
                BigDecimal diff = margin.subtract(p.margin);
                if (diff.signum() > 0) {
                    s.debit(u, StubState.PERPETUAL, m.quote, diff);
                } else {
                    s.add(u, StubState.PERPETUAL, m.quote, diff.negate());
                }
                p.margin = margin;
                p.leverage = plain(lev);
            }
        }
        u.leverage.put(m.name, plain(lev));
        u.marginMode.put(m.name, r.num("position_type", 2));
        sockets().preferenceChanged(u, m.name);
        return null;
    }

    private int perpSide(Req r) {
        String side = r.need("side").toLowerCase();
        need(side.equals("1") || side.equals("2") || side.equals("sell") || side.equals("buy"), 2, "Invalid side");
        return side.equals("1") || side.equals("sell") ? 1 : 2;
    }

    private JsonObject perpetualMarketOrder(Req r) {
        User u = r.user();
        Market m = market(r.need("market"));
        need(m.quote.equals("USDT"), 2, "Not a perpetual market");
        BigDecimal amount = dec(r.need("amount"), "amount").setScale(m.amountPlaces, RoundingMode.DOWN);
        need(amount.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
        int side = perpSide(r);
        fillPerpetual(u, m, side, amount, m.price);
        history(u, m.name, side, "0", plain(amount), plain(amount), "done", leverage(u, m.name));
        return null;
    }

    /** Opens, adds to, reduces or flips the user's position in m at price. */
    private void fillPerpetual(User u, Market m, int side, BigDecimal amount, BigDecimal price) {
        int wanted = side == 2 ? 2 : 1; // buying makes or grows a long, selling a short
        BigDecimal fee = amount.multiply(price).multiply(new BigDecimal("0.0005")).max(new BigDecimal("0.00000001"));
        StubState.Position p = null;
        for (StubState.Position x : s.positions) {
            if (x.userId.equals(u.id) && x.market.equals(m.name)) {
                p = x;
            }
        }
        // A refused order costs nothing: the balance must carry the fee and the margin of what the order opens.
        BigDecimal opening = p != null && p.side != wanted ? amount.subtract(p.amount).max(BigDecimal.ZERO) : amount;
        BigDecimal opened = opening.multiply(price).divide(new BigDecimal(leverage(u, m.name)), 8, RoundingMode.UP);
        need(s.bal(u, StubState.PERPETUAL, m.quote).available.compareTo(fee.add(opened)) >= 0, 107, "Insufficient balance");
        s.debit(u, StubState.PERPETUAL, m.quote, fee, "trade_fee");
        StubState.Record deal = record(perpDeals, u, "market", m.name, "side", side, "price", plain(price), "amount", plain(amount), "deal_stock", plain(amount.multiply(price)),
                "deal_fee", plain(fee), "fee_rate", "0.0005", "deal_profit", "0", "deal_type", 1, "role", 2, "create_time", System.currentTimeMillis() / 1000);
        if (p != null && p.side != wanted) {
            BigDecimal closing = amount.min(p.amount);
            BigDecimal pnl = price.subtract(p.openPrice).multiply(closing).multiply(BigDecimal.valueOf(p.side == 2 ? 1 : -1));
            BigDecimal freed = p.margin.multiply(closing).divide(p.amount, 8, RoundingMode.DOWN);
            p.amount = p.amount.subtract(closing);
            p.margin = p.margin.subtract(freed);
            p.realized = p.realized.add(pnl);
            p.fees = p.fees.add(fee);
            fee = BigDecimal.ZERO;
            p.updated = System.currentTimeMillis();
            StubState.Bal b = s.bal(u, StubState.PERPETUAL, m.quote);
            BigDecimal was = b.available;
            b.available = b.available.add(freed).add(pnl).max(BigDecimal.ZERO);
            if (pnl.signum() != 0) {
                s.logBalance(u, StubState.PERPETUAL, m.quote, "realized_pnl", b.available.subtract(was).subtract(freed));
            }
            positionDeal(deal, p, closing, freed.negate(), pnl);
            if (p.amount.signum() == 0) {
                p.closePrice = price;
                s.positions.remove(p);
                s.closedPositions.add(p);
            }
            amount = amount.subtract(closing);
            p = null;
            if (amount.signum() == 0) {
                return;
            }
        }
        String lev = leverage(u, m.name);
        BigDecimal margin = amount.multiply(price).divide(new BigDecimal(lev), 8, RoundingMode.UP);
        s.debit(u, StubState.PERPETUAL, m.quote, margin);
        if (p == null) {
            p = new StubState.Position();
            p.id = String.valueOf(s.nextId());
            p.userId = u.id;
            p.market = m.name;
            p.side = wanted;
            p.amount = BigDecimal.ZERO;
            p.openPrice = price;
            p.firstPrice = price;
            p.margin = BigDecimal.ZERO;
            p.leverage = lev;
            p.created = System.currentTimeMillis();
            s.positions.add(p);
        }
        BigDecimal total = p.amount.add(amount);
        p.openPrice = p.openPrice.multiply(p.amount).add(price.multiply(amount)).divide(total, m.pricePlaces + 2, RoundingMode.HALF_UP);
        p.amount = total;
        p.amountMax = p.amountMax.max(total);
        p.margin = p.margin.add(margin);
        p.fees = p.fees.add(fee);
        p.updated = System.currentTimeMillis();
        positionDeal(deal, p, amount, margin, BigDecimal.ZERO);
    }

    /** Tags a deal with the position it changed, as the position's detail pages list it (a flip's deal ends with the new position). */
    private void positionDeal(StubState.Record deal, StubState.Position p, BigDecimal change, BigDecimal margin, BigDecimal pnl) {
        deal.f.put("position_id", p.id);
        deal.f.put("position_change", plain(change));
        deal.f.put("position_margin", plain(margin));
        deal.f.put("position_margin_after", plain(p.margin));
        deal.f.put("position_profit", plain(pnl));
        deal.f.put("position_liq_price", p.amount.signum() == 0 ? "0" : plain(liquidationPrice(s, p)));
        deal.f.put("position_leverage", p.leverage);
    }

    /** A position's deals in the shape of its detail pages' rows (PerpetualPositionDetail), newest first. */
    private List<JsonElement> positionDeals(Req r) {
        return positionDeals(r, recs(perpDeals, r.user()));
    }

    /** A position's margin page: its deals and the margin added or taken off by hand, newest first. */
    private List<JsonElement> marginDetail(Req r, User u) {
        List<StubState.Record> all = new ArrayList<>(perpDeals.getOrDefault(u.id, List.of()));
        all.addAll(s.marginChanges.getOrDefault(u.id, List.of()));
        all.sort((a, b) -> Long.compare(b.id, a.id));
        return positionDeals(r, all);
    }

    private List<JsonElement> positionDeals(Req r, List<StubState.Record> deals) {
        List<JsonElement> rows = new ArrayList<>();
        for (StubState.Record d : deals) {
            if (r.need("position_id").equals(d.f.get("position_id"))) {
                rows.add(obj("deal_id", d.id, "create_time", d.time / 1000, "type", new BigDecimal((String) d.f.get("position_margin")).signum() < 0 ? "2" : "1",
                        "change", d.f.get("position_change"), "price", d.f.get("price"), "settle_price", d.f.get("price"),
                        "deal_margin", d.f.get("position_margin"), "margin_amount", d.f.get("position_margin_after"),
                        "profit_real", d.f.get("position_profit"), "liq_price", d.f.get("position_liq_price"), "leverage", d.f.get("position_leverage")));
            }
        }
        return rows;
    }

    private JsonObject perpetualLimitOrder(Req r) {
        return perpetualLimitOrder(r, r.user());
    }

    /**
     * A demo order on the user's demo account: a market order, or a limit order that reaches the
     * market price, fills at once at the market price; any other limit order rests.
     */
    private JsonObject demoOrder(Req r, boolean limit) {
        User d = s.demo(r.user());
        Market m = market(r.need("market"));
        need(m.quote.equals("USDT"), 2, "Not a perpetual market");
        int side = perpSide(r);
        BigDecimal price = limit ? dec(r.need("price"), "price") : m.price;
        if (limit && (side == 2 ? price.compareTo(m.price) < 0 : price.compareTo(m.price) > 0)) {
            return perpetualLimitOrder(r, d);
        }
        BigDecimal amount = dec(r.need("amount"), "amount").setScale(m.amountPlaces, RoundingMode.DOWN);
        need(amount.compareTo(m.minAmount) >= 0, 2, "Amount below minimum " + plain(m.minAmount));
        fillPerpetual(d, m, side, amount, m.price);
        history(d, m.name, side, limit ? plain(price) : "0", plain(amount), plain(amount), "done", leverage(d, m.name));
        return null;
    }

    private JsonObject perpetualLimitOrder(Req r, User u) {
        Market m = market(r.need("market"));
        BigDecimal amount = dec(r.need("amount"), "amount").setScale(m.amountPlaces, RoundingMode.DOWN);
        BigDecimal price = dec(r.need("price"), "price");
        need(amount.compareTo(m.minAmount) >= 0 && price.signum() > 0, 2, "Invalid price or amount");
        placeLimit(u, m, perpSide(r), price, amount, String.valueOf(s.nextId()), false);
        return null;
    }

    /**
     * A limit order of u: one whose price reaches the market fills at once; else it rests with id,
     * holding its margin, or none when it only closes (reduce).
     */
    private void placeLimit(User u, Market m, int side, BigDecimal price, BigDecimal amount, String id, boolean reduce) {
        if (side == 2 ? price.compareTo(m.price) >= 0 : price.compareTo(m.price) <= 0) {
            // A price that reaches the market fills at once, at the market's price.
            fillPerpetual(u, m, side, amount, m.price);
            history(u, m.name, side, plain(price), plain(amount), plain(amount), "done", leverage(u, m.name));
            return;
        }
        StubState.PerpOrder o = new StubState.PerpOrder();
        o.id = id;
        o.userId = u.id;
        o.market = m.name;
        o.side = side;
        o.price = plain(price);
        o.amount = plain(amount);
        o.leverage = leverage(u, m.name);
        o.margin = reduce ? BigDecimal.ZERO : amount.multiply(price).divide(new BigDecimal(o.leverage), 8, RoundingMode.UP);
        o.created = System.currentTimeMillis();
        s.move(u, StubState.PERPETUAL, m.quote, o.margin, true);
        s.perpOrders.add(o);
    }

    private JsonObject perpOrderJson(StubState.PerpOrder o) {
        return obj("order_id", o.id, "market", o.market, "side", o.side, "type", 1, "price", o.price, "amount", o.amount, "left", o.amount,
                "already_deal", "0", "average_price", "0", "deal_profit", "0", "effect_type", 1, "leverage", o.leverage,
                "value", plain(new BigDecimal(o.amount).multiply(new BigDecimal(o.price))), "create_time", o.created / 1000.0,
                "position_type", 2, "position_side", o.side == 2 ? 2 : 1, "option", 0,
                "stop_loss_price", orderTpSl(o.id, 1), "take_profit_price", orderTpSl(o.id, 0));
    }

    /** An order's take-profit (0) or stop-loss (1) price as its modify set it, "0" with none. */
    private String orderTpSl(String id, int i) {
        String[] tpSl = s.orderTpSl.get(id);
        return tpSl == null || tpSl[i].isEmpty() ? "0" : tpSl[i];
    }

    private void history(User u, String market, int side, String price, String amount, String deal, String status, String lev) {
        String id = String.valueOf(s.nextId());
        // The deals fillPerpetual has just made for this order are its deals (its detail page lists them).
        BigDecimal fee = BigDecimal.ZERO;
        for (StubState.Record d : perpDeals.getOrDefault(u.id, List.of())) {
            if (!d.f.containsKey("order_id")) {
                d.f.put("order_id", id);
                fee = fee.add(new BigDecimal((String) d.f.get("deal_fee")));
            }
        }
        record(perpHistory, u, "order_id", id, "market", market, "side", side, "type", price.equals("0") ? 2 : 1,
                "price", price, "amount", amount, "already_deal", deal, "average_price", plain(market(market).price), "status", status,
                "leverage", lev, "create_time", System.currentTimeMillis() / 1000, "deal_profit", "0", "effect_type", 1, "is_system", 0,
                "fee_asset", "USDT", "deal_fee", plain(fee), "deal_asset_fee", "0", "position_side", side == 2 ? 2 : 1,
                "value", plain(new BigDecimal(deal).multiply(market(market).price)), "type_detail", "");
    }

    /** The user's trial with the given reward id; another id is no reward of the user's. */
    private StubState.Trial trialById(Req r, String rewardId) {
        StubState.Trial t = s.trial(r.user());
        need(String.valueOf(t.rewardId).equals(rewardId), 2, "Reward not found");
        return t;
    }

    /** The trial as a reward of the reward centre, as its detail and its list show it. */
    private JsonObject trialReward(StubState.Trial t) {
        List<StubState.Position> open = trialPositions(t);
        StubState.Position p = open.isEmpty() ? null : open.get(0);
        StubState.Bal b = s.bal(t.account, StubState.PERPETUAL, "USDT");
        BigDecimal realized = trialRealized(t);
        return obj("value", plain(StubState.TRIAL_FUNDS), "value_type", "USDT", "created_at", t.created,
                "expired_at", p == null ? t.expires : p.created / 1000 + 86400, "reward_type", "PERPETUAL_TRIAL", "reward_id", t.rewardId,
                "status", t.status, "source", "REWARD_CENTER", "source_desc", "Perpetual trial", "reward_desc", "Perpetual trial bonus", "finished_at", t.finished,
                "time", System.currentTimeMillis() / 1000,
                "extra", obj("allowed_markets", StubState.TRIAL_MARKETS, "max_leverage", StubState.TRIAL_MAX_LEVERAGE,
                        "max_open_position_count", 1, "current_open_position_count", open.size(),
                        "current_balance", plain(b.available), "position_hours", 24, "max_profit_rate", "1",
                        "is_usable", t.status.equals("PENDING") || t.status.equals("USING"), "perpetual_market_type", "LINEAR",
                        "position_type", "ISOLATED", "price_type", "SIGN_PRICE",
                        "position", obj("has_position", p != null, "profit_real", p == null ? "0" : plain(p.realized), "profit_rate", "0",
                                "max_amount", p == null ? "0" : plain(p.amountMax), "leverage", p == null ? "" : p.leverage,
                                "market", p == null ? "" : p.market, "amount", p == null ? "0" : plain(p.amount),
                                "open_price", p == null ? "0" : plain(p.openPrice), "side", p == null ? "" : p.side == 2 ? "long" : "short"),
                        // Profits become withdrawable once the trial has ended with some.
                        "application", obj("enabled", t.status.equals("FINISHED") && realized.signum() > 0,
                                "amount", plain(realized.max(BigDecimal.ZERO)), "asset", "USDT", "withdrawable_days", 7,
                                "tasks", new JsonArray(), "status", "CREATED"),
                        "realized_pnl", plain(realized)));
    }

    private List<StubState.Position> trialPositions(StubState.Trial t) {
        List<StubState.Position> open = new ArrayList<>();
        for (StubState.Position p : s.positions) {
            if (p.userId.equals(t.account.id)) {
                open.add(p);
            }
        }
        return open;
    }

    /** What the trial's closed and open positions have realized so far (fees included). */
    private BigDecimal trialRealized(StubState.Trial t) {
        return s.bal(t.account, StubState.PERPETUAL, "USDT").available.add(trialPositions(t).stream()
                .map(p -> p.margin).reduce(BigDecimal.ZERO, BigDecimal::add)).subtract(StubState.TRIAL_FUNDS);
    }

    private StubState.Position position(User u, String id) {
        for (StubState.Position p : s.positions) {
            if (p.userId.equals(u.id) && (p.id.equals(id) || p.market.equals(id))) {
                return p;
            }
        }
        throw new StubState.StubError(2, "Position not found");
    }

    /** u's position of the id, open or closed. */
    private StubState.Position anyPosition(User u, String id) {
        List<StubState.Position> all = new ArrayList<>(s.positions);
        all.addAll(s.closedPositions);
        return all.stream().filter(p -> p.userId.equals(u.id) && p.id.equals(id)).findFirst()
                .orElseThrow(() -> new StubState.StubError(2, "Position not found"));
    }

    /** A close-all's progress on u's account (real or demo), as PerpetualPositionFlatAllDialogFragment polls it. */
    private JsonObject auctionPending(Req r, User u) {
        Market m = market(r.need("market"));
        for (StubState.Position p : s.positions) {
            if (p.userId.equals(u.id) && p.market.equals(m.name)) {
                return obj("start_amount", plain(p.amount), "closed_amount", "0", "order_price", plain(m.price));
            }
        }
        for (int i = s.closedPositions.size() - 1; i >= 0; i--) {
            StubState.Position p = s.closedPositions.get(i);
            if (p.userId.equals(u.id) && p.market.equals(m.name)) {
                String closed = recs(perpDeals, u).stream().filter(d -> p.id.equals(d.f.get("position_id")))
                        .map(d -> (String) d.f.get("position_change")).findFirst().orElse("0");
                return obj("start_amount", closed, "closed_amount", closed, "order_price", plain(p.closePrice));
            }
        }
        throw new StubState.StubError(2, "No position to close");
    }

    private JsonObject closePosition(Req r, String amountText) {
        return closePosition(r, r.user(), amountText);
    }

    private JsonObject closePosition(Req r, User u, String amountText) {
        StubState.Position p = position(u, r.str("position_id") != null ? r.str("position_id") : r.need("market"));
        Market m = market(p.market);
        BigDecimal amount = amountText == null ? p.amount : dec(amountText, "amount").min(p.amount);
        int side = p.side == 2 ? 1 : 2;
        fillPerpetual(u, m, side, amount, m.price);
        history(u, m.name, side, "0", plain(amount), plain(amount), "done", p.leverage);
        return null;
    }

    static BigDecimal unrealized(StubState s, StubState.Position p) {
        BigDecimal price = s.markets.get(p.market).price;
        return price.subtract(p.openPrice).multiply(p.amount).multiply(BigDecimal.valueOf(p.side == 2 ? 1 : -1));
    }

    /** The position's liquidation price: where margin + pnl falls to the maintenance margin (0.5 % of its value). */
    static BigDecimal liquidationPrice(StubState s, StubState.Position p) {
        BigDecimal maint = p.amount.multiply(p.openPrice).multiply(new BigDecimal("0.005"));
        BigDecimal move = p.amount.signum() == 0 ? BigDecimal.ZERO
                : p.margin.subtract(maint).divide(p.amount, s.markets.get(p.market).pricePlaces, RoundingMode.HALF_UP);
        return (p.side == 2 ? p.openPrice.subtract(move) : p.openPrice.add(move)).max(BigDecimal.ZERO);
    }

    static JsonObject positionJson(StubState s, StubState.Position p) {
        Market m = s.markets.get(p.market);
        BigDecimal value = p.amount.multiply(p.openPrice);
        BigDecimal maint = value.multiply(new BigDecimal("0.005"));
        BigDecimal liq = liquidationPrice(s, p);
        BigDecimal unreal = unrealized(s, p);
        JsonArray plans = new JsonArray();
        for (StubState.PositionPlan plan : p.plans) {
            plans.add(obj("id", plan.id, "time", plan.time / 1000.0, "type", plan.type, "price", plan.price, "amount", plan.amount,
                    "price_type", plan.priceType));
        }
        return obj("position_id", p.id, "market", p.market, "side", p.side, "position_side", p.side, "type", 2, "amount", plain(p.amount),
                "amount_max", plain(p.amountMax), "open_price", plain(p.openPrice), "open_val", plain(value), "open_val_max", plain(p.amountMax.multiply(p.openPrice)),
                "amount_max_margin", plain(p.amountMax.multiply(p.openPrice).divide(new BigDecimal(p.leverage), 8, RoundingMode.HALF_UP)),
                "open_margin", plain(p.margin.divide(value.max(BigDecimal.ONE), 8, RoundingMode.HALF_UP)), "margin_amount", plain(p.margin),
                "mainten_margin", "0.005", "mainten_margin_amount", plain(maint), "leverage", p.leverage, "liq_price", plain(liq),
                "bkr_price", plain(liq), "profit_unreal", plain(unreal), "profit_real", plain(p.realized), "profit_clearing", "0",
                "latest_price", plain(p.closePrice != null ? p.closePrice : m.price), "first_price", plain(p.firstPrice),
                "flat_time", p.closePrice != null ? p.updated / 1000.0 : 0, "settle_price", plain(p.openPrice), "settle_val", plain(value), "close_left", plain(p.amount),
                "total", 1, "sys", 0, "adl_sort", 1, "adl_sort_val", "0", "user_id", p.userId, "finish_type", 0,
                "risk_rate", plain(maint.divide(p.margin.add(unreal).max(new BigDecimal("0.00000001")), 4, RoundingMode.HALF_UP)),
                "create_time", p.created / 1000.0, "update_time", p.updated / 1000.0, "stop_loss_price", planPrice(p, 3),
                "take_profit_price", planPrice(p, 4), "stop_loss_take_profit", plans);
    }

    /** The price of the position's first take-profit (type 4) or stop-loss (3), "0" with none. */
    private static String planPrice(StubState.Position p, int type) {
        return p.plans.stream().filter(x -> x.type == type).map(x -> x.price).findFirst().orElse("0");
    }

    // ---- convert ----

    private BigDecimal convertRate(String from, String to) {
        BigDecimal f = s.usd(from), t = s.usd(to);
        need(f.signum() > 0 && t.signum() > 0 && !from.equals(to), 2, "Unsupported pair");
        // 0.1 % spread kept by the exchange.
        return f.multiply(new BigDecimal("0.999")).divide(t, 10, RoundingMode.DOWN);
    }

    private BigDecimal convertOut(String from, String to, BigDecimal amount) {
        return amount.multiply(convertRate(from, to)).setScale(s.assetPlaces.get(to).intValue(), RoundingMode.DOWN);
    }

    private JsonObject convert(Req r) {
        User u = r.user();
        String from = r.need("source_asset"), to = r.need("target_asset");
        BigDecimal amount = dec(r.need("source_asset_amount"), "amount");
        BigDecimal out = convertOut(from, to, amount);
        need(out.signum() > 0, 2, "Amount too small");
        s.debit(u, StubState.SPOT, from, amount, "exchange");
        s.add(u, StubState.SPOT, to, out, "exchange");
        StubState.Record c = record(s.converts, u, "source_asset", from, "source_asset_amount", plain(amount),
                "source_asset_exchanged_amount", plain(amount), "target_asset", to, "target_asset_exchanged_amount", plain(out), "status", "FINISHED");
        return obj("id", c.id);
    }

    // ---- P2P ----

    private JsonObject p2pConfig() {
        JsonArray assets = new JsonArray();
        for (StubState.Ad ad : s.ads) {
            if (!assets.contains(new com.google.gson.JsonPrimitive(ad.base))) {
                assets.add(ad.base);
            }
        }
        return obj("assets", assets, "all_fiats", arr("USD"), "default_fiat", "USD", "recommend_fiat", "USD", "merchant_fiats", arr("USD"),
                "normal_pay_channels", arr(payChannelConfig("bank_transfer", "Bank transfer", "#F5A623", "1",
                                formField("Bank name", "bank_name", true), formField("Account number", "account_no", true),
                                formField("Branch", "branch", false)),
                        payChannelConfig("e_wallet", "E-wallet", "#1E88E5", "2", formField("Wallet account", "wallet_account", true))),
                "payment_timeliness", arr(15, 30, 60), "order_confirm_timeout", "15", "user_max_active_order_limit", "5",
                "merchant_max_active_adv_limit", "10", "merchant_max_active_order_limit", "50", "daily_user_cancel_order_limit", "3");
    }

    /** A payment channel the P2P config offers, with the form of a receiving account in it. */
    private static JsonObject payChannelConfig(String id, String name, String color, String rank, JsonObject... form) {
        return obj("id", id, "name", name, "status", "VALID", "config_type", "NORMAL", "active_status", "ACTIVE", "color", color,
                "created_at", 0, "updated_at", 0, "is_need_name", true, "name_field", "", "rank", rank, "form", arr((Object[]) form));
    }

    private static JsonObject formField(String name, String key, boolean required) {
        return obj("field_name", name, "filed_type", "TEXT", "key", key, "required", required, "value", null, "file_url", null);
    }

    private StubState.Ad ad(String id) {
        for (StubState.Ad ad : s.ads) {
            if (ad.id.equals(id)) {
                return ad;
            }
        }
        throw new StubState.StubError(2, "Ad not found");
    }

    private JsonObject adJson(StubState.Ad ad) {
        User m = s.userById(ad.merchantId);
        int deals = 0;
        for (StubState.P2pOrder o : s.p2pOrders) {
            if (o.adId.equals(ad.id) && o.status.equals("FINISHED")) {
                deals++;
            }
        }
        return obj("id", ad.id, "adv_number", ad.id, "adv_type", ad.advType, "base", ad.base, "quote", ad.quote, "price", ad.price,
                "min_limit", ad.min, "max_limit", ad.max, "stocks_quantity", plain(ad.stock), "pay_channel_ids", adChannels(ad),
                "status", ad.status.toUpperCase(), "order_mode", ad.verifyItems.isEmpty() ? "NORMAL" : "VERIFY", "verify_items", adVerifyItems(ad),
                "updated_at", String.valueOf(ad.updated / 1000),
                "merchant", obj("id", ad.merchantId, "nickname", m.name, "account_name", m.name, "name_word", m.name.substring(0, 1),
                        "avatar", "", "deal_count", String.valueOf(deals), "completion_rate", "1", "acceptance_rate", "1",
                        "avg_payment_time", "300", "avg_release_time", "300"));
    }

    /** The merchant's receiving account that a sell ad names by its id, or null for a channel of the config. */
    private StubState.Record merchantAccount(StubState.Ad ad, String id) {
        for (StubState.Record account : s.payChannels.getOrDefault(ad.merchantId, List.of())) {
            if (String.valueOf(account.id).equals(id)) {
                return account;
            }
        }
        return null;
    }

    /** The config channels of the ad, as lists show them: a receiving account stands for its channel. */
    private List<String> adChannels(StubState.Ad ad) {
        List<String> out = new ArrayList<>();
        for (String id : ad.payChannels) {
            StubState.Record account = merchantAccount(ad, id);
            String channel = account == null ? id : (String) account.f.get("channel_id");
            if (!out.contains(channel)) {
                out.add(channel);
            }
        }
        return out;
    }

    private JsonObject p2pAds(Req r) {
        // adv_type is the user's side: a user who buys takes the merchants' sell ads.
        String userSide = r.need("adv_type").toLowerCase();
        String adType = userSide.equals("buy") ? "sell" : "buy";
        String amount = r.str("amount");
        List<JsonElement> rows = new ArrayList<>();
        for (StubState.Ad ad : s.ads) {
            if (ad.advType.equals(adType) && ad.status.equals("online") && same(r.str("base"), ad.base) && same(r.str("quote"), ad.quote)
                    && (amount == null || (new BigDecimal(amount).compareTo(new BigDecimal(ad.min)) >= 0
                    && new BigDecimal(amount).compareTo(new BigDecimal(ad.max)) <= 0))) {
                rows.add(withUserPreferences(adJson(ad), ad, r.userOrNull()));
            }
        }
        rows.sort((a, b) -> new BigDecimal(a.getAsJsonObject().get("price").getAsString())
                .compareTo(new BigDecimal(b.getAsJsonObject().get("price").getAsString())) * (adType.equals("sell") ? 1 : -1));
        JsonObject p = page(r, rows);
        p.add("items", p.get("data"));
        p.addProperty("total", String.valueOf(rows.size()));
        return p;
    }

    /** What the ad means to the asking user: traded with its merchant before, and allowed to take it (not one's own ad). */
    private JsonObject withUserPreferences(JsonObject o, StubState.Ad ad, User u) {
        boolean traded = false;
        for (StubState.P2pOrder p : s.p2pOrders) {
            if (u != null && p.merchantId.equals(ad.merchantId) && p.customerId.equals(u.id) && p.status.equals("FINISHED")) {
                traded = true;
            }
        }
        boolean own = u != null && ad.merchantId.equals(u.id);
        o.add("user_preferences", obj("is_traded", traded, "is_allowed", !own,
                "limiter_msgs", own ? arr("You cannot trade with your own ad") : new JsonArray()));
        return o;
    }

    private JsonObject merchantAds(User u) {
        JsonArray buy = new JsonArray(), sell = new JsonArray();
        for (StubState.Ad ad : s.ads) {
            if (ad.merchantId.equals(u.id)) {
                // The merchant's own list names the side as the editor compares it (BUY, SELL).
                JsonObject o = adJson(ad);
                o.addProperty("adv_type", ad.advType.toUpperCase());
                (ad.advType.equals("buy") ? buy : sell).add(o);
            }
        }
        return obj("buy", buy, "sell", sell);
    }

    private JsonObject adDetail(StubState.Ad ad) {
        JsonObject o = adJson(ad);
        o.addProperty("stocks_mode", "FIXED");
        o.addProperty("limit_unit", ad.quote);
        o.addProperty("payment_timeliness", 15);
        o.addProperty("transaction_notes", "");
        o.addProperty("say_hi_msg", "");
        // The taker filters as the editor sends them back.
        o.add("limitation_filter", s.adFilters.getOrDefault(ad.id, new JsonArray()));
        return o;
    }

    /**
     * An ad as the order form reads it: adv_type is the side the user takes (a merchant's sell ad
     * is a BUY for the user), and each of the ad's channels names the merchant's account in it.
     */
    private JsonObject adOrderDetail(StubState.Ad ad) {
        User m = s.userById(ad.merchantId);
        JsonObject o = adDetail(ad);
        o.addProperty("adv_type", ad.advType.equals("sell") ? "BUY" : "SELL");
        JsonArray accounts = new JsonArray();
        for (String channel : ad.payChannels) {
            StubState.Record account = merchantAccount(ad, channel);
            accounts.add(account == null ? obj("pay_channel_id", channel, "user_pay_channel_id", m.id + "-" + channel)
                    : obj("pay_channel_id", account.f.get("channel_id"), "user_pay_channel_id", channel));
        }
        o.add("user_pay_channel_info", accounts);
        o.add("extra", o.get("merchant"));
        return o;
    }

    private JsonElement createP2pOrder(Req r) {
        User u = r.user();
        StubState.Ad ad = ad(r.need("adv_id"));
        need(ad.status.equals("online"), 2, "Ad is offline");
        need(!ad.merchantId.equals(u.id), 2, "You cannot trade with your own ad");
        BigDecimal price = new BigDecimal(ad.price);
        BigDecimal base;
        if (r.str("base_amount") != null && !"QUOTE".equalsIgnoreCase(r.str("amount_type"))) {
            base = dec(r.str("base_amount"), "amount");
        } else {
            base = dec(r.need("quote_amount"), "amount").divide(price, 8, RoundingMode.DOWN);
        }
        BigDecimal quote = base.multiply(price).setScale(2, RoundingMode.HALF_UP);
        need(quote.compareTo(new BigDecimal(ad.min)) >= 0 && quote.compareTo(new BigDecimal(ad.max)) <= 0, 2,
                "Amount must be between " + ad.min + " and " + ad.max + " " + ad.quote);
        User merchant = s.userById(ad.merchantId);
        StubState.P2pOrder o = new StubState.P2pOrder();
        o.id = String.valueOf(s.nextId());
        o.adId = ad.id;
        o.merchantId = merchant.id;
        o.customerId = u.id;
        o.base = ad.base;
        o.quote = ad.quote;
        o.price = ad.price;
        o.baseAmount = base;
        o.quoteAmount = quote;
        o.payChannelId = r.str("user_pay_channel_id") == null ? "bank_transfer" : r.str("user_pay_channel_id");
        List<JsonObject> verified = ad.verifyItems.isEmpty() ? null
                : verifySubmissions(ad, r.body.has("verify_items") ? r.body.getAsJsonArray("verify_items") : new JsonArray(), u);
        if (ad.advType.equals("sell")) {
            need(ad.stock.compareTo(base) >= 0, 2, "Not enough stock in this ad");
            ad.stock = ad.stock.subtract(base);
            o.sellerId = merchant.id;
            o.buyerId = u.id;
            o.side = "BUY";
        } else {
            // The user sells: the coins are held from the user's spot account until release.
            s.move(u, StubState.SPOT, ad.base, base, true);
            o.sellerId = u.id;
            o.buyerId = merchant.id;
            o.side = "SELL";
        }
        // A merchant no app is logged in as is played by the stand-in, which takes the order at once.
        o.status = s.sessions.containsValue(merchant) ? "CREATED" : "CONFIRMED";
        o.created = o.updated = System.currentTimeMillis();
        s.p2pOrders.add(o);
        if (verified != null) {
            StubState.Record sent = new StubState.Record(s.nextId(), o.created);
            sent.f.put("items", verified);
            s.orderVerifications.put(o.id, sent);
        }
        return new com.google.gson.JsonPrimitive(o.id);
    }

    private StubState.P2pOrder p2pOrder(Req r) {
        User u = r.user();
        for (StubState.P2pOrder o : s.p2pOrders) {
            if (o.id.equals(r.need("order_id")) && (o.buyerId.equals(u.id) || o.sellerId.equals(u.id))) {
                return o;
            }
        }
        throw new StubState.StubError(2, "Order not found");
    }

    private static boolean active(StubState.P2pOrder o) {
        return o.status.equals("CREATED") || o.status.equals("CONFIRMED") || o.status.equals("PAID");
    }

    private void releaseP2p(StubState.P2pOrder o) {
        User seller = s.userById(o.sellerId), buyer = s.userById(o.buyerId);
        StubState.Bal b = s.bal(seller, StubState.SPOT, o.base);
        b.frozen = b.frozen.subtract(o.baseAmount).max(BigDecimal.ZERO);
        s.logBalance(seller, StubState.SPOT, o.base, "p2p", o.baseAmount.negate());
        s.add(buyer, StubState.SPOT, o.base, o.baseAmount, "p2p");
        o.status = "FINISHED";
        o.updated = System.currentTimeMillis();
    }

    /**
     * A seller no app is logged in as is played by the stand-in: it releases a paid order when the
     * buyer's app polls a second or more after paying (by then the app has shown the order as paid),
     * unless a complaint on the order is in progress.
     */
    private void standInSellerReleases(StubState.P2pOrder o) {
        StubState.Record complaint = s.complaints.get(o.id);
        if (o.status.equals("PAID") && System.currentTimeMillis() - o.updated >= 1000
                && !s.sessions.containsValue(s.userById(o.sellerId))
                && (complaint == null || "CANCELED".equals(complaint.f.get("status")))) {
            releaseP2p(o);
        }
    }

    private void returnStock(StubState.P2pOrder o) {
        StubState.Ad ad = ad(o.adId);
        if (ad.advType.equals("sell")) {
            ad.stock = ad.stock.add(o.baseAmount);
        } else {
            s.move(s.userById(o.sellerId), StubState.SPOT, o.base, o.baseAmount, false);
        }
    }

    /**
     * The account the buyer pays into: the seller's account in the channel the order names (the
     * seller's account ids are "<user id>-<channel id>", as the ad's order form lists them).
     */
    private JsonObject orderPayChannel(StubState.P2pOrder o) {
        User seller = s.userById(o.sellerId);
        for (StubState.Record account : s.payChannels.getOrDefault(seller.id, List.of())) {
            if (String.valueOf(account.id).equals(o.payChannelId)) {
                return payChannelJson(seller, account);
            }
        }
        String channelId = o.payChannelId.startsWith(seller.id + "-") ? o.payChannelId.substring(seller.id.length() + 1) : o.payChannelId;
        String name = channelId;
        for (JsonElement c : p2pConfig().getAsJsonArray("normal_pay_channels")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(channelId)) {
                name = c.getAsJsonObject().get("name").getAsString();
            }
        }
        return obj("id", o.payChannelId, "channel_id", channelId, "name", name, "active_status", "ACTIVE", "is_need_name", true,
                "user_name", seller.name, "form", new JsonArray(), "remark", "", "color", null, "alias", null);
    }

    private JsonObject p2pOrderJson(StubState.P2pOrder o) {
        User m = s.userById(o.merchantId);
        return obj("order_id", o.id, "adv_id", o.adId, "side", o.side, "status", o.status, "base", o.base, "quote", o.quote, "price", o.price,
                "base_amount", plain(o.baseAmount), "quote_amount", plain(o.quoteAmount), "buyer_id", o.buyerId, "sell_id", o.sellerId,
                "merchant_id", o.merchantId, "customer_id", o.customerId, "user_pay_channel_id", o.payChannelId,
                "user_pay_channel", orderPayChannel(o), "order_type", "NORMAL",
                "created_at", o.created / 1000, "payment_timeliness", o.created / 1000 + 900, "confirm_timeliness", o.created / 1000 + 900,
                "merchant_fee_rate", "0", "merchant_fee_amount", "0", "cancel_reason", o.cancelReason, "session_id", "p2p-" + o.id,
                "complaint", complaintSummary(o), "verify_items", s.orderVerifications.containsKey(o.id) ? s.orderVerifications.get(o.id).f.get("items") : null,
                "opponent_user_info", obj("user_id", m.id, "nickname", m.name, "account_name", m.name, "name_word", m.name.substring(0, 1),
                        "avatar", "", "kyc_name", m.name, "im_user_id", m.id));
    }

    // ---- P2P extras: receiving accounts, merchant standing, ad edits, relations, user pages ----

    static final BigDecimal P2P_MERCHANT_MARGIN = new BigDecimal("100");

    private void p2pExtras(QuareNiaStubServer v) {
        // The user's receiving accounts; each change needs the code of the security verification.
        v.route("GET", "/res/p2p/user/pay-channel", r -> {
            JsonArray a = new JsonArray();
            for (StubState.Record c : s.payChannels.getOrDefault(r.user().id, List.of())) {
                a.add(payChannelJson(r.user(), c));
            }
            return a;
        });
        v.route("POST", "/res/p2p/user/pay-channel", r -> {
            User u = r.user();
            secondFactor(r, u);
            String channel = r.need("channel_id");
            JsonArray form = payChannelForm(channel, r.body.getAsJsonArray("form"));
            StubState.Record c = record(s.payChannels, u, "channel_id", channel, "form", form, "remark", str(r, "remark"),
                    "alias", str(r, "alias"), "active_status", "ACTIVE");
            return obj("id", String.valueOf(c.id));
        });
        v.route("PUT", "/res/p2p/user/pay-channel", r -> {
            User u = r.user();
            StubState.Record c = payChannel(u, r.need("user_channel_id"));
            secondFactor(r, u);
            c.f.put("form", payChannelForm((String) c.f.get("channel_id"), r.body.getAsJsonArray("form")));
            c.f.put("remark", str(r, "remark"));
            c.f.put("alias", str(r, "alias"));
            return obj("id", String.valueOf(c.id));
        });
        v.route("DELETE", "/res/p2p/user/pay-channel", r -> {
            User u = r.user();
            StubState.Record c = payChannel(u, r.need("user_channel_id"));
            need(s.ads.stream().noneMatch(a -> a.merchantId.equals(u.id) && a.status.equals("online") && a.payChannels.contains(String.valueOf(c.id))),
                    2, "This account is used by an online ad; take the ad offline first");
            secondFactor(r, u);
            s.payChannels.get(u.id).remove(c);
            return obj("id", String.valueOf(c.id));
        });
        // A channel the user misses, asked for from the add form.
        v.route("POST", "/res/p2p/user/feedback-channel", r -> {
            record(s.payChannelFeedback, r.user(), "channel_name", r.need("channel_name"), "fiat_name", str(r, "fiat_name"));
            return null;
        });
        // The user's fiat for each asset on the P2P page.
        v.route("GET", "/res/p2p/config/user/asset", r -> {
            JsonObject fiats = new JsonObject();
            String prefix = r.user().id + " ";
            s.p2pAssetFiat.forEach((k, fiat) -> {
                if (k.startsWith(prefix)) {
                    fiats.addProperty(k.substring(prefix.length()), fiat);
                }
            });
            return obj("user_asset_fiats", fiats);
        });
        v.route("PATCH", "/res/p2p/config/user/asset", r -> {
            s.p2pAssetFiat.put(r.user().id + " " + r.need("asset"), r.need("fiat"));
            return null;
        });

        // ---- merchant standing: applied for once the checklist is met, active with its margin paid in USDT ----
        v.route("GET", "/res/p2p/user/merchant", r -> {
            User u = r.user();
            int pending = 0, done = 0, online = 0, offline = 0;
            for (StubState.P2pOrder o : s.p2pOrders) {
                if (o.merchantId.equals(u.id)) {
                    if (active(o)) {
                        pending++;
                    } else {
                        done++;
                    }
                }
            }
            for (StubState.Ad ad : s.ads) {
                if (ad.merchantId.equals(u.id)) {
                    if (ad.status.equals("online")) {
                        online++;
                    } else {
                        offline++;
                    }
                }
            }
            return obj("merchant_info", p2pUserJson(u), "order_info", obj("pending_count", pending, "historical_count", done),
                    "advertising_info", obj("online_count", online, "offline_count", offline));
        });
        v.route("POST", "/res/p2p/user/merchant", r -> {
            User u = r.user();
            StubState.Record m = s.merchants.get(u.id);
            need(m == null || "CANCELED".equals(m.f.get("status")), 2, "You are a merchant already");
            need(!u.mobile.isEmpty() || u.totpKey != null, 2, "Bind a mobile number or an authenticator first");
            need(s.bal(u, StubState.SPOT, "USDT").available.compareTo(P2P_MERCHANT_MARGIN) >= 0, 107,
                    "Your spot USDT must cover the margin of " + plain(P2P_MERCHANT_MARGIN) + " USDT");
            m = new StubState.Record(s.nextId(), System.currentTimeMillis());
            m.f.put("status", "ACTIVE");
            m.f.put("paid_margin", BigDecimal.ZERO);
            m.f.put("shop_status", "OPEN");
            m.f.put("contact", str(r, "contact"));
            m.f.put("self_introduction", str(r, "self_introduction"));
            s.merchants.put(u.id, m);
            return null;
        });
        v.route("POST", "/res/p2p/user/merchant/margin/payment", r -> {
            User u = r.user();
            StubState.Record m = s.merchants.get(u.id);
            need(m != null && "ACTIVE".equals(m.f.get("status")), 2, "You are not a merchant");
            BigDecimal paid = (BigDecimal) m.f.get("paid_margin"), amount = dec(r.need("amount"), "amount");
            need(amount.compareTo(P2P_MERCHANT_MARGIN.subtract(paid)) == 0, 2, "Pay the margin still due: " + plain(P2P_MERCHANT_MARGIN.subtract(paid)) + " USDT");
            s.debit(u, StubState.SPOT, "USDT", amount, "p2p");
            m.f.put("paid_margin", paid.add(amount));
            return null;
        });
        v.route("PUT", "/res/p2p/user/merchant/spot", r -> {
            StubState.Record m = s.merchants.get(r.user().id);
            need(m != null && "ACTIVE".equals(m.f.get("status")), 2, "You are not a merchant");
            String status = r.need("spot_status");
            need(status.equals("OPEN") || status.equals("CLOSED"), 2, "Unknown shop status");
            m.f.put("shop_status", status);
            return status;
        });
        // Cancelling: refused while the merchant has active orders or open complaints; the margin goes back to spot and the ads offline.
        v.route("GET", "/res/p2p/user/merchant/cancel", r -> cancelMerchantCheck(r.user()));
        v.route("POST", "/res/p2p/user/merchant/cancel", r -> {
            User u = r.user();
            StubState.Record m = s.merchants.get(u.id);
            need(m != null && "ACTIVE".equals(m.f.get("status")), 2, "You are not a merchant");
            need(cancelMerchantCheck(u).get("can_cancel").getAsBoolean(), 2, "Finish your orders and complaints first");
            BigDecimal paid = (BigDecimal) m.f.get("paid_margin");
            if (paid.signum() > 0) {
                s.add(u, StubState.SPOT, "USDT", paid, "p2p");
            }
            m.f.put("paid_margin", BigDecimal.ZERO);
            m.f.put("status", "CANCELED");
            for (StubState.Ad ad : s.ads) {
                if (ad.merchantId.equals(u.id)) {
                    ad.status = "offline";
                }
            }
            return null;
        });

        // ---- the merchant's ads: limits of a new ad, its check, and edits ----
        v.route("GET", "/res/p2p/config/advertising-limit", r -> {
            String asset = r.need("asset"), fiat = r.str("fiat") == null ? "USD" : r.str("fiat");
            BigDecimal rate = s.usd(asset);
            String unit = r.str("limit_unit") == null ? fiat : r.str("limit_unit");
            boolean inFiat = unit.equals(fiat);
            return obj("rate", plain(rate), "asset_precision", s.assetPlaces.get(asset).intValue(), "fiat_precision", 2,
                    "stock_limit", obj("min_limit", plain(BigDecimal.TEN.divide(rate, s.assetPlaces.get(asset).intValue(), RoundingMode.UP)),
                            "max_limit", plain(new BigDecimal("1000000").divide(rate, s.assetPlaces.get(asset).intValue(), RoundingMode.DOWN))),
                    "limit_settings", obj("limit_unit", unit, "min_limit", inFiat ? "10" : plain(BigDecimal.TEN.divide(rate, 8, RoundingMode.UP)),
                            "max_limit", inFiat ? "1000000" : plain(new BigDecimal("1000000").divide(rate, 8, RoundingMode.DOWN))));
        });
        v.route("POST", "/res/p2p/advertising/merchant/check", r -> {
            User u = r.user();
            StubState.Record m = s.merchants.get(u.id);
            need(m != null && "ACTIVE".equals(m.f.get("status")), 2, "You are not a merchant");
            String adId = r.str("adv_id");
            need(adId == null || ad(adId).merchantId.equals(u.id), 2, "Not your ad");
            return true;
        });
        v.route("PUT", "/res/p2p/advertising/{advertising_id}", r -> {
            User u = r.user();
            StubState.Ad ad = ad(r.need("advertising_id"));
            need(ad.merchantId.equals(u.id), 2, "Not your ad");
            BigDecimal price = dec(r.need("price"), "price"), min = dec(adLimit(r, "min_limit", "10"), "min_limit"), max = dec(adLimit(r, "max_limit", "1000000"), "max_limit");
            BigDecimal stock = dec(r.need("stocks_quantity"), "stocks_quantity");
            need(price.signum() > 0 && min.signum() > 0 && min.compareTo(max) <= 0, 2, "The lowest limit must not exceed the highest");
            List<String> channels = new ArrayList<>();
            if (r.body.has("pay_channel_ids")) {
                r.body.getAsJsonArray("pay_channel_ids").forEach(e -> channels.add(e.getAsString()));
            }
            need(!channels.isEmpty(), 2, "Choose a payment method");
            if (ad.advType.equals("sell")) {
                for (String c : channels) {
                    payChannel(u, c);
                }
                // A sell ad's stock stays held in spot: the change is held or let go.
                BigDecimal diff = stock.subtract(ad.stock);
                if (diff.signum() != 0) {
                    s.move(u, StubState.SPOT, ad.base, diff.abs(), diff.signum() > 0);
                }
            }
            ad.price = plain(price);
            ad.min = plain(min);
            ad.max = plain(max);
            ad.stock = stock;
            ad.payChannels = channels;
            adVerifySettings(ad, r);
            String status = r.str("status");
            if (status != null) {
                ad.status = status.toLowerCase();
            }
            ad.updated = System.currentTimeMillis();
            return ad.id;
        });

        // ---- other users' pages, and the users followed and blocked ----
        v.route("GET", "/res/p2p/user/{user_id}", r -> {
            r.user();
            return p2pUserJson(p2pUser(r.need("user_id")));
        });
        v.route("GET", "/res/p2p/user/{user_id}/advertising", r -> {
            User other = p2pUser(r.need("user_id"));
            List<JsonElement> rows = new ArrayList<>();
            for (StubState.Ad ad : s.ads) {
                if (ad.merchantId.equals(other.id) && ad.status.equals("online")) {
                    rows.add(withUserPreferences(adJson(ad), ad, r.userOrNull()));
                }
            }
            JsonObject p = page(r, rows);
            return obj("total", String.valueOf(rows.size()), "items", p.get("data"));
        });
        v.route("GET", "/res/p2p/relation/block/reason", r -> obj(
                "user", arr(obj("reason", "NO_PAYMENT", "value", "Did not pay"), obj("reason", "RUDE", "value", "Rude or abusive"),
                        obj("reason", "SCAM", "value", "Suspected fraud"), obj("reason", "OTHER", "value", "Other")),
                "merchant", arr(obj("reason", "NO_RELEASE", "value", "Did not release the coins"), obj("reason", "RUDE", "value", "Rude or abusive"),
                        obj("reason", "SCAM", "value", "Suspected fraud"), obj("reason", "OTHER", "value", "Other"))));
        v.route("GET", "/res/p2p/relation/{im_user_id}", r -> {
            User u = r.user();
            String other = p2pUser(r.need("im_user_id")).id;
            return obj("is_follow", relation(s.follows, u, other) != null, "is_block", relation(s.blocks, u, other) != null);
        });
        v.route("POST", "/res/p2p/relation/follow/{biz_user_id}", r -> {
            User u = r.user();
            User other = p2pUser(r.need("biz_user_id"));
            need(!other.id.equals(u.id), 2, "You cannot follow yourself");
            boolean follow = r.body.has("is_follow") && r.body.get("is_follow").getAsBoolean();
            removeRelation(s.follows, u, other.id);
            if (follow) {
                // Following a blocked user unblocks the user.
                removeRelation(s.blocks, u, other.id);
                record(s.follows, u, "user", other.id);
            }
            return null;
        });
        v.route("POST", "/res/p2p/relation/block/{biz_user_id}", r -> {
            User u = r.user();
            User other = p2pUser(r.need("biz_user_id"));
            need(!other.id.equals(u.id), 2, "You cannot block yourself");
            boolean block = r.body.has("is_block") && r.body.get("is_block").getAsBoolean();
            removeRelation(s.blocks, u, other.id);
            if (block) {
                String reason = r.need("reason");
                need(!reason.equals("OTHER") || r.str("user_defined_reason") != null, 2, "Describe the reason");
                // Blocking a followed user unfollows the user.
                removeRelation(s.follows, u, other.id);
                record(s.blocks, u, "user", other.id, "reason", reason, "user_defined", r.str("user_defined_reason"));
            }
            return null;
        });
        v.route("GET", "/res/p2p/relation/block", r -> relations(r, s.blocks));
        v.route("GET", "/res/p2p/relation/follow", r -> relations(r, s.follows));

        // ---- a merchant's verification items: what buyers of the merchant's verifying ads must hand in ----
        v.route("GET", "/res/p2p/advertising/merchant/verify-order-items", r -> {
            JsonArray items = new JsonArray();
            systemVerifyItems(r.user()).forEach(items::add);
            for (StubState.Record item : s.verifyItems.getOrDefault(r.user().id, List.of())) {
                items.add(verifyItemJson(r.user(), item));
            }
            return obj("items", items);
        });
        v.route("POST", "/res/p2p/advertising/merchant/verify-order-items", r -> {
            User u = r.user();
            StubState.Record m = s.merchants.get(u.id);
            need(m != null && "ACTIVE".equals(m.f.get("status")), 2, "You are not a merchant");
            String name = r.need("name").trim(), desc = str(r, "desc").trim();
            need(!name.isEmpty() && name.length() <= 50, 2, "The name takes 1 to 50 characters");
            need(s.verifyItems.getOrDefault(u.id, List.of()).stream().noneMatch(i -> i.f.get("name").equals(name)), 2, "An item of this name exists");
            return verifyItemJson(u, record(s.verifyItems, u, "name", name, "desc", desc, "updated", System.currentTimeMillis()));
        });
        v.route("PUT", "/res/p2p/advertising/merchant/verify-order-items/{item_id}", r -> {
            User u = r.user();
            StubState.Record item = verifyItem(u, r.need("item_id"));
            if (r.str("name") != null) {
                need(!r.str("name").trim().isEmpty() && r.str("name").trim().length() <= 50, 2, "The name takes 1 to 50 characters");
                item.f.put("name", r.str("name").trim());
            }
            if (r.body.has("desc")) {
                item.f.put("desc", str(r, "desc").trim());
            }
            item.f.put("updated", System.currentTimeMillis());
            return verifyItemJson(u, item);
        });
        v.route("DELETE", "/res/p2p/advertising/merchant/verify-order-items/{item_id}", r -> {
            User u = r.user();
            s.verifyItems.get(u.id).remove(verifyItem(u, r.need("item_id")));
            return null;
        });
        // The items an ad asks of the user who takes it for the amount.
        v.route("GET", "/res/p2p/order/verify/adv-items", r -> {
            r.user();
            StubState.Ad ad = ad(r.need("adv_id"));
            JsonArray items = new JsonArray();
            for (JsonObject item : adVerifyItems(ad)) {
                JsonObject o = item.deepCopy();
                o.addProperty("need_scan", "FACE_VERIFY".equals(o.get("key").getAsString()));
                items.add(o);
            }
            return obj("verify_items", items);
        });
        // Files handed in for an order's verification and complaint evidence, each under its key.
        v.route("POST", "/res/upload/file-with-watermark-thumbnail", r -> {
            User u = r.user();
            JsonObject file = null;
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("file_name")) {
                    file = e.getValue().getAsJsonObject();
                }
            }
            need(file != null, 2, "Missing file");
            byte[] bytes = file.get("content").getAsString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            need(bytes.length > 0, 2, "The file is empty");
            String key = "p2p/" + u.id + "/" + s.nextId() + "/" + file.get("file_name").getAsString();
            s.p2pFiles.put(key, bytes);
            String url = server.httpHost() + "/res/p2p/file?key=" + key;
            return obj("file_url", url, "file_key", key, "large_thumbnail_key", key, "large_thumbnail_url", url,
                    "medium_thumbnail_key", key, "medium_thumbnail_url", url, "small_thumbnail_key", key, "small_thumbnail_url", url);
        });
        v.route("GET", "/res/p2p/file", r -> {
            byte[] bytes = s.p2pFiles.get(r.need("key"));
            need(bytes != null, 2, "File not found");
            return bytes;
        });
        // Liveness: a check made for the order being placed, passed when the app reports the scan done.
        v.route("POST", "/res/p2p/order/verify/liveness", r -> {
            User u = r.user();
            StubState.Record check = new StubState.Record(s.nextId(), System.currentTimeMillis());
            check.f.put("user", u.id);
            check.f.put("base", str(r, "base"));
            check.f.put("base_amount", str(r, "base_amount"));
            check.f.put("status", "CREATED");
            check.f.put("access_token", s.newToken());
            s.livenessChecks.put(String.valueOf(check.id), check);
            return livenessJson(check);
        });
        v.route("GET", "/res/p2p/order/verify/liveness/{history_id}", r -> livenessJson(livenessCheck(r)));
        v.route("PATCH", "/res/p2p/order/verify/liveness/{history_id}", r -> {
            StubState.Record check = livenessCheck(r);
            need("CREATED".equals(check.f.get("status")), 2, "This check is finished");
            boolean expired = System.currentTimeMillis() - check.time > 15 * 60 * 1000L;
            check.f.put("status", expired ? "REJECTED" : "PASSED");
            check.f.put("reason", expired ? "The check expired; start again" : "");
            return livenessJson(check);
        });
        // The buyer hands in the items again after the merchant turned some down.
        v.route("PUT", "/res/p2p/order/{order_id}/verify/items", r -> {
            StubState.P2pOrder o = p2pOrder(r);
            need(o.customerId.equals(r.user().id) && active(o), 2, "This order takes no verification");
            StubState.Record sent = s.orderVerifications.get(o.id);
            need(sent != null, 2, "This order takes no verification");
            JsonArray items = r.body.getAsJsonArray("items");
            need(items != null && items.size() > 0, 2, "Hand in the items");
            sent.f.put("items", verifySubmissions(ad(o.adId), items, r.user()));
            return null;
        });

        // ---- complaints on an order: filed by either side once it is paid (and after it ends), supplemented, cancelled, filed again ----
        v.route("POST", "/res/p2p/order/{order_id}/complaint", r -> {
            User u = r.user();
            StubState.P2pOrder o = p2pOrder(r);
            StubState.Record c = s.complaints.get(o.id);
            need(o.status.equals("PAID") || o.status.equals("FINISHED") || o.status.equals("CANCELED"), 2, "A complaint can be filed once the order is paid");
            need(c == null || "CANCELED".equals(c.f.get("status")), 2, "This order has a complaint in progress");
            // Filed again after a cancel, the complaint goes on with its reason and records.
            String reason = c != null && r.str("reason") == null ? (String) c.f.get("reason") : r.need("reason");
            need(!str(r, "desc").trim().isEmpty(), 2, "Describe the problem");
            if (c == null) {
                c = new StubState.Record(s.nextId(), System.currentTimeMillis());
                c.f.put("records", new ArrayList<JsonObject>());
                s.complaints.put(o.id, c);
            }
            c.f.put("plaintiff", u.id);
            c.f.put("defendant", o.buyerId.equals(u.id) ? o.sellerId : o.buyerId);
            c.f.put("reason", reason);
            c.f.put("status", "CREATED");
            complaintRecord(c, u, "CHANGE_STATUS", "CREATED", null);
            complaintMaterials(c, u, r);
            return null;
        });
        v.route("PUT", "/res/p2p/order/{order_id}/complaint", r -> {
            User u = r.user();
            StubState.Record c = complaint(p2pOrder(r));
            need("CREATED".equals(c.f.get("status")) || "PENDING".equals(c.f.get("status")), 2, "The complaint is closed");
            need(!str(r, "desc").trim().isEmpty() || r.body.has("image_keys") && r.body.getAsJsonArray("image_keys").size() > 0
                    || r.body.has("video_keys") && r.body.getAsJsonArray("video_keys").size() > 0, 2, "Add a description or a file");
            complaintMaterials(c, u, r);
            return null;
        });
        v.route("PUT", "/res/p2p/order/{order_id}/complaint/cancel", r -> {
            User u = r.user();
            StubState.Record c = complaint(p2pOrder(r));
            need(u.id.equals(c.f.get("plaintiff")), 2, "Only the side that filed it can cancel the complaint");
            need("CREATED".equals(c.f.get("status")) || "PENDING".equals(c.f.get("status")), 2, "The complaint is closed");
            c.f.put("status", "CANCELED");
            complaintRecord(c, u, "CHANGE_STATUS", "CANCELED", null);
            return null;
        });
        v.route("GET", "/res/p2p/order/{order_id}/complaint", r -> {
            StubState.P2pOrder o = p2pOrder(r);
            StubState.Record c = complaint(o);
            return obj("complaint", obj("id", c.id, "created_at", c.time / 1000, "order_id", Long.parseLong(o.id),
                    "plaintiff_id", c.f.get("plaintiff"), "defendant_id", c.f.get("defendant"), "audit_id", null,
                    "complaint_reason", c.f.get("reason"), "complaint_status", c.f.get("status"), "order_display_id", o.id,
                    "records", c.f.get("records")));
        });
        // The P2P chat's system texts: the stand-in sends none.
        v.route("GET", "/res/p2p/config/im-message", r -> obj());
        // Opening P2P: the stand-in's users have it open; the answer names the user.
        v.route("POST", "/res/p2p/user", r -> obj("nickname", r.user().name, "id", r.user().id));

        // ---- quick buy's sales through the partner: a SELL quote taken, the coins held, then withdrawn to the partner after the security code ----
        v.route("POST", "/res/direct-fiat/{partner}/offramp/validation", r -> {
            User u = r.user();
            JsonElement data = r.body.get("business_data");
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("payment_account")) {
                JsonElement account = data.getAsJsonObject().get("payment_account");
                need(!account.isJsonNull() && !account.getAsString().trim().isEmpty(), 2, "Enter the account to be paid into");
            }
            record(s.widgetEvents, u, "partner", r.need("partner"), "type", "OFFRAMP_VALIDATION", "business_data", data);
            return null;
        });
        v.route("POST", "/res/direct-fiat/{partner}/sell-orders", r -> {
            User u = r.user();
            String quoteId = r.need("quote_id");
            StubState.Record q = null;
            for (StubState.Record c : recs(quickBuyQuotes, u)) {
                if (String.valueOf(c.id).equals(quoteId)) {
                    q = c;
                }
            }
            need(q != null && "SELL".equals(q.f.get("support_type")), 3, "Quote not found");
            need(!q.f.containsKey("used") && System.currentTimeMillis() - q.time <= QUICK_BUY_TTL * 1000L, 2, "The price has expired, please try again");
            String asset = (String) q.f.get("asset");
            // The coins sold are held in spot until they are withdrawn to the partner or the order is cancelled.
            s.move(u, StubState.SPOT, asset, new BigDecimal((String) q.f.get("asset_amount")), true);
            q.f.put("used", true);
            String requestId = java.util.UUID.randomUUID().toString();
            StubState.Record o = record(quickBuyOrders, u, "partner", q.f.get("partner"), "asset", asset,
                    "coin_amount", q.f.get("asset_amount"), "fiat_currency", q.f.get("fiat"), "fiat_total_amount", q.f.get("fiat_amount"),
                    "price", q.f.get("price"), "third_party", q.f.get("partner"), "status", "CREATED", "order_type", "SELL", "request_id", requestId,
                    "payment_url", "https://widget.valnetia.example/sell?requestId=" + requestId + "&oneTimeToken=" + java.util.UUID.randomUUID());
            return obj("id", String.valueOf(o.id), "payment_url", o.f.get("payment_url"));
        });
        v.route("POST", "/res/direct-fiat/{partner}/sell-orders/withdrawal", r -> {
            User u = r.user();
            StubState.Record o = quickBuyOrder(u, r.need("order_id"));
            need("SELL".equals(o.f.get("order_type")) && "CREATED".equals(o.f.get("status")), 2, "The order cannot be withdrawn");
            JsonElement sms = r.body.get("sms_captcha"), totp = r.body.get("totp_captcha");
            String smsCode = sms != null && sms.isJsonObject() && sms.getAsJsonObject().has("validate_code") ? sms.getAsJsonObject().get("validate_code").getAsString() : null;
            String totpCode = totp != null && totp.isJsonObject() && totp.getAsJsonObject().has("validate_code") ? totp.getAsJsonObject().get("validate_code").getAsString() : null;
            need(smsCode != null && u.smsCodes.values().remove(smsCode) || totpCode != null && u.totpKey != null && totpMatches(u.totpKey, totpCode),
                    2, "Incorrect verification code");
            String asset = (String) o.f.get("asset");
            BigDecimal amount = new BigDecimal((String) o.f.get("coin_amount"));
            StubState.Bal b = s.bal(u, StubState.SPOT, asset);
            b.frozen = b.frozen.subtract(amount).max(BigDecimal.ZERO);
            s.logBalance(u, StubState.SPOT, asset, "withdraw", amount.negate());
            // The withdrawal to the partner's address shows in the user's withdrawal records.
            StubState.Record w = record(s.withdrawals, u, "type", "ON_CHAIN", "asset", asset, "chain", "ERC20", "chain_name", "ERC20",
                    "address", "0x" + hmacSha1Hex(String.valueOf(o.f.get("request_id")), String.valueOf(o.f.get("partner"))), "memo", null,
                    "remark", "Quick sell " + o.id, "amount", plain(amount), "actual_amount", plain(amount), "fee", "0", "fee_asset", asset,
                    "fee_amount", "0", "status", "AUDIT_REQUIRED", "tx_id", "", "confirmations", 0, "irreversible_confirmations", 12,
                    "deflation_rate", "0", "explorer_address_url", "", "explorer_tx_url", "");
            o.f.put("status", "PENDING");
            o.f.put("biz_id", w.id);
            return obj("id", o.id, "biz_id", w.id);
        });
        v.route("GET", "/res/direct-fiat/orders/{order_id}", r -> {
            StubState.Record o = quickBuyOrder(r.user(), r.need("order_id"));
            boolean ended = "FINISHED".equals(o.f.get("status")) || "CANCELED".equals(o.f.get("status"));
            return obj("created_at", o.time / 1000, "finished_at", "FINISHED".equals(o.f.get("status")) ? o.f.get("ended_at") : null,
                    "canceled_at", "CANCELED".equals(o.f.get("status")) ? o.f.get("ended_at") : null,
                    "payment_url", o.f.get("payment_url"), "payment_id", o.f.get("request_id"), "payment_account", null, "payment_method", "Card",
                    "expired_at", ended ? null : o.time / 1000 + QUICK_BUY_ORDER_TIMEOUT, "asset", o.f.get("asset"), "coin_amount", o.f.get("coin_amount"),
                    "fiat_currency", o.f.get("fiat_currency"), "fiat_total_amount", o.f.get("fiat_total_amount"), "third_party", o.f.get("third_party"),
                    "status", o.f.get("status"), "order_type", o.f.get("order_type"), "price", o.f.get("price"), "biz_id", o.f.get("biz_id"),
                    "tx_id", o.f.get("tx_id"), "reason", o.f.get("reason"));
        });
        v.route("PATCH", "/res/direct-fiat/orders/{order_id}", r -> {
            User u = r.user();
            StubState.Record o = quickBuyOrder(u, r.need("order_id"));
            need("CREATED".equals(o.f.get("status")), 2, "The order cannot be cancelled");
            if ("SELL".equals(o.f.get("order_type"))) {
                s.move(u, StubState.SPOT, (String) o.f.get("asset"), new BigDecimal((String) o.f.get("coin_amount")), false);
            }
            boolean timeout = r.body.has("is_timeout") && !r.body.get("is_timeout").isJsonNull() && r.body.get("is_timeout").getAsBoolean();
            o.f.put("status", "CANCELED");
            o.f.put("reason", timeout ? "Payment timed out" : "Cancelled by the user");
            o.f.put("ended_at", System.currentTimeMillis() / 1000);
            return null;
        });
        // The widget's events of a sale, reported by the app; the latest of the order's type is read back.
        v.route("POST", "/res/direct-fiat/{partner}/widget-event", r -> {
            User u = r.user();
            quickBuyOrder(u, r.need("order_id"));
            JsonElement data = r.body.get("business_data");
            need(data != null && data.isJsonObject() && data.getAsJsonObject().has("event"), 2, "Missing event");
            record(s.widgetEvents, u, "partner", r.need("partner"), "order_id", r.need("order_id"), "type", r.need("type"),
                    "event", data.getAsJsonObject().get("event").getAsString());
            return null;
        });
        v.route("GET", "/res/direct-fiat/{partner}/widget-event", r -> {
            String event = null;
            for (StubState.Record e : s.widgetEvents.getOrDefault(r.user().id, List.of())) {
                if (r.need("order_id").equals(e.f.get("order_id")) && same(r.str("type"), e.f.get("type"))) {
                    event = (String) e.f.get("event");
                }
            }
            return obj("event", event);
        });
    }

    /** A verifying ad's items (order_mode VERIFY), each one of the merchant's; a normal ad asks none. */
    private void adVerifySettings(StubState.Ad ad, Req r) {
        List<String> ids = new ArrayList<>();
        if ("VERIFY".equals(r.str("order_mode")) && r.body.has("verify_items") && r.body.get("verify_items").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("verify_items")) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
            need(!ids.isEmpty(), 2, "Choose the items to verify");
            User m = s.userById(ad.merchantId);
            for (String id : ids) {
                need(id.startsWith("sys-") || s.verifyItems.getOrDefault(m.id, List.of()).stream().anyMatch(i -> String.valueOf(i.id).equals(id)),
                        2, "Unknown verification item");
            }
        }
        ad.verifyItems = ids;
        if (r.body.has("limitation_filter") && r.body.get("limitation_filter").isJsonArray()) {
            s.adFilters.put(ad.id, r.body.getAsJsonArray("limitation_filter"));
        }
    }

    /** The verification items every merchant offers (real name, face), before the merchant's own ones. */
    private List<JsonObject> systemVerifyItems(User merchant) {
        return List.of(
                obj("id", "sys-real-name", "merchant_id", merchant.id, "type", "SYSTEM", "key", "REAL_NAME_VERIFY", "name", "Real name",
                        "desc", "The name on your identity check", "status", "VALID", "can_edit", false, "params", null, "created_at", 0, "updated_at", 0),
                obj("id", "sys-face", "merchant_id", merchant.id, "type", "SYSTEM", "key", "FACE_VERIFY", "name", "Face check",
                        "desc", "A liveness scan of your face", "status", "VALID", "can_edit", false, "params", null, "created_at", 0, "updated_at", 0));
    }

    private JsonObject verifyItemJson(User merchant, StubState.Record item) {
        return obj("id", String.valueOf(item.id), "merchant_id", merchant.id, "type", "CUSTOM", "key", "CUSTOM_" + item.id,
                "name", item.f.get("name"), "desc", item.f.get("desc"), "status", "VALID", "can_edit", true,
                "params", obj("allowed_file_types", arr("jpg", "png", "pdf"), "upload_max", 3),
                "created_at", item.time / 1000, "updated_at", (long) item.f.get("updated") / 1000);
    }

    private StubState.Record verifyItem(User u, String id) {
        for (StubState.Record item : s.verifyItems.getOrDefault(u.id, List.of())) {
            if (String.valueOf(item.id).equals(id)) {
                return item;
            }
        }
        throw new StubState.StubError(2, "Verification item not found");
    }

    /** The items a verifying ad asks for: the ids its merchant chose among the merchant's items. */
    private List<JsonObject> adVerifyItems(StubState.Ad ad) {
        User m = s.userById(ad.merchantId);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(systemVerifyItems(m));
        for (StubState.Record item : s.verifyItems.getOrDefault(m.id, List.of())) {
            all.add(verifyItemJson(m, item));
        }
        for (JsonObject item : all) {
            if (ad.verifyItems.contains(item.get("id").getAsString())) {
                out.add(item);
            }
        }
        return out;
    }

    /** The items handed in for an order: each of the ad's items, with its files; the face check must be passed. */
    private List<JsonObject> verifySubmissions(StubState.Ad ad, JsonArray sent, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : adVerifyItems(ad)) {
            JsonObject given = null;
            for (JsonElement e : sent) {
                if (e.getAsJsonObject().get("id").getAsString().equals(item.get("id").getAsString())) {
                    given = e.getAsJsonObject();
                }
            }
            need(given != null, 2, "Hand in " + item.get("name").getAsString());
            if ("FACE_VERIFY".equals(item.get("key").getAsString())) {
                need(s.livenessChecks.values().stream().anyMatch(c -> u.id.equals(c.f.get("user")) && "PASSED".equals(c.f.get("status"))),
                        2, "Pass the face check first");
            } else if ("CUSTOM".equals(item.get("type").getAsString())) {
                need(given.has("files") && given.getAsJsonArray("files").size() > 0, 2, "Upload a file for " + item.get("name").getAsString());
            }
            JsonObject o = item.deepCopy();
            o.add("files", given.has("files") ? given.get("files") : new JsonArray());
            o.addProperty("review_status", "PENDING");
            out.add(o);
        }
        return out;
    }

    private StubState.Record livenessCheck(Req r) {
        StubState.Record check = s.livenessChecks.get(r.need("history_id"));
        need(check != null && r.user().id.equals(check.f.get("user")), 2, "Check not found");
        return check;
    }

    private static JsonObject livenessJson(StubState.Record check) {
        return obj("history_id", String.valueOf(check.id), "access_token", check.f.get("access_token"), "status", check.f.get("status"),
                "reason", check.f.getOrDefault("reason", ""));
    }

    private JsonObject complaintSummary(StubState.P2pOrder o) {
        StubState.Record c = s.complaints.get(o.id);
        return c == null ? null : obj("id", String.valueOf(c.id), "created_at", c.time / 1000, "updated_at", (long) c.f.get("updated") / 1000,
                "order_id", o.id, "plaintiff_id", c.f.get("plaintiff"), "defendant_id", c.f.get("defendant"),
                "complaint_reason", c.f.get("reason"), "complaint_status", c.f.get("status"), "remark", "");
    }

    private StubState.Record complaint(StubState.P2pOrder o) {
        StubState.Record c = s.complaints.get(o.id);
        need(c != null, 2, "This order has no complaint");
        return c;
    }

    @SuppressWarnings("unchecked")
    private void complaintRecord(StubState.Record c, User u, String op, Object detail, List<JsonObject> thumbnails) {
        long now = System.currentTimeMillis();
        ((List<JsonObject>) c.f.get("records")).add(obj("created_at", now / 1000, "complaint_id", c.id, "user_id", u.id,
                "user_type", u.id.equals(c.f.get("plaintiff")) ? "PLAINTIFF" : "DEFENDANT", "notice_type", "ALL", "op_type", op,
                "op_detail", detail, "op_detail_thumbnail", thumbnails, "to_user_id", null, "operation", null, "extra", null));
        c.f.put("updated", now);
    }

    /** A description and the files of a complaint or its supplement, each a record of the complaint. */
    private void complaintMaterials(StubState.Record c, User u, Req r) {
        complaintRecord(c, u, "DESCRIBE", str(r, "desc").trim(), null);
        for (String kind : new String[]{"image", "video"}) {
            List<String> urls = new ArrayList<>();
            List<JsonObject> thumbs = new ArrayList<>();
            if (r.body.has(kind + "_keys")) {
                for (JsonElement k : r.body.getAsJsonArray(kind + "_keys")) {
                    need(s.p2pFiles.containsKey(k.getAsString()), 2, "File not uploaded: " + k.getAsString());
                    String url = server.httpHost() + "/res/p2p/file?key=" + k.getAsString();
                    urls.add(url);
                    thumbs.add(obj("large_thumbnail_url", url, "medium_thumbnail_url", url, "small_thumbnail_url", url));
                }
            }
            if (!urls.isEmpty()) {
                complaintRecord(c, u, kind.equals("image") ? "UPLOAD_IMAGE" : "UPLOAD_VIDEO", urls, thumbs);
            }
        }
    }

    private StubState.Record quickBuyOrder(User u, String id) {
        for (StubState.Record o : quickBuyOrders.getOrDefault(u.id, List.of())) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        throw new StubState.StubError(2, "Order not found");
    }

    private static String str(Req r, String key) {
        return r.str(key) == null ? "" : r.str(key);
    }

    /** The code of the security verification in the request's headers: an SMS code sent to the user, or the authenticator's code. */
    private void secondFactor(Req r, User u) {
        String sms = r.headers.get("Sms-Captcha"), totp = r.headers.get("Totp-Captcha");
        boolean ok = sms != null && !sms.isEmpty() && u.smsCodes.values().remove(sms)
                || totp != null && !totp.isEmpty() && u.totpKey != null && totpMatches(u.totpKey, totp);
        need(ok, 2, "Incorrect verification code");
    }

    private StubState.Record payChannel(User u, String id) {
        for (StubState.Record c : s.payChannels.getOrDefault(u.id, List.of())) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw new StubState.StubError(2, "Payment method not found");
    }

    private JsonObject configChannel(String channelId) {
        for (JsonElement c : p2pConfig().getAsJsonArray("normal_pay_channels")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(channelId)) {
                return c.getAsJsonObject();
            }
        }
        throw new StubState.StubError(2, "Unknown payment channel " + channelId);
    }

    /** The channel's form with the values sent: every required text field must be filled. */
    private JsonArray payChannelForm(String channelId, JsonArray sent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : configChannel(channelId).getAsJsonArray("form")) {
            JsonObject field = e.getAsJsonObject().deepCopy();
            String value = null, file = null;
            for (JsonElement g : sent == null ? new JsonArray() : sent) {
                JsonObject item = g.getAsJsonObject();
                if (item.get("key").getAsString().equals(field.get("key").getAsString())) {
                    value = item.has("value") && !item.get("value").isJsonNull() ? item.get("value").getAsString().trim() : null;
                    file = item.has("file_url") && !item.get("file_url").isJsonNull() ? item.get("file_url").getAsString() : null;
                }
            }
            need(!field.get("required").getAsBoolean() || value != null && !value.isEmpty(), 2, field.get("field_name").getAsString() + " is required");
            field.addProperty("value", value);
            field.addProperty("file_url", file);
            out.add(field);
        }
        return out;
    }

    private JsonObject payChannelJson(User u, StubState.Record c) {
        JsonObject config = configChannel((String) c.f.get("channel_id"));
        return obj("id", String.valueOf(c.id), "channel_id", c.f.get("channel_id"), "name", config.get("name").getAsString(),
                "color", config.get("color").getAsString(), "form", c.f.get("form"), "is_need_name", config.get("is_need_name").getAsBoolean(), "user_name", u.name,
                "remark", c.f.get("remark"), "alias", c.f.get("alias"), "active_status", c.f.get("active_status"));
    }

    private JsonObject cancelMerchantCheck(User u) {
        boolean orders = s.p2pOrders.stream().anyMatch(o -> o.merchantId.equals(u.id) && active(o));
        boolean complaints = s.p2pOrders.stream().anyMatch(o -> (o.buyerId.equals(u.id) || o.sellerId.equals(u.id))
                && s.complaints.containsKey(o.id) && "PROCESSING".equals(s.complaints.get(o.id).f.get("status")));
        return obj("can_cancel", !orders && !complaints, "has_order", orders, "has_complaint", complaints, "has_risk", false);
    }

    /** A P2P user by the id the P2P pages name (the user's id). */
    private User p2pUser(String id) {
        User u = s.userById(id);
        need(u != null, 2, "User not found");
        return u;
    }

    private static StubState.Record relation(Map<String, List<StubState.Record>> m, User u, String otherId) {
        for (StubState.Record rec : m.getOrDefault(u.id, List.of())) {
            if (rec.f.get("user").equals(otherId)) {
                return rec;
            }
        }
        return null;
    }

    private static void removeRelation(Map<String, List<StubState.Record>> m, User u, String otherId) {
        m.getOrDefault(u.id, new ArrayList<>()).removeIf(rec -> rec.f.get("user").equals(otherId));
    }

    private JsonObject relations(Req r, Map<String, List<StubState.Record>> m) {
        List<JsonElement> rows = new ArrayList<>();
        for (StubState.Record rec : recs(m, r.user())) {
            User other = s.userById((String) rec.f.get("user"));
            JsonObject row = obj("avatar", "", "nickname", other.name, "account_name", other.name, "im_user_id", other.id,
                    "deal_count", finishedDeals(other), "created_at", rec.time / 1000);
            if (rec.f.containsKey("reason")) {
                row.add("block_reason", obj("reason", rec.f.get("reason"), "value", blockReasonText((String) rec.f.get("reason")),
                        "user_defined", rec.f.get("user_defined")));
            }
            rows.add(row);
        }
        JsonObject p = page(r, rows);
        return obj("total", rows.size(), "items", p.get("data"));
    }

    private static String blockReasonText(String reason) {
        switch (reason) {
            case "NO_PAYMENT": return "Did not pay";
            case "NO_RELEASE": return "Did not release the coins";
            case "RUDE": return "Rude or abusive";
            case "SCAM": return "Suspected fraud";
            default: return "Other";
        }
    }

    private int finishedDeals(User u) {
        int deals = 0;
        for (StubState.P2pOrder o : s.p2pOrders) {
            if ((o.buyerId.equals(u.id) || o.sellerId.equals(u.id)) && o.status.equals("FINISHED")) {
                deals++;
            }
        }
        return deals;
    }

    /** The user's P2P profile: finished orders as buyer or seller; a merchant by application (with its margin) or, as the stand-in's merchant, by ads. */
    /** An ad's limit in its fiat: as set (in the asset, at the ad's price), or without one set the default of GET /res/p2p/config/advertising-limit. */
    private String adLimit(Req r, String key, String dflt) {
        String v = r.str(key);
        if (v == null) {
            return dflt;
        }
        return r.need("base").equals(r.str("limit_unit")) ? plain(dec(v, key).multiply(dec(r.need("price"), "price"))) : v;
    }

    private JsonObject p2pUserJson(User u) {
        int deals = 0;
        BigDecimal volume = BigDecimal.ZERO;
        for (StubState.P2pOrder o : s.p2pOrders) {
            if ((o.buyerId.equals(u.id) || o.sellerId.equals(u.id)) && o.status.equals("FINISHED")) {
                deals++;
                volume = volume.add(o.quoteAmount);
            }
        }
        StubState.Record m = s.merchants.get(u.id);
        boolean applied = m != null && "ACTIVE".equals(m.f.get("status"));
        boolean merchant = applied || m == null && s.ads.stream().anyMatch(a -> a.merchantId.equals(u.id));
        BigDecimal paid = m == null ? BigDecimal.ZERO : (BigDecimal) m.f.get("paid_margin");
        // The margin a merchant must hold, which an applicant is shown; the stand-in's own merchant (by ads) holds none.
        BigDecimal required = m == null && merchant ? BigDecimal.ZERO : P2P_MERCHANT_MARGIN;
        boolean enough = paid.compareTo(required) >= 0;
        return obj("app_merchant_order_icon", false, "acceptance_rate", "1", "avg_payment_time", 0, "avg_release_time", 0,
                "completion_rate", "1", "deal_amount", plain(volume), "deal_count", String.valueOf(deals), "im_user_id", u.id,
                "is_merchant", merchant, "kyc_level", "1", "kyc_name", u.name, "location_code", "US", "location_name", "United States",
                "name_word", u.name.substring(0, 1).toUpperCase(), "nickname", u.name, "account_name", u.name, "avatar", "",
                "registration_date", s.startedAt / 1000, "shop_status", m != null ? m.f.get("shop_status") : merchant ? "OPEN" : "CLOSED",
                "status", m != null ? m.f.get("status") : merchant ? "ACTIVE" : "NORMAL",
                "updated_merchant_date", m == null ? null : m.time / 1000, "p2p_trade_fiat", "USD", "p2p_adv_fiat", "USD",
                "t_plus_n_days", P2P_T_PLUS_N_DAYS, "require_margin", plain(required), "paid_margin", plain(paid),
                "margin_enough", enough, "margin_status", applied ? (enough ? "NORMAL" : "INSUFFICIENT") : null,
                "grace_source", applied && !enough ? "INCR" : null, "grace_deadline", m == null ? 0 : m.time / 1000 + 7 * 86400,
                "total_customer_count", 0, "is_active", true,
                // Ordering by verification is the exchange's grant to a merchant in good standing (margin paid).
                "merchant_features", obj("VERIFY_ORDER", merchant && enough));
    }

    // ---- earn ----

    // ---- staking, pledge loans and auto-invest ----

    static final BigDecimal STAKING_MIN = new BigDecimal("0.01"), AUTO_INVEST_MAX = new BigDecimal("100000");
    static final String PLEDGE_INITIAL_LTV = "0.7", PLEDGE_WARNING_LTV = "0.8", PLEDGE_LIQUIDATION_LTV = "0.9";
    static final BigDecimal PLEDGE_MIN_LOAN = new BigDecimal("10"), PLEDGE_POOL = new BigDecimal("1000000");

    /** What all users have staked of the asset. */
    private BigDecimal allStaked(String asset) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, BigDecimal> held : s.staked.values()) {
            sum = sum.add(held.getOrDefault(asset, BigDecimal.ZERO));
        }
        return sum;
    }

    /** One account per asset the user has staked; rewards accrue at the yearly rate from each stake until its unstake. */
    private JsonObject stakingAccounts(User u) {
        JsonArray a = new JsonArray();
        BigDecimal all = BigDecimal.ZERO, usdHeld = BigDecimal.ZERO, usdRate = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : s.staked.getOrDefault(u.id, Map.of()).entrySet()) {
            BigDecimal rate = s.stakingRates.get(e.getKey()), income = BigDecimal.ZERO;
            for (StubState.Record rec : s.stakingRecords.getOrDefault(u.id, List.of())) {
                if (rec.f.get("asset").equals(e.getKey())) {
                    BigDecimal years = BigDecimal.valueOf((System.currentTimeMillis() - rec.time) / (365.0 * 86400000));
                    BigDecimal part = new BigDecimal((String) rec.f.get("amount")).multiply(rate).multiply(years);
                    income = rec.f.get("type").equals("STAKE") ? income.add(part) : income.subtract(part);
                }
            }
            income = income.setScale(8, RoundingMode.DOWN);
            all = all.add(income.multiply(s.usd(e.getKey())));
            usdHeld = usdHeld.add(e.getValue().multiply(s.usd(e.getKey())));
            usdRate = usdRate.add(e.getValue().multiply(s.usd(e.getKey())).multiply(rate));
            a.add(obj("asset", e.getKey(), "amount", "0", "staking_amount", plain(e.getValue()), "income_rate", plain(rate),
                    "min_staking_amount", plain(STAKING_MIN), "min_unstaking_amount", plain(STAKING_MIN), "total_income", plain(income),
                    "unstaking_amount", "0", "yesterday_income", "0", "unstaking_period", "1", "can_unstake_amount", plain(e.getValue()),
                    "validator_amount", plain(allStaked(e.getKey())), "system_sharing_ratio", "0.1"));
        }
        return obj("accounts", a, "yesterday_income", "0", "total_income", plain(all.setScale(8, RoundingMode.DOWN)),
                "income_rate", usdHeld.signum() == 0 ? "0" : plain(usdRate.divide(usdHeld, 4, RoundingMode.HALF_UP)));
    }

    /** The collateral in the pledge account, valued in USD at its share that counts. */
    private BigDecimal collateralValue(User u, String account) {
        BigDecimal value = BigDecimal.ZERO;
        for (Map.Entry<String, StubState.Bal> b : u.accounts.getOrDefault(account, Map.of()).entrySet()) {
            value = value.add(b.getValue().available.multiply(s.usd(b.getKey())).multiply(s.collateralRatios.getOrDefault(b.getKey(), BigDecimal.ZERO)));
        }
        return value;
    }

    /** The user's unpaid principal of the asset, over the loans still borrowing. */
    private BigDecimal pledgeDebt(User u, String asset) {
        BigDecimal debt = BigDecimal.ZERO;
        for (StubState.Record o : s.pledgeOrders.getOrDefault(u.id, List.of())) {
            if (o.f.get("loan_asset").equals(asset) && o.f.get("status").equals("BORROWING")) {
                debt = debt.add(new BigDecimal((String) o.f.get("debt_amount")));
            }
        }
        return debt;
    }

    /** A loan's interest owed: the daily rate on its debt, charged for each hour begun, less the interest repaid. */
    private static BigDecimal interest(StubState.Record o) {
        long hours = (System.currentTimeMillis() - o.time) / 3600000 + 1;
        return new BigDecimal((String) o.f.get("debt_amount")).multiply(new BigDecimal((String) o.f.get("day_rate")))
                .multiply(BigDecimal.valueOf(hours)).divide(BigDecimal.valueOf(24), 8, RoundingMode.DOWN)
                .subtract(new BigDecimal((String) o.f.getOrDefault("interest_paid", "0"))).max(BigDecimal.ZERO);
    }

    /** The user's pledge account of a loan asset, with the position while a loan of it is borrowing. */
    private JsonObject pledgeAccount(User u, String asset) {
        String account = s.pledgeAccountIds.get(asset);
        BigDecimal debt = pledgeDebt(u, asset), owed = BigDecimal.ZERO;
        long position = 0;
        for (StubState.Record o : s.pledgeOrders.getOrDefault(u.id, List.of())) {
            if (o.f.get("loan_asset").equals(asset) && o.f.get("status").equals("BORROWING")) {
                owed = owed.add(interest(o));
                position = (Long) o.f.get("position_id");
            }
        }
        BigDecimal value = collateralValue(u, account);
        JsonObject open = debt.signum() == 0 ? null : obj("position_id", position, "debt_amount", plain(debt), "interest_amount", plain(owed),
                "status", "BORROWING", "warning_ltv", PLEDGE_WARNING_LTV, "liquidation_ltv", PLEDGE_LIQUIDATION_LTV,
                "cur_ltv", value.signum() == 0 ? "0" : plain(debt.add(owed).multiply(s.usd(asset)).divide(value, 4, RoundingMode.UP)));
        return obj("asset", asset, "account_id", account, "day_rate", plain(s.pledgeDayRates.get(asset)), "initial_ltv", PLEDGE_INITIAL_LTV,
                "warning_ltv", PLEDGE_WARNING_LTV, "min_liquidation_ltv", PLEDGE_LIQUIDATION_LTV,
                "liquidation_rates", arr(obj("amount", "100000", "ltv", "0.91", "operator", "LE"), obj("amount", "100000", "ltv", PLEDGE_LIQUIDATION_LTV, "operator", "GT")),
                "position", open);
    }

    private JsonArray rateHistory(BigDecimal rate) {
        JsonArray a = new JsonArray();
        long day = 86400, today = System.currentTimeMillis() / 1000 / day * day;
        for (int i = 6; i >= 0; i--) {
            a.add(arr(String.valueOf(today - i * day), plain(rate.add(BigDecimal.valueOf((i % 3 - 1) / 1000.0)).max(BigDecimal.ZERO))));
        }
        return a;
    }

    private JsonArray investAccounts(User u) {
        JsonArray a = new JsonArray();
        // One account per flexible product, holding the user's invest balance of its asset (0 if none).
        for (Map.Entry<String, BigDecimal> e : s.earnRates.entrySet()) {
            StubState.Bal held = u.accounts.getOrDefault(StubState.INVEST, Map.of()).get(e.getKey());
            BigDecimal rate = e.getValue(), amount = held == null ? BigDecimal.ZERO : held.available;
            // Interest accrues continuously on the balance since the stand-in started, at the yearly rate.
            double years = (System.currentTimeMillis() - s.startedAt) / (365.0 * 86400000);
            BigDecimal income = amount.multiply(rate).multiply(BigDecimal.valueOf(years)).setScale(8, RoundingMode.DOWN);
            a.add(obj("coin_type", e.getKey(), "day_rate", plain(rate.divide(BigDecimal.valueOf(365), 8, RoundingMode.HALF_UP)),
                    "yesterday_rate", plain(rate), "7th_pa", plain(rate), "all_income", plain(income), "yday_income", "0",
                    "inc_all_income", "0", "inc_yday_income", "0", "inc_eq_status", "NONE", "amount", plain(amount)));
        }
        return a;
    }
}
