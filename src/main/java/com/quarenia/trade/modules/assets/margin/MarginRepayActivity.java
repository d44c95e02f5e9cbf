/*
 * A margin repayment screen: the user picks a margin market and which of its two coins to repay
 * with, sees the outstanding debt and the largest amount they can repay, and submits a repay
 * request. onIntentReceived reads the launch extras, derives the asset types, account id and
 * repay-coin flag, and loads the market list. initViews then builds the pair label, the coin
 * selector and the empty input. Amounts come from TradeDataCache and are recomputed on title
 * setup, on each MarginAccountEvent, and on market or coin changes, always total first because the
 * available figure reads the total's text. submitRepay checks the input against the shown maximum,
 * posts a MarginRepayBody and, on success, returns RESULT_OK and finishes.
 */
package com.quarenia.trade.modules.assets.margin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.model.assets.margin.MarginRepayBody;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.MarginLoanRecordActivity;
import com.quarenia.trade.modules.exchange.model.MarginAccountEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ClickThrottle;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.dialog.BottomListDialog;
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarginRepayActivity extends BaseActivity {

    @BindView(R.id.selector_common_view)
    SelectorCommonView mSelectorCommonView;
    @BindView(R.id.et_repay_amount)
    EditText mEtRepayAmount;
    @BindView(R.id.tv_available_repay_amount)
    TextView mTvAvailableRepayAmount;
    @BindView(R.id.tv_available_repay_amount_unit)
    TextView mTvAvailableRepayAmountUnit;
    @BindView(R.id.tv_repay_amount_unit)
    TextView mTvRepayAmountUnit;
    @BindView(R.id.tv_repay_total_amount)
    TextView mTvRepayTotalAmount;
    @BindView(R.id.tv_repay_total_amount_unit)
    TextView mTvRepayTotalAmountUnit;
    @BindView(R.id.btn_replay)
    Button mBtnReplay;
    @BindView(R.id.tv_market_type)
    TextView mTvMarketType;

    /**
     * Labels in "SELL/BUY" form, built in the same order as markets, so a dialog position indexes
     * both lists alike.
     */
    private List<String> marketNames;
    private MarginMarket market;
    /**
     * Balances for the current account, keyed by asset type, reloaded on every available-amount
     * refresh.
     */
    private HashMap<String, Asset> assetMap;
    private MarginAccount marginAccount;
    private String sellAssetType;
    private String buyAssetType;
    private String accountId;
    /**
     * True when repaying in the market's buy asset, false for its sell asset; it picks the unit
     * labels, the debt and balance figures, and the asset sent in the request.
     */
    private boolean repayByBuyAsset;
    private TextWatcher amountTextWatcher;
    private List<MarginMarket> markets;
    /**
     * Sent as-is in the repay body; null when launched via start and after any market switch.
     */
    private String loanId;
    private String coinType;
    private List<String> selectorCoins;

    /**
     * Launch for a result: coin_type preselects the buy asset only when it equals the market's buy
     * asset type, and RESULT_OK comes back after a successful repay.
     */
    public static void startForResult(Activity activity, MarginMarket market, String loanId, String coinType, int requestCode) {
        Intent intent = new Intent(activity, MarginRepayActivity.class);
        intent.putExtra("market", market);
        intent.putExtra("loan_id", loanId);
        intent.putExtra("coin_type", coinType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launch without loan id or coin type, so the screen starts on the sell asset with a null loan
     * id.
     */
    public static void start(Context context, MarginMarket market) {
        Intent intent = new Intent(context, MarginRepayActivity.class);
        intent.putExtra("market", market);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_margin_repay;
    }

    @Override
    protected int getTitleRes() {
        return R.string.repay;
    }

    @Override
    protected int getRightOneIconRes() {
        return R.drawable.ic_assets_record;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        market = (MarginMarket) intent.getSerializableExtra("market");
        loanId = intent.getStringExtra("loan_id");
        coinType = intent.getStringExtra("coin_type");
        // Without a market the derived asset types, account id and market names are not set up
        // here.
        if (market == null) {
            return;
        }
        sellAssetType = market.getSellAssetType();
        buyAssetType = market.getBuyAssetType();
        accountId = String.valueOf(market.getAccountId());
        // 标识是否用买单币种还，false 表示不是
        repayByBuyAsset = !StringMaskUtils.isNullOrEmpty(coinType) && coinType.equals(buyAssetType);
        // Built here so the market dialog already has its list before the first click.
        loadMarketNames();
        resetSelectedCoins();
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshMarketView();
    }

    @FilterFastClick
    @OnClick(R.id.iv_left_one)
    public void onBackClick() {
        finish();
    }

    @FilterFastClick
    @OnClick(R.id.iv_right_one)
    public void onRecordClick() {
        MarginLoanRecordActivity.launch(this, 1);
    }

    @FilterFastClick
    @OnClick(R.id.tv_all)
    public void onInputAllClick() {
        // Copies the shown maximum into the input; the text watcher then applies its trimming
        // rules to it.
        String available = mTvAvailableRepayAmount.getText().toString();
        if (StringMaskUtils.isNullOrEmpty(available) || mEtRepayAmount == null) {
            return;
        }
        mEtRepayAmount.setText(available);
        mEtRepayAmount.setSelection(mEtRepayAmount.length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarginAccountUpdateEvent(MarginAccountEvent event) {
        // Total before available: updateAvailableRepayAmount reads the total's displayed text as
        // the debt cap.
        updateTotalRepayAmount();
        updateAvailableRepayAmount();
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        updateTotalRepayAmount();
        updateAvailableRepayAmount();
    }

    @FilterFastClick
    @OnClick(R.id.iv_juxtaposition)
    public void onMarketTypeClick() {
        showMarketSelectDialog();
    }

    @FilterFastClick
    @OnClick(R.id.btn_replay)
    public void onRepayClick() {
        submitRepay();
    }

    @FilterFastClick
    @OnClick(R.id.tv_trade_transfer)
    public void onTradeTransferClick() {
        AssetsTransferActivity.start(this, market);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Keeps the input a plain decimal with at most eight fraction digits; each setText below
        // re-enters afterTextChanged, so one rule may run several times until the text is stable.
        amountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // The button is enabled for any non-empty text; range checks happen only in
                // submitRepay.
                mBtnReplay.setEnabled(!StringMaskUtils.isNullOrEmpty(input));
                // Drops one leading zero from whole-number input: "007" becomes "07", and the
                // re-entered watcher makes it "7". A single "0" and "0.5" are left alone.
                if (input.length() > 1 && input.startsWith("0") && !input.contains(".")) {
                    String truncated = input.substring(1);
                    mEtRepayAmount.setText(truncated);
                    mEtRepayAmount.setSelection(mEtRepayAmount.length());
                } else if (input.contains(".")) {
                    // The substring includes the dot, so a length above 9 means more than eight
                    // fraction digits: "1.123456789" has dot index 1 and is cut to substring(0,
                    // 10), "1.12345678".
                    String decimals = input.substring(input.indexOf("."));
                    if (decimals.length() > 9) {
                        String truncated = input.substring(0, input.indexOf(".") + 9);
                        mEtRepayAmount.setText(truncated);
                        mEtRepayAmount.setSelection(mEtRepayAmount.length());
                    }
                }
            }
        };
        mEtRepayAmount.addTextChangedListener(amountTextWatcher);
        // Registration lets onMarginAccountUpdateEvent receive account updates on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Clears the input whenever the coin or market changes, since an amount typed for one asset
     * means nothing for the other.
     */
    private void resetRepayInputView() {
        String assetType = repayByBuyAsset ? buyAssetType : sellAssetType;
        mTvRepayAmountUnit.setText(assetType);
        mEtRepayAmount.setText("");
        mBtnReplay.setEnabled(false);
    }

    private void loadMarketNames() {
        marketNames = new ArrayList<>();
        // markets may be null or empty; marketNames then stays an empty list.
        markets = MarginUtils.loadMarginMarkets();
        if (markets != null && !markets.isEmpty()) {
            for (MarginMarket marginMarket : markets) {
                String name = marginMarket.getSellAssetType() + "/" + marginMarket.getBuyAssetType();
                marketNames.add(name);
            }
        }
    }

    private void selectMarket(int position, String selectedName) {
        // position comes from the dialog over marketNames, which matches this list index for
        // index.
        market = markets.get(position);
        if (market == null) {
            return;
        }
        sellAssetType = market.getSellAssetType();
        buyAssetType = market.getBuyAssetType();
        accountId = String.valueOf(market.getAccountId());
        // A loan id belongs to the launch market, so it is dropped when another market is chosen.
        loanId = null;
        resetSelectedCoins();
        // Set before refreshMarketView so the rebuilt selector and input start on the sell asset.
        repayByBuyAsset = false;
        refreshMarketView();
        updateTotalRepayAmount();
        updateAvailableRepayAmount();
    }

    private void resetSelectedCoins() {
        if (selectorCoins == null) {
            selectorCoins = new ArrayList<>();
        } else {
            selectorCoins.clear();
        }
        selectorCoins.add(sellAssetType);
        selectorCoins.add(buyAssetType);
    }

    /**
     * Checks run in order: repeat-tap throttle, empty input, zero amount, then amount above the
     * shown maximum; the first failure shows a toast and nothing is sent.
     */
    private void submitRepay() {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        String repayAmount = mEtRepayAmount.getText().toString();
        if (StringMaskUtils.isNullOrEmpty(repayAmount)) {
            ToastUtils2.showDefault(getString(R.string.repay_empty_input_tips));
            return;
        }
        if (DecimalUtils.signum(repayAmount) == 0) {
            ToastUtils2.showDefault(getString(R.string.amount_should_be_larger_than_zero));
            return;
        }
        // Compared with the displayed available figure, which is already capped at the total debt,
        // so the request can never exceed either.
        int result = DecimalUtils.compareTo2(repayAmount, mTvAvailableRepayAmount.getText().toString());
        if (result > 0) {
            ToastUtils2.showDefault(getString(R.string.margin_repay_input_higher_then_max_amount,
                    mTvAvailableRepayAmount.getText().toString(), repayByBuyAsset ? buyAssetType : sellAssetType));
            return;
        }
        // Progress stays up until onFinish, which runs after either success or failure.
        showProgress();
        String repayAsset = repayByBuyAsset ? buyAssetType : sellAssetType;
        ApiClient.getInstance().getApi()
                .marginRepay(new MarginRepayBody(accountId, repayAsset, repayAmount, loanId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        ToastUtils2.showDefault(getString(R.string.operation_success));
                        // Tells a startForResult caller that a repay went through.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }
                });
    }

    private void showMarketSelectDialog() {
        BottomListDialog dialog = new BottomListDialog(this);
        dialog.setItems(marketNames);
        // Built in the same "SELL/BUY" form as marketNames so the current market is highlighted.
        dialog.setSelectedItem(sellAssetType + "/" + buyAssetType);
        dialog.setOnItemSelectedListener(this::selectMarket);
        dialog.show();
    }

    /**
     * Shows debt in the chosen coin as interest plus loan: interest 0.1 and loan 2 show 2.1. With
     * no cached accounts or no account for accountId it shows zero via the same eight-decimal
     * formatting.
     */
    private void updateTotalRepayAmount() {
        mTvRepayTotalAmountUnit.setText(repayByBuyAsset ? buyAssetType : sellAssetType);
        HashMap<String, MarginAccount> marginAccounts = TradeDataCache.getInstance().getMarginAccounts();
        if (marginAccounts == null) {
            mTvRepayTotalAmount.setText(DecimalUtils.truncateToEightDecimals("0"));
            return;
        }
        marginAccount = marginAccounts.get(accountId);
        if (marginAccount == null) {
            mTvRepayTotalAmount.setText(DecimalUtils.truncateToEightDecimals("0"));
            return;
        }

        String interestRepay;
        String loanRepay;
        // Either part may be missing; a null interest or loan bean counts as "0" for both coins.
        MarginAccount.InterestBean interestBean = marginAccount.getInterest();
        MarginAccount.LoanBean loanBean = marginAccount.getLoan();
        // 是否用买单币种还款
        if (repayByBuyAsset) {
            // 买币利息
            interestRepay = interestBean == null ? "0" : interestBean.getBuyType();
            // 买币借贷
            loanRepay = loanBean == null ? "0" : loanBean.getBuyType();
            String totalRepay = DecimalUtils.add(interestRepay, loanRepay).toPlainString();
            mTvRepayTotalAmount.setText(DecimalUtils.truncateToEightDecimals(totalRepay));
        } else {
            // 卖币利息
            interestRepay = interestBean == null ? "0" : interestBean.getSellType();
            // 卖币借贷
            loanRepay = loanBean == null ? "0" : loanBean.getSellType();
            String totalRepay = DecimalUtils.add(interestRepay, loanRepay).toPlainString();
            mTvRepayTotalAmount.setText(DecimalUtils.truncateToEightDecimals(totalRepay));
        }
    }

    /**
     * Shows the lesser of the chosen coin's available balance and the total debt: balance 3
     * against debt 2.1 shows 2.1, balance 1 shows 1. A missing asset map shows zero, a missing
     * asset counts as zero balance.
     */
    private void updateAvailableRepayAmount() {
        mTvAvailableRepayAmountUnit.setText(repayByBuyAsset ? buyAssetType : sellAssetType);
        assetMap = TradeDataCache.getInstance().getAssets(accountId);
        if (assetMap == null) {
            mTvAvailableRepayAmount.setText(DecimalUtils.truncateToEightDecimals("0"));
            return;
        }

        // Relies on updateTotalRepayAmount having already run for the same coin and account; an
        // empty text counts as zero debt.
        String totalRepay = mTvRepayTotalAmount.getText().toString();
        if (StringMaskUtils.isNullOrEmpty(totalRepay)) {
            totalRepay = "0";
        }

        if (repayByBuyAsset) {
            Asset buyAsset = assetMap.get(buyAssetType);
            String available = buyAsset == null ? "0" : buyAsset.getAvailable();
            int result = DecimalUtils.compareTo2(available, totalRepay);
            // Ties go to the debt figure, so equal values show the total.
            if (result >= 0) {
                mTvAvailableRepayAmount.setText(DecimalUtils.truncateToEightDecimals(totalRepay));
            } else {
                mTvAvailableRepayAmount.setText(DecimalUtils.truncateToEightDecimals(available));
            }
        } else {
            Asset sellAsset = assetMap.get(sellAssetType);
            String available = sellAsset == null ? "0" : sellAsset.getAvailable();
            int result = DecimalUtils.compareTo2(available, totalRepay);
            if (result >= 0) {
                mTvAvailableRepayAmount.setText(DecimalUtils.truncateToEightDecimals(totalRepay));
            } else {
                mTvAvailableRepayAmount.setText(DecimalUtils.truncateToEightDecimals(available));
            }
        }
    }

    /**
     * Two entries, sell asset then buy asset, with the initial selection taken from
     * repayByBuyAsset.
     */
    private void initCoinSelector() {
        List<String> coins = new ArrayList<>();
        coins.add(sellAssetType);
        coins.add(buyAssetType);
        mSelectorCommonView.setData(coins, new SelectorCommonView.SelectorItemCallback<String>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, String item, int position) {
                holder.label.setText(item);
                // The logo comes from the coin's short name; the default coin drawable covers
                // loading and failures.
                String logoUrl = ProjectItemUtils.getThumbnailLogoByShortName(item);
                GlideWith.with(MarginRepayActivity.this)
                        .load(logoUrl)
                        .placeholder(R.drawable.ic_default_coin_new)
                        .error(R.drawable.ic_default_coin_new)
                        .centerCrop()
                        .into(holder.selectIcon);
            }

            @Override
            public boolean canSelect(String item, int position, boolean currentSelected) {
                // A tap switches the repay coin, clears the input and refreshes both amounts;
                // returning true always accepts the selection.
                repayByBuyAsset = item.equals(buyAssetType);
                resetRepayInputView();
                updateTotalRepayAmount();
                updateAvailableRepayAmount();
                return true;
            }
        }, repayByBuyAsset ? buyAssetType : sellAssetType);
    }

    /**
     * Rebuilds everything tied to the current pair; called after launch and after each market
     * switch.
     */
    private void refreshMarketView() {
        mTvMarketType.setText(String.format("%s/%s", sellAssetType, buyAssetType));
        initCoinSelector();
        resetRepayInputView();
    }
}
