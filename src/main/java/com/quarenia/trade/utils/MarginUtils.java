package com.quarenia.trade.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarenia.trade.model.margin.MarginMarket;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Margin markets (synced from the server and kept in KvStore) and the margin account figures.
 * In every calculation "buy" is the market's quote asset (USDT in BTCUSDT) and "sell" its base
 * asset; price converts base into quote. Results are plain strings; a missing or zero divisor
 * gives "0".
 */
public class MarginUtils {

    private static final String KEY_MARGIN_MARKETS = "margin_market_list";
    private static final int SCALE = 8;

    private static List<MarginMarket> marginMarkets;

    // ---- markets ----

    public static void saveMarginMarkets(List<MarginMarket> markets) {
        marginMarkets = markets != null ? new ArrayList<>(markets) : new ArrayList<>();
        KvStore.putString2(KEY_MARGIN_MARKETS, new Gson().toJson(marginMarkets));
    }

    /** The synced margin markets, read back from storage after a restart; never null. */
    public static List<MarginMarket> loadMarginMarkets() {
        if (marginMarkets == null) {
            List<MarginMarket> stored = null;
            String json = KvStore.getString2(KEY_MARGIN_MARKETS, "");
            if (!StringMaskUtils.isNullOrEmpty(json)) {
                try {
                    stored = new Gson().fromJson(json, new TypeToken<List<MarginMarket>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    stored = null;
                }
            }
            marginMarkets = stored != null ? stored : new ArrayList<>();
        }
        return marginMarkets;
    }

    /**
     * One selector row per margin market for the asset history filter: "SELL/BUY" shown, the
     * market's margin account id as the value (the history is requested per account).
     */
    public static List<com.quarenia.trade.model.common.SelectorItem> getMarketSelectorItems() {
        List<com.quarenia.trade.model.common.SelectorItem> items = new ArrayList<>();
        for (MarginMarket market : loadMarginMarkets()) {
            items.add(new com.quarenia.trade.model.common.SelectorItem(
                    market.getSellAssetType() + "/" + market.getBuyAssetType(),
                    String.valueOf(market.getAccountId())));
        }
        return items;
    }

    /** The margin market named market (as "BTCUSDT"), or null when it has none. */
    public static MarginMarket findMarketByType(String market) {
        if (StringMaskUtils.isNullOrEmpty(market)) {
            return null;
        }
        for (MarginMarket marginMarket : loadMarginMarkets()) {
            if (marginMarket != null && market.equals(marginMarket.getMarketType())) {
                return marginMarket;
            }
        }
        return null;
    }

    public static MarginMarket getMarginMarket(String market) {
        return findMarketByType(market);
    }

    public static boolean hasMarketType(String market) {
        return findMarketByType(market) != null;
    }

    public static boolean isMarginMarket(String market) {
        return hasMarketType(market);
    }

    /** A margin market whose two assets are both USD stablecoins. */
    public static boolean isStableMarket(String market) {
        MarginMarket marginMarket = findMarketByType(market);
        return marginMarket != null && isUsdStable(marginMarket.getSellAssetType()) && isUsdStable(marginMarket.getBuyAssetType());
    }

    private static boolean isUsdStable(String asset) {
        return "USDT".equals(asset) || "USDC".equals(asset);
    }

    /** The margin account id of market, 0 when it has no margin market. */
    public static int getAccountIdByMarket(String market) {
        MarginMarket marginMarket = findMarketByType(market);
        return marginMarket != null ? marginMarket.getAccountId() : 0;
    }

    public static List<MarginMarket.RulesBean> getRulesByMarket(String market) {
        MarginMarket marginMarket = findMarketByType(market);
        return marginMarket != null ? marginMarket.getRules() : null;
    }

    /** The base assets of the margin markets, each once, in market order. */
    public static List<String> getAssetTypes() {
        List<String> assets = new ArrayList<>();
        for (MarginMarket marginMarket : loadMarginMarkets()) {
            String asset = marginMarket.getSellAssetType();
            if (!StringMaskUtils.isNullOrEmpty(asset) && !assets.contains(asset)) {
                assets.add(asset);
            }
        }
        return assets;
    }

    /**
     * How a margin account's risk rate is shown: as a percentage, coloured and with an icon by its
     * level. At or below the warning rate it is high risk, below the transfer rate medium, and
     * otherwise low; an account without a rate (no loan) shows "--".
     */
    public static com.quarenia.trade.model.margin.MarginRateRiskDisplay createRiskDisplayV2(
            android.content.Context context, String riskRate, String warnRiskRate, String transferRate) {
        if (StringMaskUtils.isNullOrEmpty(riskRate) || num(riskRate).signum() <= 0) {
            return new com.quarenia.trade.model.margin.MarginRateRiskDisplay("--",
                    androidx.core.content.ContextCompat.getColor(context, com.quarenia.trade.play.R.color.color_positive),
                    com.quarenia.trade.play.R.drawable.ic_risk_rate_empty);
        }
        BigDecimal rate = num(riskRate);
        String text = plain(rate.multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.DOWN)) + "%";
        int colorRes;
        int iconRes;
        if (!StringMaskUtils.isNullOrEmpty(warnRiskRate) && rate.compareTo(num(warnRiskRate)) <= 0) {
            colorRes = com.quarenia.trade.play.R.color.color_negative;
            iconRes = com.quarenia.trade.play.R.drawable.ic_risk_rate_high;
        } else if (!StringMaskUtils.isNullOrEmpty(transferRate) && rate.compareTo(num(transferRate)) < 0) {
            colorRes = com.quarenia.trade.play.R.color.color_warn;
            iconRes = com.quarenia.trade.play.R.drawable.ic_risk_rate_medium;
        } else {
            colorRes = com.quarenia.trade.play.R.color.color_positive;
            iconRes = com.quarenia.trade.play.R.drawable.ic_risk_rate_low;
        }
        return new com.quarenia.trade.model.margin.MarginRateRiskDisplay(text,
                androidx.core.content.ContextCompat.getColor(context, colorRes), iconRes);
    }

