/*
 * Links the home screen layout to HomeFragment by finding twenty required views by id and storing
 * them in the fragment's fields. It also attaches debounced click handlers that forward to
 * onAccountClick, onMessageClick and onSearchClick. The three clicked views are also kept in this
 * object so that unbind can detach their listeners after nulling every field. unbind may run once
 * only: it clears target first, and any later call throws.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.banner.ADViewPager;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    /**
     * Kept only so unbind can remove the click listener. The same applies to messageView and
     * searchView.
     */
    private View accountView;

    private View messageView;
    private View searchView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        // Every lookup throws if its id is missing or the view has another type, so the layout
        // must contain all of these views.
        target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
        View view = Utils.findRequiredView(source, R.id.iv_account, "field 'mIvAccount' and method 'onAccountClick'");
        target.mIvAccount = Utils.castView(view, R.id.iv_account, "field 'mIvAccount'", ImageView.class);
        accountView = view;
        // The debouncing listener drops rapid repeat clicks and forwards the first one to the
        // fragment. The listener captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAccountClick();
            }
        });
        // iv_search is bound as a field only and gets no listener. Search clicks come from
        // rl_search further down.
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mFlBannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_banner_container, "field 'mFlBannerContainer'", FrameLayout.class);
        target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", ADViewPager.class);
        target.mDotIndicatorBanner = Utils.findRequiredViewAsType(source, R.id.dot_indicator_banner, "field 'mDotIndicatorBanner'", DotIndicatorLayout.class);
        target.mVfAnnouncement = Utils.findRequiredViewAsType(source, R.id.vf_announcement, "field 'mVfAnnouncement'", ViewFlipper.class);
        // The local view is reused here, but the account view is already saved in accountView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onMessageClick'");
        target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageClick();
            }
        });
        target.mRankingTabLayout = Utils.findRequiredViewAsType(source, R.id.ranking_tab_layout, "field 'mRankingTabLayout'", SmartTabLayout.class);
        target.mVpRanking = Utils.findRequiredViewAsType(source, R.id.vp_ranking, "field 'mVpRanking'", ViewPager.class);
        target.mVpRecommendMarket = Utils.findRequiredViewAsType(source, R.id.vp_recommend_market, "field 'mVpRecommendMarket'", ViewPager.class);
        target.mDotIndicatorRecommendMarket = Utils.findRequiredViewAsType(source, R.id.dot_indicator_recommend_market, "field 'mDotIndicatorRecommendMarket'", DotIndicatorLayout.class);
        target.mVpQuickEntrance = Utils.findRequiredViewAsType(source, R.id.vp_quick_entrance, "field 'mVpQuickEntrance'", ViewPager.class);
        target.mDotIndicatorQuickEntrance = Utils.findRequiredViewAsType(source, R.id.dot_indicator_quick_entrance, "field 'mDotIndicatorQuickEntrance'", DotIndicatorLayout.class);
        target.mFlQuickEntrance = Utils.findRequiredViewAsType(source, R.id.fl_quick_entrance, "field 'mFlQuickEntrance'", FrameLayout.class);
        target.mTvDividerQuickEntrance = Utils.findRequiredViewAsType(source, R.id.tv_divider_quick_entrance, "field 'mTvDividerQuickEntrance'", TextView.class);
        target.mContainerRecommendMarket = Utils.findRequiredViewAsType(source, R.id.container_recommend_market, "field 'mContainerRecommendMarket'", FrameLayout.class);
        target.mDividerRecommendMarket = Utils.findRequiredViewAsType(source, R.id.divider_recommend_market, "field 'mDividerRecommendMarket'", TextView.class);
        target.mTvGuideLine = Utils.findRequiredViewAsType(source, R.id.tv_guide_line, "field 'mTvGuideLine'", TextView.class);
        target.mTvNotView = Utils.findRequiredViewAsType(source, R.id.tv_not_view, "field 'mTvNotView'", TextView.class);
        // rl_search has no field on the fragment. It is looked up only to attach onSearchClick,
        // and searchView keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onSearchClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        // Cleared before anything else so that a repeated unbind throws instead of running twice.
        this.target = null;
        target.mNsvContent = null;
        target.mIvAccount = null;
        target.mIvSearch = null;
        target.mFlBannerContainer = null;
        target.mVpBanner = null;
        target.mDotIndicatorBanner = null;
        target.mVfAnnouncement = null;
        target.mIvMessage = null;
        target.mRankingTabLayout = null;
        target.mVpRanking = null;
        target.mVpRecommendMarket = null;
        target.mDotIndicatorRecommendMarket = null;
        target.mVpQuickEntrance = null;
        target.mDotIndicatorQuickEntrance = null;
        target.mFlQuickEntrance = null;
        target.mTvDividerQuickEntrance = null;
        target.mContainerRecommendMarket = null;
        target.mDividerRecommendMarket = null;
        target.mTvGuideLine = null;
        target.mTvNotView = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // would otherwise keep the fragment reachable.
        accountView.setOnClickListener(null);
        accountView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
