/*
 * Shows the detail screen for one coin. The coin code comes from a deep-link query parameter or an
 * intent extra, and it is pushed into CoinDetailViewModel and CoinCountdownBidPanel. A
 * project-info request then feeds the view model's LiveData, whose observer fills the header and
 * the collapsed action bar and reloads the favorite state. Favorites are toggled through add and
 * delete requests that post UpdateCoinCollectionListEvent, and EventBus login and logout events
 * switch the bottom login prompt. requestData depends on handleIntent having set coinCode and on
 * initViews having created the panel and the action-bar views, so these hooks must run in that
 * order.
 */
package com.quarenia.trade.modules.coin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.databinding.IncludeCoinDetailBidBinding;
import com.quarenia.trade.databinding.IncludeCoinDetailCountdownBinding;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent;
import com.quarenia.trade.model.assets.asset.AssetBean;
import com.quarenia.trade.model.marketinfo.ProjectInfoItem;
import com.quarenia.trade.model.quotation.CoinCollectionBody;
import com.quarenia.trade.model.quotation.CoinCollectionInfo;
import com.quarenia.trade.model.quotation.CoinCollectionItem;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.actionbar.GradientActionBar;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.uicommon.global.AppContextHolder;
import com.quarenia.trade.utils.AssetUtils;
import com.quarenia.trade.base.aspectj.CheckLoginAspect;
import com.quarenia.trade.modules.coin.fragment.CoinArticleFragment;
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailViewModel;
import com.quarenia.trade.utils.CoinDialogs;
import com.quarenia.trade.modules.coin.fragment.CoinIntroductionFragment;
import com.quarenia.trade.modules.coin.CoinLogoDialog;
import com.quarenia.trade.utils.CoinNewsSettings;
import com.quarenia.trade.modules.coin.fragment.CoinQuickNewsFragment;
import com.quarenia.uicommon.utils.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.HighlightFormatter;
import com.bumptech.glide.Glide;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.widget.dialog.MessageDialog;
import com.quarenia.trade.utils.PageNoticeManager;
import com.quarenia.trade.utils.ShareUtils;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.DecimalUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import androidx.core.content.ContextCompat;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.quarenia.trade.utils.AnalyticsUtils;
import com.quarenia.trade.utils.UriUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickCompat;
import com.quarenia.uicommon.utils.ViewClickUtils;

public class CoinDetailActivity extends BaseActivity {

