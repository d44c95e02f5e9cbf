/*
 * Wraps the fragment_exchange_main_current_subtab_list layout, whose root is a
 * ConsecutiveScrollerLayout, and exposes an included guide binding and a RecyclerView. inflate
 * always inflates unattached and passes the root to bind. bind looks up the guide container and
 * the list by id and throws with the first missing id's resource name.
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

public final class FragmentExchangeMainCurrentSubtabListBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout root;

  @NonNull
  public final LayoutSpotPerpetualHaveNoAssetGuideBinding guide;

  /**
   * Same object as root: bind casts the root view rather than looking it up, so no id is checked
   * for it.
   */
  @NonNull
  public final ConsecutiveScrollerLayout scroller;

  @NonNull
  public final RecyclerView rvData;

  private FragmentExchangeMainCurrentSubtabListBinding(
      @NonNull ConsecutiveScrollerLayout root,
      @NonNull LayoutSpotPerpetualHaveNoAssetGuideBinding guide,
      @NonNull ConsecutiveScrollerLayout scroller, @NonNull RecyclerView rvData) {
    this.root = root;
    this.guide = guide;
    this.scroller = scroller;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentExchangeMainCurrentSubtabListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeMainCurrentSubtabListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets this layout's root; parent is used for layout params
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exchange_main_current_subtab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeMainCurrentSubtabListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_guide;
      View clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }
      // The guide is bound from the cl_guide view, so the guide's own children are resolved before
      // rv_data is searched.
      LayoutSpotPerpetualHaveNoAssetGuideBinding guide = LayoutSpotPerpetualHaveNoAssetGuideBinding.bind(clGuide);

      // No lookup or null check here, since the root itself is the scroller; a root of another
      // type fails this cast with ClassCastException before rv_data is checked.
      ConsecutiveScrollerLayout scroller = (ConsecutiveScrollerLayout) rootView;

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new FragmentExchangeMainCurrentSubtabListBinding((ConsecutiveScrollerLayout) rootView,
          guide, scroller, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
