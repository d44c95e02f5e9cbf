/*
 * Gives typed access to the fragment_assets layout, a LinearLayout root holding an
 * AdminNotificationBar, a TabLayout, a ViewPager2 and a ViewPager2Container. Either inflate
 * overload inflates the layout and calls bind, which resolves the four children by id in turn and
 * builds the binding only when all are found. Otherwise bind throws a NullPointerException naming
 * the first view it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.ViewPager2Container;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAssetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdminNotificationBar adminNotificationBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 assetsPager;

  @NonNull
  public final ViewPager2Container pagerContainer;

  private FragmentAssetsBinding(@NonNull LinearLayout rootView,
      @NonNull AdminNotificationBar adminNotificationBar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 assetsPager, @NonNull ViewPager2Container pagerContainer) {
    this.rootView = rootView;
    this.adminNotificationBar = adminNotificationBar;
    this.tabLayout = tabLayout;
    this.assetsPager = assetsPager;
    this.pagerContainer = pagerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params while
    // attaching stays with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so if tab_layout_assets is the first absent view, id still holds
    // it when the break lands on the throw.
    missingId: {
      id = R.id.admin_notification_bar;
      AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationBar == null) {
        break missingId;
      }

      id = R.id.tab_layout_assets;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_assets_list;
      ViewPager2 assetsPager = ViewBindings.findChildViewById(rootView, id);
      if (assetsPager == null) {
        break missingId;
      }

      id = R.id.vpc_container;
      ViewPager2Container pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new FragmentAssetsBinding((LinearLayout) rootView, adminNotificationBar, tabLayout,
          assetsPager, pagerContainer);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
