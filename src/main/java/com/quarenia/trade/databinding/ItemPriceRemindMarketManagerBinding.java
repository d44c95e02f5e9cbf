/*
 * Binds the market row of the price-reminder manager screen: a RelativeLayout with a delete check
 * box, a container layout, three text views for market, price and change, and two divider views.
 * inflate produces the row and passes it to bind, which resolves all seven children in order and
 * stores them in final fields. Holders then toggle or fill these views directly; a layout lacking
 * any of them makes bind throw a NullPointerException naming the first one absent.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemPriceRemindMarketManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox deleteCheckBox;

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

  private ItemPriceRemindMarketManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox deleteCheckBox, @NonNull LinearLayout priceRemindLayout,
      @NonNull TextView change, @NonNull TextView market, @NonNull TextView price,
      @NonNull View divider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.deleteCheckBox = deleteCheckBox;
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
  public static ItemPriceRemindMarketManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceRemindMarketManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout parameters; the
    // explicit addView below is the only attach path and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_price_remind_market_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemPriceRemindMarketManagerBinding.bind(root);
  }

  @NonNull
  public static ItemPriceRemindMarketManagerBinding bind(@NonNull View rootView) {
    // Each step records the id before searching, so the exception message after a break refers to
    // the failed lookup rather than an earlier successful one.
    int id;
    missingId: {
      id = R.id.cb_delete;
      AppCompatCheckBox deleteCheckBox = ViewBindings.findChildViewById(rootView, R.id.cb_delete);
      if (deleteCheckBox == null) {
        break missingId;
      }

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

      // The two dividers are typed as plain View, so any widget carrying these ids satisfies the
      // lookup; only their presence is checked.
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

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ItemPriceRemindMarketManagerBinding((RelativeLayout) rootView, deleteCheckBox,
          priceRemindLayout, change, market, price, divider, bottomDivider);
    }
    // Example: with view_divider_bottom absent, the six earlier lookups succeed, id holds
    // R.id.view_divider_bottom, and the message ends with package:id/view_divider_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
