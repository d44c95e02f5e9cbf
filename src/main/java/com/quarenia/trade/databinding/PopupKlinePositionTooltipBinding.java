/*
 * Binds popup_kline_position_tooltip: a ConstraintLayout root with a title TextView, label and
 * value TextViews for amount, open price and PnL, and a Barrier. Both inflate overloads funnel
 * into bind, which checks eight child ids in a fixed order and builds the binding only when all
 * are found. The fields are final and refer to views inside one inflated tree, so after the layout
 * is inflated again an old binding still points at the old views.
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

public final class PopupKlinePositionTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is required like every other field: bind throws if the layout has no barrier_label_end,
   * even though the Barrier is only a layout helper.
   */
  @NonNull
  public final Barrier barrierLabelEnd;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvLabelAmount;

  @NonNull
  public final TextView tvLabelOpenPrice;

  @NonNull
  public final TextView tvLabelPnl;

  @NonNull
  public final TextView tvOpenPriceValue;

  @NonNull
  public final TextView tvPnlValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to build an instance is bind, which has found every argument in the
   * tree under rootView.
   */
  private PopupKlinePositionTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLabelEnd, @NonNull TextView tvAmountValue,
      @NonNull TextView tvLabelAmount, @NonNull TextView tvLabelOpenPrice,
      @NonNull TextView tvLabelPnl, @NonNull TextView tvOpenPriceValue,
      @NonNull TextView tvPnlValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierLabelEnd = barrierLabelEnd;
    this.tvAmountValue = tvAmountValue;
    this.tvLabelAmount = tvLabelAmount;
    this.tvLabelOpenPrice = tvLabelOpenPrice;
    this.tvLabelPnl = tvLabelPnl;
    this.tvOpenPriceValue = tvOpenPriceValue;
    this.tvPnlValue = tvPnlValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKlinePositionTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the result is detached and its root lacks
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKlinePositionTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type, while the addView call does the attaching.
    View root = inflater.inflate(R.layout.popup_kline_position_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKlinePositionTooltipBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return to the throw below. id then holds
    // that lookup's id, and later views are not searched.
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

      id = R.id.tv_label_open_price;
      TextView tvLabelOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOpenPrice == null) {
        break missingId;
      }

      id = R.id.tv_label_pnl;
      TextView tvLabelPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPnl == null) {
        break missingId;
      }

      id = R.id.tv_open_price_value;
      TextView tvOpenPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_pnl_value;
      TextView tvPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupKlinePositionTooltipBinding((ConstraintLayout) rootView, barrierLabelEnd,
          tvAmountValue, tvLabelAmount, tvLabelOpenPrice, tvLabelPnl, tvOpenPriceValue, tvPnlValue,
          tvTitle);
    }
    // getResourceName turns the integer id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
