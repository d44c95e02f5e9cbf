/*
 * Holds typed references to the two text views of the view_trade_order_detail_item_style3 layout,
 * tvTradeTypeTitle and tvTradeTypeAmount, beneath a LinearLayout root. The inflate overloads
 * create the tree and pass it to bind. bind requires both views and otherwise throws
 * NullPointerException naming the missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewTradeOrderDetailItemStyle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTradeTypeAmount;

  @NonNull
  public final TextView tvTradeTypeTitle;

  private ViewTradeOrderDetailItemStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTradeTypeAmount, @NonNull TextView tvTradeTypeTitle) {
    this.rootView = rootView;
    this.tvTradeTypeAmount = tvTradeTypeAmount;
    this.tvTradeTypeTitle = tvTradeTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTradeOrderDetailItemStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTradeOrderDetailItemStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get layout parameters but attaches separately; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_trade_order_detail_item_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTradeOrderDetailItemStyle3Binding bind(@NonNull View rootView) {
    int id;
    // The amount view is looked up before the title, so if both are absent the message names
    // tv_trade_type_amount.
    missingId: {
      id = R.id.tv_trade_type_amount;
      TextView tvTradeTypeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTypeAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_type_title;
      TextView tvTradeTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTypeTitle == null) {
        break missingId;
      }

      // Requires the bound root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewTradeOrderDetailItemStyle3Binding((LinearLayout) rootView, tvTradeTypeAmount,
          tvTradeTypeTitle);
    }
    // Reached only by break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
