/*
 * Shows one coin's spot balance (total, available, frozen and market value) with tabs of its
 * deposit and withdrawal records, and sends the action buttons to the deposit, withdraw, transfer,
 * address book, record and trade screens. The coin item and currency unit arrive as intent extras
 * in initViews. requestData paints the first values and registers with EventBus, and the asset and
 * exchange-rate events later recompute the figures through refreshAssetAmounts into
 * updateAmountViews. Each button handler builds a join point and passes it to a static advice
 * method, which enforces a 600 ms gap shared through FilterFastClickAspect before running the
 * static body that does the work. coinAssetsItem is the shared state: the bodies and handlers read
 * it, and asset updates overwrite it in place.
 */
package com.quarenia.trade.modules.assets.spot;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.event.AssetUpdateEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.assets.asset.CoinAssetsItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.safety.email.EditEmailTwoFAVerifyActivity;
import com.quarenia.trade.modules.account.safety.email.EditEmailVerifyActivity;
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity;
import com.quarenia.trade.modules.assets.spot.address.AddressManageActivity;
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity;
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity;
import com.quarenia.trade.modules.assets.spot.record.list.fragment.CoinDepositRecordFragment;
import com.quarenia.trade.modules.assets.spot.record.list.fragment.CoinWithdrawRecordFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.datamanager.AssetsDataManager;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.ClickUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.widget.dialog.MessageDialog;
import com.quarenia.trade.utils.ExchangeRateUtils;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.utils.MarketInfoUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.modules.assets.spot.SimpleDialogListener;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.UserSession;

public class CoinAssetsActivity extends BaseActivity {

    // Join point metadata for the click throttling aspect
    private static JoinPoint.StaticPart rechargeClickStaticPart;
    private static JoinPoint.StaticPart withdrawClickStaticPart;
    private static JoinPoint.StaticPart localTransferClickStaticPart;
    private static JoinPoint.StaticPart addressBookClickStaticPart;
    private static JoinPoint.StaticPart allRecordClickStaticPart;
    private static JoinPoint.StaticPart jumpTradeClickStaticPart;

    @BindView(R.id.tv_total_assets_title)
    TextView mTvTotalAssetsTitle;

    @BindView(R.id.tv_total_assets_value)
    TextView mTvTotalAssetsValue;

    @BindView(R.id.tv_available_assets_title)
    TextView mTvAvailableAssetsTitle;

    @BindView(R.id.tv_available_assets_value)
    TextView mTvAvailableAssetsValue;

    @BindView(R.id.tv_frozen_assets_title)
    TextView mTvFrozenAssetsTitle;

    @BindView(R.id.tv_frozen_assets_value)
    TextView mTvFrozenAssetsValue;

    @BindView(R.id.tv_market_value_title)
    TextView mTvMarketValueTitle;

    @BindView(R.id.tv_market_value_value)
    TextView mTvMarketValueValue;

    @BindView(R.id.tv_jump_trade)
    TextView mTvJumpTrade;

