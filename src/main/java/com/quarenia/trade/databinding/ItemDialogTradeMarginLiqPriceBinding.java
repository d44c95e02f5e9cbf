/*
 * Binds the item_dialog_trade_margin_liq_price layout, whose root must be a RelativeLayout, and
 * returns that root from getRoot. Either inflate overload builds the tree and hands it to bind.
 * bind requires tv_risk and then tv_unrepaid_assets to exist, and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemDialogTradeMarginLiqPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, and called only from bind after both text views have been found.
   */
  private ItemDialogTradeMarginLiqPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRisk, @NonNull TextView tvUnrepaidAssets) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTradeMarginLiqPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get matching LayoutParams, then adds the root when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemDialogTradeMarginLiqPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_trade_margin_liq_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTradeMarginLiqPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_risk;
      TextView tvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tv_unrepaid_assets;
      TextView tvUnrepaidAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrepaidAssets == null) {
        break missingId;
      }

      return new ItemDialogTradeMarginLiqPriceBinding((RelativeLayout) rootView, tvRisk,
          tvUnrepaidAssets);
    }
    // Reached only via break. For example, a missing tv_unrepaid_assets gives a message ending in
    // id/tv_unrepaid_assets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
