/*
 * Lets the user create and delete price alerts for one market. It shows that market's last price
 * and change from StateDataManager, converts prices into the user's fiat currency, validates a
 * typed target price, and lists, adds and removes alerts on the server through ApiClient. The
 * BaseActivity hooks handleIntent, initializeView, registerListener and requestData read the
 * market, build the list, attach listeners and load data. EventBus events for market,
 * exchange-rate and state changes later refresh the same fields. The last price text in mTvPrice
 * is the shared reference: validation, the rise/fall choice and the add click all read it back
 * from that view, and each button click passes a 600 ms gate first.
 */
package com.quarenia.trade.modules.quotation.marketinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.trade.UpdateMarketInfoEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.model.marketinfo.PriceRemindBody;
import com.quarenia.trade.model.marketinfo.PriceRemindSettingBean;
import com.quarenia.trade.modules.trade.drawer.ExchangeDrawerActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.trello.rxlifecycle2.android.ActivityEvent;
import org.aspectj.lang.ProceedingJoinPoint;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

public class PriceRemindActivity extends BaseActivity {

    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.tv_direction)
    TextView mTvDirection;
    @BindView(R.id.tv_error_tips)
    TextView mTvErrorTips;
    @BindView(R.id.tv_input_price_to_currency)
    TextView mTvInputPriceToCurrency;
    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_margin)
    TextView mTvMargin;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_to_currency)
    TextView mTvPriceToCurrency;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLLEmptyTips;
    @BindView(R.id.rv_price_remind)
    RecyclerView mRvPriceRemind;
    @BindView(R.id.iv_direction)
    ImageView mIvDirection;
    @BindView(R.id.sw_show_other_market)
    SwitchCompat mSwShowOtherMarket;
    @BindView(R.id.btn_add_price_remind)
    Button mBtnAddPriceRemind;
    @BindView(R.id.et_input_price)
    EditText mEtInputPrice;
    @BindView(R.id.rl_input_price)
    RelativeLayout mRlInputPrice;
    @BindView(R.id.iv_clear_input)
    ImageView mIvClearInput;

    /**
     * Holds the alert list and the market, currency and filter settings the list is drawn with;
     * validation also asks it about duplicate alerts.
     */
    private PriceRemindAdapter mAdapter;
    /**
     * Current market; replaced whole when an UpdateMarketInfoEvent arrives, and most methods read
     * it without a null check.
     */
    private MarketInfoItem mMarketInfoItem;
    /**
     * Snapshot of per-market state, re-read from StateDataManager on every price refresh rather
     * than kept in sync.
     */
    private Map<String, StateData> mStateMap;
    /**
     * User's display currency code, read once in requestData and appended to every converted
     * amount.
     */
    private String mCurrencyCode;
    /**
     * Rate text used to turn a price in the market's buy asset into mCurrencyCode; recomputed
     * whenever the market or exchange rates change.
     */
    private String mExchangeRateText;
    /**
     * Maximum number of digits allowed after the decimal point in the input, taken from the buy
     * asset of the current market.
     */
    private int mPriceDecimalPlaces;
    /**
     * Last alert list returned by the server; the adapter gets the same reference.
     */
    private List<PriceRemindBean> mPriceRemindList;
    /**
     * Kept in a field so the watcher can detach itself while it rewrites the input text and then
     * reattach.
     */
    private TextWatcher mInputWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_remind;
    }

    /**
     * The only shown way to put the "market_info" extra that handleIntent reads.
     */
    public static void start(Context context, MarketInfoItem marketInfoItem) {
        Intent starter = new Intent(context, PriceRemindActivity.class);
        starter.putExtra("market_info", marketInfoItem);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Assumes the extra is present; if it is absent, the cast yields null and the next line
        // throws a NullPointerException.
        mMarketInfoItem = (MarketInfoItem) intent.getSerializableExtra("market_info");
        mPriceDecimalPlaces = mMarketInfoItem.getBuy_asset_type_places();
    }

    @Override
    protected void initializeView() {
        super.initializeView();
        mAdapter = new PriceRemindAdapter(this);
        mRvPriceRemind.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvPriceRemind.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // Subscribes the @Subscribe methods below, so market, rate and state events reach this
        // screen on the main thread.
        EventBus.getDefault().register(this);

        // Toggling the switch changes whether the adapter lists alerts for every market or only
        // this one, stores the choice, and re-checks the empty tip because the visible count may
        // change.
        mSwShowOtherMarket.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mAdapter.setShowAllMarkets(isChecked);
            // Keyed by user id, so each logged-in user keeps a separate setting.
            PreferenceUtils.putBoolean("show_other_market" + LoginUtils.getUserId(), isChecked);
            updateEmptyTipsVisibility();
        });

        // A delete tap in a row hands that alert's id to removePriceRemind2.
        mAdapter.setOnRemoveListener(PriceRemindActivity.this::removePriceRemind2);

        mInputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Handles four input shapes in order: empty, a lone ".", a number with a decimal
                // point that needs trimming, and a value ready to validate.
                String price = s.toString();
                // Empty input resets the field to its idle look (normal font, no direction, ≈0,
                // add button disabled, clear icon hidden).
                if (StringUtils.isEmpty(price)) {
                    mEtInputPrice.setTypeface(FontUtils.getTypeface(PriceRemindActivity.this), Typeface.NORMAL);
                    mEtInputPrice.setTextSize(14);
                    // input is empty, reset the input state
                    mTvErrorTips.setText("");
                    mIvDirection.setImageResource(0);
                    mTvDirection.setText("");
                    mTvInputPriceToCurrency.setText("\u22480 " + mCurrencyCode);
                    mBtnAddPriceRemind.setEnabled(false);
                    mRlInputPrice.setBackgroundResource(R.drawable.shape_bg_et_set_price);
                    mIvClearInput.setVisibility(View.GONE);
                } else if (price.equals(".")) {
                    // input is only '.', clear it
                    mEtInputPrice.removeTextChangedListener(mInputWatcher);
                    // Because the watcher is detached just above, this setText does not run
                    // afterTextChanged again; it is reattached right after.
                    mEtInputPrice.setText("");
                    mEtInputPrice.setSelection(0);
                    mEtInputPrice.addTextChangedListener(mInputWatcher);
                } else {
                    // Every programmatic rewrite below returns early, because the corrected text
                    // is then validated when the user types again rather than in this pass.
                    if (price.contains(".")) {
                        // A market with zero decimal places cannot hold a point, so it is dropped:
                        // "12." becomes "12".
                        if (mPriceDecimalPlaces == 0) {
                            String inputText = price.replace(".", "");
                            mEtInputPrice.removeTextChangedListener(mInputWatcher);
                            mEtInputPrice.setText(inputText);
                            mEtInputPrice.setSelection(inputText.length());
                            mEtInputPrice.addTextChangedListener(mInputWatcher);
                            return;
                        }
                        // A trailing point such as "12." is left as typed and not validated yet,
                        // so the error text and button keep the state from the previous text.
                        if (price.endsWith(".")) {
                            return;
                        }
                        // cut off the decimal places beyond the allowed count
                        String decimal = price.substring(price.indexOf("."));
                        // The fraction part includes the point, so with 2 places ".234" has length
                        // 4 > 3 and is cut; "1.234" becomes substring(0, 1 + 2 + 1) = "1.23".
                        int maxLength = mPriceDecimalPlaces + 1;
                        if (decimal.length() > maxLength) {
                            price = price.substring(0, price.indexOf(".") + mPriceDecimalPlaces + 1);
                            mEtInputPrice.removeTextChangedListener(mInputWatcher);
                            mEtInputPrice.setText(price);
                            mEtInputPrice.setSelection(price.length());
                            mEtInputPrice.addTextChangedListener(mInputWatcher);
                            return;
                        }
                    }
                    // Non-empty input switches to a larger bold style and shows the clear icon
                    // before validation.
                    mIvClearInput.setVisibility(View.VISIBLE);
                    mEtInputPrice.setTypeface(FontUtils.getTypeface(PriceRemindActivity.this), Typeface.BOLD);
                    mEtInputPrice.setTextSize(20);
                    // Verify input price
                    validateInputPrice(price);
                }
            }
        };

        // Gaining focus fills the field with the current last price and puts the cursor at its
        // end; the watcher then validates that text against the same last price.
        mEtInputPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtInputPrice.setText(mTvPrice.getText().toString());
                mEtInputPrice.setSelection(mEtInputPrice.length());
                KeyboardUtils.showKeyboard(PriceRemindActivity.this, mEtInputPrice);
            }
        });

        // Attached last, after the focus listener, so the watcher is live for any later text
        // change.
        mEtInputPrice.addTextChangedListener(mInputWatcher);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The currency code and exchange rate are set here before refreshPriceInfo, which needs
        // both to build the converted price text.
        mAdapter.setMarket(mMarketInfoItem.getMarket());
        mCurrencyCode = LoginUtils.getCurrency();
        mAdapter.setQuoteRate(mCurrencyCode);
        mTvInputPriceToCurrency.setText("\u22480 " + mCurrencyCode);
        // Rate from the market's buy asset to the user's currency; the adapter gets the same text
        // for its rows.
        mExchangeRateText = CurrencyUtils.getExchangeRate(mMarketInfoItem.getBuy_asset_type(), mCurrencyCode);
        mAdapter.setCurrency(mExchangeRateText);

        // Restores the per-user "show other markets" choice; if the switch listener is already
        // attached and the value changes, setChecked also runs it.
        boolean hasShowOtherMarkets = PreferenceUtils.getBoolean("show_other_market" + LoginUtils.getUserId(), false);
        mSwShowOtherMarket.setChecked(hasShowOtherMarkets);

        // Header, then price, then the server list: the price must be on screen before any input
        // is validated against it.
        refreshMarketHeader();
        refreshPriceInfo();
        loadPriceRemindSettings();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        // Builds a join point for this method and passes it through guardBack; the same pattern is
        // used by every @OnClick method here.
        JoinPoint joinPoint = Factory.makeJP(backClickPoint, this, this);
        guardBack(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.btn_add_price_remind)
    public void onAddPriceRemindClick() {
        JoinPoint joinPoint = Factory.makeJP(addPriceRemindClickPoint, this, this);
        guardAddPriceRemind(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Sends one new alert for the market at the given price and direction ("rise" or "fall"), with
     * a progress dialog shown until completion.
     */
    private void addPriceRemind2(String market, String price, String triggered) {
        showProgressDialog();
        // The request runs on the IO scheduler, results come back on the main thread, and the
        // subscription ends when the activity is destroyed.
        ApiClient.getInstance()
                .getApi()
                .addPriceRemind(new PriceRemindBody(market, price, triggered))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<PriceRemindBean>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        updateEmptyTipsVisibility();
                    }

                    @Override
                    public void onSuccess(HttpResult<PriceRemindBean> result) {
                        ToastUtils.show(getString(R.string.operation_success));
                        // Clearing the input runs the watcher's empty branch, which disables the
                        // add button until a new price is typed.
                        mEtInputPrice.setText("");

                        // The server's returned alert is added to the list; onComplete then hides
                        // the empty tip if the list is no longer empty.
                        mAdapter.addReminder(result.getData());
                    }
                });
    }

    @OnClick(R.id.tv_market)
    public void onChangeMarketClick() {
        JoinPoint joinPoint = Factory.makeJP(changeMarketClickPoint, this, this);
        guardChangeMarket(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.iv_clear_input)
    public void onClearInputClick() {
        JoinPoint joinPoint = Factory.makeJP(clearInputClickPoint, this, this);
        guardClearInput(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.tv_remove_all)
    public void onShowClearAllClick() {
        JoinPoint joinPoint = Factory.makeJP(showClearAllClickPoint, this, this);
        guardShowClearAll(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    void removeAllPriceRemind2() {
        // The switch state at call time picks the scope: checked deletes alerts for all markets
        // (null market), unchecked deletes only this market's.
        final boolean isClearAll = mSwShowOtherMarket.isChecked();
        showProgressDialog();
        ApiClient.getInstance()
                .getApi()
                .removeAllPriceRemind(isClearAll ? null : mMarketInfoItem.getMarket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        updateEmptyTipsVisibility();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtils.show(getString(R.string.operation_success));

                        // The same flag tells the adapter whether to drop every row or only this
                        // market's rows.
                        mAdapter.clearReminders(isClearAll);
                    }
                });
    }

    /**
     * Checks run in order: zero price, same as last price, direction, range limit, duplicate
     * alert; only input that passes all of them enables the add button.
     */
    private void validateInputPrice(String price) {
        // A zero price cannot be set
        if (NumberUtils.signum(price) == 0) {
            // Zero shows no error text but marks the field with the error background and shows ≈0.
            mTvErrorTips.setText("");
            mBtnAddPriceRemind.setEnabled(false);
            mIvDirection.setImageResource(0);
            mTvDirection.setText("");
            mTvInputPriceToCurrency.setText("\u22480 " + mCurrencyCode);
            mRlInputPrice.setBackgroundResource(R.drawable.shape_bg_et_set_price_error);
            return;
        }
        // The last price is read from the displayed text, so it follows whatever refreshPriceInfo
        // last wrote there.
        String lastPrice = mTvPrice.getText().toString();
        // The converted amount is worked out with 8 passed as the scale, then stripped of trailing
        // zeros and fiat-formatted for the ≈ line.
        String inputPriceToCurrency = NumberUtils.convert(price, mExchangeRateText, 8).toPlainString();
        inputPriceToCurrency = NumberUtils.stripTrailingZeros(inputPriceToCurrency);
        mTvInputPriceToCurrency.setText("\u2248" + NumberUtils.formatFiat(inputPriceToCurrency) + " " + mCurrencyCode);
        // A target equal to the last price cannot be reached by a rise or a fall, so it is
        // rejected.
        if (NumberUtils.compare(price, lastPrice) == 0) {
            mTvErrorTips.setText(getString(R.string.price_remind_same_price_error));
            mBtnAddPriceRemind.setEnabled(false);
            mIvDirection.setImageResource(0);
            mTvDirection.setText("");
            mRlInputPrice.setBackgroundResource(R.drawable.shape_bg_et_set_price_error);
            return;
        }
        String triggered;
        // A higher target is a rise alert and a lower one a fall alert; this direction is also
        // used for the duplicate check below.
        if (NumberUtils.compare(price, lastPrice) > 0) {
            // Price rise
            mIvDirection.setImageResource(R.drawable.ic_rise_small);
            mTvDirection.setText(getString(R.string.price_rise_to));
            triggered = "rise";
        } else {
            // Price fall
            mIvDirection.setImageResource(R.drawable.ic_fall_small);
            mTvDirection.setText(getString(R.string.price_fall_to));
            triggered = "fall";
        }
        // Check if input is within the scope of limit
        String lowerLimit = NumberUtils.divide(lastPrice, "100",
                mPriceDecimalPlaces + 2).toPlainString();
        // Allowed range is lastPrice/100 to lastPrice*100; with a last price of 250 and 2 places,
        // the lower bound is 2.5000 (scale 4) and the upper bound is 25000, so 2 is rejected while
        // 3 passes.
        String upperLimit = NumberUtils.multiply(lastPrice, "100")
                .toPlainString();
        // The range check runs after the direction has been shown, so an out-of-range price still
        // shows rise or fall next to the error.
        if (NumberUtils.compare(price, lowerLimit) < 0
                || NumberUtils.compare(price, upperLimit) > 0) {
            mTvErrorTips.setText(getString(R.string.price_remind_limit_error));
            mBtnAddPriceRemind.setEnabled(false);
            mRlInputPrice.setBackgroundResource(R.drawable.shape_bg_et_set_price_error);
            return;
        }
        // Check if this alert has been created
        if (mAdapter.containsReminder(price, triggered)) {
            // An alert with the same price and direction already in the adapter blocks a second
            // one.
            mTvErrorTips.setText(getString(R.string.price_remind_already_set_error));
            mBtnAddPriceRemind.setEnabled(false);
            mRlInputPrice.setBackgroundResource(R.drawable.shape_bg_et_set_price_error);
            return;
        }
        // All checks passed: normal background, no error text, button enabled.
        mRlInputPrice.setBackgroundResource(R.drawable.shape_bg_et_set_price);
        mTvErrorTips.setText("");
        mBtnAddPriceRemind.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketInfoUpdate(UpdateMarketInfoEvent event) {
        // The decimal-place limit is updated before the input is cleared, so later typing is
        // trimmed for the new market.
        mMarketInfoItem = event.getMarketInfoItem();
        mPriceDecimalPlaces = mMarketInfoItem.getBuy_asset_type_places();

        refreshMarketHeader();
        // Clearing the input runs the watcher's empty branch and resets the direction, error and
        // button for the new market.
        mEtInputPrice.setText("");

        // update state info
        mExchangeRateText = CurrencyUtils.getExchangeRate(mMarketInfoItem.getBuy_asset_type(), mCurrencyCode);
        mAdapter.setCurrency(mExchangeRateText);
        mAdapter.setMarket(mMarketInfoItem.getMarket());

        // The adapter receives the new currency and market before it is told the market changed.
        mAdapter.onMarketChanged();

        refreshPriceInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeRateUpdate(ExchangeRateUpdateEvent event) {
        // Only the rate is recomputed; rows are redrawn with it and the header price is converted
        // again.
        mExchangeRateText = CurrencyUtils.getExchangeRate(mMarketInfoItem.getBuy_asset_type(), mCurrencyCode);
        mAdapter.setCurrency(mExchangeRateText);
        mAdapter.notifyDataSetChanged();

        refreshPriceInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        // Market state changed, so the last price, change and any typed input are refreshed.
        refreshPriceInfo();
    }

    private void updateEmptyTipsVisibility() {
        // Empty tip shows only when the adapter has no rows, which depends on the
        // show-other-markets filter.
        mLLEmptyTips.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void loadPriceRemindSettings() {
        // Loads the saved alerts; null is passed as the market argument, and no progress dialog is
        // shown for this request.
        ApiClient.getInstance()
                .getApi()
                .fetchPriceRemindSetting(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<PriceRemindSettingBean>>() {

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        updateEmptyTipsVisibility();
                    }

                    @Override
                    public void onSuccess(HttpResult<PriceRemindSettingBean> result) {
                        PriceRemindSettingBean priceRemindSettingBean = result.getData();
                        // A result with no data leaves the current list as it is.
                        if (priceRemindSettingBean == null) {
                            return;
                        }
                        mPriceRemindList = priceRemindSettingBean.getAlerts();
                        mAdapter.setReminders(mPriceRemindList);
                    }
                });
    }

    private void removePriceRemind2(String id) {
        showProgressDialog();
        // Deletes a single alert by id; on success the adapter drops that row and onComplete
        // re-checks the empty tip.
        ApiClient.getInstance()
                .getApi()
                .removePriceRemind(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        updateEmptyTipsVisibility();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtils.show(getString(R.string.operation_success));

                        mAdapter.removeReminderById(id);
                    }
                });
    }

    private void refreshPriceInfo() {
        // Reads the latest state map each time; with no current market or an empty map, nothing is
        // updated and typed input is not re-validated.
        mStateMap = StateDataManager.getInstance().getStateMap();
        if (mMarketInfoItem == null || mStateMap == null || mStateMap.size() <= 0) {
            return;
        }

        String market = mMarketInfoItem.getMarket();
        if (mStateMap.containsKey(market)) {
            StateData state = mStateMap.get(market);
            if (state != null) {
                // Last price is formatted before display, and the same formatted text is what
                // validation and the add click later compare against.
                String price = NumberUtils.formatPrice(state.getLast());
                mTvPrice.setText(price);
                price = NumberUtils.convert(price, mExchangeRateText, 8).toPlainString();
                price = NumberUtils.stripTrailingZeros(price);
                mTvPriceToCurrency.setText("\u2248" + NumberUtils.formatFiat(price) + " " + mCurrencyCode);

                String change = state.getChange();
                // Sign of the change picks the colour: positive gets design_color_4 and a "+"
                // prefix ("1.5" shows "+1.5%"), negative gets design_color_3, zero gets the normal
                // text colour.
                if (NumberUtils.signum(change) > 0) {
                    mTvPrice.setTextColor(getResources().getColor(R.color.design_color_4));
                    mTvChange.setTextColor(getResources().getColor(R.color.design_color_4));
                    mTvChange.setText("+" + change + "%");
                } else if (NumberUtils.signum(change) < 0) {
                    mTvPrice.setTextColor(getResources().getColor(R.color.design_color_3));
                    mTvChange.setTextColor(getResources().getColor(R.color.design_color_3));
                    mTvChange.setText(change + "%");
                } else {
                    mTvPrice.setTextColor(getResources().getColor(R.color.text_color_1));
                    mTvChange.setTextColor(getResources().getColor(R.color.text_color_1));
                    mTvChange.setText(change + "%");
                }
            }
        } else if (!mStateMap.containsKey(market)) {
            // A market missing from the state map shows zero placeholders in the normal colour.
            mTvPrice.setText("0.00000000");
            mTvPriceToCurrency.setText("\u22480.00000000 " + mCurrencyCode);
            mTvPrice.setTextColor(getResources().getColor(R.color.text_color_1));
            mTvChange.setTextColor(getResources().getColor(R.color.text_color_1));
            mTvChange.setText("0.00%");
        }
        // A new last price can change the direction, range or same-price result, so any typed
        // price is checked again.
        String input = mEtInputPrice.getText().toString();
        if (!StringUtils.isEmpty(input)) {
            validateInputPrice(input);
        }
    }

    private void refreshMarketHeader() {
        // Title reads sell asset over buy asset, for example sell "ABC" and buy "XYZ" give
        // "ABC/XYZ".
        if (mMarketInfoItem != null) {
            String buyAssetType = mMarketInfoItem.getBuy_asset_type();
            String sellAssetType = mMarketInfoItem.getSell_asset_type();
            mTvMarket.setText(sellAssetType + "/" + buyAssetType);
            final String market = mMarketInfoItem.getMarket();
            if (MarketUtils.isMarginMarket(market)) {
                MarginMarket marginMarket = MarketUtils.getMarginMarket(market);
                // Leverage label shows only for a margin market with a positive leverage, for
                // example 5 gives "5X"; in every other case it is hidden.
                if (marginMarket != null && marginMarket.getLeverage() > 0) {
                    mTvMargin.setVisibility(View.VISIBLE);
                    mTvMargin.setText(marginMarket.getLeverage() + "X");
                    return;
                }
            }
            mTvMargin.setVisibility(View.GONE);
        }
    }


    /**
     * --------------------------------------------------------------------------------------------
     * <p>
     * ------------------------ ButterKnife 点击事件防抖动，不要修改该部分代码 -----------------------
     * <p>
     * --------------------------------------------------------------------------------------------
     */

    private static JoinPoint.StaticPart backClickPoint;
    /**
     * Each static part describes one public click method and is shared by every instance; they are
     * built once in the static initializer below.
     */
    private static JoinPoint.StaticPart addPriceRemindClickPoint;
    private static JoinPoint.StaticPart showClearAllClickPoint;
    private static JoinPoint.StaticPart changeMarketClickPoint;
    private static JoinPoint.StaticPart clearInputClickPoint;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        // The static parts are created by the AspectJ runtime Factory from each method's name,
        // declaring class and return type, with the position numbers passed as given.
        Factory factory = new Factory("PriceRemindActivity.java", PriceRemindActivity.class);
        backClickPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onBackClick", "com.quarenia.trade.modules.quotation.marketinfo.PriceRemindActivity", "", "",
                        "", "void"), 512);
        addPriceRemindClickPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onAddPriceRemindClick", "com.quarenia.trade.modules.quotation.marketinfo.PriceRemindActivity", "", "",
                        "", "void"), 518);
        showClearAllClickPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onShowClearAllClick", "com.quarenia.trade.modules.quotation.marketinfo.PriceRemindActivity", "", "",
                        "", "void"), 535);
        changeMarketClickPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onChangeMarketClick", "com.quarenia.trade.modules.quotation.marketinfo.PriceRemindActivity", "", "",
                        "", "void"), 550);
        clearInputClickPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClearInputClick", "com.quarenia.trade.modules.quotation.marketinfo.PriceRemindActivity", "", "",
                        "", "void"), 556);
    }

    /**
     * Runs only after guardBack lets the click through.
     */
    private static final void backClickBody(PriceRemindActivity activity, JoinPoint joinPoint) {
        activity.finish();
    }

    private static final void addPriceRemindClickBody(PriceRemindActivity activity, JoinPoint joinPoint) {
        // Reads the market, typed price and displayed last price straight from the activity, since
        // this static body has no fields of its own.
        final String market = activity.mMarketInfoItem.getMarket();
        // Input price
        final String price = activity.mEtInputPrice.getText().toString();
        // Pick the alert direction from the last price
        String triggered;
        String lastPrice = activity.mTvPrice.getText().toString();
        // Direction is chosen again here: below the last price is "fall", and anything else,
        // including an equal price, is "rise".
        if (NumberUtils.compare(price, lastPrice) < 0) {
            triggered = "fall";
        } else {
            triggered = "rise";
        }
        // Check if this alert has been created
        if (activity.mAdapter.containsReminder(price, triggered)) {
            // A duplicate is reported with a toast and no request is sent.
            ToastUtils.show(activity.getString(R.string.price_remind_already_set_error));
            return;
        }

        // Passes the values on to the request, which shows the progress dialog and updates the
        // list when done.
        activity.addPriceRemind2(market, price, triggered);
    }

    private static final void showClearAllClickBody(PriceRemindActivity activity, JoinPoint joinPoint) {
        // Asks for confirmation first; only the confirm button leads to removeAllPriceRemind2
        // through ClearAllConfirmListener.
        CommonCenterDialog dialog = new CommonCenterDialog(activity);
        dialog.setTitle(activity.getString(R.string.price_remind_remove_confirm));
        dialog.setOnConfirmListener(new ClearAllConfirmListener(activity));
        dialog.show();
    }

    private static final void changeMarketClickBody(PriceRemindActivity activity, JoinPoint joinPoint) {
        // Opens the market picker; a market picked there reaches this screen as an
        // UpdateMarketInfoEvent.
        ExchangeDrawerActivity.launch(activity);
    }

    private static final void clearInputClickBody(PriceRemindActivity activity, JoinPoint joinPoint) {
        // Empty text runs the watcher's reset branch, which also hides this clear icon.
        activity.mEtInputPrice.setText("");
    }

    private static final void guardBack(PriceRemindActivity activity, JoinPoint joinPoint, FilterFastClickAspect clickDebounceAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Last-click time is a static value on FilterFastClickAspect, shared by all five guards; a
        // click less than 600 ms after the last accepted one is dropped, and any exception thrown
        // by the body is printed rather than rethrown.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                backClickBody(activity, proceedingJoinPoint);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    private static final void guardChangeMarket(PriceRemindActivity activity, JoinPoint joinPoint, FilterFastClickAspect clickDebounceAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same 600 ms gate as guardBack, guarding the market picker.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                changeMarketClickBody(activity, proceedingJoinPoint);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    private static final void guardAddPriceRemind(PriceRemindActivity activity, JoinPoint joinPoint, FilterFastClickAspect clickDebounceAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same 600 ms gate, so a quick double tap on the add button sends only one request.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                addPriceRemindClickBody(activity, proceedingJoinPoint);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    private static final void guardShowClearAll(PriceRemindActivity activity, JoinPoint joinPoint, FilterFastClickAspect clickDebounceAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same 600 ms gate, so a quick double tap opens only one confirmation dialog.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                showClearAllClickBody(activity, proceedingJoinPoint);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    private static final void guardClearInput(PriceRemindActivity activity, JoinPoint joinPoint, FilterFastClickAspect clickDebounceAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same 600 ms gate, guarding the clear-input icon.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                clearInputClickBody(activity, proceedingJoinPoint);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

}
