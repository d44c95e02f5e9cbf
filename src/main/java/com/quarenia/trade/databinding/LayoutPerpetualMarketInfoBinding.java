/*
 * Gives typed access to a market info screen whose root is a SwipeRegionScopedHost. The root
 * contains an AppBarLayout, a CoordinatorLayout, a KLineChartView with its KLineChartTabLayout and
 * KLineChartFooterLayout, a bottom TabLayout with a ViewPager2, a ViewStub and an included layout.
 * inflate builds the root unattached, optionally adds it to a parent, then calls bind. bind
 * resolves thirteen children by id and wraps the included state_info view in its own
 * LayoutPerpetualStateInfoBinding. A missing child, here or inside the included layout, ends the
 * bind with a NullPointerException.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public final class LayoutPerpetualMarketInfoBinding implements ViewBinding {
    @NonNull
    private final SwipeRegionScopedHost rootView;

    @NonNull
    public final AppBarLayout ablKline;

    @NonNull
    public final ConstraintLayout clKlineContent;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView ivFullScreen;

    @NonNull
    public final KLineChartFooterLayout klineChartFooterLayout;

    @NonNull
    public final KLineChartTabLayout klineChartTabLayout;

    @NonNull
    public final KLineChartView klineChartView;

    @NonNull
    public final View klineDriver;

    /**
     * A nested binding, not a view; it is built from the view with id state_info, and
     * LayoutPerpetualStateInfoBinding binds that view's own children.
     */
    @NonNull
    public final LayoutPerpetualStateInfoBinding stateInfo;

    @NonNull
    public final TabLayout tabLayoutBottom;

    @NonNull
    public final TextView tvResetScaleMode;

    @NonNull
    public final ViewPager2 viewPagerBottom;

    /**
     * Refers to the stub itself. An inflated ViewStub removes itself from the hierarchy, so after
     * inflation this field still points at the detached stub and not at the inflated content.
     */
    @NonNull
    public final ViewStub viewStubOfflineMarket;

    /**
     * Private; only bind creates instances, after every view and the nested binding have been
     * resolved.
     */
    private LayoutPerpetualMarketInfoBinding(@NonNull SwipeRegionScopedHost rootView,
            @NonNull AppBarLayout ablKline,
            @NonNull ConstraintLayout clKlineContent,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ImageView ivFullScreen,
            @NonNull KLineChartFooterLayout klineChartFooterLayout,
            @NonNull KLineChartTabLayout klineChartTabLayout,
            @NonNull KLineChartView klineChartView,
            @NonNull View klineDriver,
            @NonNull LayoutPerpetualStateInfoBinding stateInfo,
            @NonNull TabLayout tabLayoutBottom,
            @NonNull TextView tvResetScaleMode,
            @NonNull ViewPager2 viewPagerBottom,
            @NonNull ViewStub viewStubOfflineMarket) {
        this.rootView = rootView;
        this.ablKline = ablKline;
        this.clKlineContent = clKlineContent;
        this.coordinatorLayout = coordinatorLayout;
        this.ivFullScreen = ivFullScreen;
        this.klineChartFooterLayout = klineChartFooterLayout;
        this.klineChartTabLayout = klineChartTabLayout;
        this.klineChartView = klineChartView;
        this.klineDriver = klineDriver;
        this.stateInfo = stateInfo;
        this.tabLayoutBottom = tabLayoutBottom;
        this.tvResetScaleMode = tvResetScaleMode;
        this.viewPagerBottom = viewPagerBottom;
        this.viewStubOfflineMarket = viewStubOfflineMarket;
    }

    @Override
    @NonNull
    public SwipeRegionScopedHost getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerpetualMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached, and its declared layout parameters are not
        // converted.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPerpetualMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so a given parent only supplies LayoutParams; the returned
        // root is the SwipeRegionScopedHost, not the parent.
        View root = inflater.inflate(R.layout.layout_perpetual_market_info, parent, false);
        if (attachToParent) {
            // Only taken with a true flag; a null parent then throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPerpetualMarketInfoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so on a break it holds the failed id. For example, if
        // kline_driver is missing, state_info and the five lookups after it never run.
        missingId: {
            id = R.id.abl_kline;
            AppBarLayout ablKline = ViewBindings.findChildViewById(rootView, id);
            if (ablKline == null) {
                break missingId;
            }

            id = R.id.cl_kline_content;
            ConstraintLayout clKlineContent = ViewBindings.findChildViewById(rootView, id);
            if (clKlineContent == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.iv_full_screen;
            ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullScreen == null) {
                break missingId;
            }

            id = R.id.kline_chart_footer_layout;
            KLineChartFooterLayout klineChartFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (klineChartFooterLayout == null) {
                break missingId;
            }

            id = R.id.kline_chart_tab_layout;
            KLineChartTabLayout klineChartTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (klineChartTabLayout == null) {
                break missingId;
            }

            id = R.id.kline_chart_view;
            KLineChartView klineChartView = ViewBindings.findChildViewById(rootView, id);
            if (klineChartView == null) {
                break missingId;
            }

            id = R.id.kline_driver;
            View klineDriver = ViewBindings.findChildViewById(rootView, id);
            if (klineDriver == null) {
                break missingId;
            }

            id = R.id.state_info;
            // Fetched as a plain View first, so a missing include is reported here with the
            // state_info id.
            View stateInfo = ViewBindings.findChildViewById(rootView, id);
            if (stateInfo == null) {
                break missingId;
            }
            // Binding the included view runs that binding's own lookups. A missing child inside it
            // throws from that bind with the child's id, and the lookups after this line are
            // skipped. This call does not touch id.
            LayoutPerpetualStateInfoBinding binding_stateInfo = LayoutPerpetualStateInfoBinding.bind(stateInfo);

            id = R.id.tab_layout_bottom;
            TabLayout tabLayoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutBottom == null) {
                break missingId;
            }

            id = R.id.tv_reset_scale_mode;
            TextView tvResetScaleMode = ViewBindings.findChildViewById(rootView, id);
            if (tvResetScaleMode == null) {
                break missingId;
            }

            id = R.id.view_pager_bottom;
            ViewPager2 viewPagerBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerBottom == null) {
                break missingId;
            }

            id = R.id.view_stub_offline_market;
            // The stub is found only while it has not been inflated, since inflating it takes it
            // out of the hierarchy; binding a root whose stub was already inflated stops here.
            ViewStub viewStubOfflineMarket = ViewBindings.findChildViewById(rootView, id);
            if (viewStubOfflineMarket == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind was given something other than a
            // SwipeRegionScopedHost.
            return new LayoutPerpetualMarketInfoBinding((SwipeRegionScopedHost) rootView, ablKline, clKlineContent,
                    coordinatorLayout, ivFullScreen, klineChartFooterLayout, klineChartTabLayout, klineChartView,
                    klineDriver, binding_stateInfo, tabLayoutBottom, tvResetScaleMode, viewPagerBottom,
                    viewStubOfflineMarket);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
