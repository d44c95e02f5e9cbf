/*
 * Turns market data into KLineEntry candles for the chart: rows of a JSON kline response,
 * perpetual premium points, and flat placeholder candles that continue from the last close.
 * updateCandleWithFlags then grows those candles trade by trade. Time labels come from
 * formatKLineTime, which uses the timezone in the cached chart settings; getKLineSetting loads
 * these from the key-value store and saveKLineSetting writes them back. The class also persists
 * the float-window switch and reports chart choices such as indicator, interval and tab as metric
 * counters. The public methods near the end only forward to the ones above.
 */
package com.quarenia.trade.utils;

import com.quarenia.klinechart.KLineEntry;
import com.quarenia.trade.model.marketinfo.KLineInterval;
import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.model.metrics.StatusMetricsItem;
import com.quarenia.trade.model.perpetual.PerpetualPremium;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KLineDataUtil {
    /**
     * Cached chart settings, null until getKLineSetting or saveKLineSetting runs; formatKLineTime
     * reads this field directly, so one of them must run before any candle is built.
     */
    private static KLineSettingBean klineSetting;

    public static KLineEntry toPremiumCandle(PerpetualPremium premium) {
        // The premium becomes all four prices and also the volume, giving a flat candle; the
        // string must parse as a BigDecimal.
        float premiumValue = new BigDecimal(premium.getPremium()).floatValue();
        // Only hour and minute are kept in the label, and neither timestamp nor amount is set on
        // this candle.
        String timeString = TimeUtils.formatDoubleSeconds(new BigDecimal(premium.getTime()).doubleValue(), "HH:mm");

        KLineEntry kLineEntryData = new KLineEntry();
        kLineEntryData.date = timeString; //时间
        kLineEntryData.openPrice = premiumValue; //开
        kLineEntryData.highPrice = premiumValue; //高
        kLineEntryData.lowPrice = premiumValue; //低
        kLineEntryData.closePrice = premiumValue; //收
        kLineEntryData.volume = premiumValue;

        return kLineEntryData;
    }

    public static KLineEntry parseKLineCandle(JsonArray data, int interval) {
        if (data == null) {
            return null;
        }
        // The row layout is [time, open, close, high, low, volume, turnover], so close comes from
        // index 2 before high and low. For example, ["3600","10","12","13","9","5","60"] gives
        // open 10, close 12, high 13, low 9, volume 5 and amount 60.
        float openFloat = data.get(1).getAsFloat();
        float highFloat = data.get(3).getAsFloat();
        float lowFloat = data.get(4).getAsFloat();
        float closeFloat = data.get(2).getAsFloat();
        float volumeF = data.get(5).getAsFloat();
        float turnover = data.get(6).getAsFloat();
        // The raw time string is kept as the timestamp and is also formatted into the date label.
        String ts = data.get(0).getAsString();
        String timeString = formatKLineTime(ts, interval);

        KLineEntry kLineEntryData = new KLineEntry();
        kLineEntryData.date = timeString; //时间
        kLineEntryData.openPrice = openFloat; //开
        kLineEntryData.closePrice = closeFloat; //收
        kLineEntryData.highPrice = highFloat; //高
        kLineEntryData.lowPrice = lowFloat; //低
        kLineEntryData.volume = volumeF; //量
        kLineEntryData.amount = turnover; //额
        kLineEntryData.timestamp = ts; //时间戳(秒)
        return kLineEntryData;
    }

    /**
     * 以上一根K线的收盘价生成下一周期的空白K线: open, close, high, low 都取收盘价close，volume = 0, turnover = 0
     * @param lastCandle 上一个交易K线
     * @param interval 蜡烛图周期长度
     * @return 空白K线
     */
    public static KLineEntry rescaleCandle(KLineEntry lastCandle, int interval) {
        // The next period starts one interval after the last candle, so interval must be in the
        // timestamp's unit; a last timestamp of 3600 with interval 60 gives 3660.
        String timestamp = DecimalUtils.add(lastCandle.timestamp, String.valueOf(interval)).toPlainString();
        String timeString = formatKLineTime(timestamp, interval);

        KLineEntry kLineEntryData = new KLineEntry();
        kLineEntryData.date = timeString; //时间
        // All prices equal the previous close and volume is zero, which updateCandleWithFlags
        // treats as a candle with no trade yet.
        kLineEntryData.openPrice = lastCandle.closePrice; //开
        kLineEntryData.highPrice = lastCandle.closePrice; //高
        kLineEntryData.lowPrice = lastCandle.closePrice; //低
        kLineEntryData.closePrice = lastCandle.closePrice; //收
        kLineEntryData.volume = 0; //成交量
        kLineEntryData.amount = 0; //成交额
        kLineEntryData.timestamp = timestamp; //时间戳(秒)
        return kLineEntryData;
    }

    public static KLineEntry createCandleAtPrice(KLineEntry lastCandle, String timestamp, int interval) {
        // Same flat candle as rescaleCandle, but at a timestamp the caller supplies instead of one
        // interval later.
        String timeString = formatKLineTime(timestamp, interval);

        KLineEntry kLineEntryData = new KLineEntry();
        kLineEntryData.date = timeString; //时间
        kLineEntryData.openPrice = lastCandle.closePrice; //开
        kLineEntryData.highPrice = lastCandle.closePrice; //高
        kLineEntryData.lowPrice = lastCandle.closePrice; //低
        kLineEntryData.closePrice = lastCandle.closePrice; //收
        kLineEntryData.volume = 0; //成交量
        kLineEntryData.amount = 0; //成交额
        kLineEntryData.timestamp = timestamp; //时间戳(秒)
        return kLineEntryData;
    }

    public static String formatKLineTime(String ts, int interval) {
        // Intervals up to and including twelve hours get month, day and time; longer ones get the
        // full date without time. ts must be a whole-number string, because Long.parseLong rejects
        // decimals such as 3660.0.
        if (interval <= KLineInterval.TWELVE_HOUR.getInterval()) {
            return TimeUtils.formatInZone(Long.parseLong(ts), "MM-dd HH:mm", klineSetting.getTimezone());
        }
        return TimeUtils.formatInZone(Long.parseLong(ts), "yyyy-MM-dd", klineSetting.getTimezone());
    }

    public static List<KLineEntry> parseKLineCandles(JsonArray klineList, int interval) {
        List<KLineEntry> mInitData = new ArrayList<>();

        // Each element must itself be a JSON array; the result keeps the order of the response.
        for (int i = 0; i < klineList.size(); i++) {
            KLineEntry kLineEntry = parseKLineCandle(klineList.get(i).getAsJsonArray(), interval);
            mInitData.add(kLineEntry);
        }

        return mInitData;
    }

    public static List<KLineEntry> toPremiumCandles(List<PerpetualPremium> premiums) {
        List<KLineEntry> mInitData = new ArrayList<>();
        // Builds one flat candle per premium, in list order.
        for (int i = 0; i < premiums.size(); i++) {
            mInitData.add(toPremiumCandle(premiums.get(i)));
        }

        return mInitData;
    }

    public static Boolean isKLineFloatWindowEnabled() {
        // Defaults to enabled when the switch has never been saved.
        return KvStore.getBoolean2("kline_float_window", true);
    }

    public static KLineSettingBean getKLineSetting() {
        if (klineSetting == null) {
            String klineSettingStr = KvStore.getString2("kline_setting_v3", "");
            // With nothing stored, a default bean is cached but not written; it reaches the store
            // only through saveKLineSetting.
            if (StringMaskUtils.isNullOrEmpty(klineSettingStr)) {
                klineSetting = new KLineSettingBean();
                return klineSetting;
            }

            Type klineSettingType = new TypeToken<KLineSettingBean>() {}.getType();
            // Once parsed, the bean stays cached for the life of the process; later changes in the
            // store are not reread.
            klineSetting = new Gson().fromJson(klineSettingStr, klineSettingType);
        }
        return klineSetting;
    }

    public static void customReportIndicatorMetrics(String name, boolean isChoose) {
        if (isChoose) {
            // Names are matched exactly and case-sensitively; unknown names and deselections
            // record nothing.
            switch (name) {
                case "MA":
                    MetricsUtil.recordCounter(222);
                    break;
                case "EMA":
                    MetricsUtil.recordCounter(224);
                    break;
                case "BOLL":
                    MetricsUtil.recordCounter(223);
                    break;
                case "SAR":
                    MetricsUtil.recordCounter(225);
                    break;
                case "VOLUME":
                    MetricsUtil.recordCounter(226);
                    break;
                case "MACD":
                    MetricsUtil.recordCounter(227);
                    break;
                case "KDJ":
                    MetricsUtil.recordCounter(228);
                    break;
                case "RSI":
                    MetricsUtil.recordCounter(229);
                    break;
                case "WR":
                    MetricsUtil.recordCounter(230);
                    break;
                case "EOM":
                    MetricsUtil.recordCounter(231);
                    break;
                case "CCI":
                    MetricsUtil.recordCounter(232);
                    break;
                default:
                    break;
            }
        }
    }

    public static void customReportIntervalMetrics(int interval) {
        KLineInterval kLineInterval = KLineInterval.getKLineInterval(interval);
        // Interval values with no KLineInterval are dropped, and enum constants without a case
        // below also record nothing.
        if (kLineInterval == null) {
            return;
        }
        switch (kLineInterval) {
            case TIME:
                MetricsUtil.recordCounter(205);
                break;
            case ONE_MINUTE:
                MetricsUtil.recordCounter(206);
                break;
            case FIVE_MINUTE:
                MetricsUtil.recordCounter(207);
                break;
            case FIFTEEN_MINUTE:
                MetricsUtil.recordCounter(208);
                break;
            case THIRTY_MINUTE:
                MetricsUtil.recordCounter(209);
                break;
            case ONE_HOUR:
                MetricsUtil.recordCounter(210);
                break;
            case TWO_HOUR:
                MetricsUtil.recordCounter(211);
                break;
            case FOUR_HOUR:
                MetricsUtil.recordCounter(212);
                break;
            case SIX_HOUR:
                MetricsUtil.recordCounter(213);
                break;
            case TWELVE_HOUR:
                MetricsUtil.recordCounter(214);
                break;
            case ONE_DAY:
                MetricsUtil.recordCounter(215);
                break;
            case TWO_DAY:
                MetricsUtil.recordCounter(216);
                break;
            case THREE_DAY:
                MetricsUtil.recordCounter(217);
                break;
            case FIVE_DAY:
                MetricsUtil.recordCounter(218);
                break;
            case ONE_WEEK:
                MetricsUtil.recordCounter(219);
                break;
            case TWO_WEEK:
                MetricsUtil.recordCounter(220);
                break;
            case ONE_MONTH:
                MetricsUtil.recordCounter(221);
                break;
            case THREE_MONTH:
                MetricsUtil.recordCounter(819);
                break;
            case EIGHT_HOUR:
                MetricsUtil.recordCounter(818);
                break;
        }
    }

    public static void customReportChartTabSwipeMetric(int tab) {
        // Only tabs 0 and 1 are counted; any other index is ignored.
        if (tab == 0) {
            MetricsUtil.recordCounter(239);
        } else if (tab == 1) {
            MetricsUtil.recordCounter(240);
        }
    }

    public static void customReportInfoTabSwipeMetric(int tab) {
        // Same two-tab rule as the chart tab report, with its own counters.
        if (tab == 0) {
            MetricsUtil.recordCounter(237);
        } else if (tab == 1) {
            MetricsUtil.recordCounter(238);
        }
    }

    public static void customReportOrderTabSwipeMetric(int tab) {
        // Same two-tab rule, for the order tabs.
        if (tab == 0) {
            MetricsUtil.recordCounter(241);
        } else if (tab == 1) {
            MetricsUtil.recordCounter(242);
        }
    }

    public static void customReportStatusMetric(int klineViewMode) {
        // The status is true only for view mode 1; every other mode reports false.
        MetricsUtil.addCustomStatusMetricsItem(new StatusMetricsItem(243, klineViewMode == 1));
    }

    public static void saveKLineFloatWindow(Boolean isOpen) {
        KvStore.putBoolean2("kline_float_window", isOpen);
    }

    public static void saveKLineSetting(KLineSettingBean klineSettingBean) {
        // The passed bean itself becomes the cache, so later changes to it are visible to
        // formatKLineTime even before the next save.
        klineSetting = klineSettingBean;
        KvStore.putString2("kline_setting_v3", new Gson().toJson(klineSetting));
    }

    public static KLineEntry updateCandle(KLineEntry candle, String price, String amount, boolean isUpdateVolume) {
        // Always passes isUpdateStatus as true, so volume and the first-trade reset are applied.
        return updateCandleWithFlags(candle, price, amount, isUpdateVolume, true);
    }

    public static KLineEntry updateCandleWithFlags(KLineEntry currentCandle, String price, String amount,
            boolean isUpdateVolume, boolean isUpdateStatus) {
        // One price can raise the high or lower the low, never both in one call; the values are
        // compared as decimal strings of the floats.
        if (DecimalUtils.compareTo2(String.valueOf(currentCandle.highPrice), price) < 0) {
            currentCandle.highPrice = Float.parseFloat(price);
        } else if (DecimalUtils.compareTo2(String.valueOf(currentCandle.lowPrice), price) > 0) {
            currentCandle.lowPrice = Float.parseFloat(price);
        }

        // Close always follows the latest price, whatever the flags.
        currentCandle.closePrice = Float.parseFloat(price);
        // isUpdateStatus controls the volume and the first-trade reset; isUpdateVolume below
        // controls the turnover kept in amount.
        if (isUpdateStatus) {
            // 当前没有成交添加第一笔成交
            if (DecimalUtils.signum(String.valueOf(currentCandle.volume)) == 0) {
                // The first trade in a flat placeholder replaces its open, high and low, dropping
                // the range set above. Example: a rescaleCandle candle at 100 with volume 0 and a
                // trade at 101 for 2 ends with open, high, low and close at 101 and volume 2;
                // amount becomes 202 if isUpdateVolume is set.
                currentCandle.openPrice = Float.parseFloat(price);
                currentCandle.highPrice = Float.parseFloat(price);
                currentCandle.lowPrice = Float.parseFloat(price);
            }

            // The sum is done in decimal on string forms and then converted back to float.
            currentCandle.volume = Float
                    .parseFloat(DecimalUtils.add(String.valueOf(currentCandle.volume), amount).toPlainString());
        }

        if (isUpdateVolume) {
            // Turnover grows by price times amount.
            currentCandle.amount = Float
                    .parseFloat(DecimalUtils
                            .add(String.valueOf(currentCandle.amount), DecimalUtils.multiply2(price, amount).toPlainString())
                            .toPlainString());
        }

        return currentCandle;
    }

    // The names the chart screens call for the settings and metrics above.

    public static KLineSettingBean getKlineSetting() {
        // This method and the report methods below only forward; getKlineSetting differs from
        // getKLineSetting only in letter case.
        return getKLineSetting();
    }

    public static void reportIntervalChoice(int interval) {
        customReportIntervalMetrics(interval);
    }

    public static void reportIndicatorChoice(String name, boolean isChoose) {
        customReportIndicatorMetrics(name, isChoose);
    }

    public static void reportStatusMetric(int klineViewMode) {
        customReportStatusMetric(klineViewMode);
    }

    /**
     * The trade view toggle is counted with the order tab counters.
     */
    public static void reportTradeViewToggle(int tab) {
        customReportOrderTabSwipeMetric(tab);
    }

    /**
     * The chart view toggle is counted with the chart tab counters.
     */
    public static void reportChartViewToggle(int tab) {
        customReportChartTabSwipeMetric(tab);
    }

    /**
     * The volume view toggle is counted with the info tab counters.
     */
    public static void reportVolumeViewToggle(int tab) {
        customReportInfoTabSwipeMetric(tab);
    }

    /** Remembers the interval tab the chart shows. */
    public static void saveTabIntervalOrdinal(int ordinal) {
        // Loads the settings if needed, changes only the tab ordinal, and rewrites the whole bean.
        KLineSettingBean setting = getKLineSetting();
        setting.setTabIntervalOrdinal(ordinal);
        saveKLineSetting(setting);
    }
}
