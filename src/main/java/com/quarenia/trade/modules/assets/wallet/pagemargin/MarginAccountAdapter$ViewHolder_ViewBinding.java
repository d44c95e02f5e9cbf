/*
 * Looks up each row view by resource id in an inflated item view and stores it in the matching
 * public field of MarginAccountAdapter.ViewHolder, then releases those fields on unbind. The
 * constructor fills all eleven fields in one pass, and unbind nulls the same eleven fields plus
 * the saved target, so a second unbind call throws IllegalStateException.
 */
package com.quarenia.trade.modules.assets.wallet.pagemargin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public class MarginAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MarginAccountAdapter.ViewHolder target;

  public MarginAccountAdapter$ViewHolder_ViewBinding(MarginAccountAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the id is missing from the
    // layout or the view has another type.
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market_type, "field 'mTvMarket'", TextView.class);
    target.mTvEquityValue = Utils.findRequiredViewAsType(source, R.id.tv_equity_value, "field 'mTvEquityValue'", TextView.class);
    target.mIvEquityChange = Utils.findRequiredViewAsType(source, R.id.iv_equity_change, "field 'mIvEquityChange'", ImageView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvStockAvailable = Utils.findRequiredViewAsType(source, R.id.tv_stock_available_value, "field 'mTvStockAvailable'", TextView.class);
    target.mTvMoneyAvailable = Utils.findRequiredViewAsType(source, R.id.tv_money_available_value, "field 'mTvMoneyAvailable'", TextView.class);
    target.mTvStockUnRepaid = Utils.findRequiredViewAsType(source, R.id.tv_stock_unrepaid_value, "field 'mTvStockUnRepaid'", TextView.class);
    target.mTvMoneyUnRepaid = Utils.findRequiredViewAsType(source, R.id.tv_money_unrepaid_value, "field 'mTvMoneyUnRepaid'", TextView.class);
    // The risk rate view must be an UnderLineTextView because the adapter calls its underline
    // show, hide and colour methods.
    target.mTvRiskRate = Utils.findRequiredViewAsType(source, R.id.tv_risk_rate_value, "field 'mTvRiskRate'", UnderLineTextView.class);
  }

  @Override
  public void unbind() {
    MarginAccountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind fails the check
    // above instead of nulling twice.
    this.target = null;

    target.mIvCoin = null;
    target.mTvMarket = null;
    target.mTvEquityValue = null;
    target.mIvEquityChange = null;
    target.mTvStock = null;
    target.mTvMoney = null;
    target.mTvStockAvailable = null;
    target.mTvMoneyAvailable = null;
    target.mTvStockUnRepaid = null;
    target.mTvMoneyUnRepaid = null;
    target.mTvRiskRate = null;
  }
}
