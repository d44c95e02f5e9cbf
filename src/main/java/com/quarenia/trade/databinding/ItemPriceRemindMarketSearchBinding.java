/*
 * Binds the market-search result row, a RelativeLayout with a reminder icon and a market name
 * text. inflate creates the row and passes it to bind, which finds both children by id and stores
 * them. If either child is missing, bind throws a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemPriceRemindMarketSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView remindIcon;

  @NonNull
  public final TextView market;

  private ItemPriceRemindMarketSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView remindIcon, @NonNull TextView market) {
    this.rootView = rootView;
    this.remindIcon = remindIcon;
    this.market = market;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceRemindMarketSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceRemindMarketSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout parameters are used; the explicit attach below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_price_remind_market_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemPriceRemindMarketSearchBinding.bind(root);
  }

  @NonNull
  public static ItemPriceRemindMarketSearchBinding bind(@NonNull View rootView) {
    // id follows the current lookup, so after a break the message names iv_remind or tv_market,
    // whichever was not found first.
    int id;
    missingId: {
      id = R.id.iv_remind;
      ImageView remindIcon = ViewBindings.findChildViewById(rootView, R.id.iv_remind);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView market = ViewBindings.findChildViewById(rootView, R.id.tv_market);
      if (market == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPriceRemindMarketSearchBinding((RelativeLayout) rootView, remindIcon, market);
    }
    // getResourceName converts the numeric id into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
