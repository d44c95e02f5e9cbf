/*
 * Wraps the more-stalls screen's view tree: inflate builds it from R.layout.activity_more_stalls,
 * and bind finds six required children, a ListView and five text views, by id. Three of the text
 * views are TextWithDrawableView. The binding is created only after every lookup succeeds, so its
 * fields are never null. The root must be a LinearLayout, which getRoot returns.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ActivityMoreStallsBinding implements ViewBinding {
  /**
   * Inflated root, private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvTradeContent;

  @NonNull
  public final TextView tvCenterLine;

  /**
   * The view under this id must be a TextWithDrawableView. A plain TextView there makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextWithDrawableView tvDepthStalls;

  @NonNull
  public final TextWithDrawableView tvDepthStallsAccuracy;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextWithDrawableView tvPriceChange;

  private ActivityMoreStallsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvTradeContent, @NonNull TextView tvCenterLine,
      @NonNull TextWithDrawableView tvDepthStalls,
      @NonNull TextWithDrawableView tvDepthStallsAccuracy, @NonNull TextView tvPrice,
      @NonNull TextWithDrawableView tvPriceChange) {
    this.rootView = rootView;
    this.lvTradeContent = lvTradeContent;
    this.tvCenterLine = tvCenterLine;
    this.tvDepthStalls = tvDepthStalls;
    this.tvDepthStallsAccuracy = tvDepthStallsAccuracy;
    this.tvPrice = tvPrice;
    this.tvPriceChange = tvPriceChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreStallsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreStallsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is always the layout's own view. A manual
    // addView follows when requested.
    View root = inflater.inflate(R.layout.activity_more_stalls, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreStallsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from lv_trade_content to tv_price_change, each storing its id first, so a break
    // leaves the failing id in place.
    missingId: {
      id = R.id.lv_trade_content;
      ListView lvTradeContent = ViewBindings.findChildViewById(rootView, id);
      if (lvTradeContent == null) {
        break missingId;
      }

      id = R.id.tv_center_line;
      TextView tvCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterLine == null) {
        break missingId;
      }

      id = R.id.tv_depth_stalls;
      TextWithDrawableView tvDepthStalls = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthStalls == null) {
        break missingId;
      }

      id = R.id.tv_depth_stalls_accuracy;
      TextWithDrawableView tvDepthStallsAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthStallsAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_change;
      TextWithDrawableView tvPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // LinearLayout.
      return new ActivityMoreStallsBinding((LinearLayout) rootView, lvTradeContent, tvCenterLine,
          tvDepthStalls, tvDepthStallsAccuracy, tvPrice, tvPriceChange);
    }
    // Example: if only tv_price is missing, all earlier lookups pass, id is R.id.tv_price, and the
    // exception reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
