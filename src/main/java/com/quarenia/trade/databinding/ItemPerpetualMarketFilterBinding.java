/*
 * Wraps the item_perpetual_market_filter layout, a LinearLayout root holding one TextView found by
 * id tv_market. Callers either inflate it or bind an existing view, then reach the text through
 * the market field. bind throws if tv_market is absent.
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

public final class ItemPerpetualMarketFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from R.id.tv_market; it is non-null whenever an instance exists, since bind checks it
   * before construction.
   */
  @NonNull
  public final TextView market;

  private ItemPerpetualMarketFilterBinding(@NonNull LinearLayout root, @NonNull TextView market) {
    this.root = root;
    this.market = market;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPerpetualMarketFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualMarketFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below so that bind receives the
    // inflated root, not parent.
    View root = inflater.inflate(R.layout.item_perpetual_market_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualMarketFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_market;
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new ItemPerpetualMarketFilterBinding((LinearLayout) rootView, market);
    }
    // Only tv_market can be named here, as it is the sole id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
