/*
 * Shows the margin account page. It lists the margin markets with their balances, and above the
 * list it shows net equity in the chosen convert coin and in fiat, the available and to-be-repaid
 * totals, and today's and the position profit and loss. Balances come from the shared
 * TradeDataCache and arrive as EventBus events, while profit and loss comes from one HTTP request.
 * Each accepted push hands fresh maps to the adapter and then runs calculateTotals, which sums the
 * adapter's items and ends in showSummary and showProfitAndLoss. A push arriving within 3000 ms of
 * the last accepted one is dropped unless a stale flag lets it through. The masking flag, convert
 * coin, sort order and small-asset filter are stored in KvStore under keys suffixed with the user
 * id, and they are reloaded on login.
 */
package com.quarenia.trade.modules.assets.wallet.pagemargin;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.aspectj.FilterFastClickCompat;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.base.hybrid.ShareHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.AssetUpdateEvent;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.WsErrorEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.account.UpdateEquityUnitEvent;
import com.quarenia.trade.event.assets.AssetsPageChangeEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent;
import com.quarenia.trade.event.assets.UpdateAssetsTypeDataEvent;
import com.quarenia.trade.event.assets.UpdateProfitAndLossEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.assets.asset.AccountProfitAndLossBean;
import com.quarenia.trade.model.assets.typedata.AssetsTypeData;
import com.quarenia.trade.model.margin.MarginAccountItem;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.margin.MarginLoanActivity;
import com.quarenia.trade.modules.assets.margin.MarginRepayActivity;
import com.quarenia.trade.modules.assets.wallet.StatusColors;
import com.quarenia.trade.modules.exchange.model.MarginAccountEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.dialog.BottomListDialog;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;
import com.quarenia.trade.widget.recyclerview.EdgePaddingDecoration;
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.flyjingfish.android_aop_annotation.b;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarginAccountFragment extends LazyLoadFragment {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.iv_secret)
    ImageView mIvSecret;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_currency)
    TextView mTvCurrency;
    @BindView(R.id.tv_convert_coin_amount)
    TextView mTvConvertCoinAmount;
    @BindView(R.id.tv_convert_coin_unit)
    TextView mTvConvertCoinUnit;
    @BindView(R.id.tv_today_profit_and_loss_title)
    TextView mTvTodayProfitAndLossTitle;
    @BindView(R.id.tv_today_profit_and_loss_value)
    TextView mTvTodayProfitAndLossValue;
    @BindView(R.id.tv_position_profit_and_loss_title)
    TextView mTvPositionProfitAndLossTitle;
    @BindView(R.id.tv_position_profit_and_loss_value)
    TextView mTvPositionProfitAndLossValue;
    @BindView(R.id.iv_position_profit_and_loss_arrow)
    ImageView mIvPositionProfitAndLossArrow;
    /**
     * Holds the today profit and loss views. showProfitAndLoss and onLoginEvent show or hide it as
     * a whole.
     */
    @BindView(R.id.group_today_profit_and_loss)
    Group mGroupTodayProfitAndLoss;
    @BindView(R.id.tv_total_available_value)
    TextView mTvTotalAvailableValue;
    @BindView(R.id.tv_total_to_be_repaid_value)
    TextView mTvTotalToBeRepaidValue;
    @BindView(R.id.tv_total_available_label)
    TextView mTvTotalAvailableLabel;
    @BindView(R.id.tv_total_to_be_repaid_label)
    TextView mTvTotalToBeRepaidLabel;
    @BindView(R.id.rv_margin_account)
    RecyclerView mRvMarginAccount;
    @BindView(R.id.iv_assets_record)
    ImageView mIvAssetsRecord;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.cb_hide_small_asset)
    AppCompatCheckBox mCbHideSmallAsset;

    /**
     * Fiat currency code cached by refreshCurrencyLabels. The fiat totals in calculateTotals and
     * the conversion in showProfitAndLoss both read it, so it must be set before either of them
     * runs.
     */
    private String fiatUnit;
    /**
     * Coin that the net equity total is converted to. It is loaded per user with USDT as the
     * default and is replaced by onConvertCoinUpdate.
     */
    private String convertCoinUnit;
    /**
     * Index into sortTypeNames, stored per user with 0 as the default. showSortTypeDialog calls
     * sortTypeNames.get(sortType), so the value must stay within that array's range.
     */
    private int sortType;
    /**
     * The user's saved choice for hiding small assets. It is kept apart from the checkbox, which a
     * non-empty search forces off, so the choice can be restored when the search is cleared.
     */
    private boolean hideSmallAsset;
    /**
     * True while the search box holds text. During that time the checkbox listener still filters
     * the adapter but does not change or save hideSmallAsset, so the forced unchecking never
     * overwrites the stored choice.
     */
    private boolean hideSmallAssetLocked;
    /**
     * Last profit and loss result. It is kept so that showSummary can redraw it after every totals
     * update; it is null until the first response and again right after login.
     */
    private AccountProfitAndLossBean profitAndLossBean;

    /**
     * When true, showSummary and showProfitAndLoss print asterisks instead of amounts. It is
     * stored per user under the hide_assets_data key.
     */
    private boolean hideAssetsData;
    /**
     * Time in ms of the last accepted asset, margin account or exchange rate update. Each of those
     * three handlers compares against this one shared value, so accepting any of them restarts the
     * 3000 ms window for all of them.
     */
    private long lastRefreshTime;
    /**
     * Lets the next margin account push through the 3000 ms window. It is set on login, on
     * websocket connect and right after an asset update is applied, and it is cleared when a
     * margin account push is applied.
     */
    private boolean marginAccountStale;
    /**
     * Lets the next asset push through the 3000 ms window. It is set on login and on websocket
     * connect, and it is cleared when an asset push is applied.
     */
    private boolean assetsStale;

    /**
     * Choices for the convert coin dialog, read from resources in loadPreferences.
     */
    private List<String> convertCoinList;
    private MarginAccountAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Labels shown by the sort dialog. A label's position in this list is the sort type value that
     * gets stored.
     */
    private List<String> sortTypeNames;

    /**
     * Each of these is built on the first call of its click handler and reused afterwards. They
     * are volatile so that the double-checked locking in those handlers publishes a fully
     * configured object to other threads.
     */
    private volatile b sortTypeInvoker;
    private volatile b convertCoinUnitInvoker;
    private volatile b assetsRecordInvoker;
    private volatile b loanInvoker;
    private volatile b todayProfitAndLossTitleInvoker;
    private volatile b repayInvoker;
    private volatile b positionProfitAndLossTitleInvoker;
    private volatile b totalAssetsInvoker;
    private volatile b profitAndLossInvoker;
    private volatile b assetsTransferInvoker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_margin_account;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvMarginAccount.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mRvMarginAccount.getItemAnimator()).setSupportsChangeAnimations(false);

        // A tap on a row opens the detail screen for that item through openAccountDetail.
        adapter = new MarginAccountAdapter(getContext(), this::openAccountDetail);
        sortTypeNames = Arrays.asList(requireContext().getResources().getStringArray(R.array.assets_sort_type));

        // This must come after the adapter is created, because loadPreferences pushes the masking,
        // sort and filter settings into it. It also comes before setData, so the first data set is
        // already sorted and filtered with the user's settings.
        loadPreferences();

        // Seeds the list from the cached websocket data, so the page has rows and totals before
        // any push arrives.
        HashMap<String, HashMap<String, Asset>> assetsByAccount = TradeDataCache.getInstance().getAssetsByAccount();
        HashMap<String, MarginAccount> marginAccounts = TradeDataCache.getInstance().getMarginAccounts();
        List<MarginMarket> marginMarkets = MarginUtils.loadMarginMarkets();
        adapter.setData(marginMarkets, marginAccounts, assetsByAccount);

        mRvMarginAccount.addItemDecoration(DividerFactory.INSTANCE.createDivider(getContext(),
                DensityUtils.dp2px(16), false, R.color.color_divider_line_light));
        mRvMarginAccount.addItemDecoration(new EdgePaddingDecoration().setFirstTopPadding(DensityUtils.dp2px(-8)));
        mRvMarginAccount.setAdapter(adapter);
    }

    /**
     * Left empty: this page loads its data in afterViewCreated and onRefresh instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected boolean shouldLoadWhenVisible() {
        return true;
    }

    @Override
    public void afterViewCreated() {
        // Totals are drawn from the cached data set in bindViews first, so the header is filled
        // before the profit and loss request returns.
        calculateTotals();
        reloadData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Profit and loss is fetched again over HTTP, and balances are requested again over the
        // websocket. The refresh indicator stops at whichever comes first: the end of the HTTP
        // request, an accepted asset or margin push, or websocket error 7.
        reloadData();
        ExchangeWsClient.getInstance().queryAllAssets();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // An offset of 0 means the app bar is fully expanded. Pull-to-refresh works only then; as
        // soon as the bar starts collapsing, any running refresh indicator is stopped and refresh
        // is disabled.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
            }
        });

        // Keeps the search text in upper case, locks the small-asset checkbox while a search is
        // active, and passes the keyword to the adapter.
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String searchKey = s.toString();
                // Writing the upper-case text back calls this method again with text that is
                // already upper case. The early return leaves the remaining work to that second
                // call; for example, typing "btc" is replaced by "BTC", and only "BTC" reaches the
                // adapter.
                if (!searchKey.equals(searchKey.toUpperCase(Locale.ROOT))) {
                    searchKey = searchKey.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(searchKey);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                    return;
                }

                // The lock is set before setChecked(false), so the listener that setChecked fires
                // does not save false as the user's choice. When the search is cleared, the lock
                // is released first, and the saved choice is then put back on the checkbox.
                if (!StringMaskUtils.isNullOrEmpty(searchKey)) {
                    hideSmallAssetLocked = true;
                    mCbHideSmallAsset.setChecked(false);
                    mCbHideSmallAsset.setEnabled(false);
                } else {
                    hideSmallAssetLocked = false;
                    mCbHideSmallAsset.setChecked(hideSmallAsset);
                    mCbHideSmallAsset.setEnabled(true);
                }

                // adapter is created in bindViews, and this null check protects against text
                // arriving before it exists.
                if (adapter != null) {
                    adapter.setSearchKeyword(searchKey);
                }
            }
        });

        // Persists the choice only while no search is active, because during a search the
        // unchecked state is forced and not the user's pick.
        mCbHideSmallAsset.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!hideSmallAssetLocked) {
                hideSmallAsset = isChecked;
                KvStore.putBoolean2("margin_account_hide_small_asset" + UserSession.getUserId(),
                        hideSmallAsset);
            }
            // The adapter is filtered by the checkbox state in both cases, so during a search
            // small assets are always shown.
            adapter.setFilterByAssets(isChecked, true);
        });

        // Registering here makes every @Subscribe handler below live, including
        // onAssetsPrivacyConfigUpdateEvent, which receives the event that onSecretClick posts.
        EventBus.getDefault().register(this);
    }

    /**
     * Closes the search bar and hides the keyboard, but only when the search is empty; typed text
     * keeps the bar open.
     */
    @OnClick(R.id.app_bar_layout)
    public void onAppBarLayoutClick() {
        String searchKeyword = mEtSearch.getText().toString();
        if (!StringMaskUtils.isNullOrEmpty(searchKeyword)) {
            return;
        }

        KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
        mIvSearch.setVisibility(View.VISIBLE);
        mLlSearch.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPageChangeEvent(AssetsPageChangeEvent event) {
        // Closes an empty search whenever the assets pager reports any page other than 2.
        if (event.getPage() != 2) {
            onAppBarLayoutClick();
        }
    }

    /**
     * Applies a masking change from any sender, including this fragment's own onSecretClick.
     * calculateTotals then redraws the header through showSummary, which reads hideAssetsData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPrivacyConfigUpdateEvent(UpdateAssetsPrivacyConfigEvent event) {
        hideAssetsData = event.isHideAssetsData();
        mIvSecret.setSelected(hideAssetsData);
        adapter.setHideAmounts(hideAssetsData, true);
        calculateTotals();
    }

    /**
     * Same scheme as every other click handler guarded by FilterFastClick here: build the invoker
     * once, then hand control to it.
     */
    @FilterFastClick
    @OnClick(R.id.iv_assets_record)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onAssetsRecordClick")
    public void onAssetsRecordClick() {
        try {
            if (assetsRecordInvoker == null) {
                synchronized (this) {
                    if (assetsRecordInvoker == null) {
                        // The second check inside the lock stops two threads that both saw null
                        // from building two invokers; the field is assigned only after the object
                        // is fully configured.
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invoke0ad1bb2e0740572b102346ef246e78fa",
                                MarginAccountFragment.class, "onAssetsRecordClick",
                                "onAssetsRecordClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP", false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new AssetsRecordClickInvoker(), false);
                        assetsRecordInvoker = invoker;
                    }
                }
            }
            assetsRecordInvoker.e(null, null);
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable, checked or not, leave this method unwrapped even though
            // it declares none.
            throw rethrow$(throwable);
        }
    }

    /**
     * Shows a popup with three record entries, and AssetsRecordCallback handles a tap on each.
     */
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onAssetsRecordClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onAssetsRecordClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        AssetsRecordPopupWindow assetsRecordPopupWindow = new AssetsRecordPopupWindow(requireContext(),
                getString(R.string.margin_loan_repay_record_title), getString(R.string.transfer_record),
                getString(R.string.asset_history_title), new AssetsRecordCallback(this));
        // Measuring with UNSPECIFIED gives the content's natural width before the popup is shown,
        // which the left-to-right offset below needs.
        assetsRecordPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Both layouts drop the popup 8 dp below the record icon. Left-to-right layouts also pass
        // the negative measured width as the x offset; right-to-left layouts pass 0.
        if (LanguageUtils.isRightToLeft()) {
            assetsRecordPopupWindow.showAsDropDown(mIvAssetsRecord, 0,
                    DensityUtils.dp2px(8), Gravity.END);
        } else {
            assetsRecordPopupWindow.showAsDropDown(mIvAssetsRecord, - assetsRecordPopupWindow.getContentView().getMeasuredWidth(),
                    DensityUtils.dp2px(8), Gravity.END);
        }
    }

    /**
     * Built the same way as onAssetsRecordClick, each with its own invoker field.
     */
    @FilterFastClick
    @OnClick(R.id.tv_assets_transfer)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onAssetsTransferClick")
    public void onAssetsTransferClick() {
        try {
            if (assetsTransferInvoker == null) {
                synchronized (this) {
                    if (assetsTransferInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invoke6340dcf251a2189ba947bc20a4681819",
                                MarginAccountFragment.class, "onAssetsTransferClick",
                                "onAssetsTransferClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP", false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new AssetsTransferClickInvoker(), false);
                        assetsTransferInvoker = invoker;
                    }
                }
            }
            assetsTransferInvoker.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onAssetsTransferClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onAssetsTransferClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        // Opens the transfer screen with null as the second argument.
        AssetsTransferActivity.start(getContext(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsUpdate(AssetUpdateEvent assetsEvent) {
        if (assetsStale || System.currentTimeMillis() - lastRefreshTime >= 3000L) {
            stopRefresh();

            HashMap<String, HashMap<String, Asset>> assetsByAccount = TradeDataCache.getInstance().getAssetsByAccount();
            adapter.setAssetsByAccount(assetsByAccount);
            assetsStale = false;
            marginAccountStale = true;
            lastRefreshTime = System.currentTimeMillis();
            calculateTotals();
        }
    }

    /**
     * Built the same way as onAssetsRecordClick.
     */
    @FilterFastClick
    @OnClick(R.id.tv_convert_coin_unit)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onConvertCoinUnitClick")
    public void onConvertCoinUnitClick() {
        try {
            if (convertCoinUnitInvoker == null) {
                synchronized (this) {
                    if (convertCoinUnitInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invoke10600b1a5e72e916b321d33ecd1a8198",
                                MarginAccountFragment.class, "onConvertCoinUnitClick",
                                "onConvertCoinUnitClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP", false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new ConvertCoinUnitClickInvoker(), false);
                        convertCoinUnitInvoker = invoker;
                    }
                }
            }
            convertCoinUnitInvoker.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Opens the coin picker. A new choice reaches this page only through the
     * UpdateAssetsConvertCoinEvent that the picker posts.
     */
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onConvertCoinUnitClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onConvertCoinUnitClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        showConvertCoinDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvertCoinUpdate(UpdateAssetsConvertCoinEvent event) {
        convertCoinUnit = event.getConvertCoin();
        mTvConvertCoinUnit.setText(convertCoinUnit);
        calculateTotals();
    }

    /**
     * refreshCurrencyLabels runs first because calculateTotals and showProfitAndLoss both read the
     * fiatUnit it sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        refreshCurrencyLabels();
        calculateTotals();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEquityUnitChangeEvent(UpdateEquityUnitEvent event) {
        // The adapter can be null if this event arrives before bindViews.
        if (adapter != null) {
            adapter.refreshEquityUnits();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeRateUpdateEvent(ExchangeRateUpdateEvent exchangeRateUpdateEvent) {
        // No stale flag overrides this window. For example, a rate update 1200 ms after an
        // accepted asset push is dropped, and one at 3100 ms is applied.
        if (System.currentTimeMillis() - lastRefreshTime < 3000L) {
            return;
        }
        HashMap<String, HashMap<String, Asset>> assetsByAccount = TradeDataCache.getInstance().getAssetsByAccount();
        HashMap<String, MarginAccount> marginAccounts = TradeDataCache.getInstance().getMarginAccounts();
        // Both maps are handed over in one call, because new rates change the converted values of
        // every row.
        adapter.setMarginAccountsAndAssets(marginAccounts, assetsByAccount);
        lastRefreshTime = System.currentTimeMillis();
        calculateTotals();
    }

    /**
     * Collapsing the app bar also disables pull-to-refresh through the offset listener, so a pull
     * gesture cannot start while the user types.
     */
    @OnClick(R.id.iv_search)
    public void onIvSearchClick() {
        mAppBarLayout.setExpanded(false, true);
        mIvSearch.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.requestFocus();
        KeyboardUtils.showSoftInput2(getContext(), mEtSearch);
    }

    /**
     * Built the same way as onAssetsRecordClick.
     */
    @FilterFastClick
    @OnClick(R.id.tv_loan)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onLoanClick")
    public void onLoanClick() {
        try {
            if (loanInvoker == null) {
                synchronized (this) {
                    if (loanInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invoke55e63867ba58983b9630ec5b8d2d5d20",
                                MarginAccountFragment.class, "onLoanClick",
                                "onLoanClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP", false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new LoanClickInvoker(), false);
                        loanInvoker = invoker;
                    }
                }
            }
            loanInvoker.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onLoanClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onLoanClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        // Always opens the loan screen for the BTCUSDT market, whichever row is on screen.
        MarginMarket marginMarket = MarginUtils.findMarketByType("BTCUSDT");
        MarginLoanActivity.launch(getContext(), marginMarket);
    }

    /**
     * Profit and loss stays hidden until the new user's data arrives. Both stale flags let the
     * first pushes through. The search is cleared after preferences reload, so the checkbox is
     * restored to the new user's choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        profitAndLossBean = null;
        mGroupTodayProfitAndLoss.setVisibility(View.GONE);
        marginAccountStale = true;
        assetsStale = true;
        loadPreferences();
        mEtSearch.setText("");
        adapter.loadUnitMap();
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarginAccountUpdate(MarginAccountEvent event) {
        // For example, if the last accepted update was at t = 10 000 ms, a push at 11 500 ms is
        // applied only when marginAccountStale is true, while a push at 13 000 ms is always
        // applied.
        if (marginAccountStale || System.currentTimeMillis() - lastRefreshTime >= 3000L) {
            stopRefresh();
            HashMap<String, MarginAccount> marginAccounts = TradeDataCache.getInstance().getMarginAccounts();
            adapter.setMarginAccounts(marginAccounts);
            marginAccountStale = false;
            lastRefreshTime = System.currentTimeMillis();
            calculateTotals();
        }
    }

    /**
     * Guarded by FilterFastClickCompat with a view id instead of FilterFastClick; otherwise it is
     * built the same way as onAssetsRecordClick.
     */
    @FilterFastClickCompat(viewId = 2131367782)
    @OnClick(R.id.tv_position_profit_and_loss_title)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onPositionProfitAndLossTitleClick")
    public void onPositionProfitAndLossTitleClick() {
        try {
            if (positionProfitAndLossTitleInvoker == null) {
                synchronized (this) {
                    if (positionProfitAndLossTitleInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invoke1d8556a2c9540189f471ebb442dfce2d",
                                MarginAccountFragment.class, "onPositionProfitAndLossTitleClick",
                                "onPositionProfitAndLossTitleClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP",
                                false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new PositionProfitLossTitleClickInvoker(), false);
                        positionProfitAndLossTitleInvoker = invoker;
                    }
                }
            }
            positionProfitAndLossTitleInvoker.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onPositionProfitAndLossTitleClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onPositionProfitAndLossTitleClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        // Shows a static explanation dialog for the position profit and loss figure.
        DialogUtil.showSimpleDialog(requireContext(), getString(R.string.function_area_profit_and_loss),
                getString(R.string.position_profit_usd_margin_account_info_description));
    }

    /**
     * Built the same way as onAssetsRecordClick.
     */
    @FilterFastClick
    @OnClick(R.id.tv_profit_and_loss)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onProfitAndLossClick")
    public void onProfitAndLossClick() {
        try {
            if (profitAndLossInvoker == null) {
                synchronized (this) {
                    if (profitAndLossInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invoke1b4001e75b5b4a7a4da31222c29f22d1",
                                MarginAccountFragment.class, "onProfitAndLossClick",
                                "onProfitAndLossClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP", false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new ProfitLossClickInvoker(), false);
                        profitAndLossInvoker = invoker;
                    }
                }
            }
            profitAndLossInvoker.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onProfitAndLossClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onProfitAndLossClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        // MARGIN fills the single format argument of assetAnalysisPage. The two MetricsUtil calls
        // record fixed counter ids.
        ShareHybridActivity.jump(getContext(), String.format(LinkUrls.assetAnalysisPage, "MARGIN"));
        MetricsUtil.recordCounter(115);
        MetricsUtil.recordUniqueCounter(148);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfitAndLossUpdateEvent(UpdateProfitAndLossEvent event) {
        // Requests profit and loss again; balances are left to their own push events.
        reloadData();
    }

    /**
     * Built the same way as onAssetsRecordClick.
     */
    @FilterFastClick
    @OnClick(R.id.tv_repay)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onRepayClick")
    public void onRepayClick() {
        try {
            if (repayInvoker == null) {
                synchronized (this) {
                    if (repayInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invokeacde7b89680ed87dab4b25f8df74ae1f",
                                MarginAccountFragment.class, "onRepayClick",
                                "onRepayClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP", false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new RepayClickInvoker(), false);
                        repayInvoker = invoker;
                    }
                }
            }
            repayInvoker.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onRepayClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onRepayClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        // Like onLoanClick, this always uses the BTCUSDT market.
        MarginMarket marginMarket = MarginUtils.findMarketByType("BTCUSDT");
        MarginRepayActivity.start(getContext(), marginMarket);
    }

    @OnClick(R.id.iv_secret)
    public void onSecretClick() {
        hideAssetsData = !hideAssetsData;
        KvStore.putBoolean2("hide_assets_data" + UserSession.getUserId(), hideAssetsData);
        EventBus.getDefault().post(new UpdateAssetsPrivacyConfigEvent(hideAssetsData));
    }

    /**
     * Built the same way as onAssetsRecordClick.
     */
    @FilterFastClick
    @OnClick(R.id.tv_sort_type)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onSortTypeClick")
    public void onSortTypeClick() {
        try {
            if (sortTypeInvoker == null) {
                synchronized (this) {
                    if (sortTypeInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invoke8c67daff1bb3c7ed6bc0e128446e3d7f",
                                MarginAccountFragment.class, "onSortTypeClick",
                                "onSortTypeClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP", false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new SortTypeClickInvoker(), false);
                        sortTypeInvoker = invoker;
                    }
                }
            }
            sortTypeInvoker.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onSortTypeClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onSortTypeClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        // The index picked in the dialog reaches saveSortType, which stores it and re-sorts the
        // adapter.
        showSortTypeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent stateUpdateEvent) {
        // Forwards the state map to the adapter without any throttle.
        adapter.updateIndexStates(stateUpdateEvent.getStateMap());
    }

    /**
     * Built the same way as onAssetsRecordClick.
     */
    @FilterFastClick
    @OnClick(R.id.tv_today_profit_and_loss_title)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTodayProfitAndLossTitleClick")
    public void onTodayProfitAndLossTitleClick() {
        try {
            if (todayProfitAndLossTitleInvoker == null) {
                synchronized (this) {
                    if (todayProfitAndLossTitleInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invoke9da1f6ebef3f63e392d6a7d52c11d421",
                                MarginAccountFragment.class, "onTodayProfitAndLossTitleClick",
                                "onTodayProfitAndLossTitleClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP", false,
                                this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new TodayProfitLossTitleClickInvoker(), false);
                        todayProfitAndLossTitleInvoker = invoker;
                    }
                }
            }
            todayProfitAndLossTitleInvoker.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTodayProfitAndLossTitleClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onTodayProfitAndLossTitleClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        // Joins two description strings with a newline inside one dialog.
        DialogUtil.showSimpleDialog(requireContext(), getString(R.string.assets_today_profit_and_loss),
                getString(R.string.assets_today_profit_and_loss_first_description_margin) +
                        "\n" + getString(R.string.assets_today_profit_and_loss_second_description));
    }

    /**
     * Built the same way as onAssetsRecordClick.
     */
    @FilterFastClick
    @OnClick(R.id.tv_total_assets_label)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTotalAssetsClick")
    public void onTotalAssetsClick() {
        try {
            if (totalAssetsInvoker == null) {
                synchronized (this) {
                    if (totalAssetsInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_assets_wallet_pagemargin_MarginAccountFragment$Invokebe17a0c7b128ba95eafec66100892c14",
                                MarginAccountFragment.class, "onTotalAssetsClick",
                                "onTotalAssetsClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP", false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new TotalAssetsClickInvoker(), false);
                        totalAssetsInvoker = invoker;
                    }
                }
            }
            totalAssetsInvoker.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTotalAssetsClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP")
    public final void onTotalAssetsClick$$20593633c0b3c39b0f13ca021b8df4a0$$AndroidAOP() {
        DialogUtil.showSimpleDialog(requireContext(), getString(R.string.margin_account_right),
                getString(R.string.margin_account_equity_description));
    }

    /**
     * After the websocket connects, the first asset push and the first margin account push each
     * bypass the 3000 ms window, so fresh data replaces what was shown before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnectedEvent(WsConnectedEvent event) {
        marginAccountStale = true;
        assetsStale = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsError(WsErrorEvent event) {
        // Only error id 7 stops the refresh indicator; any other id leaves it as it is.
        if (event.getId() == 7) {
            stopRefresh();
        }
    }

    /**
     * Builds four running totals over every adapter item, using DecimalUtils and plain strings for
     * exact decimals. Net equity in the convert coin and in fiat is total assets minus the amount
     * to be repaid on both sides of each market; available and to-be-repaid totals are in fiat.
     * For example, take one item with 2 BTC total, 1000 USDT total, 0.5 BTC to repay, 0 USDT to
     * repay, a convert coin of USDT and a BTC rate of 30000. The convert total is 0 + (1000 +
     * 60000) − (15000 + 0) = 46000.
     */
    private void calculateTotals() {
        List<MarginAccountItem> marginItems = adapter.getAllItems();
        // With no items list, nothing is shown or posted, so the header keeps its previous text.
        if (marginItems == null) {
            return;
        }

        String convertCoinTotal = "0";
        String usdTotal = "0";
        String availableTotal = "0";
        String repayTotal = "0";
        for (int i = 0; i < marginItems.size(); i++) {
            MarginAccountItem marginAccountItem = marginItems.get(i);
            String sellAssetType = marginAccountItem.getSellAssetType();
            String buyAssetType = marginAccountItem.getBuyAssetType();

            // Cross rates into the convert coin are fetched once per item and reused for both the
            // total and the repay amounts.
            String sellTypeConvertRate = ExchangeRateUtils.getAssetCrossRate(sellAssetType, convertCoinUnit);
            String buyTypeConvertRate = ExchangeRateUtils.getAssetCrossRate(buyAssetType, convertCoinUnit);
            String sellAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getSellTypeTotalAssets(),
                    sellTypeConvertRate).toPlainString();
            String buyAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getBuyTypeTotalAssets(),
                    buyTypeConvertRate).toPlainString();
            // Adds this item's converted sell and buy totals to the running convert coin total.
            convertCoinTotal = DecimalUtils.add(convertCoinTotal,
                    DecimalUtils.add(buyAssetsConvert, sellAssetsConvert).toPlainString())
                    .toPlainString();
            sellAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getSellTypeRepayAssets(),
                    sellTypeConvertRate).toPlainString();
            buyAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getBuyTypeRepayAssets(),
                    buyTypeConvertRate).toPlainString();
            // Subtracts this item's converted repay amounts, so convertCoinTotal holds net equity
            // after each pass.
            convertCoinTotal = DecimalUtils.subtract(convertCoinTotal,
                    DecimalUtils.add(sellAssetsConvert, buyAssetsConvert).toPlainString())
                    .toPlainString();

            // Despite the usd names, these rates and the usdTotal they feed are in fiatUnit, the
            // user's chosen currency.
            String sellTypeToUsd = ExchangeRateUtils.getExchangeRate(sellAssetType, fiatUnit);
            String buyTypeToUsd = ExchangeRateUtils.getExchangeRate(buyAssetType, fiatUnit);
            sellAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getSellTypeTotalAssets(),
                    sellTypeToUsd).toPlainString();
            buyAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getBuyTypeTotalAssets(),
                    buyTypeToUsd).toPlainString();
            usdTotal = DecimalUtils.add(usdTotal,
                    DecimalUtils.add(buyAssetsConvert, sellAssetsConvert).toPlainString())
                    .toPlainString();
            sellAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getSellTypeAvailableAssets(),
                    sellTypeToUsd).toPlainString();
            buyAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getBuyTypeAvailableAssets(),
                    buyTypeToUsd).toPlainString();
            // Available assets are summed in fiat only; there is no convert coin version.
            availableTotal = DecimalUtils.add(availableTotal,
                    DecimalUtils.add(buyAssetsConvert, sellAssetsConvert).toPlainString())
                    .toPlainString();
            sellAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getSellTypeRepayAssets(),
                    sellTypeToUsd).toPlainString();
            buyAssetsConvert = DecimalUtils.multiply2(marginAccountItem.getBuyTypeRepayAssets(),
                    buyTypeToUsd).toPlainString();
            // One repay sum serves twice: it is subtracted from the fiat equity and added to the
            // repay total, so repayTotal is the amount being deducted.
            String summaryValue = DecimalUtils.add(sellAssetsConvert, buyAssetsConvert).toPlainString();
            usdTotal = DecimalUtils.subtract(usdTotal, summaryValue).toPlainString();
            repayTotal = DecimalUtils.add(repayTotal, summaryValue).toPlainString();
        }

        showSummary(convertCoinTotal, usdTotal, availableTotal, repayTotal);
    }

    /**
     * Loads profit and loss for the MARGIN account. When isDemoTradingEnabled is false, it only
     * stops the refresh indicator and keeps the old bean.
     */
    private void fetchProfitAndLoss() {
        if (!UserSession.isDemoTradingEnabled()) {
            stopRefresh();
            return;
        }

        // The request runs on the io scheduler, and its result is handled on the main thread. The
        // subscription is bound to the DESTROY event so that callbacks stop once the fragment is
        // destroyed.
        ApiClient.getInstance().getApi().fetchAccountProfitAndLoss("MARGIN")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<AccountProfitAndLossBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // Code 95 still carries data in its error payload. That payload is parsed
                        // into the bean and flagged as in preparation, so showProfitAndLoss shows
                        // placeholders instead of numbers. Any other failure leaves the bean and
                        // the views unchanged.
                        if (error.getCode() == 95) {
                            profitAndLossBean = new Gson().fromJson(error.getData().toString(), AccountProfitAndLossBean.class);
                            profitAndLossBean.setDataInPreparation(true);
                            showProfitAndLoss(profitAndLossBean);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The refresh indicator stops here once the request finishes.
                        super.onFinish();
                        stopRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<AccountProfitAndLossBean> result) {
                        // The bean is kept so later showSummary calls can redraw it without
                        // another request.
                        profitAndLossBean = result.getData();
                        showProfitAndLoss(profitAndLossBean);
                    }
                });
    }

    /**
     * Reads every per-user setting and applies it to both the views and the adapter; it is called
     * from bindViews and again on login for a new user.
     */
    private void loadPreferences() {
        hideAssetsData = KvStore.getBoolean2("hide_assets_data" + UserSession.getUserId(), false);
        adapter.setHideAmounts(hideAssetsData, false);
        mIvSecret.setSelected(hideAssetsData);
        // Sets fiatUnit, which the totals depend on.
        refreshCurrencyLabels();

        convertCoinUnit = KvStore.getString2("assets_convert_coin_unit" + UserSession.getUserId(),
                "USDT");
        // The choice list is reloaded together with the unit it is checked against.
        convertCoinList = Arrays.asList(requireContext().getResources().getStringArray(R.array.convert_coin_list));
        mTvConvertCoinUnit.setText(convertCoinUnit);

        sortType = KvStore.getInt2("margin_account_sort_type" + UserSession.getUserId(),
                0);
        adapter.setSortType(sortType, false);

        hideSmallAsset = KvStore.getBoolean2("margin_account_hide_small_asset" + UserSession.getUserId(),
                false);
        // If this changes the checked state, the listener fires, saves the same value again and
        // filters the adapter. The explicit call below then applies the filter again with false.
        mCbHideSmallAsset.setChecked(hideSmallAsset);
        adapter.setFilterByAssets(hideSmallAsset, false);
    }

    private void openAccountDetail(MarginAccountItem marginAccountItem) {
        MarginAccountDetailActivity.start(requireContext(), marginAccountItem);
    }

    /**
     * Caches the user's fiat unit and writes it into the four summary labels.
     */
    private void refreshCurrencyLabels() {
        fiatUnit = UserSession.getCurrencyUnit();
        mTvTotalAvailableLabel.setText(getString(R.string.margin_asset_available_with_unit, fiatUnit));
        mTvTotalToBeRepaidLabel.setText(getString(R.string.margin_asset_to_be_repaid_with_unit, fiatUnit));
        mTvTodayProfitAndLossTitle.setText(getString(R.string.assets_today_profit_and_loss_with_unit, fiatUnit));
        mTvPositionProfitAndLossTitle.setText(getString(R.string.position_profit_and_loss_with_unit, fiatUnit));
    }

    /**
     * Currently this only fetches profit and loss; balances are left to their push events.
     */
    private void reloadData() {
        fetchProfitAndLoss();
    }

    private void saveSortType(int selectedIndex, String selectedItem) {
        // The selected index becomes the stored sort type and is applied to the adapter with true
        // as the second argument.
        sortType = selectedIndex;
        KvStore.putInt2("margin_account_sort_type" + UserSession.getUserId(), sortType);
        adapter.setSortType(sortType, true);
    }

    private void showConvertCoinDialog() {
        // The stored value is compared instead of the field. Picking the coin already saved only
        // closes the dialog; any other pick is saved and broadcast, and onConvertCoinUpdate
        // applies it.
        final String savedConvertCoin = KvStore.getString2("assets_convert_coin_unit" +
                UserSession.getUserId(), "USDT");
        final BottomListDialog bottomListDialog = new BottomListDialog(getActivity());
        bottomListDialog.setItems(convertCoinList);
        bottomListDialog.setSelectedItem(savedConvertCoin);
        bottomListDialog.setOnItemSelectedListener((position, text) -> {
            bottomListDialog.dismiss();
            if (!text.equals(savedConvertCoin)) {
                KvStore.putString2("assets_convert_coin_unit" + UserSession.getUserId(), text);
                EventBus.getDefault().post(new UpdateAssetsConvertCoinEvent(text));
            }
        });
        bottomListDialog.show();
    }

    /**
     * Renders the two profit and loss figures. The order of the checks matters: masking comes
     * first, then a missing bean, then data in preparation, then real numbers.
     */
    private void showProfitAndLoss(AccountProfitAndLossBean bean) {
        // Masking wins over every other case, even a null bean, and both values are reset to
        // colour 0.
        if (hideAssetsData) {
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue,
                    mIvPositionProfitAndLossArrow);
            mTvTodayProfitAndLossValue.setText("******");
            mTvPositionProfitAndLossValue.setText("******");
            return;
        }

        // A missing bean shows placeholders but leaves the colours and the group's visibility as
        // they were.
        if (bean == null) {
            mTvTodayProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            mTvPositionProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            return;
        }

        // Data in preparation with balance history shows the group with neutral placeholders.
        // Without balance history, this falls through to the real numbers.
        if (bean.isDataInPreparation() && bean.hasBalanceHistory()) {
            mGroupTodayProfitAndLoss.setVisibility(View.VISIBLE);
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            mTvTodayProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            mTvPositionProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            return;
        }

        if (bean.hasBalanceHistory()) {
            mGroupTodayProfitAndLoss.setVisibility(View.VISIBLE);
        } else {
            mGroupTodayProfitAndLoss.setVisibility(View.GONE);
        }

        // USD figures are multiplied by the inverse fiat rate. For example, a profitUsd of 12.5 at
        // a rate of 7.2 gives 90, and a profitRate of 0.0123 times 100, scaled to 2 digits, gives
        // 1.23.
        String fiatRate = ExchangeRateUtils.getFiatRateInverse(fiatUnit);
        String todayRelUsd = bean.getProfitUsd();
        String todayRel = DecimalUtils.multiply2(todayRelUsd, fiatRate).toPlainString();
        int signum = DecimalUtils.signum(todayRel);
        String todayRatioText = DecimalUtils.multiplyScaled("100",
                bean.getProfitRate(), 2).toPlainString();
        String todayRelText;
        String todayRatioWithPercent;
        // Colour 1 is used for a positive amount, 2 for a negative one and 0 for zero. A "+" is
        // added only for positive values, because negative strings already carry their minus sign.
        // The sign of the ratio text follows the amount, not the rate.
        if (signum > 0) {
            StatusColors.applyStatusColors(1, mTvTodayProfitAndLossValue, null);
            todayRelText = "+" + DecimalUtils.formatAssetWithMinimum(todayRel, false);
            todayRatioWithPercent = "+" + todayRatioText + '%';
        } else if (signum < 0) {
            StatusColors.applyStatusColors(2, mTvTodayProfitAndLossValue, null);
            todayRelText = DecimalUtils.formatAssetWithMinimum(todayRel, false);
            todayRatioWithPercent = todayRatioText + '%';
        } else {
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            todayRelText = DecimalUtils.formatAssetWithMinimum(todayRel, false);
            todayRatioWithPercent = todayRatioText + '%';
        }
        mTvTodayProfitAndLossValue.setText(String.format(getString(R.string.brackets_change_with_placeholder),
                todayRelText, todayRatioWithPercent));

        // Same steps for the position figure, which also colours its arrow.
        String selectedRelUsd = bean.getAccountProfitUsd();
        String selectedRel = DecimalUtils.multiply2(selectedRelUsd, fiatRate)
                .toPlainString();
        signum = DecimalUtils.signum(selectedRel);
        String selectedRatioText = DecimalUtils.multiplyScaled("100",
                bean.getAccountProfitRate(), 2).toPlainString();
        String selectedRelText;
        String selectedRatioText2;
        if (signum > 0) {
            StatusColors.applyStatusColors(1, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            selectedRelText = "+" + DecimalUtils.formatAssetWithMinimum(selectedRel, false);
            selectedRatioText2 = "+" + selectedRatioText + '%';
        } else if (signum < 0) {
            StatusColors.applyStatusColors(2, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            selectedRelText = DecimalUtils.formatAssetWithMinimum(selectedRel, false);
            selectedRatioText2 = selectedRatioText + '%';
        } else {
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            selectedRelText = DecimalUtils.formatAssetWithMinimum(selectedRel, false);
            selectedRatioText2 = selectedRatioText + '%';
        }
        mTvPositionProfitAndLossValue.setText(String.format(getString(R.string.brackets_change_with_placeholder),
                selectedRelText, selectedRatioText2));
    }

    private void showSortTypeDialog() {
        BottomListDialog bottomListDialog = new BottomListDialog(requireContext());
        bottomListDialog.setItems(sortTypeNames);
        // A stored sortType outside the range of sortTypeNames would throw here.
        bottomListDialog.setSelectedItem(sortTypeNames.get(sortType));
        bottomListDialog.setOnItemSelectedListener(this::saveSortType);
        bottomListDialog.show();
    }

    /**
     * Posts the totals and writes the header, then masks it if needed and redraws profit and loss
     * with the cached bean.
     */
    private void showSummary(String convertCoinTotal, String usdTotal, String availableTotal,
                             String repayTotal) {
        // The event always carries the real totals, even while masking is on. Only this fragment's
        // own views are masked below.
        EventBus.getDefault().post(new UpdateAssetsTypeDataEvent(2, new AssetsTypeData(usdTotal,
                fiatUnit, convertCoinTotal, convertCoinUnit)));

        // The convert coin amount is shown with 4 decimal places.
        mTvConvertCoinAmount.setText(DecimalUtils.toPlainScaled(convertCoinTotal, 4));
        mTvConvertCoinUnit.setText(convertCoinUnit);
        String realUsdText = DecimalUtils.formatAsset(usdTotal);
        // The approximately-equal wrapper is added only when the formatted amount does not already
        // contain the less_than string.
        if (realUsdText.contains(getString(R.string.less_than))) {
            mTvCurrency.setText(getString(R.string.space_middle, realUsdText, fiatUnit));
        } else {
            realUsdText = getString(R.string.approximately_equal_to_one_params, getString(R.string.space_middle,
                    realUsdText, fiatUnit));
            mTvCurrency.setText(realUsdText);
        }

        String availableText = DecimalUtils.formatAsset(availableTotal);
        String repayText = DecimalUtils.formatAsset(repayTotal);
        mTvTotalAvailableValue.setText(availableText);
        mTvTotalToBeRepaidValue.setText(repayText);

        // Masking is applied after the real text is written, so it overrides that text. Turning it
        // off shows the unit label again.
        if (hideAssetsData) {
            mTvCurrency.setText("******");
            mTvConvertCoinAmount.setText("******");
            mTvConvertCoinUnit.setText("");
            mTvConvertCoinUnit.setVisibility(View.GONE);
            mTvTotalAvailableValue.setText("******");
            mTvTotalToBeRepaidValue.setText("******");
        } else {
            mTvConvertCoinUnit.setText(convertCoinUnit);
            mTvConvertCoinUnit.setVisibility(View.VISIBLE);
        }

        // Each totals update also redraws profit and loss, so a masking change reaches both areas.
        showProfitAndLoss(profitAndLossBean);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked Throwable escapes
        // unwrapped. The callers' throw keyword only marks the statement as ending the method;
        // this method never returns normally.
        throw (T) thrown;
    }
}
