/*
 * Binds fragment_perpetual_market_info_overview, whose root is an OuterPagerSwipeLockLayout, to a
 * TabLayout and a ViewPager2. inflate inflates the layout and passes it to bind. bind requires
 * tab_layout and then view_pager, and throws a NullPointerException naming the first one not
 * found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.OuterPagerSwipeLockLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPerpetualMarketInfoOverviewBinding implements ViewBinding {
  @NonNull
  private final OuterPagerSwipeLockLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which hands over both views only after finding
   * them.
   */
  private FragmentPerpetualMarketInfoOverviewBinding(@NonNull OuterPagerSwipeLockLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public OuterPagerSwipeLockLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualMarketInfoOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualMarketInfoOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true; that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_perpetual_market_info_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualMarketInfoOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves the missing id for the
    // error message below it.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after both ids resolve, so a root of another type throws
      // ClassCastException here rather than the missing-id error.
      return new FragmentPerpetualMarketInfoOverviewBinding((OuterPagerSwipeLockLayout) rootView,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
