/*
 * Builds and drives the home screen from a view binding, a fragment-scoped HomeViewModel and an
 * activity-scoped MainViewModel whose LiveData streams each feed one card: announcements, banners,
 * quick entrances, newbie zone, benefits entry, falling animation, market cards and reward center.
 * refreshLoginState decides which of the register card, trade-steps card, market card and reward
 * center view is visible. It runs at creation, on every resume and on login, logout and profile
 * events. EventBus subscriptions arrive on the main thread and mostly re-run that state logic or
 * ask the view model to reload. Two RxJava interval timers, one for profile sync and one for share
 * pop-ups, are bound to a PAUSE lifecycle event and also stopped by hand. Carousel auto-scroll is
 * started on resume or show and stopped on pause, hide or view destruction.
 */
package com.quarenia.trade.modules.home;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.component.recyclerView.MaxHeightRecyclerView;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.hybrid.ShareHybridActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.databinding.FragmentHomeBinding;
import com.quarenia.trade.event.QuareNiaThemeUpdateEvent;
import com.quarenia.trade.event.SharePopWindowEvent;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.UnreadMessageEvent;
import com.quarenia.trade.event.UpdateUserProfileEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.QuickEntranceEvent;
import com.quarenia.trade.event.account.UpdateAvatarEvent;
import com.quarenia.trade.event.perpetual.PerpetualRefreshBenefitsStatusEvent;
import com.quarenia.trade.event.quotation.RecommendMarketUpdateEvent;
import com.quarenia.trade.model.account.SharePopWindowBean;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.UserProfile;
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem;
import com.quarenia.trade.model.account.refer.ReferCode;
import com.quarenia.trade.model.account.reward.OperationAuthPageConfig;
import com.quarenia.trade.model.account.reward.RewardCenterBanner;
import com.quarenia.trade.model.activity.AppActivatePublicity;
import com.quarenia.trade.model.activity.NewbieZoneActivityBean;
import com.quarenia.trade.model.common.HomeAnimation;
import com.quarenia.trade.model.common.QuickEntranceItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualBenefitsTaskStatus;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.account.announcement.AnnouncementDirectoryActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.account.message.MessageCenterActivity;
import com.quarenia.trade.modules.account.register.RegisterActivity;
import com.quarenia.trade.modules.quotation.search.QuotationSearchActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.extensions.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.utils.AccountCache;
import com.quarenia.trade.utils.AnalyticsUtils;
import com.quarenia.trade.utils.AnimationUtil;
import com.quarenia.trade.modules.content.fragment.ArticleListFragment;
import com.quarenia.trade.modules.home.academy.HomeAcademyFragment;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AvatarUtils;
import com.quarenia.trade.modules.home.BannerAdapter;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.modules.home.blog.HomeBlogFragment;
import com.quarenia.trade.utils.ClickUtils;
import androidx.core.content.ContextCompat;
import com.quarenia.trade.utils.ContentFeatures;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel;
import com.quarenia.trade.base.server.http.HttpCallback;
import com.bumptech.glide.Glide;
import com.quarenia.trade.modules.home.insight.HomeInsightFragment;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.LogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.modules.home.viewmodel.MainViewModel;
import com.quarenia.trade.modules.home.MarketInfoAdapter;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.utils.PopupPolicy;
import com.quarenia.trade.utils.PopupShownStore;
import com.quarenia.trade.modules.home.QuickEntranceAdapter;
import com.quarenia.trade.modules.home.news.QuickNewsListFragment;
import com.quarenia.trade.modules.home.PopularListFragment;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.utils.RewardBannerUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.SharePopWindowHelper;
import com.quarenia.trade.utils.StringUtils;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.quarenia.trade.utils.TabTitleFormatter;
import com.quarenia.uicommon.utils.ThemeUtils;
import com.quarenia.trade.utils.ThreadUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.base.server.ServerUrls;

import zendesk.android.Zendesk;

/**
 * Overrides the BaseRefreshFragment hooks initViewModels, loadData, observeData, refreshData,
 * onShow and onHide. It also calls initViewModels and observeData itself from onCreateView, so
 * both run as soon as the view is inflated.
 */
public class HomeFragment extends BaseRefreshFragment {

    /**
     * Assigned once in onCreateView and never reassigned; every view access in this class,
     * including event handlers and timer callbacks, goes through it.
     */
    private FragmentHomeBinding binding;
    /**
     * Created with this fragment as the owner, so it is kept across configuration changes and is
     * private to this screen.
     */
    private HomeViewModel homeViewModel;
    /**
     * Created with the host activity as the owner, so app-bar enablement, expand requests and the
     * benefits state are shared with whatever else in the activity uses MainViewModel.
     */
    private MainViewModel mainViewModel;
    /**
     * Stays null until the first non-empty market list arrives and is replaced with a new instance
     * whenever the market order changes. onShow and onResume read getRealCount() from it to decide
     * whether to restart auto-scroll, and onStateUpdateEvent uses it to redraw.
     */
    private MarketInfoAdapter marketInfoAdapter;

    // State
    private boolean isLoggedIn = false;
    /**
     * Set to true only after playFallingAnimation has started a non-empty animation URL. While it
     * is false, each onResume asks the view model for the animation again, so a missing URL is
     * retried on later resumes.
     */
    private boolean dynamicAnimationPlayed = false;
    /**
     * Starts true and is set back to true on login and logout. onResume consumes it by calling
     * PopupShownStore.showPopups once and then clearing it.
     */
    private boolean needTrackHome = true;
    /**
     * Tracks the market pager's scroll state: any non-zero state counts as scrolling.
     * onStateUpdateEvent skips redraws while it is true so an in-progress swipe is not disturbed.
     */
    private boolean isMarketPagerScrolling = false;

    // Timers
    private Disposable refreshDisposable;
    /**
     * Holds the share pop-up timer. Null or disposed means no timer is running, and
     * startBenefitsTimer relies on that test to avoid starting a second one.
     */
    private Disposable benefitsDisposable;

