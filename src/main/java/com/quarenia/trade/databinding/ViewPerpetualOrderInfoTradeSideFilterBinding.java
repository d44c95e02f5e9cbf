/*
 * Wraps a LinearLayout trade-side filter holding three check boxes bound to the ids for all, buy
 * and sell. The inflate overloads build the layout and pass it to bind. bind checks the ids in
 * that order and either returns the binding or throws, naming the first missing id. The binding
 * keeps no selection state; the check boxes hold their own checked flags.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewPerpetualOrderInfoTradeSideFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final CheckBox buyCheckBox;

  @NonNull
  public final CheckBox sellCheckBox;

  private ViewPerpetualOrderInfoTradeSideFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox allCheckBox, @NonNull CheckBox buyCheckBox,
      @NonNull CheckBox sellCheckBox) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.buyCheckBox = buyCheckBox;
    this.sellCheckBox = sellCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPerpetualOrderInfoTradeSideFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPerpetualOrderInfoTradeSideFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Passing attachToParent true with a null
    // parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.view_perpetual_order_info_trade_side_filter, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPerpetualOrderInfoTradeSideFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in all, buy, sell order. If buy and sell are both missing, only
      // cb_trade_type_buy is reported.
      id = R.id.cb_trade_type_all;
      CheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_trade_type_buy;
      CheckBox buyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (buyCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_trade_type_sell;
      CheckBox sellCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sellCheckBox == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewPerpetualOrderInfoTradeSideFilterBinding((LinearLayout) rootView, allCheckBox,
          buyCheckBox, sellCheckBox);
    }
    // The resource name of the id that failed is appended to the message, which makes a mismatched
    // layout easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
