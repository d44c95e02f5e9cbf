/*
 * Binds the fragment_home layout, whose FrameLayout root holds an app bar, a Compose area,
 * coordinator and refresh containers, an animation view, an included action bar and two tab and
 * pager pairs. Both inflate overloads end in bind, which looks up twelve children one after
 * another and stops at the first one absent, naming it in a NullPointerException. The actionbar
 * field is itself a binding built from the included view, so callers reach that layout's children
 * through it. All fields are final and set once by the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.HomeAppBarLayout;
import com.quarenia.trade.widget.VpSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final HomeAppBarLayout appBarLayout;

  @NonNull
  public final ComposeView composeTopLayout;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Unlike the root, this refresh layout is a child found under id_refresh_layout, so root and
   * refreshLayout are different objects here.
   */
  @NonNull
  public final VpSwipeRefreshLayout refreshLayout;

  @NonNull
  public final LottieAnimationView homeAnimation;

  /**
   * Holds a child binding rather than a view; its root is the view found under layout_actionbar.
   */
  @NonNull
  public final LayoutHomeActionbarBinding actionbar;

  @NonNull
  public final LinearLayout collapseLayout;

  @NonNull
  public final TabLayout tabLayoutBottom;

  @NonNull
  public final TabLayout tabLayoutRank;

  @NonNull
  public final ViewPager2 viewPagerRank;

  @NonNull
  public final ViewPager2 viewPagerBottom;

  /**
   * Private so that instances come only from bind, after every required view has been found
   * non-null.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull HomeAppBarLayout appBarLayout, @NonNull ComposeView composeTopLayout,
      @NonNull LinearLayout content, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull VpSwipeRefreshLayout refreshLayout, @NonNull LottieAnimationView homeAnimation,
      @NonNull LayoutHomeActionbarBinding actionbar, @NonNull LinearLayout collapseLayout,
      @NonNull TabLayout tabLayoutBottom, @NonNull TabLayout tabLayoutRank,
      @NonNull ViewPager2 viewPagerRank, @NonNull ViewPager2 viewPagerBottom) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.composeTopLayout = composeTopLayout;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.refreshLayout = refreshLayout;
    this.homeAnimation = homeAnimation;
    this.actionbar = actionbar;
    this.collapseLayout = collapseLayout;
    this.tabLayoutBottom = tabLayoutBottom;
    this.tabLayoutRank = tabLayoutRank;
    this.viewPagerRank = viewPagerRank;
    this.viewPagerBottom = viewPagerBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params for the root; attachment is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in this order, so when several views are missing only the first is named, e.g. a
    // layout lacking both lav_home and tab_layout_rank reports lav_home.
    missingId: {
      id = R.id.app_bar_layout;
      HomeAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.compose_top_layout;
      ComposeView composeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeTopLayout == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.id_refresh_layout;
      VpSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.lav_home;
      LottieAnimationView homeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (homeAnimation == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      // Kept as a plain View because the included layout is wrapped in its own binding on the next
      // step instead of being stored directly.
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // Built before ll_collapse and the later ids are checked, so the nested binding is created
      // even when a later view turns out to be missing.
      LayoutHomeActionbarBinding actionbar = LayoutHomeActionbarBinding.bind(layoutActionbar);

      id = R.id.ll_collapse;
      LinearLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_bottom;
      TabLayout tabLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBottom == null) {
        break missingId;
      }

      id = R.id.tab_layout_rank;
      TabLayout tabLayoutRank = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRank == null) {
        break missingId;
      }

      id = R.id.view_pager_rank;
      ViewPager2 viewPagerRank = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRank == null) {
        break missingId;
      }

      id = R.id.viewpager_bottom;
      ViewPager2 viewPagerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBottom == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, and only after all twelve children were found.
      return new FragmentHomeBinding((FrameLayout) rootView, appBarLayout, composeTopLayout,
          content, coordinatorLayout, refreshLayout, homeAnimation, actionbar, collapseLayout,
          tabLayoutBottom, tabLayoutRank, viewPagerRank, viewPagerBottom);
    }
    // Only the break paths reach here; id then holds the failing lookup, and its resource name, of
    // the form package:id/entry, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
