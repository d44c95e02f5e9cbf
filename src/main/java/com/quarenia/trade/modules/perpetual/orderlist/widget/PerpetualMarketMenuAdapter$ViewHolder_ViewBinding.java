/*
 * Connects a market grid cell holder to its text view and disconnects it on unbind. The
 * required-view lookup fails if the cell layout lacks that id.
 */
package com.quarenia.trade.modules.perpetual.orderlist.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualMarketMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PerpetualMarketMenuAdapter.ViewHolder target;

  public PerpetualMarketMenuAdapter$ViewHolder_ViewBinding(PerpetualMarketMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
  }

  @Override
  public void unbind() {
    PerpetualMarketMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its field, so calling unbind a second time hits the
    // check above.
    this.target = null;

    target.mTvMarket = null;
  }
}
