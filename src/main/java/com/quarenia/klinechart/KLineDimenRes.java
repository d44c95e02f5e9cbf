/*
 * Gathers the K-line chart's dimension resource ids in one holder, so drawing code refers to these
 * constants instead of naming R.dimen entries itself. The class holds only static ids and cannot
 * be instantiated.
 */
package com.quarenia.klinechart;

import com.quarenia.trade.play.R;

/**
 * The dimension resources of the K-line chart (paddings, selector box, current-price tag).
 */
public final class KLineDimenRes {
    /**
     * Private so that no instance of this holder can be made; the ids are read through the class.
     */
    private KLineDimenRes() {
    }

    /**
     * Each constant is a dimension resource id, not a size: resolving it through a Context's
     * resources gives the size in pixels for the current screen density.
     */
    public static final int chartTopPadding = R.dimen.kline_chart_top_padding;
    public static final int chartBottomPadding = R.dimen.kline_chart_bottom_padding;
    public static final int childPadding = R.dimen.kline_child_padding;
    public static final int crossLineWidth = R.dimen.kline_cross_line_width;
    public static final int currentPriceBorderWidth = R.dimen.kline_current_price_border_width;
    public static final int currentPriceHeight = R.dimen.kline_current_price_height;
    public static final int currentPricePaddingX = R.dimen.kline_current_price_padding_x;
    public static final int currentPriceRadius = R.dimen.kline_current_price_radius;
    public static final int currentPriceRightMargin = R.dimen.kline_current_price_right_margin;
    public static final int lastPointRadius = R.dimen.kline_last_point_radius;
    public static final int scaleLabelGap = R.dimen.kline_scale_label_gap;
    public static final int selectorLineSpacing = R.dimen.kline_selector_line_spacing;
    public static final int selectorMinTextSize = R.dimen.kline_selector_min_text_size;
    public static final int selectorMinWidth = R.dimen.kline_selector_min_width;
    public static final int selectorTextSize = R.dimen.kline_selector_text_size;
}
