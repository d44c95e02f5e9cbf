/*
 * Connects an exchange-market row holder to the seven child views it needs, and disconnects them
 * again. The constructor looks up each view by id inside the row view and stores it on the holder.
 * unbind sets all of those fields to null, along with the held reference. It can run only once per
 * binding.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualSwitchMarketAdapter$ExchangeMarketViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose view fields this binding fills. It becomes null after the first unbind, which
   * is how a repeated unbind is detected.
   */
  private PerpetualSwitchMarketAdapter.ExchangeMarketViewHolder target;

  public PerpetualSwitchMarketAdapter$ExchangeMarketViewHolder_ViewBinding(PerpetualSwitchMarketAdapter.ExchangeMarketViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails straight away if the row has no view with this id or the view
    // has another type. The quoted field name is used in that error message.
    target.mClMarket = Utils.findRequiredViewAsType(source, R.id.cl_market, "field 'mClMarket'", ConstraintLayout.class);
    target.mTvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    PerpetualSwitchMarketAdapter.ExchangeMarketViewHolder target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClMarket = null;
    target.mTvDivider = null;
    target.mTvTitle = null;
    target.mTvMarket = null;
    target.mTvMargin = null;
    target.mTvLastPrice = null;
    target.mTvChange = null;
  }
}
