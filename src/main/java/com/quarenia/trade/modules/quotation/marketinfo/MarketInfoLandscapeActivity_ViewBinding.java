/*
 * Binds the landscape market-info screen's views to fields of its activity: header text, back
 * icon, chart, chart tabs, margin text and chart footer. Only field references are set; no
 * listeners are attached, so unbind just nulls those six fields and then clears the base bindings.
 * A second unbind throws.
 */
package com.quarenia.trade.modules.quotation.marketinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout;
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout;
import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class MarketInfoLandscapeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind; the guard in unbind relies on that.
     */
    private MarketInfoLandscapeActivity target;

    public MarketInfoLandscapeActivity_ViewBinding(MarketInfoLandscapeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing or the view's type differs, so the landscape
        // layout must contain all six views.
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // The chart and its tab and footer layouts are bound to their concrete types, which the
        // activity can use without casting.
        target.mKLineChartView = Utils.findRequiredViewAsType(source, R.id.kline_chart_view, "field 'mKLineChartView'", KLineChartView.class);
        target.mKLineChartTabLayout = Utils.findRequiredViewAsType(source, R.id.kline_chart_tab_layout, "field 'mKLineChartTabLayout'",
                KLineChartTabLayout.class);
        target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
        target.mKLineChartFooterLayout = Utils.findRequiredViewAsType(source, R.id.kline_chart_footer_layout, "field 'mKLineChartFooterLayout'",
                KLineChartFooterLayout.class);
    }

    @Override
    public void unbind() {
        MarketInfoLandscapeActivity target = this.target;
        // A repeated unbind fails loudly instead of silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvMarket = null;
        target.mIvBack = null;
        target.mKLineChartView = null;
        target.mKLineChartTabLayout = null;
        target.mTvMargin = null;
        target.mKLineChartFooterLayout = null;

        // Base bindings are cleared after the screen-specific fields.
        super.unbind();
    }
}
