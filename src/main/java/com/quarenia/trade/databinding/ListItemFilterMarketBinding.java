/*
 * Binds a LinearLayout row whose only required child is a CheckBox under cb_filter_market. inflate
 * hands the tree to bind, which either wraps the root and the CheckBox or throws an exception
 * naming the absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ListItemFilterMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox marketFilter;

  private ListItemFilterMarketBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox marketFilter) {
    this.rootView = rootView;
    this.marketFilter = marketFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. It is attached, if requested, by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_filter_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterMarketBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    missingId: {
      // With a single lookup, the error message can only ever name cb_filter_market.
      id = R.id.cb_filter_market;
      CheckBox marketFilter = ViewBindings.findChildViewById(rootView, id);
      if (marketFilter == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // NullPointerException below.
      return new ListItemFilterMarketBinding((LinearLayout) rootView, marketFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
