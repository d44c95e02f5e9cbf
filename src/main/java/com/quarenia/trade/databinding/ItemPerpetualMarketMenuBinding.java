/*
 * Binds the item_perpetual_market_menu layout: a LinearLayout root and a single TextView with id
 * tv_market, held in market. It has the same shape as the market filter binding but inflates a
 * different layout resource, and its instances are a distinct type.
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

public final class ItemPerpetualMarketMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up by R.id.tv_market below the root; set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView market;

  private ItemPerpetualMarketMenuBinding(@NonNull LinearLayout root, @NonNull TextView market) {
    this.root = root;
    this.market = market;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPerpetualMarketMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualMarketMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_perpetual_market_menu, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualMarketMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_market;
      // A match on rootView itself is not returned, since the lookup runs over its children.
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      return new ItemPerpetualMarketMenuBinding((LinearLayout) rootView, market);
    }
    // The message carries the full resource name of tv_market as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