    // ---- account figures ----

    private static BigDecimal num(String value) {
        if (StringMaskUtils.isNullOrEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal value) {
        return value.setScale(SCALE, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /**
     * The risk rate: all assets over all debt (loans plus interest), both valued in the quote
     * asset. Assets of 150 USDT against 100 USDT of debt give 1.5; no debt gives "0".
     */
    public static String calcLeverageRate(String buyTotal, String buyInterest, String buyLoan, String price,
                                          String sellTotal, String sellInterest, String sellLoan) {
        BigDecimal p = num(price);
        BigDecimal assets = num(buyTotal).add(num(sellTotal).multiply(p));
        BigDecimal debt = num(buyLoan).add(num(buyInterest)).add(num(sellLoan).add(num(sellInterest)).multiply(p));
        if (debt.signum() == 0) {
            return "0";
        }
        return plain(assets.divide(debt, SCALE, RoundingMode.DOWN));
    }

    /** Net assets (assets less what is to be repaid) valued in the quote asset. */
    public static String calcNetAmount(String buyTotal, String buyRepay, String price, String sellTotal, String sellRepay) {
        BigDecimal net = num(buyTotal).subtract(num(buyRepay))
                .add(num(sellTotal).subtract(num(sellRepay)).multiply(num(price)));
        return plain(net);
    }

    /** Net assets valued in the base asset; without a price only the base side counts. */
    public static String calcRiskAmount(String buyTotal, String buyRepay, String price, String sellTotal, String sellRepay) {
        BigDecimal p = num(price);
        BigDecimal net = num(sellTotal).subtract(num(sellRepay));
        if (p.signum() > 0) {
            net = net.add(num(buyTotal).subtract(num(buyRepay)).divide(p, SCALE, RoundingMode.DOWN));
        }
        return plain(net);
    }

    /**
     * The index price at which the risk rate falls to burstRate, the liquidation price:
     * (buyTotal + sellTotal * p) / (buyDebt + sellDebt * p) = burstRate, solved for p. "0" when
     * there is no such price; a negative result means the account can't be liquidated by price.
     */
    public static String calcLiquidationLoss(String buyLoan, String burstRate, String buyInterest, String buyTotal,
                                             String sellTotal, String sellInterest, String sellLoan) {
        BigDecimal rate = num(burstRate);
        BigDecimal buyDebt = num(buyLoan).add(num(buyInterest));
        BigDecimal sellDebt = num(sellLoan).add(num(sellInterest));
        BigDecimal denominator = num(sellTotal).subtract(rate.multiply(sellDebt));
        if (denominator.signum() == 0) {
            return "0";
        }
        BigDecimal numerator = rate.multiply(buyDebt).subtract(num(buyTotal));
        return plain(numerator.divide(denominator, SCALE, RoundingMode.DOWN));
    }

    /**
     * How much of the quote asset can leave the margin account while its risk rate stays at or
     * above transferRate: (riskRate - transferRate) times the loans valued in the quote asset.
     */
    public static String calcAvailableMargin(String riskRate, String transferRate, String buyLoan, String price, String sellLoan) {
        BigDecimal headroom = num(riskRate).subtract(num(transferRate));
        if (headroom.signum() <= 0) {
            return "0";
        }
        BigDecimal debt = num(buyLoan).add(num(sellLoan).multiply(num(price)));
        return plain(headroom.multiply(debt));
    }

    /** The same limit for the base asset: the loans are valued in the base asset instead. */
    public static String calcAvailableMarginWithFee(String riskRate, String transferRate, String buyLoan, String price, String sellLoan) {
        BigDecimal headroom = num(riskRate).subtract(num(transferRate));
        BigDecimal p = num(price);
        if (headroom.signum() <= 0 || p.signum() <= 0) {
            return "0";
        }
        BigDecimal debt = num(sellLoan).add(num(buyLoan).divide(p, SCALE, RoundingMode.DOWN));
        return plain(headroom.multiply(debt));
    }
}
