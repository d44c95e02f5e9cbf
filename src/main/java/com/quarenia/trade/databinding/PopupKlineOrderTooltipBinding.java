/*
 * Binds popup_kline_order_tooltip, a ConstraintLayout root holding one Barrier and four TextViews
 * named as price and amount labels and values. The binding only stores the views and never changes
 * them. bind resolves the five children in order and returns only when every one is present,
 * otherwise it throws, so no field of a built instance is null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopupKlineOrderTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing, but it has an id in the layout and bind requires it like the drawn
   * views, so removing that id from the XML makes bind throw.
   */
  @NonNull
  public final Barrier barrierLabelEnd;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvLabelAmount;

  @NonNull
  public final TextView tvLabelPrice;

  @NonNull
  public final TextView tvPriceValue;

  private PopupKlineOrderTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLabelEnd, @NonNull TextView tvAmountValue,
      @NonNull TextView tvLabelAmount, @NonNull TextView tvLabelPrice,
      @NonNull TextView tvPriceValue) {
    this.rootView = rootView;
    this.barrierLabelEnd = barrierLabelEnd;
    this.tvAmountValue = tvAmountValue;
    this.tvLabelAmount = tvLabelAmount;
    this.tvLabelPrice = tvLabelPrice;
    this.tvPriceValue = tvPriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKlineOrderTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKlineOrderTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root. addView then
    // attaches it, and bind still gets that root.
    View root = inflater.inflate(R.layout.popup_kline_order_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKlineOrderTooltipBinding bind(@NonNull View rootView) {
    int id;
    // A missing view exits through this label with id holding the failed lookup. For example, if
    // tv_label_price is absent, barrier_label_end, tv_amount_value and tv_label_amount have been
    // found, and the message gives tv_label_price's resource name.
    missingId: {
      id = R.id.barrier_label_end;
      Barrier barrierLabelEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierLabelEnd == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_label_amount;
      TextView tvLabelAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tv_label_price;
      TextView tvLabelPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      return new PopupKlineOrderTooltipBinding((ConstraintLayout) rootView, barrierLabelEnd,
          tvAmountValue, tvLabelAmount, tvLabelPrice, tvPriceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
