/*
 * Shows the user's market-making account items in a list, with totals at the top converted both
 * into a chosen convert coin and into the session's currency unit. The per-user settings are
 * stored in KvStore under keys that end in the user id: hidden amounts, the small-asset filter,
 * the sort index and the convert coin. They are loaded when the view is created and again on
 * login, then pushed to the adapter. Each successful fetch replaces the adapter items and then
 * calls calculateTotals, which fills the header and posts the totals as an
 * UpdateAssetsTypeDataEvent. EventBus events either refetch the list (login, liquidity, exchange
 * rate, websocket connected) or recompute the totals from the items already loaded (currency,
 * convert coin, privacy). While the search box holds text, it overrides the filter and the sort.
 */
package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.assets.AssetsPageChangeEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent;
import com.quarenia.trade.event.assets.UpdateAssetsTypeDataEvent;
import com.quarenia.trade.event.assets.UpdateLiquidityEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.activity.ActivityBean;
import com.quarenia.trade.model.assets.typedata.AssetsTypeData;
import com.quarenia.trade.model.marketmaking.MarketMakingAccountItem;
import com.quarenia.trade.modules.invest.amm.topic.AmmTopicActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.OperatingActivityUtil;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.dialog.BottomListDialog;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;
import com.quarenia.trade.widget.recyclerview.EdgePaddingDecoration;
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends LazyLoadFragment and uses its swipeRefreshLayout and stopRefresh. lazyLoad is empty
 * here, so data loads in afterViewCreated, onRefresh and the event handlers.
 */
