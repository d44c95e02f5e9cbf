/*
 * Binds the fragment_perpetual_current_order_subtab_list layout: a RecyclerView, a
 * SwipeRefreshLayout and a cancel-all text view under a LinearLayout root. inflate builds the view
 * tree and passes it to bind, which checks the three ids in order and fails with the first one
 * absent. Fields are final and set only in the private constructor, so each binding stays tied to
 * the single tree it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class FragmentPerpetualCurrentOrderSubtabListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextWithDrawableView cancelAllText;

  private FragmentPerpetualCurrentOrderSubtabListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dataRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextWithDrawableView cancelAllText) {
    this.rootView = rootView;
    this.dataRecyclerView = dataRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.cancelAllText = cancelAllText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualCurrentOrderSubtabListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualCurrentOrderSubtabListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; attaching is done separately
    // below so that bind receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_perpetual_current_order_subtab_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualCurrentOrderSubtabListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_data;
      RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel_all;
      TextWithDrawableView cancelAllText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAllText == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type fails here
      // with ClassCastException, after all three lookups have already passed.
      return new FragmentPerpetualCurrentOrderSubtabListBinding((LinearLayout) rootView,
          dataRecyclerView, swipeRefreshLayout, cancelAllText);
    }
    // getResourceName turns the int id into a readable name, for example one of the form
    // package:id/tv_cancel_all when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
