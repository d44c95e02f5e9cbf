/*
 * Binds the market-info layout, whose root is a SwipeRegionScopedHost holding an app bar, a
 * KLineChartView with its tab and footer layouts, a bottom TabLayout, a ViewPager2 and a ViewStub.
 * bind looks up fifteen views by id in a fixed order. Three of them are include roots, which are
 * handed to the bind methods of their own binding classes, so those nested bindings are built
 * during the lookup. Four views are each stored under two field names that point to the same
 * object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout;
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SwipeRegionScopedHost;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class LayoutMarketInfoBinding implements ViewBinding {
  @NonNull
  private final SwipeRegionScopedHost rootView;

  @NonNull
  public final AppBarLayout klineAppBar;

  @NonNull
  public final ConstraintLayout klineContent;

  /** klineContent under the name its callers use. */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /** coordinatorLayout under the name its callers use. */
  @NonNull
  public final CoordinatorLayout chartContainer;

  /**
   * Holds the nested binding that IncludeMarketInfoBidBinding.bind builds from the view found
   * under include_market_info_bid, not the raw view.
   */
  @NonNull
  public final IncludeMarketInfoBidBinding bidInfo;

  @NonNull
  public final IncludeMarketInfoCountdownBinding countdownInfo;

  @NonNull
  public final ImageView fullScreenIcon;

  @NonNull
  public final KLineChartFooterLayout chartFooter;

  @NonNull
  public final KLineChartTabLayout chartTabs;

  @NonNull
  public final KLineChartView chartView;

  @NonNull
  public final View klineDriver;

  @NonNull
  public final LayoutMarketStateInfoBinding stateInfo;

  @NonNull
  public final TabLayout bottomTabLayout;

  /** bottomTabLayout under the name its callers use. */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView resetScaleModeText;

  @NonNull
  public final ViewPager2 bottomViewPager;

  /**
   * Keeps referring to the ViewStub object itself. Once the stub is inflated it leaves the
   * hierarchy, and the inflated layout cannot be reached through this field or marketMask.
   */
  @NonNull
  public final ViewStub offlineMarketStub;

  /** offlineMarketStub under the name its callers use. */
  @NonNull
  public final ViewStub marketMask;

  /**
   * Four arguments are each written to two fields, so each alias pair points to the same view.
   * Changing one assignment of a pair without the other would let the two names diverge.
   */
  private LayoutMarketInfoBinding(@NonNull SwipeRegionScopedHost rootView,
      @NonNull AppBarLayout klineAppBar, @NonNull ConstraintLayout klineContent,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull IncludeMarketInfoBidBinding bidInfo,
      @NonNull IncludeMarketInfoCountdownBinding countdownInfo, @NonNull ImageView fullScreenIcon,
      @NonNull KLineChartFooterLayout chartFooter, @NonNull KLineChartTabLayout chartTabs,
      @NonNull KLineChartView chartView, @NonNull View klineDriver,
      @NonNull LayoutMarketStateInfoBinding stateInfo, @NonNull TabLayout bottomTabLayout,
      @NonNull TextView resetScaleModeText, @NonNull ViewPager2 bottomViewPager,
      @NonNull ViewStub offlineMarketStub) {
    this.rootView = rootView;
    this.klineAppBar = klineAppBar;
    this.klineContent = klineContent;
    this.contentLayout = klineContent;
    this.coordinatorLayout = coordinatorLayout;
    this.chartContainer = coordinatorLayout;
    this.bidInfo = bidInfo;
    this.countdownInfo = countdownInfo;
    this.fullScreenIcon = fullScreenIcon;
    this.chartFooter = chartFooter;
    this.chartTabs = chartTabs;
    this.chartView = chartView;
    this.klineDriver = klineDriver;
    this.stateInfo = stateInfo;
    this.bottomTabLayout = bottomTabLayout;
    this.tabLayout = bottomTabLayout;
    this.resetScaleModeText = resetScaleModeText;
    this.bottomViewPager = bottomViewPager;
    this.offlineMarketStub = offlineMarketStub;
    this.marketMask = offlineMarketStub;
  }

  @Override
  @NonNull
  public SwipeRegionScopedHost getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.layout_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.abl_kline;
      AppBarLayout klineAppBar = ViewBindings.findChildViewById(rootView, id);
      if (klineAppBar == null) {
        break missingId;
      }

      id = R.id.cl_kline_content;
      ConstraintLayout klineContent = ViewBindings.findChildViewById(rootView, id);
      if (klineContent == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.include_market_info_bid;
      // This id belongs to an include, so the lookup yields a plain View whose children are bound
      // on the next line.
      View bidInfo = ViewBindings.findChildViewById(rootView, id);
      if (bidInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. If it throws for a child
      // missing inside the include, that error surfaces ahead of, for example, a missing
      // iv_full_screen.
      IncludeMarketInfoBidBinding binding_bidInfo = IncludeMarketInfoBidBinding.bind(bidInfo);

      id = R.id.include_market_info_countdown;
      View countdownInfo = ViewBindings.findChildViewById(rootView, id);
      if (countdownInfo == null) {
        break missingId;
      }
      IncludeMarketInfoCountdownBinding binding_countdownInfo = IncludeMarketInfoCountdownBinding.bind(countdownInfo);

      id = R.id.iv_full_screen;
      ImageView fullScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      id = R.id.kline_chart_footer_layout;
      KLineChartFooterLayout chartFooter = ViewBindings.findChildViewById(rootView, id);
      if (chartFooter == null) {
        break missingId;
      }

      id = R.id.kline_chart_tab_layout;
      KLineChartTabLayout chartTabs = ViewBindings.findChildViewById(rootView, id);
      if (chartTabs == null) {
        break missingId;
      }

      id = R.id.kline_chart_view;
      KLineChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.kline_driver;
      View klineDriver = ViewBindings.findChildViewById(rootView, id);
      if (klineDriver == null) {
        break missingId;
      }

      id = R.id.state_info;
      View stateInfo = ViewBindings.findChildViewById(rootView, id);
      if (stateInfo == null) {
        break missingId;
      }
      // Same pattern as the other includes: state_info is found as a plain View and then bound as
      // LayoutMarketStateInfoBinding, so its nested check runs before tab_layout_bottom is looked
      // up.
      LayoutMarketStateInfoBinding binding_stateInfo = LayoutMarketStateInfoBinding.bind(stateInfo);

      id = R.id.tab_layout_bottom;
      TabLayout bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_reset_scale_mode;
      TextView resetScaleModeText = ViewBindings.findChildViewById(rootView, id);
      if (resetScaleModeText == null) {
        break missingId;
      }

      id = R.id.view_pager_bottom;
      ViewPager2 bottomViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewPager == null) {
        break missingId;
      }

      id = R.id.view_stub_offline_market;
      ViewStub offlineMarketStub = ViewBindings.findChildViewById(rootView, id);
      if (offlineMarketStub == null) {
        break missingId;
      }

      // The root is cast to SwipeRegionScopedHost only after all fifteen lookups succeed. A root
      // of another type therefore fails with ClassCastException rather than a missing-id error.
      return new LayoutMarketInfoBinding((SwipeRegionScopedHost) rootView, klineAppBar,
          klineContent, coordinatorLayout, binding_bidInfo, binding_countdownInfo, fullScreenIcon,
          chartFooter, chartTabs, chartView, klineDriver, binding_stateInfo, bottomTabLayout,
          resetScaleModeText, bottomViewPager, offlineMarketStub);
    }
    // id still holds the first failed lookup. For an include, this is the include's own id, not an
    // id inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
