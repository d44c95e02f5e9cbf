/*
 * Binds a FrameLayout root that holds a single GridView looked up by id. Both inflate overloads
 * end in bind, which returns the binding or throws NullPointerException naming the missing grid's
 * resource.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewMarketInfoCurrencyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView currencyGrid;

  private ViewMarketInfoCurrencyBinding(@NonNull FrameLayout rootView,
      @NonNull GridView currencyGrid) {
    this.rootView = rootView;
    this.currencyGrid = currencyGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketInfoCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketInfoCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the binding's root is the new view. parent, if given,
    // only supplies layout params until addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_market_info_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketInfoCurrencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_currency;
      GridView currencyGrid = ViewBindings.findChildViewById(rootView, id);
      if (currencyGrid == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ViewMarketInfoCurrencyBinding((FrameLayout) rootView, currencyGrid);
    }
    // This line is reached only by the break, with id still holding R.id.gv_currency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
