/*
 * Loads two perpetual market configurations, a live one and a demo one, answers market lookups
 * over them, and holds the decimal formulas for order cost, maximum open amount, PnL, margin
 * ratios and liquidation prices. Each config is read lazily: from KvStore first, else from a
 * bundled JSON asset, parsed with Gson and kept in a static field until the matching save method
 * replaces it. Lookups go through onlineMarkets, offlineMarkets or demoOnlineMarkets and then
 * filter by contract type 1 or 2, by money or by stock. The calculations take and return plain
 * decimal strings through DecimalUtils; market type 1 uses formulas linear in price, and type 2
 * uses amount times multiplier over price. Many methods near the end forward to these under other
 * names, and a few add small logic of their own.
 */
package com.quarenia.trade.utils;

import android.content.Context;

import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.quarenia.trade.model.perpetual.PerpetualFeeRate;
import com.quarenia.trade.model.perpetual.PerpetualMarketConfig;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem;
import com.quarenia.trade.play.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PerpetualMarketUtils {

    /**
     * Cache for the demo config. It stays null until loadDemoMarketConfig parses one or
     * saveDemoMarketConfig stores one, and nothing else resets it.
     */
    private static PerpetualMarketConfig demoMarketConfig;
    /**
     * Cache for the live config, filled the same way by loadMarketConfig and saveMarketConfig;
     * every live lookup and name getter reads through it.
     */
    private static PerpetualMarketConfig marketConfig;

    /**
     * Returns the cached demo config if there is one. Otherwise it reads the JSON stored under the
     * demo key, falls back to the bundled asset when that is empty, parses the text and caches the
     * result. A null parse result leaves the cache null, so the next call reads storage again.
     */
    private static PerpetualMarketConfig loadDemoMarketConfig() {
        if (demoMarketConfig != null) {
            return demoMarketConfig;
        }

        // The same key saveDemoMarketConfig writes to, so a saved config takes precedence over the
        // bundled asset on a later cold load.
        String key = "perpetual_demo_trading_market";

        String memCgf = KvStore.getString2(key, "");
        String cfg = memCgf;
        if (StringMaskUtils.isNullOrEmpty(cfg)) {
            // fall back to the bundled asset when nothing is cached
            cfg = AssetReader.readAssetText(AppContext.getContext(), "perpetual_demo_trading_market.json");
        }

        Type t = new TypeToken<PerpetualMarketConfig>() {
        }.getType();
        Gson gson = new Gson();
        // Once this field is set, later calls skip KvStore and Gson entirely. Only
        // saveDemoMarketConfig replaces the cached object after this point, so a value put under
        // the key by any other path is not read back.
        demoMarketConfig = gson.fromJson(cfg, t);
        return demoMarketConfig;
    }

    /**
     * Live counterpart of loadDemoMarketConfig, with its own key, asset and cache field; the same
     * rule applies that a null parse result is not cached.
     */
    private static PerpetualMarketConfig loadMarketConfig() {
        if (marketConfig != null) {
            return marketConfig;
        }

        // The key shared with saveMarketConfig.
        String key = "perpetual_market_v3";

        String memCgf = KvStore.getString2(key, "");
        String cfg = memCgf;
        if (StringMaskUtils.isNullOrEmpty(cfg)) {
            // fall back to the bundled asset when nothing is cached
            cfg = AssetReader.readAssetText(AppContext.getContext(), "perpetual_market.json");
        }

        Type t = new TypeToken<PerpetualMarketConfig>() {
        }.getType();
        Gson gson = new Gson();
        marketConfig = gson.fromJson(cfg, t);
        return marketConfig;
    }

    /**
     * The local named demoMarketConfig holds the live config from loadMarketConfig here. The
     * method returns null when no config could be loaded.
     */
    public static List<String> forwardContractTradingArea() {
        PerpetualMarketConfig demoMarketConfig = loadMarketConfig();
        if (demoMarketConfig == null) {
            return null;
        }
        return demoMarketConfig.getForwardContractTradingArea();
    }

    /**
     * Per-contract cost for calcInverseMaxOpenAmount: (value / price) * (1 / leverage + takerFee),
     * with both divisions at scale 16. Example: leverage 10, value 100, price 50000 and fee 0.0005
     * give 0.002 * 0.1005 = 0.000201.
     */
    private static String calcInitialMarginFee(String leverage, String value, String price, String takerFee) {
        String forwardValueOne = "1";
        String rate1 = DecimalUtils.add(
                DecimalUtils.divideScaled(forwardValueOne, leverage, 16).toPlainString(),
                takerFee).toPlainString();
        return DecimalUtils.multiply2(
                DecimalUtils.divideScaled(value, price, 16).toPlainString(), rate1).toPlainString();
    }

    /**
     * Collects names in list order and skips null entries. A null list gives null rather than an
     * empty list.
     */
    public static ArrayList<String> marketNames(List<PerpetualMarketInfo> markets) {
        if (markets == null) {
            return null;
        }

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < markets.size(); i++) {
            PerpetualMarketInfo market = markets.get(i);
            if (market != null) {
                list.add(market.getName());
            }
        }
        return list;
    }

    /**
     * Linear scan of the live online list that returns the first element whose name equals market,
     * as stored and without deepClone. market must be non-null because equals is called on it. A
     * missing config or no match gives null.
     */
    public static PerpetualMarketInfo onlineMarketByName(String market) {
        List<PerpetualMarketInfo> onlineMarkets = onlineMarkets();

        if (CollectionUtils.isNotEmpty(onlineMarkets)) {
            for (int i = 0; i < onlineMarkets.size(); i++) {
                PerpetualMarketInfo info = onlineMarkets.get(i);
                if (market.equals(info.getName())) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * The same scan over the live config's offline list; the local called onlineMarkets holds that
     * offline list.
     */
    public static PerpetualMarketInfo offlineMarketByName(String market) {
        List<PerpetualMarketInfo> onlineMarkets = offlineMarkets();

        if (CollectionUtils.isNotEmpty(onlineMarkets)) {
            for (int i = 0; i < onlineMarkets.size(); i++) {
                PerpetualMarketInfo info = onlineMarkets.get(i);
                if (market.equals(info.getName())) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * The same scan over the demo config's online list.
     */
    public static PerpetualMarketInfo demoMarketByName(String market) {
        List<PerpetualMarketInfo> onlineMarkets = demoOnlineMarkets();

        if (CollectionUtils.isNotEmpty(onlineMarkets)) {
            for (int i = 0; i < onlineMarkets.size(); i++) {
                PerpetualMarketInfo info = onlineMarkets.get(i);
                if (market.equals(info.getName())) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * The offline list of the live config, or null when no config loaded.
     */
    public static List<PerpetualMarketInfo> offlineMarkets() {
        PerpetualMarketConfig demoMarketConfig = loadMarketConfig();
        if (demoMarketConfig == null) {
            return null;
        }
        return demoMarketConfig.getOffline();
    }

    /**
     * The online list of the live config, or null when no config loaded; most lookups below start
     * here.
     */
    public static List<PerpetualMarketInfo> onlineMarkets() {
        PerpetualMarketConfig demoMarketConfig = loadMarketConfig();
        if (demoMarketConfig == null) {
            return null;
        }
        return demoMarketConfig.getOnline();
    }

    /**
     * Replaces the in-memory live config first, then writes it as Gson JSON under the key
     * loadMarketConfig reads. Both this run and a later cold load therefore see the new config. A
     * null config is ignored and leaves both the cache and storage as they were.
     */
    public static void saveMarketConfig(PerpetualMarketConfig config) {
        if (config == null) {
            return;
        }

        marketConfig = config;
        String key = "perpetual_market_v3";

        Gson gson = new Gson();
        String json = gson.toJson(config);
        KvStore.putString2(key, json);
    }

    /**
     * Demo counterpart of saveMarketConfig, writing the demo cache field and the demo key.
     */
    public static void saveDemoMarketConfig(PerpetualMarketConfig config) {
        if (config == null) {
            return;
        }

        demoMarketConfig = config;
        String key = "perpetual_demo_trading_market";

        Gson gson = new Gson();
        String json = gson.toJson(config);
        KvStore.putString2(key, json);
    }

    /**
     * Maps each online market to its name, in config order; returns null when the config is
     * missing.
     */
    public static List<String> onlineMarketNames() {
        List<PerpetualMarketInfo> onlineMarkets = onlineMarkets();
        if (onlineMarkets == null) {
            return null;
        }

        List<String> names = new ArrayList<>();
        for (int i = 0; i < onlineMarkets.size(); i++) {
            PerpetualMarketInfo info = onlineMarkets.get(i);
            names.add(info.getName());
        }
        return names;
    }

    /**
     * The same mapping over demoOnlineMarkets.
     */
    public static List<String> demoOnlineMarketNames() {
        List<PerpetualMarketInfo> onlineMarkets = demoOnlineMarkets();
        if (onlineMarkets == null) {
            return null;
        }

        List<String> names = new ArrayList<>();
        for (int i = 0; i < onlineMarkets.size(); i++) {
            PerpetualMarketInfo info = onlineMarkets.get(i);
            names.add(info.getName());
        }
        return names;
    }

    /**
     * The online list of the demo config, or null.
     */
    public static List<PerpetualMarketInfo> demoOnlineMarkets() {
        PerpetualMarketConfig demoMarketConfig = loadDemoMarketConfig();
        if (demoMarketConfig == null) {
            return null;
        }
        return demoMarketConfig.getOnline();
    }

    /**
     * Demo online markets of contract type 1, each passed through PerpetualMarketInfo.deepClone
     * before being added. Returns an empty list when none match and null when the demo config is
     * missing.
     */
    public static List<PerpetualMarketInfo> demoForwardMarkets() {
        List<PerpetualMarketInfo> markets = demoOnlineMarkets();
        if (markets == null) {
            return null;
        }

        List<PerpetualMarketInfo> list = new ArrayList<>();
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getType() == 1) {
                list.add(PerpetualMarketInfo.deepClone(markets.get(i)));
            }
        }

        return list;
    }

    /**
     * Like demoForwardMarkets, but getMoney() must also equal money. The market's own money value
     * is the receiver of equals, so every type-1 market has to carry one.
     */
    public static List<PerpetualMarketInfo> demoForwardMarketsByMoney(String money) {
        List<PerpetualMarketInfo> markets = demoOnlineMarkets();
        if (markets == null) {
            return null;
        }

        List<PerpetualMarketInfo> list = new ArrayList<>();
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getType() == 1 && markets.get(i).getMoney().equals(money)) {
                list.add(PerpetualMarketInfo.deepClone(markets.get(i)));
            }
        }

        return list;
    }

    /**
     * Demo online markets of contract type 2, passed through deepClone the same way.
     */
    public static List<PerpetualMarketInfo> demoInverseMarkets() {
        List<PerpetualMarketInfo> markets = demoOnlineMarkets();
        if (markets == null) {
            return null;
        }

        List<PerpetualMarketInfo> list = new ArrayList<>();
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getType() == 2) {
                list.add(PerpetualMarketInfo.deepClone(markets.get(i)));
            }
        }

        return list;
    }

    /**
     * Live online markets of contract type 1, passed through deepClone; firstForwardMarket and
     * onlineForwardMarketNames build on this.
     */
    public static List<PerpetualMarketInfo> onlineForwardMarkets() {
        List<PerpetualMarketInfo> markets = onlineMarkets();
        if (markets == null) {
            return null;
        }

        List<PerpetualMarketInfo> list = new ArrayList<>();
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getType() == 1) {
                list.add(PerpetualMarketInfo.deepClone(markets.get(i)));
            }
        }

        return list;
    }

    /**
     * Live online markets of contract type 2, passed through deepClone.
     */
    public static List<PerpetualMarketInfo> onlineInverseMarkets() {
        List<PerpetualMarketInfo> markets = onlineMarkets();
        if (markets == null) {
            return null;
        }

        List<PerpetualMarketInfo> list = new ArrayList<>();
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getType() == 2) {
                list.add(PerpetualMarketInfo.deepClone(markets.get(i)));
            }
        }

        return list;
    }

    /**
     * Live type-1 markets whose money equals the argument; each market's money is the receiver of
     * equals.
     */
    public static List<PerpetualMarketInfo> onlineForwardMarketsByMoney(String money) {
        List<PerpetualMarketInfo> markets = onlineMarkets();
        if (markets == null) {
            return null;
        }

        List<PerpetualMarketInfo> list = new ArrayList<>();
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getType() == 1 && markets.get(i).getMoney().equals(money)) {
                list.add(PerpetualMarketInfo.deepClone(markets.get(i)));
            }
        }

        return list;
    }

    /**
     * Live online markets whose stock equals the argument. A null or empty stock returns null
     * before the config is read.
     */
    public static List<PerpetualMarketInfo> onlineMarketsByStock(String stock) {
        if (StringMaskUtils.isNullOrEmpty(stock)) {
            return null;
        }

        List<PerpetualMarketInfo> markets = onlineMarkets();
        if (markets == null) {
            return null;
        }

        List<PerpetualMarketInfo> list = new ArrayList<>();
        for (int i = 0; i < markets.size(); i++) {
            if (stock.equals(markets.get(i).getStock())) {
                list.add(PerpetualMarketInfo.deepClone(markets.get(i)));
            }
        }

        return list;
    }

    /**
     * General filter over contract type and money; with contractType 1 it selects the same markets
     * as onlineForwardMarketsByMoney.
     */
    public static List<PerpetualMarketInfo> onlineMarketsByTypeAndMoney(int contractType, String money) {
        List<PerpetualMarketInfo> markets = onlineMarkets();
        if (markets == null) {
            return null;
        }

        List<PerpetualMarketInfo> list = new ArrayList<>();
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getType() == contractType && markets.get(i).getMoney().equals(money)) {
                list.add(PerpetualMarketInfo.deepClone(markets.get(i)));
            }
        }

        return list;
    }

    /**
     * Names of onlineForwardMarkets, in config order.
     */
    public static List<String> onlineForwardMarketNames() {
        List<PerpetualMarketInfo> onlineMarkets = onlineForwardMarkets();
        if (onlineMarkets == null) {
            return null;
        }

        List<String> names = new ArrayList<>();
        for (int i = 0; i < onlineMarkets.size(); i++) {
            PerpetualMarketInfo info = onlineMarkets.get(i);
            names.add(info.getName());
        }
        return names;
    }

    /**
     * Names of onlineInverseMarkets, in config order.
     */
    public static List<String> onlineInverseMarketNames() {
        List<PerpetualMarketInfo> onlineMarkets = onlineInverseMarkets();
        if (onlineMarkets == null) {
            return null;
        }

        List<String> names = new ArrayList<>();
        for (int i = 0; i < onlineMarkets.size(); i++) {
            PerpetualMarketInfo info = onlineMarkets.get(i);
            names.add(info.getName());
        }
        return names;
    }

    /**
     * Resolves each name through onlineMarketByName in input order. Unknown names are dropped, so
     * the result can be shorter than the input. A null input gives null.
     */
    public static List<PerpetualMarketInfo> marketsByNames(ArrayList<String> marketNames) {
        if (marketNames == null) {
            return null;
        }

        ArrayList<PerpetualMarketInfo> markets = new ArrayList<>();
        for (int i = 0; i < marketNames.size(); i++) {
            PerpetualMarketInfo info = onlineMarketByName(marketNames.get(i));
            if (info != null) {
                markets.add(info);
            }
        }
        return markets;
    }

    /**
     * When marketInfo is null the precision getters fall back to fixed values: 0 here, 8 for stock
     * and 4 for money.
     */
    public static int amountPrecision(PerpetualMarketInfo marketInfo) {
        return marketInfo == null ? 0 : marketInfo.getAmountPrec();
    }

    public static int stockPrecision(PerpetualMarketInfo marketInfo) {
        return marketInfo == null ? 8 : marketInfo.getStockPrec();
    }

    public static int moneyPrecision(PerpetualMarketInfo marketInfo) {
        return marketInfo == null ? 4 : marketInfo.getMoneyPrec();
    }

    /**
     * The maker rate the user pays. It is the market default unless all of these hold: a fee rate
     * object exists, the session has a token, the fee rate names this same market, and its maker
     * rate is non-empty. marketInfo must be non-null because its default is read first.
     */
    public static String resolveMakerFeeRate(Context c, PerpetualMarketInfo marketInfo, PerpetualFeeRate feeRate) {
        String defaultRate = marketInfo.getDefaultMakerFeeRate();
        if (feeRate == null) {
            return defaultRate;
        }

        if (!UserSession.hasToken(c)) {
            return defaultRate;
        }

        if (!marketInfo.getName().equals(feeRate.getMarket())) {
            return defaultRate;
        }

        String makerFeeRate = feeRate.getMakerFeeRate();
        if (StringMaskUtils.isNullOrEmpty(makerFeeRate)) {
            return defaultRate;
        }

        return makerFeeRate;
    }

    /**
     * Taker counterpart of resolveMakerFeeRate, with the same four fallbacks to the market
     * default; calcFee and resolveFeeRate forward here.
     */
    public static String resolveTakerFeeRate(Context c, PerpetualMarketInfo marketInfo, PerpetualFeeRate feeRate) {
        String defaultRate = marketInfo.getDefaultTakerFeeRate();
        if (feeRate == null) {
            return defaultRate;
        }

        if (!UserSession.hasToken(c)) {
            return defaultRate;
        }

        if (!marketInfo.getName().equals(feeRate.getMarket())) {
            return defaultRate;
        }

        String takerFeeRate = feeRate.getTakerFeeRate();
        if (StringMaskUtils.isNullOrEmpty(takerFeeRate)) {
            return defaultRate;
        }

        return takerFeeRate;
    }

    /**
     * Builds selector entries: first a localized "all" label with an empty value, then one entry
     * per perpetual asset with its name as both label and value. A null asset list still yields
     * the first entry alone.
     */
    public static List<SelectorItem> assetSelectorItems(Context c) {
        List<SelectorItem> list = new ArrayList<>();
        list.add(new SelectorItem(c.getString(R.string.all), ""));

        List<PerpetualAssetsConfig.AssetsBean> assetsBeans = PerpetualAssetsManager.getPerpetualAssets();
        if (assetsBeans != null) {
            for (int i = 0; i < assetsBeans.size(); i++) {
                list.add(new SelectorItem(assetsBeans.get(i).getName(), assetsBeans.get(i).getName()));
            }
        }

        return list;
    }

    /**
     * The first online type-1 market in config order, or null when there are none or no config
     * loaded.
     */
    public static PerpetualMarketInfo firstForwardMarket() {
        List<PerpetualMarketInfo> markets = onlineForwardMarkets();
        if (CollectionUtils.isNotEmpty(markets)) {
            return markets.get(0);
        }

        return null;
    }

    /**
     * Per-unit cost for calcForwardMaxOpenAmount: amount * (1 / leverage + fee), with 1 / leverage
     * at scale 16. Example: leverage 10, price 100 and fee 0.0005 give 100 * 0.1005 = 10.05.
     */
    private static String calcInitialMargin(String leverage, String amount, String fee) {
        String forwardValueOne = "1";
        String rate1 = DecimalUtils.add(DecimalUtils.divideScaled(forwardValueOne, leverage, 16).toPlainString(),
                fee).toPlainString();
        return DecimalUtils.multiply2(amount, rate1).toPlainString();
    }

    /**
     * The contract type of an online market, or 0 when the name is not found.
     */
    public static int marketTypeByName(String market) {
        PerpetualMarketInfo marketInfo = onlineMarketByName(market);
        return marketInfo == null ? 0 : marketInfo.getType();
    }

    /**
     * Smallest of the amount allowed by the order limit and the amount the balance can pay for (forward contract).
     */
    public static String calcForwardMaxOpenAmount(String maxAmount, String positionAmount, boolean isBuy,
                                                  boolean isLong, int orderType, Integer triggerType,
                                                  String balance, String price, String triggerPrice,
                                                  String longMarketPrice, String shortMarketPrice,
                                                  String leverage, String takerFeeRate, int precision) {
        String unitCost = "0";
        // A zero balance returns "0" before any price or leverage is read.
        if (DecimalUtils.signum(balance) == 0) {
            return "0";
        }

        // The cap from the order limit. It is maxAmount minus the position when isBuy and isLong
        // are equal, and maxAmount plus the position when they differ. Example: maxAmount 100 and
        // positionAmount 30 give 70 for a buy with isLong and 130 for a buy without it.
        String limitAmount = isBuy
                ? isLong ? DecimalUtils.subtract(maxAmount, positionAmount).toPlainString()
                : DecimalUtils.add(maxAmount, positionAmount).toPlainString()
                : isLong ? DecimalUtils.add(maxAmount, positionAmount).toPlainString()
                : DecimalUtils.subtract(maxAmount, positionAmount).toPlainString();

        // Chooses the price for the unit cost. Order types 0 and 5, and type 4 with trigger type
        // 1, use price. Type 1 uses longMarketPrice or shortMarketPrice according to isLong. Type
        // 4 with trigger type 2 uses triggerPrice. A null triggerType makes both type-4 flags
        // false, and any other combination keeps unitCost at its initial "0".
        boolean isType0 = orderType == 0;
        boolean isType4Trigger1 = orderType == 4 && triggerType != null && triggerType.intValue() == 1;
        boolean isType1 = orderType == 1;
        boolean isType4Trigger2 = orderType == 4 && triggerType != null && triggerType.intValue() == 2;
        boolean isType5 = orderType == 5;

        if (isLong) {
            if (!isType0 && !isType4Trigger1 && !isType5) {
                if (isType1) {
                    unitCost = calcInitialMargin(leverage, longMarketPrice, takerFeeRate);
                } else if (isType4Trigger2) {
                    unitCost = calcInitialMargin(leverage, triggerPrice, takerFeeRate);
                }
            } else {
                unitCost = calcInitialMargin(leverage, price, takerFeeRate);
            }
        } else if (!isType0 && !isType4Trigger1 && !isType5) {
            if (isType1) {
                unitCost = calcInitialMargin(leverage, shortMarketPrice, takerFeeRate);
            } else if (isType4Trigger2) {
                unitCost = calcInitialMargin(leverage, triggerPrice, takerFeeRate);
            }
        } else {
            unitCost = calcInitialMargin(leverage, price, takerFeeRate);
        }

        // Units the balance pays for, at scale 16. Example: balance 100 and unitCost 10.05 give
        // about 9.9502.
        String affordableAmount = DecimalUtils.divideScaled(balance, unitCost, 16).toPlainString();
        // When isBuy and isLong differ, the affordable amount also gains positionAmount, matching
        // the wider limit above; the smaller of the two is returned. Example: position 30,
        // affordable 9.9502 and limit 130 give about 39.9502.
        return DecimalUtils.minAsString(limitAmount, isBuy && !isLong || !isBuy && isLong
                ? DecimalUtils.addScaled(affordableAmount, positionAmount, 16).toPlainString() : affordableAmount);
    }

    /**
     * Smallest of the amount allowed by the order limit and the amount the balance can pay for (inverse contract).
     */
    public static String calcInverseMaxOpenAmount(String maxAmount, String positionAmount, boolean isBuy,
                                                  boolean isLong, int orderType, Integer triggerType,
                                                  String balance, String multiplier, String price,
                                                  String triggerPrice, String longMarketPrice,
                                                  String shortMarketPrice, String leverage, String takerFeeRate,
                                                  int precision) {
        String unitCost = "0";
        // Same flow as calcForwardMaxOpenAmount: zero balance gives "0", then the limit, then the
        // price choice, then the minimum. Only the unit cost differs, coming from
        // calcInitialMarginFee with the multiplier over the chosen price.
        if (DecimalUtils.signum(balance) == 0) {
            return "0";
        }

        // Same limit rule as the forward version: subtract the position when isBuy equals isLong,
        // add it otherwise.
        String limitAmount = isBuy
                ? isLong ? DecimalUtils.subtract(maxAmount, positionAmount).toPlainString()
                : DecimalUtils.add(maxAmount, positionAmount).toPlainString()
                : isLong ? DecimalUtils.add(maxAmount, positionAmount).toPlainString()
                : DecimalUtils.subtract(maxAmount, positionAmount).toPlainString();

        boolean isType0 = orderType == 0;
        boolean isType4Trigger1 = orderType == 4 && triggerType != null && triggerType.intValue() == 1;
        boolean isType1 = orderType == 1;
        boolean isType4Trigger2 = orderType == 4 && triggerType != null && triggerType.intValue() == 2;
        boolean isType5 = orderType == 5;

        // Same order-type and trigger-type price selection as the forward version.
        if (isLong) {
            if (!isType0 && !isType4Trigger1 && !isType5) {
                if (isType1) {
                    unitCost = calcInitialMarginFee(leverage, multiplier, longMarketPrice, takerFeeRate);
                } else if (isType4Trigger2) {
                    unitCost = calcInitialMarginFee(leverage, multiplier, triggerPrice, takerFeeRate);
                }
            } else {
                unitCost = calcInitialMarginFee(leverage, multiplier, price, takerFeeRate);
            }
        } else if (!isType0 && !isType4Trigger1 && !isType5) {
            if (isType1) {
                unitCost = calcInitialMarginFee(leverage, multiplier, shortMarketPrice, takerFeeRate);
            } else if (isType4Trigger2) {
                unitCost = calcInitialMarginFee(leverage, multiplier, triggerPrice, takerFeeRate);
            }
        } else {
            unitCost = calcInitialMarginFee(leverage, multiplier, price, takerFeeRate);
        }

        // Example: balance 0.01 and unitCost 0.000201 give about 49.75 contracts, before
        // positionAmount is added for a side that differs from isLong.
        String affordableAmount = DecimalUtils.divideScaled(balance, unitCost, 16).toPlainString();
        return DecimalUtils.minAsString(limitAmount, isBuy && !isLong || !isBuy && isLong
                ? DecimalUtils.addScaled(affordableAmount, positionAmount, 16).toPlainString() : affordableAmount);
    }

    /**
     * Linear PnL: amount times (open - close) for side 1 and amount times (close - open) for side
     * 2; any other side gives "0". Example: amount 2, open 100 and close 110 give -20 for side 1
     * and 20 for side 2.
     */
    public static String calcPnl(int side, String amount, String openPrice, String closePrice) {
        String cost = "0";
        if (side == 1) {
            cost = DecimalUtils.multiply2(amount, DecimalUtils.subtract(openPrice, closePrice).toPlainString()).toPlainString();
        } else if (side == 2) {
            cost = DecimalUtils.multiply2(amount, DecimalUtils.subtract(closePrice, openPrice).toPlainString()).toPlainString();
        }

        return cost;
    }

    /**
     * Reciprocal-price PnL: multiplier * amount times the difference of 1 / price, with the sign
     * chosen by side. Example: multiplier 100, amount 10, open 50000 and close 40000 give 1000 *
     * (0.000025 - 0.00002) = 0.005 for side 1 and -0.005 for side 2. A zero open or close price
     * returns "0" before any division.
     */
    public static String calcForwardPnl(int side, String amount, String multiplier, String openPrice, String closePrice) {
        String pnl = "0";
        if (DecimalUtils.signum(openPrice) != 0 && DecimalUtils.signum(closePrice) != 0) {
            String volume = DecimalUtils.multiply2(multiplier, amount).toPlainString();

            String value10 = "1";
            String openReciprocal = DecimalUtils.divide(value10, openPrice).toPlainString();
            String closeReciprocal = DecimalUtils.divide(value10, closePrice).toPlainString();
            if (side == 1) {
                pnl = DecimalUtils.multiply2(volume, DecimalUtils.subtract(closeReciprocal, openReciprocal).toPlainString()).toPlainString();
            } else if (side == 2) {
                pnl = DecimalUtils.multiply2(volume, DecimalUtils.subtract(openReciprocal, closeReciprocal).toPlainString()).toPlainString();
            }
        }

        return pnl;
    }

    /**
     * Position value: amount * price for forward contracts, amount * multiplier / price for inverse contracts.
     */
    public static String calcPositionValue(int type, String multiplier, String amount, String price) {
        if (type == 1) {
            return DecimalUtils.multiplyScaled(amount, price, 8).toPlainString();
        }
        if (type == 2) {
            return DecimalUtils.divideScaled(DecimalUtils.multiply2(amount, multiplier).toPlainString(), price, 8).toPlainString();
        }
        return "0";
    }

    /**
     * Position value from calcPositionValue times rate. Example: type 1, amount 2, price 100 and
     * rate 0.005 give 200 * 0.005 = 1.
     */
    public static String calcMaintenanceMargin(int type, String amount, String multiplier, String rate, String price) {
        return DecimalUtils.multiply2(calcPositionValue(type, multiplier, amount, price), rate).toPlainString();
    }

    public static String calcRoePercent(int type, int side, int marginType, String amount, String multiplier,
                                        String openPrice, String margin, String maintenanceMarginRate,
                                        String price, String availableBalance) {
        // The result is maintenance margin over equity as a percentage at 2 decimals. PnL comes
        // from calcPnl for type 1 and from the reciprocal calcForwardPnl for type 2; any other
        // type counts its PnL as 0.
        String pnl = type == 1 ? calcPnl(side, amount, openPrice, price)
                : type == 2 ? calcForwardPnl(side, amount, multiplier, openPrice, price) : "0";
        // Equity is margin plus PnL, at scale 30.
        String equity = DecimalUtils.addScaled(margin, pnl, 30).toPlainString();
        String maintenanceMargin = DecimalUtils.multiply2(calcPositionValue(type, multiplier, amount, price),
                maintenanceMarginRate).toPlainString();

        // Margin type 1 divides by the position's own equity; every other margin type first adds
        // availableBalance to it. Example: margin 25, PnL -5, value 200 and rate 0.005 give 1 /
        // 20, shown as 5.00, for type 1. With availableBalance 80 the other types give 1 / 100,
        // shown as 1.00.
        if (marginType == 1) {
            return DecimalUtils.multiplyScaled(DecimalUtils.divideScaled(maintenanceMargin, equity, 30).toPlainString(),
                    "100", 2).toPlainString();
        }
        String total = DecimalUtils.addScaled(availableBalance, equity, 30).toPlainString();
        return DecimalUtils.multiplyScaled(DecimalUtils.divideScaled(maintenanceMargin, total, 30).toPlainString(),
                "100", 2).toPlainString();
    }

    public static String calcReturnPercent(int type, int side, String amount, String multiplier, String openPrice,
                                           String positionValue, String price, String leverage, String realizedPnl) {
        // Initial margin is position value over leverage; PnL plus realized PnL is taken over it
        // as a percentage at 2 decimals. Example: value 200, leverage 10, PnL 5 and realized -1
        // give 4 / 20, shown as 20.00.
        String initialMargin = DecimalUtils.divideScaled(positionValue, leverage, 30).toPlainString();
        String pnl = type == 1 ? calcPnl(side, amount, openPrice, price)
                : type == 2 ? calcForwardPnl(side, amount, multiplier, openPrice, price) : "0";
        String profit = DecimalUtils.add(pnl, realizedPnl).toPlainString();
        return DecimalUtils.multiplyScaled(DecimalUtils.divideScaled(profit, initialMargin, 30).toPlainString(),
                "100", 2).toPlainString();
    }

    private static String calcBankruptcyPrice(int type, String amount, String quantity, String markPrice,
                                              String pnl, String extraAmount, String factor) {
        String pgp = "0";
        String calculatedValue = "0";

        // Type 2 computes markPrice - quantity * (1 - pnl) * factor + amount; every other type
        // computes quantity * (1 + pnl) * factor - markPrice + amount, with no fixed scale.
        if (type == 2) {
            calculatedValue = DecimalUtils.add(DecimalUtils.subtract(markPrice,
                    DecimalUtils.multiply2(DecimalUtils.multiply2(quantity, DecimalUtils.subtract("1", pnl).toPlainString()).toPlainString(),
                            factor).toPlainString()).toPlainString(), amount).toPlainString();
        } else {
            calculatedValue = DecimalUtils.add(DecimalUtils.subtract(
                    DecimalUtils.multiply2(DecimalUtils.multiply2(quantity, DecimalUtils.add("1", pnl).toPlainString()).toPlainString(),
                            factor).toPlainString(), markPrice).toPlainString(), amount).toPlainString();
        }

        // extraAmount plus amount is then subtracted, which cancels the amount added above. The
        // exception is a value exactly equal to that sum, which is returned unchanged. Example:
        // type 1, quantity 2, pnl 0.1, factor 50, markPrice 90, amount 5 and extra 1 give 110 - 90
        // + 5 = 25, then 25 - 6 = 19.
        String maxSize = DecimalUtils.add(extraAmount, amount).toPlainString();
        if (DecimalUtils.compareTo2(calculatedValue, maxSize) != 0) {
            pgp = DecimalUtils.subtract(calculatedValue, maxSize).toPlainString();
        } else {
            pgp = calculatedValue;
        }

        return DecimalUtils.toFullPlainString(pgp);
    }

    private static String calcBankruptcyPriceScaled(int type, String amount, String quantity, String markPrice,
                                                    String pnl, String extraAmount, String factor) {
        String pgp = "0";
        String calculatedValue = "0";

        // Type 2 computes factor * (1 + pnl) / quantity - markPrice + amount; other types compute
        // markPrice - factor * (1 - pnl) / quantity + amount. Each division uses scale 20.
        if (type == 2) {
            calculatedValue = DecimalUtils.subtract(DecimalUtils.divideScaled(DecimalUtils.multiply2(factor,
                    DecimalUtils.add("1", pnl).toPlainString()).toPlainString(), quantity, 20).toPlainString(), markPrice).toPlainString();

            calculatedValue = DecimalUtils.add(calculatedValue, amount).toPlainString();
        } else {
            calculatedValue = DecimalUtils.subtract(markPrice, DecimalUtils.divideScaled(DecimalUtils.multiply2(factor,
                    DecimalUtils.subtract("1", pnl).toPlainString()).toPlainString(), quantity, 20).toPlainString()).toPlainString();
            calculatedValue = DecimalUtils.add(calculatedValue, amount).toPlainString();
        }

        // Same final step as calcBankruptcyPrice. Example: type 2, factor 100, pnl 0.1, quantity
        // 2, markPrice 50, amount 5 and extra 1 give 55 - 50 + 5 = 10, then 10 - 6 = 4.
        String maxSize = DecimalUtils.add(extraAmount, amount).toPlainString();
        if (DecimalUtils.compareTo2(calculatedValue, maxSize) != 0) {
            pgp = DecimalUtils.subtract(calculatedValue, maxSize).toPlainString();
        } else {
            pgp = calculatedValue;
        }

        return DecimalUtils.toFullPlainString(pgp);
    }

    public static String calcAvailableAmount(int type, int side, String amount, String multiplier, String openPrice,
                                             String positionValue, String leverage, String balance, String price) {
        // only an unrealized loss reduces the available amount
        String unrealizedLoss = DecimalUtils.minAsString("0", type == 1 ? calcPnl(side, amount, openPrice, price)
                : type == 2 ? calcForwardPnl(side, amount, multiplier, openPrice, price) : "0");

        // The result is the balance plus any unrealized loss, minus position value over leverage,
        // at scale 8 and floored at "0". Example: balance 100, PnL -10, value 200 and leverage 10
        // give 100 - 10 - 20 = 70; with PnL +10 the loss is 0 and the result is 80.
        String positionMargin = DecimalUtils.multiply2(DecimalUtils.divide("1", leverage).toPlainString(),
                positionValue).toPlainString();

        String available = DecimalUtils.subtractScaled(DecimalUtils.add(balance, unrealizedLoss).toPlainString(),
                positionMargin, 8);

        return DecimalUtils.signum(available) >= 0 ? available : "0";
    }

    public static String calcBankruptcyPriceByType(int contractType, int type, String amount,
                                                   String quantity, String markPrice, String pnl, String extraAmount,
                                                   String factor) {
        // Contract type 1 selects the unscaled formula and 2 the scaled one, each passed type as
        // its own branch key; any other contract type gives "0".
        if (contractType == 1) {
            return calcBankruptcyPrice(type, amount, quantity, markPrice, pnl, extraAmount, factor);
        } else if (contractType == 2) {
            return calcBankruptcyPriceScaled(type, amount, quantity, markPrice, pnl, extraAmount, factor);
        }

        return "0";
    }

    public static String calcLiquidationPrice(Context c, PerpetualPosition position, PerpetualMarketInfo marketInfo,
                                              int marginType, String price, String quantity, String side,
                                              String availableBalance, String marginAmount, int mode) {
        // Estimates the liquidation price after an order of quantity at price on side "buy" or
        // "sell". The order is merged into the position, the margin is turned into a fraction of
        // notional, the maintenance rate for the resulting size is looked up, and a long or short
        // formula is applied. The result is a decimal string, a localized placeholder or an
        // infinity string, and a zero price gives the placeholder at once.
        if (DecimalUtils.signum(price) == 0) {
            return c.getString(R.string.double_dash_placeholder);
        }

        // position amount and average open price after the order
        String resultQuantity = quantity;
        String openPrice;
        if (position != null) {
            String positionAmount = position.getAmount();
            // Position side 2 with a buy, or side 1 with a sell, adds to the position: the amounts
            // sum and the open price is re-averaged.
            if (position.getSide() == 2 && "buy".equals(side) || position.getSide() == 1 && "sell".equals(side)) {
                resultQuantity = DecimalUtils.add(positionAmount, quantity).toPlainString();

                // Type 1 uses the amount-weighted mean. Example: settle price 100 on 2 plus a buy
                // of 1 at 130 gives (200 + 130) / 3 = 110.
                if (marketInfo.getType() == 1) {
                    String value6 = DecimalUtils.multiply2(position.getSettlePrice(), position.getAmount()).toPlainString();
                    String value7 = DecimalUtils.multiply2(price, quantity).toPlainString();
                    String value8 = DecimalUtils.add(position.getAmount(), quantity).toPlainString();

                    openPrice = DecimalUtils.divideScaled(DecimalUtils.add(value6, value7).toPlainString(), value8, 16).toPlainString();
                } else if (marketInfo.getType() == 2) {
                    // Type 2 uses a harmonic mean: total contract value over the sum of value
                    // divided by each price. Example: 1 at 100 plus 1 at 50 gives 2 / (0.01 +
                    // 0.02), about 66.67; the multiplier cancels.
                    String value6 = DecimalUtils.multiply2(DecimalUtils.add(position.getAmount(), quantity).toPlainString(),
                            marketInfo.getMultiplier()).toPlainString();

                    String value4 = DecimalUtils.multiply2(position.getAmount(), marketInfo.getMultiplier()).toPlainString();
                    value4 = DecimalUtils.divideScaled(value4, position.getSettlePrice(), 16).toPlainString();
                    String value5 = DecimalUtils.multiply2(quantity, marketInfo.getMultiplier()).toPlainString();
                    value5 = DecimalUtils.divideScaled(value5, price, 16).toPlainString();
                    value4 = DecimalUtils.add(value4, value5).toPlainString();

                    openPrice = DecimalUtils.divideScaled(value6, value4, 16).toPlainString();
                } else {
                    openPrice = "0";
                }
            } else {
                // An order against the position reduces it. If some amount remains, it keeps the
                // settle price; if exactly none remains, the placeholder is returned. If the order
                // exceeds the position, resultQuantity goes negative and the order price stays the
                // open price; its absolute value is used below.
                openPrice = price;
                if (position.getSide() == 2 && "sell".equals(side) || position.getSide() == 1 && "buy".equals(side)) {
                    resultQuantity = DecimalUtils.subtract(positionAmount, quantity).toPlainString();
                    if (DecimalUtils.signum(resultQuantity) >= 0) {
                        if (DecimalUtils.signum(resultQuantity) == 0) {
                            return c.getString(R.string.double_dash_placeholder);
                        }
                        openPrice = position.getSettlePrice();
                    }
                } else {
                    // Any other pairing resets both the open price and the amount to 0, such as a
                    // position side other than 1 or 2, or a side string other than "buy" or
                    // "sell".
                    openPrice = "0";
                    resultQuantity = "0";
                }
            }
        } else {
            // Without a position, the order alone forms the result.
            openPrice = price;
        }

        String extraAmount;
        // extraAmount is margin as a fraction of notional; notional is openPrice * |amount| for
        // type 1 and |amount| * multiplier / openPrice for type 2. Margin type 1 uses marginAmount
        // plus the position's margin, or marginAmount alone when the position flips. Margin type 2
        // uses availableBalance plus the position's margin. Example: type 1, margin 10, open price
        // 100 and amount 1 give 0.1.
        if (marketInfo.getType() == 1) {
            if (marginType == 1) {
                String val = position != null && DecimalUtils.signum(resultQuantity) >= 0
                        ? DecimalUtils.add(marginAmount, position.getMarginAmount()).toPlainString() : marginAmount;
                extraAmount = DecimalUtils.divideScaled(val, DecimalUtils.multiply2(openPrice,
                        DecimalUtils.absPlainString(resultQuantity)).toPlainString(), 16).toPlainString();
            } else if (marginType == 2) {
                String val = position != null
                        ? DecimalUtils.add(availableBalance, position.getMarginAmount()).toPlainString() : availableBalance;
                extraAmount = DecimalUtils.divideScaled(val, DecimalUtils.multiply2(openPrice,
                        DecimalUtils.absPlainString(resultQuantity)).toPlainString(), 16).toPlainString();
            } else {
                extraAmount = "0";
            }
        } else if (marketInfo.getType() == 2) {
            if (marginType == 1) {
                String val = position != null && DecimalUtils.signum(resultQuantity) >= 0
                        ? DecimalUtils.add(marginAmount, position.getMarginAmount()).toPlainString() : marginAmount;
                extraAmount = DecimalUtils.divideScaled(val,
                        DecimalUtils.divideScaled(DecimalUtils.multiply2(DecimalUtils.absPlainString(resultQuantity),
                                marketInfo.getMultiplier()).toPlainString(), openPrice, 16).toPlainString(), 16).toPlainString();
            } else if (marginType == 2) {
                String val = position != null
                        ? DecimalUtils.add(availableBalance, position.getMarginAmount()).toPlainString() : availableBalance;
                extraAmount = DecimalUtils.divideScaled(val,
                        DecimalUtils.divideScaled(DecimalUtils.multiply2(DecimalUtils.absPlainString(resultQuantity),
                                marketInfo.getMultiplier()).toPlainString(), openPrice, 16).toPlainString(), 16).toPlainString();
            } else {
                extraAmount = "0";
            }
        } else {
            extraAmount = "0";
        }

        PerpetualPositionLevelItem positionLevelItem;
        // Mode 3 reads the demo position levels and any other mode the live ones, both keyed by
        // the absolute resulting amount. When no level is found, the maintenance rate is "0".
        if (mode == 3) {
            positionLevelItem = PositionLevelUtils.getDemoPositionLevelByPrice(marketInfo.getName(),
                    DecimalUtils.absPlainString(resultQuantity));
        } else {
            positionLevelItem = PositionLevelUtils.getPositionLevelByPrice(marketInfo.getName(),
                    DecimalUtils.absPlainString(resultQuantity));
        }

        String positionPrice;
        if (positionLevelItem == null) {
            positionPrice = "0";
        } else {
            positionPrice = positionLevelItem.getMarginRate();
        }

        // 1: resulting position is short, 2: resulting position is long
        int signFitness;
        // signFitness equals the position side while the order adds to it or leaves some amount;
        // it takes the other side once a reducing order crosses zero. Without a position, a buy
        // gives 2 and anything else gives 1. A position side other than 1 or 2 gives 0, which
        // takes the non-1 branches below.
        if (position != null) {
            if (position.getSide() == 2 && "buy".equals(side)) {
                signFitness = 2;
            } else if (position.getSide() == 1 && "sell".equals(side)) {
                signFitness = 1;
            } else if (position.getSide() == 2 && "sell".equals(side)) {
                if (DecimalUtils.signum(resultQuantity) < 0) {
                    signFitness = 1;
                } else {
                    signFitness = 2;
                }
            } else if (position.getSide() == 1 && "buy".equals(side)) {
                if (DecimalUtils.signum(resultQuantity) >= 0) {
                    signFitness = 1;
                } else {
                    signFitness = 2;
                }
            } else {
                signFitness = 0;
            }
        } else if ("buy".equals(side)) {
            signFitness = 2;
        } else {
            signFitness = 1;
        }

        String value3 = "1";
        // Type 1 with signFitness 1 gives openPrice * (1 + extra) / (1 + rate); otherwise it gives
        // openPrice * (1 - extra) / (1 - rate), floored at "0". Example: open 100, extra 0.1 and
        // rate 0.005 give about 109.45 and 90.45.
        if (marketInfo.getType() == 1) {
            if (signFitness == 1) {
                String ratio = DecimalUtils.add(value3, extraAmount).toPlainString();
                String rate = DecimalUtils.add(value3, positionPrice).toPlainString();
                return DecimalUtils.divideScaled(DecimalUtils.multiply2(openPrice, ratio).toPlainString(), rate, 16).toPlainString();
            }

            String ratio = DecimalUtils.subtract(value3, extraAmount).toPlainString();
            String rate = DecimalUtils.subtract(value3, positionPrice).toPlainString();
            String result = DecimalUtils.divideScaled(DecimalUtils.multiply2(openPrice, ratio).toPlainString(), rate, 16).toPlainString();
            if (DecimalUtils.signum(result) < 0) {
                return "0";
            }
            return result;
        } else if (marketInfo.getType() == 2) {
            // Type 2 swaps which factor divides. A signFitness other than 1 gives openPrice * (1 +
            // rate) / (1 + extra). signFitness 1 gives openPrice * (1 - rate) / (1 - extra), but
            // when extra is 1 or more the infinity string is returned instead of dividing.
            if (signFitness != 1) {
                String rate = DecimalUtils.add(value3, positionPrice).toPlainString();
                String ratio = DecimalUtils.add(value3, extraAmount).toPlainString();
                return DecimalUtils.divideScaled(DecimalUtils.multiply2(openPrice, rate).toPlainString(), ratio, 16).toPlainString();
            }

            String ratio = DecimalUtils.subtract(value3, extraAmount).toPlainString();
            if (DecimalUtils.signum(ratio) > 0) {
                return DecimalUtils.divideScaled(DecimalUtils.multiply2(openPrice,
                        DecimalUtils.subtract(value3, positionPrice).toPlainString()).toPlainString(), ratio, 16).toPlainString();
            }
            return c.getString(R.string.positive_infinity);
        }

        // A market type other than 1 or 2 gives "0".
        return "0";
    }

    public static String calcSpreadAmount(int side, String openPrice, String closePrice, String multiplier,
                                          String amount, int scale) {
        // Takes the difference of amount * multiplier / price at open and at close: open minus
        // close for side 2, close minus open for any other side, then truncateTrimmed at scale.
        // Example: amount 10, multiplier 100, open 50000 and close 40000 give 0.02 - 0.025 =
        // -0.005 for side 2 and 0.005 otherwise.
        String bv = DecimalUtils.divide(DecimalUtils.multiply2(amount, multiplier).toPlainString(), openPrice).toPlainString();
        String ty = DecimalUtils.divide(DecimalUtils.multiply2(amount, multiplier).toPlainString(), closePrice).toPlainString();

        if (side == 2) {
            return DecimalUtils.truncateTrimmed(DecimalUtils.subtract(bv, ty).toPlainString(), scale);
        } else {
            return DecimalUtils.truncateTrimmed(DecimalUtils.subtract(ty, bv).toPlainString(), scale);
        }
    }

    public static String calcLinearSpreadAmount(int side, String openPrice, String closePrice, String amount, int scale) {
        // Computes amount * (close - open) for side 2 and amount * (open - close) for every other
        // side, so unlike calcPnl no side yields "0". Example: amount 2, open 100 and close 110
        // give 20 for side 2 and -20 otherwise.
        if (side == 2) {
            return DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(amount,
                    DecimalUtils.subtract(closePrice, openPrice).toPlainString()).toPlainString(), scale);
        }
        return DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(amount,
                DecimalUtils.subtract(openPrice, closePrice).toPlainString()).toPlainString(), scale);
    }

    /**
     * Liquidation price after switching margin type or leverage (forward contract).
     */
    public static String calcAdjustedAmount(int currentMarginType, int newMarginType, int side, String liquidationPrice,
                                            String amount, String currentLeverage, String newLeverage,
                                            String availableBalance, String marginDelta, String positionMargin,
                                            String entryPrice, String positionValue, String maintenanceMarginRate) {
        int leverageCompare = DecimalUtils.compareTo2(currentLeverage, newLeverage);
        // When neither the margin type nor the leverage changes, the current liquidation price is
        // returned untouched.
        if (currentMarginType == newMarginType && leverageCompare == 0) {
            return liquidationPrice;
        }

        String marginRate;
        // Moving to margin type 2 sets the margin rate to (availableBalance + positionMargin) /
        // positionValue. Staying on type 2 with a new leverage returns the current price, because
        // leverage does not enter that rate.
        if (newMarginType == 2) {
            if (currentMarginType == newMarginType) {
                return liquidationPrice;
            }
            marginRate = DecimalUtils.divide(DecimalUtils.add(availableBalance, positionMargin).toPlainString(),
                    positionValue).toPlainString();
        } else if (leverageCompare != 0) {
            // A new leverage on another margin type sets the rate to 1 / newLeverage when
            // marginDelta is non-negative. A negative marginDelta uses (positionValue /
            // newLeverage - marginDelta) / positionValue, which adds the shortfall to the initial
            // margin.
            String initialMargin = DecimalUtils.divideScaled(positionValue, newLeverage, 16).toPlainString();
            if (DecimalUtils.signum(marginDelta) >= 0) {
                marginRate = DecimalUtils.divideScaled("1", newLeverage, 16).toPlainString();
            } else {
                marginRate = DecimalUtils.divideScaled(DecimalUtils.subtract(initialMargin, marginDelta).toPlainString(),
                        positionValue, 16).toPlainString();
            }
        } else {
            // A margin type changed away from 2 at the same leverage uses positionMargin /
            // positionValue as the rate.
            marginRate = DecimalUtils.divideScaled(positionMargin, positionValue, 16).toPlainString();
        }

        // Side 2 gives entryPrice * (1 - rate) / (1 - maintenance rate); other sides give
        // entryPrice * (1 + rate) / (1 + maintenance rate), at scale 4. Example: entry 100, rate
        // 0.1 and maintenance 0.005 give 100 * 0.9 / 0.995, about 90.45, for side 2.
        String ratio = 2 == side
                ? DecimalUtils.divideScaled(DecimalUtils.subtract("1", marginRate).toPlainString(),
                DecimalUtils.subtract("1", maintenanceMarginRate).toPlainString(), 16).toPlainString()
                : DecimalUtils.divideScaled(DecimalUtils.add("1", marginRate).toPlainString(),
                DecimalUtils.add("1", maintenanceMarginRate).toPlainString(), 16).toPlainString();
        return DecimalUtils.multiplyScaled(entryPrice, ratio, 4).toPlainString();
    }

    /**
     * Liquidation price after switching margin type or leverage (inverse contract).
     */
    public static String calcAdjustedMarginAmount(int currentMarginType, int newMarginType, int side,
                                                  String liquidationPrice, String amount, String currentLeverage,
                                                  String newLeverage, String availableBalance, String marginDelta,
                                                  String positionMargin, String entryPrice, String positionValue,
                                                  String maintenanceMarginRate) {
        int leverageCompare = DecimalUtils.compareTo2(currentLeverage, newLeverage);
        // The margin rate is chosen exactly as in calcAdjustedAmount, with the same early returns
        // of the current liquidation price.
        if (currentMarginType == newMarginType && leverageCompare == 0) {
            return liquidationPrice;
        }

        String marginRate;
        if (newMarginType == 2) {
            if (currentMarginType == newMarginType) {
                return liquidationPrice;
            }
            marginRate = DecimalUtils.divide(DecimalUtils.add(availableBalance, positionMargin).toPlainString(),
                    positionValue).toPlainString();
        } else if (leverageCompare != 0) {
            String initialMargin = DecimalUtils.divideScaled(positionValue, newLeverage, 16).toPlainString();
            if (DecimalUtils.signum(marginDelta) >= 0) {
                marginRate = DecimalUtils.divideScaled("1", newLeverage, 16).toPlainString();
            } else {
                marginRate = DecimalUtils.divideScaled(DecimalUtils.subtract(initialMargin, marginDelta).toPlainString(),
                        positionValue, 16).toPlainString();
            }
        } else {
            marginRate = DecimalUtils.divideScaled(positionMargin, positionValue, 16).toPlainString();
        }

        // Only the final ratio differs: side 2 uses (1 + maintenance) / (1 + rate) and other sides
        // (1 - maintenance) / (1 - rate). Example: entry 100, rate 0.1 and maintenance 0.005 give
        // 100 * 1.005 / 1.1, about 91.36, for side 2.
        String ratio = 2 == side
                ? DecimalUtils.divideScaled(DecimalUtils.add("1", maintenanceMarginRate).toPlainString(),
                DecimalUtils.add("1", marginRate).toPlainString(), 16).toPlainString()
                : DecimalUtils.divideScaled(DecimalUtils.subtract("1", maintenanceMarginRate).toPlainString(),
                DecimalUtils.subtract("1", marginRate).toPlainString(), 16).toPlainString();
        return DecimalUtils.multiplyScaled(entryPrice, ratio, 4).toPlainString();
    }

    /**
     * Liquidation price after adding or removing margin.
     */
    public static String calcAdjustMarginLiquidationPrice(int type, int side, int marginType, boolean isAdd,
                                                          String changeAmount, String availableBalance, String margin,
                                                          String positionValue, String entryPrice,
                                                          String maintenanceMarginRate) {
        // The margin after the change: changeAmount is added when isAdd and subtracted otherwise.
        String newMargin = isAdd ? DecimalUtils.add(margin, changeAmount).toPlainString()
                : DecimalUtils.subtract(margin, changeAmount).toPlainString();
        String marginRate;
        // Margin type 1 divides the new margin by position value. Other types use availableBalance
        // plus the margin as passed in, so changeAmount does not enter their rate. Example: margin
        // 20 plus 5 over value 250 gives 0.1.
        if (marginType == 1) {
            marginRate = DecimalUtils.divide(newMargin, positionValue).toPlainString();
        } else {
            marginRate = DecimalUtils.divide(DecimalUtils.add(availableBalance, margin).toPlainString(),
                    positionValue).toPlainString();
        }

        // Types 1 and 2 use the same ratios as calcAdjustedAmount and calcAdjustedMarginAmount
        // respectively, at scale 4. Any other type falls through to "0".
        if (2 == side) {
            if (type == 1) {
                return DecimalUtils.multiplyScaled(entryPrice,
                        DecimalUtils.divideScaled(DecimalUtils.subtract("1", marginRate).toPlainString(),
                                DecimalUtils.subtract("1", maintenanceMarginRate).toPlainString(), 16).toPlainString(), 4)
                        .toPlainString();
            }
            if (type == 2) {
                return DecimalUtils.multiplyScaled(entryPrice,
                        DecimalUtils.divideScaled(DecimalUtils.add("1", maintenanceMarginRate).toPlainString(),
                                DecimalUtils.add("1", marginRate).toPlainString(), 16).toPlainString(), 4)
                        .toPlainString();
            }
        } else {
            if (type == 1) {
                return DecimalUtils.multiplyScaled(entryPrice,
                        DecimalUtils.divideScaled(DecimalUtils.add("1", marginRate).toPlainString(),
                                DecimalUtils.add("1", maintenanceMarginRate).toPlainString(), 16).toPlainString(), 4)
                        .toPlainString();
            }
            if (type == 2) {
                return DecimalUtils.multiplyScaled(entryPrice,
                        DecimalUtils.divideScaled(DecimalUtils.subtract("1", maintenanceMarginRate).toPlainString(),
                                DecimalUtils.subtract("1", marginRate).toPlainString(), 16).toPlainString(), 4)
                        .toPlainString();
            }
        }
        return "0";
    }

    public static String estimateInverseCost(String amount, String multiplier, String price, String leverage,
                                             String takerFeeRate) {
        // notional = amount * multiplier / price, and cost = notional / leverage + notional *
        // taker fee. Example: amount 10, multiplier 100, price 50000, leverage 10 and fee 0.0005
        // give notional 0.02, margin 0.002, fee 0.00001 and cost 0.00201.
        String notional = DecimalUtils.divide(DecimalUtils.multiply2(amount, multiplier).toPlainString(), price).toPlainString();
        String margin = DecimalUtils.divide(notional, leverage).toPlainString();
        String fee = DecimalUtils.multiply2(notional, takerFeeRate).toPlainString();
        String cost = DecimalUtils.add(margin, fee).toPlainString();
        // Writes every input and intermediate value to the debug log under the tag PerpetualCalc
        // on each call.
        Logger.logDebug("PerpetualCalc", "estCost.inverse amount=" + amount + " multiplier=" + multiplier + " price=" + price
                + " lev=" + leverage + " taker=" + takerFeeRate
                + " => notional=" + notional + " margin=" + margin + " fee=" + fee + " cost=" + cost);
        return cost;
    }

    public static String estimateForwardCost(String quantity, String price, String leverage, String feeRate) {
        // notional = quantity * price, then the same margin-plus-fee sum, logged the same way.
        // Example: quantity 2, price 100, leverage 10 and fee 0.0005 give 200 / 10 + 200 * 0.0005
        // = 20.1.
        String notional = DecimalUtils.multiply2(quantity, price).toPlainString();
        String margin = DecimalUtils.divide(notional, leverage).toPlainString();
        String fee = DecimalUtils.multiply2(notional, feeRate).toPlainString();
        String cost = DecimalUtils.add(margin, fee).toPlainString();
        Logger.logDebug("PerpetualCalc", "estCost.forward amount=" + quantity + " price=" + price + " lev=" + leverage + " taker=" + feeRate + " => margin=" + margin
                + " fee=" + fee + " cost=" + cost);
        return cost;
    }

    public static String calcProfitAmount(int side, String price, String marginAmount, String amount, String rate,
                                          int scale) {
        String fb;
        // fb is the side sign: +1 for side 2 and -1 for every other side.
        if (side == 2) {
            fb = "1";
        } else {
            fb = "-1";
        }

        // Computes (fb * amount * price - marginAmount) / (amount * (fb - rate)). Example: side 2,
        // price 100, amount 2, margin 0.2 and rate 0.001 give 199.8 / 1.998 = 100.
        String f1 = DecimalUtils.multiply2(fb, DecimalUtils.multiply2(amount, price).toPlainString()).toPlainString();
        f1 = DecimalUtils.subtract(f1, marginAmount).toPlainString();

        String fid = DecimalUtils.multiply2(amount, DecimalUtils.subtract(fb, rate).toPlainString()).toPlainString();
        fid = DecimalUtils.divide(f1, fid).toPlainString();

        fid = DecimalUtils.truncateTrimmed(fid, scale);
        // A result that is zero or negative after truncation is returned as "0".
        return DecimalUtils.signum(fid) <= 0 ? "0" : fid;
    }

    public static String calcProfitAmountScaled(int side, String entryPrice, String marginAmount, String amount,
                                                String rate, String multiplier, int scale) {
        String fb;
        if (side == 2) {
            fb = "1";
        } else {
            fb = "-1";
        }

        // Computes value * (fb + rate) / (value * fb / entryPrice + marginAmount), where value =
        // amount * multiplier. Example: side 2, entry 100, amount 1, multiplier 100, rate 0 and
        // margin 0 give 100 / 1 = 100. A zero or negative result is returned as "0".
        String value = DecimalUtils.multiply2(amount, multiplier).toPlainString();
        String numerator = DecimalUtils.multiply2(value, DecimalUtils.add(fb, rate).toPlainString()).toPlainString();
        String denominator = DecimalUtils.add(
                DecimalUtils.divide(DecimalUtils.multiply2(value, fb).toPlainString(), entryPrice).toPlainString(),
                marginAmount).toPlainString();

        String fid = DecimalUtils.truncateTrimmed(DecimalUtils.divide(numerator, denominator).toPlainString(), scale);
        return DecimalUtils.signum(fid) <= 0 ? "0" : fid;
    }

    // The names the screens call for the lookups and formulas above.

    public static PerpetualMarketInfo getMarketInfo(String market) {
        // getMarketInfo, getOnlineMarketByName, findMarket and getMarket all return the online
        // market of that name, or null.
        return onlineMarketByName(market);
    }

    public static PerpetualMarketInfo getOnlineMarketByName(String market) {
        return onlineMarketByName(market);
    }

    public static PerpetualMarketInfo findMarket(String market) {
        return onlineMarketByName(market);
    }

    public static PerpetualMarketInfo getMarket(String market) {
        return onlineMarketByName(market);
    }

    public static PerpetualMarketInfo getOfflineMarketByName(String market) {
        // Looks only in the offline list.
        return offlineMarketByName(market);
    }

    public static PerpetualMarketInfo getFallbackMarketInfo(String market) {
        // Looks only in the offline list as well; getMarketInfoFallback is the one that tries
        // online first.
        return offlineMarketByName(market);
    }

    public static PerpetualMarketInfo getDemoMarketByName(String market) {
        return demoMarketByName(market);
    }

    /** The online market of that name, else the offline one (a market taken off trading). */
    public static PerpetualMarketInfo getMarketInfoFallback(String market) {
        PerpetualMarketInfo info = onlineMarketByName(market);
        // An online match takes precedence, so a name present in both lists resolves to its online
        // entry.
        return info != null ? info : offlineMarketByName(market);
    }

    public static PerpetualMarketInfo getPerpetualMarketInfo(String market) {
        // An online-then-offline lookup; getPerpetualMarket and getMarketInfoFromStorage do the
        // same, all through the cached live config.
        return getMarketInfoFallback(market);
    }

    public static PerpetualMarketInfo getPerpetualMarket(String market) {
        return getMarketInfoFallback(market);
    }

    public static PerpetualMarketInfo getMarketInfoFromStorage(String market) {
        return getMarketInfoFallback(market);
    }

    public static List<PerpetualMarketInfo> getMarketInfoList() {
        // These five list getters return the unfiltered list from onlineMarkets(), and null when
        // no config loaded.
        return onlineMarkets();
    }

    public static List<PerpetualMarketInfo> getAllMarkets() {
        return onlineMarkets();
    }

    public static List<PerpetualMarketInfo> getPerpetualMarkets() {
        return onlineMarkets();
    }

    public static List<PerpetualMarketInfo> getMarketList() {
        return onlineMarkets();
    }

    public static List<PerpetualMarketInfo> getOnlineMarkets() {
        return onlineMarkets();
    }

    public static List<PerpetualMarketInfo> getForwardMarkets() {
        // Type-1 online markets; getDirectMarkets returns the same.
        return onlineForwardMarkets();
    }

    public static List<PerpetualMarketInfo> getDirectMarkets() {
        return onlineForwardMarkets();
    }

    public static List<PerpetualMarketInfo> getInverseMarkets() {
        // Type-2 online markets.
        return onlineInverseMarkets();
    }

    public static List<PerpetualMarketInfo> getPerpetualMarketInfos(String money) {
        // Although it takes only money, this also filters to contract type 1.
        return onlineForwardMarketsByMoney(money);
    }

    public static List<PerpetualMarketInfo> findMarketsByStock(String stock) {
        // Returns null for a null or empty stock, as onlineMarketsByStock does.
        return onlineMarketsByStock(stock);
    }

    public static List<String> getMarketNames() {
        // getMarketNames and getOnlineMarketNames both return the online names, or null.
        return onlineMarketNames();
    }

    public static List<String> getOnlineMarketNames() {
        return onlineMarketNames();
    }

    public static List<String> getPrimaryMarketNames() {
        // Primary names are those of type-1 markets, and secondary names those of type-2 markets.
        return onlineForwardMarketNames();
    }

    public static List<String> getSecondaryMarketNames() {
        return onlineInverseMarketNames();
    }

    /** The stock coins of the online markets, each once, in config order. */
    public static List<String> getCoinTypes() {
        // Unlike the name getters, this returns an empty list rather than null when no config
        // loaded. Null entries and null stocks are skipped, and contains keeps the first
        // occurrence.
        List<String> coins = new ArrayList<>();
        List<PerpetualMarketInfo> markets = onlineMarkets();
        if (markets != null) {
            for (PerpetualMarketInfo info : markets) {
                if (info != null && info.getStock() != null && !coins.contains(info.getStock())) {
                    coins.add(info.getStock());
                }
            }
        }
        return coins;
    }

    public static PerpetualMarketInfo defaultForward() {
        // The first online type-1 market, or null.
        return firstForwardMarket();
    }

    /** The first online inverse market in config order, or null when there are none. */
    public static PerpetualMarketInfo defaultInverse() {
        List<PerpetualMarketInfo> markets = onlineInverseMarkets();
        return CollectionUtils.isNotEmpty(markets) ? markets.get(0) : null;
    }

    public static int getContractType(String market) {
        // 0 when the name is not an online market.
        return marketTypeByName(market);
    }

    public static int priceScale(PerpetualMarketInfo marketInfo) {
        // The price scale is the money precision, 4 when marketInfo is null.
        return moneyPrecision(marketInfo);
    }

    public static int getMoneyPrecision(PerpetualMarketInfo marketInfo) {
        return moneyPrecision(marketInfo);
    }

    public static int getMoneyPrecision(String market) {
        // Resolves the name online, then offline; an unknown name gets the null fallback of 4.
        return moneyPrecision(getMarketInfoFallback(market));
    }

    public static int amountScale(PerpetualMarketInfo marketInfo) {
        // The amount precision, 0 when marketInfo is null.
        return amountPrecision(marketInfo);
    }

    public static List<SelectorItem> getAssetSelectorItems(Context c) {
        return assetSelectorItems(c);
    }

    public static String calcFee(Context c, PerpetualMarketInfo marketInfo, PerpetualFeeRate feeRate) {
        // Returns the resolved taker fee rate itself, not a fee amount.
        return resolveTakerFeeRate(c, marketInfo, feeRate);
    }

    public static String calcRatioAmount(int side, String openPrice, String closePrice, String amount, int scale) {
        // The linear spread: amount times the price difference, signed by side.
        return calcLinearSpreadAmount(side, openPrice, closePrice, amount, scale);
    }

    public static String calcPriceRatio(int type, String multiplier, String amount, String price) {
        // Position value: linear for type 1, multiplier over price for type 2.
        return calcPositionValue(type, multiplier, amount, price);
    }

    public static String calcUnrealizedPnl(int side, String amount, String openPrice, String price) {
        // Linear PnL from calcPnl.
        return calcPnl(side, amount, openPrice, price);
    }

    public static String calcInverseUnrealizedPnl(int side, String amount, String multiplier, String openPrice,
                                                  String price) {
        // Uses the reciprocal-price formula of calcForwardPnl.
        return calcForwardPnl(side, amount, multiplier, openPrice, price);
    }

    public static String getLinearBreakEvenPrice(int side, String price, String marginAmount, String amount,
                                                 String rate, int scale) {
        // Forwards to calcProfitAmount with the same argument order.
        return calcProfitAmount(side, price, marginAmount, amount, rate, scale);
    }

    public static String getInverseBreakEvenPrice(int side, String entryPrice, String marginAmount, String amount,
                                                  String rate, String multiplier, int scale) {
        // getInverseBreakEvenPrice and calcAdjustedProfit both forward to calcProfitAmountScaled
        // unchanged.
        return calcProfitAmountScaled(side, entryPrice, marginAmount, amount, rate, multiplier, scale);
    }

    public static String calcAdjustedProfit(int side, String entryPrice, String marginAmount, String amount,
                                            String rate, String multiplier, int scale) {
        return calcProfitAmountScaled(side, entryPrice, marginAmount, amount, rate, multiplier, scale);
    }

    /**
     * Maintenance margin over equity as a percentage with 2 decimals, like calcRoePercent but with
     * the position's own maintenance margin amount.
     */
    public static String calcRiskRate(int type, int side, int marginType, String amount, String multiplier,
                                      String openPrice, String leverage, String margin,
                                      String maintenanceMargin, String price, String availableBalance) {
        // Unlike calcRoePercent, maintenanceMargin is passed in rather than derived from position
        // value, and non-positive equity returns "0.00" instead of dividing. Example: margin 25,
        // PnL -5 and maintenance 1 give 1 / 20, shown as 5.00, on margin type 1.
        String pnl = type == 1 ? calcPnl(side, amount, openPrice, price)
                : type == 2 ? calcForwardPnl(side, amount, multiplier, openPrice, price) : "0";
        String equity = DecimalUtils.addScaled(margin, pnl, 30).toPlainString();
        if (marginType != 1) {
            equity = DecimalUtils.addScaled(availableBalance, equity, 30).toPlainString();
        }
        if (DecimalUtils.signum(equity) <= 0) {
            return "0.00";
        }
        return DecimalUtils.multiplyScaled(DecimalUtils.divideScaled(maintenanceMargin, equity, 30).toPlainString(),
                "100", 2).toPlainString();
    }

    /**
     * Cost of a forward order: the part that closes an opposite position costs nothing, the rest
     * is priced at the limit price, or at the best ask (buy) / best bid (sell) for a market order.
     */
    public static String estimateCost(String positionAmount, boolean positionIsLong, boolean isBuy, boolean isLimit,
                                      String amount, String price, String bestAsk, String bestBid,
                                      String leverage, String feeRate) {
        String openAmount = amount;
        // Only an order against an existing positive position is reduced by it. Example: long 3
        // and a sell of 5 price only 2; a sell of 3 or less costs "0".
        if (positionIsLong != isBuy && DecimalUtils.signum(positionAmount) > 0) {
            openAmount = DecimalUtils.subtract(amount, positionAmount).toPlainString();
            if (DecimalUtils.signum(openAmount) <= 0) {
                return "0";
            }
        }
        // A limit order uses price; otherwise a buy uses bestAsk and a sell uses bestBid.
        String orderPrice = isLimit ? price : isBuy ? bestAsk : bestBid;
        return estimateForwardCost(openAmount, orderPrice, leverage, feeRate);
    }

    public static String estimateAvailable(String maxAmount, String positionAmount, boolean positionIsLong,
                                           boolean isBuy, boolean isLimit, String balance, String price,
                                           String bestAsk, String bestBid, String leverage, String feeRate,
                                           int precision) {
        // A limit order maps to order type 0 and any other to type 1, with no trigger type. price
        // fills both the price and trigger slots, bestAsk the long market price and bestBid the
        // short one. For a non-limit order the price therefore follows positionIsLong, not isBuy.
        return calcForwardMaxOpenAmount(maxAmount, positionAmount, isBuy, positionIsLong, isLimit ? 0 : 1, null,
                balance, price, price, bestAsk, bestBid, leverage, feeRate, precision);
    }

    public static String estimateInverseAvailable(String maxAmount, String positionAmount, boolean positionIsLong,
                                                  boolean isBuy, boolean isLimit, String balance, String multiplier,
                                                  String price, String bestAsk, String bestBid, String leverage,
                                                  String feeRate) {
        // The same mapping for inverse contracts, with the multiplier passed through and precision
        // 0.
        return calcInverseMaxOpenAmount(maxAmount, positionAmount, isBuy, positionIsLong, isLimit ? 0 : 1, null,
                balance, multiplier, price, price, bestAsk, bestBid, leverage, feeRate, 0);
    }

    public static String calcMaintainMarginValue(int type, String amount, String multiplier, String rate, String price) {
        // Position value times rate, as in calcMaintenanceMargin.
        return calcMaintenanceMargin(type, amount, multiplier, rate, price);
    }

    public static String calcEstimatedPnl(int side, String openPrice, String closePrice, String amount, int scale) {
        // The linear spread, as in calcRatioAmount.
        return calcLinearSpreadAmount(side, openPrice, closePrice, amount, scale);
    }

    public static String calcEstimatedContractPnl(int side, String openPrice, String closePrice, String amount,
                                                  String multiplier, int scale) {
        // calcSpreadAmount takes multiplier before amount, hence the swapped argument order here.
        return calcSpreadAmount(side, openPrice, closePrice, multiplier, amount, scale);
    }

    public static String calcMarkPriceValue(int type, int side, String amount, String multiplier, String openPrice,
                                            String positionValue, String leverage, String balance, String price) {
        // Returns the available amount from calcAvailableAmount, floored at "0".
        return calcAvailableAmount(type, side, amount, multiplier, openPrice, positionValue, leverage, balance, price);
    }

    public static String calcLiqPriceAfterMarginChange(int type, int side, int marginType, boolean isAdd,
                                                       String changeAmount, String availableBalance, String margin,
                                                       String positionValue, String entryPrice,
                                                       String maintenanceMarginRate) {
        // Forwards unchanged to calcAdjustMarginLiquidationPrice.
        return calcAdjustMarginLiquidationPrice(type, side, marginType, isAdd, changeAmount, availableBalance, margin,
                positionValue, entryPrice, maintenanceMarginRate);
    }

    /**
     * The most margin that can be taken out of a position: margin plus any unrealized loss, less
     * the maintenance margin (position value times its rate), never below 0, at 8 decimals.
     */
    public static String calcMarginAdjustLimit(int type, int side, String adjustAmount, String pnl,
                                               String positionValue, String maintenanceMarginRate, String margin,
                                               String amount) {
        // A null pnl counts as 0, and only a loss lowers the limit. Example: margin 20, PnL -5,
        // value 200 and rate 0.005 give 20 - 5 - 1 = 14.
        String loss = DecimalUtils.minAsString("0", pnl == null ? "0" : pnl);
        String maintenance = DecimalUtils.multiply2(positionValue, maintenanceMarginRate).toPlainString();
        String limit = DecimalUtils.subtractScaled(DecimalUtils.add(margin, loss).toPlainString(), maintenance, 8);
        return DecimalUtils.signum(limit) > 0 ? limit : "0";
    }

    /** The price precision of the market: its money precision. */
    public static int getPricePrecision(PerpetualMarketInfo marketInfo) {
        return moneyPrecision(marketInfo);
    }

    /** The fee rate an order is charged at: the taker rate (resolveTakerFeeRate). */
    public static String resolveFeeRate(Context c, PerpetualMarketInfo marketInfo, PerpetualFeeRate feeRate) {
        return resolveTakerFeeRate(c, marketInfo, feeRate);
    }

    /** calcForwardMaxOpenAmount under the names the order dialogs use. */
    public static String canOpen(String maxAmount, String positionAmount, boolean isBuy, boolean isLong,
                                 int orderType, Integer triggerType, String balance, String price,
                                 String triggerPrice, String longMarketPrice, String shortMarketPrice,
                                 String leverage, String takerFeeRate, int precision) {
        return calcForwardMaxOpenAmount(maxAmount, positionAmount, isBuy, isLong, orderType, triggerType, balance,
                price, triggerPrice, longMarketPrice, shortMarketPrice, leverage, takerFeeRate, precision);
    }

    public static String calcOrderCost(String maxAmount, String positionAmount, boolean isBuy, boolean isLong,
                                       int orderType, Integer triggerType, String balance, String price,
                                       String triggerPrice, String longMarketPrice, String shortMarketPrice,
                                       String leverage, String takerFeeRate, int precision) {
        // calcOrderCost returns the same maximum open amount as canOpen, not a cost.
        return calcForwardMaxOpenAmount(maxAmount, positionAmount, isBuy, isLong, orderType, triggerType, balance,
                price, triggerPrice, longMarketPrice, shortMarketPrice, leverage, takerFeeRate, precision);
    }

    /** calcInverseMaxOpenAmount under the names the order dialogs use. */
    public static String canOpenWithMultiplier(String maxAmount, String positionAmount, boolean isBuy, boolean isLong,
                                               int orderType, Integer triggerType, String balance, String multiplier,
                                               String price, String triggerPrice, String longMarketPrice,
                                               String shortMarketPrice, String leverage, String takerFeeRate,
                                               int precision) {
        return calcInverseMaxOpenAmount(maxAmount, positionAmount, isBuy, isLong, orderType, triggerType, balance,
                multiplier, price, triggerPrice, longMarketPrice, shortMarketPrice, leverage, takerFeeRate, precision);
    }

    public static String calcCloseCost(String maxAmount, String positionAmount, boolean isBuy, boolean isLong,
                                       int orderType, Integer triggerType, String balance, String multiplier,
                                       String price, String triggerPrice, String longMarketPrice,
                                       String shortMarketPrice, String leverage, String takerFeeRate,
                                       int precision) {
        // calcCloseCost returns the same inverse maximum open amount as canOpenWithMultiplier.
        return calcInverseMaxOpenAmount(maxAmount, positionAmount, isBuy, isLong, orderType, triggerType, balance,
                multiplier, price, triggerPrice, longMarketPrice, shortMarketPrice, leverage, takerFeeRate, precision);
    }
}
