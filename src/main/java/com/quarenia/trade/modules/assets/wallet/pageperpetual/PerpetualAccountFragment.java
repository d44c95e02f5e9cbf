/*
 * Shows the perpetual account page. The top holds the total equity, total available and unrealized
 * PNL, all summed from the asset rows, plus today's and position profit and loss from the server;
 * below is a searchable, sortable and filterable asset list. When the view is created, the adapter
 * is seeded from cached configs, assets, states and positions. After that, EventBus handlers push
 * new assets, positions or states into the adapter and rerun updateSummary, which rebuilds the
 * totals from the adapter's items. The hide flag, pricing currency, convert coin and last profit
 * bean are fields shared by updateSummary, showSummary and refreshProfitAndLossViews, so
 * loadSettings must run before the first summary is drawn. Preferences live in KvStore under keys
 * ending in the user ID and are read again on login.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.assets.AssetsPageChangeEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent;
import com.quarenia.trade.event.assets.UpdateAssetsTypeDataEvent;
import com.quarenia.trade.event.assets.UpdateProfitAndLossEvent;
import com.quarenia.trade.event.perpetual.PerpetualAssetUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsErrorEvent;
import com.quarenia.trade.model.account.reward.PerpetualTrialReward;
import com.quarenia.trade.model.assets.asset.AccountProfitAndLossBean;
import com.quarenia.trade.model.assets.perpetual.PerpetualAccountItem;
import com.quarenia.trade.model.assets.typedata.AssetsTypeData;
import com.quarenia.trade.model.perpetual.PerpetualAsset;
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.wallet.StatusColors;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.PerpetualAssetsManager;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.widget.dialog.BottomListDialog;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base-class hooks split the setup: bindViews builds the adapter, setListeners wires views and
 * registers on EventBus, and afterViewCreated fills the list and draws the summary.
 */
