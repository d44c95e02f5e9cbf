/*
 * Gathers the K-line chart's colour resource ids in one holder, so drawing code refers to these
 * constants instead of naming R.color entries itself. The class holds only static ids and cannot
 * be instantiated.
 */
package com.quarenia.klinechart;

import com.quarenia.trade.play.R;

/**
 * The colour resources of the K-line chart (candles, cross line, current-price tag, markers).
 */
public final class KLineColorRes {
    /**
     * Private so that no instance of this holder can be made; the ids are read through the class.
     */
    private KLineColorRes() {
    }

    /**
     * Each constant is a resource id, not a colour value: it must be resolved against a Context's
     * resources to get the colour itself.
     */
    public static final int sellerColor = R.color.kline_seller;
    public static final int buyerColor = R.color.kline_buyer;
    public static final int crosshairColor = R.color.kline_crosshair;
    public static final int bollingerLowerBandColor = R.color.kline_boll_lower;
    public static final int backgroundWhiteColor = R.color.kline_background_white;
    public static final int buyLabel = R.color.kline_buy_label;
    public static final int sellLabel = R.color.kline_sell_label;
    public static final int cciDashLine = R.color.kline_cci_dash_line;
    public static final int cciFill = R.color.kline_cci_fill;
    public static final int crossLine = R.color.kline_cross_line;
    public static final int crossPoint = R.color.kline_cross_point;
    public static final int currentPriceBackground = R.color.kline_current_price_background;
    public static final int currentPriceBorder = R.color.kline_current_price_border;
    public static final int currentPriceDashLine = R.color.kline_current_price_dash_line;
    public static final int currentPriceText = R.color.kline_current_price_text;
    public static final int orderCount = R.color.kline_order_count;
    public static final int subPlaceholderText = R.color.kline_sub_placeholder_text;
}
