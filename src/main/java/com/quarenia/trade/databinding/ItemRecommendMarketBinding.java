/*
 * Binds a recommended-market row whose LinearLayout root holds market, price and change texts.
 * inflate creates R.layout.item_recommend_market and passes the root to bind. bind looks up
 * tv_change, tv_market and tv_price in that order. It returns an instance only when all three
 * exist, and otherwise throws with the resource name of the first missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemRecommendMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView priceText;

  private ItemRecommendMarketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeText, @NonNull TextView marketText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.changeText = changeText;
    this.marketText = marketText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendMarketBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. addView does so only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_recommend_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendMarketBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_change and tv_market are found but tv_price is not, id is left at
    // R.id.tv_price and the exception message ends with that entry's name.
    missingId: {
      id = R.id.tv_change;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemRecommendMarketBinding((LinearLayout) rootView, changeText, marketText,
          priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