    @BindView(R.id.vp_record)
    ViewPager mVpRecord;

    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.ll_jump_trade)
    LinearLayout mLlJumpTrade;

    /**
     * Null when the launching intent carries no coin_assets_item extra; every click body and event
     * handler checks it before use.
     */
    private CoinAssetsItem coinAssetsItem;
    /**
     * Fiat unit used both in the market-value title and as the target currency of the coin price
     * lookup.
     */
    private String currencyUnit;
    private FragmentPagerItemAdapter pagerAdapter;

    static {
        // Built once when the class loads, so the click handlers create join points without
        // rebuilding method signatures on each tap.
        initStaticParts();
    }

    /**
     * Creates one static method-execution description per click handler, and each public handler
     * passes its own part to Factory.makeJP.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("CoinAssetsActivity.java", CoinAssetsActivity.class);
        rechargeClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRechargeClick", "com.quarenia.trade.modules.assets.spot.CoinAssetsActivity",
                        "", "", "", "void"), 291);
        withdrawClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onWithdrawClick", "com.quarenia.trade.modules.assets.spot.CoinAssetsActivity",
                        "", "", "", "void"), 300);
        localTransferClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLocalTransferClick",
                        "com.quarenia.trade.modules.assets.spot.CoinAssetsActivity", "", "", "", "void"), 317);
        addressBookClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAddressBookClick",
                        "com.quarenia.trade.modules.assets.spot.CoinAssetsActivity", "", "", "", "void"), 332);
        allRecordClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAllRecordClick", "com.quarenia.trade.modules.assets.spot.CoinAssetsActivity",
                        "", "", "", "void"), 341);
        jumpTradeClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onJumpTradeClick", "com.quarenia.trade.modules.assets.spot.CoinAssetsActivity",
                        "", "", "", "void"), 351);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coin_assets;
    }

    /**
     * 获取右键icon
     *
     * @return resId
     */
    @Override
    protected int getRightIconResId() {
        // Tapping this icon reaches onIvRightOneClick, which opens the asset history for the coin.
        return R.drawable.ic_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The coin item is read before the tabs are built, because both tab arguments need its
        // coin.
        Intent intent = getIntent();
        coinAssetsItem = (CoinAssetsItem) intent.getSerializableExtra("coin_assets_item");
        currencyUnit = intent.getStringExtra("currency_unit");
        intent.getIntExtra("coin_assets_position", 0);

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);

        Bundler depositBundler = new Bundler();
        // A missing item yields an empty coin argument rather than null, so the record fragment
        // still receives a string.
        depositBundler.putString("coin", coinAssetsItem != null ? coinAssetsItem.getCoin() : "");
        // Tab order matters: deposit is page 0 and withdrawal is page 1, and onAllRecordClickBody
        // forwards the current page index to the full record screen.
        creator.add(getString(R.string.deposit_record), CoinDepositRecordFragment.class, depositBundler.get());

        Bundler withdrawBundler = new Bundler();
        withdrawBundler.putString("coin", coinAssetsItem != null ? coinAssetsItem.getCoin() : "");
        creator.add(getString(R.string.withdraw_record), CoinWithdrawRecordFragment.class, withdrawBundler.get());

        mTabLayout.setDistributeEvenly(false);
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        mVpRecord.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both record fragments alive while the user
        // swipes between them.
        mVpRecord.setOffscreenPageLimit(2);
        // The tab strip is attached after the adapter is set, so the tabs are built from the
        // adapter's page titles.
        mTabLayout.setViewPager(mVpRecord);
        mVpRecord.setCurrentItem(0);
    }

    @Override
    protected int getTitleRes() {
        // The screen title comes from the coin name, set in requestData, rather than from a
        // resource.
        return 0;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void requestData() {
        super.requestData();
        if (coinAssetsItem != null) {
            String coin = coinAssetsItem.getCoin();
            mTvTitle.setText(coin);

            String availableAmount = coinAssetsItem.getAvailableAmount();
            String frozenAmount = coinAssetsItem.getFrozenAmount();
            // The first market value is taken from the item as it was passed in; later refreshes
            // recompute it from the coin price.
            String marketValue = coinAssetsItem.getCurrencyAssets();
            // Total is available plus frozen; for example, 1.5 available and 0.5 frozen give 2.
            String totalAmount = BigDecimalUtils.add(availableAmount, frozenAmount).toPlainString();
            updateAmountViews(coin, availableAmount, frozenAmount, marketValue, totalAmount);

            List<String> marketList = MarketInfoUtils.getMarketsByCoin(coinAssetsItem.getCoin());
            if (marketList != null && marketList.size() > 0) {
                // Walks backward so that removing an entry does not shift the ones still to visit.
                // For [A, B, C] with B in accelerate status, index 2 is kept, index 1 is removed
                // and index 0 is kept, leaving two markets and a visible trade row.
                for (int i = marketList.size() - 1; i >= 0; i--) {
                    MarketInfoItem marketInfoItem = MarketInfoUtils.getMarketInfo(marketList.get(i));
                    if ("accelerate".equals(marketInfoItem.getStatus())) {
                        marketList.remove(i);
                    }
                }
                // The trade entry shows only if at least one market of this coin remains after the
                // filter.
                mLlJumpTrade.setVisibility(marketList.size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                mLlJumpTrade.setVisibility(View.GONE);
            }
        }
        // Registration happens here even without a coin item, so the asset and exchange-rate
        // handlers below start receiving events from this point.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onIvRightOneClick() {
        // Without a coin item there is no coin history to open, so the tap is ignored.
        if (coinAssetsItem != null) {
            AssetHistoryActivity.start(this, 0, coinAssetsItem.getCoin(), null);
        }
    }

    @OnClick(R.id.tv_recharge)
    public void onRechargeClick() {
        // The public handler only wraps the call: it builds a join point from the static part and
        // hands off to the throttling advice.
        JoinPoint joinPoint = Factory.makeJP(rechargeClickStaticPart, this, this);
        onRechargeClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs only once the advice lets the click through; it opens the deposit screen for this coin,
     * or does nothing when no item was passed.
     */
    private static final void onRechargeClickBody(CoinAssetsActivity activity, JoinPoint joinPoint) {
        CoinAssetsItem item = activity.coinAssetsItem;
        if (item == null) {
            return;
        }
        DepositActivity.start(activity, item.getCoin());
    }

    // Ignores the click when the previous one was less than 600 ms ago
    private static final void onRechargeClickAdvice(CoinAssetsActivity activity, JoinPoint joinPoint,
                                                    FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last click time is shared by all six handlers, so a withdraw tap at 1000 ms followed
        // by a deposit tap at 1400 ms is dropped, because 400 is under 600.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is stamped before the body runs, so even a body that throws still counts as
            // the last click.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onRechargeClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                // Any failure in the body is printed and swallowed, so a failed navigation does
                // not propagate out of the click.
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_withdraw)
    public void onWithdrawClick() {
        JoinPoint joinPoint = Factory.makeJP(withdrawClickStaticPart, this, this);
        onWithdrawClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Opens withdrawal in mode 0, unless the signed-in user has no original email, in which case
     * the bind-email dialog is shown instead.
     */
    private static final void onWithdrawClickBody(CoinAssetsActivity activity, JoinPoint joinPoint) {
        if (activity.coinAssetsItem == null) {
            return;
        }
        UserInfo userInfo = UserSession.userInfo;
        // A null userInfo does not block the flow; only a known user with an empty original email
        // is diverted to binding one.
        if (userInfo != null && TextUtils.isEmpty(userInfo.getOriginEmail())) {
            activity.showBindEmailDialog();
            return;
        }

        // Mode 0 here, against 1 in the local transfer body, is the only difference between the
        // two flows.
        WithdrawActivity.start(activity, activity.coinAssetsItem.getCoin(), 0);
    }

    private static final void onWithdrawClickAdvice(CoinAssetsActivity activity, JoinPoint joinPoint,
                                                    FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onWithdrawClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_local_transfer)
    public void onLocalTransferClick() {
        JoinPoint joinPoint = Factory.makeJP(localTransferClickStaticPart, this, this);
        onLocalTransferClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs the same item and email checks as the withdraw body, then opens the same screen with
     * mode 1.
     */
    private static final void onLocalTransferClickBody(CoinAssetsActivity activity, JoinPoint joinPoint) {
        if (activity.coinAssetsItem == null) {
            return;
        }
        UserInfo userInfo = UserSession.userInfo;
        if (userInfo != null && TextUtils.isEmpty(userInfo.getOriginEmail())) {
            activity.showBindEmailDialog();
            return;
        }

        WithdrawActivity.start(activity, activity.coinAssetsItem.getCoin(), 1);
    }

    private static final void onLocalTransferClickAdvice(CoinAssetsActivity activity, JoinPoint joinPoint,
                                                         FilterFastClickAspect aspect,
                                                         ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onLocalTransferClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void showBindEmailDialog() {
        // Skips the dialog entirely when ActivityUtils reports the activity is not alive.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        MessageDialog bindEmailDialog = new MessageDialog(this);
        bindEmailDialog.setPositiveText(getString(R.string.dialog_bind_email_positive));
        bindEmailDialog.setContent(getString(R.string.dialog_bind_email_tips));
        bindEmailDialog.setTitle(getString(R.string.dialog_bind_email_title));
        // Only the positive button leads on: it runs the base listener first, then starts email
        // verification.
        bindEmailDialog.setDialogListener(new SimpleDialogListener() {
            @Override
            public void onPositiveClick(BaseDialog dialog) {
                super.onPositiveClick(dialog);
                startEmailVerify();
            }
        });
        bindEmailDialog.show();
    }

    private void startEmailVerify() {
        // Without two-factor, verification opens only when an email is on file; with no email on
        // file nothing opens.
        if (!UserSession.isTwoFaEnabled()) {
            if (UserSession.hasEmail()) {
                Intent intent = new Intent(this, EditEmailVerifyActivity.class);
                intent.putExtra("email", UserSession.getEmail());
                intent.putExtra("mask_email", UserSession.getMaskEmail());
                intent.putExtra("email_type", "edit_old_email");
                intent.putExtra("is_email_verify", true);
                startActivity(intent);
            }
        } else {
            // Under two-factor, a user with a mobile number and no email is sent to add one; every
            // other case edits the existing email.
            String editEmailType =
                    (UserSession.hasMobile() && !UserSession.hasEmail()) ? "add_email" : "edit_email";
            EditEmailTwoFAVerifyActivity.start(this, editEmailType);
        }
    }

    @OnClick(R.id.tv_address_book)
    public void onAddressBookClick() {
        JoinPoint joinPoint = Factory.makeJP(addressBookClickStaticPart, this, this);
        onAddressBookClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Requires a coin item even though the address book is opened without a coin; the false flag
     * is passed through as is.
     */
    private static final void onAddressBookClickBody(CoinAssetsActivity activity, JoinPoint joinPoint) {
        if (activity.coinAssetsItem == null) {
            return;
        }
        AddressManageActivity.start(activity, false);
    }

    private static final void onAddressBookClickAdvice(CoinAssetsActivity activity, JoinPoint joinPoint,
                                                       FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onAddressBookClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_all_record)
    public void onAllRecordClick() {
        JoinPoint joinPoint = Factory.makeJP(allRecordClickStaticPart, this, this);
        onAllRecordClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onAllRecordClickBody(CoinAssetsActivity activity, JoinPoint joinPoint) {
        if (activity.coinAssetsItem == null) {
            return;
        }
        // Passes the selected tab index (0 for deposit, 1 for withdrawal) together with the coin.
        DepositWithdrawRecordActivity.start(activity, activity.mVpRecord.getCurrentItem(),
                activity.coinAssetsItem.getCoin());
    }

    private static final void onAllRecordClickAdvice(CoinAssetsActivity activity, JoinPoint joinPoint,
                                                     FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onAllRecordClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_jump_trade)
    public void onJumpTradeClick() {
        JoinPoint joinPoint = Factory.makeJP(jumpTradeClickStaticPart, this, this);
        onJumpTradeClickAdvice(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onJumpTradeClickBody(CoinAssetsActivity activity, JoinPoint joinPoint) {
        // A second fast-click check runs on top of the 600 ms advice gate before the dialog is
        // built.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (activity.coinAssetsItem == null) {
            return;
        }
        // The pair dialog is shown only while the activity is in the foreground; otherwise the
        // click is dropped.
        if (activity.isForeground) {
            activity.showTradePairDialog();
        }
    }

    private static final void onJumpTradeClickAdvice(CoinAssetsActivity activity, JoinPoint joinPoint,
                                                     FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onJumpTradeClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void showTradePairDialog() {
        // Lists every market of the coin as returned, without the accelerate filter that
        // requestData applies to the trade row.
        List<String> marketList = MarketInfoUtils.getMarketsByCoin(coinAssetsItem.getCoin());
        if (marketList == null) {
            return;
        }
        List<String> marketShowList = new ArrayList<>();
        for (int i = 0; i < marketList.size(); i++) {
            MarketInfoItem marketInfoItem = MarketInfoUtils.getMarketInfo(marketList.get(i));
            // Each entry reads as the sell asset, a slash, then the buy asset, in marketList
            // order, so a chosen position maps straight back to its market.
            marketShowList.add(marketInfoItem.getSellAssetType() + "/" + marketInfoItem.getBuyAssetType());
        }
        SingleChoiceDialog transactionPairDialog = new SingleChoiceDialog(this);
        transactionPairDialog.setItems(marketShowList);
        transactionPairDialog
                .setOnItemSelectedListener((position, value) -> openMarketForPair(marketList, position, value));
        transactionPairDialog.show();
    }

    private void openMarketForPair(List<String> marketList, int position, String value) {
        // The value text is not used; the market is looked up again by position and handed to
        // MainActivity.
        MainActivity.jumpToTrade(this, MarketInfoUtils.getMarketInfo(marketList.get(position)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeRatePriceUpdate(ExchangeRateUpdateEvent event) {
        refreshAssetAmounts();
    }

    /**
     * 更新资产
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsUpdate(AssetUpdateEvent event) {
        if (coinAssetsItem == null) {
            return;
        }
        String symbol = coinAssetsItem.getCoin();
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        HashMap<String, Asset> data =
                AssetsDataManager.getInstance().getAccountAssets("0");
        if (!CollectionUtils.isNotEmpty(data)) {
            return;
        }
        Asset asset = data.get(symbol);
        if (asset == null) {
            return;
        }
        String available = asset.getAvailable();
        String frozen = asset.getFrozen();
        // Blank amounts become "0", so the later sums and signum checks receive a number.
        if (StringUtils.isEmpty(available)) {
            available = "0";
        }
        if (StringUtils.isEmpty(frozen)) {
            frozen = "0";
        }
        // The item is updated in place, so later exchange-rate refreshes also use these amounts.
        coinAssetsItem.setFrozenAmount(frozen);
        coinAssetsItem.setAvailableAmount(available);
        refreshAssetAmounts();
    }

    private void refreshAssetAmounts() {
        if (coinAssetsItem == null) {
            return;
        }
        String availableAmount = coinAssetsItem.getAvailableAmount();
        String frozenAmount = coinAssetsItem.getFrozenAmount();
        String totalAmount = BigDecimalUtils.add(availableAmount, frozenAmount).toPlainString();
        // Market value is the total times the coin price in currencyUnit; for example, a total of
        // 2 at a price of 30000 gives 60000.
        String marketValue = BigDecimalUtils.multiply(totalAmount,
                ExchangeRateUtils.getCoinPrice(coinAssetsItem.getCoin(), currencyUnit)).toPlainString();
        updateAmountViews(coinAssetsItem.getCoin(), availableAmount, frozenAmount, marketValue,
                totalAmount);
    }

    private void updateAmountViews(String coin, String availableAmount, String frozenAmount,
                                   String marketValue, String totalAmount) {
        // Zero or negative values show as a plain "0" and positive ones are formatted; for
        // example, an available amount of -0.1 displays as 0.
        availableAmount = BigDecimalUtils.signum(availableAmount) <= 0 ? "0" : BigDecimalUtils.formatAmount(availableAmount);
        frozenAmount = BigDecimalUtils.signum(frozenAmount) <= 0 ? "0" : BigDecimalUtils.formatAmount(frozenAmount);
        marketValue = BigDecimalUtils.signum(marketValue) <= 0 ? "0" : BigDecimalUtils.formatCurrency(marketValue);
        totalAmount = BigDecimalUtils.signum(totalAmount) <= 0 ? "0" : BigDecimalUtils.formatAmount(totalAmount);
        mTvTotalAssetsTitle.setText(getString(R.string.coin_assets_total, coin));
        mTvTotalAssetsValue.setText(totalAmount);
        mTvAvailableAssetsTitle.setText(getString(R.string.coin_assets_available, coin));
        mTvAvailableAssetsValue.setText(availableAmount);
        mTvFrozenAssetsTitle.setText(getString(R.string.coin_assets_frozen, coin));
        mTvFrozenAssetsValue.setText(frozenAmount);
        mTvMarketValueTitle.setText(getString(R.string.coin_assets_market_value, currencyUnit));
        // The market value is formatted twice: by formatCurrency above when positive, then by
        // formatThousands here for every value.
        mTvMarketValueValue.setText(BigDecimalUtils.formatThousands(marketValue));
    }

}
