/*
 * Binds the activity_coin_detail layout, rooted at a LinearLayout, to typed fields so an activity
 * can reach its views, fragment containers and included sub-layouts by name. inflate creates the
 * view tree and passes it to bind. bind resolves fifteen ids beneath the root in a fixed order,
 * wraps the three included layouts in their own binding classes, and calls the private constructor
 * only when every id is found. A missing id stops the walk at that point and is reported as a
 * NullPointerException carrying its resource name. Once built, the object only holds final
 * references and does nothing else.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.appsflyer.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.actionbar.GradientActionBar;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCoinDetailBinding implements ViewBinding {
    /**
     * Always the same object as llRoot, because bind casts the view it receives and passes it in
     * both constructor positions.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Its id comes from the R class imported at the top of the file, while the layout and every
     * other id in bind come from com.quarenia.trade.play.R. Both must resolve to the id actually
     * used in the layout, or the lookup returns null.
     */
    @NonNull
    public final GradientActionBar actionBar;

    @NonNull
    public final AdminNotificationBar adminNotificationBar;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FillButton btnLoginOrRegister;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Not a View but a nested binding. bind finds the included layout's root under
     * detail_action_bar and runs LayoutCoinDetailActionBarBinding.bind on it, so that layout's
     * children are reached through this object.
     */
    @NonNull
    public final LayoutCoinDetailActionBarBinding detailActionBar;

    /**
     * Holds the root itself rather than a looked-up child. ViewBindings.findChildViewById searches
     * only beneath the given view, so it would never return the root.
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * Filled from the id fl_login_or_register, so the field name and the layout id differ; search
     * by the id when editing the layout.
     */
    @NonNull
    public final FrameLayout loginOrRegisterContainer;

    /**
     * This container and the next two come from ids ending in _container, which the field names
     * leave out.
     */
    @NonNull
    public final FragmentContainerView fragmentCoinBaseInfo;

    @NonNull
    public final FragmentContainerView fragmentCoinMarket;

    @NonNull
    public final FragmentContainerView fragmentCoinQuoteTrend;

    /**
     * This binding and includeCoinDetailCountdown are built inside bind before the later lookups
     * run. A fault in an included layout therefore surfaces before ll_collapse, tab_layout and
     * view_pager are checked.
     */
    @NonNull
    public final IncludeCoinDetailBidBinding includeCoinDetailBid;

    @NonNull
    public final IncludeCoinDetailCountdownBinding includeCoinDetailCountdown;

    @NonNull
    public final LinearLayout llCollapse;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final SupportRTLViewPager viewPager;

    /**
     * Does no checking and only stores what bind has already resolved. bind is its sole caller and
     * must pass the arguments in exactly this order.
     */
    private ActivityCoinDetailBinding(@NonNull LinearLayout linearLayout,
            @NonNull GradientActionBar gradientActionBar,
            @NonNull AdminNotificationBar adminNotificationBar,
            @NonNull AppBarLayout appBarLayout,
            @NonNull FillButton btnLoginOrRegister,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull LayoutCoinDetailActionBarBinding layoutCoinDetailActionBarBinding,
            @NonNull LinearLayout llRoot,
            @NonNull FrameLayout loginOrRegisterContainer,
            @NonNull FragmentContainerView fragmentCoinBaseInfo,
            @NonNull FragmentContainerView fragmentCoinMarket,
            @NonNull FragmentContainerView fragmentCoinQuoteTrend,
            @NonNull IncludeCoinDetailBidBinding includeCoinDetailBid,
            @NonNull IncludeCoinDetailCountdownBinding includeCoinDetailCountdown,
            @NonNull LinearLayout llCollapse,
            @NonNull SmartTabLayout tabLayout,
            @NonNull SupportRTLViewPager viewPager) {
        this.rootView = linearLayout;
        this.actionBar = gradientActionBar;
        this.adminNotificationBar = adminNotificationBar;
        this.appBarLayout = appBarLayout;
        this.btnLoginOrRegister = btnLoginOrRegister;
        this.coordinatorLayout = coordinatorLayout;
        this.detailActionBar = layoutCoinDetailActionBarBinding;
        this.llRoot = llRoot;
        this.loginOrRegisterContainer = loginOrRegisterContainer;
        this.fragmentCoinBaseInfo = fragmentCoinBaseInfo;
        this.fragmentCoinMarket = fragmentCoinMarket;
        this.fragmentCoinQuoteTrend = fragmentCoinQuoteTrend;
        this.includeCoinDetailBid = includeCoinDetailBid;
        this.includeCoinDetailCountdown = includeCoinDetailCountdown;
        this.llCollapse = llCollapse;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the LinearLayout itself; the narrower return type lets callers use it without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into LayoutParams for any
     * container, and the returned binding's root is attached to nothing.
     */
    @NonNull
    public static ActivityCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, since parent.addView is then
     * called on it.
     */
    @NonNull
    public static ActivityCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. With true, LayoutInflater would
        // return the parent instead of the new root, and bind would then search the wrong view.
        // The parent is still passed so the root gets LayoutParams built from its layout_
        // attributes.
        View root = inflater.inflate(com.quarenia.trade.play.R.layout.activity_coin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in the order written and stops at the first one whose view is missing, so that
     * order decides which id is reported. For example, if ll_collapse and view_pager are both
     * absent, only ll_collapse appears in the exception, because the view_pager lookup is never
     * reached.
     */
    @NonNull
    public static ActivityCoinDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when the labelled block is left without returning, it holds
        // the id that failed.
        int id;
        missingId: {
            id = R.id.action_bar;
            GradientActionBar actionBar = (GradientActionBar) ViewBindings.findChildViewById(rootView, id);
            if (actionBar != null) {
                id = com.quarenia.trade.play.R.id.admin_notification_bar;
                AdminNotificationBar adminNotificationBar = (AdminNotificationBar) ViewBindings.findChildViewById(rootView, id);
                if (adminNotificationBar != null) {
                    id = com.quarenia.trade.play.R.id.app_bar_layout;
                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                    if (appBarLayout != null) {
                        id = com.quarenia.trade.play.R.id.btn_login_or_register;
                        FillButton btnLoginOrRegister = (FillButton) ViewBindings.findChildViewById(rootView, id);
                        if (btnLoginOrRegister != null) {
                            id = com.quarenia.trade.play.R.id.coordinator_layout;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                            if (coordinatorLayout != null) {
                                id = com.quarenia.trade.play.R.id.detail_action_bar;
                                View detailActionBar = ViewBindings.findChildViewById(rootView, id);
                                if (detailActionBar != null) {
                                    // The nested bind runs its own lookups on the included layout
                                    // and can throw for ids inside it before the outer walk
                                    // continues.
                                    LayoutCoinDetailActionBarBinding layoutCoinDetailActionBarBinding = LayoutCoinDetailActionBarBinding.bind(detailActionBar);
                                    // A cast of the root, not a lookup; it throws
                                    // ClassCastException if the layout's root is not a
                                    // LinearLayout.
                                    LinearLayout llRoot = (LinearLayout) rootView;
                                    id = com.quarenia.trade.play.R.id.fl_login_or_register;
                                    FrameLayout loginOrRegisterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (loginOrRegisterContainer != null) {
                                        id = com.quarenia.trade.play.R.id.fragment_coin_base_info_container;
                                        FragmentContainerView fragmentCoinBaseInfo = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                        if (fragmentCoinBaseInfo != null) {
                                            id = com.quarenia.trade.play.R.id.fragment_coin_market_container;
                                            FragmentContainerView fragmentCoinMarket = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                            if (fragmentCoinMarket != null) {
                                                id = com.quarenia.trade.play.R.id.fragment_coin_quote_trend_container;
                                                FragmentContainerView fragmentCoinQuoteTrend = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                                if (fragmentCoinQuoteTrend != null) {
                                                    id = com.quarenia.trade.play.R.id.include_coin_detail_bid;
                                                    View includeCoinDetailBid = ViewBindings.findChildViewById(rootView, id);
                                                    if (includeCoinDetailBid != null) {
                                                        IncludeCoinDetailBidBinding includeCoinDetailBidBinding = IncludeCoinDetailBidBinding.bind(includeCoinDetailBid);
                                                        id = com.quarenia.trade.play.R.id.include_coin_detail_countdown;
                                                        View includeCoinDetailCountdown = ViewBindings.findChildViewById(rootView, id);
                                                        if (includeCoinDetailCountdown != null) {
                                                            IncludeCoinDetailCountdownBinding includeCoinDetailCountdownBinding = IncludeCoinDetailCountdownBinding.bind(includeCoinDetailCountdown);
                                                            id = com.quarenia.trade.play.R.id.ll_collapse;
                                                            LinearLayout llCollapse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (llCollapse != null) {
                                                                id = com.quarenia.trade.play.R.id.tab_layout;
                                                                SmartTabLayout tabLayout = (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (tabLayout != null) {
                                                                    id = com.quarenia.trade.play.R.id.view_pager;
                                                                    SupportRTLViewPager viewPager = (SupportRTLViewPager) ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewPager != null) {
                                                                        // Reached only when all fifteen lookups succeed. The
                                                                        // root is passed twice, once as the root and once as
                                                                        // llRoot.
                                                                        return new ActivityCoinDetailBinding((LinearLayout) rootView, actionBar, adminNotificationBar, appBarLayout, btnLoginOrRegister, coordinatorLayout, layoutCoinDetailActionBarBinding, llRoot, loginOrRegisterContainer, fragmentCoinBaseInfo, fragmentCoinMarket, fragmentCoinQuoteTrend, includeCoinDetailBidBinding, includeCoinDetailCountdownBinding, llCollapse, tabLayout, viewPager);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. getResourceName gives a package:type/entry
        // name, so a missing tab_layout produces a message ending in :id/tab_layout. If id were
        // not a valid resource, getResourceName would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
