/*
 * Runs the screen for sending a red packet. The user picks a packet type, a coin and a greeting
 * from single-choice dialogs and types a count and an amount, and two text watchers keep the shown
 * total up to date. The server config fills rates, which gives each coin's minimum per-packet
 * amount and, through updateDecimalPlaces, how many decimals the amount field takes. Pressing send
 * checks the inputs, stores a pending body and opens a verify dialog. The request only goes out
 * when a SendRedPacketVerifyEvent arrives on the EventBus carrying a captcha.
 */
package com.quarenia.trade.modules.redpacket;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.AssetUpdateEvent;
import com.quarenia.trade.event.redpacket.SendRedPacketVerifyEvent;
import com.quarenia.trade.model.account.SmsCaptchaBody;
import com.quarenia.trade.model.account.TotpCaptchaBody;
import com.quarenia.trade.model.assets.asset.CoinAssetsItem;
import com.quarenia.trade.model.redpacket.RedPacketConfig;
import com.quarenia.trade.model.redpacket.SendRedPacketBody;
import com.quarenia.trade.model.redpacket.SendRedPacketResult;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SelectorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.datamanager.AssetsDataManager;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.LanguageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.DeepLinkRouter;

public class SendRedPacketActivity extends BaseActivity {

    @BindView(R.id.selector_view_red_packet_type)
    SelectorView mSelectorViewRedPacketType;
    @BindView(R.id.selector_view_coin_type)
    SelectorView mSelectorViewCoinType;
    @BindView(R.id.selector_view_greeting)
    SelectorView mSelectorViewGreeting;
    @BindView(R.id.ll_total_amount)
    LinearLayout mLlTotalAmount;
    @BindView(R.id.tv_amount_title)
    TextView mTvAmountTitle;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.tv_available_amount)
    TextView mTvAvailableAmount;
    @BindView(R.id.tv_available_amount_unit)
    TextView mTvAvailableAmountUnit;
    @BindView(R.id.tv_amount_unit)
    TextView mTvAmountUnit;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_total_amount_unit)
    TextView mTvTotalAmountUnit;
    @BindView(R.id.tv_red_packet_type_description)
    TextView mTvRedPacketTypeDescription;
    @BindView(R.id.tv_count_unit)
    TextView mTvCountUnit;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    /**
     * Position in redPacketTypes. At 0 the packet is sent as "luck" and the amount field holds the
     * total. Any other value sends "normal", and the field holds the amount for each packet, which
     * is multiplied by the count.
     */
    private int redPacketTypeIndex;
    private List<String> redPacketTypes = new ArrayList<>();
    /**
     * "--" marks that no coin is chosen yet. The watchers, the send checks and onAssetUpdate all
     * compare against this marker.
     */
    private String coinType;
    /**
     * coinNames and coinAssetsItems are rebuilt together each time the coin dialog opens, so they
     * hold the same coins in the same order.
     */
    private final List<String> coinNames = new ArrayList<>();
    private List<String> greetings = new ArrayList<>();
    private final List<CoinAssetsItem> coinAssetsItems = new ArrayList<>();
    /**
     * Maps each coin to its minimum amount per packet, as a decimal string from the server config.
     * It stays null until the config loads, and the coin dialog will not open while it is null or
     * empty.
     */
    private HashMap<String, String> rates;
    /**
     * Highest number of digits allowed after the point in the amount field. It starts at 8 and is
     * set again from the chosen coin's minimum.
     */
    private int decimalPlaces = 8;
    private CoinAssetsItem selectedAsset;
    private String selectedGreeting;
    /**
     * The chosen coin's entry from rates. It is used both in the minimum-amount checks and in the
     * text of their toasts.
     */
    private String minAmount;
    /**
     * Built in onBtnSendClick without a captcha. onSendRedPacketVerifyEvent then adds the captcha
     * and sends it.
     */
    private SendRedPacketBody pendingBody;

    private TextWatcher amountWatcher;
    private TextWatcher countWatcher;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    protected int getTitleRes() {
        return R.string.red_packet_title;
    }

    @Override
    protected int getRightIconResId() {
        return R.drawable.ic_red_packet_record;
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Labels come from resources, and the list's order sets what each redPacketTypeIndex
        // means. Arrays.asList gives a fixed-size list backed by the array.
        redPacketTypes = Arrays.asList(getResources().getStringArray(R.array.red_packet_type));
        // These local greetings are used until loadGreetings replaces them with the server list.
        greetings = Arrays.asList(getResources().getStringArray(R.array.red_packet_greeting));
        mSelectorViewRedPacketType.setSelectorTitleText(getString(R.string.red_packet_type));
        mSelectorViewCoinType.setSelectorTitleText(getString(R.string.red_packet_coin));
        mSelectorViewGreeting.setSelectorTitleText(getString(R.string.red_packet_greeting));
        redPacketTypeIndex = 0;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // The two @Subscribe methods at the end of the class only receive events after this
        // registration.
        EventBus.getDefault().register(this);
        mSelectorViewRedPacketType.setOnSelectorClickListener(new RedPacketTypeClickListener(this));
        mSelectorViewCoinType.setOnSelectorClickListener(new CoinTypeClickListener(this));
        mSelectorViewGreeting.setOnSelectorClickListener(new GreetingClickListener(this));

        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString();
                // Clearing the amount hides the total row, and the total text keeps its last
                // value.
                if (StringUtils.isEmpty(amount)) {
                    mLlTotalAmount.setVisibility(View.INVISIBLE);
                    return;
                }

                // 限制金额的小数点位数
                if (decimalPlaces == 0) {
                    // With no decimals allowed, every dot is removed, so "12.5" becomes "125".
                    // setText runs this watcher again with the new text, which then passes through
                    // unchanged.
                    if (amount.contains(".")) {
                        amount = amount.replace(".", "");
                        mEtAmount.setText(amount);
                        mEtAmount.setSelection(mEtAmount.length());
                    }
                } else {
                    // With decimalPlaces 2, "1.2345" has ".2345", which is 5 characters and more
                    // than 3, so it is cut to "1.23". The cursor is then moved to the end, because
                    // setText would otherwise leave it at the start.
                    if (amount.contains(".") && amount.substring(amount.indexOf(".")).length() > decimalPlaces + 1) {
                        amount = amount.substring(0, amount.indexOf(".") + decimalPlaces + 1);
                        mEtAmount.setText(amount);
                        mEtAmount.setSelection(mEtAmount.length());
                    }
                }

                // For type 0 the amount typed is the total. Otherwise the total is the amount
                // times the count, for example 0.5 × 4 = 2. With no count the row is hidden.
                if (redPacketTypeIndex == 0) {
                    mLlTotalAmount.setVisibility(View.VISIBLE);
                    // onBtnSendClick reads this text back as the total it sends, so the request
                    // carries the value shown here.
                    mTvTotalAmount.setText(BigDecimalUtils.toDisplayString(amount));
                } else {
                    String count = mEtCount.getText().toString();
                    if (StringUtils.isEmpty(count)) {
                        mLlTotalAmount.setVisibility(View.INVISIBLE);
                        mTvTotalAmount.setText("0");
                    } else {
                        mLlTotalAmount.setVisibility(View.VISIBLE);
                        amount = BigDecimalUtils.multiply(amount, count).toPlainString();
                        mTvTotalAmount.setText(BigDecimalUtils.toDisplayString(amount));
                    }
                }

                // Checked last, so the row stays hidden while no coin is chosen, whatever was
                // worked out above.
                if (StringUtils.isEmpty(coinType) || "--".equals(coinType)) {
                    mLlTotalAmount.setVisibility(View.INVISIBLE);
                }
            }
        };

        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only type 1 uses the count in its total. For type 0 the count does not change
                // the total, so nothing is updated.
                if (redPacketTypeIndex == 1) {
                    String amount = mEtAmount.getText().toString();
                    String count = s.toString();
                    if (StringUtils.isEmpty(amount) || StringUtils.isEmpty(count)) {
                        mLlTotalAmount.setVisibility(View.INVISIBLE);
                        mTvTotalAmount.setText("0");
                    } else {
                        mLlTotalAmount.setVisibility(View.VISIBLE);
                        // The count is typed text and the amount comes from the other field, so
                        // both are multiplied as decimal strings.
                        amount = BigDecimalUtils.multiply(s.toString(), amount).toPlainString();
                        mTvTotalAmount.setText(BigDecimalUtils.toDisplayString(amount));
                    }

                    if (StringUtils.isEmpty(coinType) || "--".equals(coinType)) {
                        mLlTotalAmount.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };

        mEtAmount.addTextChangedListener(amountWatcher);
        mEtCount.addTextChangedListener(countWatcher);
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // Both requests run asynchronously, so the lines below first show the resource greetings
        // and the reset coin state. The server results come later and may update them.
        loadRedPacketConfig();
        loadGreetings();
        updateRedPacketTypeViews();
        resetCoinSelection();
        pickRandomGreeting();
    }

    private void loadRedPacketConfig() {
        showLoading(false);
        ApiClient.getInstance().getApi().fetchRedPacketConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<RedPacketConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtil.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<RedPacketConfig> result) {
                        RedPacketConfig config = result.getData();
                        if (config != null) {
                            // updateDecimalPlaces only changes anything if rates has an entry for
                            // the coin chosen at this moment.
                            rates = config.getRates();
                            updateDecimalPlaces();
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    private void loadGreetings() {
        ApiClient.getInstance().getApi().fetchRedPacketGreetLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Map<String, List<String>>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtil.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, List<String>>> result) {
                        Map<String, List<String>> greetingsData = result.getData();
                        // A null or empty map keeps the resource greetings.
                        if (greetingsData == null || greetingsData.isEmpty()) {
                            return;
                        }
                        List<String> greetingsList = LanguageUtils.pickLocalized(result.getData());
                        // If no localized list comes back, the current greetings and the selected
                        // one are kept.
                        if (greetingsList != null) {
                            greetings = greetingsList;
                            pickRandomGreeting();
                        }
                    }
                });
    }

    /**
     * Sends the final body, which already has its captcha. On success it opens the status screen
     * with the returned packet id and clears the inputs. A result without data leaves the form as
     * it is.
     */
    public void sendRedPacket2(SendRedPacketBody body) {
        showLoading();
        ApiClient.getInstance().getApi().sendRedPacket(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<SendRedPacketResult>>() {
                    @Override
                    public void onSuccess(HttpResult<SendRedPacketResult> result) {
                        SendRedPacketResult resultData = result.getData();
                        if (resultData != null) {
                            String packetId = resultData.getPacketId();
                            SendRedPacketStatusActivity.launch(SendRedPacketActivity.this, packetId);
                            clearInputs();
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    /**
     * Setting both fields to "" runs the watchers, and the empty amount hides the total row.
     */
    private void clearInputs() {
        mEtCount.setText("");
        mEtAmount.setText("");
    }

    private void resetCoinSelection() {
        // The marker is also used as the unit text, so the units show "--" until a coin is picked.
        coinType = "--";
        mTvAvailableAmountUnit.setText("--");
        mTvAmountUnit.setText(coinType);
        mTvTotalAmountUnit.setText(coinType);
        mTvTotalAmount.setText("0");
        mSelectorViewCoinType.setSelectorValueText(getString(R.string.red_packet_coin_hint));
    }

    void showCoinSelector() {
        // A map from coin name to that coin's asset, looked up below by each configured coin.
        HashMap<String, Asset> assets = AssetsDataManager.getInstance().getAccountAssets("0");
        List<String> coinList = CoinConfigUtils.getCoins();
        coinNames.clear();
        coinAssetsItems.clear();
        // If balances, the coin list or rates are missing, the user sees the no-assets tip and the
        // coin state is reset, just like when no coin qualifies.
        if (CollectionUtils.isNotEmptyMap(assets) && CollectionUtils.isNotEmptyList(coinList)
                && CollectionUtils.isNotEmptyMap(rates)) {
            for (int i = 0; i < coinList.size(); i++) {
                String coin = coinList.get(i);
                Asset asset = assets.get(coin);
                // Each item starts with zero balances, and only its available amount is filled in
                // below.
                CoinAssetsItem item = new CoinAssetsItem(coin, BigDecimalUtils.setScale("0", 8),
                        BigDecimalUtils.setScale("0", 8), BigDecimalUtils.setScale("0", 8), "0", "0", "0");
                String availableAmount = (asset == null) ? "0" : asset.getAvailable();
                // A coin is listed only if its available balance is above zero, CoinConfigUtils
                // reports it as enabled, and rates has a minimum for it.
                if (BigDecimalUtils.signum(availableAmount) > 0 && CoinConfigUtils.isCoinEnabled(coin) && rates.get(coin) != null) {
                    item.setAvailableAmount(availableAmount);
                    coinAssetsItems.add(item);
                    coinNames.add(coin);
                }
            }

            if (coinNames.size() == 0) {
                ToastUtil.show(getString(R.string.red_packet_no_assets_tips));
                mSelectorViewCoinType.rotateArrowDown();
                resetCoinSelection();
                return;
            }

            SingleChoiceDialog selectorDialog = new SingleChoiceDialog(this);
            selectorDialog.setItems(coinNames);
            // Marks the current coin in the dialog.
            selectorDialog.setSelectedItem(coinType);
            selectorDialog.setOnItemSelectedListener(this::onCoinSelected);
            selectorDialog.setOnDismissListener(this::onCoinDialogDismiss);
            selectorDialog.show();
        } else {
            ToastUtil.show(getString(R.string.red_packet_no_assets_tips));
            mSelectorViewCoinType.rotateArrowDown();
            resetCoinSelection();
        }
    }

    private void onCoinSelected(int position, String data) {
        coinType = data;
        // Finds the item for the chosen name. If none matches, selectedAsset stays as it was.
        for (int i = 0; i < coinAssetsItems.size(); i++) {
            CoinAssetsItem item = coinAssetsItems.get(i);
            if (coinType.equals(item.getCoin())) {
                selectedAsset = item;
                break;
            }
        }
        mTvAvailableAmount.setVisibility(View.VISIBLE);
        mTvAvailableAmountUnit.setText(coinType);
        mTvAmountUnit.setText(coinType);
        mSelectorViewCoinType.setSelectorValueText(data);
        mTvTotalAmountUnit.setText(coinType);
        // The chosen coin's minimum now sets the precision, for example "0.001" allows 3 decimals.
        updateDecimalPlaces();

        if (selectedAsset != null) {
            mTvAvailableAmount.setText(BigDecimalUtils.toDisplayString(selectedAsset.getAvailableAmount()));
        }

        // Typed values are cleared so an amount entered for the old coin is not reused. Clearing
        // also hides the total row.
        clearInputs();
    }

    private void onCoinDialogDismiss(DialogInterface dialog) {
        mSelectorViewCoinType.rotateArrowDown();
    }

    void showGreetingSelector() {
        SingleChoiceDialog selectorDialog = new SingleChoiceDialog(this);
        selectorDialog.setItems(greetings);
        // Marks the current greeting, which is either the one picked at random or the last one
        // chosen.
        selectorDialog.setSelectedItem(selectedGreeting);
        selectorDialog.setOnItemSelectedListener(this::onGreetingSelected);
        selectorDialog.setOnDismissListener(this::onGreetingDialogDismiss);
        selectorDialog.show();
    }

    private void onGreetingSelected(int position, String data) {
        selectedGreeting = data;
        mSelectorViewGreeting.setSelectorValueText(data);
    }

    private void onGreetingDialogDismiss(DialogInterface dialog) {
        mSelectorViewGreeting.rotateArrowDown();
    }

    void showRedPacketTypeSelector() {
        SingleChoiceDialog selectorDialog = new SingleChoiceDialog(this);
        selectorDialog.setItems(redPacketTypes);
        // Marks the label for the current redPacketTypeIndex in the dialog.
        selectorDialog.setSelectedItem(redPacketTypes.get(redPacketTypeIndex));
        selectorDialog.setOnItemSelectedListener(this::onRedPacketTypeSelected);
        selectorDialog.setOnDismissListener(this::onRedPacketTypeDialogDismiss);
        selectorDialog.show();
    }

    private void onRedPacketTypeSelected(int position, String data) {
        // The dialog position becomes the index, so the dialog items must stay in the order of
        // redPacketTypes.
        redPacketTypeIndex = position;
        updateRedPacketTypeViews();
        // The amount field changes meaning between total and per-packet, so the old values are
        // cleared.
        clearInputs();
    }

    private void onRedPacketTypeDialogDismiss(DialogInterface dialog) {
        mSelectorViewRedPacketType.rotateArrowDown();
    }

    private void showVerifyDialog(String amount) {
        // Receives the coin and the total. The send carries on in onSendRedPacketVerifyEvent,
        // using pendingBody.
        RedPacketVerifyDialog dialog = new RedPacketVerifyDialog(this, coinType, amount);
        dialog.show();
    }

    private void updateDecimalPlaces() {
        // Before the config loads, this returns and the current precision stays as it is.
        if (!CollectionUtils.isNotEmptyMap(rates)) {
            return;
        }
        // minAmount is set before the empty check. A coin with no rate therefore clears minAmount,
        // while decimalPlaces keeps its old value.
        minAmount = rates.get(coinType);
        if (StringUtils.isEmpty(minAmount)) {
            return;
        }
        // A minimum of 1 or more allows only whole numbers. For a smaller one, the number of
        // digits after the point is used, so "0.0001" gives 4. Without a dot, indexOf is -1 and
        // the whole string's length is used.
        if (BigDecimalUtils.compare(minAmount, "1") >= 0) {
            decimalPlaces = 0;
        } else {
            decimalPlaces = minAmount.substring(minAmount.indexOf(".") + 1).length();
        }
    }

    private void pickRandomGreeting() {
        int size = greetings.size();
        if (size == 0) {
            return;
        }
        double rand = Math.random();
        // Math.random is in [0, 1), so the index is always inside the list. With 5 greetings and
        // 0.93, the index is 4.
        int index = (int) (rand * size);
        selectedGreeting = greetings.get(index);
        mSelectorViewGreeting.setSelectorValueText(selectedGreeting);
    }

    private void updateRedPacketTypeViews() {
        // Called after every type change so the label and the texts match redPacketTypeIndex.
        mSelectorViewRedPacketType.setSelectorValueText(redPacketTypes.get(redPacketTypeIndex));

        if (redPacketTypeIndex == 0) {
            // Type 0 labels the field as the total amount. Other types label it as the amount per
            // packet.
            mTvRedPacketTypeDescription.setText(getString(R.string.red_packet_type_luck_description));
            mTvAmountTitle.setText(getString(R.string.red_packet_total_amount));
        } else {
            mTvRedPacketTypeDescription.setText(getString(R.string.red_packet_type_normal_description));
            mTvAmountTitle.setText(getString(R.string.red_packet_single_amount));
        }
    }

    @Override
    protected void onIvRightOneClick() {
        super.onIvRightOneClick();
        // The right title icon opens the red packet record page through the deep-link router.
        DeepLinkRouter.open(this, DeepLinkRouter.buildUrl("red_packet_record", true));
    }

    @OnClick
    public void onAvailableAmountClick() {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            // Copies the shown balance into the amount field after cutting it with
            // BigDecimalUtils.truncate at decimalPlaces. setText then runs amountWatcher, which
            // updates the total.
            String availableAmount = mTvAvailableAmount.getText().toString();
            availableAmount = BigDecimalUtils.truncate(availableAmount, decimalPlaces);
            mEtAmount.setText(availableAmount);
            mEtAmount.setSelection(mEtAmount.length());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void onBtnSendClick() {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            // These strings are the packet type values sent in the request body.
            String redPacketType = (redPacketTypeIndex == 0) ? "luck" : "normal";
            String amount = mEtAmount.getText().toString();
            // The total is read from the view filled by the watchers, not worked out again here.
            String totalAmount = mTvTotalAmount.getText().toString();
            String count = mEtCount.getText().toString();
            String availableAmount = mTvAvailableAmount.getText().toString();

            // Checks run in order and stop at the first failure with a toast: coin, a bound verify
            // method, count, amount, balance, then minimum.
            if (StringUtils.isEmpty(coinType) || "--".equals(coinType)) {
                ToastUtil.show(getString(R.string.red_packet_coin_hint));
                return;
            }

            // At least one of mobile or TOTP must be bound, and these are the two captcha kinds
            // onSendRedPacketVerifyEvent can attach.
            if (!UserSession.isMobileBound() && !UserSession.isTotpBound()) {
                ToastUtil.show(getString(R.string.red_packet_not_verify_tips));
                return;
            }

            // A count that is empty or equal to zero is rejected.
            if (StringUtils.isEmpty(count) || BigDecimalUtils.signum(count) == 0) {
                ToastUtil.show(getString(R.string.red_packet_count_min_tips));
                return;
            }

            if (StringUtils.isEmpty(amount)) {
                ToastUtil.show(getString(R.string.red_packet_single_amount_min_tips, minAmount, coinType));
                return;
            }

            if (redPacketTypeIndex == 0) {
                // For type 0 the typed amount is the total, so that is what is checked against the
                // balance.
                if (BigDecimalUtils.compare(availableAmount, amount) < 0) {
                    ToastUtil.show(getString(R.string.red_packet_available_not_enough_tips));
                    return;
                }
                // The average per packet is worked out to 16 digits and must reach the minimum. A
                // total of 1 over 3 packets gives 0.333…, which is refused when the minimum is
                // 0.5.
                amount = BigDecimalUtils.divide(amount, count, 16).toPlainString();
                if (BigDecimalUtils.compare(amount, minAmount) < 0) {
                    ToastUtil.show(getString(R.string.red_packet_single_amount_min_tips, minAmount, coinType));
                    return;
                }
            } else {
                // For type 1 the balance is checked against the total shown, which is the amount
                // times the count.
                if (BigDecimalUtils.compare(availableAmount, totalAmount) < 0) {
                    ToastUtil.show(getString(R.string.red_packet_available_not_enough_tips));
                    return;
                }
                if (BigDecimalUtils.compare(amount, minAmount) < 0) {
                    ToastUtil.show(getString(R.string.red_packet_single_amount_min_tips, minAmount, coinType));
                    return;
                }
            }

            // The body always carries the total, never the per-packet amount, and it waits here
            // until a captcha arrives.
            pendingBody = new SendRedPacketBody(coinType, redPacketType, totalAmount, count, selectedGreeting);
            showVerifyDialog(totalAmount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdate(AssetUpdateEvent event) {
        // Updates the shown balance for the chosen coin when assets change. It does nothing while
        // no coin is chosen or the coin has no asset.
        HashMap<String, Asset> assets = AssetsDataManager.getInstance().getAccountAssets("0");
        if (assets != null && !"--".equals(coinType)) {
            Asset asset = assets.get(coinType);
            if (asset != null) {
                mTvAvailableAmount.setText(BigDecimalUtils.toDisplayString(asset.getAvailable()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendRedPacketVerifyEvent(SendRedPacketVerifyEvent event) {
        // Method 0 attaches the captcha as SMS and 1 as TOTP. Any other value sends the body with
        // no captcha.
        if (event.getAuthMethod() == 0) {
            pendingBody.setSmsCaptcha(new SmsCaptchaBody(event.getCaptcha()));
        } else if (event.getAuthMethod() == 1) {
            pendingBody.setTotpCaptcha(new TotpCaptchaBody(event.getCaptcha()));
        }
        sendRedPacket2(pendingBody);
    }
}
