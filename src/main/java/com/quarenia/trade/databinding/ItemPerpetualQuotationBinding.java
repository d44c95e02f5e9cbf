/*
 * Binds the item_perpetual_quotation layout, whose root must be a RelativeLayout, and returns that
 * root from getRoot. Either inflate overload builds the tree and hands it to bind. bind checks ten
 * required children in a fixed order, from ll_market_and_deal_amount_container to tv_turnover,
 * inside a labeled block. Finding all of them returns the binding; the first missing one leaves
 * its ID in id and breaks out to a NullPointerException that names it. Four children are
 * DigitalFontTextView, so another view class under those IDs fails with ClassCastException instead
 * of the missing-view error.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

public final class ItemPerpetualQuotationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view.
   */
  private ItemPerpetualQuotationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMarketAndDealAmountContainer,
      @NonNull RelativeLayout rlQuotationContainer, @NonNull TextView tvCenterLine,
      @NonNull TextView tvCenterStartLine, @NonNull DigitalFontTextView tvChange,
      @NonNull TextView tvDivider, @NonNull DigitalFontTextView tvExchangeToCurrency,
      @NonNull TextView tvMarket, @NonNull DigitalFontTextView tvPrice,
      @NonNull DigitalFontTextView tvTurnover) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes yield no LayoutParams, and the view stays
   * detached.
   */
  @NonNull
  public static ItemPerpetualQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false gives the root LayoutParams of the parent's type yet returns the
   * root itself for bind. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemPerpetualQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_perpetual_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualQuotationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break exits this block and skips the return, so the code after it sees the ID of the
    // first view not found.
    missingId: {
      id = R.id.ll_market_and_deal_amount_container;
      LinearLayout llMarketAndDealAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMarketAndDealAmountContainer == null) {
        break missingId;
      }

      id = R.id.rl_quotation_container;
      RelativeLayout rlQuotationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlQuotationContainer == null) {
        break missingId;
      }

      id = R.id.tv_center_line;
      TextView tvCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterLine == null) {
        break missingId;
      }

      id = R.id.tv_center_start_line;
      TextView tvCenterStartLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterStartLine == null) {
        break missingId;
      }

      id = R.id.tv_change;
      DigitalFontTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_exchange_to_currency;
      DigitalFontTextView tvExchangeToCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeToCurrency == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_price;
      DigitalFontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      DigitalFontTextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. It runs
      // only after all ten lookups succeed.
      return new ItemPerpetualQuotationBinding((RelativeLayout) rootView,
          llMarketAndDealAmountContainer, rlQuotationContainer, tvCenterLine, tvCenterStartLine,
          tvChange, tvDivider, tvExchangeToCurrency, tvMarket, tvPrice, tvTurnover);
    }
    // For example, with tv_price missing, id is R.id.tv_price and the message ends in id/tv_price.
    // tv_turnover is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
