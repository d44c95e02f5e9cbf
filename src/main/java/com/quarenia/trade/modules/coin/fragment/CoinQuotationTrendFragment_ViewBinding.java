/*
 * Butter Knife binding for CoinQuotationTrendFragment. The constructor looks up each of the
 * fragment's thirteen bound views in the inflated view by id, checks its type and assigns it to
 * the matching field. unbind sets all thirteen fields back to null and detaches the binding from
 * its fragment.
 */
package com.quarenia.trade.modules.coin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

import butterknife.internal.Utils;

public class CoinQuotationTrendFragment_ViewBinding implements Unbinder {
    private CoinQuotationTrendFragment target;

    public CoinQuotationTrendFragment_ViewBinding(CoinQuotationTrendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted field name goes into that error message.
        target.mTvLabel24H = Utils.findRequiredViewAsType(source, R.id.tv_label_24h, "field 'mTvLabel24H'", TextView.class);
        target.mTvLabel7Days = Utils.findRequiredViewAsType(source, R.id.tv_label_7days, "field 'mTvLabel7Days'", TextView.class);
        target.mTvLabel1Month = Utils.findRequiredViewAsType(source, R.id.tv_label_1month, "field 'mTvLabel1Month'", TextView.class);
        target.mTvLabel1Year = Utils.findRequiredViewAsType(source, R.id.tv_label_1year, "field 'mTvLabel1Year'", TextView.class);
        target.mTvLabelAll = Utils.findRequiredViewAsType(source, R.id.tv_label_all, "field 'mTvLabelAll'", TextView.class);
        // The 24h change view's id is tv_change_24, unlike the tv_label_24h label.
        target.mTvChange24H = Utils.findRequiredViewAsType(source, R.id.tv_change_24, "field 'mTvChange24H'", TextView.class);
        target.mTvChange7Days = Utils.findRequiredViewAsType(source, R.id.tv_change_7days, "field 'mTvChange7Days'", TextView.class);
        target.mTvChange1Month = Utils.findRequiredViewAsType(source, R.id.tv_change_1month, "field 'mTvChange1Month'", TextView.class);
        target.mTvChange1Year = Utils.findRequiredViewAsType(source, R.id.tv_change_1year, "field 'mTvChange1Year'", TextView.class);
        target.mTvChangeAll = Utils.findRequiredViewAsType(source, R.id.tv_change_all, "field 'mTvChangeAll'", TextView.class);
        // The chart is checked as an MPAndroidChart LineChart, the type the trend controller
        // receives.
        target.mChartQuoteTrend = Utils.findRequiredViewAsType(source, R.id.chart_quote_trend, "field 'mChartQuoteTrend'", LineChart.class);
        target.mIvFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
        target.mIvFullScreenShadow = Utils.findRequiredViewAsType(source, R.id.iv_full_screen_shadow, "field 'mIvFullScreenShadow'", ImageView.class);
    }

    @Override
    public void unbind() {
        CoinQuotationTrendFragment target = this.target;
        // A second unbind throws, since the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views, so a later bind
        // starts from empty fields.
        target.mTvLabel24H = null;
        target.mTvLabel7Days = null;
        target.mTvLabel1Month = null;
        target.mTvLabel1Year = null;
        target.mTvLabelAll = null;
        target.mTvChange24H = null;
        target.mTvChange7Days = null;
        target.mTvChange1Month = null;
        target.mTvChange1Year = null;
        target.mTvChangeAll = null;
        target.mChartQuoteTrend = null;
        target.mIvFullScreen = null;
        target.mIvFullScreenShadow = null;
    }
}
