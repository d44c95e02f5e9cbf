/*
 * Gives typed access to the layout_copy_trading_my_follow_order_copy2 layout: two text views, an
 * image, a TabLayout and a ViewPager2 under a LinearLayout root. inflate builds the tree and calls
 * bind, which also serves the include inside LayoutCopyTradingFollowsBinding. bind requires all
 * five IDs and throws a NullPointerException naming the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.quarenia.trade.play.R;

/**
 * The views of layout copy trading my follow order that the code reads.
 */
public final class LayoutCopyTradingMyFollowOrderCopy2Binding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so any view passed in, including the included view
   * from LayoutCopyTradingFollowsBinding, must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView totalPlTitleText;

  @NonNull
  public final TextView totalPlText;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The first two arguments are both TextViews, so their order must match the call in bind.
   */
  private LayoutCopyTradingMyFollowOrderCopy2Binding(@NonNull LinearLayout rootView, @NonNull TextView totalPlTitleText, @NonNull TextView totalPlText, @NonNull ImageView refreshImage, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.totalPlTitleText = totalPlTitleText;
    this.totalPlText = totalPlText;
    this.refreshImage = refreshImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyTradingMyFollowOrderCopy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyTradingMyFollowOrderCopy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root for bind; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_copy_trading_my_follow_order_copy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyTradingMyFollowOrderCopy2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks to the throw with id still set
    // to that ID. If iv_refresh is absent, the two text views have been found, tab_layout and
    // view_pager are never searched, and the message names iv_refresh.
    missingId: {
      id = R.id.tv_total_pl_title;
      TextView totalPlTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalPlTitleText == null) {
        break missingId;
      }

      id = R.id.tv_total_pl;
      TextView totalPlText = ViewBindings.findChildViewById(rootView, id);
      if (totalPlText == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The cast happens on assignment, so a view of another class under tab_layout or view_pager
      // throws ClassCastException, not the NullPointerException below.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutCopyTradingMyFollowOrderCopy2Binding((LinearLayout) rootView, totalPlTitleText, totalPlText, refreshImage, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
