/*
 * Wraps the fragment_exchange_main_history_subtab_list layout, giving a load-more list plus an
 * empty-state frame and text, all under a ConsecutiveScrollerLayout root. inflate always inflates
 * unattached and passes the result to bind. bind resolves fl_empty_view, rv_data and tv_empty in
 * that order and throws naming the first one not found, so a returned instance never holds a null
 * view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentExchangeMainHistorySubtabListBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout root;

  @NonNull
  public final FrameLayout emptyViewLayout;

  @NonNull
  public final SimpleLoadMoreRecyclerView rvData;

  @NonNull
  public final TextView tvEmpty;

  private FragmentExchangeMainHistorySubtabListBinding(
      @NonNull ConsecutiveScrollerLayout root, @NonNull FrameLayout emptyViewLayout,
      @NonNull SimpleLoadMoreRecyclerView rvData, @NonNull TextView tvEmpty) {
    this.root = root;
    this.emptyViewLayout = emptyViewLayout;
    this.rvData = rvData;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentExchangeMainHistorySubtabListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeMainHistorySubtabListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false; attaching is done afterwards by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exchange_main_history_subtab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeMainHistorySubtabListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the first missing view, for
    // example R.id.rv_data when the empty frame exists but the list does not.
    missingId: {
      id = R.id.fl_empty_view;
      FrameLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      SimpleLoadMoreRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast has no id check; a layout whose root is not a ConsecutiveScrollerLayout
      // fails here only after all three children were found.
      return new FragmentExchangeMainHistorySubtabListBinding((ConsecutiveScrollerLayout) rootView,
          emptyViewLayout, rvData, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
