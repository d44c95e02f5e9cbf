/*
 * Binds one sell-side row of the trade depth list: an order tag image, amount and price text, and
 * a ViewPercentBgLayout background, all under a LinearLayout root. inflate builds
 * list_item_trade_depth_ask and calls bind. bind resolves the four children by id in order and
 * throws a NullPointerException naming the first missing one. The bid row holder has the same
 * shape with buy ids, and both look up the order tag by the same iv_order_tag id.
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

public final class ListItemTradeDepthAskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOrderTag;

  @NonNull
  public final TextView tvTradeDepthSellAmount;

  @NonNull
  public final TextView tvTradeDepthSellPrice;

  @NonNull
  public final ViewPercentBgLayout viewPercentSellBg;

  /**
   * Private; reachable only from bind after all four views have been found.
   */
  private ListItemTradeDepthAskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOrderTag, @NonNull TextView tvTradeDepthSellAmount,
      @NonNull TextView tvTradeDepthSellPrice, @NonNull ViewPercentBgLayout viewPercentSellBg) {
    this.rootView = rootView;
    this.ivOrderTag = ivOrderTag;
    this.tvTradeDepthSellAmount = tvTradeDepthSellAmount;
    this.tvTradeDepthSellPrice = tvTradeDepthSellPrice;
    this.viewPercentSellBg = viewPercentSellBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTradeDepthAskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTradeDepthAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_trade_depth_ask, parent, false);
    // parent must be non-null here; attaching happens before bind validates the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTradeDepthAskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves id set to the view that was not found, and that id is used for the message
    // below.
    missingId: {
      id = R.id.iv_order_tag;
      ImageView ivOrderTag = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTag == null) {
        break missingId;
      }

      id = R.id.tv_trade_depth_sell_amount;
      TextView tvTradeDepthSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDepthSellAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_depth_sell_price;
      TextView tvTradeDepthSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDepthSellPrice == null) {
        break missingId;
      }

      // Declared as ViewPercentBgLayout, so the view with this id must be of that class or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.view_percent_sell_bg;
      ViewPercentBgLayout viewPercentSellBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPercentSellBg == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new ListItemTradeDepthAskBinding((LinearLayout) rootView, ivOrderTag,
          tvTradeDepthSellAmount, tvTradeDepthSellPrice, viewPercentSellBg);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
