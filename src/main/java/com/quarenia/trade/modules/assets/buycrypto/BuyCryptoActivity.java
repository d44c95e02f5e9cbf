/*
 * Runs a screen for buying crypto with fiat through a list of partners. It loads a config of
 * assets, fiats and partners, rescales each partner's order limits, then loads prices and derives
 * the overall allowed amount range from the partners the adapter displays. Amounts typed in the
 * header field are checked, trimmed and reformatted, and after a pause a Handler message asks the
 * server for each partner's crypto amount. Picking another fiat or asset clears the input and
 * reloads prices. Shared state is the selected pair, minAmount/maxAmount and amountRequestSeq, and
 * setupListeners relies on the header views that initViews assigns.
 */
package com.quarenia.trade.modules.assets.buycrypto;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoAmountBean;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoConfigBean;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoPartnerBean;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoPriceBean;
import com.quarenia.trade.modules.assets.spot.record.DepositWithdrawRecordActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AccountUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.utils.DrawableUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StatusBarUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;

public class BuyCryptoActivity extends BaseActivity {

    /**
     * Pause in milliseconds after the last edit before the amount request is sent.
     */
    private static final int TYPING_DELAY_TIME = 800;
    private static final int SEND_BUY_CRYPTO_AMOUNT_LIST = 1000;

    /**
     * Holds the activity only weakly, so a delayed message still queued does not keep a finished
     * activity alive; if the activity is gone the message is dropped, otherwise the String in obj
     * goes to requestAmountList.
     */
    private static class UiHandler extends Handler {

        private WeakReference<BuyCryptoActivity> activityRef;

        public UiHandler(BuyCryptoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_BUY_CRYPTO_AMOUNT_LIST:
                    String payAmount = (String) msg.obj;
                    BuyCryptoActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.requestAmountList(payAmount);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Partner rows come from partnerAdapter, with the input header and a footer added in
     * initViews.
     */
    @BindView(R.id.lv_buy_crypto_partner)
    ListView mLvBuyCryptoPartner;

    /**
     * Kept in a field so afterTextChanged can detach itself while it rewrites the text; otherwise
     * its own setText calls would re-enter it.
     */
    private TextWatcher textWatcher;
    private EditText etCurrency;
    private RelativeLayout rlCurrency;
    private ImageView ivCurrencyArrow;
    private TextView tvCurrency;
    private RelativeLayout rlCrypto;
    private RelativeLayout rlCryptoContainer;
    private SimpleDraweeView ivCrypto;
    private TextView tvCrypto;
    private ImageView ivCryptoArrow;
    private TextView tvInputExceedLimitTips;

    /**
     * One animator per direction, shared by both arrows and retargeted on each use.
     */
    private ObjectAnimator rotateUpAnimator;
    private ObjectAnimator rotateDownAnimator;

    private UiHandler handler;

    private List<String> assets;
    private List<String> fiats;
    private String selectedFiat = "USD";
    private String selectedAsset = "BTC";
    /**
     * "0" doubles as the unset marker in updateLimits; until prices arrive both limits are "0", so
     * any amount above zero is reported as outside the range.
     */
    private String minAmount = "0";
    private String maxAmount = "0";
    /**
     * Digits allowed after the decimal point in the input; at 0 any point typed is stripped.
     */
    private int decimalScale = 2;
    /**
     * Raised on every requestAmountList call; a response is used only if its captured value still
     * equals this, so only the latest amount fills the list.
     */
    private int amountRequestSeq;
    private SingleChoiceDialog fiatDialog;
    private SingleChoiceDialog assetDialog;
    private BuyCryptoPartnerAdapter partnerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BuyCryptoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Rotates the arrow from 180 to 0 degrees over 300 ms; later calls cancel any running rotation
     * and retarget the same animator, so it serves both the fiat and the crypto arrow.
     */
    private void collapseArrow(ImageView ivArrow) {
        if (rotateDownAnimator == null) {
            rotateDownAnimator = ObjectAnimator.ofFloat(ivArrow, "rotation", 180, 0);
            rotateDownAnimator.setDuration(300);
        } else {
            rotateDownAnimator.cancel();
            rotateDownAnimator.setTarget(ivArrow);
        }
        rotateDownAnimator.start();
    }

    /**
     * Mirror of collapseArrow, rotating from 0 to 180 degrees.
     */
    private void expandArrow(ImageView ivArrow) {
        if (rotateUpAnimator == null) {
            rotateUpAnimator = ObjectAnimator.ofFloat(ivArrow, "rotation", 0, 180);
            rotateUpAnimator.setDuration(300);
        } else {
            rotateUpAnimator.cancel();
            rotateUpAnimator.setTarget(ivArrow);
        }
        rotateUpAnimator.start();
    }

    /**
     * Fetches on the io scheduler, delivers on the main thread and is dropped on destroy. Success
     * stores assets and fiats, rescales partner limits, hands the partners to the adapter and only
     * then calls requestPrices, so prices are never requested before partners exist.
     */
    private void requestConfig() {
        ApiClient.getInstance().getApi().fetchBuyCryptoConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<BuyCryptoConfigBean>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.showToast(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<BuyCryptoConfigBean> result) {
                        BuyCryptoConfigBean config = result.getData();
                        applyConfig(config);

                        List<BuyCryptoPartnerBean> partnerList = config.getPartners();
                        // The limits are scaled with the precision of the fiat selected when the
                        // config arrives.
                        String precision = CurrencyUtils.getPrecision(selectedFiat);
                        for (int i = 0; i < partnerList.size(); i++) {
                            BuyCryptoPartnerBean buyCryptoPartner = partnerList.get(i);
                            // Min and max pass different final arguments to toScaledDecimal and
                            // are kept as plain decimal strings in the currency_* fields that
                            // updateLimits compares.
                            String currencyOrderLimitMin = NumberUtils.toScaledDecimal(buyCryptoPartner.getOrder_limit_min(), precision, 0, 0).toPlainString();
                            String currencyOrderLimitMax = NumberUtils.toScaledDecimal(buyCryptoPartner.getOrder_limit_max(), precision, 0, 1).toPlainString();
                            buyCryptoPartner.setCurrency_order_limit_min(currencyOrderLimitMin);
                            buyCryptoPartner.setCurrency_order_limit_max(currencyOrderLimitMax);
                        }
                        partnerAdapter.setPartners(config.getPartners(), selectedFiat, selectedAsset);

                        requestPrices();
                    }
                });
    }

