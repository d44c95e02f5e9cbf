/*
 * Binds the eight view fields of BuyCryptoPartnerAdapter.ViewHolder to the views with matching ids
 * in a partner row, and clears them again on unbind. ButterKnife.bind in the ViewHolder
 * constructor finds this class by its name and runs the constructor with the row view.
 * findRequiredViewAsType throws when an id is missing or its view has another type, and it names
 * the quoted field in the message.
 */
package com.quarenia.trade.modules.assets.buycrypto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class BuyCryptoPartnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null is how a second unbind is detected.
   */
  private BuyCryptoPartnerAdapter.ViewHolder target;

  public BuyCryptoPartnerAdapter$ViewHolder_ViewBinding(BuyCryptoPartnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each quoted field name is used only in the error message when that lookup fails.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvServiceProvider = Utils.findRequiredViewAsType(source, R.id.tv_service_provider, "field 'mTvServiceProvider'", TextView.class);
    target.mTvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'mTvCurrentPrice'", TextView.class);
    target.mTvCurrentPriceToCrypto = Utils.findRequiredViewAsType(source, R.id.tv_current_price_to_crypto, "field 'mTvCurrentPriceToCrypto'", TextView.class);
    target.mLlPaymentMethod = Utils.findRequiredViewAsType(source, R.id.ll_payment_method, "field 'mLlPaymentMethod'", LinearLayout.class);
    target.mTvOrderLimitTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_limit_title, "field 'mTvOrderLimitTitle'", TextView.class);
    target.mTvOrderLimit = Utils.findRequiredViewAsType(source, R.id.tv_order_limit, "field 'mTvOrderLimit'", TextView.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
  }

  @Override
  public void unbind() {
    BuyCryptoPartnerAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer refers to the holder after
    // unbind.
    this.target = null;

    target.mIvLogo = null;
    target.mTvServiceProvider = null;
    target.mTvCurrentPrice = null;
    target.mTvCurrentPriceToCrypto = null;
    target.mLlPaymentMethod = null;
    target.mTvOrderLimitTitle = null;
    target.mTvOrderLimit = null;
    target.mBtnBuy = null;
  }
}
