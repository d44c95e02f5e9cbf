/*
 * Binds one buy-side row of the trade depth list: an order tag image, amount and price text, and a
 * ViewPercentBgLayout background in a LinearLayout root. inflate builds list_item_trade_depth_bid
 * and hands it to bind. bind resolves the four children by id and either returns the holder or
 * throws with the first missing id's name. The structure matches the ask row holder; only the
 * amount, price and background ids and field names differ.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.trade.ViewPercentBgLayout;

public final class ListItemTradeDepthBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOrderTag;

  @NonNull
  public final TextView tvTradeDepthBuyAmount;

  @NonNull
  public final TextView tvTradeDepthBuyPrice;

  @NonNull
  public final ViewPercentBgLayout viewPercentBuyBg;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private ListItemTradeDepthBidBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOrderTag, @NonNull TextView tvTradeDepthBuyAmount,
      @NonNull TextView tvTradeDepthBuyPrice, @NonNull ViewPercentBgLayout viewPercentBuyBg) {
    this.rootView = rootView;
    this.ivOrderTag = ivOrderTag;
    this.tvTradeDepthBuyAmount = tvTradeDepthBuyAmount;
    this.tvTradeDepthBuyPrice = tvTradeDepthBuyPrice;
    this.viewPercentBuyBg = viewPercentBuyBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTradeDepthBidBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTradeDepthBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_trade_depth_bid, parent, false);
    // Needs a non-null parent when attaching; the row is added before any child lookup can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTradeDepthBidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, so the first absent id is the one reported, even if later ids
    // are also missing.
    missingId: {
      id = R.id.iv_order_tag;
      ImageView ivOrderTag = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTag == null) {
        break missingId;
      }

      id = R.id.tv_trade_depth_buy_amount;
      TextView tvTradeDepthBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDepthBuyAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_depth_buy_price;
      TextView tvTradeDepthBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDepthBuyPrice == null) {
        break missingId;
      }

      // The view with this id must be a ViewPercentBgLayout; any other class throws
      // ClassCastException on assignment.
      id = R.id.view_percent_buy_bg;
      ViewPercentBgLayout viewPercentBuyBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPercentBuyBg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ListItemTradeDepthBidBinding((LinearLayout) rootView, ivOrderTag,
          tvTradeDepthBuyAmount, tvTradeDepthBuyPrice, viewPercentBuyBg);
    }
    // Reached only by break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