public class MarketMakingAccountFragment extends LazyLoadFragment {

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.tv_currency)
    TextView mTvCurrency;
    @BindView(R.id.tv_convert_coin_amount)
    TextView mTvConvertCoinAmount;
    @BindView(R.id.tv_convert_coin_unit)
    TextView mTvConvertCoinUnit;
    @BindView(R.id.tv_total_dividend_label)
    TextView mTvTotalDividendLabel;
    @BindView(R.id.tv_total_dividend_value)
    TextView mTvTotalDividendValue;
    @BindView(R.id.tv_yesterday_total_dividend_label)
    TextView mTvYesterdayTotalDividendLabel;
    @BindView(R.id.tv_yesterday_total_dividend_value)
    TextView mTvYesterdayTotalDividendValue;
    @BindView(R.id.tv_assets_record)
    ImageView mIvAssetsRecord;
    @BindView(R.id.iv_secret)
    ImageView mIvSecret;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.cb_hide_small_asset)
    AppCompatCheckBox mCbHideSmallAsset;
    @BindView(R.id.rv_market_making_account)
    RecyclerView mRvMarketMakingAccount;

    private LinearLayoutManager layoutManager;
    private MarketMakingAccountAdapter adapter;

    /**
     * Filled from the convert_coin_list resource in initConvertSettings and offered as the choices
     * in the convert coin dialog.
     */
    private List<String> convertCoinList;
    /**
     * Loaded in bindViews; the positions in this list are the sortType values saved by
     * onSortTypeSelected.
     */
    private List<String> sortTypeList;

    /**
     * Mirrors the per-user "hide_assets_data" flag; showSummary masks the header values and the
     * adapter hides row amounts while it is true.
     */
    private boolean hideAssetsData;
    /**
     * The user's saved small-asset choice, kept apart from the checkbox state because a search
     * forces the checkbox off without changing this value.
     */
    private boolean hideSmallAsset;
    /**
     * Also the position into sortTypeList, persisted per user; a search uses 0 temporarily, and
     * clearing the search restores this value.
     */
    private int sortType;  // -1: default
    /**
     * Set only by updateDividendLabels from UserSession; used for the dividend labels and for the
     * exchange rates in calculateTotals.
     */
    private String currency;
    private String convertCoin;
    /**
     * True while a search keyword is present, so the checkbox listener skips saving when the
     * search forces the box off; the adapter filter still follows the box.
     */
    private boolean suppressCheckCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_making_account;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvMarketMakingAccount.setLayoutManager(layoutManager);
        // Divider of 16dp with the light divider colour; a second decoration then applies a -4dp
        // edge padding.
        RecyclerView.ItemDecoration divider = DividerFactory.INSTANCE.createDivider(getContext(), DensityUtils.dp2px(16.0F), false, R.color.color_divider_line_light);
        mRvMarketMakingAccount.addItemDecoration(divider);
        mRvMarketMakingAccount.addItemDecoration(new EdgePaddingDecoration().setEdgePadding(DensityUtils.dp2px(-4.0F)));

        adapter = new MarketMakingAccountAdapter(getContext());
        mRvMarketMakingAccount.setAdapter(adapter);

        // Must stay in the same order as the indices the sort dialog and the adapter use.
        sortTypeList = Arrays.asList(getResources().getStringArray(R.array.market_making_sort_type));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        fetchAccountList();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the app bar is fully expanded. Refresh is enabled only
                // then; any collapse hides a running indicator and disables the gesture.
                if (i >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                // Lowercase input is replaced by its uppercase form. setText fires this watcher
                // again with text that now passes the check, so the search branch runs once. For
                // example, "eth" becomes "ETH" with the cursor moved to the end.
                if (!text.equals(text.toUpperCase(Locale.ROOT))) {
                    String upperCase = text.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(upperCase);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    // With a keyword, the small-asset filter is turned off and disabled and sort
                    // index 0 is applied. suppressCheckCallback is set before setChecked so the
                    // listener leaves the saved preference alone.
                    if (!StringMaskUtils.isNullOrEmpty(text)) {
                        suppressCheckCallback = true;
                        mCbHideSmallAsset.setChecked(false);
                        mCbHideSmallAsset.setEnabled(false);
                        adapter.setSortType(0, false);
                    } else {
                        suppressCheckCallback = false;
                        mCbHideSmallAsset.setChecked(hideSmallAsset);
                        mCbHideSmallAsset.setEnabled(true);
                        adapter.setSortType(sortType, false);
                    }

                    // The keyword goes to the adapter last, after the filter and sort for this
                    // state are in place.
                    if (adapter != null) {
                        adapter.setSearchKeyword(text);
                    }
                }
            }
        });
        // Only a user-driven change is saved per user, but the adapter's liquidity filter always
        // follows the checkbox, including when a search forces it off.
        mCbHideSmallAsset.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (!suppressCheckCallback) {
                hideSmallAsset = isChecked;
                KvStore.putBoolean2("market_making_hide_small_asset" + UserSession.getUserId(), hideSmallAsset);
            }
            adapter.setOnlyWithLiquidity(isChecked);
        });
        // Registers this fragment for the @Subscribe handlers below, which all run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // initConvertSettings runs first so currency and convertCoin are set before the fetch
        // result reaches calculateTotals.
        initConvertSettings();
        fetchAccountList();

        // The saved filter and sort are applied after starting the asynchronous fetch; setChecked
        // fires the checkbox listener when the value changes.
        hideSmallAsset = KvStore.getBoolean2("market_making_hide_small_asset" + UserSession.getUserId(), false);
        sortType = KvStore.getInt2("market_making_account_sort_type" + UserSession.getUserId(), -1);
        adapter.setSortType(sortType, false);
        mCbHideSmallAsset.setChecked(hideSmallAsset);
    }

    @Override
    protected boolean shouldLoadWhenVisible() {
        return true;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 显示折算币种弹窗；仅当选中值变化时才保存并发送事件
     */
    private void showConvertCoinDialog() {
        // Reads the stored unit fresh, with the same "USDT" default, so the dialog marks the value
        // the user last saved.
        String selectedItem = KvStore.getString2("assets_convert_coin_unit" + UserSession.getUserId(), "USDT");
        BottomListDialog bottomListDialog = new BottomListDialog(getActivity());
        bottomListDialog.setItems(convertCoinList);
        bottomListDialog.setSelectedItem(selectedItem);
        bottomListDialog.setOnItemSelectedListener((position, item) -> {
            bottomListDialog.dismiss();
            /*
             * 仅当选中值与更换前值不一致，才认为用户进行了更换操作
             */
            if (item.equals(selectedItem)) {
                return;
            }

            // Saves the new unit per user, then posts the event; this fragment's
            // onConvertCoinUpdate receives it and recomputes the totals.
            KvStore.putString2("assets_convert_coin_unit" + UserSession.getUserId(), item);
            EventBus.getDefault().post(new UpdateAssetsConvertCoinEvent(item));
        });
        bottomListDialog.show();
    }

    /**
     * 显示排序弹窗。
     */
    private void showSortTypeDialog() {
        BottomListDialog bottomListDialog = new BottomListDialog(requireContext());
        bottomListDialog.setItems(sortTypeList);
        // With no saved sort, the highlighted entry depends on the adapter: position 1 when
        // adapter.hasLiquidity() is true, otherwise position 5.
        if (sortType == -1) {
            //默认排序（-1）时，根据适配器状态选择默认选中项
            if (adapter.hasLiquidity()) {
                bottomListDialog.setSelectedItem(sortTypeList.get(1));
            } else {
                bottomListDialog.setSelectedItem(sortTypeList.get(5));
            }
        } else {
            // sortType is used directly as a position, so any saved value must lie within
            // sortTypeList.
            bottomListDialog.setSelectedItem(sortTypeList.get(sortType));
        }
        bottomListDialog.setOnItemSelectedListener((index, item) -> onSortTypeSelected(index, item));
        bottomListDialog.show();
    }

    private void onSortTypeSelected(int index, String item) {
        // Picking the current entry does nothing; otherwise the index is saved per user and
        // applied to the adapter with true as its second argument.
        if (index == sortType) {
            return;
        }
        sortType = index;
        KvStore.putInt2("market_making_account_sort_type" + UserSession.getUserId(), sortType);
        adapter.setSortType(sortType, true);
    }

    private void initConvertSettings() {
        // Reloads the privacy flag, currency and convert coin for the current user id;
        // updateDividendLabels sets currency before adapter.setCurrency reads it.
        hideAssetsData = KvStore.getBoolean2("hide_assets_data" + UserSession.getUserId(), false);
        adapter.setHideAmounts(hideAssetsData, false);
        mIvSecret.setSelected(hideAssetsData);
        updateDividendLabels();

        convertCoin = KvStore.getString2("assets_convert_coin_unit" + UserSession.getUserId(), "USDT");
        adapter.setCurrency(currency);
        convertCoinList = Arrays.asList(requireContext().getResources().getStringArray(R.array.convert_coin_list));
        mTvConvertCoinUnit.setText(convertCoin);
    }

    private void updateDividendLabels() {
        currency = UserSession.getCurrencyUnit();
        mTvYesterdayTotalDividendLabel.setText(getString(R.string.market_making_asset_yesterday_dividend_with_unit, currency));
        mTvTotalDividendLabel.setText(getString(R.string.market_making_asset_total_dividend_with_unit, currency));
    }

    private void calculateTotals() {
        // Totals are rebuilt from every adapter item, so they reflect the last fetched list
        // whatever the search or filter shows.
        List<MarketMakingAccountItem> items = adapter.getAllItems();
        // With no items list, nothing is drawn and no event is posted; an empty list leaves all
        // four totals at "0".
        if (items != null) {
            String totalQuoteAmount = "0";
            String totalCurrencyAmount = "0";
            String totalYesterdayDividendCurrency = "0";
            String totalDividendCurrency = "0";

            for (int i = 0; i < items.size(); i++) {
                MarketMakingAccountItem item = items.get(i);
                String baseCoin = item.getBaseAsset();
                // Both amounts are reduced to 8 decimal places before conversion, so the header
                // totals match that precision.
                String baseCoinAmount = DecimalUtils.truncateTrimmed(item.getBaseAmount(), 8);
                String quoteCoin = item.getQuoteAsset();
                String quoteCoinAmount = DecimalUtils.truncateTrimmed(item.getQuoteAmount(), 8);
                String yesterdayUserFeeUsdToCurrency = item.getUserFeeUsdToCurrency();
                String userTotalFeeUsdToCurrency = item.getUserTotalFeeUsdToCurrency();

                // Each side is converted into convertCoin by its cross rate. For example, 2 ETH at
                // a rate of 3000 plus 100 USDT at 1 gives a totalQuoteAmount of 6100.
                String baseCoinCrossRate = ExchangeRateUtils.getAssetCrossRate(baseCoin, convertCoin);
                String baseCoinToQuoteCoinAmount = DecimalUtils.multiply2(baseCoinAmount, baseCoinCrossRate).toPlainString();

                // Running sums stay as plain decimal strings through DecimalUtils, which avoids
                // floating-point rounding.
                totalQuoteAmount = DecimalUtils.add(totalQuoteAmount, baseCoinToQuoteCoinAmount).toPlainString();

                String quoteCoinCrossRate = ExchangeRateUtils.getAssetCrossRate(quoteCoin, convertCoin);
                String quoteCoinToQuoteCoinAmount = DecimalUtils.multiply2(quoteCoinAmount, quoteCoinCrossRate).toPlainString();
                totalQuoteAmount = DecimalUtils.add(totalQuoteAmount, quoteCoinToQuoteCoinAmount).toPlainString();

                // The same two amounts are converted again with exchange rates into the session
                // currency for the approximate value line.
                String baseCoinExchangeRate = ExchangeRateUtils.getExchangeRate(baseCoin, currency);
                String basaCoinToCurrencyAmount = DecimalUtils.multiply2(baseCoinAmount, baseCoinExchangeRate).toPlainString();
                totalCurrencyAmount = DecimalUtils.add(totalCurrencyAmount, basaCoinToCurrencyAmount).toPlainString();

                String quoteCoinExchangeRate = ExchangeRateUtils.getExchangeRate(quoteCoin, currency);
                String quoteCoinToCurrencyAmount = DecimalUtils.multiply2(quoteCoinAmount, quoteCoinExchangeRate).toPlainString();
                totalCurrencyAmount = DecimalUtils.add(totalCurrencyAmount, quoteCoinToCurrencyAmount).toPlainString();

                // The dividend fields are added as returned per item, with no conversion here.
                totalYesterdayDividendCurrency = DecimalUtils.add(totalYesterdayDividendCurrency, yesterdayUserFeeUsdToCurrency).toPlainString();
                totalDividendCurrency = DecimalUtils.add(totalDividendCurrency, userTotalFeeUsdToCurrency).toPlainString();
            }

            showSummary(totalQuoteAmount, totalCurrencyAmount, totalYesterdayDividendCurrency, totalDividendCurrency);
        }
    }

    private void showSummary(String totalQuoteAmount, String totalCurrencyAmount, String totalYesterdayDividendCurrency, String totalDividendCurrency) {
        // Page type 6 matches the page index checked in onAssetsPageChangeEvent. The raw totals
        // are posted before any masking, so receivers get real amounts even when they are hidden
        // here.
        EventBus.getDefault().post(new UpdateAssetsTypeDataEvent(6, new AssetsTypeData(totalCurrencyAmount, currency, totalQuoteAmount, convertCoin)));

        // The convert coin total is shown at scale 4.
        mTvConvertCoinAmount.setText(DecimalUtils.toPlainScaled(totalQuoteAmount, 4));
        mTvConvertCoinUnit.setText(convertCoin);

        String truncatedAmountByScale = DecimalUtils.formatAsset(totalCurrencyAmount);
        // A formatted amount that already contains the "less than" text is shown without the
        // "approximately equal" wrapper.
        if (truncatedAmountByScale.contains(getString(R.string.less_than))) {
            mTvCurrency.setText(getString(R.string.space_middle, truncatedAmountByScale, currency));
        } else {
            mTvCurrency.setText(getString(R.string.approximately_equal_to_one_params, getString(R.string.space_middle, truncatedAmountByScale, currency)));
        }
        mTvYesterdayTotalDividendValue.setText(DecimalUtils.formatAsset(totalYesterdayDividendCurrency));
        mTvTotalDividendValue.setText(DecimalUtils.formatAsset(totalDividendCurrency));

        // Masking runs after the real values are written and overwrites them, and the unit view is
        // hidden. Clearing the flag and calling this again restores everything.
        if (hideAssetsData) {
            mTvCurrency.setText("******");
            mTvConvertCoinAmount.setText("******");
            mTvConvertCoinUnit.setText("");
            mTvConvertCoinUnit.setVisibility(View.GONE);
            mTvYesterdayTotalDividendValue.setText("******");
            mTvTotalDividendValue.setText("******");
        } else {
            mTvConvertCoinUnit.setText(convertCoin);
            mTvConvertCoinUnit.setVisibility(View.VISIBLE);
        }
    }

    private void fetchAccountList() {
        // Without a login token no request is made.
        if (!UserSession.hasToken(getContext())) {
            return;
        }

        // Runs on the io scheduler, delivers on the main thread, and is bound to the fragment's
        // DESTROY event so no callback touches views after that.
        ApiClient.getInstance().getApi().fetchMarketMakingAccountList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<MarketMakingAccountItem>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<MarketMakingAccountItem>> result) {
                        List<MarketMakingAccountItem> data = result.getData();
                        // A null response keeps the previous items and totals on screen.
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                MarketMakingAccountItem item = data.get(i);

                                // Items whose market has an AMM mining activity get that
                                // activity's mining profit rate before they reach the adapter.
                                ActivityBean.AMMMiningActivityBean ammMiningActivity = OperatingActivityUtil.findAmmMiningActivity(item.getMarket());
                                if (ammMiningActivity != null) {
                                    item.setMiningProfitRate(ammMiningActivity.getMining_profit_rate());
                                }
                            }

                            // Items are set first because calculateTotals reads them back from the
                            // adapter.
                            adapter.setItems(data);
                            //更新列表数据后，需要重新计算汇总值
                            calculateTotals();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        // On failure only a toast is shown; the earlier list and totals stay on
                        // screen.
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, ending any pull-to-refresh indicator.
                        stopRefresh();
                    }
                });
    }

    @OnClick(R.id.tv_sort_type)
    @FilterFastClick
    public void onSortTypeClick() {
        showSortTypeDialog();
    }

    @OnClick(R.id.iv_search)
    public void onIvSearchClick() {
        // Collapses the app bar with animation, swaps the search icon for the search field,
        // focuses it and opens the keyboard.
        mAppBarLayout.setExpanded(false, true);
        mIvSearch.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.requestFocus();
        KeyboardUtils.showSoftInput2(getContext(), mEtSearch);
    }

    @OnClick(R.id.appBarLayout)
    public void onAppBarLayoutClick() {
        // The search field stays open while it holds text; only an empty search is closed and the
        // icon shown again.
        if (!StringMaskUtils.isNullOrEmpty(mEtSearch.getText().toString())) {
            return;
        }
        KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
        mIvSearch.setVisibility(View.VISIBLE);
        mLlSearch.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPageChangeEvent(AssetsPageChangeEvent event) {
        // Leaving this page (any index other than 6) closes an empty search field.
        if (event.getPage() != 6) {
            onAppBarLayoutClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Reloads the privacy, currency and convert coin settings for the newly logged-in user
        // before the list is refetched.
        initConvertSettings();
        // The new user's stored filter and sort are read first, so clearing the text runs the
        // watcher with them.
        hideSmallAsset = KvStore.getBoolean2("market_making_hide_small_asset" + UserSession.getUserId(), false);
        sortType = KvStore.getInt2("market_making_account_sort_type" + UserSession.getUserId(), -1);
        mEtSearch.setText("");
        mCbHideSmallAsset.setChecked(hideSmallAsset);
        adapter.setSortType(sortType, false);
        fetchAccountList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLiquidityEvent(UpdateLiquidityEvent event) {
        fetchAccountList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPrivacyConfigUpdateEvent(UpdateAssetsPrivacyConfigEvent event) {
        // The flag comes from the event; it was already saved by the sender, for example
        // onSecretClick.
        hideAssetsData = event.isHideAssetsData();
        mIvSecret.setSelected(hideAssetsData);
        adapter.setHideAmounts(hideAssetsData, true);
        calculateTotals();
    }

    @OnClick(R.id.iv_secret)
    public void onSecretClick() {
        // Toggles and saves the flag, then posts it; the icon, adapter and header change when
        // onAssetsPrivacyConfigUpdateEvent receives the post.
        hideAssetsData = !hideAssetsData;
        KvStore.putBoolean2("hide_assets_data" + UserSession.getUserId(), hideAssetsData);
        EventBus.getDefault().post(new UpdateAssetsPrivacyConfigEvent(hideAssetsData));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent updateCurrencyEvent) {
        // updateDividendLabels refreshes currency first, so the totals and the adapter use the new
        // unit.
        updateDividendLabels();
        calculateTotals();
        adapter.setCurrency(currency);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvertCoinUpdate(UpdateAssetsConvertCoinEvent updateAssetsConvertCoinEvent) {
        // Takes the unit from the event and recomputes the totals from the current items without
        // refetching.
        convertCoin = updateAssetsConvertCoinEvent.getConvertCoin();
        mTvConvertCoinUnit.setText(convertCoin);
        calculateTotals();
    }

    @OnClick(R.id.tv_convert_coin_unit)
    @FilterFastClick
    public void onConvertCoinUnitClick() {
        showConvertCoinDialog();
    }

    @OnClick(R.id.tv_assets_record)
    @FilterFastClick
    public void onAssetsRecordClick() {
        AssetsRecordPopupWindow popupWindow = new AssetsRecordPopupWindow(requireContext(),
                getString(R.string.profit_record), getString(R.string.market_making_record), new RecordPopupListener(this));
        // Measures the popup content so its width is known before it is placed.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // In a right-to-left layout the popup uses no x offset; otherwise it is shifted left by
        // its measured width. Both place it 8dp below the record icon with END gravity.
        if (LanguageUtils.isRightToLeft()) {
            popupWindow.showAsDropDown(mIvAssetsRecord, 0, DensityUtils.dp2px(8.0F), Gravity.END);
        } else {
            popupWindow.showAsDropDown(mIvAssetsRecord, -popupWindow.getContentView().getMeasuredWidth(), DensityUtils.dp2px(8.0F), Gravity.END);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeRateUpdateEvent(ExchangeRateUpdateEvent event) {
        // New exchange rates cause a refetch, which then recomputes the converted totals.
        fetchAccountList();
    }

    @OnClick(R.id.iv_introduction)
    @FilterFastClick
    public void onIntroductionClick() {
        AmmTopicActivity.jump(requireContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(WsConnectedEvent event) {
        // A websocket reconnect triggers a fresh fetch of the account list.
        fetchAccountList();
    }
}
