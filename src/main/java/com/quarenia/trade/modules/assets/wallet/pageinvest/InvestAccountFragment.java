/*
 * Shows the signed-in user's invest holdings as a searchable, sortable list under a summary
 * header. The header gives the total value in a chosen coin and in the user's fiat currency, plus
 * yesterday's and total income in that currency. Accounts are fetched over HTTP on lazy load, on
 * data load, on login, on websocket connect and when a coupon is received. A non-empty result is
 * mapped into items, combined with the asset map from AssetsDataManager, and summed by
 * recalculateTotals into updateSummary. Display settings are read from per-user preference keys
 * into fields that the event handlers share, and five clicks pass through a shared 600 ms
 * throttle.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.AssetUpdateEvent;
import com.quarenia.trade.event.WsErrorEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.assets.AssetsPageChangeEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent;
import com.quarenia.trade.event.assets.UpdateAssetsTypeDataEvent;
import com.quarenia.trade.event.coupon.ReceiveCouponSuccessEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.assets.invest.InvestAccountData;
import com.quarenia.trade.model.assets.invest.InvestAccountItem;
import com.quarenia.trade.model.assets.typedata.AssetsTypeData;
import com.quarenia.trade.model.coupon.InvestAccountCoupon;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.datamanager.AssetsDataManager;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import org.greenrobot.eventbus.Subscribe;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.app.hubert.guide.NewbieGuide;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.trade.utils.LanguageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.PageLoadTracker;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.PreferenceUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.UserUtils;
import com.quarenia.trade.utils.extensions.ViewUtils;
import com.quarenia.trade.base.server.ServerUrls;

/**
 * Relies on BaseRefreshFragment for mSwipeRefreshLayout, finishRefresh, bindUntilEvent and the
 * lifecycle hooks initViews, bindListeners, onLazyLoad, onLoadData and onFirstShow.
 */
