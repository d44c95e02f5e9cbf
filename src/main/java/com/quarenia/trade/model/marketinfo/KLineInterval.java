/*
 * Lists chart candle intervals in seconds (ONE_DAY is 86400 = 24 × 3600), with a flag marking six
 * of them as defaults. The static lookups index by declaration order, so reordering or inserting
 * constants changes which interval each index returns.
 */
package com.quarenia.trade.model.marketinfo;

public enum  KLineInterval {
    /**
     * TIME and ONE_MINUTE both hold 60, so the interval value alone cannot tell them apart.
     */
    TIME(60, 1), ONE_MINUTE(60, 0), FIVE_MINUTE(300, 0), FIFTEEN_MINUTE(900, 1),
    THIRTY_MINUTE(1800, 0), ONE_HOUR(3600, 1), TWO_HOUR(7200, 0), FOUR_HOUR(14400, 1),
    SIX_HOUR(21600, 0), EIGHT_HOUR(28800, 0), TWELVE_HOUR(43200, 0), ONE_DAY(86400, 1),
    TWO_DAY(172800, 0), THREE_DAY(259200, 0), FIVE_DAY(432000, 0), ONE_WEEK(604800, 1),
    TWO_WEEK(1209600, 0), ONE_MONTH(2592000, 0), THREE_MONTH(7776000, 0);

    private int interval;
    private int isDefault;

    KLineInterval(int interval, int isDefault) {
        this.interval = interval;
        this.isDefault = isDefault;
    }

    /**
     * Maps a declaration index to its constant: 0 gives TIME, 18 gives THREE_MONTH, and anything
     * outside 0 to 18 gives null.
     */
    public static KLineInterval getKLineInterval(int index) {
        if (index >= KLineInterval.values().length || index < 0) {
            return null;
        }
        return KLineInterval.values()[index];
    }

    public int getInterval() {
        return interval;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    /**
     * Uses the same bounds as getKLineInterval but returns -1 instead of null; getInterval(3)
     * gives 900.
     */
    public static int getInterval(int index) {
        if (index >= KLineInterval.values().length || index < 0) {
            return -1;
        }
        return KLineInterval.values()[index].interval;
    }
}
