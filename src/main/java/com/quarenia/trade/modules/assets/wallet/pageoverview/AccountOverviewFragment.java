/*
 * Shows the signed-in user's asset overview: a total in the user's fiat currency and in a chosen
 * conversion coin, one row per account type, today's and position profit and loss, and a rotating
 * strip of recent deposit and withdrawal notices. Per-account amounts arrive through
 * UpdateAssetsTypeDataEvent, the balance map comes from fetchAccountBalance, and profit and loss
 * comes from a separate request; all of them are held in string fields. updateAccountViews is the
 * single redraw path: it formats every amount, applies privacy masking, picks the has-assets or
 * no-assets layout and may trigger the profit and loss fetch. The login, currency, conversion coin
 * and privacy events re-read settings or state and then redraw through that same path. Views are
 * bound and the account name list loaded in bindViews, before afterViewCreated starts any request.
 */
package com.quarenia.trade.modules.assets.wallet.pageoverview;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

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
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.assets.JumpAssetPageEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent;
import com.quarenia.trade.event.assets.UpdateAssetsTypeDataEvent;
import com.quarenia.trade.event.assets.UpdateProfitAndLossEvent;
import com.quarenia.trade.event.assets.UpdateRecentDepositWithdrawInfoEvent;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.model.assets.RecentDepositWithdrawInfo;
import com.quarenia.trade.model.assets.asset.AccountProfitAndLossBean;
import com.quarenia.trade.model.assets.typedata.AssetsTypeData;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyTradeActivity;
import com.quarenia.trade.modules.assets.spot.coinselection.CoinSelectionActivity;
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity;
import com.quarenia.trade.modules.assets.wallet.RecentDepositWithdrawNotifier;
import com.quarenia.trade.modules.assets.wallet.StatusColors;
import com.quarenia.trade.modules.p2p.P2pMainActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AmountFormatUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.EventBusUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.dialog.BottomListDialog;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.SpanBuilder;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountOverviewFragment extends LazyLoadFragment {

    @BindView(R.id.cl_has_assets)
    ConstraintLayout mClHasAssets;
    @BindView(R.id.cl_no_assets)
    ConstraintLayout mClNoAssets;
    @BindView(R.id.tv_currency)
    TextView mTvCurrency;
    @BindView(R.id.tv_convert_coin_unit)
    TextView mTvConvertCoinUnit;
    @BindView(R.id.iv_secret)
    ImageView mIvSecret;
    @BindView(R.id.cl_deposit_withdraw_notification)
    ConstraintLayout mClDepositWithdrawNotification;
    @BindView(R.id.vf_deposit_withdraw)
    ViewFlipper mVfDepositWithdraw;
    @BindView(R.id.tv_today_profit_and_loss_title)
    TextView mTvTodayProfitAndLossTitle;
    @BindView(R.id.tv_today_profit_and_loss_value)
    TextView mTvTodayProfitAndLossValue;
    @BindView(R.id.group_today_profit_and_loss)
    Group mGroupTodayProfitAndLoss;
    @BindView(R.id.tv_position_profit_and_loss_title)
    TextView mTvPositionProfitAndLossTitle;
    @BindView(R.id.iv_position_profit_and_loss_arrow)
    ImageView mIvPositionProfitAndLossArrow;
    @BindView(R.id.tv_position_profit_and_loss_value)
    TextView mTvPositionProfitAndLossValue;
    @BindView(R.id.tv_convert_coin_amount)
    TextView mTvConvertCoinAmount;
    @BindView(R.id.tv_spot_account_convert_coin)
    TextView mTvSpotAccountConvertCoin;
    @BindView(R.id.tv_spot_account_currency)
    TextView mTvSpotAccountCurrency;
    @BindView(R.id.tv_margin_account_convert_coin)
    TextView mTvMarginAccountConvertCoin;
    @BindView(R.id.tv_margin_account_currency)
    TextView mTvMarginAccountCurrency;
    @BindView(R.id.tv_perpetual_account_convert_coin)
    TextView mTvPerpetualAccountConvertCoin;
    @BindView(R.id.tv_perpetual_account_currency)
    TextView mTvPerpetualAccountCurrency;
    @BindView(R.id.tv_pledge_account_convert_coin)
    TextView mTvPledgeAccountConvertCoin;
    @BindView(R.id.tv_pledge_account_currency)
    TextView mTvPledgeAccountCurrency;
    @BindView(R.id.tv_invest_account_convert_coin)
    TextView mTvInvestAccountConvertCoin;
    @BindView(R.id.tv_invest_account_currency)
    TextView mTvInvestAccountCurrency;
    @BindView(R.id.tv_sub_account_convert_coin)
    TextView mTvSubAccountConvertCoin;
    @BindView(R.id.tv_sub_account_currency)
    TextView mTvSubAccountCurrency;
    @BindView(R.id.iv_assets_record)
    ImageView mIvAssetsRecord;
    @BindView(R.id.tv_market_making_account_convert_coin)
    TextView mTvMarketMakingAccountConvertCoin;
    @BindView(R.id.tv_market_making_account_currency)
    TextView mTvMarketMakingAccountCurrency;

    /**
     * Choices offered by the conversion coin dialog, read from resources in initCurrencySettings;
     * null before that call.
     */
    private List<String> convertCoinList;
    /**
     * Fiat unit taken from the user session; used in the profit and loss titles and in every fiat
     * conversion during redraw.
     */
    private String currency;
    /**
     * Selected conversion coin, stored per user under a key that includes the user id, defaulting
     * to "USDT".
     */
    private String convertCoinUnit;
    /**
     * When true, every amount is drawn as "******"; persisted per user and shared with other
     * screens through UpdateAssetsPrivacyConfigEvent.
     */
    private boolean hideAssetsData;
    /**
     * Last notice list received, kept so that a privacy toggle or settings reload can redraw the
     * notices without waiting for a new event.
     */
    private List<RecentDepositWithdrawInfo> depositWithdrawInfoList;
    /**
     * Created on first use by getDepositWithdrawSwitcher and then reused for the same flipper.
     */
    private RecentDepositWithdrawNotifier depositWithdrawSwitcher;

    /**
     * Balance map keys listed here are left out of totalConvertCoinAmount in
     * calculateTotalBalance.
     */
    private List<String> accountNameList;//账户名称数组

    /**
     * Every amount is a decimal string that starts at "0", so signum and sums work before any data
     * arrives; resetAmounts restores these values on login.
     */
    private String spotCurrencyAmount = "0";//现货账户折算币种数量
    private String spotConvertCoinAmount = "0";//现货账户转换币种数量
    private String marginCurrencyAmount = "0";//杠杆账户折算币种数量
    private String marginConvertCoinAmount = "0";//杠杆账户转换币种数量
    private String perpetualCurrencyAmount = "0";//合约账户折算币种数量
    private String perpetualConvertCoinAmount = "0";//合约账户转换币种数量
    private String pledgeCurrencyAmount = "0";//质押账户折算币种数量
    private String pledgeConvertCoinAmount = "0";//质押账户转换币种数量
    private String investCurrencyAmount = "0";//投资账户折算币种数量
    private String investConvertCoinAmount = "0";//投资账户转换币种数量
    private String marketMakingCurrencyAmount = "0";//做市账户折算币种数量
    private String marketMakingConvertCoinAmount = "0";//做市账户转换币种数量
    /**
     * Raw value of the "SUB" entry in the balance map, converted to fiat and to the conversion
     * coin only at redraw time.
     */
    private String subAccountAmount = "0";//子账户数量
    /**
     * Sum of the balance map entries whose keys are not in accountNameList, rebuilt from "0" on
     * each balance response.
     */
    private String totalConvertCoinAmount = "0";//总转换币种数量

    /**
     * Set once a profit and loss response, or the error with code 95, has been stored; a
     * non-forced refreshAccountData skips the request while it is set and profitAndLossBean is
     * non-null.
     */
    private boolean hasProfitAndLossData;
    private AccountProfitAndLossBean profitAndLossBean;

    /**
     * Orders pie entries by value, largest first: the arguments go to compareTo2 as (v2, v1),
     * reversing an ascending comparison, so for values 3 and 5 the entry worth 5 comes first.
     */
    private final Comparator<PieEntry> pieEntryComparator = (o1, o2) -> {
        float v1 = o1.getValue();
        float v2 = o2.getValue();
        return DecimalUtils.compareTo2(String.valueOf(v2), String.valueOf(v1));
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_overview;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Loaded here because calculateTotalBalance filters keys with this list, and the balance
        // request is only started later, in afterViewCreated.
        accountNameList = Arrays.asList(getResources().getStringArray(R.array.account_list));
        // The notice flipper slides with the announcement animations and advances every 2500 ms
        // once startFlipping is called.
        mVfDepositWithdraw.setInAnimation(getContext(), R.anim.announcement_push_in);
        mVfDepositWithdraw.setOutAnimation(getContext(), R.anim.announcement_push_out);
        mVfDepositWithdraw.setFlipInterval(2500);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh forces a new profit and loss request; stopRefresh then runs in that
        // request's onFinish or in one of the early returns.
        fetchAccountBalance2();
        refreshAccountData(true);
        RemoteDataSyncer.syncRecentDepositWithdrawInfo();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Registration is what lets the @Subscribe handlers below receive events, including the
        // events this fragment posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Settings load first so currency, unit and privacy flag are set before any response or
        // event triggers a redraw.
        initCurrencySettings();
        fetchAccountBalance2();
        // At this point every amount is still "0", so isAssetsEmpty is true and this call only
        // stops the refresh; the actual fetch happens once updateAccountViews sees non-zero
        // amounts.
        refreshAccountData(false);
        RemoteDataSyncer.syncRecentDepositWithdrawInfo();
    }

    @Override
    protected void lazyLoad() {
        //空实现
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Counted only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            reportAssetsExposure();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reportAssetsExposure();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvertCoinUpdate(UpdateAssetsConvertCoinEvent event) {
        // The new unit affects every coin line and both totals, so the whole view is redrawn.
        convertCoinUnit = event.getConvertCoin();
        updateAccountViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // The previous user's profit and loss is cleared and drawn as placeholder before the
        // amounts are zeroed, so no earlier data stays on screen.
        profitAndLossBean = null;
        updateProfitAndLossViews(null);
        stopRefresh();
        resetAmounts();
        // Settings are read again because their storage keys include the user id, which changes
        // with the login.
        initCurrencySettings();
        fetchAccountBalance2();
        // With all amounts at "0" this draws the no-assets layout until new data arrives; the
        // forced refresh that follows also stops early for the same reason.
        updateAccountViews();
        refreshAccountData(true);
        RemoteDataSyncer.syncRecentDepositWithdrawInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsPrivacyConfigUpdateEvent(UpdateAssetsPrivacyConfigEvent event) {
        hideAssetsData = event.isHideAssetsData();
        // The icon's selected state reflects the hidden state.
        mIvSecret.setSelected(hideAssetsData);
        updateAccountViews();
        // The notices are redrawn too, because the notifier receives the privacy flag.
        updateDepositWithdrawNotification(depositWithdrawInfoList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsTypeDataUpdate(UpdateAssetsTypeDataEvent event) {
        if (event.getAssetsTypeData() == null) {
            return;
        }
        AssetsTypeData assetsTypeData = event.getAssetsTypeData();
        if (assetsTypeData == null) {
            return;
        }
        // Stores the amounts for the account at the given position and redraws.
        updateAssetsType(assetsTypeData, event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentDepositWithdrawInfoUpdateEvent(UpdateRecentDepositWithdrawInfoEvent event) {
        // The list is kept in a field before drawing so later privacy changes can reuse it.
        depositWithdrawInfoList = event.getRecentDepositWithdrawInfoList();
        updateDepositWithdrawNotification(depositWithdrawInfoList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        currency = event.getCurrency();
        // Both profit and loss titles embed the currency, so they are rebuilt here in addition to
        // the amounts.
        mTvTodayProfitAndLossTitle.setText(getString(R.string.assets_today_profit_and_loss_with_unit, currency));
        mTvPositionProfitAndLossTitle.setText(getString(R.string.position_profit_and_loss_with_unit, currency));
        updateAccountViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfitAndLossUpdateEvent(UpdateProfitAndLossEvent event) {
        // Forced, so a new request is made even when data was already loaded, unless all amounts
        // are zero.
        refreshAccountData(true);
    }

    @OnClick({R.id.iv_secret})
    public void onSecretClick() {
        // The view is not redrawn here: the posted event reaches onAssetsPrivacyConfigUpdateEvent
        // in this fragment, which redraws, and other subscribers get the same value.
        hideAssetsData = !hideAssetsData;
        KvStore.putBoolean2("hide_assets_data" + UserSession.getUserId(), hideAssetsData);
        EventBus.getDefault().post(new UpdateAssetsPrivacyConfigEvent(hideAssetsData));
    }

    @FilterFastClick
    @OnClick(R.id.tv_convert_coin_unit)
    public void onConvertCoinUnitClick() {
        // The preselected item is read from storage rather than from convertCoinUnit, with the
        // same per-user key and "USDT" default.
        String origUnit = KvStore.getString2("assets_convert_coin_unit" + UserSession.getUserId(), "USDT");
        BottomListDialog dialog = new BottomListDialog(getActivity());
        dialog.setItems(convertCoinList);
        dialog.setSelectedItem(origUnit);
        dialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos, String item) {
                dialog.dismiss();
                // Picking the unit already in use only closes the dialog, without a store write or
                // event.
                if (item.equals(origUnit)) {
                    return;
                }
                // Stored first and then posted; onConvertCoinUpdate in this fragment performs the
                // redraw.
                KvStore.putString2("assets_convert_coin_unit" + UserSession.getUserId(), item);
                EventBus.getDefault().post(new UpdateAssetsConvertCoinEvent(item));
            }
        });
        dialog.show();
    }

    @FilterFastClick
    @OnClick({R.id.tv_spot_account_convert_coin, R.id.tv_spot_account_currency})
    public void onSpotAccountClick() {
        // Both texts of an account row post a JumpAssetPageEvent carrying the page key; the screen
        // change is done by whichever subscriber handles that event.
        EventBusUtils.postNewEvent(JumpAssetPageEvent.class, "spot");
    }

    @FilterFastClick
    @OnClick({R.id.tv_margin_account_convert_coin, R.id.tv_margin_account_currency})
    public void onMarginAccountClick() {
        EventBusUtils.postNewEvent(JumpAssetPageEvent.class, "margin");
    }

    @FilterFastClick
    @OnClick({R.id.tv_perpetual_account_convert_coin, R.id.tv_perpetual_account_currency})
    public void onPerpetualAccountClick() {
        EventBusUtils.postNewEvent(JumpAssetPageEvent.class, "perpetual");
    }

    @FilterFastClick
    @OnClick({R.id.tv_pledge_account_convert_coin, R.id.tv_pledge_account_currency})
    public void onPledgeAccountClick() {
        EventBusUtils.postNewEvent(JumpAssetPageEvent.class, "pledge");
    }

    @FilterFastClick
    @OnClick({R.id.tv_market_making_account_convert_coin, R.id.tv_market_making_account_currency})
    public void onMarketMakingAccountClick() {
        EventBusUtils.postNewEvent(JumpAssetPageEvent.class, "amm");
    }

    @FilterFastClick
    @OnClick({R.id.tv_invest_account_convert_coin, R.id.tv_invest_account_currency})
    public void onInvestAccountClick() {
        EventBusUtils.postNewEvent(JumpAssetPageEvent.class, "invest");
    }

    @FilterFastClick
    @OnClick(R.id.iv_assets_record)
    public void onAssetsRecordClick() {
        // Three labels in order, each mapped to one screen by AssetsRecordCallback.
        AssetsRecordPopupWindow assetsRecordPopupWindow = new AssetsRecordPopupWindow(
                requireContext(),
                getString(R.string.deposit_withdraw_record),
                getString(R.string.asset_history_title),
                getString(R.string.asset_statement),
                new AssetsRecordCallback(this)
        );

        // Right-to-left layouts show the popup aligned to the anchor's end, 8 dp below it, with no
        // horizontal offset.
        if (LanguageUtils.isRightToLeft()) {
            assetsRecordPopupWindow.showAsDropDown(mIvAssetsRecord, 0, DensityUtils.dpToPx(8.0F), Gravity.END);
        } else {
            View contentView = assetsRecordPopupWindow.getContentView();
            // The popup has not been laid out yet, so its content is measured with unspecified
            // specs to obtain a width before it is shown.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupWindowWith = contentView.getMeasuredWidth();
            // Left-to-right layouts shift the popup left by its own measured width, still 8 dp
            // below the icon.
            assetsRecordPopupWindow.showAsDropDown(mIvAssetsRecord, -popupWindowWith, DensityUtils.dpToPx(8.0F), Gravity.END);
        }
    }

    @FilterFastClick
    @OnClick({R.id.tv_today_profit_and_loss_title})
    public void onTodayProfitAndLossTitleClick() {
        // The body joins two description strings with a newline.
        DialogUtil.showSimpleDialog(
                requireContext(),
                getString(R.string.assets_today_profit_and_loss),
                getString(R.string.assets_today_profit_and_loss_first_description) + "\n" +
                        getString(R.string.assets_today_profit_and_loss_second_description)
        );
    }

    /**
     * Uses the compat click filter, keyed on the title's view id, rather than the plain
     * annotation.
     */
    @OnClick(R.id.tv_position_profit_and_loss_title)
    @FilterFastClickCompat(viewId = R.id.tv_position_profit_and_loss_title)
    public void onPositionProfitAndLossTitleClick() {
        DialogUtil.showSimpleDialog(
                requireContext(),
                getString(R.string.function_area_profit_and_loss),
                getString(R.string.position_profit_usd_all_account_info_description)
        );
    }

    @FilterFastClick
    @OnClick(R.id.group_today_profit_and_loss)
    public void onProfitAndLossClick() {
        // "ALL" is substituted into the analysis page URL format before the hybrid page is opened.
        ShareHybridActivity.jump(getContext(), String.format(LinkUrls.assetAnalysisPage, "ALL"));
        MetricsUtil.recordCounter(115);
        MetricsUtil.recordUniqueCounter(148);
    }

    @FilterFastClick
    @OnClick(R.id.tv_third_party_buy_crypto)
    public void onThirdPartyBuyCryptoClick() {
        FiatCurrencyTradeActivity.jump(requireContext());
        MetricsUtil.recordCounter(1424);
        MetricsUtil.recordUniqueCounter(1425);
    }

    @OnClick(R.id.tv_p2p_buy_crypto)
    @FilterFastClickCompat(viewId = R.id.tv_p2p_buy_crypto)
    public void onP2pBuyCryptoClick() {
        // The P2P screen opens with "USDT" passed as its coin.
        P2pMainActivity.startWithCoin(requireContext(), "USDT", false);
        MetricsUtil.recordCounter(1422);
        MetricsUtil.recordUniqueCounter(1423);
    }

    @FilterFastClick
    @OnClick(R.id.tv_transfer)
    public void onTransferClick() {
        // Opened with null as its second argument.
        AssetsTransferActivity.launch(getContext(), null);
    }

    @FilterFastClick
    @OnClick(R.id.tv_deposit)
    public void onDepositClick() {
        DepositActivity.jump(requireContext());
        MetricsUtil.recordCounter(1426);
        MetricsUtil.recordUniqueCounter(1427);
    }

    @FilterFastClick
    @OnClick(R.id.tv_withdraw)
    public void onWithdrawClick() {
        // Users without any verification get a prompt dialog instead of the coin selection screen.
        if (!UserSession.hasAnyVerification()) {
            DialogUtil.showPrompt(getContext());
        } else {
            CoinSelectionActivity.start(requireContext(), 1);
        }
    }

    /**
     * Reads every per-user setting; it has to run again after a login because the storage keys
     * append the current user id.
     */
    private void initCurrencySettings() {
        hideAssetsData = KvStore.getBoolean2("hide_assets_data" + UserSession.getUserId(), false);
        currency = UserSession.getCurrencyUnit();
        convertCoinUnit = KvStore.getString2("assets_convert_coin_unit" + UserSession.getUserId(), "USDT");
        convertCoinList = Arrays.asList(requireContext().getResources().getStringArray(R.array.convert_coin_list));
        mIvSecret.setSelected(hideAssetsData);
        // On the first call the stored list is null, so this simply hides the notice area.
        updateDepositWithdrawNotification(depositWithdrawInfoList);
        mTvTodayProfitAndLossTitle.setText(getString(R.string.assets_today_profit_and_loss_with_unit, currency));
        mTvPositionProfitAndLossTitle.setText(getString(R.string.position_profit_and_loss_with_unit, currency));
    }

    /**
     * Binds a notifier to the flipper on first use so the same instance serves every later update.
     */
    private RecentDepositWithdrawNotifier getDepositWithdrawSwitcher() {
        if (depositWithdrawSwitcher == null) {
            depositWithdrawSwitcher = new RecentDepositWithdrawNotifier(mVfDepositWithdraw);
        }
        return depositWithdrawSwitcher;
    }

    /**
     * Redraws every amount from the stored strings. For each of the six accounts the fiat amount
     * goes through formatAsset and the coin amount is scaled to 4 decimals. The sub-account and
     * balance map values are converted first, then both totals are summed and written, masking is
     * applied, and the layout and profit and loss are refreshed.
     */
    private void updateAccountViews() {
        String spotCurrency = DecimalUtils.formatAsset(spotCurrencyAmount);
        String spotConvertCoin = DecimalUtils.toPlainScaled(spotConvertCoinAmount, 4);
        // The coin text is "amount unit"; the first occurrence of the amount is set to size 16 and
        // the first occurrence of the unit to size 14.
        mTvSpotAccountConvertCoin.setText(new SpanBuilder(requireContext(), getString(R.string.space_middle, spotConvertCoin, convertCoinUnit))
                .highlightFirst(spotConvertCoin).setAbsoluteSize(16).highlightFirst(convertCoinUnit).setAbsoluteSize(14));
        // A formatted amount that contains the "less than" text already states a bound, so it is
        // shown as is; any other amount is wrapped in the "approximately equal to" string.
        if (spotCurrency.contains(getString(R.string.less_than))) {
            mTvSpotAccountCurrency.setText(AmountFormatUtils.formatDisplay(getString(R.string.space_middle, spotCurrency, currency)));
        } else {
            mTvSpotAccountCurrency.setText(getString(R.string.approximately_equal_to_one_params,
                    AmountFormatUtils.formatDisplay(getString(R.string.space_middle, spotCurrency, currency))));
        }

        String marginCurrency = DecimalUtils.formatAsset(marginCurrencyAmount);
        String marginConvertCoin = DecimalUtils.toPlainScaled(marginConvertCoinAmount, 4);
        mTvMarginAccountConvertCoin.setText(new SpanBuilder(requireContext(), getString(R.string.space_middle, marginConvertCoin, convertCoinUnit))
                .highlightFirst(marginConvertCoin).setAbsoluteSize(16).highlightFirst(convertCoinUnit).setAbsoluteSize(14));
        if (marginCurrency.contains(getString(R.string.less_than))) {
            mTvMarginAccountCurrency.setText(AmountFormatUtils.formatDisplay(getString(R.string.space_middle, marginCurrency, currency)));
        } else {
            mTvMarginAccountCurrency.setText(getString(R.string.approximately_equal_to_one_params,
                    AmountFormatUtils.formatDisplay(getString(R.string.space_middle, marginCurrency, currency))));
        }

        String perpetualCurrency = DecimalUtils.formatAsset(perpetualCurrencyAmount);
        String perpetualConvertCoin = DecimalUtils.toPlainScaled(perpetualConvertCoinAmount, 4);
        mTvPerpetualAccountConvertCoin.setText(new SpanBuilder(requireContext(), getString(R.string.space_middle, perpetualConvertCoin, convertCoinUnit))
                .highlightFirst(perpetualConvertCoin).setAbsoluteSize(16).highlightFirst(convertCoinUnit).setAbsoluteSize(14));
        if (perpetualCurrency.contains(getString(R.string.less_than))) {
            mTvPerpetualAccountCurrency.setText(AmountFormatUtils.formatDisplay(getString(R.string.space_middle, perpetualCurrency, currency)));
        } else {
            mTvPerpetualAccountCurrency.setText(getString(R.string.approximately_equal_to_one_params,
                    AmountFormatUtils.formatDisplay(getString(R.string.space_middle, perpetualCurrency, currency))));
        }

        String pledgeCurrency = DecimalUtils.formatAsset(pledgeCurrencyAmount);
        String pledgeConvertCoin = DecimalUtils.toPlainScaled(pledgeConvertCoinAmount, 4);
        mTvPledgeAccountConvertCoin.setText(new SpanBuilder(requireContext(), getString(R.string.space_middle, pledgeConvertCoin, convertCoinUnit))
                .highlightFirst(pledgeConvertCoin).setAbsoluteSize(16).highlightFirst(convertCoinUnit).setAbsoluteSize(14));
        if (pledgeCurrency.contains(getString(R.string.less_than))) {
            mTvPledgeAccountCurrency.setText(AmountFormatUtils.formatDisplay(getString(R.string.space_middle, pledgeCurrency, currency)));
        } else {
            mTvPledgeAccountCurrency.setText(getString(R.string.approximately_equal_to_one_params,
                    AmountFormatUtils.formatDisplay(getString(R.string.space_middle, pledgeCurrency, currency))));
        }

        String investCurrency = DecimalUtils.formatAsset(investCurrencyAmount);
        String investConvertCoin = DecimalUtils.toPlainScaled(investConvertCoinAmount, 4);
        mTvInvestAccountConvertCoin.setText(new SpanBuilder(requireContext(), getString(R.string.space_middle, investConvertCoin, convertCoinUnit))
                .highlightFirst(investConvertCoin).setAbsoluteSize(16).highlightFirst(convertCoinUnit).setAbsoluteSize(14));
        if (investCurrency.contains(getString(R.string.less_than))) {
            mTvInvestAccountCurrency.setText(AmountFormatUtils.formatDisplay(getString(R.string.space_middle, investCurrency, currency)));
        } else {
            mTvInvestAccountCurrency.setText(getString(R.string.approximately_equal_to_one_params,
                    AmountFormatUtils.formatDisplay(getString(R.string.space_middle, investCurrency, currency))));
        }

        String marketMakingCurrency = DecimalUtils.formatAsset(marketMakingCurrencyAmount);
        String marketMakingConvertCoin = DecimalUtils.toPlainScaled(marketMakingConvertCoinAmount, 4);
        mTvMarketMakingAccountConvertCoin.setText(new SpanBuilder(requireContext(), getString(R.string.space_middle, marketMakingConvertCoin, convertCoinUnit))
                .highlightFirst(marketMakingConvertCoin).setAbsoluteSize(16).highlightFirst(convertCoinUnit).setAbsoluteSize(14));
        if (marketMakingCurrency.contains(getString(R.string.less_than))) {
            mTvMarketMakingAccountCurrency.setText(AmountFormatUtils.formatDisplay(getString(R.string.space_middle, marketMakingCurrency, currency)));
        } else {
            mTvMarketMakingAccountCurrency.setText(getString(R.string.approximately_equal_to_one_params,
                    AmountFormatUtils.formatDisplay(getString(R.string.space_middle, marketMakingCurrency, currency))));
        }

        // Unlike the six accounts, whose two amounts arrive already converted, the sub-account has
        // one raw value that is converted to both the fiat currency and the conversion coin here.
        String subCurrency = ExchangeRateUtils.calcFiatAmount(subAccountAmount, currency);
        subCurrency = DecimalUtils.formatAsset(subCurrency);
        String subConvertCoin = ExchangeRateUtils.divideByFiatRate(subAccountAmount, convertCoinUnit);
        subConvertCoin = DecimalUtils.toPlainScaled(subConvertCoin, 4);
        mTvSubAccountConvertCoin.setText(new SpanBuilder(requireContext(), getString(R.string.space_middle, subConvertCoin, convertCoinUnit))
                .highlightFirst(subConvertCoin).setAbsoluteSize(16).highlightFirst(convertCoinUnit).setAbsoluteSize(14));
        if (subCurrency.contains(getString(R.string.less_than))) {
            mTvSubAccountCurrency.setText(AmountFormatUtils.formatDisplay(getString(R.string.space_middle, subCurrency, currency)));
        } else {
            mTvSubAccountCurrency.setText(getString(R.string.approximately_equal_to_one_params,
                    AmountFormatUtils.formatDisplay(getString(R.string.space_middle, subCurrency, currency))));
        }

        // The balance map total gets the same two conversions as the sub-account value.
        String total = ExchangeRateUtils.calcFiatAmount(totalConvertCoinAmount, currency);
        total = DecimalUtils.formatAsset(total);
        String totalConvertCoin = ExchangeRateUtils.divideByFiatRate(totalConvertCoinAmount, convertCoinUnit);
        totalConvertCoin = DecimalUtils.toPlainScaled(totalConvertCoin, 4);
        String spotAccount = spotCurrencyAmount;
        String marginAccount = marginCurrencyAmount;
        String perpetualAccount = perpetualCurrencyAmount;
        String pledgeAccount = pledgeCurrencyAmount;
        String investAccount = investCurrencyAmount;
        String marketMakingAccount = marketMakingCurrencyAmount;
        // The header fiat total adds the six raw fiat amounts to the formatted sub-account and map
        // totals; for example spot "10", sub "2.5", map total "1" and the rest "0" give "13.5".
        total = sumAmounts(spotAccount, marginAccount, perpetualAccount, pledgeAccount, investAccount, marketMakingAccount, subCurrency, total);
        // The coin total adds the 4-decimal strings already computed above, so each term is
        // rounded before it is summed.
        String totalConvertCoinSum = sumAmounts(spotConvertCoin, marginConvertCoin, perpetualConvertCoin, pledgeConvertCoin, investConvertCoin, marketMakingConvertCoin, subConvertCoin, totalConvertCoin);

        // The sum is formatted again so the header follows the same "less than" or "approximately"
        // rule as the rows.
        total = DecimalUtils.formatAsset(total);
        if (total.contains(getString(R.string.less_than))) {
            mTvCurrency.setText(AmountFormatUtils.formatDisplay(getString(R.string.space_middle, total, currency)));
        } else {
            mTvCurrency.setText(getString(R.string.approximately_equal_to_one_params,
                    AmountFormatUtils.formatDisplay(getString(R.string.space_middle, total, currency))));
        }

        mTvConvertCoinAmount.setText(DecimalUtils.toPlainScaled(totalConvertCoinSum, 4));

        // Masking runs after every text has been set, so it overwrites them; the unit label is
        // cleared and removed from layout while hidden.
        if (hideAssetsData) {
            mTvCurrency.setText("******");
            mTvConvertCoinAmount.setText("******");
            mTvConvertCoinUnit.setText("");
            mTvConvertCoinUnit.setVisibility(View.GONE);
            mTvSpotAccountConvertCoin.setText("******");
            mTvSpotAccountCurrency.setText("******");
            mTvMarginAccountConvertCoin.setText("******");
            mTvMarginAccountCurrency.setText("******");
            mTvPerpetualAccountConvertCoin.setText("******");
            mTvPerpetualAccountCurrency.setText("******");
            mTvPledgeAccountCurrency.setText("******");
            mTvPledgeAccountConvertCoin.setText("******");
            mTvInvestAccountConvertCoin.setText("******");
            mTvInvestAccountCurrency.setText("******");
            mTvMarketMakingAccountConvertCoin.setText("******");
            mTvMarketMakingAccountCurrency.setText("******");
            mTvSubAccountCurrency.setText("******");
            mTvSubAccountConvertCoin.setText("******");
        } else {
            mTvConvertCoinUnit.setText(convertCoinUnit);
            mTvConvertCoinUnit.setVisibility(View.VISIBLE);
        }
        // Profit and loss is redrawn as well because it depends on both the privacy flag and
        // whether the assets are empty.
        updateProfitAndLossViews(profitAndLossBean);
        // Zero assets show the empty layout with no request; otherwise a non-forced refresh
        // fetches profit and loss only if none has been stored yet.
        if (isAssetsEmpty()) {
            mClHasAssets.setVisibility(View.GONE);
            mClNoAssets.setVisibility(View.VISIBLE);
        } else {
            mClHasAssets.setVisibility(View.VISIBLE);
            mClNoAssets.setVisibility(View.GONE);
            refreshAccountData(false);
        }
    }

    /**
     * A null or empty list hides the notice area and returns; otherwise the notifier gets the
     * privacy flag with the list and the flipper starts rotating.
     */
    private void updateDepositWithdrawNotification(List<RecentDepositWithdrawInfo> depositWithdrawInfoList) {
        if (depositWithdrawInfoList == null || depositWithdrawInfoList.isEmpty()) {
            mClDepositWithdrawNotification.setVisibility(View.GONE);
            return;
        } else {
            mClDepositWithdrawNotification.setVisibility(View.VISIBLE);
        }
        getDepositWithdrawSwitcher().showRecentRecords(hideAssetsData, depositWithdrawInfoList);
        if (!depositWithdrawInfoList.isEmpty()) {
            mVfDepositWithdraw.startFlipping();
        } else {
            mVfDepositWithdraw.stopFlipping();
        }
    }

    private void updateProfitAndLossViews(AccountProfitAndLossBean profitAndLossBean) {
        String profitUsd;
        // The group is always made visible; only its texts change below.
        mGroupTodayProfitAndLoss.setVisibility(View.VISIBLE);
        // Masking is checked before data availability, so a hidden state always shows "******"
        // with status 0 colors.
        if (hideAssetsData) {
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            mTvPositionProfitAndLossValue.setText("******");
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            mTvTodayProfitAndLossValue.setText("******");
            return;
        }

        // A placeholder appears when no data is stored, every amount is zero, the data has no
        // balance history, or it was marked in preparation by the code 95 path.
        if (profitAndLossBean == null || isAssetsEmpty() || !profitAndLossBean.hasBalanceHistory() || profitAndLossBean.isDataInPreparation()) {
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            mTvPositionProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            mTvTodayProfitAndLossValue.setText(getString(R.string.double_dash_placeholder));
            return;
        }

        // USD profit times the value returned for the chosen currency gives the amount in that
        // currency: with "10" and "7" the result is "70", its signum is 1, so it is shown as "+70"
        // with status 1.
        profitUsd = profitAndLossBean.getProfitUsd();
        String profitUnit = ExchangeRateUtils.getFiatRateInverse(currency);
        String moneyProfit = DecimalUtils.multiply2(profitUsd, profitUnit).toPlainString();
        int moneyDiffProfitState = DecimalUtils.signum(moneyProfit);
        String amountProfit = DecimalUtils.formatAssetWithMinimum(moneyProfit, false);
        // The rate is turned into a percentage at 2 decimals: "0.0123" becomes "1.23", which is
        // shown as "+1.23%" when the profit is positive.
        String accountRate = DecimalUtils.multiplyScaled("100", profitAndLossBean.getProfitRate(), 2).toPlainString();
        if (moneyDiffProfitState > 0) {
            StatusColors.applyStatusColors(1, mTvTodayProfitAndLossValue, null);
            amountProfit = "+" + amountProfit;
            accountRate = "+" + accountRate + "%";
        } else if (moneyDiffProfitState < 0) {
            // Negative and zero profits get no added prefix, only the "%" suffix, with status 2
            // and 0 respectively.
            StatusColors.applyStatusColors(2, mTvTodayProfitAndLossValue, null);
            accountRate = accountRate + "%";
        } else {
            StatusColors.applyStatusColors(0, mTvTodayProfitAndLossValue, null);
            accountRate = accountRate + "%";
        }
        mTvTodayProfitAndLossValue.setText(String.format(getString(R.string.brackets_change_with_placeholder), amountProfit, accountRate));

        // The same steps repeat for the position figures, whose status colors also apply to the
        // arrow icon.
        profitUsd = profitAndLossBean.getAccountProfitUsd();
        moneyProfit = DecimalUtils.multiply2(profitUsd, profitUnit).toPlainString();
        moneyDiffProfitState = DecimalUtils.signum(moneyProfit);
        amountProfit = DecimalUtils.formatAssetWithMinimum(moneyProfit, false);
        accountRate = DecimalUtils.multiplyScaled("100", profitAndLossBean.getAccountProfitRate(), 2).toPlainString();
        if (moneyDiffProfitState > 0) {
            StatusColors.applyStatusColors(1, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            amountProfit = "+" + amountProfit;
            accountRate = "+" + accountRate + "%";
        } else if (moneyDiffProfitState < 0) {
            StatusColors.applyStatusColors(2, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            accountRate = accountRate + "%";
        } else {
            StatusColors.applyStatusColors(0, mTvPositionProfitAndLossValue, mIvPositionProfitAndLossArrow);
            accountRate = accountRate + "%";
        }
        mTvPositionProfitAndLossValue.setText(String.format(getString(R.string.brackets_change_with_placeholder), amountProfit, accountRate));
    }

    /**
     * Positions 1 to 6 map to spot, margin, perpetual, pledge, invest and market making; any other
     * position only triggers a redraw with unchanged amounts. Null amounts are stored as "0".
     */
    private void updateAssetsType(AssetsTypeData assetsTypeData, int position) {
        String currencyValue = assetsTypeData.getCurrencyAmount() == null ? "0" : assetsTypeData.getCurrencyAmount();
        String convertCoinValue = assetsTypeData.getConvertCoinAmount() == null ? "0" : assetsTypeData.getConvertCoinAmount();

        if (position == 1) {
            spotCurrencyAmount = currencyValue;
            spotConvertCoinAmount = convertCoinValue;
        } else if (position == 2) {
            marginCurrencyAmount = currencyValue;
            marginConvertCoinAmount = convertCoinValue;
        } else if (position == 3) {
            perpetualCurrencyAmount = currencyValue;
            perpetualConvertCoinAmount = convertCoinValue;
        } else if (position == 4) {
            pledgeCurrencyAmount = currencyValue;
            pledgeConvertCoinAmount = convertCoinValue;
        } else if (position == 5) {
            investCurrencyAmount = currencyValue;
            investConvertCoinAmount = convertCoinValue;
        } else if (position == 6) {
            marketMakingCurrencyAmount = currencyValue;
            marketMakingConvertCoinAmount = convertCoinValue;
        }
        updateAccountViews();
    }

    /**
     * After this runs, isAssetsEmpty is true until new amounts arrive.
     */
    private void resetAmounts() {
        spotCurrencyAmount = "0";
        spotConvertCoinAmount = "0";
        marginCurrencyAmount = "0";
        marginConvertCoinAmount = "0";
        perpetualCurrencyAmount = "0";
        perpetualConvertCoinAmount = "0";
        pledgeCurrencyAmount = "0";
        pledgeConvertCoinAmount = "0";
        investCurrencyAmount = "0";
        investConvertCoinAmount = "0";
        marketMakingCurrencyAmount = "0";
        marketMakingConvertCoinAmount = "0";
        subAccountAmount = "0";
        totalConvertCoinAmount = "0";
    }

    /**
     * Empty means every conversion coin amount, the sub-account value and the map total all have
     * signum 0; the fiat amounts are not checked.
     */
    private boolean isAssetsEmpty() {
        return DecimalUtils.signum(spotConvertCoinAmount) == 0
                && DecimalUtils.signum(marginConvertCoinAmount) == 0
                && DecimalUtils.signum(perpetualConvertCoinAmount) == 0
                && DecimalUtils.signum(pledgeConvertCoinAmount) == 0
                && DecimalUtils.signum(investConvertCoinAmount) == 0
                && DecimalUtils.signum(marketMakingConvertCoinAmount) == 0
                && DecimalUtils.signum(subAccountAmount) == 0
                && DecimalUtils.signum(totalConvertCoinAmount) == 0;
    }

    /**
     * Adds decimal strings, counting null or empty entries as "0" and normalising each before the
     * add; ("1.5", null, "2") yields "3.5".
     */
    private String sumAmounts(String... amounts) {
        String sum = "0";
        for (String amount : amounts) {
            if (StringMaskUtils.isNullOrEmpty(amount)) {
                amount = "0";
            }
            sum = DecimalUtils.add(sum, DecimalUtils.normalizeAmount(amount)).toPlainString();
        }
        return sum;
    }

    /**
     * With zero assets the refresh is stopped and no request is sent; a non-forced call also
     * returns when data is already stored.
     */
    private void refreshAccountData(boolean force) {
        if (isAssetsEmpty()) {
            stopRefresh();
            return;
        }
        if (!force && hasProfitAndLossData && profitAndLossBean != null) {
            return;
        }
        fetchProfitAndLoss();
    }

    private void fetchProfitAndLoss() {
        // When this session flag is off, the placeholder is shown and the refresh stops without a
        // request.
        if (!UserSession.isDemoTradingEnabled()) {
            updateProfitAndLossViews(null);
            stopRefresh();
            return;
        }
        // The subscription is bound to the DESTROY event so its callbacks do not run on a
        // destroyed fragment's views.
        ApiClient.getInstance().getApi().fetchAccountProfitAndLoss(null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<AccountProfitAndLossBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // For code 95 the error payload is parsed into the bean and marked in
                        // preparation, which draws placeholders while still counting as loaded
                        // data.
                        if (error.getCode() == 95) {
                            hasProfitAndLossData = true;
                            profitAndLossBean = new Gson().fromJson(error.getData().toString(), AccountProfitAndLossBean.class);
                            profitAndLossBean.setDataInPreparation(true);
                            updateProfitAndLossViews(profitAndLossBean);
                        } else {
                            // Other failures draw placeholders and leave hasProfitAndLossData and
                            // the stored bean unchanged.
                            updateProfitAndLossViews(null);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult<AccountProfitAndLossBean> result) {
                        hasProfitAndLossData = true;
                        profitAndLossBean = result.getData();
                        updateProfitAndLossViews(profitAndLossBean);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The refresh indicator stops on both success and failure paths.
                        stopRefresh();
                    }
                });
    }

    /**
     * Failures are ignored. A successful response only updates the fields through
     * calculateTotalBalance, so its values appear on the next updateAccountViews call.
     */
    private void fetchAccountBalance2() {
        if (!UserSession.isDemoTradingEnabled()) {
            return;
        }
        ApiClient.getInstance().getApi().fetchAccountBalance()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> result) {
                        Map<String, String> data = result.getData();
                        calculateTotalBalance(data);
                    }
                });
    }

    private void calculateTotalBalance(Map<String, String> data) {
        if (data == null) {
            return;
        }
        // Reset on each response so a repeated fetch does not add the same balances again.
        totalConvertCoinAmount = "0";
        for (String key : data.keySet()) {
            // The "SUB" value is also added to the total unless accountNameList contains "SUB".
            if ("SUB".equals(key)) {
                subAccountAmount = data.get(key);
            }
            // With keys A (listed), B and SUB, values "5", "2" and "1", the total becomes "3" and
            // subAccountAmount "1".
            if (accountNameList.contains(key)) {
                continue;
            }
            totalConvertCoinAmount = DecimalUtils.add(totalConvertCoinAmount, data.get(key)).toPlainString();
        }
    }

    private void reportAssetsExposure() {
        // Counted only while the fragment is resumed and every amount is zero.
        if (!isResumed() || !isAssetsEmpty()) {
            return;
        }
        MetricsUtil.recordCounter(1420);
        MetricsUtil.recordUniqueCounter(1421);
    }

}