public class InvestAccountFragment extends BaseRefreshFragment {

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.iv_assets_record)
    ImageView mIvAssetsRecord;

    @BindView(R.id.iv_question_support)
    ImageView mIvQuestionSupport;

    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.iv_secret)
    ImageView mIvSecret;

    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;

    @BindView(R.id.rv_invest_account)
    RecyclerView mRvInvestAccount;

    @BindView(R.id.tv_convert_coin_amount)
    TextView mTvConvertCoinAmount;

    @BindView(R.id.tv_convert_coin_unit)
    TextView mTvConvertCoinUnit;

    @BindView(R.id.tv_currency)
    TextView mTvCurrency;

    @BindView(R.id.tv_total_income_label)
    TextView mTvTotalIncomeLabel;

    @BindView(R.id.tv_total_income_value)
    TextView mTvTotalIncomeValue;

    @BindView(R.id.tv_yesterday_total_income_label)
    TextView mTvYesterdayTotalIncomeLabel;

    @BindView(R.id.tv_yesterday_total_income_value)
    TextView mTvYesterdayTotalIncomeValue;

    @BindView(R.id.cb_hide_small_asset)
    AppCompatCheckBox mCbHideSmallAsset;

    /**
     * Created in initViews; apart from the search watcher, the other methods use it without a null
     * check, so they assume initViews has already run.
     */
    private InvestAccountAdapter adapter;
    /**
     * Filled by loadSettings from the convert_coin_list array and handed to the convert-coin
     * dialog as its choices.
     */
    private List<String> convertCoinList;
    /**
     * Coin that holdings are converted into for the first summary figure; defaults to "USDT" when
     * no per-user preference exists, and is replaced on UpdateAssetsConvertCoinEvent.
     */
    private String convertCoin;
    /**
     * Currency shown in the income labels and posted with the summary; it is set only by
     * updateCurrencyLabels, while recalculateTotals reads its own copy from UserUtils for the
     * rates.
     */
    private String currency;

    /**
     * When true, the header shows "******" and the adapter is told to mask rows; stored under
     * "hide_assets_data" plus the user id.
     */
    private boolean hideAssetsData;
    /**
     * The user's saved small-asset choice, kept apart from the checkbox, which is forced off
     * during a search and set back to this value when the search text is cleared.
     */
    private boolean hideSmallAsset;
    /**
     * True while the search box holds text; it stops the checkbox listener from saving the
     * forced-off state as the user's choice.
     */
    private boolean isSearching;

    private List<String> sortTypeList;
    /**
     * Index into sortTypeList, stored per user; it must stay within that list's range because
     * showSortTypeDialog reads sortTypeList.get(sortType).
     */
    private int sortType;

    private LinearLayoutManager layoutManager;

    /**
     * Descriptors for the five throttled click handlers, built once by initStaticParts in the
     * static initializer and wrapped into a JoinPoint on every click.
     */
    private static JoinPoint.StaticPart questionSupportClickPart;
    private static JoinPoint.StaticPart assetsRecordClickPart;
    private static JoinPoint.StaticPart convertCoinUnitClickPart;
    private static JoinPoint.StaticPart introductionClickPart;
    private static JoinPoint.StaticPart sortTypeClickPart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest_account;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvInvestAccount.setLayoutManager(layoutManager);
        // The adapter gets showInvestDetail as its callback, which opens the detail dialog for the
        // given item.
        adapter = new InvestAccountAdapter(getContext(), this::showInvestDetail);
        mRvInvestAccount.setAdapter(adapter);
        // Positions in the assets_sort_type array are the sortType values saved in preferences.
        sortTypeList = Arrays.asList(requireContext().getResources().getStringArray(R.array.assets_sort_type));
        ViewUtils.expandTouchArea(mIvAssetsRecord, DensityUtils.dp2px(5));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        fetchInvestAccounts();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                // AppBarLayout完全展开时，允许下拉刷新
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                // AppBarLayout未完全展开时，禁止下拉刷新
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(false);
            }
        });
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Forces upper case. Typing "btc" fails this check, so the box is rewritten to
                // "BTC" with the cursor at the end. That setText fires this watcher again with
                // "BTC", which passes and filters; the return keeps the lower-case pass from
                // filtering.
                if (!s.toString().equals(s.toString().toUpperCase(Locale.ROOT))) {
                    String keyword = s.toString().toUpperCase(Locale.ROOT);
                    mEtSearch.setText(keyword);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                    return;
                }

                String keyword = s.toString();
                if (!StringUtils.isEmpty(keyword)) {
                    // isSearching is set before the checkbox changes, so the check listener fired
                    // by setChecked sees the search and leaves the saved preference alone.
                    isSearching = true;
                    mCbHideSmallAsset.setChecked(false);
                    mCbHideSmallAsset.setEnabled(false);
                } else {
                    // Restores the saved choice; the listener then runs with isSearching false and
                    // writes the same value back to preferences.
                    isSearching = false;
                    mCbHideSmallAsset.setChecked(hideSmallAsset);
                    mCbHideSmallAsset.setEnabled(true);
                }

                if (adapter != null) {
                    adapter.filter(keyword);
                }
            }
        });

        // The adapter always follows the checkbox, but the value becomes hideSmallAsset and is
        // saved under the per-user key only while no search is active.
        mCbHideSmallAsset.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isSearching) {
                hideSmallAsset = isChecked;
                PreferenceUtils.putBoolean("invest_account_hide_small_asset" + UserUtils.getUserId(), hideSmallAsset);
            }
            adapter.setHideSmallAsset(isChecked);
        });

        EventBus.getDefault().register(this);
    }

    /**
     * Settings are loaded first so the masking flag and convert coin are set before fetched data
     * is summed; the response is delivered on the main thread, so it is handled only after this
     * method has also applied hideSmallAsset and sortType.
     */
    @Override
    public void onLoadData() {
        loadSettings();
        fetchInvestAccounts();
        hideSmallAsset = PreferenceUtils.getBoolean("invest_account_hide_small_asset" + UserUtils.getUserId(), false);
        sortType = PreferenceUtils.getInt("invest_account_sort_type" + UserUtils.getUserId(), 0);
        mCbHideSmallAsset.setChecked(hideSmallAsset);
        adapter.setSortType(sortType);
    }

    @Override
    protected void onFirstShow() {
        showInvestGuide();
    }

    /**
     * Hides the keyboard, brings back the search icon and hides the search row, but only when the
     * search text is empty, so an active filter stays on screen; page changes also call it.
     */
    @OnClick(R.id.appBarLayout)
    public void onAppBarLayoutClick() {
        if (!StringUtils.isEmpty(mEtSearch.getText().toString())) {
            return;
        }

        KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
        mIvSearch.setVisibility(View.VISIBLE);
        mLlSearch.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPageChangeEvent(AssetsPageChangeEvent event) {
        // Any page other than 5 closes the search UI; 5 is also the page number this fragment
        // posts with its summary in updateSummary.
        if (event.getPage() != 5) {
            onAppBarLayoutClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPrivacyConfigUpdateEvent(UpdateAssetsPrivacyConfigEvent event) {
        // This also receives the event that onSecretClick posts, which is how the adapter gets the
        // new masking flag after a tap on the eye icon.
        hideAssetsData = event.isHideAssetsData();
        mIvSecret.setImageResource(hideAssetsData
                ? R.drawable.ic_assets_secret_off
                : R.drawable.ic_assets_secret_on);
        adapter.setHideAssetsData(hideAssetsData);
        recalculateTotals();
    }

    @OnClick(R.id.iv_assets_record)
    public void onAssetsRecordClick() {
        // Wraps the call in a join point and runs the throttled path, which opens the record popup
        // only if the shared click timer allows.
        JoinPoint joinPoint = Factory.makeJP(assetsRecordClickPart, this, this);
        onAssetsRecordClick_aroundBody4(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsUpdate(AssetUpdateEvent event) {
        // An asset push ends any refresh spinner, hands the fresh asset map to the adapter and
        // re-sums the header.
        finishRefresh();
        reloadAssets();
    }

    @OnClick(R.id.tv_convert_coin_unit)
    public void onConvertCoinUnitClick() {
        // Throttled entry to the convert-coin dialog.
        JoinPoint joinPoint = Factory.makeJP(convertCoinUnitClickPart, this, this);
        onConvertCoinUnitClick_aroundBody2(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvertCoinUpdate(UpdateAssetsConvertCoinEvent event) {
        // Posted by showConvertCoinUnitDialog after a new choice; updates the field that
        // recalculateTotals converts into.
        convertCoin = event.getConvertCoin();
        mTvConvertCoinUnit.setText(convertCoin);
        recalculateTotals();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        // updateCurrencyLabels must run first because updateSummary shows and posts the currency
        // field it sets.
        updateCurrencyLabels();
        recalculateTotals();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeRateUpdateEvent(ExchangeRateUpdateEvent event) {
        recalculateTotals();
    }

    @OnClick(R.id.tv_introduction)
    public void onIntroductionClick() {
        JoinPoint joinPoint = Factory.makeJP(introductionClickPart, this, this);
        // Throttled entry to the introduction page.
        onIntroductionClick_aroundBody3(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.iv_search)
    public void onIvSearchClick() {
        // Collapses the app bar, swaps the search icon for the search row and opens the keyboard
        // on the field.
        mAppBarLayout.setExpanded(false, true);
        mIvSearch.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.requestFocus();
        KeyboardUtils.showSoftInput(getContext(), mEtSearch);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Same sequence as onLoadData for the newly logged-in user; clearing the search text fires
        // the watcher, which ends any search and re-enables the checkbox before the new user's
        // preference is applied.
        loadSettings();
        fetchInvestAccounts();
        mEtSearch.setText("");
        hideSmallAsset = PreferenceUtils.getBoolean("invest_account_hide_small_asset" + UserUtils.getUserId(), false);
        sortType = PreferenceUtils.getInt("invest_account_sort_type" + UserUtils.getUserId(), 0);
        mCbHideSmallAsset.setChecked(hideSmallAsset);
        adapter.setSortType(sortType);
    }

    @OnClick(R.id.iv_question_support)
    public void onQuestionSupportClick() {
        JoinPoint joinPoint = Factory.makeJP(questionSupportClickPart, this, this);
        // Throttled entry to openRechargePage.
        onQuestionSupportClick_aroundBody0(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCouponSuccessEvent(ReceiveCouponSuccessEvent event) {
        // Refetching the accounts also refetches coupons once a non-empty list arrives.
        fetchInvestAccounts();
    }

    @OnClick(R.id.iv_secret)
    public void onSecretClick() {
        // Flips masking, saves it per user and redraws the header here; the adapter is updated
        // when this fragment receives the UpdateAssetsPrivacyConfigEvent posted at the end.
        hideAssetsData = !hideAssetsData;
        mIvSecret.setImageResource(hideAssetsData
                ? R.drawable.ic_assets_secret_off
                : R.drawable.ic_assets_secret_on);
        PreferenceUtils.putBoolean("hide_assets_data" + UserUtils.getUserId(), hideAssetsData);
        recalculateTotals();

        EventBus.getDefault().post(new UpdateAssetsPrivacyConfigEvent(hideAssetsData));
    }

    @OnClick(R.id.iv_type)
    public void onSortTypeClick() {
        JoinPoint joinPoint = Factory.makeJP(sortTypeClickPart, this, this);
        // Throttled entry to the sort dialog.
        onSortTypeClick_aroundBody6(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(WsConnectedEvent event) {
        fetchInvestAccounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsError(WsErrorEvent event) {
        // Only error id 7 shows the network toast and ends the spinner; other ids are ignored
        // here.
        if (event.getId() == 7) {
            ToastUtils.show(getString(R.string.net_error));
            finishRefresh();
        }
    }

    /**
     * Copies each record's coin, yesterday and total income (interest and addition parts), daily
     * rate and APYs into a new item and replaces the adapter's list. It then passes in the current
     * asset map and re-sums the header through reloadAssets, and only after that reports the page
     * as loaded.
     */
    private void bindInvestAccounts(List<InvestAccountData> investAccountDataList) {
        List<InvestAccountItem> items = new ArrayList<>();
        for (int i = 0; i < investAccountDataList.size(); i++) {
            InvestAccountItem item = new InvestAccountItem();
            InvestAccountData data = investAccountDataList.get(i);
            item.setCoin(data.getCoinType());
            item.setYesterdayInterestIncome(data.getYesterdayIncome());
            item.setYesterdayAdditionIncome(data.getIncYesterdayIncome());
            item.setTotalInterestIncome(data.getAllIncome());
            item.setTotalAdditionIncome(data.getIncAllIncome());
            item.setDailyRate(data.getDayRate());
            item.setOneDayAPY(data.getOneDayAPY());
            item.setSevenDayAPY(data.getSevenDayAPY());

            items.add(item);
        }
        adapter.setItems(items);
        reloadAssets();

        PageLoadTracker.getInstance().onLoaded();
    }

    /**
     * Does nothing when logged out. The request runs on the io scheduler, is delivered on the main
     * thread and is dropped when the fragment is destroyed. A null or empty list leaves the
     * current rows and header as they are and skips the coupon request.
     */
    private void fetchInvestAccounts() {
        if (!UserUtils.isLoggedIn(getContext())) {
            return;
        }

        ApiClient.getInstance().getApi().fetchInvestAccountList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<InvestAccountData>>>() {

                    @Override
                    public void onSuccess(HttpResult<List<InvestAccountData>> result) {
                        List<InvestAccountData> data = result.getData();
                        if (data != null && !data.isEmpty()) {
                            bindInvestAccounts(data);
                            fetchInvestCoupons();
                        }
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        finishRefresh();
                    }
                });
    }
    /**
     * Same pattern as fetchInvestAccounts; a null or empty coupon list leaves the adapter's
     * coupons unchanged.
     */
    private void fetchInvestCoupons() {
        if (!UserUtils.isLoggedIn(getContext())) {
            return;
        }

        ApiClient.getInstance().getApi().fetchInvestCoupon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<InvestAccountCoupon>>>() {

                    @Override
                    public void onSuccess(HttpResult<List<InvestAccountCoupon>> result) {
                        List<InvestAccountCoupon> data = result.getData();
                        if (data != null && !data.isEmpty()) {
                            adapter.setCoupons(data);
                        }
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        finishRefresh();
                    }
                });
    }


    /**
     * Reads the per-user masking flag, the currency labels, the convert coin and the coin choice
     * list; it writes to the adapter, so it must run after initViews.
     */
    private void loadSettings() {
        hideAssetsData = PreferenceUtils.getBoolean("hide_assets_data" + UserUtils.getUserId(), false);
        adapter.setHideAssetsData(hideAssetsData);
        mIvSecret.setImageResource(hideAssetsData
                ? R.drawable.ic_assets_secret_off
                : R.drawable.ic_assets_secret_on);
        updateCurrencyLabels();
        convertCoin = PreferenceUtils.getString("assets_convert_coin_unit" + UserUtils.getUserId(), "USDT");
        convertCoinList = Arrays.asList(requireContext().getResources().getStringArray(R.array.convert_coin_list));
        mTvConvertCoinUnit.setText(convertCoin);
    }

    /**
     * Sums four figures over the adapter's items, each as amount times a rate from
     * ExchangeRateUtils: holdings in convertCoin, holdings in fiat, yesterday's income and total
     * income in fiat. Example: totalAssets 2 and 3 with convert rates 0.5 and 1 give 0 + 1 = 1,
     * then 1 + 3 = 4. An empty list posts all four as "0"; a null list leaves the header
     * untouched.
     */
    private void recalculateTotals() {
        List<InvestAccountItem> items = adapter.getItems();
        String currency = UserUtils.getCurrency();

        if (items != null) {
            String totalAssetsCur = "0";
            String yesterdayTotalIncomeCur = "0";
            String totalIncomeCur = "0";
            String btcTotalAssets = "0";
            for (int i = 0; i < items.size(); i++) {
                InvestAccountItem item = items.get(i);
                String coin = item.getCoin();
                String totalAssets = item.getTotalAssets();
                String btcRate = ExchangeRateUtils.getCoinRate(coin, convertCoin);
                String curRate = ExchangeRateUtils.getCurrencyRate(coin, currency);
                // Each running sum is carried between steps as a plain decimal string from
                // toPlainString.
                btcTotalAssets = BigDecimalUtils.add(btcTotalAssets, BigDecimalUtils.multiply(totalAssets, btcRate).toPlainString()).toPlainString();
                totalAssetsCur = BigDecimalUtils.add(totalAssetsCur, BigDecimalUtils.multiply(totalAssets, curRate).toPlainString()).toPlainString();
                yesterdayTotalIncomeCur = BigDecimalUtils.add(yesterdayTotalIncomeCur, BigDecimalUtils.multiply(item.getYesterdayTotalIncome(), curRate).toPlainString()).toPlainString();
                totalIncomeCur = BigDecimalUtils.add(totalIncomeCur, BigDecimalUtils.multiply(item.getTotalIncome(), curRate).toPlainString()).toPlainString();
            }

            updateSummary(btcTotalAssets, totalAssetsCur, yesterdayTotalIncomeCur, totalIncomeCur);
        }
    }

    /**
     * Hands the shared asset map from AssetsDataManager to the adapter, then re-sums the header
     * from the adapter's items.
     */
    private void reloadAssets() {
        HashMap<String, HashMap<String, Asset>> assetsMap = AssetsDataManager.getInstance().getAssets();
        adapter.setAssetsMap(assetsMap);

        recalculateTotals();
    }

    /**
     * Called by the sort dialog with the picked position, which becomes sortType, is saved per
     * user and is applied to the adapter.
     */
    private void saveSortType(int index, String value) {
        sortType = index;
        PreferenceUtils.putInt("invest_account_sort_type" + UserUtils.getUserId(), sortType);
        adapter.setSortType(sortType);
    }

    /**
     * Preselects the coin stored in preferences, not the convertCoin field. Picking that same coin
     * only closes the dialog; any other choice is saved per user and broadcast, and
     * onConvertCoinUpdate then applies it here.
     */
    private void showConvertCoinUnitDialog() {
        String oldConvertCoin = PreferenceUtils.getString("assets_convert_coin_unit" + UserUtils.getUserId(), "USDT");
        SingleChoiceDialog dialog = new SingleChoiceDialog(getActivity());
        dialog.setItems(convertCoinList);
        dialog.setSelectedItem(oldConvertCoin);
        dialog.setOnItemSelectedListener(new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                dialog.dismiss();
                if (value.equals(oldConvertCoin)) {
                    return;
                }

                PreferenceUtils.putString("assets_convert_coin_unit" + UserUtils.getUserId(), value);
                EventBus.getDefault().post(new UpdateAssetsConvertCoinEvent(value));
            }
        });
        dialog.show();
    }

    private void showInvestDetail(InvestAccountItem item) {
        InvestAccountDetailDialog.Companion.show(getChildFragmentManager(), item);
    }

    /**
     * Waits 500 ms before showing the guide on the help icon, and skips it if the fragment is no
     * longer attached by then; "invest_help_guide" is passed to NewbieGuide along with the text.
     */
    private void showInvestGuide() {
        mIvQuestionSupport.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                NewbieGuide.showGuide(getContext(), mIvQuestionSupport, getString(R.string.invest_more_guide), "invest_help_guide");
            }
        }, 500);
    }

    /**
     * Preselects the label at the current sortType; a pick goes to saveSortType.
     */
    private void showSortTypeDialog() {
        SingleChoiceDialog dialog = new SingleChoiceDialog(requireContext());
        dialog.setItems(sortTypeList);
        dialog.setSelectedItem(sortTypeList.get(sortType));
        dialog.setOnItemSelectedListener(this::saveSortType);
        dialog.show();
    }

    /**
     * Sets the currency field that updateSummary later shows and posts.
     */
    private void updateCurrencyLabels() {
        currency = UserUtils.getCurrency();
        mTvYesterdayTotalIncomeLabel.setText(getString(R.string.invest_asset_yesterday_income_with_unit, currency));
        mTvTotalIncomeLabel.setText(getString(R.string.invest_asset_total_income_with_unit, currency));
    }

    /**
     * Posts the raw values with page number 5 first, so listeners get the figures even while
     * masking is on. It then fills the header; when hideAssetsData is set, the last block
     * overwrites those texts with "******", resets the colours and removes the unit's arrow.
     */
    private void updateSummary(String btcValue, String curValue, String yesterdayValue, String totalValue) {
        EventBus.getDefault().post(new UpdateAssetsTypeDataEvent(5,
                new AssetsTypeData(curValue, currency, btcValue, convertCoin)));
        // The convert-coin amount is shown at scale 4.
        mTvConvertCoinAmount.setText(BigDecimalUtils.formatScale(btcValue, 4));
        mTvConvertCoinUnit.setText(convertCoin);

        String valuation = BigDecimalUtils.formatAmount(curValue);

        // A formatted value containing the less_than string is shown as it is with the currency;
        // any other value gets the approximately-equal wrapper.
        if (valuation.contains(getString(R.string.less_than))) {
            mTvCurrency.setText(getString(R.string.space_middle, valuation, currency));
        } else {
            mTvCurrency.setText(getString(R.string.approximately_equal_to_one_params, getString(R.string.space_middle, valuation, currency)));
        }

        // Positive income uses color_bamboo_500; zero or negative income uses the primary text
        // colour.
        if (BigDecimalUtils.signum(yesterdayValue) > 0) {
            mTvYesterdayTotalIncomeValue.setTextColor(getResources().getColor(R.color.color_bamboo_500));
        } else {
            mTvYesterdayTotalIncomeValue.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        mTvYesterdayTotalIncomeValue.setText(BigDecimalUtils.formatAmount(yesterdayValue));
        if (BigDecimalUtils.signum(totalValue) > 0) {
            mTvTotalIncomeValue.setTextColor(getResources().getColor(R.color.color_bamboo_500));
        } else {
            mTvTotalIncomeValue.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        mTvTotalIncomeValue.setText(BigDecimalUtils.formatAmount(totalValue));
        if (hideAssetsData) {
            mTvCurrency.setText("******");
            mTvConvertCoinAmount.setText("******");
            mTvConvertCoinUnit.setText("");
            mTvConvertCoinUnit.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mTvYesterdayTotalIncomeValue.setTextColor(getResources().getColor(R.color.color_text_primary));
            mTvTotalIncomeValue.setTextColor(getResources().getColor(R.color.color_text_primary));
            mTvYesterdayTotalIncomeValue.setText("******");
            mTvTotalIncomeValue.setText("******");
        } else {
            mTvConvertCoinUnit.setText(convertCoin);
            // The arrow beside the unit is shown only while data is visible.
            mTvConvertCoinUnit.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_color_quaternary, 0);
        }
    }

    /**
     * Builds one method-execution descriptor per throttled click method from its name, class and
     * void return type; the trailing numbers are passed to Factory as they stand.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("InvestAccountFragment.java", InvestAccountFragment.class);

        questionSupportClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onQuestionSupportClick", "com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountFragment", "", "", "", "void"), 487);
        assetsRecordClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAssetsRecordClick", "com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountFragment", "", "", "", "void"), 493);
        sortTypeClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSortTypeClick", "com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountFragment", "", "", "", "void"), 553);
        convertCoinUnitClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onConvertCoinUnitClick", "com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountFragment", "", "", "", "void"), 559);
        introductionClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onIntroductionClick", "com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountFragment", "", "", "", "void"), 565);
    }

    static  {
        // Runs once when the class loads, before any click can build a JoinPoint.
        initStaticParts();
    }

    /**
     * Action behind onConvertCoinUnitClick once the throttle lets it through.
     */
    private static final void doConvertCoinUnitClick(InvestAccountFragment fragment, JoinPoint joinPoint) {
        fragment.showConvertCoinUnitDialog();
    }

    // Clicks within 600 ms of the previous one are ignored
    private static final void onConvertCoinUnitClick_aroundBody2(InvestAccountFragment fragment, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            doConvertCoinUnitClick(fragment, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(th);
        }
    }

    /**
     * Fills the INVEST_INTRODUCTION template with the current language code and opens the result
     * in CommonHybridActivity.
     */
    private static final void openIntroduction(InvestAccountFragment fragment, JoinPoint joinPoint) {
        CommonHybridActivity.start(fragment.getContext(), String.format(ServerUrls.INVEST_INTRODUCTION, LanguageUtils.getLanguage()));
    }

    /**
     * The last-click time is held in FilterFastClickAspect, so all five handlers here share it. A
     * tap on the record icon at 1000 ms blocks a tap on the introduction at 1400 ms, since 400 <
     * 600.
     */
    private static final void onIntroductionClick_aroundBody3(InvestAccountFragment fragment, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            openIntroduction(fragment, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(th);
        }
    }

    /**
     * Action for the question-support icon: routes through DeepLinkRouter.open with code 4.
     */
    private static final void openRechargePage(InvestAccountFragment fragment, JoinPoint joinPoint) {
        DeepLinkRouter.open(fragment.getContext(), 4);
    }

    /**
     * The timestamp is saved before the action runs, so a click whose action throws still blocks
     * clicks for the next 600 ms.
     */
    private static final void onQuestionSupportClick_aroundBody0(InvestAccountFragment fragment, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            openRechargePage(fragment, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(th);
        }
    }

    private static final void doSortTypeClick(InvestAccountFragment fragment, JoinPoint joinPoint) {
        fragment.showSortTypeDialog();
    }

    /**
     * Any Throwable from the action is printed and recorded to Crashlytics with a
     * "FilterFastClickAspect" log line instead of reaching the click dispatcher.
     */
    private static final void onSortTypeClick_aroundBody6(InvestAccountFragment fragment, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            doSortTypeClick(fragment, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(th);
        }
    }

    /**
     * Offers invest, transfer and asset-history records, handled by RecordPopupListener. The
     * content is measured with an unspecified spec first so its width is known before showing.
     * Left-to-right layouts offset the popup left by that width, right-to-left layouts use no
     * horizontal offset, and both place it 8 dp below the icon.
     */
    private static final void openAssetsRecordPopup(InvestAccountFragment fragment, JoinPoint joinPoint) {
        AssetsRecordPopupWindow popupWindow = new AssetsRecordPopupWindow(fragment.requireContext(), fragment.getString(R.string.invest_record), fragment.getString(R.string.transfer_record), fragment.getString(R.string.asset_history_title), new RecordPopupListener(fragment));
        popupWindow.getContentView().measure(0, 0);
        if (LanguageUtils.isRtl()) {
            popupWindow.showAsDropDown(fragment.mIvAssetsRecord, 0, DensityUtils.dp2px(8.0F), GravityCompat.END);
        } else {
            popupWindow.showAsDropDown(fragment.mIvAssetsRecord, -popupWindow.getContentView().getMeasuredWidth(), DensityUtils.dp2px(8.0F), GravityCompat.END);
        }
    }

    /**
     * Same throttle and error handling as the other click wrappers, placed in front of
     * openAssetsRecordPopup.
     */
    private static final void onAssetsRecordClick_aroundBody4(InvestAccountFragment fragment, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            openAssetsRecordPopup(fragment, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(th);
        }
    }
}
