/*
 * Assigns every view field of CoinDetailLandFragment from a root view by resource id and sets them
 * back to null on unbind. The constructor does all lookups at once, so a missing id or a wrong
 * view type fails there, before the fragment reads any field. It keeps the target so unbind can
 * clear the same fields later, and unbind succeeds only once per binding.
 */
package com.quarenia.trade.modules.coin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

public class CoinDetailLandFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which marks this binding as
   * cleared.
   */
  private CoinDetailLandFragment target;

  /**
   * source is the root view; each lookup searches it by id and casts the result to the given
   * class.
   */
  public CoinDetailLandFragment_ViewBinding(CoinDetailLandFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", ImageView.class);
    target.mTvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'mTvShortName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvQuoteChange = Utils.findRequiredViewAsType(source, R.id.tv_quote_change, "field 'mTvQuoteChange'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvLabel24H = Utils.findRequiredViewAsType(source, R.id.tv_label_24h, "field 'mTvLabel24H'", TextView.class);
    target.mTvLabel7Days = Utils.findRequiredViewAsType(source, R.id.tv_label_7days, "field 'mTvLabel7Days'", TextView.class);
    target.mTvLabel1Month = Utils.findRequiredViewAsType(source, R.id.tv_label_1month, "field 'mTvLabel1Month'", TextView.class);
    target.mTvLabel3Month = Utils.findRequiredViewAsType(source, R.id.tv_label_3month, "field 'mTvLabel3Month'", TextView.class);
    target.mTvLabel6Month = Utils.findRequiredViewAsType(source, R.id.tv_label_6month, "field 'mTvLabel6Month'", TextView.class);
    target.mTvLabel1Year = Utils.findRequiredViewAsType(source, R.id.tv_label_1year, "field 'mTvLabel1Year'", TextView.class);
    target.mTvLabelAll = Utils.findRequiredViewAsType(source, R.id.tv_label_all, "field 'mTvLabelAll'", TextView.class);
    // Ids need not match field names: tv_change_24 fills mTvChange24H, so renaming either side
    // must keep this pairing.
    target.mTvChange24H = Utils.findRequiredViewAsType(source, R.id.tv_change_24, "field 'mTvChange24H'", TextView.class);
    target.mTvChange7Days = Utils.findRequiredViewAsType(source, R.id.tv_change_7days, "field 'mTvChange7Days'", TextView.class);
    target.mTvChange1Month = Utils.findRequiredViewAsType(source, R.id.tv_change_1month, "field 'mTvChange1Month'", TextView.class);
    target.mTvChange3Month = Utils.findRequiredViewAsType(source, R.id.tv_change_3month, "field 'mTvChange3Month'", TextView.class);
    target.mTvChange6Month = Utils.findRequiredViewAsType(source, R.id.tv_change_6month, "field 'mTvChange6Month'", TextView.class);
    target.mTvChange1Year = Utils.findRequiredViewAsType(source, R.id.tv_change_1year, "field 'mTvChange1Year'", TextView.class);
    target.mTvChangeAll = Utils.findRequiredViewAsType(source, R.id.tv_change_all, "field 'mTvChangeAll'", TextView.class);
    target.mChartQuoteTrend = Utils.findRequiredViewAsType(source, R.id.chart_quote_trend, "field 'mChartQuoteTrend'", LineChart.class);
  }

  @Override
  public void unbind() {
    CoinDetailLandFragment target = this.target;
    // A second unbind reaches this check and throws instead of clearing the fields again; target
    // is nulled before the fields so that the check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so any access after unbind
    // sees null.
    target.mIvCoinIcon = null;
    target.mTvShortName = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvQuoteChange = null;
    target.mIvClose = null;
    target.mTvLabel24H = null;
    target.mTvLabel7Days = null;
    target.mTvLabel1Month = null;
    target.mTvLabel3Month = null;
    target.mTvLabel6Month = null;
    target.mTvLabel1Year = null;
    target.mTvLabelAll = null;
    target.mTvChange24H = null;
    target.mTvChange7Days = null;
    target.mTvChange1Month = null;
    target.mTvChange3Month = null;
    target.mTvChange6Month = null;
    target.mTvChange1Year = null;
    target.mTvChangeAll = null;
    target.mChartQuoteTrend = null;
  }
}
