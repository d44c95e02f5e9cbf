/*
 * Looks up the five views of one exchange weight row by id and stores them in that row's
 * ViewHolder, throwing if the row layout lacks any of them; unbind sets all five back to null.
 */
package com.quarenia.trade.modules.contract.perpetual.marketinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualIndexPriceExchangeWeightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PerpetualIndexPriceExchangeWeightAdapter.ViewHolder holder;

  public PerpetualIndexPriceExchangeWeightAdapter$ViewHolder_ViewBinding(PerpetualIndexPriceExchangeWeightAdapter.ViewHolder holder,
      View source) {
    // The holder is kept only so that unbind can clear the same fields later.
    this.holder = holder;

    holder.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    holder.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    holder.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    holder.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    holder.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PerpetualIndexPriceExchangeWeightAdapter.ViewHolder holder = this.holder;
    // Clearing the holder reference first makes a second unbind throw instead of running twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mLlHeader = null;
    holder.mLlContent = null;
    holder.mTvExchange = null;
    holder.mTvWeight = null;
    holder.mTvUpdateTime = null;
  }
}
