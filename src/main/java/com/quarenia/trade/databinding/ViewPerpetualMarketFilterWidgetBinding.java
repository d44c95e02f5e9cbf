/*
 * Wraps a LinearLayout filter widget holding a GridView for markets and a ListView for contract
 * types. inflate creates the layout detached, optionally adds it to a parent, then hands it to
 * bind. bind requires both ids and throws, naming the first one that is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewPerpetualMarketFilterWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView marketGrid;

  @NonNull
  public final ListView contractTypeList;

  private ViewPerpetualMarketFilterWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull GridView marketGrid, @NonNull ListView contractTypeList) {
    this.rootView = rootView;
    this.marketGrid = marketGrid;
    this.contractTypeList = contractTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPerpetualMarketFilterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPerpetualMarketFilterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the parent only supplies layout params. The explicit
    // addView below attaches the view, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_perpetual_market_filter_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPerpetualMarketFilterWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // gv_market is checked first, so if both ids are missing the exception names gv_market.
      id = R.id.gv_market;
      GridView marketGrid = ViewBindings.findChildViewById(rootView, id);
      if (marketGrid == null) {
        break missingId;
      }

      id = R.id.lv_contract_type;
      ListView contractTypeList = ViewBindings.findChildViewById(rootView, id);
      if (contractTypeList == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and the two typed lookups need a GridView and a
      // ListView under those ids.
      return new ViewPerpetualMarketFilterWidgetBinding((LinearLayout) rootView, marketGrid,
          contractTypeList);
    }
    // Converts the id of the failed lookup into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