    /**
     * AspectJ static join-point parts, one per click handler, built once in the static
     * initializer; each handler combines its part with the current instance through Factory.makeJP
     * on every click.
     */
    private static JoinPoint.StaticPart coinClickPart;
    private static JoinPoint.StaticPart loginOrRegisterClickPart;
    private static JoinPoint.StaticPart markFavoriteClickPart;
    private static JoinPoint.StaticPart shareClickPart;
    private static JoinPoint.StaticPart stClickPart;
    private static JoinPoint.StaticPart stSupportClickPart;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fl_container)
    View mFlContainer;
    @BindView(R.id.detail_action_bar)
    View mDetailActionBar;

    @BindView(R.id.iv_coin)
    ImageView mIvCoin;

    @BindView(R.id.view_countdown)
    View mCountdownView;
    @BindView(R.id.view_bid)
    View mBidView;

    @BindView(R.id.tv_shortName)
    TextView mTvShortName;

    @BindView(R.id.btn_login_or_register)
    FillButton mBtnLoginOrRegister;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.tv_name)
    UnderLineTextView mTvName;

    @BindView(R.id.tv_rank)
    TextView mTvRank;

    @BindView(R.id.fl_login_or_register)
    FrameLayout mFlLoginOrRegister;

    @BindView(R.id.smart_tab)
    SmartTabLayout mSmartTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.btn_st)
    FillButton mBtnActionBarSt;
    @BindView(R.id.fl_st_bar)
    View mFlStBar;
    @BindView(R.id.iv_mark_favorite)
    ImageView mIvMarkFavorite;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    @BindView(R.id.banner_notification_admin)
    AdminNotificationBar mAdminNotificationBanner;
    @BindView(R.id.gradient_action_bar)
    GradientActionBar mGradientActionBar;

    /**
     * Views from the inflated action-bar content layout, looked up in initViews; they mirror the
     * header views and stay null until initViews runs, so updateFavoriteIcons and bindProjectInfo
     * must not be reached before that.
     */
    ImageView actionBarCoinIcon;
    TextView actionBarShortName;
    UnderLineTextView actionBarName;
    TextView actionBarRank;
    TextView actionBarStButton;
    ImageView actionBarFavoriteIcon;
    ImageView actionBarShareIcon;

    /**
     * Coin shown by this screen, written only by parseCoinFromIntent; it is null when the intent
     * has neither a data URI nor a "coin" extra.
     */
    private String coinCode;
    /**
     * Local mirror of whether the coin is in the user's collection; it changes only after a
     * successful add, remove or fetch response, and the favorite click reads it to choose between
     * remove and add.
     */
    private boolean favorited = false;

    private CoinDetailViewModel detailViewModel;
    private CoinCountdownBidPanel countdownBidPanel;

    static {
        initJoinPoints();
    }

    /**
     * Each signature describes a public, parameterless void handler of this class, matching the
     * methods that later call Factory.makeJP with these parts.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CoinDetailActivity.java", CoinDetailActivity.class);
        coinClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCoinClick", "com.quarenia.trade.modules.coin.CoinDetailActivity", "", "", "", "void"), 510);
        loginOrRegisterClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoginOrRegisterClick", "com.quarenia.trade.modules.coin.CoinDetailActivity", "", "", "",
                        "void"), 523);
        markFavoriteClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onMarkFavoriteClick", "com.quarenia.trade.modules.coin.CoinDetailActivity", "", "", "", "void"),
                530);
        shareClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onShareClick", "com.quarenia.trade.modules.coin.CoinDetailActivity", "", "", "", "void"), 545);
        stClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStClick", "com.quarenia.trade.modules.coin.CoinDetailActivity", "", "", "", "void"), 555);
        stSupportClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStSupportClick", "com.quarenia.trade.modules.coin.CoinDetailActivity", "", "", "", "void"),
                561);
    }

    /**
     * Registered as the gradient action bar's background listener in registerListeners, so the
     * status bar color follows the action bar color as it changes during scrolling.
     */
    private void onActionBarBackgroundChanged(int color) {
        ImmersionBar.with(this)
                .statusBarColor(color)
                .apply();
    }

    /**
     * The gradient starts once scrolling passes the bottom edge of the detail action bar, top plus
     * height; for example top 40 px and height 120 px give 160 px. It reads laid-out values, which
     * is why initViews posts this call instead of running it directly.
     */
    private void updateActionBarStartHeight() {
        mGradientActionBar.setStartAnimationHeight(mDetailActionBar.getTop() + mDetailActionBar.getHeight());
    }

    /**
     * A data URI takes precedence: with a URI only its "coin" query parameter is read and the
     * extra is ignored; without one the "coin" extra written by launch is used.
     */
    private void parseCoinFromIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            coinCode = UriUtils.getQueryParameter(uri, "coin", "");
        } else {
            coinCode = intent.getStringExtra("coin");
        }
    }

    /**
     * Reports a one-element list holding the current coin to analytics with the "info" tag; only
     * requestData calls it, so a coin switched in through onNewIntent is not reported.
     */
    private void reportCoinView() {
        List<String> coinList = new ArrayList<>();
        coinList.add(coinCode);
        AnalyticsUtils.track(coinList, "info");
    }

    /**
     * Shows the raw coin code in the header until project info arrives, and points the admin
     * notification banner at this coin so its notices match the page.
     */
    private void bindCoinHeader() {
        mTvShortName.setText(coinCode);
        mAdminNotificationBanner.setCurrentTriggerPageParam(coinCode);

        PreferenceUtils.save(this, "ASSET_DATA", coinCode, "");
    }

    /**
     * Keeps the header and action-bar favorite icons in step: the filled icon has its tint cleared
     * so it keeps its own colors, while the empty icon is tinted with the primary text color.
     * Callers update the favorited flag themselves.
     */
    private void updateFavoriteIcons(boolean isFavorite) {
        if (isFavorite) {
            mIvMarkFavorite.setImageResource(R.drawable.ic_collection);
            mIvMarkFavorite.setImageTintList(null);
            actionBarFavoriteIcon.setImageResource(R.drawable.ic_collection);
            actionBarFavoriteIcon.setImageTintList(null);
        } else {
            mIvMarkFavorite.setImageResource(R.drawable.ic_uncollection);
            mIvMarkFavorite.setImageTintList(ContextCompat.getColorStateList(this, R.color.color_text_primary));
            actionBarFavoriteIcon.setImageResource(R.drawable.ic_uncollection);
            actionBarFavoriteIcon.setImageTintList(ContextCompat.getColorStateList(this, R.color.color_text_primary));
        }
    }

    /**
     * Callback from CoinCountdownBidPanel; when the countdown becomes hidden, project info is
     * requested again, and becoming visible does nothing.
     */
    private void onCountdownVisibilityChanged(boolean visible) {
        if (!visible) {
            fetchProjectInfo2();
        }
    }

    /**
     * Runs for every project-info value the view model emits and fills the header and action bar
     * from the same data. The rank is shown as "No." plus the circulation rank, so rank 5 gives
     * "No.5", and all ST views appear only when isSt is true. The action bar takes the short name
     * from project info, while the header short name keeps the raw coinCode set in bindCoinHeader.
     */
    private void bindProjectInfo(ProjectInfoItem projectInfo) {
        // 填充币种主要信息
        Glide.with(this)
                .load(projectInfo.getLogo())
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .circleCrop()
                .into(mIvCoin);
        mTvName.setText(projectInfo.getFullName());
        mTvRank.setText("No." + projectInfo.getCirculationRank());

        // 展示ST相关布局
        mBtnActionBarSt.setVisibility(projectInfo.isSt() ? View.VISIBLE : View.GONE);
        mFlStBar.setVisibility(projectInfo.isSt() ? View.VISIBLE : View.GONE);

        // 填充状态栏币种信息
        Glide.with(this)
                .load(projectInfo.getLogo())
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .circleCrop()
                .into(actionBarCoinIcon);
        actionBarShortName.setText(projectInfo.getShortName());
        actionBarName.setText(projectInfo.getFullName());
        actionBarRank.setText("No." + projectInfo.getCirculationRank());
        actionBarStButton.setVisibility(projectInfo.isSt() ? View.VISIBLE : View.GONE);
        // The action-bar ST button is bound here on each project-info update and opens the rules
        // directly through openStRulesPage, without the 600 ms filter used by onStClick.
        ViewClickUtils.bind(actionBarStButton, this::openStRulesPage);
    }

    /**
     * Shows loading, sends the add request with the given body, and hides loading in onFinish.
     * Only on success do the icons and flag flip to favorited and an UpdateCoinCollectionListEvent
     * goes out so subscribers can reload their lists; an error only shows its message and leaves
     * the state as it was.
     */
    private void addToFavorites(CoinCollectionBody coinCollectionBody) {
        showLoading();
        ApiClient.request(this, ApiClient.getInstance().getApi().addCoinCollection(coinCollectionBody), new CommonObserver<HttpResult<Void>>() {
            @Override
            public void onSuccess(HttpResult<Void> result) {
                updateFavoriteIcons(true);
                favorited = true;
                EventBus.getDefault().post(new UpdateCoinCollectionListEvent());
            }

            @Override
            public void onError(ResponseError error) {
                ToastUtils2.show(error.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * Mirror of addToFavorites, but it deletes by the view model's asset rather than by coinCode
     * and flips the state to not favorited on success.
     */
    private void removeFromFavorites() {
        showLoading();
        ApiClient.request(this, ApiClient.getInstance().getApi().deleteCoinCollection(detailViewModel.getAsset()), new CommonObserver<HttpResult<Void>>() {
            @Override
            public void onSuccess(HttpResult<Void> result) {
                updateFavoriteIcons(false);
                favorited = false;
                EventBus.getDefault().post(new UpdateCoinCollectionListEvent());
            }

            @Override
            public void onError(ResponseError error) {
                ToastUtils2.show(error.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * Without a login no request is made and the icons and flag stay as they are. With one, it
     * loads the whole collection and marks the coin favorited if any item's asset equals the view
     * model's asset; a response with null data leaves the state unchanged.
     */
    private void fetchFavoriteState() {
        if (!LoginUtils.isLoggedIn(this)) {
            return;
        }

        showLoading();
        ApiClient.request(this, ApiClient.getInstance().getApi().fetchCoinCollection(), new CommonObserver<HttpResult<CoinCollectionInfo>>() {
            @Override
            public void onSuccess(HttpResult<CoinCollectionInfo> result) {
                if (result.getData() == null) {
                    return;
                }
                CoinCollectionInfo coinCollectionInfo = result.getData();

                // Resetting before the scan means a coin missing from the returned list ends up
                // not favorited; the loop stops at the first match.
                updateFavoriteIcons(false);
                favorited = false;
                for (CoinCollectionItem item : coinCollectionInfo.getAssets()) {
                    if (item.getAsset().equals(detailViewModel.getAsset())) {
                        updateFavoriteIcons(true);
                        favorited = true;
                        break;
                    }
                }
            }

            @Override
            public void onError(ResponseError error) {
                ToastUtils2.show(error.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * Requests project info for coinCode and hands non-null data to the view model, whose observer
     * does the binding; null data is ignored, so previously shown info stays. There is no loading
     * indicator here, unlike the favorite requests.
     */
    private void fetchProjectInfo2() {
        ApiClient.request(this, ApiClient.getInstance().getApi().fetchProjectInfo(coinCode), new CommonObserver<HttpResult<ProjectInfoItem>>() {
            @Override
            public void onSuccess(HttpResult<ProjectInfoItem> result) {
                if (result.getData() == null) {
                    return;
                }

                detailViewModel.setProjectInfo(result.getData());
            }

            @Override
            public void onError(ResponseError error) {
                ToastUtils2.show(error.getMessage());
            }
        });
    }

    /**
     * The introduction tab is always first; quick-news and article tabs are added according to
     * CoinNewsSettings. The offscreen limit is raised to the number of tabs, so every page stays
     * alive; with both extras enabled there are 3 tabs and the limit is 3.
     */
    private void setupTabs() {
        FragmentPagerItems.Creator tabBuilder = FragmentPagerItems.with(this);
        tabBuilder.add(getString(R.string.coin_introduction), CoinIntroductionFragment.class);

        int maxOffscreenPageLimitCount = 1;
        if (CoinNewsSettings.isQuickNewsEnabled()) {
            tabBuilder.add(getString(R.string.quick_news), CoinQuickNewsFragment.class);
            ++maxOffscreenPageLimitCount;
        }
        if (CoinNewsSettings.isArticleEnabled()) {
            tabBuilder.add(getString(R.string.article), CoinArticleFragment.class);
            ++maxOffscreenPageLimitCount;
        }

        mViewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), tabBuilder.create()));
        mViewPager.setOffscreenPageLimit(maxOffscreenPageLimitCount);
        mSmartTabLayout.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Tab positions depend on which tabs exist: with both extras, position 1 is quick news
            // and 2 is article; with only one, it sits at position 1. The settings are read again
            // here, so they must give the same answers they gave when setupTabs built the tabs, or
            // the wrong tab is reported.
            @Override
            public void onPageSelected(int position) {
                if (CoinNewsSettings.isQuickNewsEnabled() && CoinNewsSettings.isArticleEnabled()) {
                    if (position == 1) {
                        CoinNewsSettings.onQuickNewsTabShown();
                    } else if (position == 2) {
                        CoinNewsSettings.onArticleTabShown();
                    }
                } else if (CoinNewsSettings.isQuickNewsEnabled()) {
                    if (position == 1) {
                        CoinNewsSettings.onQuickNewsTabShown();
                    }
                } else if (CoinNewsSettings.isArticleEnabled()) {
                    if (position == 1) {
                        CoinNewsSettings.onArticleTabShown();
                    }
                }
            }
        });
    }

    /**
     * Passes the coin as the "coin" extra, which parseCoinFromIntent reads because this intent has
     * no data URI.
     */
    public static void launch(Context context, String coin) {
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra("coin", coin);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coin_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.coin_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // initViews calls AssetUtils.isMagnifiedCoin(coinCode), so the coin must be parsed here
        // first.
        parseCoinFromIntent(intent);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initViews() {
        super.initViews();

        // Logged-out users see the bottom login prompt, and the coordinator gets 90 dp of bottom
        // padding so content can scroll clear of it; onLoginEvent and onLogoutEvent apply the same
        // two states later.
        if (LoginUtils.isLoggedIn()) {
            // 登录状态
            mFlLoginOrRegister.setVisibility(View.GONE);
            mCoordinatorLayout.setPadding(0, 0, 0, 0);
        } else {
            // 未登录状态
            mFlLoginOrRegister.setVisibility(View.VISIBLE);
            mCoordinatorLayout.setPadding(0, 0, 0, DensityUtils.dp2px(90));
        }

        // The page notice check runs only for a logged-in user.
        if (LoginUtils.isLoggedIn(this)) {
            PageNoticeManager.check(137);
        }
        // The banner is given the lifecycle and fragment manager it uses for its notices.
        mAdminNotificationBanner.setLifeCycle(getLifecycle());
        mAdminNotificationBanner.setFragmentManager(getSupportFragmentManager());

        // 布局状态栏内容
        View view = LayoutInflater.from(this).inflate(R.layout.layout_coin_detail_action_bar_content, null, false);
        actionBarCoinIcon = view.findViewById(R.id.iv_coin);
        actionBarShortName = view.findViewById(R.id.tv_short_name);
        actionBarName = view.findViewById(R.id.tv_name);
        // Magnified coins get an underline on both name views, marking them as tappable; the name
        // click handlers bound in registerListeners open showMagnificationInfo, which shows
        // nothing when no magnification data exists.
        if (AssetUtils.isMagnifiedCoin(coinCode)) {
            actionBarName.showUnderline();
            mTvName.showUnderline();
        } else {
            actionBarName.hideUnderline();
            mTvName.hideUnderline();
        }
        actionBarRank = view.findViewById(R.id.tv_rank);
        actionBarStButton = view.findViewById(R.id.btn_st);
        actionBarFavoriteIcon = view.findViewById(R.id.iv_mark_favorite);
        // The action-bar icons call the same public handlers as the header icons, so both paths go
        // through the same fast-click filter and, for the favorite icon, the same login check.
        actionBarFavoriteIcon.setOnClickListener(this::onFavoriteIconClick);
        actionBarShareIcon = view.findViewById(R.id.iv_share);
        actionBarShareIcon.setOnClickListener(this::onShareIconClick);
        actionBarCoinIcon.setOnClickListener(this::onCoinIconClick);
        mGradientActionBar.setActionContentView(view);
        // Posted so the detail action bar is measured before its top and height are read.
        mDetailActionBar.post(this::updateActionBarStartHeight);

        setupTabs();

        // The panel wraps the bindings of the two included layouts and reports countdown
        // visibility back; it receives its coin later, in requestData and onNewIntent.
        countdownBidPanel = new CoinCountdownBidPanel(
                this,
                IncludeCoinDetailCountdownBinding.bind(mCountdownView),
                IncludeCoinDetailBidBinding.bind(mBidView),
                this::onCountdownVisibilityChanged
        );
    }

    private void onFavoriteIconClick(View view) {
        onMarkFavoriteClick();
    }

    private void onShareIconClick(View view) {
        onShareClick();
    }

    private void onCoinIconClick(View view) {
        onCoinClick();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        EventBus.getDefault().register(this);
        // The cast selects the OnOffsetChangedListener overload for the method reference.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        mGradientActionBar.setActionbarBackgroundListener(this::onActionBarBackgroundChanged);
        ViewClickUtils.bind(actionBarName, this::onActionBarNameClick);
        // Both name views run the same magnification dialog; the Unit-returning methods fit the
        // Kotlin function type ViewClickUtils.bind expects.
        ViewClickUtils.bind(mTvName, this::onHeaderNameClick);
    }

    @Override
    protected void requestData() {
        super.requestData();

        // detailViewModel is created here, so it is null until requestData runs; onNewIntent,
        // removeFromFavorites and the click bodies all depend on this having happened.
        detailViewModel = new ViewModelProvider(this).get(CoinDetailViewModel.class);
        // The observer is attached before setCoin and the first fetch, so the first project info
        // that arrives already triggers binding and the favorite lookup.
        detailViewModel.getProjectInfo().observe(this, this::onProjectInfoChanged);

        detailViewModel.setCoin(coinCode);

        bindCoinHeader();
        countdownBidPanel.setCoin(coinCode);
        fetchProjectInfo2();

        reportCoinView();
    }

    /**
     * Every project-info update, including those caused by the countdown ending and by
     * onNewIntent, rebinds the views and reloads the favorite state.
     */
    private void onProjectInfoChanged(ProjectInfoItem projectInfo) {
        bindProjectInfo(projectInfo);
        fetchFavoriteState();
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values while collapsing, so negating
     * gives the scrolled distance; an offset of -120 becomes 120.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        mGradientActionBar.setScrollOffset(-verticalOffset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 10000 are handled; a canceled result or missing data is
        // ignored, and a missing "extra_time_mode" becomes 0 before being passed to the view
        // model.
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int timeMode = data.getIntExtra("extra_time_mode", 0);
                detailViewModel.setTimeMode(timeMode);
            }
        }
    }

    /**
     * The click goes through FilterFastClickAspect.aroundViewClick with a closure holding this
     * instance and the join point; the matching body method below opens the login screen. A
     * checked throwable is rethrown unchecked through rethrowUnchecked.
     */
    @OnClick({R.id.btn_login_or_register})
    @FilterFastClickCompat(viewId = R.id.btn_login_or_register)
    public void onLoginOrRegisterClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(loginOrRegisterClickPart, this, this);
            FilterFastClickAspect aspect = FilterFastClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundViewClick(new LoginOrRegisterClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    static final void onLoginOrRegisterClickBody(CoinDetailActivity activity, JoinPoint joinPoint) {
        LoginActivity.start(activity);
    }

    /**
     * Delivered on the main thread; it hides the login prompt, removes the bottom padding and
     * loads the favorite state for the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        mFlLoginOrRegister.setVisibility(View.GONE);
        mCoordinatorLayout.setPadding(0, 0, 0, 0);

        fetchFavoriteState();
    }

    /**
     * Restores the login prompt and its 90 dp padding; the favorite icons and flag are left as
     * they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        mFlLoginOrRegister.setVisibility(View.VISIBLE);
        mCoordinatorLayout.setPadding(0, 0, 0, DensityUtils.dp2px(90));
    }

    /**
     * Returns without a dialog when the coin has no magnification, no magnitude or an empty
     * decimal. Otherwise the decimal is formatted, put into the transfer sentence together with
     * the coin and the original code, passed through HighlightFormatter, and embedded in the
     * detail text under a title naming the coin.
     */
    private void showMagnificationInfo() {
        AssetBean.Magnification magnification = AssetUtils.getMagnification(coinCode);
        if (magnification == null) {
            return;
        }

        AssetBean.Magnification.Magnitude magnitude = magnification.getMagnitude();
        if (magnitude == null) {
            return;
        }

        String originCurrency = magnification.getOriginalCode();
        String originCurrencySize = magnitude.getDecimal();
        if (StringUtils.isEmpty(originCurrencySize)) {
            return;
        }
        originCurrencySize = DecimalUtils.formatDecimal(originCurrencySize);

        String title = getString(R.string.magnification_coin_describe, coinCode);

        String coinTransfer = getString(R.string.magnification_coin_transfer, coinCode, originCurrencySize, originCurrency);
        coinTransfer = HighlightFormatter.format(coinTransfer);

        String text = getString(R.string.magnification_coin_describe_detail, originCurrency, originCurrency, coinCode, coinTransfer);
        new MessageDialog.Builder(this)
                .setTitle(title)
                .setMessage(text)
                .show();
    }

    /**
     * Returns null for the Unit result expected by ViewClickUtils.bind.
     */
    private Unit onActionBarNameClick() {
        showMagnificationInfo();
        return null;
    }

    private Unit onHeaderNameClick() {
        showMagnificationInfo();
        return null;
    }

    /**
     * Same closure-based pattern as onLoginOrRegisterClick, with onCoinClickBody holding the
     * click's work.
     */
    @OnClick(R.id.iv_coin)
    @FilterFastClickCompat(viewId = R.id.iv_coin)
    public void onCoinClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(coinClickPart, this, this);
            FilterFastClickAspect aspect = FilterFastClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundViewClick(new CoinClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Nothing happens until project info has loaded and carries a non-empty logo URL; only then
     * does the logo dialog open.
     */
    static final void onCoinClickBody(CoinDetailActivity activity, JoinPoint joinPoint) {
        if (activity.detailViewModel.getProjectInfo().getValue() == null) {
            return;
        }
        String logoUrl = activity.detailViewModel.getProjectInfo().getValue().getLogo();
        if (StringUtils.isEmpty(logoUrl)) {
            return;
        }
        CoinLogoDialog.Companion.show(activity.getSupportFragmentManager(), logoUrl);
    }

    /**
     * The call chain is the 600 ms filter, then the login check, then the body. The last-click
     * time lives in FilterFastClickAspect and is shared with the share, ST and ST-support
     * handlers, so a recent click on any of them also swallows this one.
     */
    @OnClick(R.id.iv_mark_favorite)
    public void onMarkFavoriteClick() {
        JoinPoint joinPoint = Factory.makeJP(markFavoriteClickPart, this, this);
        markFavoriteFastClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Coins whose info has not loaded, or whose status is "online_soon", cannot be favorited and
     * only show a toast. Otherwise the favorited flag decides between removal and adding a
     * one-element list with the view model's asset.
     */
    private static final void onMarkFavoriteClickBody(CoinDetailActivity activity, JoinPoint joinPoint) {
        if (activity.detailViewModel.getProjectInfo().getValue() == null
                || activity.detailViewModel.getProjectInfo().getValue().getStatus().equals("online_soon")) {
            ToastUtils2.show(activity.getString(R.string.not_support_self_select));
            return;
        }
        // 如果已经在收藏中，则移除收藏
        if (activity.favorited) {
            activity.removeFromFavorites();
        } else {
            activity.addToFavorites(new CoinCollectionBody(Collections.singletonList(activity.detailViewModel.getAsset())));
        }
    }

    // Runs the click only for a logged-in user, otherwise asks for login
    private static final void markFavoriteCheckLoginAdvice(CoinDetailActivity activity, JoinPoint joinPoint,
                                                           CheckLoginAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Logged-out users only trigger a NeedLoginEvent and the body does not run; the login
        // state is read through the application context.
        if (!LoginUtils.isLoggedIn(AppContextHolder.getContext())) {
            EventBus.getDefault().post(new NeedLoginEvent());
            return;
        }
        // A failure in the body is printed and recorded to Crashlytics under the
        // "CheckLoginAspect" tag instead of propagating to the click.
        try {
            onMarkFavoriteClickBody(activity, proceedingJoinPoint);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * Connects the fast-click stage to the login-check stage, passing the join point along as a
     * ProceedingJoinPoint.
     */
    private static final void markFavoriteClickLoginChecked(CoinDetailActivity activity, JoinPoint joinPoint) {
        markFavoriteCheckLoginAdvice(activity, joinPoint, CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Ignores clicks within 600 ms of the previous one
    private static final void markFavoriteFastClickAdvice(CoinDetailActivity activity, JoinPoint joinPoint,
                                                          FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the last click at 10,000 ms, a click at 10,450 ms (450 ms later) is dropped, while
        // one at 10,700 ms runs and becomes the new stamp. The stamp is written before the body
        // runs, so even a failing body blocks the next 600 ms, and dropped clicks never move the
        // stamp.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                markFavoriteClickLoginChecked(activity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                // Failures are printed and recorded to Crashlytics under the
                // "FilterFastClickAspect" tag rather than crashing the click.
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

    @OnClick(R.id.iv_share)
    public void onShareClick() {
        JoinPoint joinPoint = Factory.makeJP(shareClickPart, this, this);
        shareFastClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onShareClickBody(CoinDetailActivity activity, JoinPoint joinPoint) {
        // The last argument is 0 for a logged-in user and the current height of the login prompt
        // bar otherwise.
        ShareUtils.share(activity, 138, LoginUtils.isLoggedIn() ? 0 : activity.mFlLoginOrRegister.getHeight());
    }

    // Ignores clicks within 600 ms of the previous one
    private static final void shareFastClickAdvice(CoinDetailActivity activity, JoinPoint joinPoint,
                                                   FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same 600 ms gate as the favorite chain, sharing its stamp, but with no login check
        // before the share body.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onShareClickBody(activity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this screen for a new coin and requires requestData to have run already, since
        // detailViewModel is used directly. The view model, panel and header receive the new coin
        // before the fetch, whose result then refreshes the views and favorite state. Tabs, the
        // magnification underline and the analytics report from the first launch are not redone.
        super.onNewIntent(intent);

        parseCoinFromIntent(intent);
        detailViewModel.setCoin(coinCode);
        countdownBidPanel.setCoin(coinCode);
        bindCoinHeader();
        fetchProjectInfo2();
    }

    @OnClick(R.id.btn_st)
    public void onStClick() {
        JoinPoint joinPoint = Factory.makeJP(stClickPart, this, this);
        stFastClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Shows the same ST rules dialog that the action-bar ST button opens through openStRulesPage.
     */
    private static final void onStClickBody(CoinDetailActivity activity, JoinPoint joinPoint) {
        CoinDialogs.showStRules(activity);
    }

    // Ignores clicks within 600 ms of the previous one
    private static final void stFastClickAdvice(CoinDetailActivity activity, JoinPoint joinPoint,
                                                FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same shared 600 ms gate as the other filtered handlers, with no login check.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onStClickBody(activity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

    /**
     * Returns null for the Unit result of the Kotlin function type used by ViewClickUtils.bind.
     */
    private Unit openStRulesPage() {
        CoinDialogs.showStRules(this);
        return null;
    }

    @OnClick(R.id.tv_st_support)
    public void onStSupportClick() {
        JoinPoint joinPoint = Factory.makeJP(stSupportClickPart, this, this);
        stSupportFastClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Opens the ST support article inside the in-app hybrid web screen.
     */
    private static final void onStSupportClickBody(CoinDetailActivity activity, JoinPoint joinPoint) {
        CommonHybridActivity.start(activity, "https://support.exchange.example/hc/articles/8970062348953");
    }

    // Ignores clicks within 600 ms of the previous one
    private static final void stSupportFastClickAdvice(CoinDetailActivity activity, JoinPoint joinPoint,
                                                       FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same shared 600 ms gate, with failures recorded to Crashlytics under the
        // "FilterFastClickAspect" tag.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onStSupportClickBody(activity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so any throwable, checked or
        // not, is thrown as is; the method never returns normally, and its RuntimeException return
        // type lets callers write throw before the call.
        throw (T) thrown;
    }
}
