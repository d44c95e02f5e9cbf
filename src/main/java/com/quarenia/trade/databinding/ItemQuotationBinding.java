/*
 * Binds the item_quotation layout, whose root must be a RelativeLayout, and returns that root from
 * getRoot. Either inflate overload builds the tree and passes it to bind. bind checks thirteen
 * required children in a fixed order, starting at iv_activity and ending at tv_turnover. When all
 * are found, the binding is built from them. The first missing child stops the checks and leads to
 * a NullPointerException naming its ID. Four of the children are DigitalFontTextView and one is an
 * ImageView, so a different class under those IDs fails with ClassCastException at assignment.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

public final class ItemQuotationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private; bind calls it only once every one of the thirteen lookups has succeeded.
   */
  private ItemQuotationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivActivity,
      @NonNull LinearLayout llMarketAndDealAmountContainer,
      @NonNull RelativeLayout rlQuotationContainer, @NonNull TextView tvBuyAssetType,
      @NonNull TextView tvCenterLine, @NonNull TextView tvCenterStartLine,
      @NonNull DigitalFontTextView tvChange, @NonNull TextView tvDivider,
      @NonNull DigitalFontTextView tvExchangeToCurrency, @NonNull TextView tvMargin,
      @NonNull DigitalFontTextView tvPrice, @NonNull TextView tvSellAssetType,
      @NonNull DigitalFontTextView tvTurnover) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes give no LayoutParams and the
   * caller must add the detached view itself.
   */
  @NonNull
  public static ItemQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater creates LayoutParams of its type. The root is added
   * afterwards when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ItemQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed check breaks out of this labeled block to the error path, while success returns
    // from inside it. id always holds the ID being checked at that moment.
    missingId: {
      id = R.id.iv_activity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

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

      id = R.id.tv_buy_asset_type;
      TextView tvBuyAssetType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetType == null) {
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

      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_price;
      DigitalFontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_type;
      TextView tvSellAssetType = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetType == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      DigitalFontTextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnover == null) {
        break missingId;
      }

      // The RelativeLayout cast is deferred until every lookup has passed, so a missing child is
      // reported even if the root type is also wrong.
      return new ItemQuotationBinding((RelativeLayout) rootView, ivActivity,
          llMarketAndDealAmountContainer, rlQuotationContainer, tvBuyAssetType, tvCenterLine,
          tvCenterStartLine, tvChange, tvDivider, tvExchangeToCurrency, tvMargin, tvPrice,
          tvSellAssetType, tvTurnover);
    }
    // For example, if tv_margin and tv_price are both missing, only tv_margin is reported, because
    // its check comes first and the message ends in id/tv_margin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
