/*
 * Binds the perpetual landscape screen's views to fields of its activity: market text, back icon,
 * chart, chart tabs, margin text and chart footer. No listeners are attached, so unbind only nulls
 * those fields and then the base bindings; calling unbind twice throws.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout;
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout;
import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualMarketInfoLandscapeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind, which treats null as already cleared.
     */
    private PerpetualMarketInfoLandscapeActivity target;

    public PerpetualMarketInfoLandscapeActivity_ViewBinding(PerpetualMarketInfoLandscapeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws when the id is absent or the type differs, so the layout
        // must provide all six views.
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // The chart, tab layout and footer are bound as their own classes for direct use by the
        // activity.
        target.mKLineChartView = Utils.findRequiredViewAsType(source, R.id.kline_chart_view, "field 'mKLineChartView'", KLineChartView.class);
        target.mKLineChartTabLayout = Utils.findRequiredViewAsType(source, R.id.kline_chart_tab_layout, "field 'mKLineChartTabLayout'",
                KLineChartTabLayout.class);
        target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
        target.mKLineChartFooterLayout = Utils.findRequiredViewAsType(source, R.id.kline_chart_footer_layout, "field 'mKLineChartFooterLayout'",
                KLineChartFooterLayout.class);
    }

    @Override
    public void unbind() {
        PerpetualMarketInfoLandscapeActivity target = this.target;
        if (target == null) {
            // Stops a repeated unbind from running a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvMarket = null;
        target.mIvBack = null;
        target.mKLineChartView = null;
        target.mKLineChartTabLayout = null;
        target.mTvMargin = null;
        target.mKLineChartFooterLayout = null;

        // Base bindings are cleared after this screen's own fields.
        super.unbind();
    }
}
