/*
 * Drives the spot account header, its two asset pages and the notices around them, redrawing on
 * EventBus events, LiveData observers and pull-to-refresh. Asset totals come from loadAssets,
 * which zips a snapshot built from the TradeDataCache map with on-chain balances from the API,
 * sums both, pushes the lists into SpotMaintenanceAssetsViewModel and redraws the header. Profit
 * and loss is fetched separately into accountProfitAndLoss and drawn by updateProfitAndLossViews,
 * which updateAssetSummary also calls. Both paths read hideAssetsData, currency and convertCoin,
 * so loadPreferences must run before the first load.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.aspectj.FilterFastClickCompat;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.component.fragment.EmptyFragment;
import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.base.hybrid.ShareHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.AssetMaintenanceUpdateEvent;
import com.quarenia.trade.event.AssetQueryEvent;
import com.quarenia.trade.event.AssetUpdateEvent;
import com.quarenia.trade.event.SharePopWindowEvent;
import com.quarenia.trade.event.WsErrorEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.assets.AssetsPageChangeEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent;
import com.quarenia.trade.event.assets.UpdateAssetsTypeDataEvent;
import com.quarenia.trade.event.assets.UpdateProfitAndLossEvent;
import com.quarenia.trade.event.assets.UpdateRecentDepositWithdrawInfoEvent;
import com.quarenia.trade.model.account.SharePopWindowBean;
import com.quarenia.trade.model.assetmaintain.AssetMaintenance;
import com.quarenia.trade.model.assets.RecentDepositWithdrawInfo;
import com.quarenia.trade.model.assets.asset.AccountProfitAndLossBean;
import com.quarenia.trade.model.assets.asset.CoinAssetsItem;
import com.quarenia.trade.model.assets.typedata.AssetsTypeData;
import com.quarenia.trade.model.onchain.OnChainTokenBalance;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.modules.MaintenanceViewModel;
import com.quarenia.trade.modules.account.sharepopwindow.SharePopWindowDialog;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.spot.coinselection.CoinSelectionActivity;
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity;
import com.quarenia.trade.modules.assets.wallet.RecentDepositWithdrawNotifier;
import com.quarenia.trade.modules.assets.wallet.StatusColors;
import com.quarenia.trade.modules.assets.wallet.pagecoin.onchain.AssetResult;
import com.quarenia.trade.modules.assets.wallet.pagecoin.onchain.OnChainAssetsFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AssetMaintenanceCache;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.extensions.FragmentShowHelper;
import com.quarenia.trade.utils.extensions.ViewUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.WalletConfigManager;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.SharePopWindowManager;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;
import com.quarenia.uicommon.extension.FontWeight;
import com.quarenia.uicommon.extension.StringExtKt;
import com.quarenia.uicommon.extension.TextViewExtKt;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * bindViews must run before setListeners and afterViewCreated, because both use the view models,
 * the pager and the preference fields it sets up.
 */
