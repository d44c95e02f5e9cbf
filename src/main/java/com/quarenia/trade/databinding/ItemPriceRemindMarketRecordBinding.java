/*
 * Binds the market row of the price-reminder record list: a RelativeLayout with a container
 * layout, market, price and change text views and two dividers. It has the same views as the
 * manager row apart from the delete check box. inflate creates the row and hands it to bind, which
 * resolves the six children in a fixed order and keeps references to them. bind throws a
 * NullPointerException naming the first child it cannot find.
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

public final class ItemPriceRemindMarketRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout priceRemindLayout;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView market;

  @NonNull
  public final TextView price;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  private ItemPriceRemindMarketRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout priceRemindLayout, @NonNull TextView change,
      @NonNull TextView market, @NonNull TextView price, @NonNull View divider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.priceRemindLayout = priceRemindLayout;
    this.change = change;
    this.market = market;
    this.price = price;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceRemindMarketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceRemindMarketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens in the next step and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_price_remind_market_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemPriceRemindMarketRecordBinding.bind(root);
  }

  @NonNull
  public static ItemPriceRemindMarketRecordBinding bind(@NonNull View rootView) {
    // Before each lookup id is set to the id being searched, so leaving the labeled block after a
    // null result reports exactly that view.
    int id;
    missingId: {
      id = R.id.ll_price_remind;
      LinearLayout priceRemindLayout = ViewBindings.findChildViewById(rootView, R.id.ll_price_remind);
      if (priceRemindLayout == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView change = ViewBindings.findChildViewById(rootView, R.id.tv_change);
      if (change == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView market = ViewBindings.findChildViewById(rootView, R.id.tv_market);
      if (market == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (price == null) {
        break missingId;
      }

      // Both dividers are plain View, so no specific widget class is required; a null result only
      // means no view with that id exists below the root.
      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_divider_bottom;
      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.view_divider_bottom);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given the root of a
      // different layout.
      return new ItemPriceRemindMarketRecordBinding((RelativeLayout) rootView, priceRemindLayout,
          change, market, price, divider, bottomDivider);
    }
    // Example: if tv_market is missing, the search stops after tv_change, and the message carries
    // the resource name ending in id/tv_market.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
