/*
 * Binds the fragment_perpetual_main_current_order_subtab_list layout, whose root is a
 * ConsecutiveScrollerLayout, to typed fields. inflate inflates the layout and passes its root to
 * bind. bind checks the two required RecyclerViews, rv_data and then recycler_view, and throws a
 * NullPointerException naming the first one missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentPerpetualMainCurrentOrderSubtabListBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root returned by getRoot; bind takes it by casting rootView, not by an id
   * lookup.
   */
  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  private FragmentPerpetualMainCurrentOrderSubtabListBinding(
      @NonNull ConsecutiveScrollerLayout rootView, @NonNull RecyclerView rvData,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.rvData = rvData;
    this.scrollerLayout = scrollerLayout;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualMainCurrentOrderSubtabListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualMainCurrentOrderSubtabListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_perpetual_main_current_order_subtab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualMainCurrentOrderSubtabListBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when both ids exist.
    ConsecutiveScrollerLayout scrollerLayout = (ConsecutiveScrollerLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.recycler_view;

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

      if (recyclerView == null) {

        break missingId;

      }


      // The constructor takes rvData before scrollerLayout and recyclerView last. Both lists share
      // the RecyclerView type, so swapped arguments would compile and bind the wrong list.
      return new FragmentPerpetualMainCurrentOrderSubtabListBinding((ConsecutiveScrollerLayout) rootView,
          rvData, scrollerLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