    /**
     * Loads the price map for the current asset and fiat. It runs after the config and again after
     * each fiat or asset change, and hides the loading indicator on completion.
     */
    private void requestPrices() {
        ApiClient.getInstance().getApi().fetchBuyCryptoPriceList(selectedAsset, selectedFiat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<HashMap<String, BuyCryptoPriceBean>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.showToast(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, BuyCryptoPriceBean>> result) {
                        HashMap<String, BuyCryptoPriceBean> buyCryptoMap = result.getData();
                        partnerAdapter.updatePrices(buyCryptoMap);
                        // Runs after updatePrices so the range is taken from the adapter's
                        // displayed partners as they stand with the new prices.
                        updateLimits();
                    }
                });
    }

    /**
     * Handles three cases. Empty input resets amounts to "0", and an amount outside
     * minAmount..maxAmount shows that amount with an empty map, both without a request. Only an
     * in-range amount is fetched. The sequence is raised in every case, so typing 100 (seq 1,
     * request sent) and then clearing (seq 2) makes the late reply for 1 be ignored.
     */
    private void requestAmountList(String fiatAmount) {
        final int requestSeq = ++amountRequestSeq;
        if (StringUtils.isEmpty(fiatAmount)) {
            partnerAdapter.updateCryptoAmounts("0", new HashMap<String, BuyCryptoAmountBean>());
        } else if (NumberUtils.compare(fiatAmount, minAmount) < 0 ||
                NumberUtils.compare(fiatAmount, maxAmount) > 0) {
            partnerAdapter.updateCryptoAmounts(fiatAmount, new HashMap<String, BuyCryptoAmountBean>());
        } else {
            ApiClient.getInstance().getApi().fetchBuyCryptoAmountList(selectedAsset, selectedFiat, fiatAmount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpObserver<HttpResult<HashMap<String, BuyCryptoAmountBean>>>() {
                        @Override
                        public void onError(ResponseError error) {
                            ToastUtils.showToast(error.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(HttpResult<HashMap<String, BuyCryptoAmountBean>> result) {
                            // A newer call has happened since this request, so this reply is
                            // stale.
                            if (requestSeq != amountRequestSeq) {
                                return;
                            }
                            HashMap<String, BuyCryptoAmountBean> buyCryptoMap = result.getData();
                            partnerAdapter.updateCryptoAmounts(fiatAmount, buyCryptoMap);
                        }
                    });
        }
    }

    /**
     * A null config leaves any earlier asset and fiat lists in place.
     */
    private void applyConfig(BuyCryptoConfigBean config) {
        if (config == null) {
            return;
        }

        assets = config.getAssets();
        fiats = config.getFiats();
    }

    /**
     * Does nothing until the config has supplied fiats. A dialog still showing is dismissed before
     * a new one is built, and the arrow turns up on show and back down on dismiss.
     */
    private void showFiatDialog() {
        if (fiats == null) {
            return;
        }

        if (fiatDialog != null && fiatDialog.isShowing()) {
            fiatDialog.dismiss();
        }
        fiatDialog = new SingleChoiceDialog(this);
        fiatDialog.setItems(fiats);
        fiatDialog.setSelectedItem(selectedFiat);
        fiatDialog.setOnItemSelectedListener(new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                hideKeyboard();
                selectedFiat = item;
                updateFiatView();
                // Clearing the field runs the watcher's empty branch, which cancels a pending
                // request, clears the tip and resets amounts before the new prices arrive.
                etCurrency.setText("");
                partnerAdapter.setFiatCurrency(selectedFiat);
                requestPrices();
            }
        });
        fiatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                collapseArrow(ivCurrencyArrow);
            }
        });
        fiatDialog.show();
        expandArrow(ivCurrencyArrow);
    }

    /**
     * Same flow as showFiatDialog, for the asset list and crypto arrow.
     */
    private void showAssetDialog() {
        if (assets == null) {
            return;
        }

        if (assetDialog != null && assetDialog.isShowing()) {
            assetDialog.dismiss();
        }
        assetDialog = new SingleChoiceDialog(this);
        assetDialog.setItems(assets);
        assetDialog.setSelectedItem(selectedAsset);
        assetDialog.setOnItemSelectedListener(new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                hideKeyboard();
                selectedAsset = item;
                updateCryptoView();
                etCurrency.setText("");
                partnerAdapter.setCryptoCurrency(selectedAsset);
                requestPrices();

            }
        });
        assetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                collapseArrow(ivCryptoArrow);
            }
        });
        assetDialog.show();
        expandArrow(ivCryptoArrow);
    }

    private void updateFiatView() {
        tvCurrency.setText(selectedFiat);
    }

    /**
     * Shows the asset code and loads its icon from an address built from the lowercased code.
     */
    private void updateCryptoView() {
        tvCrypto.setText(selectedAsset);
        Uri url = Uri.parse("https://files.example/app_mobile/" + selectedAsset.toLowerCase() + "@3x.png");
        ivCrypto.setImageURI(url);
        rlCryptoContainer.setBackgroundResource(DrawableUtils.getRoundedBackground(1));
    }

    /**
     * Takes the smallest partner minimum and the largest partner maximum as the entry range.
     * Partners (50, 2000) then (20, 5000) give 50/2000 after the first and 20/5000 after the
     * second. An empty list leaves both at "0", and a limit of "0" counts as unset and is replaced
     * by the next partner's value.
     */
    private void updateLimits() {
        List<BuyCryptoPartnerBean> partnerList = partnerAdapter.getDisplayedPartners();
        minAmount = "0";
        maxAmount = "0";
        for (int i = 0; i < partnerList.size(); i++) {
            BuyCryptoPartnerBean buyCryptoPartner = partnerList.get(i);
            String currencyOrderLimitMin = buyCryptoPartner.getCurrency_order_limit_min();
            String currencyOrderLimitMax = buyCryptoPartner.getCurrency_order_limit_max();
            if (minAmount.equals("0") || NumberUtils.compare(currencyOrderLimitMin, minAmount) < 0) {
                minAmount = currencyOrderLimitMin;
            }
            if (maxAmount.equals("0") || NumberUtils.compare(currencyOrderLimitMax, maxAmount) > 0) {
                maxAmount = currencyOrderLimitMax;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buy_crypto;
    }

    @Override
    protected void initViews() {
        super.initViews();

        StatusBarUtils.setLightStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_buy_crypto_top_bg), 0);
        View headerView = View.inflate(this, R.layout.view_buy_crypto_header, null);
        etCurrency = headerView.findViewById(R.id.et_currency);
        rlCurrency = headerView.findViewById(R.id.rl_currency);
        ivCurrencyArrow = headerView.findViewById(R.id.iv_currency_arrow);
        tvCurrency = headerView.findViewById(R.id.tv_currency);
        rlCrypto = headerView.findViewById(R.id.rl_crypto);
        rlCryptoContainer = headerView.findViewById(R.id.rl_crypto_container);
        ivCrypto = headerView.findViewById(R.id.iv_crypto);
        tvCrypto = headerView.findViewById(R.id.tv_crypto);
        ivCryptoArrow = headerView.findViewById(R.id.iv_crypto_arrow);
        tvInputExceedLimitTips = headerView.findViewById(R.id.tv_input_exceed_limit_tips);

        // Shows the USD/BTC defaults before any config arrives.
        updateFiatView();
        updateCryptoView();

        View footerView = View.inflate(this, R.layout.view_buy_crypto_footer, null);
        mLvBuyCryptoPartner.addHeaderView(headerView);
        mLvBuyCryptoPartner.addFooterView(footerView);
        partnerAdapter = new BuyCryptoPartnerAdapter(this);
        mLvBuyCryptoPartner.setAdapter(partnerAdapter);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // Created here so it exists before the watcher below can post to it.
        handler = new UiHandler(this);

        rlCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFiatDialog();
            }
        });
        rlCrypto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAssetDialog();
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString();
                if (StringUtils.isEmpty(amount)) {
                    handler.removeCallbacksAndMessages(null);
                    tvInputExceedLimitTips.setText("");
                    requestAmountList("");
                    return;
                }
                // A lone point is cleared rather than read as a number.
                if (".".equals(amount)) {
                    etCurrency.removeTextChangedListener(textWatcher);
                    etCurrency.setText("");
                    etCurrency.setSelection(0);
                    etCurrency.addTextChangedListener(textWatcher);
                    return;
                }
                if (amount.contains(".")) {
                    if (decimalScale == 0) {
                        // replace drops every point, so "12.5" becomes "125".
                        amount = amount.replace(".", "");
                        etCurrency.removeTextChangedListener(textWatcher);
                        etCurrency.setText(amount);
                        etCurrency.setSelection(amount.length());
                        etCurrency.addTextChangedListener(textWatcher);
                        return;
                    }
                    // A trailing point is left as typed, with no range check or request until a
                    // digit follows.
                    if (amount.endsWith(".")) {
                        return;
                    }
                    // With decimalScale 2, "12.345" has a tail ".345" of length 4, over 3, so it
                    // is cut at index 2+3 = 5 to "12.34".
                    if (amount.substring(amount.indexOf(".")).length() > decimalScale + 1) {
                        amount = amount.substring(0, amount.indexOf(".") + decimalScale + 1);
                        etCurrency.removeTextChangedListener(textWatcher);
                        etCurrency.setText(amount);
                        etCurrency.setSelection(amount.length());
                        etCurrency.addTextChangedListener(textWatcher);
                        return;
                    }
                }

                // The normalized amount is range-checked here and sent in the message, while the
                // field shows its formatted form.
                amount = NumberUtils.normalizeAmount(amount);
                if (NumberUtils.compare(amount, minAmount) < 0 ||
                        NumberUtils.compare(amount, maxAmount) > 0) {
                    tvInputExceedLimitTips.setText(getString(R.string.buy_crypto_input_exceed_the_limit));
                } else {
                    tvInputExceedLimitTips.setText("");
                }

                // Each edit drops the pending message and posts a new one, so the request fires
                // only 800 ms after typing stops.
                handler.removeCallbacksAndMessages(null);
                Message msg = new Message();
                msg.obj = amount;
                msg.what = SEND_BUY_CRYPTO_AMOUNT_LIST;
                handler.sendMessageDelayed(msg, TYPING_DELAY_TIME);

                etCurrency.removeTextChangedListener(textWatcher);
                String formatAmount = NumberUtils.formatAmount(amount);
                etCurrency.setText(formatAmount);
                etCurrency.setSelection(formatAmount.length());
                etCurrency.addTextChangedListener(textWatcher);
            }
        };
        etCurrency.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestConfig();
    }

    /**
     * Clicks are filtered by the shared last-click time in FilterFastClickAspect. A logged-out
     * user gets a NeedLoginEvent and stays here; otherwise the record screen opens with 0 and the
     * selected asset. Any throwable is caught and printed.
     */
    @OnClick(R.id.iv_buy_crypto_record)
    public void onBuyCryptoRecordClick() {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            if (!LoginUtils.isLogin(AccountUtils.getCurrentAccount())) {
                EventBus.getDefault().post(new NeedLoginEvent());
                return;
            }
            DepositWithdrawRecordActivity.start(BuyCryptoActivity.this, 0, selectedAsset);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
