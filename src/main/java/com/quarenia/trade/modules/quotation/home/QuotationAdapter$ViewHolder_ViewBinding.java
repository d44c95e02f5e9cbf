/*
 * Links the nine row views of a QuotationAdapter.ViewHolder to that holder's fields, and clears
 * those links again. The constructor finds each view by id inside the row's root view and casts it
 * to the field's type. Calling unbind afterwards sets every one of those fields back to null.
 */
package com.quarenia.trade.modules.quotation.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class QuotationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotationAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, and the
   * message names the field. So the row layout must contain all nine ids.
   */
  public QuotationAdapter$ViewHolder_ViewBinding(QuotationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvSellAssetType = Utils.findRequiredViewAsType(source, R.id.tv_sell_asset_type, "field 'mTvSellAssetType'", TextView.class);
    target.mTvBuyAssetType = Utils.findRequiredViewAsType(source, R.id.tv_buy_asset_type, "field 'mTvBuyAssetType'", TextView.class);
    target.mTvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'mTvTurnover'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvExchangeToCurrency = Utils.findRequiredViewAsType(source, R.id.tv_exchange_to_currency, "field 'mTvExchangeToCurrency'", TextView.class);
    target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
    target.mTvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
    target.mIvActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuotationAdapter.ViewHolder target = this.target;
    // A second unbind call fails loudly. This works because target is cleared before the fields
    // are nulled, so a repeated call finds null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSellAssetType = null;
    target.mTvBuyAssetType = null;
    target.mTvTurnover = null;
    target.mTvPrice = null;
    target.mTvChange = null;
    target.mTvExchangeToCurrency = null;
    target.mTvMargin = null;
    target.mTvDivider = null;
    target.mIvActivity = null;
  }
}