public class SpotAccountFragment extends LazyLoadFragment {
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_secret)
    ImageView mIvSecret;
    @BindView(R.id.iv_assets_record)
    ImageView mIvAssetsRecord;
    @BindView(R.id.tv_maintenance_entry)
    TextView mTvMaintenanceEntry;
    @BindView(R.id.cl_deposit_withdraw_notification)
    ConstraintLayout mClDepositWithdrawNotification;
    @BindView(R.id.vf_deposit_withdraw)
    ViewFlipper mVfDepositWithdraw;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.tv_currency)
    TextView mTvCurrency;
    @BindView(R.id.tv_convert_coin_amount)
    TextView mTvConvertCoinAmount;
    @BindView(R.id.tv_convert_coin_unit)
    TextWithDrawableView mTvConvertCoinUnit;
    @BindView(R.id.tv_today_profit_and_loss_title)
    TextView mTvTodayProfitAndLossTitle;
    @BindView(R.id.tv_today_profit_and_loss_value)
    TextView mTvTodayProfitAndLossValue;
    @BindView(R.id.group_today_profit_and_loss)
    Group mGroupTodayProfitAndLoss;
    @BindView(R.id.tv_position_profit_and_loss_title)
    TextView mTvPositionProfitAndLossTitle;
    @BindView(R.id.tv_position_profit_and_loss_value)
    TextView mTvPositionProfitAndLossValue;
    @BindView(R.id.iv_position_profit_and_loss_arrow)
    ImageView mIvPositionProfitAndLossArrow;

    /**
     * Created lazily by getDepositWithdrawNotifier and reset to null in bindViews, so a newly
     * bound view gets a notifier tied to its own ViewFlipper instead of the old one.
     */
    private RecentDepositWithdrawNotifier depositWithdrawNotifier;
    /**
     * currency is the fiat unit for the currency total and the profit and loss values; convertCoin
     * is the coin the header total is expressed in. Both are set in loadPreferences and replaced
     * by their update events.
     */
    private String currency, convertCoin;
    /**
     * Options for the convert coin dialog, read from a string array resource; Arrays.asList gives
     * a fixed-size list.
     */
    private List<String> convertCoinList;
    /**
     * When true, amounts are replaced by asterisks in the header, the profit and loss values and
     * the notifier. It is stored per user id, so it is reloaded on login.
     */
    private boolean hideAssetsData;
    /**
     * Spot balances by coin code from TradeDataCache under key "0". It is re-read on every
     * AssetUpdateEvent and AssetQueryEvent before the forced reload, so buildCoinAssetsSnapshot
     * sees the latest balances.
     */
    private HashMap<String, Asset> assetMap;
    /**
     * Last list from UpdateRecentDepositWithdrawInfoEvent; null until the first event arrives and
     * again after login, which hides the notification bar.
     */
    private List<RecentDepositWithdrawInfo> recentDepositWithdrawInfoList;
    /**
     * Spot items from the last successful load, read by updateMaintenanceEntry; starts as an empty
     * list, so the maintenance entry stays hidden before data arrives.
     */
    private List<CoinAssetsItem> coinAssetsItems;
    /**
     * Scoped to the activity, so the tab index and badge count it holds are shared with other
     * fragments of that activity.
     */
    private MaintenanceViewModel assetsViewModel;
    /**
     * Scoped to this fragment; receives the asset lists, the hide flag, the page index and the
     * refresh and display flags set below.
     */
    private SpotMaintenanceAssetsViewModel spotAccountViewModel;
    /**
     * Time of the last successful loadAssets; it starts at 0, so the first non-forced load is
     * never throttled.
     */
    private long lastRefreshTime;
    /**
     * Null before the first response and after login; kept so updateAssetSummary can redraw profit
     * and loss with a new currency or hide flag without a new request.
     */
    private AccountProfitAndLossBean accountProfitAndLoss;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spot_account;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        assetsViewModel = new ViewModelProvider(requireActivity()).get(MaintenanceViewModel.class);
        spotAccountViewModel = new ViewModelProvider(this).get(SpotMaintenanceAssetsViewModel.class);

        // The notice flipper changes item every 2500 ms using the push in and out animations.
        mVfDepositWithdraw.setInAnimation(getContext(), R.anim.announcement_push_in);
        mVfDepositWithdraw.setOutAnimation(getContext(), R.anim.announcement_push_out);
        mVfDepositWithdraw.setFlipInterval(2500);
        depositWithdrawNotifier = null;
        coinAssetsItems = new ArrayList<>();
        // Seeds the map before afterViewCreated runs its first load, so the header can show totals
        // before any asset event arrives.
        assetMap = TradeDataCache.getInstance().getAssets("0");
        initViewPager();
        // Runs after the view model above is assigned, because it pushes the hide flag and
        // currency into it.
        loadPreferences();
    }

    @Override
    protected void onRefresh() {
        // Each call only starts work. The spinner is stopped by stopRefresh in the asset event
        // handlers, in onWsError for id 4 and in fetchProfitAndLoss.
        refreshProfitAndLoss();
        ExchangeWsClient.getInstance().queryAsset();
        RemoteDataSyncer.syncRecentDepositWithdrawInfo();
        // Bumps the view model's refresh counter so its observers can reload too.
        spotAccountViewModel.incrementRefreshCount();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mAppBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        // EventBus throws if the same subscriber registers twice, and setListeners can run again
        // for a new view while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so they never touch stale views.
        assetsViewModel.getTabIndex().observe(getViewLifecycleOwner(), this::onInitialStateChanged);
        assetsViewModel.getBadgeCount().observe(getViewLifecycleOwner(), this::onSharePopStateChanged);
        spotAccountViewModel.getRefreshing().observe(getViewLifecycleOwner(), this::onExpandRequested);
    }

    /**
     * An offset of 0 means the app bar is fully expanded and pull-to-refresh is allowed. Any
     * negative offset cancels a running spinner and disables the gesture while the bar is partly
     * collapsed.
     */
    private void onAppBarOffsetChanged(AppBarLayout layout, int verticalOffset) {
        if (verticalOffset >= 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    private void onInitialStateChanged(Integer state) {
        if (state == 1) {
            showFirstCetSharePopWindow();
        }
    }

    /**
     * Shows the popup only when both the badge count and the tab index hold the expected values,
     * so a change to either one can trigger it. Repeats are filtered inside
     * showFirstCetSharePopWindow.
     */
    private void onSharePopStateChanged(Integer state) {
        if (state == 4
                && assetsViewModel.getTabIndex().getValue() != null
                && assetsViewModel.getTabIndex().getValue() == 1) {
            showFirstCetSharePopWindow();
        }
    }

    private void onExpandRequested(Boolean expand) {
        // The flag is cleared after collapsing because LiveData hands its last value to new
        // observers; leaving it true would collapse the bar again when the view is recreated.
        if (expand) {
            mAppBarLayout.setExpanded(false, true);
            spotAccountViewModel.setRefreshing(false);
        }
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Not forced, so it is skipped if a load succeeded less than 3 seconds ago.
        loadAssets(false);
        // Shows whatever list is cached; on first creation it is null and the bar is hidden.
        updateDepositWithdrawNotification(recentDepositWithdrawInfoList);
        refreshProfitAndLoss();
    }

    /**
     * Nothing is loaded here; loading is done in afterViewCreated, onRefresh and the event
     * handlers.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    protected boolean shouldLoadWhenVisible() {
        return true;
    }

    /**
     * Stops the spinner, re-reads the cached balances and forces a reload so the 3 second throttle
     * cannot drop this update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountAssetUpdate(AssetUpdateEvent event) {
        stopRefresh();
        assetMap = TradeDataCache.getInstance().getAssets("0");
        loadAssets(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetMaintenanceUpdate(AssetMaintenanceUpdateEvent event) {
        updateMaintenanceEntry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetQueryEvent(AssetQueryEvent event) {
        stopRefresh();
        assetMap = TradeDataCache.getInstance().getAssets("0");
        loadAssets(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPageChangeEvent(AssetsPageChangeEvent event) {
        // Any page other than 1 resets the child page state the same way a click on the app bar
        // does.
        if (event.getPage() != 1) {
            onAppBarLayoutClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPrivacyConfigUpdateEvent(UpdateAssetsPrivacyConfigEvent event) {
        // This fragment also receives its own post from onSecretClick, so all state changes for
        // the flag happen here. The forced reload redraws the header masked or unmasked, and
        // profit and loss is fetched again only when unmasking, since the masked view needs no
        // data.
        hideAssetsData = event.isHideAssetsData();
        mIvSecret.setSelected(hideAssetsData);
        spotAccountViewModel.setHideAmount(hideAssetsData);
        loadAssets(true);
        updateDepositWithdrawNotification(recentDepositWithdrawInfoList);
        if (!hideAssetsData) {
            refreshProfitAndLoss();
        }
    }

    @OnClick(R.id.app_bar_layout)
    public void onAppBarLayoutClick() {
        spotAccountViewModel.setEmptyState(true);
        spotAccountViewModel.setShowBalance(true);
    }

    @OnClick({R.id.tv_maintenance_entry})
    @FilterFastClick
    public void onMaintenanceEntryClick() {
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        FragmentShowHelper.show(new SpotMaintenanceAssetsDialog(), getChildFragmentManager());
    }

    @OnClick(R.id.iv_assets_record)
    @FilterFastClick
    public void onAssetsRecordClick() {
        AssetsRecordPopupWindow popupWindow = new AssetsRecordPopupWindow(requireContext(),
                getString(R.string.deposit_withdraw_record), getString(R.string.transfer_record),
                getString(R.string.asset_history_title), new AssetsRecordClickListener(this));
        View contentView = popupWindow.getContentView();
        // measure(0, 0) passes UNSPECIFIED for both sides, giving the content's natural width
        // before the popup is shown, which the left-to-right offset below needs.
        contentView.measure(0, 0);
        // In right-to-left layouts the x offset is 0; otherwise the popup is shifted left by its
        // measured width. Both drop 8 dp below the record icon.
        if (LanguageUtils.isRightToLeft()) {
            popupWindow.showAsDropDown(mIvAssetsRecord,
                    0,
                    DensityUtils.dp2px(8), Gravity.END);
        } else {
            popupWindow.showAsDropDown(mIvAssetsRecord,
                    -contentView.getMeasuredWidth(),
                    DensityUtils.dp2px(8), Gravity.END);
        }
    }

    @OnClick({R.id.tv_convert_coin_unit})
    @FilterFastClick
    public void onConvertCoinUnitClick() {
        showConvertCoinDialog();
    }

    @OnClick(R.id.tv_position_profit_and_loss_title)
    @FilterFastClickCompat(viewId = 2131367782)
    public void onPositionProfitAndLossTitleClick() {
        DialogUtil.showSimpleDialog(requireContext(), getString(R.string.function_area_profit_and_loss),
                getString(R.string.position_profit_usd_spot_account_info_description));
    }

    @OnClick(R.id.tv_today_profit_and_loss_title)
    @FilterFastClick
    public void onTodayProfitAndLossTitleClick() {
        DialogUtil.showSimpleDialog(requireContext(),
                getString(R.string.assets_today_profit_and_loss),
                getString(R.string.assets_today_profit_and_loss_first_description) + "\n"
                        + getString(R.string.assets_today_profit_and_loss_second_description));
    }

    @OnClick({R.id.iv_secret})
    public void onSecretClick() {
        // Flips the flag and stores it under "hide_assets_data" plus the user id. The UI is not
        // updated here; the posted event reaches onAssetsPrivacyConfigUpdateEvent in this and
        // every other subscriber.
        hideAssetsData = !hideAssetsData;
        KvStore.putBoolean2("hide_assets_data" + UserSession.getUserId(), hideAssetsData);

        EventBus.getDefault().post(new UpdateAssetsPrivacyConfigEvent(hideAssetsData));
    }

    @OnClick({R.id.btn_deposit})
    @FilterFastClick
    public void onDepositClick() {
        DepositActivity.jump(requireContext());
    }

    @OnClick({R.id.btn_transfer})
    @FilterFastClick
    public void onTransferClick() {
        AssetsTransferActivity.launch(getContext(), null);
    }

    @OnClick({R.id.btn_withdraw})
    @FilterFastClick
    public void onWithdrawClick() {
        // Withdrawal requires at least one verification; without it a prompt dialog is shown and
        // nothing is started.
        if (!UserSession.hasAnyVerification()) {
            DialogUtil.showPrompt(getContext());
            return;
        }
        CoinSelectionActivity.start(getContext(), 1);
    }

    @OnClick({R.id.btn_profit_and_loss})
    @FilterFastClick
    public void onProfitAndLossClick() {
        // The link template's placeholder is filled with "SPOT" before the hybrid page opens; the
        // two metric calls then record the click.
        ShareHybridActivity.jump(getContext(), String.format(LinkUrls.assetAnalysisPage, "SPOT"));
        MetricsUtil.recordCounter(115);
        MetricsUtil.recordUniqueCounter(148);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeRateUpdateEvent(ExchangeRateUpdateEvent event) {
        // Not forced, so several rate updates within 3 seconds of a successful load cause no extra
        // reloads.
        loadAssets(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Clears per-user data from the previous account and hides both sections until new data
        // arrives.
        recentDepositWithdrawInfoList = null;
        accountProfitAndLoss = null;
        mClDepositWithdrawNotification.setVisibility(View.GONE);
        mGroupTodayProfitAndLoss.setVisibility(View.GONE);
        // Reloaded because the hide flag and convert coin keys include the user id.
        loadPreferences();
        refreshProfitAndLoss();
        RemoteDataSyncer.syncRecentDepositWithdrawInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfitAndLossUpdateEvent(UpdateProfitAndLossEvent event) {
        refreshProfitAndLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentDepositWithdrawInfoUpdateEvent(UpdateRecentDepositWithdrawInfoEvent event) {
        recentDepositWithdrawInfoList = event.getRecentDepositWithdrawInfoList();
        updateDepositWithdrawNotification(recentDepositWithdrawInfoList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharePopWindowEvent(SharePopWindowEvent event) {
        // Ignored unless resumed, so a fragment that is not in front never opens the dialog.
        if (!isResumed()) {
            return;
        }

        SharePopWindowDialog.show(getParentFragmentManager(),
                event.getWaitingPopWins(),
                event.getReferCode()
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsError(WsErrorEvent event) {
        // Only error id 4 is handled: a network error toast, then the spinner stops; other ids are
        // ignored here.
        if (event.getId() == 4) {
            ToastUtils2.showDefault(getString(R.string.net_error));
            stopRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        // The titles embed the unit, the view model gets the same value, and the forced reload
        // recomputes the currency total. Profit and loss is not refetched; updateAssetSummary
        // redraws it with the new unit's rate.
        currency = event.getCurrency();
        mTvTodayProfitAndLossTitle.setText(
                getString(R.string.assets_today_profit_and_loss_with_unit, currency));
        mTvPositionProfitAndLossTitle.setText(
                getString(R.string.position_profit_and_loss_with_unit, currency));
        spotAccountViewModel.setErrorMessage(currency);
        loadAssets(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvertCoinUpdate(UpdateAssetsConvertCoinEvent event) {
        // Persisting happens in showConvertCoinDialog before the event is posted; here the value
        // is only applied and the totals recomputed.
        convertCoin = event.getConvertCoin();
        mTvConvertCoinUnit.setText(convertCoin);
        loadAssets(true);
    }

    private void loadPreferences() {
        // The key ends with the user id, so each account keeps its own setting; the default is
        // false, meaning shown.
        hideAssetsData = KvStore.getBoolean2("hide_assets_data"
                + UserSession.getUserId(), false);
        spotAccountViewModel.setHideAmount(hideAssetsData);
        mIvSecret.setSelected(hideAssetsData);
        currency = UserSession.getCurrencyUnit();
        spotAccountViewModel.setErrorMessage(currency);
        // Also stored per user id; defaults to "USDT" when nothing is stored.
        convertCoin = KvStore.getString2("assets_convert_coin_unit" + UserSession.getUserId(), "USDT");
        convertCoinList = Arrays.asList(requireContext().getResources().getStringArray(R.array.convert_coin_list));
        mTvConvertCoinUnit.setText(convertCoin);
        mTvTodayProfitAndLossTitle.setText(getString(R.string.assets_today_profit_and_loss_with_unit, currency));
        mTvPositionProfitAndLossTitle.setText(getString(R.string.position_profit_and_loss_with_unit, currency));
    }

    private void initViewPager() {
        // Passing this fragment ties the pages to its child fragment manager and lifecycle, so the
        // pages are recreated with it.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // A fixed two pages; EmptyFragment is returned only for a position other than 0 or
                // 1.
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new SpotAccountAllAssetsFragment();
                } else if (position == 1) {
                    return new OnChainAssetsFragment();
                }
                return new EmptyFragment();
            }
        });

        // Selected tabs get the deep block background, white primary text and medium weight;
        // unselected tabs get the new block background, tertiary text and normal weight. Tabs
        // start from the colors set in customizeTab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTabStyle(tab, R.color.color_block_deep,
                        R.color.color_text_white_primary, FontWeight.MEDIUM);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyTabStyle(tab, R.color.color_block_new,
                        R.color.color_text_tertiary, FontWeight.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            private void applyTabStyle(TabLayout.Tab tab, int bgColorRes, int textColorRes,
                                       FontWeight fontWeight) {
                View customView = tab.getCustomView();
                // Tabs without a custom view are left unstyled, and a custom view without the
                // tv_tab text keeps its text style.
                if (customView != null) {
                    customView.setBackgroundTintList(
                            ContextCompat.getColorStateList(requireContext(), bgColorRes));
                    TextView tabText = customView.findViewById(R.id.tv_tab);
                    if (tabText != null) {
                        tabText.setTextColor(
                                ContextCompat.getColor(requireContext(), textColorRes));
                        TextViewExtKt.setFontWeight(tabText, fontWeight);
                    }
                }
            }
        });

        // attach() creates one tab per adapter page and calls customizeTab for each; without it
        // the tab strip stays empty and unsynced with the pager.
        new TabLayoutMediator(mTabLayout, mViewPager, this::customizeTab).attach();

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 turns on the balance display and page 1 turns on the empty state, the
                // same flags onAppBarLayoutClick sets together.
                spotAccountViewModel.setPageIndex(position);
                if (position == 0) {
                    spotAccountViewModel.setShowBalance(true);
                } else if (position == 1) {
                    spotAccountViewModel.setEmptyState(true);
                }
            }
        });
    }

    private void customizeTab(@NonNull TabLayout.Tab tab, int position) {
        // Inflated without a parent; TabLayout supplies the layout params when the view is set on
        // the tab.
        View customView = LayoutInflater.from(requireContext()).inflate(R.layout.view_tab_default, null, false);

        TextView tabTextView = customView.findViewById(R.id.tv_tab);
        // Each tab gets 12 dp of horizontal padding and a minimum height of 24 dp.
        int horizontalPadding = DensityUtils.dp2px(12);
        tabTextView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        tabTextView.setMinHeight(DensityUtils.dp2px(24));
        if (position == 0) {
            tabTextView.setText(R.string.spot_assets);
        } else if (position == 1) {
            tabTextView.setText(R.string.onchain_assets);
        }
        tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_tertiary));
        TextViewExtKt.setFontWeight(tabTextView, FontWeight.NORMAL);
        customView.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_solid_r6));
        customView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_block));
        tab.setCustomView(customView);

        ViewUtils.bindTabToViewPager(tab.view, mViewPager, position);
    }

    /**
     * Non-forced calls are throttled against lastRefreshTime, e.g. last success at 10000 ms: a
     * call at 12500 ms is skipped (2500 < 3000), one at 13000 ms runs. Forced calls always run,
     * and since only onSuccess sets the timestamp, a failed load does not start the throttle.
     */
    @SuppressLint("CheckResult")
    private void loadAssets(boolean forceRefresh) {
        // Non-forced reloads are skipped within 3 seconds of the last successful one
        if (!forceRefresh && (System.currentTimeMillis() - lastRefreshTime < 3000)) {
            return;
        }

        // zip waits for one item from each source before combining them, so the header is never
        // drawn from spot data alone; the subscription ends when the view is destroyed.
        HttpRequestUtils.subscribeUntilDestroyView(this,
                Observable.zip(createSpotAssetsObservable(), createOnChainBalancesObservable(),
                        SpotAccountFragment::toPair),
                new CommonObserver<Pair<AssetResult<CoinAssetsItem>, AssetResult<OnChainTokenBalance>>>() {
                    @Override
                    public void onSuccess(Pair<AssetResult<CoinAssetsItem>,
                            AssetResult<OnChainTokenBalance>> pair) {
                        AssetResult<CoinAssetsItem> spotData = pair.first;
                        AssetResult<OnChainTokenBalance> onChainData = pair.second;

                        // Empty totals are skipped, and TextUtils.isEmpty treats null as empty, so
                        // a placeholder with null totals adds nothing. Example: spot "1.5" with
                        // on-chain null gives a total of 1.5.
                        AssetResult[] assetResults = new AssetResult[]{spotData, onChainData};
                        String totalCoinAssets = "0";
                        String totalCurrencyAssets = "0";

                        for (AssetResult validatedAssetResult : assetResults) {
                            String coinAmount = validatedAssetResult.getTotalCoinAssets();
                            if (!TextUtils.isEmpty(coinAmount)) {
                                totalCoinAssets = DecimalUtils.add(totalCoinAssets, coinAmount).toPlainString();
                            }

                            String currencyAmount = validatedAssetResult.getTotalCurrencyAssets();
                            if (!TextUtils.isEmpty(currencyAmount)) {
                                totalCurrencyAssets = DecimalUtils.add(totalCurrencyAssets, currencyAmount).toPlainString();
                            }
                        }

                        // The spot and on-chain lists go to the view model as given.
                        spotAccountViewModel.setAssets(spotData.getList());
                        spotAccountViewModel.setOnChainBalances(onChainData.getList());
                        // Kept for updateMaintenanceEntry, which runs next and again on each
                        // maintenance update event.
                        coinAssetsItems = spotData.getList();

                        updateMaintenanceEntry();
                        // Set only here, after a success, so the throttle measures from the last
                        // good load.
                        lastRefreshTime = System.currentTimeMillis();

                        updateAssetSummary(totalCoinAssets, totalCurrencyAssets);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                    }
                });
    }

    /**
     * Builds one item per configured asset code, in the order WalletConfigManager returns them;
     * codes without a balance keep the zero defaults. The method reads assetMap, convertCoin and
     * currency, so their values at subscribe time decide the result.
     */
    private AssetResult<CoinAssetsItem> buildCoinAssetsSnapshot() throws Exception {
        List<String> allCoins = WalletConfigManager.getAssetCodes();
        List<CoinAssetsItem> coinAssetsItems = new ArrayList<>();
        // A null code list gives no items and totals of "0".
        int allCoinCount = allCoins != null ? allCoins.size() : 0;
        String totalCoinAssets = "0";
        String totalCurrencyAssets = "0";

        for (int i = 0; i < allCoinCount; i++) {
            String coinType = allCoins.get(i);
            // A null map is handled like a coin with no balance.
            Asset asset = assetMap == null ? null : assetMap.get(coinType);
            CoinAssetsItem coinAssetsItem = new CoinAssetsItem(coinType,
                    DecimalUtils.toPlainScaled("0", 8),
                    DecimalUtils.toPlainScaled("0", 8),
                    DecimalUtils.toPlainScaled("0", 8),
                    "0", "0", "0");

            if (asset != null) {
                String availableAmount = DecimalUtils.truncateTrimmed(asset.getAvailable(), 8);
                String frozenAmount = DecimalUtils.truncateTrimmed(asset.getFrozen(), 8);
                String lockAmount = DecimalUtils.truncateTrimmed(asset.getLock(), 8);
                // Only available plus frozen counts toward the total; the lock amount is stored
                // but not added. Example: available 2, frozen 1, lock 5 gives a total of 3.
                String totalAmount = DecimalUtils.add(availableAmount, frozenAmount).toPlainString();

                coinAssetsItem.setAvailableAmount(availableAmount);
                coinAssetsItem.setFrozenAmount(frozenAmount);
                coinAssetsItem.setLockAmount(lockAmount);
                coinAssetsItem.setTotalAmount(totalAmount);

                // The coin's total times its cross rate to convertCoin is added to the header coin
                // total.
                String coinAmount = DecimalUtils.multiply2(totalAmount,
                        ExchangeRateUtils.getAssetCrossRate(coinType, convertCoin)).toPlainString();
                totalCoinAssets = DecimalUtils.add(totalCoinAssets, coinAmount).toPlainString();

                // The currency value uses the exchange rate to currency at 8 decimal places and is
                // added to the currency total.
                String currencyAssets = DecimalUtils.multiplyScaled(
                        totalAmount, ExchangeRateUtils.getExchangeRate(coinType, currency), 8).toPlainString();
                coinAssetsItem.setCurrencyAssets(currencyAssets);
                totalCurrencyAssets = DecimalUtils.add(totalCurrencyAssets, currencyAssets).toPlainString();

                String usdExchangeRate = ExchangeRateUtils.getExchangeRate(coinType, "USD");
                // With no USD rate the USD value is "0" instead of a product with an empty rate.
                String usdAmount = StringMaskUtils.isNullOrEmpty(usdExchangeRate)
                        ? "0"
                        : DecimalUtils.multiply2(totalAmount, usdExchangeRate).toPlainString();
                coinAssetsItem.setAssetsExchangeToUSD(usdAmount);
            }

            coinAssetsItems.add(coinAssetsItem);
        }

        return new AssetResult<>(totalCoinAssets, totalCurrencyAssets, coinAssetsItems);
    }

    private Observable<AssetResult<CoinAssetsItem>> createSpotAssetsObservable() {
        // fromCallable defers the build until subscription, and any exception it throws reaches
        // the observer as an error instead of the caller.
        return Observable.fromCallable(this::buildCoinAssetsSnapshot);
    }

    private Observable<AssetResult<OnChainTokenBalance>> createOnChainBalancesObservable() {
        // When isDemoTradingEnabled returns false, no request is made; an empty result with null
        // totals is emitted so the zip in loadAssets still gets its second item.
        if (!UserSession.isDemoTradingEnabled()) {
            return Observable.just(new AssetResult<>(null, null, Collections.emptyList()));
        }
        return HttpRequestUtils.getApiService()
                .fetchOnChainTokenBalances()
                .map(this::buildOnChainAssets);
    }

    /**
     * Null or empty data gives an empty result with null totals. Tokens whose currency amount is
     * empty or zero are left out of the totals but stay in the returned list.
     */
    private AssetResult<OnChainTokenBalance> buildOnChainAssets(HttpResult<List<OnChainTokenBalance>> response) throws Exception {
        List<OnChainTokenBalance> tokens = response.getData();
        if (CollectionUtils.isEmpty(tokens)) {
            return new AssetResult<>(null, null, Collections.emptyList());
        }

        String totalCoinAssets = "0";
        String totalCurrencyAssets = "0";
        for (OnChainTokenBalance token : tokens) {
            String currencyAmount = token.getCurrencyAmount();
            if (!TextUtils.isEmpty(currencyAmount) && !StringExtKt.isZero(currencyAmount)) {
                // The coin total divides each token's currency amount by the fiat rate of
                // convertCoin, and the currency total converts the same amount with calcFiatAmount
                // into currency.
                totalCoinAssets = DecimalUtils.add(
                        totalCoinAssets,
                        ExchangeRateUtils.divideByFiatRate(currencyAmount, convertCoin)
                ).toPlainString();
                totalCurrencyAssets = DecimalUtils.add(
                        totalCurrencyAssets,
                        ExchangeRateUtils.calcFiatAmount(currencyAmount, currency)
                ).toPlainString();
            }
        }

        return new AssetResult<>(totalCoinAssets, totalCurrencyAssets, tokens);
    }

    private void updateAssetSummary(String totalCoinAssets, String totalCurrencyAssets) {
        // Posts the totals with type 1 so other screens can show this account's summary, then
        // draws the header.
        EventBus.getDefault().post(new UpdateAssetsTypeDataEvent(1,
                new AssetsTypeData(totalCurrencyAssets, currency, totalCoinAssets, convertCoin)));

        // The coin total is shown at 4 decimal places.
        mTvConvertCoinAmount.setText(DecimalUtils.toPlainScaled(totalCoinAssets, 4));
        mTvConvertCoinUnit.setText(convertCoin);

        String currencyStr = DecimalUtils.formatAssetDisplay(totalCurrencyAssets);
        // If the formatted value already contains the localized less-than text it is shown with
        // the unit as is; otherwise it is wrapped in the approximately-equal format.
        if (currencyStr.contains(getString(R.string.less_than))) {
            mTvCurrency.setText(getString(R.string.space_middle, currencyStr, currency));
        } else {
            mTvCurrency.setText(getString(R.string.approximately_equal_to_one_params,
                    getString(R.string.space_middle, currencyStr, currency)));
        }

        // Masking runs after the real text is set, so it overrides both totals and hides the unit
        // view.
        if (hideAssetsData) {
            mTvCurrency.setText("******");
            mTvConvertCoinAmount.setText("******");
            mTvConvertCoinUnit.setText("");
            mTvConvertCoinUnit.setVisibility(View.GONE);
        } else {
            mTvConvertCoinUnit.setText(convertCoin);
            mTvConvertCoinUnit.setVisibility(View.VISIBLE);
        }

        // Redraws profit and loss from the stored bean so a new currency or hide flag takes effect
        // without a new request.
        updateProfitAndLossViews(accountProfitAndLoss);
    }

    /**
     * Uses raw types so the method reference fits zip's combiner for the two differently typed
     * results.
     */
    private static Pair toPair(AssetResult a, AssetResult b) throws Exception {
        return new Pair<>(a, b);
    }

    /**
     * Counts coins that have a maintenance item whose type is not "SHORT_TERM_RISK" and a positive
     * total. Example: coin A with a "SHORT_TERM_RISK" item and total 5, coin B with another type
     * and total 0, coin C with another type and total 1 give a count of 1.
     */
    private void updateMaintenanceEntry() {
        if (coinAssetsItems == null) {
            mTvMaintenanceEntry.setVisibility(View.GONE);
            return;
        }
        int maintenanceCoinNumber = 0;
        for (int i = 0; i < coinAssetsItems.size(); ++i) {
            CoinAssetsItem coinAssetsItem = coinAssetsItems.get(i);
            AssetMaintenance.AssetMaintenanceUIItem uiItem = AssetMaintenanceCache.findMaintenanceItem(coinAssetsItem.getCoin(), null);
            if (uiItem != null && !uiItem.getMaintenanceType().equals("SHORT_TERM_RISK")
                    && DecimalUtils.signum(coinAssetsItem.getTotalAmount()) > 0) {
                ++maintenanceCoinNumber;
            }
        }
        if (maintenanceCoinNumber > 0) {
            mTvMaintenanceEntry.setVisibility(View.VISIBLE);
            mTvMaintenanceEntry.setText(getString(R.string.spot_current_maintenance_count,
                    String.valueOf(maintenanceCoinNumber)));
        } else {
            mTvMaintenanceEntry.setVisibility(View.GONE);
        }
    }

    private RecentDepositWithdrawNotifier getDepositWithdrawNotifier() {
        if (depositWithdrawNotifier == null) {
            depositWithdrawNotifier = new RecentDepositWithdrawNotifier(mVfDepositWithdraw);
        }
        return depositWithdrawNotifier;
    }

    /**
     * A null or empty list hides the bar and leaves the flipper as it is.
     */
    private void updateDepositWithdrawNotification(List<RecentDepositWithdrawInfo> list) {
        if (list == null || list.isEmpty()) {
            mClDepositWithdrawNotification.setVisibility(View.GONE);
            return;
        }
        mClDepositWithdrawNotification.setVisibility(View.VISIBLE);
        // The hide flag is passed with the list so the notifier can render records masked or
        // unmasked.
        getDepositWithdrawNotifier().showRecentRecords(hideAssetsData, list);
        if (!list.isEmpty()) {
            mVfDepositWithdraw.startFlipping();
        } else {
            mVfDepositWithdraw.stopFlipping();
        }
    }

    /**
     * Masking wins over everything, even before any data has arrived. A null bean shows the dash
     * placeholder in both values.
     */
    private void updateProfitAndLossViews(AccountProfitAndLossBean accountProfitAndLoss) {
        if (hideAssetsData) {
            mTvTodayProfitAndLossValue.setText("******");
            mTvPositionProfitAndLossValue.setText("******");
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            return;
        }
        if (accountProfitAndLoss == null) {
            mTvTodayProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            mTvPositionProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            return;
        }
        // The masked and null branches above leave mGroupTodayProfitAndLoss visibility untouched,
        // so after login it stays hidden until a bean arrives. Data in preparation with balance
        // history shows dashes in both values; without history it falls through to the normal
        // path.
        if (accountProfitAndLoss.isDataInPreparation() && accountProfitAndLoss.hasBalanceHistory()) {
            mGroupTodayProfitAndLoss.setVisibility(View.VISIBLE);
            mTvTodayProfitAndLossValue.setTextColor(requireContext().getResources().getColor(R.color.color_text_primary));
            mTvTodayProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);

            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            mTvPositionProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            return;
        }
        // Today's row is shown only for accounts with balance history; the position row is always
        // filled in.
        if (accountProfitAndLoss.hasBalanceHistory()) {
            mGroupTodayProfitAndLoss.setVisibility(View.VISIBLE);
        } else {
            mGroupTodayProfitAndLoss.setVisibility(View.GONE);
        }
        String profitUsd = accountProfitAndLoss.getProfitUsd();
        String fiatRate = ExchangeRateUtils.getFiatRateInverse(currency);
        // The USD profit is converted by the inverse fiat rate of currency, e.g. profitUsd 10 and
        // a rate of 7 give 70.
        String profit = DecimalUtils.multiply2(profitUsd, fiatRate).toPlainString();

        int sa = DecimalUtils.signum(profit);
        // The rate is a fraction turned into a percentage at 2 decimal places, e.g. 0.0123 becomes
        // 1.23.
        String rate = DecimalUtils.multiplyScaled("100", accountProfitAndLoss.getProfitRate(), 2).toPlainString();
        String todayEarningsText;
        String changeStr;

        // The sign selects the status code passed to StatusColors. Only positive values get an
        // explicit "+", since negative ones already carry "-", e.g. 70 and 1.23 become "+70" and
        // "+1.23%" inside the brackets format.
        if (sa > 0) {
            StatusColors.applyStatusColors(1, mTvTodayProfitAndLossValue, null);
            todayEarningsText = "+" + DecimalUtils.formatAssetWithMinimum(profit, false);
            changeStr = "+" + rate + "%";
        } else if (sa < 0) {
            StatusColors.applyStatusColors(2, mTvTodayProfitAndLossValue, null);
            todayEarningsText = DecimalUtils.formatAssetWithMinimum(profit, false);
            changeStr = rate + "%";
        } else {
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            todayEarningsText = DecimalUtils.formatAssetWithMinimum(profit, false);
            changeStr = rate + "%";
        }
        mTvTodayProfitAndLossValue.setText(
                String.format(getString(R.string.brackets_change_with_placeholder), todayEarningsText, changeStr));

        // Same steps for the position value, converted with the same inverse rate; here
        // StatusColors also updates the arrow icon.
        String accountProfit = DecimalUtils.multiply2(accountProfitAndLoss.getAccountProfitUsd(), fiatRate).toPlainString();

        sa = DecimalUtils.signum(accountProfit);
        rate = DecimalUtils.multiplyScaled("100", accountProfitAndLoss.getAccountProfitRate(), 2).toPlainString();
        if (sa > 0) {
            StatusColors.applyStatusColors(1, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            todayEarningsText = "+" + DecimalUtils.formatAssetWithMinimum(accountProfit, false);
            changeStr = "+" + rate + "%";
        } else if (sa < 0) {
            StatusColors.applyStatusColors(2, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            todayEarningsText = DecimalUtils.formatAssetWithMinimum(accountProfit, false);
            changeStr = rate + "%";
        } else {
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            todayEarningsText = DecimalUtils.formatAssetWithMinimum(accountProfit, false);
            changeStr = rate + "%";
        }
        mTvPositionProfitAndLossValue.setText(
                String.format(getString(R.string.brackets_change_with_placeholder), todayEarningsText, changeStr));
    }

    private void refreshProfitAndLoss() {
        fetchProfitAndLoss();
    }

    /**
     * Runs only with a login token and only while "first_cet_2000" is not marked completed
     * locally. The request then decides: the popup is skipped when the server flag is true, and
     * otherwise it is shown only if hasEnoughCet is true and the fragment is resumed.
     */
    private void showFirstCetSharePopWindow() {
        if (!UserSession.hasToken(AppContext.getContext())) {
            return;
        }

        if (SharePopWindowManager.INSTANCE.isPopWinCompleted("first_cet_2000", null)) {
            return;
        }

        HttpRequestUtils.subscribeUntilDestroyView(this,
                HttpRequestUtils.getApiService().fetchSharePopWindow(),
                new CommonObserver<HttpResult<SharePopWindowBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // A failed request shows the error message as a toast.
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<SharePopWindowBean> result) {
                        // A response without data shows nothing.
                        if (result.getData() == null) {
                            return;
                        }
                        boolean firstCet2000 = result.getData()
                                .getPopWinDetail()
                                .getFirstCet2000();
                        if (firstCet2000) {
                            return;
                        }

                        if (SharePopWindowManager.INSTANCE.hasEnoughCet()) {
                            ArrayList<SharePopWindowBean.WaitingPopWin> popWin =
                                    new ArrayList<>();
                            popWin.add(new SharePopWindowBean.WaitingPopWin("first_cet_2000", null));
                            if (isResumed()) {
                                SharePopWindowDialog.show(SpotAccountFragment.this.getParentFragmentManager(),
                                        popWin,
                                        result.getData().getReferCode()
                                );
                            }
                        }
                    }
                });
    }

    private void fetchProfitAndLoss() {
        // When isDemoTradingEnabled returns false, no request is made; stopRefresh still ends the
        // spinner started by onRefresh.
        if (!UserSession.isDemoTradingEnabled()) {
            stopRefresh();
            return;
        }

        // Runs on the io scheduler with results on the main thread, and the subscription ends at
        // the fragment's DESTROY event.
        ApiClient.getInstance().getApi()
                .fetchAccountProfitAndLoss("SPOT")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<AccountProfitAndLossBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // The error payload is parsed into a bean with Gson, marked as in
                        // preparation and drawn with dashes; other codes leave the previous bean
                        // and views unchanged.
                        if (error.getCode() == 95) { // Data in preparation
                            accountProfitAndLoss = new Gson().fromJson(error.getData().toString(), AccountProfitAndLossBean.class);
                            accountProfitAndLoss.setDataInPreparation(true);
                            updateProfitAndLossViews(accountProfitAndLoss);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The spinner is stopped here, not in the result callbacks.
                        stopRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<AccountProfitAndLossBean> result) {
                        accountProfitAndLoss = result.getData();
                        updateProfitAndLossViews(accountProfitAndLoss);
                    }
                });
    }

    private void showConvertCoinDialog() {
        // The preselected item is read from KvStore under the current user's key, not from the
        // convertCoin field.
        final String currentConvertCoin = KvStore.getString2(
                "assets_convert_coin_unit"
                        + UserSession.getUserId(), "USDT");
        final SingleChoiceDialog dialog = new SingleChoiceDialog(getActivity());
        dialog.setItems(convertCoinList);
        dialog.setSelectedItem(currentConvertCoin);
        dialog.setOnItemSelectedListener(new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                dialog.dismiss();
                // Picking the current coin only closes the dialog; a different coin is stored
                // first and then posted, and onConvertCoinUpdate applies it.
                if (item.equals(currentConvertCoin)) {
                    return;
                }
                KvStore.putString2("assets_convert_coin_unit"
                        + UserSession.getUserId(), item);

                EventBus.getDefault().post(new UpdateAssetsConvertCoinEvent(item));
            }
        });
        dialog.show();
    }
}