public class PerpetualAccountFragment extends LazyLoadFragment {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_currency)
    TextView mTvCurrency;
    @BindView(R.id.tv_convert_coin_amount)
    TextView mTvConvertCoinAmount;
    @BindView(R.id.tv_convert_coin_unit)
    TextView mTvConvertCoinUnit;
    @BindView(R.id.tv_total_available_label)
    TextView mTvTotalAvailableLabel;
    @BindView(R.id.tv_total_available_value)
    TextView mTvTotalAvailableValue;
    @BindView(R.id.tv_total_unrealized_pnl_label)
    TextView mTvTotalUnrealizedPNLLabel;
    @BindView(R.id.tv_total_unrealized_pnl_value)
    TextView mTvTotalUnrealizedPNLValue;
    @BindView(R.id.group_today_profit_and_loss)
    Group mGroupTodayProfitAndLoss;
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
    @BindView(R.id.rv_perpetual_account)
    RecyclerView mRvPerpetualAccount;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.iv_assets_record)
    ImageView mIvAssetsRecord;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_secret)
    ImageView mIvSecret;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.cb_hide_small_asset)
    AppCompatCheckBox mCbHideSmallAsset;

    /**
     * True while the search box holds text. The checkbox listener then changes only the adapter
     * filter and leaves the saved small-asset preference untouched.
     */
    private boolean mSearching;
    /**
     * The user's saved small-asset choice, kept apart from the checkbox, which a search forces
     * off. It restores the checkbox once the search text is cleared.
     */
    private boolean mHideSmallAsset;
    /**
     * Index into mSortTypes, persisted per user. showSortTypeDialog reads
     * mSortTypes.get(mSortType), so a stored value outside the array's range would throw.
     */
    private int mSortType;
    /**
     * When true, showSummary and refreshProfitAndLossViews first fill each amount and then
     * overwrite it with asterisks.
     */
    private boolean mHideAssetsData;
    /**
     * Set only by updateTitles from the user session. It is the currency for the labels, the
     * totals and the profit conversion.
     */
    private String mPricingCurrency;
    /**
     * Coin the total equity is also shown in. Defaults to USDT and changes through loadSettings or
     * UpdateAssetsConvertCoinEvent.
     */
    private String mConvertCoinUnit;
    private List<String> mConvertCoinUnits;
    private List<String> mSortTypes;
    /**
     * Last profit-and-loss result. It is null before the first answer and after login; showSummary
     * redraws from it, so masking changes need no new request.
     */
    private AccountProfitAndLossBean mProfitAndLossBean;

    private LinearLayoutManager mLayoutManager;
    private PerpetualAccountAdapter mAdapter;

    /**
     * Time in milliseconds of the last state update that was applied. It starts at 0, so the first
     * state event always passes the throttle.
     */
    private long mLastStateUpdateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_account;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvPerpetualAccount.setLayoutManager(mLayoutManager);
        // Tapping a row opens that item's detail screen through openAccountDetail.
        mAdapter = new PerpetualAccountAdapter(getContext(), this::openAccountDetail);
        // The label order defines what each mSortType index means, so the array order has to stay
        // in step with the adapter's sort handling.
        mSortTypes = Arrays.asList(requireContext().getResources().getStringArray(R.array.assets_sort_type));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        reloadProfitAndLoss();
        reloadTrialRewards();
        // This only asks the websocket client for assets. The list and totals change only when a
        // PerpetualAssetUpdateEvent arrives and is handled.
        PerpetualWsClient.getInstance().queryAsset();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded. Any collapse stops a running
                // refresh and disables pull, so pull-to-refresh works only from the top.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        mCbHideSmallAsset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While searching, the watcher unchecks the box itself, so the saved preference
                // must not follow that change.
                if (!mSearching) {
                    mHideSmallAsset = isChecked;
                    KvStore.putBoolean2("perpetual_account_hide_small_asset" + UserSession.getUserId(), mHideSmallAsset);
                }

                // The adapter filter follows the checkbox in every case, so during a search small
                // assets stay visible.
                mAdapter.setEquityFilterEnabled(isChecked);
            }
        });
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String keyword = s.toString();
                // Lowercase input is rewritten to upper case and the method returns. setText runs
                // this watcher again with the new text, and that second pass does the work; for
                // example, "btc" becomes "BTC". The cursor is then moved to the end.
                if (!keyword.equals(keyword.toUpperCase(Locale.ROOT))) {
                    keyword = keyword.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(keyword);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                    return;
                }

                if (!StringMaskUtils.isNullOrEmpty(keyword)) {
                    // mSearching must be set before setChecked(false). Otherwise the checkbox
                    // listener would save false as the user's preference.
                    mSearching = true;
                    mCbHideSmallAsset.setChecked(false);
                    mCbHideSmallAsset.setEnabled(false);
                } else {
                    mSearching = false;
                    // Clearing the search restores the saved preference. The listener then writes
                    // the same value back to KvStore.
                    mCbHideSmallAsset.setChecked(mHideSmallAsset);
                    mCbHideSmallAsset.setEnabled(true);
                }
                if (mAdapter != null) {
                    mAdapter.setSearchKeyword(keyword);
                }
            }
        });
        // All @Subscribe handlers below receive events on the main thread from here on.
        EventBus.getDefault().register(this);
    }

    @Override
    public void afterViewCreated() {
        // loadSettings has to come first: it sets mHideAssetsData for updateData and sets
        // mPricingCurrency and mConvertCoinUnit for updateSummary.
        loadSettings();
        List<PerpetualMarketInfo> marketInfoList = PerpetualMarketUtils.onlineMarkets();
        List<PerpetualAssetsConfig.AssetsBean> assetsConfigs = PerpetualAssetsManager.getPerpetualAssets();
        HashMap<String, PerpetualAsset> assetMap = TradeDataCache.getInstance().getPerpetualAssets();
        HashMap<String, PerpetualStateData> stateDataMap = TradeDataCache.getInstance().getPerpetualStates();
        List<PerpetualPosition> perpetualPositions = TradeDataCache.getInstance().getPositionList();

        // Read here before setChecked so that the listener stores the value that was just loaded.
        mHideSmallAsset = KvStore.getBoolean2("perpetual_account_hide_small_asset" + UserSession.getUserId(), false);
        mSortType = KvStore.getInt2("perpetual_account_sort_type" + UserSession.getUserId(), 0);
        mCbHideSmallAsset.setChecked(mHideSmallAsset);
        // The cached data lets the list show content at once; the events below keep it current.
        mAdapter.updateData(assetsConfigs, marketInfoList, assetMap, stateDataMap, perpetualPositions, mSortType, mHideAssetsData);

        mRvPerpetualAccount.addItemDecoration(DividerFactory.INSTANCE.createDivider(getContext(), DensityUtils.dpToPx(16f), false, R.color.color_divider_line_light));
        mRvPerpetualAccount.setAdapter(mAdapter);
        // Draws the totals from the items just loaded. showSummary then draws the profit views
        // from mProfitAndLossBean, which is still null here, so they show placeholders.
        updateSummary();

        reloadProfitAndLoss();
        reloadTrialRewards();
    }

    private void reloadProfitAndLoss() {
        fetchProfitAndLoss();
    }

    private void reloadTrialRewards() {
        fetchTrialRewards();
    }

    /**
     * Rebuilds the four totals from the adapter's items. Each item's equity is converted with the
     * cross rate into the convert coin and with the exchange rate into the pricing currency. Its
     * available amount and unrealized PNL are converted into the pricing currency. Sums are
     * carried as strings starting at "0", so an empty list shows zeros. Example: equity 2 at rate
     * 1.5 adds 3 to totalEquityUsd.
     */
    private void updateSummary() {
        List<PerpetualAccountItem> items = mAdapter.getAllItems();
        String totalEquityUsd = "0";
        String totalEquityConvert = "0";
        String totalUnavailableUsd = "0";
        String totalPositionsMarginUsd = "0";
        for (int i = 0; i < items.size(); i++) {
            PerpetualAccountItem item = items.get(i);
            String exchangeRateConvert = ExchangeRateUtils.getAssetCrossRate(item.getStock(), mConvertCoinUnit);
            BigDecimal totalEquityConvertItem = DecimalUtils.multiply2(item.getEquity(), exchangeRateConvert);
            // toPlainString keeps the running sum free of exponent notation before it is parsed
            // again on the next add.
            totalEquityConvert = DecimalUtils.add(totalEquityConvert, totalEquityConvertItem.toPlainString()).toPlainString();

            String exchangeRateUsd = ExchangeRateUtils.getExchangeRate(item.getStock(), mPricingCurrency);
            BigDecimal totalEquityUsdItem = DecimalUtils.multiply2(item.getEquity(), exchangeRateUsd);
            totalEquityUsd = DecimalUtils.add(totalEquityUsd, totalEquityUsdItem.toPlainString()).toPlainString();

            // This total uses the available amount cut to eight decimals, and showSummary shows it
            // in the total-available field.
            String unavailableUsd = DecimalUtils.truncateToEightDecimals(item.getAvailable());
            BigDecimal totalUnavailableUsdItem = DecimalUtils.multiply2(unavailableUsd, exchangeRateUsd);
            totalUnavailableUsd = DecimalUtils.add(totalUnavailableUsd, totalUnavailableUsdItem.toPlainString()).toPlainString();

            // This total sums unrealized PNL; showSummary colors its field by sign.
            String UsdtPositionsMarginUsdTask = item.getUnrealizedPNL();
            BigDecimal totalPositionsMarginUsdTaskItem = DecimalUtils.multiply2(UsdtPositionsMarginUsdTask, exchangeRateUsd);
            totalPositionsMarginUsd = DecimalUtils.add(totalPositionsMarginUsd, totalPositionsMarginUsdTaskItem.toPlainString()).toPlainString();
        }

        showSummary(totalEquityConvert, totalEquityUsd, totalUnavailableUsd, totalPositionsMarginUsd);
    }

    private void fetchProfitAndLoss() {
        // No request is sent unless isDemoTradingEnabled returns true. mProfitAndLossBean then
        // keeps whatever it held, which is null after login.
        if (!UserSession.isDemoTradingEnabled()) {
            return;
        }
        ApiClient.getInstance()
                .getApi()
                .fetchAccountProfitAndLoss("PERPETUAL")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<AccountProfitAndLossBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // Only code 95 carries a bean, parsed from the error's data. Other
                        // failures leave the previous bean and views unchanged.
                        if (error.getCode() == 95) {
                            // 数据准备中
                            mProfitAndLossBean = new Gson().fromJson(error.getData().toString(), AccountProfitAndLossBean.class);
                            mProfitAndLossBean.setDataInPreparation(true);
                            refreshProfitAndLossViews(mProfitAndLossBean);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure, so the progress indicator is always
                        // closed.
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<AccountProfitAndLossBean> result) {
                        mProfitAndLossBean = result.getData();
                        refreshProfitAndLossViews(mProfitAndLossBean);
                    }
                });
    }

    private void openAccountDetail(PerpetualAccountItem item) {
        PerpetualAccountDetailActivity.open(requireContext(), item);
    }

    private void fetchTrialRewards() {
        if (!UserSession.isDemoTradingEnabled()) {
            return;
        }
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().fetchRewardCenterPerpetualTrialRewards(), new CommonObserver<HttpResult<PerpetualTrialReward>>() {

            @Override
            public void onFailure(ResponseError error) {
                // ignore
            }

            @Override
            public void onSuccess(HttpResult<PerpetualTrialReward> result) {
                // A missing body or a reward ID of 0 both clear the trial reward. Failures, which
                // are ignored above, keep the current one.
                if (result.getData() == null || result.getData().getRewardId() == 0) {
                    mAdapter.setTrialReward(null);
                } else {
                    mAdapter.setTrialReward(result.getData());
                }
            }
        });
    }

    /**
     * Reads the per-user hide flag and convert coin and calls updateTitles for the pricing
     * currency. All three fields feed updateSummary, so this must run before it.
     */
    private void loadSettings() {
        mHideAssetsData = KvStore.getBoolean2("hide_assets_data" + UserSession.getUserId(), false);
        mAdapter.setAmountsHidden(mHideAssetsData, false);
        mIvSecret.setSelected(mHideAssetsData);
        updateTitles();

        // Defaults to USDT when the user has stored no choice.
        mConvertCoinUnit = KvStore.getString2("assets_convert_coin_unit" + UserSession.getUserId(), "USDT");
        mConvertCoinUnits = Arrays.asList(requireContext().getResources().getStringArray(R.array.convert_coin_list));
        mTvConvertCoinUnit.setText(mConvertCoinUnit);
    }

    /**
     * Listener for the sort dialog. The chosen position becomes the sort index, is saved under the
     * user's key and is applied with true; onLoginEvent applies it with false.
     */
    private void applySortType(int selectedPosition, String selectedItem) {
        mSortType = selectedPosition;
        KvStore.putInt2("perpetual_account_sort_type" + UserSession.getUserId(), mSortType);
        mAdapter.setSortType(mSortType, true);
    }

    /**
     * Posts the totals as AssetsTypeData, then fills every summary view. If amounts are hidden, it
     * masks them afterwards and finally redraws the profit views from the cached bean.
     */
    private void showSummary(String totalEquityConvert, String totalEquityUsd, String totalUnavailableUsd, String totalPositionsMarginUsd) {
        EventBus.getDefault().post(new UpdateAssetsTypeDataEvent(3, new AssetsTypeData(totalEquityUsd, mPricingCurrency, totalEquityConvert, mConvertCoinUnit)));
        mTvConvertCoinAmount.setText(DecimalUtils.toPlainScaled(totalEquityConvert, 4));
        mTvConvertCoinUnit.setText(mConvertCoinUnit);
        String totalEquityUsdWithPrecision = DecimalUtils.formatAsset(totalEquityUsd);
        // If the formatted total already contains the less-than text, it is shown as is; otherwise
        // it is wrapped in the approximately-equal form.
        if (totalEquityUsdWithPrecision.contains(getString(R.string.less_than))) {
            mTvCurrency.setText(getString(R.string.space_middle, totalEquityUsdWithPrecision, mPricingCurrency));
        } else {
            mTvCurrency.setText(getString(R.string.approximately_equal_to_one_params, getString(R.string.space_middle, totalEquityUsdWithPrecision, mPricingCurrency)));
        }

        mTvTotalAvailableValue.setText(DecimalUtils.formatAsset(totalUnavailableUsd));
        int signum = DecimalUtils.signum(totalPositionsMarginUsd);
        String totalPositionsMarginUsdText = DecimalUtils.formatAsset(totalPositionsMarginUsd);
        // A positive total gets the positive template and color. A negative one is shown as
        // formatted in the negative color, and zero uses the primary text color.
        if (signum > 0) {
            mTvTotalUnrealizedPNLValue.setTextColor(getResources().getColor(R.color.color_positive));
            mTvTotalUnrealizedPNLValue.setText(getString(R.string.positive_with_placeholder, totalPositionsMarginUsdText));
        } else if (signum < 0) {
            mTvTotalUnrealizedPNLValue.setTextColor(getResources().getColor(R.color.color_negative));
            mTvTotalUnrealizedPNLValue.setText(totalPositionsMarginUsdText);
        } else {
            mTvTotalUnrealizedPNLValue.setTextColor(getResources().getColor(R.color.color_text_primary));
            mTvTotalUnrealizedPNLValue.setText(totalPositionsMarginUsdText);
        }

        // Masking runs after the sign coloring, so the PNL color is reset to primary and does not
        // give away the sign.
        if (mHideAssetsData) {
            mTvCurrency.setText("******");
            mTvConvertCoinAmount.setText("******");
            mTvConvertCoinUnit.setText("");
            mTvConvertCoinUnit.setVisibility(View.GONE);

            mTvTotalAvailableValue.setText("******");

            mTvTotalUnrealizedPNLValue.setTextColor(getResources().getColor(R.color.color_text_primary));
            mTvTotalUnrealizedPNLValue.setText("******");
        } else {
            mTvConvertCoinUnit.setText(mConvertCoinUnit);
            mTvConvertCoinUnit.setVisibility(View.VISIBLE);
        }
        refreshProfitAndLossViews(mProfitAndLossBean);
    }

    private void showConvertCoinDialog() {
        // The dialog starts on the stored choice. Picking the same one only closes it. A new
        // choice is stored and broadcast, and mConvertCoinUnit changes only when
        // onConvertCoinUpdate receives that event.
        String selectedItem = KvStore.getString2("assets_convert_coin_unit" + UserSession.getUserId(), "USDT");
        BottomListDialog bottomListDialog = new BottomListDialog(getActivity());
        bottomListDialog.setItems(mConvertCoinUnits);
        bottomListDialog.setSelectedItem(selectedItem);
        bottomListDialog.setOnItemSelectedListener((selectedPosition, selectedItem1) -> {
            bottomListDialog.dismiss();
            if (selectedItem1.equals(selectedItem)) {
                return;
            }
            // 存储新的选择
            KvStore.putString2("assets_convert_coin_unit" + UserSession.getUserId(), selectedItem1);
            EventBus.getDefault().post(new UpdateAssetsConvertCoinEvent(selectedItem1));
        });
        bottomListDialog.show();
    }

    private void refreshProfitAndLossViews(AccountProfitAndLossBean bean) {
        // When amounts are hidden, both values are masked with the neutral status, whatever the
        // bean holds.
        if (mHideAssetsData) {
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            mTvTodayProfitAndLossValue.setText("******");
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            mTvPositionProfitAndLossValue.setText("******");
            return;
        }

        // Without a bean, only the texts become placeholders; colors and group visibility stay as
        // they were.
        if (bean == null) {
            mTvTodayProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            mTvPositionProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            return;
        }

        // A bean in preparation that also has balance history shows the group with neutral
        // placeholders. One without history falls to the else branch and shows its own values.
        if (bean.isDataInPreparation() && bean.hasBalanceHistory()) {
            mGroupTodayProfitAndLoss.setVisibility(View.VISIBLE);
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            mTvTodayProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            mTvPositionProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
        } else {
            if (bean.hasBalanceHistory()) {
                mGroupTodayProfitAndLoss.setVisibility(View.VISIBLE);
            } else {
                mGroupTodayProfitAndLoss.setVisibility(View.GONE);
            }

            String profitUsd = bean.getProfitUsd();
            // Profits arrive in USD and are multiplied by the inverse fiat rate of
            // mPricingCurrency to show them in that currency.
            String exchangeRateUsd = ExchangeRateUtils.getFiatRateInverse(mPricingCurrency);
            String totalUnrealizedPNLUsd = DecimalUtils.multiply2(profitUsd, exchangeRateUsd).toPlainString();

            int signum = DecimalUtils.signum(totalUnrealizedPNLUsd);

            // The rate is scaled by 100 to two decimals; for example, 0.0123 becomes 1.23.
            String profitRateOfChange = DecimalUtils.multiplyScaled("100", bean.getProfitRate(), 2).toPlainString();
            String todayProfitAndLoss;
            String todayRateOfChange;
            // The sign of the converted amount decides the color and whether both the amount and
            // the rate get a "+". For example, a positive amount with a rate of 0.0123 shows "+…"
            // with "+1.23%".
            if (signum > 0) {
                StatusColors.applyStatusColors(1, mTvTodayProfitAndLossValue, null);
                todayProfitAndLoss = "+" + DecimalUtils.formatAssetWithMinimum(totalUnrealizedPNLUsd, false);
                todayRateOfChange = "+" + profitRateOfChange + "%";
            } else if (signum < 0) {
                StatusColors.applyStatusColors(2, mTvTodayProfitAndLossValue, null);
                todayProfitAndLoss = DecimalUtils.formatAssetWithMinimum(totalUnrealizedPNLUsd, false);
                todayRateOfChange = profitRateOfChange + "%";
            } else {
                StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
                todayProfitAndLoss = DecimalUtils.formatAssetWithMinimum(totalUnrealizedPNLUsd, false);
                todayRateOfChange = profitRateOfChange + "%";
            }
            mTvTodayProfitAndLossValue.setText(String.format(getString(R.string.brackets_change_with_placeholder), todayProfitAndLoss, todayRateOfChange));

            // The position line repeats the same steps with the account profit fields and also
            // colors the arrow icon.
            String accountProfitUsd = bean.getAccountProfitUsd();
            String accountTotalUnrealizedPNLUsd = DecimalUtils.multiply2(accountProfitUsd, exchangeRateUsd).toPlainString();
            int accountSignum = DecimalUtils.signum(accountTotalUnrealizedPNLUsd);
            String accountProfitRateOfChange = DecimalUtils.multiplyScaled("100", bean.getAccountProfitRate(), 2).toPlainString();
            String todayAccountProfitAndLoss;
            String todayAccountRateOfChange;
            if (accountSignum > 0) {
                StatusColors.applyStatusColors(1, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
                todayAccountProfitAndLoss = "+" + DecimalUtils.formatAssetWithMinimum(accountTotalUnrealizedPNLUsd, false);
                todayAccountRateOfChange = "+" + accountProfitRateOfChange + "%";
            } else if (accountSignum < 0) {
                StatusColors.applyStatusColors(2, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
                todayAccountProfitAndLoss = DecimalUtils.formatAssetWithMinimum(accountTotalUnrealizedPNLUsd, false);
                todayAccountRateOfChange = accountProfitRateOfChange + "%";
            } else {
                StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
                todayAccountProfitAndLoss = DecimalUtils.formatAssetWithMinimum(accountTotalUnrealizedPNLUsd, false);
                todayAccountRateOfChange = accountProfitRateOfChange + "%";
            }
            mTvPositionProfitAndLossValue.setText(String.format(getString(R.string.brackets_change_with_placeholder), todayAccountProfitAndLoss, todayAccountRateOfChange));
        }
    }

    private void showSortTypeDialog() {
        BottomListDialog bottomListDialog = new BottomListDialog(requireContext());
        bottomListDialog.setItems(mSortTypes);
        // Preselects the current sort label; this throws if mSortType is out of the array's range.
        bottomListDialog.setSelectedItem(mSortTypes.get(mSortType));
        bottomListDialog.setOnItemSelectedListener(this::applySortType);
        bottomListDialog.show();
    }

    /**
     * Reads the pricing currency and writes it into all four titles. Callers must follow with
     * updateSummary so that the totals use the same currency.
     */
    private void updateTitles() {
        mPricingCurrency = UserSession.getCurrencyUnit();
        mTvTotalAvailableLabel.setText(getString(R.string.perpetual_asset_available_with_unit, mPricingCurrency));
        mTvTotalUnrealizedPNLLabel.setText(getString(R.string.perpetual_asset_unrealized_pnl_with_unit, mPricingCurrency));
        mTvTodayProfitAndLossTitle.setText(getString(R.string.assets_today_profit_and_loss_with_unit, mPricingCurrency));
        mTvPositionProfitAndLossTitle.setText(getString(R.string.position_profit_and_loss_with_unit, mPricingCurrency));
    }

    /**
     * Data comes from afterViewCreated, onRefresh and events, so this hook has nothing to do.
     */
    @Override
    protected void lazyLoad() {
        // nothing to load
    }

    @Override
    protected boolean shouldLoadWhenVisible() {
        return true;
    }

    /**
     * Closes the search box only when it is empty. A search in progress stays open so the filtered
     * list remains.
     */
    @OnClick(R.id.app_bar_layout)
    public void onAppBarLayoutClick() {
        String keyword = mEtSearch.getText().toString();
        if (!StringMaskUtils.isNullOrEmpty(keyword)) {
            return;
        }
        // 无搜索关键字，关闭搜索
        KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
        mIvSearch.setVisibility(View.VISIBLE);
        mLlSearch.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPageChangeEvent(AssetsPageChangeEvent event) {
        // Leaving this page, which the code checks as page 3, closes an empty search box and its
        // keyboard.
        if (event.getPage() != 3) {
            onAppBarLayoutClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPrivacyConfigUpdateEvent(UpdateAssetsPrivacyConfigEvent event) {
        // onSecretClick only posts this event, so the change is applied here: the adapter is told
        // to hide or show amounts and the summary is redrawn so the masks follow.
        mHideAssetsData = event.isHideAssetsData();
        mIvSecret.setSelected(mHideAssetsData);
        mAdapter.setAmountsHidden(mHideAssetsData, true);
        updateSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvertCoinUpdate(UpdateAssetsConvertCoinEvent event) {
        // Sets the coin label at once; updateSummary then converts the equity into the new coin.
        mConvertCoinUnit = event.getConvertCoin();
        mTvConvertCoinUnit.setText(mConvertCoinUnit);
        updateSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        // updateTitles must come first so that updateSummary converts into the new pricing
        // currency.
        updateTitles();
        updateSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeRateUpdateEvent(ExchangeRateUpdateEvent event) {
        updateSummary();
    }

    @OnClick(R.id.iv_search)
    public void onIvSearchClick() {
        // Collapsing the bar makes the offset negative, which disables pull-to-refresh through the
        // listener above.
        mAppBarLayout.setExpanded(false, true);
        mIvSearch.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.requestFocus();
        KeyboardUtils.showSoftInput2(getContext(), mEtSearch);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // The today group stays hidden until fresh data from reloadProfitAndLoss shows it again.
        // Clearing the search text runs the watcher, which re-enables the checkbox, so the new
        // user's small-asset preference is read first.
        mProfitAndLossBean = null;
        mGroupTodayProfitAndLoss.setVisibility(View.GONE);
        loadSettings();
        mHideSmallAsset = KvStore.getBoolean2("perpetual_account_hide_small_asset" + UserSession.getUserId(), false);
        mEtSearch.setText("");
        mSortType = KvStore.getInt2("perpetual_account_sort_type" + UserSession.getUserId(), 0);
        mCbHideSmallAsset.setChecked(mHideSmallAsset);
        // Applies the new user's sort index with false. The search text was cleared above, so the
        // checkbox already reflects the loaded preference.
        mAdapter.setSortType(mSortType, false);
        reloadProfitAndLoss();
        reloadTrialRewards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualAssetsUpdate(PerpetualAssetUpdateEvent event) {
        // Any asset reply closes the progress indicator, including the one that follows a refresh.
        dismissProgress();
        HashMap<String, PerpetualAsset> assetMap = TradeDataCache.getInstance().getPerpetualAssets();
        // The rows come from the asset config, which may arrive after this page was created.
        if (mAdapter.getAllItems().isEmpty()) {
            mAdapter.updateData(PerpetualAssetsManager.getPerpetualAssets(), PerpetualMarketUtils.onlineMarkets(), assetMap,
                    TradeDataCache.getInstance().getPerpetualStates(), TradeDataCache.getInstance().getPositionList(), mSortType, mHideAssetsData);
        }
        // The newest map is always pushed, even right after a full reload, so rows pick up current
        // balances.
        mAdapter.setAssetMap(assetMap);
        updateSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualPositionUpdate(PerpetualPositionUpdateEvent event) {
        List<PerpetualPosition> positions = TradeDataCache.getInstance().getPositionList();
        // The adapter gets the full cached position list, and updateSummary then recomputes the
        // PNL totals from the rows.
        mAdapter.setPositions(positions);
        updateSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdate(PerpetualStateUpdateEvent event) {
        long currentTime = System.currentTimeMillis();
        // Events within 2000 ms of the last applied one are dropped, not queued. Example: applied
        // at 10000, an event at 11500 is dropped and one at 12000 is applied, since 12000 - 10000
        // is not below 2000.
        if (currentTime - mLastStateUpdateTime < 2000) {
            // 状态更新太频繁，两秒内只更新一次
            return;
        }
        mLastStateUpdateTime = currentTime;

        HashMap<String, PerpetualStateData> stateDataMap = TradeDataCache.getInstance().getPerpetualStates();
        mAdapter.setStateDataMap(stateDataMap);
        updateSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualWsError(PerpetualWsErrorEvent event) {
        // Only this event ID closes the progress indicator; other IDs are ignored here.
        if (event.getId() == 4) {
            dismissProgress();
        }
    }

    @OnClick(R.id.iv_assets_record)
    @FilterFastClick
    public void onAssetsRecordClick() {
        AssetsRecordPopupWindow assetsRecordPopupWindow = new AssetsRecordPopupWindow(requireContext(),
                getString(R.string.transfer_record),
                getString(R.string.asset_history_title),
                new AssetsRecordActions(this)
        );
        // Measuring with UNSPECIFIED gives the popup's natural width before it is shown; the
        // left-to-right offset below needs that width.
        assetsRecordPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (LanguageUtils.isRightToLeft()) {
            assetsRecordPopupWindow.showAsDropDown(mIvAssetsRecord, 0, DensityUtils.dpToPx(8f),
                    Gravity.END);
        } else {
            // In left-to-right layouts the popup is shifted left by its own width. In
            // right-to-left layouts no shift is applied. Both sit 8 dp below the icon.
            int offsetX = -assetsRecordPopupWindow.getContentView().getMeasuredWidth();
            assetsRecordPopupWindow.showAsDropDown(mIvAssetsRecord, offsetX, DensityUtils.dpToPx(8f),
                    Gravity.END);
        }
    }

    @OnClick(R.id.tv_convert_coin_unit)
    @FilterFastClick
    public void onConvertCoinUnitClick() {
        showConvertCoinDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfitAndLossUpdateEvent(UpdateProfitAndLossEvent event) {
        reloadProfitAndLoss();
    }

    @OnClick(R.id.iv_secret)
    public void onSecretClick() {
        // Flips and saves the per-user hide flag. The views are updated by
        // onAssetsPrivacyConfigUpdateEvent when this broadcast arrives.
        mHideAssetsData = !mHideAssetsData;
        KvStore.putBoolean2("hide_assets_data" + UserSession.getUserId(), mHideAssetsData);
        EventBus.getDefault().post(new UpdateAssetsPrivacyConfigEvent(mHideAssetsData));
    }

    @OnClick(R.id.iv_sort_type)
    @FilterFastClick
    public void onSortTypeClick() {
        showSortTypeDialog();
    }

    @OnClick(R.id.tv_today_profit_and_loss_title)
    @FilterFastClick
    public void onTodayProfitAndLossTitleClick() {
        // Both descriptions are joined by a line break into one dialog message.
        DialogUtil.showSimpleDialog(requireContext(), getString(R.string.assets_today_profit_and_loss), getString(R.string.assets_today_profit_and_loss_first_description_perpetual) + "\n" +
                getString(R.string.assets_today_profit_and_loss_second_description));
    }

    @OnClick(R.id.tv_position_profit_and_loss_title)
    @FilterFastClickCompat(viewId = R.id.groupTodayProfitAndLoss)
    public void onPositionProfitAndLossTitleClick() {
        DialogUtil.showSimpleDialog(requireContext(), getString(R.string.function_area_profit_and_loss), getString(R.string.position_profit_usd_perpetual_account_info_description));
    }

    @OnClick({R.id.tv_position_profit_and_loss_value, R.id.iv_position_profit_and_loss_arrow})
    @FilterFastClick
    public void onProfitAndLossClick() {
        // Opens the asset analysis page with PERPETUAL filled into the link, then records two
        // metrics with the IDs as given.
        ShareHybridActivity.jump(getContext(), String.format(LinkUrls.assetAnalysisPage, "PERPETUAL"));
        MetricsUtil.recordCounter(115);
        MetricsUtil.recordUniqueCounter(148);
    }

    @OnClick(R.id.btn_transaction)
    public void transaction() {
        // Opens the perpetual trade screen with both extra arguments null.
        MainActivity.jumpToPerpetualTrade(getContext(), null, null);
    }

    @OnClick(R.id.btn_transfer)
    public void transfer() {
        // Opens the transfer screen with USDT and 1 as passed here.
        AssetsTransferActivity.start(requireContext(), "USDT", 1);
    }
}
