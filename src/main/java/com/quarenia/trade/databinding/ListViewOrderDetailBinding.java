/*
 * Wraps the order detail list layout: five OrderDetailItemView rows for deal amount, price, taker,
 * total price and fee, plus two text views for position and time. inflate creates the layout from
 * its resource and hands the root to bind. bind resolves the seven children by ID in a fixed
 * order, building the binding only when all are present and otherwise throwing with the first
 * missing ID.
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
import com.quarenia.trade.widget.trade.OrderDetailItemView;

public final class ListViewOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five OrderDetailItemView fields are bound from IDs that share the order_detail_ prefix,
   * such as order_detail_deal_amount for this one.
   */
  @NonNull
  public final OrderDetailItemView dealAmount;

  @NonNull
  public final OrderDetailItemView dealPrice;

  @NonNull
  public final OrderDetailItemView dealTaker;

  @NonNull
  public final OrderDetailItemView dealTotalPrice;

  @NonNull
  public final OrderDetailItemView fee;

  /**
   * position and time are plain TextViews rather than OrderDetailItemView, bound from
   * order_detail_position and order_detail_time.
   */
  @NonNull
  public final TextView position;

  @NonNull
  public final TextView time;

  /**
   * Private, so instances come only from bind, with every field non-null. The parameter order must
   * match the argument order bind passes.
   */
  private ListViewOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull OrderDetailItemView dealAmount, @NonNull OrderDetailItemView dealPrice,
      @NonNull OrderDetailItemView dealTaker, @NonNull OrderDetailItemView dealTotalPrice,
      @NonNull OrderDetailItemView fee, @NonNull TextView position, @NonNull TextView time) {
    this.rootView = rootView;
    this.dealAmount = dealAmount;
    this.dealPrice = dealPrice;
    this.dealTaker = dealTaker;
    this.dealTotalPrice = dealTotalPrice;
    this.fee = fee;
    this.position = position;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, not parent, and bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.list_view_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id set to that view's ID. For example, if the four deal rows
    // are found but order_detail_fee is not, the exception names order_detail_fee and position and
    // time are never looked up.
    missingId: {
      id = R.id.order_detail_deal_amount;
      OrderDetailItemView dealAmount = ViewBindings.findChildViewById(rootView, id);
      if (dealAmount == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_price;
      OrderDetailItemView dealPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealPrice == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_taker;
      OrderDetailItemView dealTaker = ViewBindings.findChildViewById(rootView, id);
      if (dealTaker == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_total_price;
      OrderDetailItemView dealTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealTotalPrice == null) {
        break missingId;
      }

      id = R.id.order_detail_fee;
      OrderDetailItemView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.order_detail_position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.order_detail_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ListViewOrderDetailBinding((LinearLayout) rootView, dealAmount, dealPrice,
          dealTaker, dealTotalPrice, fee, position, time);
    }
    // Converts the numeric ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