    /**
     * Posted with a 300 delay from onAppBarOffsetChanged each time the offset changes while the
     * benefits entry is visible and collapsed. Because the same instance can be queued many times
     * during one scroll, the checks are repeated when it runs: a later run finds the entry
     * expanded, animating or gone and does nothing.
     */
    private final Runnable flipCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // ActivityUtils.isActive guards against running after the fragment has left its host,
            // since the runnable can fire up to 300 later.
            if (ActivityUtils.isActive(HomeFragment.this) && binding.benefitsEntry.getVisibility() != View.GONE) {
                if (binding.benefitsEntry.isCollapsed() && !binding.benefitsEntry.isAnimating()) {
                    binding.benefitsEntry.expand();
                }
            }
        }
    };

    /**
     * Returns 0 because the view is not inflated from a layout id here; onCreateView builds it
     * from FragmentHomeBinding instead.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the container attaches the root itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // The root is stored in the inherited rootView field so base-class code that reads
        // rootView sees the binding's view.
        rootView = binding.getRoot();
        // initViewModels must come first: the observers registered in observeData dereference
        // homeViewModel and mainViewModel.
        initViewModels();
        observeData();
        return rootView;
    }

    @Override
    protected void initViewModels() {
        super.initViewModels();
        // The view models must exist before refreshLoginState below, which reads homeViewModel's
        // reward banner and reward operation values.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        // Runs once here so the cards and header match the session before any data arrives;
        // onResume runs it again each time the screen returns.
        refreshLoginState();
        // Sets up the content tabs once; their page callback writes the selected tab type into
        // homeViewModel.
        initMarketTabs();
    }

    @Override
    protected void loadData() {
        // Passes the current login flag and authorization state, so refreshLoginState must have
        // run before this to set isLoggedIn.
        homeViewModel.fetchData(this, isLoggedIn, ClickUtils.isAuthorized(requireContext()));
        AnalyticsUtils.syncConfig();
        AnalyticsUtils.syncProfile();
        // Banners are loaded only here, not in refreshData, so a pull-to-refresh keeps the current
        // banners.
        homeViewModel.loadBanners();
    }

    @Override
    protected void observeData() {
        super.observeData();
        // The isRegistered check keeps a second call from registering this subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // All observers use the view lifecycle owner, so they stop when the view is destroyed and
        // do not pile up if the view is created again.
        homeViewModel.getLoggedIn().observe(getViewLifecycleOwner(), this::onUserLoggedIn);
        homeViewModel.getAnnouncements().observe(getViewLifecycleOwner(), this::updateAnnouncements);
        homeViewModel.getAppBanners().observe(getViewLifecycleOwner(), this::updateBannerCarousel);
        homeViewModel.getQuickEntrances().observe(getViewLifecycleOwner(), this::updateQuickEntrance);
        homeViewModel.getNewbieZone().observe(getViewLifecycleOwner(), this::updateNewbieZone);
        homeViewModel.getBenefitsStatus().observe(getViewLifecycleOwner(), this::updateBenefitsEntry);
        homeViewModel.getHomeAnimation().observe(getViewLifecycleOwner(), this::playFallingAnimation);
        homeViewModel.getMarketInfos().observe(getViewLifecycleOwner(), this::updateMarketInfo);
        homeViewModel.getRewardBanners().observe(getViewLifecycleOwner(), this::updateRewardBanners);
        homeViewModel.getRewardOperation().observe(getViewLifecycleOwner(), this::onRewardOperationChanged);
        binding.quickEntranceViewPager.g();
        // The listener moves the quick-entrance indicator to the selected page; the null check
        // covers a binding that has no indicator view.
        binding.quickEntranceViewPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                if (binding.quickEntranceIndicator == null) return;
                binding.quickEntranceIndicator.select(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        homeViewModel.getTabState().observe(getViewLifecycleOwner(), this::onTabStateChanged);

        // The cast picks the OnOffsetChangedListener overload; without it the method reference
        // would be ambiguous between AppBarLayout's two addOnOffsetChangedListener overloads.
        binding.appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);

        mainViewModel.getExpandRequest().observe(getViewLifecycleOwner(), this::expandAppBar);
    }

    @Override
    protected void refreshData() {
        // Unlike loadData, this also reloads market info but does not reload banners or sync
        // analytics.
        homeViewModel.fetchData(this, isLoggedIn, ClickUtils.isAuthorized(requireContext()));
        homeViewModel.loadMarketInfo();
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Only the market carousel and the benefits timer are stopped on hide; the banner carousel
        // is stopped in onPause instead.
        if (binding.marketCard.viewPager.isAutoScrolling()) {
            binding.marketCard.viewPager.stopAutoScroll();
        }
        stopBenefitsTimer();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Benefits status is refetched each time the screen is shown so the benefits entry
        // reflects the latest task state.
        homeViewModel.refreshBenefits(this);
        if (!binding.marketCard.viewPager.isAutoScrolling()
                && marketInfoAdapter != null && marketInfoAdapter.getRealCount() > 3) {
            binding.marketCard.viewPager.startAutoScroll(10000);
        }
        // Restarting the timer here fires an immediate tick because the interval has zero initial
        // delay, so showing the screen can trigger a share pop-up request right away.
        startBenefitsTimer();
        checkRewardCenterReminder();
    }

    // ========================================================================
    // Login state management
    // ========================================================================

    private void refreshLoginState() {
        Context context = requireContext();
        // Logged-in users with no cached profile, or whose profile tags record a spot or perpetual
        // trade, get the market card and the full search bar. Those with neither trade get the
        // trade-steps card and the 15 second profile sync timer. Example: hadSpotTrade false,
        // hadPerpetualTrade false, hadDeposited true gives the trade-steps card with the deposit
        // step marked done.
        if (UserSession.isLoggedIn(context)) {
            // isLoggedIn is set before showLoggedOutState runs, because that method reads it to
            // decide whether to show the login button.
            isLoggedIn = true;
            UserProfile profile = UserSession.getUserProfile();
            boolean hadPerpetualTrades = false;
            if (profile != null) {
                hadPerpetualTrades = profile.getTags().isHadSpotTrade()
                        || profile.getTags().isHadPerpetualTrade();
            }
            if (profile == null || hadPerpetualTrades) {
                showLoggedOutState();
                updateAccountSection(true);
                stopProfileTimer();
            } else {
                updateTradeStepsCard(profile.getTags().isHadDeposited());
                updateAccountSection(false);
                startProfileTimer();
            }
            // Applied after the card choice so that a surviving reward banner hides whichever card
            // was just made visible.
            updateRewardBanners(homeViewModel.getRewardBanners().getValue());
        } else {
            isLoggedIn = false;
            updateAccountSection(false);
            // With no stored accounts the register card is shown; a device that has held an
            // account before gets the market card with a login button instead.
            if (AccountCache.getAccounts().isEmpty()) {
                showLoginPrompt();
            } else {
                showLoggedOutState();
            }
            hideBenefitsEntry();
            stopProfileTimer();
            // Passes showReminder false, so the exposure is tracked on every logged-out refresh
            // whenever an operation exists.
            updateRewardCenterOperation(homeViewModel.getRewardOperation().getValue(), false);
        }
        // Both calls run on every login-state refresh, so the announcement strip is always made
        // visible and the quick-entrance row follows the new login state.
        initAnnouncementFlipper();
        updateQuickEntranceVisibility();
    }

    // ========================================================================
    // Account Section
    // ========================================================================

    private void updateAccountSection(boolean isEmptyUser) {
        // The message icon appears only for a logged-in user; the argument only chooses between
        // the full search bar (true) and the compact search icon (false).
        if (isLoggedIn) {
            binding.header.messageIcon.setVisibility(View.VISIBLE);
        } else {
            binding.header.messageIcon.setVisibility(View.GONE);
        }

        if (isEmptyUser) {
            binding.header.searchIcon.setVisibility(View.GONE);
            binding.header.searchBar.setVisibility(View.VISIBLE);
        } else {
            binding.header.searchIcon.setVisibility(View.VISIBLE);
            binding.header.searchBar.setVisibility(View.GONE);
        }

        // The avatar is reloaded on every call so a change of login state also swaps the default
        // and user avatars.
        loadUserAvatar();

        // Icon click listeners
        binding.header.avatar.setOnClickListener(v -> openAccountCenter(v));
        binding.header.menuIcon.setOnClickListener(v -> openDrawer(v));
        binding.header.helpIcon.setOnClickListener(v -> openZendeskHelp(v));
        binding.header.messageIcon.setOnClickListener(v -> openMessageCenter(v));
        binding.header.searchBar.setOnClickListener(v -> openQuotationSearch(v));
        binding.header.searchIcon.setOnClickListener(v -> openSearch(v));
    }

    private void onTabStateChanged(Integer tabState) {
        // Only state 0 is handled here, by disabling the app bar; other states are resolved by
        // onAppBarOffsetChanged from the actual scroll offset.
        if (tabState == 0) {
            mainViewModel.setAppBarEnabled(false);
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // For a non-zero tab state, offset 0 (fully expanded) disables the app bar and an offset
        // reaching the total scroll range enables it. Example: with a total scroll range of 600,
        // an offset of -600 enables it, while -300 changes nothing.
        if (homeViewModel.getTabState().getValue() != null
                && homeViewModel.getTabState().getValue() != 0) {
            if (verticalOffset == 0) {
                mainViewModel.setAppBarEnabled(false);
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                mainViewModel.setAppBarEnabled(true);
            }
        }

        // Every offset change while the entry is collapsed queues another delayed expand check, so
        // a long scroll queues several of them.
        if (binding.benefitsEntry.getVisibility() == View.VISIBLE) {
            if (binding.benefitsEntry.isCollapsed()) {
                appBarLayout.postDelayed(flipCheckRunnable, 300L);
            }
        }

        // Pull-to-refresh is enabled only when the header is fully expanded, so scrolling the app
        // bar back down does not start a refresh.
        binding.swipeRefreshLayout.setEnabled(verticalOffset == 0);
    }

    private void expandAppBar(Boolean shouldExpand) {
        // A false request is ignored; a true request expands the app bar with animation.
        if (!shouldExpand) return;
        binding.appBarLayout.setExpanded(true, true);
    }

    // --- Click handlers ---

    private void openAccountCenter(View view) {
        // isFastClick returns true for a rapid repeat tap, and the handler then does nothing; the
        // same guard is used by most click handlers below.
        if (ClickUtils.isFastClick()) return;
        AccountCenterActivity.Companion.jump(requireContext());
    }

    private void openZendeskHelp(View view) {
        // Uses the isFastClick overload that takes the tapped view, unlike the other header
        // handlers.
        if (ClickUtils.isFastClick(view)) return;
        Zendesk.h().i().a(requireContext());
    }

    private void openMessageCenter(View view) {
        if (ClickUtils.isFastClick()) return;
        MessageCenterActivity.startMessageCenter(getContext());
    }

    private void openQuotationSearch(View view) {
        if (ClickUtils.isFastClick()) return;
        QuotationSearchActivity.jumpWithTransition(getActivity(), binding.header.searchHint);
    }

    private void openSearch(View view) {
        if (ClickUtils.isFastClick()) return;
        QuotationSearchActivity.jump(getActivity());
    }

    private void openDrawer(View view) {
        if (ClickUtils.isFastClick()) return;
        // getActivity is null once the fragment is detached, so the drawer is opened only while a
        // MainActivity host is present.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;
        activity.openDrawer();
    }

    private void openAnnouncementDirectory(View view) {
        AnnouncementDirectoryActivity.Companion.jump(requireContext());
    }

    // ========================================================================
    // Quick Entrance
    // ========================================================================

    private void updateQuickEntranceVisibility() {
        // The quick-entrance row is shown only to logged-in users; updateQuickEntrance applies the
        // same rule when data arrives.
        if (isLoggedIn) {
            binding.quickEntranceLayout.setVisibility(View.VISIBLE);
        } else {
            binding.quickEntranceLayout.setVisibility(View.GONE);
        }
    }

    private void updateQuickEntrance(List<QuickEntranceItem> list) {
        // When logged out, incoming data is ignored and the row stays hidden.
        if (!isLoggedIn) {
            binding.quickEntranceLayout.setVisibility(View.GONE);
            return;
        }
        // A null list is treated as empty, so the adapter always receives at least the one item
        // appended next. Example: 3 server entries give 4 items.
        List<QuickEntranceItem> entries = list != null ? new ArrayList<>(list) : new ArrayList<>();
        // The synthetic entry is added to a copy, not to the list that was passed in.
        appendQuickEntranceItem(entries);
        binding.quickEntranceLayout.setVisibility(View.VISIBLE);
        QuickEntranceAdapter adapter = new QuickEntranceAdapter(entries);
        binding.quickEntranceViewPager.setAdapter(adapter);

        int count = adapter.getCount();
        // Indicator size is the adapter count when above 1, otherwise 0.
        binding.quickEntranceIndicator.setSize(count > 1 ? count : 0);

        // Adjust height based on item count
        ViewGroup.LayoutParams params = binding.quickEntranceLayout.getLayoutParams();
        // The row is 65 dp tall for a count of 0 or 1 and 80 dp for more.
        params.height = DensityUtils.dip2px(AppContext.get(), count <= 1 ? 65f : 80f);
        binding.quickEntranceLayout.setLayoutParams(params);

        // The offscreen limit equals the count, so every page stays created while swiping.
        binding.quickEntranceViewPager.setOffscreenPageLimit(count);
    }

    private void appendQuickEntranceItem(List<QuickEntranceItem> list) {
        // The extra entry is marked with id -1, and its jump URI is built with Uri.Builder from a
        // scheme, authority and path, so the string follows standard URI formatting.
        QuickEntranceItem deal = new QuickEntranceItem();
        deal.setId(-1L);
        Uri deepLink = new Uri.Builder().scheme("quarenia")
                .authority("app")
                .path("quick_entrance")
                .build();
        deal.setJumpUri(deepLink.toString());
        list.add(deal);
    }

    // ========================================================================
    // Newbie Zone
    // ========================================================================

    private void updateNewbieZone(NewbieZoneActivityBean bean) {
        // A null bean or an "OFFLINE" status hides the newbie zone. Otherwise it shows the title,
        // its click opens the referral page, and the coupon dialog may follow.
        if (bean == null || bean.getActivityStatus().equals("OFFLINE")) {
            binding.newbieZone.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.newbieZone.getRoot().setVisibility(View.VISIBLE);
        binding.newbieZone.title.setText(bean.getTitle());
        binding.newbieZone.getRoot().setOnClickListener(this::onNewbieZoneClick);

        showCouponDialog(bean);
    }

    private void showCouponDialog(NewbieZoneActivityBean bean) {
        // The dialog needs the current time strictly between start and end, a valid user activity,
        // and a stored id different from this bean's. Example: stored id 42 and bean id 42 skips
        // the dialog; bean id 43 shows it and stores 43. The stored default is -1.
        long now = TimeUtils.now();
        boolean notExpired = now > bean.getStartAt() && now < bean.getEndAt()
                && bean.isUserActivityValid();

        // Shown at most once per activity id
        if (notExpired && PreferenceUtils.getLong("newbie_zone_activity_showed_id", -1L)
                != bean.getId().longValue()) {
            // Inflated with a null parent because the view becomes the dialog's content, so layout
            // params on the XML root are not applied.
            View child = LayoutInflater.from(requireContext())
                    .inflate(R.layout.dialog_popup_coupon, null);
            TextView title = child.findViewById(R.id.tv_title);
            MaxHeightRecyclerView coupons = child.findViewById(R.id.rv_coupon);
            ImageView gift = child.findViewById(R.id.iv_random_trading_gift);
            Button btn = child.findViewById(R.id.btn_receive);
            ImageView btnClose = child.findViewById(R.id.iv_close);

            title.setText(bean.getTitle());
            // The coupon list is hidden and the gift image shown, so this dialog only presents the
            // gift and one action button.
            coupons.setVisibility(View.GONE);
            gift.setVisibility(View.VISIBLE);
            // replaceAll removes every '>' from the localized label before it is used as the
            // button text.
            btn.setText(getString(R.string.participate_bidding)
                    .replaceAll(">", ""));

            Dialog dialog = DialogUtil.createDialog(requireContext(), child);
            // The listeners are attached just after show(), but in the same main-thread pass, so
            // no tap can be handled before they are set.
            dialog.show();

            btn.setOnClickListener(v -> onCouponReceiveClick(dialog, v));
            btnClose.setOnClickListener(v -> dismissDialog(dialog, v));

            // The id is written only after the dialog has been shown, so only a dialog actually
            // presented marks the activity as seen.
            PreferenceUtils.putLong("newbie_zone_activity_showed_id",
                    bean.getId());
        }
    }

    /**
     * Opens the referral page first and then closes the dialog, so the dialog is dismissed even if
     * the page opens in a new activity.
     */
    private void onCouponReceiveClick(Dialog dialog, View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        openReferralPage();
        dialog.dismiss();
    }

    /**
     * Static because it needs only the dialog passed in.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        dialog.dismiss();
    }

    private void onNewbieZoneClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        openReferralPage();
    }

    // ========================================================================
    // Trade Steps / Benefits
    // ========================================================================

    private void hideBenefitsEntry() {
        binding.benefitsEntry.setVisibility(View.GONE);
    }

    private void updateBenefitsEntry(PerpetualBenefitsTaskStatus status) {
        // A null status or a lottery status hides the benefits entry; any other status shows it.
        if (status == null || status.isLottery()) {
            binding.benefitsEntry.setVisibility(View.GONE);
        } else {
            binding.benefitsEntry.setVisibility(View.VISIBLE);
        }
    }

    private void startBenefitsTimer() {
        // The timer runs only when MainViewModel's benefits state is exactly 0; null or any other
        // value leaves it off.
        if (mainViewModel.getBenefitsState().getValue() == null
                || mainViewModel.getBenefitsState().getValue() != 0) {
            return;
        }
        // When the bound lifecycle event ends the stream, the old disposable reports disposed, so
        // a later onResume or onShow can start a new one.
        if (benefitsDisposable == null || benefitsDisposable.isDisposed()) {
            // The zero initial delay fires the first tick immediately, then every 16 minutes.
            // Ticks are delivered on the main thread because showSharePopWindow touches fragment
            // state.
            benefitsDisposable = Observable
                    .interval(0L, 16L, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.PAUSE))
                    .subscribe(this::onBenefitsTick);
        }
    }

    private void stopBenefitsTimer() {
        // The field is cleared only when a live timer is disposed here; an already disposed one
        // stays set, which startBenefitsTimer treats the same as null.
        if (benefitsDisposable != null && !benefitsDisposable.isDisposed()) {
            benefitsDisposable.dispose();
            benefitsDisposable = null;
        }
    }

    /**
     * The tick counter is ignored; each tick just requests the share pop-up data.
     */
    private void onBenefitsTick(Long aLong) throws Exception {
        showSharePopWindow();
    }

    // ========================================================================
    // Market Info Cards
    // ========================================================================

    public void updateMarketInfo(List<MarketInfoItem> list) {
        // Data is dropped while the market card is hidden. showLoggedOutState requests market info
        // again after showing the card, so the list arrives once it can be displayed.
        if (binding.marketCard.getRoot().getVisibility() != View.VISIBLE) {
            return;
        }

        // A null or empty list leaves the current cards untouched.
        if (CollectionUtils.isNotEmpty(list)) {
            if (marketInfoAdapter != null) {
                List<MarketInfoItem> oldList = marketInfoAdapter.getData();
                // If the new list has the same markets in the same order, the adapter is kept and
                // nothing is rebuilt; price changes are redrawn through onStateUpdateEvent
                // instead. Example: old [BTC, ETH] and new [BTC, ETH] returns early; new [ETH,
                // BTC] breaks at index 0 and rebuilds.
                if (list.size() == oldList.size()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getMarket().equals(oldList.get(i).getMarket())) break;
                        // Same data, skip update
                        if (i == list.size() - 1) return;
                    }
                }
            }

            marketInfoAdapter = new MarketInfoAdapter(list);
            // The listener maps the pager position to a real index through the adapter for the
            // indicator, and records whether the pager is mid-scroll for onStateUpdateEvent.
            binding.marketCard.viewPager.c(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    binding.marketCard.indicator.select(marketInfoAdapter.getRealPosition(i));
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    isMarketPagerScrolling = i != 0;
                }
            });
            binding.marketCard.viewPager.setAdapter(marketInfoAdapter);
            // The indicator is sized by the adapter's real item count, not the pager position
            // range.
            binding.marketCard.indicator.setup(marketInfoAdapter.getRealCount(),
                    DensityUtils.dp2px(12.0F),
                    DensityUtils.dp2px(2.0F));

            // More than 3 items start at START_POSITION with swiping and auto-scroll on; 1 to 3
            // items sit at position 0 with swiping and auto-scroll off. Example: 4 markets loop, 3
            // stay static.
            if (list.size() > 3) {
                binding.marketCard.viewPager.setCurrentItem(MarketInfoAdapter.START_POSITION);
                binding.marketCard.viewPager.setCanScroll(true);
                binding.marketCard.viewPager.startAutoScroll(10000);
            } else if (list.size() > 0) {
                binding.marketCard.viewPager.setCurrentItem(0);
                binding.marketCard.viewPager.setCanScroll(false);
                binding.marketCard.viewPager.stopAutoScroll();
            }
        }
    }

    // ========================================================================
    // Banner Carousel
    // ========================================================================

    private int calcBannerHeight(int width) {
        // Keeps a 343:88 width-to-height ratio using integer division, which truncates. Example:
        // width 686 gives 686 * 88 / 343 = 176.
        return width * 88 / 343;
    }

    private int calcBannerWidth(Context context) {
        // Screen width minus 32 dp of margins, capped at 448 dp. Example at density 1: a 360
        // screen gives 328, under the cap, and a height of 28864 / 343 = 84.
        int viewpagerWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(32f);
        return viewpagerWidth > DensityUtils.dp2px(448f) ? DensityUtils.dp2px(448f) : viewpagerWidth;
    }

    private void updateBannerCarousel(final List<AppActivatePublicity> banners) {
        // A null or empty list hides the banner card.
        if (CollectionUtils.isNotEmpty(banners)) {
            binding.bannerCard.getRoot().setVisibility(View.VISIBLE);

            int bannerWidth = calcBannerWidth(requireContext());
            // The width and height are written straight into the existing layout params before the
            // card is next laid out.
            binding.bannerCard.getRoot().getLayoutParams().width = bannerWidth;
            binding.bannerCard.getRoot().getLayoutParams().height = calcBannerHeight(bannerWidth);

            // The indicator is shown only for more than one banner; onResume uses that visibility
            // to decide whether to restart auto-scroll.
            binding.bannerCard.indicator.setVisibility(banners.size() > 1 ? View.VISIBLE : View.GONE);
            binding.bannerCard.indicator.setNormalColor(R.color.color_white);
            binding.bannerCard.indicator.setup(banners.size(),
                    R.drawable.shape_circle_solid_s4,
                    4);

            binding.bannerCard.viewPager.g();
            binding.bannerCard.viewPager.c(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // The adapter repeats the banners, so a pager position is reduced modulo the
                    // banner count for the indicator. Example: with 3 banners, position 7 selects
                    // dot 1.
                    int realPosition = i % banners.size();
                    binding.bannerCard.indicator.select(realPosition);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            BannerAdapter adapter = new BannerAdapter(banners, this);
            adapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                @FilterFastClick
                @Override
                public void onItemClick(AppActivatePublicity data) {
                    // Each banner opens its jump URI through DeepLinkRouter from the host
                    // activity.
                    DeepLinkRouter.jump(requireActivity(), data.getJumpUri());
                }
            });
            binding.bannerCard.viewPager.setAdapter(adapter);

            if (banners.size() > 1) {
                // The start sits in the middle of the repeated range, size * LOOP_MULTIPLIER / 2,
                // so the user can swipe in both directions from the first shown banner.
                int startIndex = banners.size() * BannerAdapter.LOOP_MULTIPLIER / 2;
                binding.bannerCard.viewPager.setCurrentItem(startIndex);
            } else if (banners.size() > 0) {
                binding.bannerCard.viewPager.setCurrentItem(0);
            }

            // Swiping and auto-scroll are on only for more than one banner; a single banner is
            // fixed in place.
            if (banners.size() > 1) {
                binding.bannerCard.viewPager.setCanScroll(true);
                binding.bannerCard.viewPager.startAutoScroll(10000);
            } else {
                binding.bannerCard.viewPager.setCanScroll(false);
                binding.bannerCard.viewPager.stopAutoScroll();
            }
        } else {
            binding.bannerCard.getRoot().setVisibility(View.GONE);
        }
    }

    // ========================================================================
    // Themed Dynamic Background
    // ========================================================================

    private void playFallingAnimation(HomeAnimation homeAnimation) {
        if (homeAnimation == null) {
            return;
        }
        // The URL is chosen by the current dark or light theme. A null animation or an empty URL
        // returns before the played flag is set.
        String url = ThemeUtils.isDarkMode() ? homeAnimation.getDynamicFallingDark()
                : homeAnimation.getDynamicFallingLight();
        if (StringUtils.isEmpty(url)) {
            return;
        }
        AnimationUtil.reset(binding.fallingAnimationView);
        binding.fallingAnimationView.setVisibility(View.VISIBLE);
        // Height is the screen height minus 48 dp, and width follows a 1125:2000 ratio. Example: a
        // height of 1856 gives 1856 * 1125 / 2000 = 1044.
        int height = DensityUtils.getScreenHeight(requireContext()) - DensityUtils.dp2px(48f);
        int width = height * 1125 / 2000;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.fallingAnimationView.getLayoutParams();
        params.width = width;
        params.height = height;
        binding.fallingAnimationView.setAnimationFromUrl(url);
        // A repeat count of 0 plays the animation once; the end listener then hides the view so it
        // does not cover the screen.
        binding.fallingAnimationView.setRepeatCount(0);
        binding.fallingAnimationView.i(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                // nothing
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                binding.fallingAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                // nothing
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
                // nothing
            }
        });
        binding.fallingAnimationView.w();
        // Set right after playback starts, so onResume stops requesting the animation for the rest
        // of this fragment's life.
        dynamicAnimationPlayed = true;
    }

    // ========================================================================
    // Announcements
    // ========================================================================

    private void initAnnouncementFlipper() {
        // Runs on every login-state refresh and always makes the announcement strip visible, even
        // before any announcements are loaded.
        binding.announcementLayout.setVisibility(View.VISIBLE);
        binding.announcementFlipper.setVisibility(View.VISIBLE);
        binding.announcementFlipper.setInAnimation(getContext(), R.anim.announcement_push_in);
        binding.announcementFlipper.setOutAnimation(getContext(), R.anim.announcement_push_out);
        binding.announcementFlipper.setFlipInterval(3000);
        // The "more" link opens the announcement directory without a fast-click guard.
        binding.announcementMore.setOnClickListener(this::openAnnouncementDirectory);
    }

    private void updateAnnouncements(List<QuareNiaAnnouncementItem> itemList) {
        LogUtils.d("HomeFragment", "updateAnnouncementView" + itemList.size() + " " + CollectionUtils.isNotEmpty(itemList));
        // Every call removes all children and rebuilds one view per non-null item; a null or empty
        // list leaves the current views and flipping as they were.
        if (CollectionUtils.isNotEmpty(itemList)) {
            binding.announcementFlipper.removeAllViews();
            for (int i = 0; i < itemList.size(); i++) {
                final QuareNiaAnnouncementItem item = itemList.get(i);
                if (item != null) {
                    TextView textView = new TextView(getContext());
                    textView.setText(item.getTitle());
                    // Each title is limited to one line with an end ellipsis, and its text
                    // direction follows any right-to-left characters in the title.
                    textView.setMaxLines(1);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.color_text_secondary));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @FilterFastClick
                        @Override
                        public void onClick(View v) {
                            // An announcement without a URL can be tapped but does nothing; one
                            // with a URL opens in the share-capable hybrid page and records a
                            // click.
                            if (!StringUtils.isEmpty(item.getUrl())) {
                                ShareHybridActivity.open(getContext(), item.getUrl(), true, "Announcements");
                                AnalyticsUtils.trackClick(687);
                            }
                        }
                    });
                    binding.announcementFlipper.addView(textView);
                }
            }
            // Flipping starts only after all views are added, so the first cycle includes every
            // announcement.
            binding.announcementFlipper.startFlipping();
        }
    }

    // ========================================================================
    // Tab Switching
    // ========================================================================

    // Tab types: 0 popular, 1 quick news, 2 article, 3 insight, 4 blog, 5 academy
    @SuppressLint("ClickableViewAccessibility")
    private void initMarketTabs() {
        // The list holds tab type codes, not positions: 0, 3, 4 and 5 are always present, while 1
        // and 2 depend on feature flags. Example: with quick news off and article on, the list is
        // [0, 2, 3, 4, 5], so position 1 maps to type 2.
        List<Integer> tabsList = new ArrayList<>();
        tabsList.add(0);
        if (ContentFeatures.isQuickNewsEnabled()) {
            tabsList.add(1);
        }
        if (ContentFeatures.isArticleEnabled()) {
            tabsList.add(2);
        }
        tabsList.add(3);
        tabsList.add(4);
        tabsList.add(5);

        // FragmentStateAdapter built from this fragment uses its child fragment manager and
        // lifecycle, so the tab pages are owned by this screen.
        binding.contentViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return tabsList.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The switch is on the type code looked up from the position; any code not listed,
                // in practice 5, falls to the academy page.
                switch (tabsList.get(position)) {
                    case 0:
                        return new PopularListFragment();
                    case 1:
                        return new QuickNewsListFragment();
                    case 2:
                        return new ArticleListFragment();
                    case 3:
                        return new HomeInsightFragment();
                    case 4:
                        return new HomeBlogFragment();
                    default:
                        return new HomeAcademyFragment();
                }
            }
        });

        // The mediator is attached once; it calls configureTabTitle for each tab with the same
        // list so titles line up with the pages.
        new TabLayoutMediator(binding.tabLayout, binding.contentViewPager,
                (tab, position) -> configureTabTitle(tabsList, tab, position)).attach();

        binding.contentViewPager.h(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Tab selection and tracking
                if (!isAdded()) {
                    return;
                }
                int realPosition = tabsList.get(position);
                // The view model receives the type code, not the position, so tab state stays
                // stable when feature flags change which tabs exist.
                homeViewModel.setSelectedTab(realPosition);
                switch (realPosition) {
                    case 1:
                        ContentFeatures.onQuickNewsTabSelected();
                        break;
                    case 2:
                        ContentFeatures.onArticleTabSelected();
                        break;
                    case 3:
                        AnalyticsUtils.trackClick(696);
                        break;
                    case 4:
                        AnalyticsUtils.trackClick(700);
                        break;
                    case 5:
                        AnalyticsUtils.trackClick(704);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void configureTabTitle(List<Integer> tabList, TabLayout.Tab tab, int position) {
        // Each type code gets its localized title through TabTitleFormatter; an unknown code
        // leaves the text unset but still binds the tab view.
        switch (tabList.get(position)) {
            case 0:
                tab.setText(new TabTitleFormatter(requireContext(), getString(R.string.home_popular_list)).format());
                break;
            case 1:
                tab.setText(new TabTitleFormatter(requireContext(), getString(R.string.quick_news)).format());
                break;
            case 2:
                tab.setText(new TabTitleFormatter(requireContext(), getString(R.string.article)).format());
                break;
            case 3:
                tab.setText(new TabTitleFormatter(requireContext(), getString(R.string.insight)).format());
                break;
            case 4:
                tab.setText(new TabTitleFormatter(requireContext(), getString(R.string.blog)).format());
                break;
            case 5:
                tab.setText(new TabTitleFormatter(requireContext(), getString(R.string.academy)).format());
                break;
            default:
                break;
        }
        ViewUtils.bindTabView(tab.view, binding.contentViewPager, position);
    }

    // ========================================================================
    // Trading Steps (Login CTA)
    // ========================================================================

    private void showLoginPrompt() {
        // Shows only the register card, hiding the trade-steps and market cards.
        binding.registerCard.getRoot().setVisibility(View.VISIBLE);
        binding.tradeSteps.getRoot().setVisibility(View.GONE);
        binding.marketCard.getRoot().setVisibility(View.GONE);
        binding.registerCard.registerButton.setOnClickListener(this::openRegister);
    }

    /**
     * Used for logged-out users with stored accounts and for logged-in users who have traded; the
     * login button appears only when isLoggedIn is false.
     */
    private void showLoggedOutState() {
        binding.registerCard.getRoot().setVisibility(View.GONE);
        binding.tradeSteps.getRoot().setVisibility(View.GONE);
        binding.marketCard.getRoot().setVisibility(View.VISIBLE);
        if (isLoggedIn) {
            binding.marketCard.loginButton.setVisibility(View.GONE);
        } else {
            binding.marketCard.loginButton.setVisibility(View.VISIBLE);
            binding.marketCard.loginButton.setOnClickListener(this::openLogin);
        }
        // Market info is requested after the card is made visible, because updateMarketInfo drops
        // lists that arrive while the card is hidden.
        homeViewModel.loadMarketInfo();
    }

    private void openLogin(View view) {
        LoginActivity.jump(requireContext());
    }

    private void openRegister(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(requireContext(), RegisterActivity.class);
        startActivity(intent);
    }

    private void updateTradeStepsCard(boolean hasDeposit) {
        binding.registerCard.getRoot().setVisibility(View.GONE);
        binding.tradeSteps.getRoot().setVisibility(View.VISIBLE);
        binding.marketCard.getRoot().setVisibility(View.GONE);

        // With a deposit, the step indicator becomes a check mark, the deposit step and line are
        // highlighted, and the hint is hidden. Without one, the indicator shows "2" in a disabled
        // color, the trade step is dimmed and the hint is shown.
        if (hasDeposit) {
            binding.tradeSteps.stepIndicator.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ic_circle_correct));
            binding.tradeSteps.stepIndicator.setBackgroundTintList(
                    ContextCompat.getColorStateList(requireContext(), R.color.color_bamboo_500));
            binding.tradeSteps.stepIndicator.setText(null);
            binding.tradeSteps.depositTitle.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_bamboo_500));
            binding.tradeSteps.tradeTitle.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_text_primary));
            binding.tradeSteps.stepLine.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.color_bamboo_500));
            binding.tradeSteps.depositHint.setVisibility(View.GONE);
        } else {
            binding.tradeSteps.stepIndicator.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_solid_s16));
            binding.tradeSteps.stepIndicator.setBackgroundTintList(
                    ContextCompat.getColorStateList(requireContext(), R.color.color_disable));
            binding.tradeSteps.stepIndicator.setText("2");
            binding.tradeSteps.depositTitle.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_text_primary));
            binding.tradeSteps.tradeTitle.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_text_quaternary));
            binding.tradeSteps.stepLine.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.color_divider_line));
            binding.tradeSteps.depositHint.setVisibility(View.VISIBLE);
        }

        // Both listeners capture hasDeposit from this call, so the buttons act on the state at the
        // time the card was last drawn.
        binding.tradeSteps.depositButton.setOnClickListener(v -> openNewbieGuide(hasDeposit, v));
        binding.tradeSteps.tradeButton.setOnClickListener(v -> openBtcUsdtMarket(hasDeposit, v));
    }

    private void openNewbieGuide(boolean hasDeposit, View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The deposit button acts only before a deposit; after it the tap is ignored.
        if (!hasDeposit) {
            NewbieGuideActivity.jump(requireContext());
        }
    }

    private void openBtcUsdtMarket(boolean hasDeposit, View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The trade button acts only after a deposit and opens trading for the "BTCUSDT" market
        // from MarketInfoUtils.
        if (hasDeposit) {
            MarketInfoItem item = MarketInfoUtils.getMarketInfo("BTCUSDT");
            MainActivity.jumpToTrade(requireContext(), item);
        }
    }

    // ========================================================================
    // Referral
    // ========================================================================

    private void openReferralPage() {
        // Logged-out users go straight to the referral page with an empty code in the URL
        // template.
        if (!isLoggedIn) {
            CommonHybridActivity.jump(requireContext(),
                    String.format(ServerUrls.REFERRAL_URL, LanguageUtils.getLanguage(), ""));
            return;
        }

        String referralCode = UserSession.getReferralCode();
        // A cached code is used directly; otherwise the code is fetched with a loading indicator.
        // Success caches and uses it, a null data body falls back to an empty code, and failure
        // opens the page with an empty code.
        if (StringUtils.isEmpty(referralCode)) {
            showLoading();
            ApiClient.request(this, ApiClient.getInstance().getApi().fetchReferCode(),
                    new HttpCallback<HttpResult<ReferCode>>() {
                        @Override
                        public void onFailure(ResponseError e) {
                            CommonHybridActivity.jump(requireContext(),
                                    String.format(ServerUrls.REFERRAL_URL, LanguageUtils.getLanguage(), ""));
                        }

                        @Override
                        public void onSuccess(HttpResult<ReferCode> result) {
                            String code = "";
                            if (result.getData() != null) {
                                code = result.getData().getReferralCode();
                                UserSession.saveReferralCode(code);
                            }
                            CommonHybridActivity.jump(requireContext(),
                                    String.format(ServerUrls.REFERRAL_URL, LanguageUtils.getLanguage(), code));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish hides the loading indicator after either outcome, so it is
                            // not left showing on failure.
                            hideLoading();
                        }
                    });
        } else {
            CommonHybridActivity.jump(requireContext(),
                    String.format(ServerUrls.REFERRAL_URL, LanguageUtils.getLanguage(), referralCode));
        }
    }

    // Utility methods
    // ========================================================================

    private void loadUserAvatar() {
        // Logged-out users get the default account drawable; a logged-in user's avatar is set
        // through AvatarUtils.
        if (!UserSession.isLoggedIn(getContext())) {
            Glide.with(this).loadResource(R.drawable.ic_account_not_login).into(binding.header.avatar);
            return;
        }

        String avatar = UserSession.getAvatar();
        AvatarUtils.setAvatar(binding.header.avatar, avatar);

        String avatarUrl = AvatarUtils.getAvatarUrl();
        // An empty frame URL returns early without touching the frame view, so any frame already
        // loaded there stays.
        if (StringUtils.isEmpty(avatarUrl)) return;
        Glide.with(this).loadUrl(avatarUrl).into(binding.header.avatarFrame);
    }

    /**
     * Static and ignores the tick value; it only syncs the profile and runs on an IO thread.
     */
    private static void onProfileTick(Long aLong) throws Exception {
        AnalyticsUtils.syncProfile();
    }

    private void startProfileTimer() {
        if (refreshDisposable == null || refreshDisposable.isDisposed()) {
            // The profile is synced immediately and then every 15 seconds. Both subscribe and
            // observe run on the IO scheduler, so the sync never runs on the main thread.
            refreshDisposable = Observable
                    .interval(0L, 15L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.PAUSE))
                    .subscribe(HomeFragment::onProfileTick);
        }
    }

    /**
     * Unlike stopBenefitsTimer, this always clears the field, so the next start always creates a
     * new timer.
     */
    private void stopProfileTimer() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        refreshDisposable = null;
    }

    private void onRewardOperationChanged(OperationAuthPageConfig.RewardCenterOperation operation) {
        // Operations arriving from the view model pass showReminder true, so exposure is tracked
        // only when the view was hidden before.
        updateRewardCenterOperation(operation, true);
    }

    /**
     * Declared to return Unit so the method reference fits the Kotlin function type passed to
     * bindBanners. After hiding the view, it re-runs refreshLoginState so the normal card for the
     * current session shows again.
     */
    private Unit onRewardBannersDismissed() {
        binding.rewardCenterView.setVisibility(View.GONE);
        homeViewModel.dismissRewardBanners();
        refreshLoginState();
        return null;
    }

    private void updateRewardBanners(List<RewardCenterBanner> banners) {
        // Banners are filtered before any check. If none remain, only the reward view is hidden,
        // and the register, trade-steps and market cards are left as they were.
        List<RewardCenterBanner> filteredBanners = RewardBannerUtil.filterBanners(banners);
        if (filteredBanners.isEmpty()) {
            binding.rewardCenterView.setVisibility(View.GONE);
            return;
        }

        // When banners remain, the reward view replaces all three cards.
        RewardBannerUtil.bindBanners(binding.rewardCenterView, filteredBanners, this::onRewardBannersDismissed);
        binding.rewardCenterView.setVisibility(View.VISIBLE);
        binding.registerCard.getRoot().setVisibility(View.GONE);
        binding.tradeSteps.getRoot().setVisibility(View.GONE);
        binding.marketCard.getRoot().setVisibility(View.GONE);
    }

    private void updateRewardCenterOperation(OperationAuthPageConfig.RewardCenterOperation operation,
            boolean showReminder) {
        if (operation == null) {
            binding.rewardCenterView.setVisibility(View.GONE);
            return;
        }

        RewardBannerUtil.bindOperation(binding.rewardCenterView, operation);

        // Exposure is tracked when the view is becoming visible or when showReminder is false.
        // Example: a call from refreshLoginState tracks every time, while one from the observer
        // tracks only if the view was hidden.
        if (binding.rewardCenterView.getVisibility() == View.GONE || !showReminder) {
            AnalyticsUtils.trackExposure(798);
        }

        binding.rewardCenterView.setVisibility(View.VISIBLE);
        binding.registerCard.getRoot().setVisibility(View.GONE);
        binding.tradeSteps.getRoot().setVisibility(View.GONE);
        binding.marketCard.getRoot().setVisibility(View.GONE);
    }

    private void checkRewardCenterReminder() {
        // On each onShow, exposure is tracked when the reward view is visible or when there is no
        // session.
        if (binding.rewardCenterView.getVisibility() == View.VISIBLE
                || !UserSession.hasSession()) {
            AnalyticsUtils.trackExposure(798);
        }
    }

    // ========================================================================
    // Share PopWindow (referral / anniversary)
    // ========================================================================

    public void showSharePopWindow() {
        // The request is made only for a logged-in user with the pop-up policy enabled, and it is
        // bound to the DESTROY event so a reply after destruction is not delivered.
        if (!UserSession.isLoggedIn(AppContext.get())
                || !PopupPolicy.INSTANCE.isEnabled()) {
            return;
        }

        ApiClient.getInstance().getApi().fetchSharePopWindow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<SharePopWindowBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<SharePopWindowBean> result) {
                        SharePopWindowBean bean = result.getData();
                        if (bean == null) return;

                        // Candidates are collected in a fixed order: the first_cet_2000 pop-up,
                        // then the anniversary pop-up, then the server's waiting pop-ups after
                        // PopupPolicy filtering.
                        ArrayList<SharePopWindowBean.WaitingPopWin> wins = new ArrayList<>();

                        // The first_cet_2000 pop-up is added only when the server flag is false,
                        // it has not been shown locally, and the policy reports eligibility.
                        if (!bean.getPopWinDetail().getFirstCet2000()
                                && !PopupPolicy.INSTANCE.hasShown("first_cet_2000", null)
                                && PopupPolicy.INSTANCE.isFirstCetEligible()) {
                            wins.add(new SharePopWindowBean.WaitingPopWin("first_cet_2000", null));
                        }

                        // Anniversary check
                        if (!StringUtils.isEmpty(bean.getPopWinDetail().getUserAnniversary())
                                && Integer.parseInt(bean.getPopWinDetail().getUserAnniversary())
                                < calculateAnniversaryYears()
                                && !PopupPolicy.INSTANCE.hasShown("user_anniversary",
                                String.valueOf(calculateAnniversaryYears()))) {
                            HashMap<String, String> valueMap = new HashMap<>();
                            valueMap.put("value", String.valueOf(calculateAnniversaryYears()));
                            wins.add(new SharePopWindowBean.WaitingPopWin(
                                    "user_anniversary", valueMap));
                        }

                        // Waiting pops
                        List<SharePopWindowBean.WaitingPopWin> waitingPopWins =
                                PopupPolicy.INSTANCE.filterWaitingPopWins(
                                        (ArrayList<SharePopWindowBean.WaitingPopWin>) bean.getWaitingPopWins());
                        if (waitingPopWins != null && !waitingPopWins.isEmpty()) {
                            wins.addAll(waitingPopWins);
                        }

                        if (wins.isEmpty()) return;
                        // Nothing is shown unless the fragment is resumed, so a reply that arrives
                        // while another screen is on top is dropped.
                        if (isResumed()) {
                            SharePopWindowHelper.show(getParentFragmentManager(),
                                    wins, bean.getReferCode());

                            // The shown record is written unless the only pop-up is
                            // first_cet_2000.
                            if (wins.size() != 1 || !wins.get(0).getPopType()
                                    .equals("first_cet_2000")) {
                                PopupPolicy.INSTANCE.recordShown();
                            }
                        }
                    }
                });
    }

    private int calculateAnniversaryYears() {
        // Without cached user info the result is -1.
        UserInfo cache = UserSession.userInfo;
        if (cache == null) return -1;
        // Whole years are days since account creation divided by 365, truncated. Example: 800 days
        // gives 2 and is returned; 1500 days gives 4, and 4 % 365 = 4 exceeds 3, so -1 is
        // returned. Fewer than 365 days gives 0 and also -1.
        int anniversaryYear = (int) (TimeUtils.daysSince(cache.getCreateAt()) / 365);
        if (anniversaryYear < 1 || anniversaryYear % 365 > 3) return -1;
        return anniversaryYear;
    }

    // ========================================================================
    // Event handlers
    // ========================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileUpdateEvent(UpdateUserProfileEvent event) {
        LogUtils.d("HomeFragment", "onUserProfile ");
        // A profile change can move the user between the trade-steps and market cards, so the
        // whole login-state logic runs again.
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarUpdate(UpdateAvatarEvent event) {
        loadUserAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        Log.d("HomeFragment", "onLoginEvent ");
        // refreshLoginState runs before refreshData because refreshData sends isLoggedIn, which
        // refreshLoginState updates. needTrackHome is reset so the next resume shows home pop-ups
        // for the new session.
        refreshLoginState();
        refreshData();
        needTrackHome = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        Log.d("HomeFragment", "onLogoutEvent " + event.getUserId());
        // Same order as login: state first, then a data fetch that sends the now-false login flag.
        refreshLoginState();
        refreshData();
        needTrackHome = true;
    }

    private void onUserLoggedIn(Boolean loggedIn) {
        // Only a true value triggers the base class reload; false is ignored.
        if (loggedIn) {
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuickEntranceChangeEvent(QuickEntranceEvent event) {
        // A non-empty list from the event is used directly; an empty one asks the view model to
        // reload, posted through ThreadUtils.runOnMainThread.
        if (!event.getList().isEmpty()) {
            updateQuickEntrance(event.getList());
        } else {
            ThreadUtils.runOnMainThread(this::reloadQuickEntrance);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendMarketUpdate(RecommendMarketUpdateEvent event) {
        // Recommended markets changed, so the market list is reloaded; updateMarketInfo then keeps
        // or rebuilds the adapter depending on market order.
        homeViewModel.loadMarketInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBenefitsStatusEvent(PerpetualRefreshBenefitsStatusEvent event) {
        homeViewModel.refreshBenefits(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuareNiaThemeUpdateEvent(QuareNiaThemeUpdateEvent event) {
        // A theme change reloads the avatar, which for logged-out users resets the default
        // drawable.
        loadUserAvatar();
    }

    /**
     * Returns Unit so the method reference fits the Kotlin function type that
     * ThreadUtils.runOnMainThread takes.
     */
    private Unit reloadQuickEntrance() {
        homeViewModel.loadQuickEntrance();
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharePopWindowEvent(SharePopWindowEvent event) {
        // Pop-ups requested by the event are shown only while this fragment is resumed; otherwise
        // the event is dropped.
        if (!isResumed()) return;
        SharePopWindowHelper.show(getParentFragmentManager(), event.getWaitingPopWins(), event.getReferCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(StateUpdateEvent event) {
        // Market cards are redrawn only when the card is visible, an adapter exists and the pager
        // is idle, so a swipe in progress is not interrupted.
        if (binding.marketCard.getRoot().getVisibility() == View.VISIBLE) {
            if (marketInfoAdapter != null && !isMarketPagerScrolling) {
                marketInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadEvent(UnreadMessageEvent event) {
        LogUtils.d("HomeFragment", "onUnreadEvent : " + event.count);
        updateUnreadBadge(event.count, event.isSet);
    }

    private void updateUnreadBadge(int count, boolean isSet) {
        // Events with isSet false are ignored entirely. Counts of 100 or more show "99+", 1 to 99
        // show the number, and zero or less hide the badge with INVISIBLE, which keeps its layout
        // space. Example: 150 shows "99+", 7 shows "7".
        if (!isSet) {
            return;
        }
        if (count > 0) {
            if (count >= 100) {
                binding.header.unreadCount.setText("99+");
            } else {
                binding.header.unreadCount.setText(String.valueOf(count));
            }
            binding.header.unreadCount.setVisibility(View.VISIBLE);
        } else {
            binding.header.unreadCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both carousels stop on pause; the two timers end through their bindUntilEvent PAUSE
        // binding.
        if (binding.bannerCard.viewPager.isAutoScrolling()) {
            binding.bannerCard.viewPager.stopAutoScroll();
        }
        if (binding.marketCard.viewPager.isAutoScrolling()) {
            binding.marketCard.viewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login state is recomputed on every resume, which also restarts the profile timer for
        // users who have not traded.
        refreshLoginState();
        // Banner auto-scroll restarts only when the indicator is visible, which
        // updateBannerCarousel allows only for more than one banner.
        if (!binding.bannerCard.viewPager.isAutoScrolling()
                && binding.bannerCard.indicator.getVisibility() == View.VISIBLE) {
            binding.bannerCard.viewPager.startAutoScroll(10000);
        }
        if (!binding.marketCard.viewPager.isAutoScrolling()
                && marketInfoAdapter != null && marketInfoAdapter.getRealCount() > 3) {
            binding.marketCard.viewPager.startAutoScroll(10000);
        }
        // Home pop-ups are requested only once per login state; login and logout re-arm the flag.
        if (needTrackHome) {
            PopupShownStore.showPopups(getContext(), "HOME");
            needTrackHome = false;
        }
        // The falling animation is requested again only until one has actually started.
        if (!dynamicAnimationPlayed) {
            homeViewModel.loadAnimation(this);
        }
        startBenefitsTimer();
    }

    @Override
    public void onDestroyView() {
        // The binding is still used after super.onDestroyView because this class never clears it.
        // The carousels and both timers are stopped here, in case a timer is still running when
        // the view goes away.
        super.onDestroyView();
        if (binding.bannerCard.viewPager.isAutoScrolling()) {
            binding.bannerCard.viewPager.stopAutoScroll();
        }
        if (binding.marketCard.viewPager.isAutoScrolling()) {
            binding.marketCard.viewPager.stopAutoScroll();
        }
        stopProfileTimer();
        stopBenefitsTimer();
    }
}
