/*
 * Lets the user borrow either asset of a margin market. It takes the starting market from the
 * launching intent, shows its pair, a two-item coin selector, an amount field, and the rate,
 * period and limits from a loan-info request for the market's account. The fields market,
 * sellAsset, buyAsset, buySide and loanData are shared state: picking a market replaces the first
 * three, clears loanData and requests it again, while switching coins flips buySide and redraws
 * from the stored loanData. submitLoan checks the typed amount against the minimum and the shown
 * available amount, sends the loan request and closes the screen on success.
 */
package com.quarenia.trade.modules.assets.margin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.assets.margin.MarginLoanBody;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.websocket.trade.MarginLoanData;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.MarginLoanRecordActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ClickThrottle;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.dialog.BottomListDialog;
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.kyleduo.switchbutton.SwitchButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarginLoanActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_margin_loan;
    }

    @Override
    protected int getTitleRes() {
        return R.string.loan;
    }

    private final String tag = "MarginLoanActivity";

    /**
     * Source of the account id for both the loan-info and the loan request. If the intent carried
     * no market, sellAsset and buyAsset stay null.
     */
    private MarginMarket market;
    private String sellAsset, buyAsset;      // Sell and buy asset symbols of the market.
    /**
     * markets and marketNames run in parallel: marketNames.get(i) is the "sell/buy" label of
     * markets.get(i), and onMarketSelected relies on this to turn a picker position back into a
     * market.
     */
    private List<MarginMarket> markets;
    private List<String> marketNames;
    private List<String> selectedAssets;
    private TextView marketTypeText;
    private SelectorCommonView coinSelector;
    private EditText amountInput;
    private TextView coinUnitText;
    private TextView availableAmountText;
    private TextView availableUnitText;
    private TextView loanRateText;
    private TextView loanPeriodText;
    private SwitchButton renewSwitch;
    private Button loanButton;
    private boolean buySide;        // true when the coin selector is on buyAsset, false when it is on sellAsset
    /**
     * Reply of the latest loan-info request for the current market. It is null before the reply
     * arrives and right after a market change; while null, updateLoanInfo draws nothing and
     * submitLoan returns without a message.
     */
    private MarginLoanData loanData;

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Read under the same "market" key that launch writes.
        market = (MarginMarket) intent.getSerializableExtra("market");
        if (market != null) {
            sellAsset = market.getSellAssetType();
            buyAsset = market.getBuyAssetType();
        }
        // The market list and the asset fields are filled here, before initViews reads sellAsset
        // and buyAsset in refreshMarketView.
        loadMarkets();
        resetSelectedAssets();
    }

    @Override
    protected void initViews() {
        super.initViews();
        marketTypeText = (TextView) findViewById(R.id.tv_market_type);
        coinSelector = (SelectorCommonView) findViewById(R.id.scv_coin_select);
        amountInput = (EditText) findViewById(R.id.et_icon_input);
        coinUnitText = (TextView) findViewById(R.id.tv_coin_unit);
        availableAmountText = (TextView) findViewById(R.id.tv_available_loan_amount);
        availableUnitText = (TextView) findViewById(R.id.tv_available_loan_unit);
        loanRateText = (TextView) findViewById(R.id.tv_loan_rate);
        loanPeriodText = (TextView) findViewById(R.id.tv_loan_period);
        renewSwitch = (SwitchButton) findViewById(R.id.sb_loan_renew_btn);
        loanButton = (Button) findViewById(R.id.btn_loan);

        refreshMarketView();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // Renewal starts switched on; submitLoan sends its state as 1 (on) or 0 (off).
        renewSwitch.setChecked(true);
        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();

                // Typed amounts show bold, while the empty field shows the hint in normal weight.
                amountInput.setTypeface(null, StringMaskUtils.isNullOrEmpty(text) ? Typeface.NORMAL : Typeface.BOLD);
                loanButton.setEnabled(!StringMaskUtils.isNullOrEmpty(text));

                // Strip a leading zero from whole numbers; otherwise keep at most eight decimal places
                if (text.length() > 1 && text.startsWith("0") && !text.contains(".")) {
                    text = text.substring(1);
                    // Setting text from inside afterTextChanged runs this watcher again on the
                    // shorter text, so several leading zeros are removed one per pass: "007"
                    // becomes "07", then "7", and the pass on "7" changes nothing.
                    amountInput.setText(text);
                    // setText moves the cursor, so it is put back at the end of the new text.
                    amountInput.setSelection(amountInput.length());
                } else if (text.contains(".") && text.substring(text.indexOf(".")).length() > 9) {
                    // The part from the dot may hold the dot plus eight digits. For "1.123456789"
                    // the dot is at 1, ".123456789" has length 10, so the text is cut at index 10
                    // to "1.12345678".
                    text = text.substring(0, text.indexOf(".") + 9);
                    amountInput.setText(text);
                    amountInput.setSelection(amountInput.length());
                }
            }
        };
        amountInput.addTextChangedListener(amountWatcher);
    }

    private void fetchLoanInfo() {
        // The market at request time is captured. If the user picks another market before the
        // reply arrives, onSuccess drops the reply, so an older account's limits never overwrite
        // the new market's.
        final MarginMarket requested = market;
        ApiClient.getInstance().getApi()
                .fetchMarginLoanInfo(market.getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<MarginLoanData>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<MarginLoanData> rst) {
                        if (requested != market) {
                            return;
                        }
                        loanData = rst.getData();
                        updateLoanInfo();
                    }
                });
    }

    /**
     * Refills the list in sell-then-buy order, reusing the same list once it exists.
     */
    private void resetSelectedAssets() {
        if (selectedAssets == null) {
            selectedAssets = new ArrayList<>();
        } else {
            selectedAssets.clear();
        }
        selectedAssets.add(sellAsset);
        selectedAssets.add(buyAsset);
    }

    @Override
    protected int getRightOneIconRes() {
        return R.drawable.ic_assets_record;
    }

    private TextWatcher amountWatcher;

    /**
     * Besides the base setup, each call starts a loan-info fetch; onMarketSelected calls it for
     * that side effect.
     */
    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        fetchLoanInfo();
    }

    /**
     * When no margin markets are stored, marketNames stays an empty list, so the picker opens with
     * no items.
     */
    private void loadMarkets() {
        marketNames = new ArrayList<>();
        markets = MarginUtils.loadMarginMarkets();
        if (markets == null || markets.isEmpty()) {
            return;
        }

        for (MarginMarket m : markets) {
            marketNames.add(m.getSellAssetType() + "/" + m.getBuyAssetType());
        }
    }

    /**
     * Starts the screen with the market to preselect; onIntentReceived reads it back under the
     * same key.
     */
    public static void launch(Context context, MarginMarket market) {
        Intent intent = new Intent(context, MarginLoanActivity.class);
        intent.putExtra("market", market);
        context.startActivity(intent);
    }

    private void showMarketPicker() {
        BottomListDialog picker = new BottomListDialog(this);
        picker.setItems(marketNames);
        // Uses the same "sell/buy" format as loadMarkets so the current pair matches one of the
        // labels.
        picker.setSelectedItem(sellAsset + "/" + buyAsset);
        picker.setOnItemSelectedListener((position, item) -> onMarketSelected(position, item));
        picker.show();
    }

    private void onMarketSelected(int position, String item) {
        // The picker position indexes markets directly, which holds because marketNames was built
        // from it in the same order.
        market = markets.get(position);
        sellAsset = market.getSellAssetType();
        buyAsset = market.getBuyAssetType();
        // Cleared before redrawing so the previous market's limits cannot be shown or used to
        // check a submission for the new one.
        loanData = null;
        resetSelectedAssets();
        refreshMarketView();
        // This fetches loan info again for the newly chosen market's account. Until that reply
        // arrives, loanData is null and no loan can be submitted.
        applyTitleAndIcons();
    }

    private void refreshMarketView() {
        // Writes the same "sell/buy" label used in the market picker.
        marketTypeText.setText(String.format("%s/%s", sellAsset, buyAsset));

        // Every redraw returns to the sell side, matching the sellAsset passed as the initial
        // selection in initCoinSelector.
        buySide = false;
        initCoinSelector();
        resetInputs();
    }

    private void initCoinSelector() {
        List<String> selectData = new ArrayList<>();
        selectData.add(sellAsset);
        selectData.add(buyAsset);
        // The trailing sellAsset argument is the item selected first.
        coinSelector.setData(selectData, new SelectorCommonView.SelectorItemCallback<String>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder viewHolder, String item, int pos) {
                viewHolder.label.setText(item);
                GlideWith.with(MarginLoanActivity.this)
                        .load(ProjectItemUtils.getThumbnailLogoByShortName(item))
                        .placeholder(R.drawable.ic_default_coin_new)
                        .error(R.drawable.ic_default_coin_new)
                        .centerCrop()
                        .into(viewHolder.selectIcon);
            }

            @Override
            public boolean canSelect(String item, int position, boolean fromUser) {
                // canSelect serves as the change handler: buySide becomes true only when the
                // tapped item equals buyAsset, the amount and units are reset, and limits redraw.
                // It returns true, so no selection is refused.
                buySide = item.equals(buyAsset);
                resetInputs();
                updateLoanInfo();
                return true;
            }
        }, sellAsset);
    }

    private void updateLoanInfo() {
        // Nothing is drawn until loan info has arrived; the fields keep whatever they showed
        // before.
        if ((this.loanData == null)) {
            return;
        }
        // Show rate, period and limits of the selected asset
        if (buySide) {
            MarginLoanData.BuyAssetTypeBean buyAssetTypeBean = loanData.getBuyAssetType();
            if (buyAssetTypeBean == null) {
                return;
            }
            // The loan amount shown here is also the upper bound submitLoan checks against and the
            // value the "all" and amount taps copy into the field.
            availableAmountText.setText(DecimalUtils.truncateToEightDecimals(buyAssetTypeBean.getLoanAmount()));
            // The day rate is multiplied by 100 to show a percentage, e.g. a rate of 0.0005 is
            // shown as "0.05%", cut to at most eight decimals.
            String dayRate = DecimalUtils.multiply2(buyAssetTypeBean.getDayRate(), "100").toPlainString();
            loanRateText.setText(DecimalUtils.truncateToEightDecimals(dayRate) + "%");
            loanPeriodText.setText(buyAssetTypeBean.getPeriod());
            amountInput.setHintTextColor(getResources().getColor(R.color.color_text_quaternary));
            String hint = getString(R.string.margin_loan_least_amount, buyAssetTypeBean.getMinLoanAmount());
            SpannableString ss = new SpannableString(hint);
            // 14 with dip set to true fixes the hint size in density-independent pixels,
            // independent of the input's own text size.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountInput.setHint(ss);
            amountInput.setTypeface(null, Typeface.NORMAL);
        } else {
            // Same drawing as the buy branch, taken from the sell-asset part of the reply.
            MarginLoanData.SellAssetTypeBean sellAssetTypeBean = loanData.getSellAssetType();
            if (sellAssetTypeBean == null) {
                return;
            }
            availableAmountText.setText(DecimalUtils.truncateToEightDecimals(sellAssetTypeBean.getLoanAmount()));
            String dayRate = DecimalUtils.multiply2(sellAssetTypeBean.getDayRate(), "100").toPlainString();
            loanRateText.setText(DecimalUtils.truncateToEightDecimals(dayRate) + "%");
            loanPeriodText.setText(sellAssetTypeBean.getPeriod());
            amountInput.setHintTextColor(getResources().getColor(R.color.color_text_quaternary));
            String hint = getString(R.string.margin_loan_least_amount, sellAssetTypeBean.getMinLoanAmount());
            SpannableString ss = new SpannableString(hint);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountInput.setHint(ss);
            amountInput.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Clearing the text also fires the amount watcher, which disables the button again; the
     * explicit disable here keeps the button off either way.
     */
    private void resetInputs() {
        // Show the unit of the selected asset
        if (buySide) {
            coinUnitText.setText(buyAsset);
            availableUnitText.setText(buyAsset);
        } else {
            coinUnitText.setText(sellAsset);
            availableUnitText.setText(sellAsset);
        }
        // Any typed amount is dropped whenever the side or market changes, so an amount is never
        // submitted in the wrong asset.
        amountInput.setText("");
        loanButton.setEnabled(false);
    }

    @FilterFastClick
    @OnClick(R.id.iv_actionbar_back)
    public void onBackClick() {
        finish();
    }

    @FilterFastClick
    @OnClick(R.id.tv_available_loan_amount)
    public void onAvailableLoanAmountClick() {
        // Copies the displayed available amount; the watcher then applies its zero and decimal
        // trimming to the copied text.
        amountInput.setText(availableAmountText.getText().toString());
        amountInput.setSelection(amountInput.length());
    }

    @FilterFastClick
    @OnClick(R.id.tv_input_all)
    public void onInputAllClick() {
        String amount = availableAmountText.getText().toString();
        // The available text is empty until loan info has been drawn, so the tap does nothing
        // then.
        if (StringMaskUtils.isNullOrEmpty(amount) || amountInput == null) return;
        amountInput.setText(amount);
        amountInput.setSelection(amountInput.length());
    }

    @FilterFastClick
    @OnClick(R.id.btn_loan)
    public void onLoanClick() {
        submitLoan();
    }

    private void submitLoan() {
        // Prevent rapid repeated submission
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }

        // Checks run in this order: empty, zero, loan info present, below minimum, above
        // available; the first that fails stops the submission.
        String amount = amountInput.getText().toString();

        // Check if amount is empty
        if (StringMaskUtils.isNullOrEmpty(amount)) {
            ToastUtils2.showDefault(getString(R.string.loan_empty_input_tips));
            return;
        }

        // Check if loan amount is zero
        if (DecimalUtils.signum(amount) == 0) {
            ToastUtils2.showDefault(getString(R.string.amount_should_be_larger_than_zero));
            return;
        }

        // Check if amount is lower than the minimum loanable amount
        String minLoanAmount;
        // Without loan info for the selected side there is no minimum to compare against, so
        // submission stops here silently.
        if (loanData == null || (buySide ? loanData.getBuyAssetType() == null : loanData.getSellAssetType() == null)) {
            return;
        }
        if (buySide) {
            minLoanAmount = loanData.getBuyAssetType().getMinLoanAmount();
        } else {
            minLoanAmount = loanData.getSellAssetType().getMinLoanAmount();
        }
        // Compared as decimals, not as text: "0.5" against a minimum of "1" gives a negative
        // result and shows the minimum with the selected asset.
        if (DecimalUtils.compareTo2(amount, minLoanAmount) < 0) {
            ToastUtils2.showDefault(getString(R.string.margin_loan_input_low_then_min_amount
                    , minLoanAmount
                    , buySide ? buyAsset : sellAsset));
            return;
        }

        // Check if amount exceeds the loanable amount
        if (DecimalUtils.compareTo2(amount, availableAmountText.getText().toString()) > 0) {
            ToastUtils2.showDefault(getString(R.string.margin_loan_input_higher_then_max_amount
                    , availableAmountText.getText().toString()
                    , buySide ? buyAsset : sellAsset));
            return;
        }

        // The progress indicator is dismissed in onFinish of the observer below.
        showProgress();

        // The asset sent matches the side whose limits were just checked.
        String coin = buySide ? buyAsset : sellAsset;
        ApiClient.getInstance().getApi()
                .marginLoan(new MarginLoanBody(renewSwitch.isChecked() ? 1 : 0, market.getAccountId(), coin, amount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult rst) {
                        ToastUtils2.showDefault(getString(R.string.operation_success));
                        // On success the screen closes.
                        finish();
                    }
                });
    }

    @FilterFastClick
    @OnClick(R.id.iv_actionbar_right_one)
    public void onRecordClick() {
        // Opens the loan records screen, passing 0 as its second argument.
        MarginLoanRecordActivity.launch(this, 0);
    }

    @FilterFastClick
    @OnClick(R.id.tv_market_type)
    public void onMarketTypeClick() {
        showMarketPicker();
    }

    @FilterFastClick
    @OnClick(R.id.tv_loan_rate_title)
    public void onRateTipsClick() {
        // Explains the loan rate, with a link to a help article.
        new CommonCenterDialog.AlertDialogBuilder(MarginLoanActivity.this)
                .setTitleRes(R.string.margin_loan_rate)
                .setContentRes(R.string.margin_loan_rate_tips)
                .setMessageRes(R.string.understand_more, LinkUrls.helpArticle360032420673)
                .show();
    }

    @FilterFastClick
    @OnClick(R.id.tv_loan_renew)
    public void onRenewTipsClick() {
        // Explains automatic renewal, the option set by renewSwitch, with a link to a help
        // article.
        new CommonCenterDialog.AlertDialogBuilder(MarginLoanActivity.this)
                .setTitleRes(R.string.margin_loan_renew)
                .setContentRes(R.string.margin_loan_renew_tips)
                .setMessageRes(R.string.understand_more, LinkUrls.helpArticle360025298773)
                .show();
    }

    @FilterFastClick
    @OnClick(R.id.iv_trade_transfer)
    public void onTradeTransferClick() {
        // Opens the asset transfer screen for the market currently selected.
        AssetsTransferActivity.launch(this, market);
    }
}
