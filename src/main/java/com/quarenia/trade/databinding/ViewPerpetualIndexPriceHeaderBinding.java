/*
 * Wraps a LinearLayout header made of a market icon, a market sub-layout and a market text view,
 * exposed as final fields. Both inflate overloads inflate the layout detached and then call bind.
 * bind resolves the three ids in order and either returns the binding or throws, naming the first
 * missing id.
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

public final class ViewPerpetualIndexPriceHeaderBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot and cast from the view given to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView marketIcon;

  @NonNull
  public final LinearLayout marketLayout;

  @NonNull
  public final TextView marketText;

  private ViewPerpetualIndexPriceHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView marketIcon, @NonNull LinearLayout marketLayout,
      @NonNull TextView marketText) {
    this.rootView = rootView;
    this.marketIcon = marketIcon;
    this.marketLayout = marketLayout;
    this.marketText = marketText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPerpetualIndexPriceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPerpetualIndexPriceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens in the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_perpetual_index_price_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPerpetualIndexPriceHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the exception reports when several are missing:
      // iv_market is reported before ll_market, and ll_market before tv_market.
      id = R.id.iv_market;
      ImageView marketIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketIcon == null) {
        break missingId;
      }

      id = R.id.ll_market;
      LinearLayout marketLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketLayout == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ViewPerpetualIndexPriceHeaderBinding((LinearLayout) rootView, marketIcon,
          marketLayout, marketText);
    }
    // id still holds the value of the lookup that failed, so the resource name in the message
    // points at the exact view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
