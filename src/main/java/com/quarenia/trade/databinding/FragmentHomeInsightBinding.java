/*
 * Binds the fragment_home_insight layout, a LinearLayout root with a filter icon, a tab strip and
 * a pager, as typed fields. Both inflate overloads end in bind, which resolves iv_filter,
 * tab_layout and view_pager in turn and throws a NullPointerException naming the first one
 * missing. What the filter icon does and how the tabs drive the pager is set up by callers.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeInsightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeInsightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filterIcon, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.filterIcon = filterIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching yields parent-derived layout params;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeInsightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order icon, tabs, pager, so a layout missing the icon reports iv_filter
    // even if the other two are also absent.
    missingId: {
      id = R.id.iv_filter;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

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

      // Reached only when all three views exist; the cast requires the root to be a LinearLayout.
      return new FragmentHomeInsightBinding((LinearLayout) rootView, filterIcon, tabLayout,
          viewPager);
    }
    // id holds the lookup that returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
