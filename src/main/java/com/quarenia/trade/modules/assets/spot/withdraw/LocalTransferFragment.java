/*
 * Drives a local-transfer withdrawal form with address, amount and captcha inputs. initData reads
 * the coin and an optional preset contact from the arguments. refreshUi, rerun whenever an
 * UpdateWithdrawCoinEvent arrives, sets the unit, decimal limit, keyboard type and fee, and
 * refetches the address book into contactList, which feeds a dropdown opened by tapping the
 * address field. EventBus events keep availableAmount and the captcha auth method current. Each
 * click handler passes a shared 600 ms debounce first; a withdraw then validates the form, posts a
 * WithdrawBody and on success resets the form, may open WithdrawConfirmActivity and finishes the
 * host, which must be a WithdrawActivity.
 */
package com.quarenia.trade.modules.assets.spot.withdraw;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.hybrid.BaseHybridActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.UpdateMobileEvent;
import com.quarenia.trade.event.account.UpdateTOTPEvent;
import com.quarenia.trade.event.wallet.RefreshDepositWithdrawRecordEvent;
import com.quarenia.trade.event.wallet.UpdateWithdrawAvailableAmountEvent;
import com.quarenia.trade.event.wallet.UpdateWithdrawCoinEvent;
import com.quarenia.trade.model.account.SmsCaptchaBody;
import com.quarenia.trade.model.account.TotpCaptchaBody;
import com.quarenia.trade.model.assets.contact.WithdrawContactItem;
import com.quarenia.trade.model.assets.withdraw.WithdrawBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawResponseData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AmountSpanUtils;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.ClearEditText;
import com.quarenia.trade.widget.wallet.SafeGetCaptchaView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.trello.rxlifecycle2.android.FragmentEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import io.reactivex.schedulers.Schedulers;

public class LocalTransferFragment extends BaseRefreshFragment {
    /**
     * Built once in the static initializer; each public click handler passes its own part to
     * Factory.makeJP, so the debounce helper receives a join point for that method's execution.
     */
    private static JoinPoint.StaticPart withdrawAllClickPart;
    private static JoinPoint.StaticPart withdrawQuestionClickPart;
    private static JoinPoint.StaticPart withdrawClickPart;

    @BindView(R.id.et_address)
    ClearEditText mEtAddress;
    @BindView(R.id.et_actual_withdraw_amount)
    EditText mEtActualAmount;
    @BindView(R.id.tv_actual_cast_amount)
    TextView mTvActualCastAmount;
    @BindView(R.id.tv_coin_unit)
    TextView mTvCoinUnit;
    @BindView(R.id.btn_withdraw)
    Button mBtnWithdraw;
    @BindView(R.id.tv_address_mark)
    TextView mTvAddressMark;
    @BindView(R.id.rl_select_address_container)
    RelativeLayout mLlAddressContainer;
    @BindView(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @BindView(R.id.view_safe_get_captcha)
    SafeGetCaptchaView mSafeGetCaptchaView;
    @BindView(R.id.tv_withdrawal_fees_amount)
    TextView mTvWithdrawalFees;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;

    /**
     * Preset contact taken from the arguments; it is read only in initData to prefill the address
     * and remark.
     */
    private WithdrawContactItem contactItem;
    private String coin;
    private PopupWindow addressPopup;
    /**
     * One list instance for the fragment's whole life: fetchContactList2 clears and refills it,
     * while the popup adapter and containsContactAddress read it, so it is never reassigned.
     */
    private List<WithdrawContactItem> contactList = new ArrayList<>();
    /**
     * Maximum digits allowed after the decimal point. It is 0 until refreshUi runs with a
     * non-empty coin and sets it to 8.
     */
    private int decimalLimit;
    /**
     * Balance as a decimal string, replaced only by UpdateWithdrawAvailableAmountEvent. Until the
     * first event it is "0", so any positive amount fails the balance check in submitWithdraw.
     */
    private String availableAmount = "0";
    /**
     * Fee as a decimal string: added to the amount in the balance check, subtracted in
     * fillMaxAmount, and reset to "0" by refreshUi when a coin is set.
     */
    private String withdrawFee = "0";

    static {
        initJoinPoints();
    }

    /**
     * 初始化点击防抖所需的切点信息
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LocalTransferFragment.java", LocalTransferFragment.class);
        withdrawAllClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onTvWithdrawAllClick",
                        "com.quarenia.trade.modules.assets.spot.withdraw.LocalTransferFragment", "", "", "", "void"), 267);
        withdrawQuestionClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onWithdrawQuestionClick",
                        "com.quarenia.trade.modules.assets.spot.withdraw.LocalTransferFragment", "", "", "", "void"), 284);
        withdrawClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBtnWithdrawClick",
                        "com.quarenia.trade.modules.assets.spot.withdraw.LocalTransferFragment", "", "", "", "void"), 290);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_local_transfer;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments the method returns early, leaving coin and contactItem null and the
        // captcha SMS type unset.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        coin = bundle.getString("coin");
        contactItem = (WithdrawContactItem) bundle.getSerializable("contactItem");
        if (contactItem != null) {
            mTvAddressMark.setVisibility(View.VISIBLE);
            mEtAddress.setText(contactItem.getAccount());
            mTvAddressMark.setText(contactItem.getRemark());
        } else {
            mTvAddressMark.setVisibility(View.GONE);
        }
        // The captcha view is told to request codes of the "add_withdraw" SMS type.
        mSafeGetCaptchaView.setSmsType("add_withdraw");
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // bindListeners call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mEtActualAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each delete on s fires this watcher again, so the later checks rerun on the
                // shortened text; ".5" becomes "5".
                if (s.toString().startsWith(".")) {
                    s.delete(0, 1);
                }
                // Trims one excess decimal per pass; with decimalLimit 8, "1.123456789" becomes
                // "1.12345678".
                truncateDecimals(s, decimalLimit);
                String amount = s.toString();
                // NEO is entered as whole numbers only (see refreshUi), so a leading zero is
                // dropped: "05" becomes "5" and "0" becomes empty.
                if ("NEO".equalsIgnoreCase(coin) && !StringUtils.isEmpty(amount) && amount.startsWith("0")) {
                    s.delete(0, 1);
                }
                updateActualCastAmount(amount);
            }
        });
        mEtAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Swiping in the host pager is locked on finger lift, and only the popup's dismiss
                // listener unlocks it. Returning false lets the EditText still take focus and
                // place its cursor.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    WithdrawActivity activity = (WithdrawActivity) getActivity();
                    activity.setPagerScrollable(false);
                    showAddressPopup();
                }
                return false;
            }
        });
        // Clearing the address also hides the remark, so a stale contact label is never shown next
        // to a hand-typed address.
        mEtAddress.setOnClearClickListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                mTvAddressMark.setText("");
                mTvAddressMark.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void refreshUi() {
        super.refreshUi();
        mTvCoinUnit.setText(coin);
        // Refetches the address book for the current coin; contactList is cleared at once, so the
        // dropdown empties until the reply arrives.
        fetchContactList2();
        //初始化限制小数位数
        if (!StringUtils.isEmpty(coin)) {
            // decimalLimit and withdrawFee are reset only when a coin is known, which keeps
            // truncateDecimals from running with the starting limit of 0.
            decimalLimit = 8;
            withdrawFee = "0";
        }
        // NEO gets an integer-only keyboard, while other coins also accept a decimal point.
        if ("NEO".equalsIgnoreCase(coin)) {
            mEtActualAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mEtActualAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        mTvWithdrawalFees.setText(AmountSpanUtils.buildFeeSpan(withdrawFee, " " + coin, 12, 10));
        // The received-amount line is reset to 0 whatever the amount field currently holds.
        updateActualCastAmount("0");
    }

    @Override
    protected void onLoadData() {

    }

    // 打开提现说明
    @OnClick(R.id.tv_withdraw_question)
    public void onWithdrawQuestionClick() {
        // The real work is in openWithdrawQuestion; this entry point only builds the join point
        // and defers to the debounce helper.
        JoinPoint joinPoint = Factory.makeJP(withdrawQuestionClickPart, this, this);
        onWithdrawQuestionClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 距上次点击不足 600ms 时忽略本次点击
    private static final void onWithdrawQuestionClickAround(LocalTransferFragment fragment, JoinPoint joinPoint,
                                                            FilterFastClickAspect aspect,
                                                            ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time is static on FilterFastClickAspect and shared by every debounced
        // handler, so a withdraw tap 400 ms after a "withdraw all" tap is also ignored.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // Any Throwable from the handler is printed and swallowed, so it never reaches the
            // click dispatch.
            try {
                fragment.openWithdrawQuestion();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void openWithdrawQuestion() {
        // Opens the withdrawal help article in the in-app hybrid web page.
        BaseHybridActivity.start(getContext(), "https://help.exchange.example/hc/articles/360006124733");
    }

    // 点击全部提现
    @OnClick(R.id.tv_withdraw_all)
    public void onTvWithdrawAllClick() {
        JoinPoint joinPoint = Factory.makeJP(withdrawAllClickPart, this, this);
        onTvWithdrawAllClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 距上次点击不足 600ms 时忽略本次点击
    private static final void onTvWithdrawAllClickAround(LocalTransferFragment fragment, JoinPoint joinPoint,
                                                         FilterFastClickAspect aspect,
                                                         ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                // Runs only after the shared debounce check has passed.
                fragment.fillMaxAmount();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // 提现
    @OnClick(R.id.btn_withdraw)
    public void onBtnWithdrawClick() {
        JoinPoint joinPoint = Factory.makeJP(withdrawClickPart, this, this);
        onBtnWithdrawClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 距上次点击不足 600ms 时忽略本次点击
    private static final void onBtnWithdrawClickAround(LocalTransferFragment fragment, JoinPoint joinPoint,
                                                       FilterFastClickAspect aspect,
                                                       ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                // The withdraw button reaches submitWithdraw only through this debounced path.
                fragment.submitWithdraw();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks run in this order: address present, amount positive, captcha entered, then amount
     * plus fee within the balance. The first failure becomes the toast, and the success path
     * returns before the toast. For example, with available "10" and fee "0", an amount of "10.5"
     * gives a total of 10.5 > 10 and shows out_max_withdraw.
     */
    private void submitWithdraw() {
        String inputAddress = mEtAddress.getText().toString().trim();
        String hint = "";
        if (StringUtils.isEmpty(inputAddress)) {
            hint = getResources().getString(R.string.please_input_inter_address);
        } else {
            String inputAmount = mEtActualAmount.getText().toString().trim();
            // Empty input and any value whose sign is zero or negative, such as "0.00", are
            // rejected.
            if (StringUtils.isEmpty(inputAmount) || NumberUtils.signum(inputAmount) <= 0) {
                hint = getResources().getString(R.string.please_input_right_withdraw_count);
            } else {
                if (StringUtils.isEmpty(mSafeGetCaptchaView.getInputCaptcha())) {
                    hint = getResources().getString(R.string.please_input_verification);
                } else {
                    BigDecimal total = NumberUtils.add(inputAmount, withdrawFee);
                    // toPlainString keeps the sum out of exponent notation before it is compared
                    // as a string.
                    if (NumberUtils.compare(total.toPlainString(), availableAmount) > 0) {
                        hint = getResources().getString(R.string.out_max_withdraw);
                    } else {
                        //请求提现API
                        WithdrawBody withdrawBody = null;
                        //根据安全认证的类型获取body：1 为短信验证，2 为 TOTP 验证
                        if (mSafeGetCaptchaView.getAuthMethod() == 1) {
                            withdrawBody = new WithdrawBody(inputAmount, inputAddress, coin, "",
                                    new SmsCaptchaBody(mSafeGetCaptchaView.getSequence(), mSafeGetCaptchaView.getInputCaptcha()), "local");
                        } else if (mSafeGetCaptchaView.getAuthMethod() == 2) {
                            withdrawBody = new WithdrawBody(inputAmount, inputAddress, coin, "",
                                    new TotpCaptchaBody("", mSafeGetCaptchaView.getInputCaptcha()), "local");
                        }
                        requestWithdraw(withdrawBody);
                        return;
                    }
                }
            }
        }
        ToastUtils.show(hint);
    }

    /**
     * 填入最大限额
     */
    private void fillMaxAmount() {
        // For example, available "5.2" with fee "0" fills "5.2". A result of zero or less shows
        // the over-limit toast and fills "0".
        String amount = NumberUtils.subtract(availableAmount, withdrawFee).toPlainString();
        if (StringUtils.isEmpty(amount)) {
            amount = "0";
        }
        if (NumberUtils.signum(amount) <= 0) {
            ToastUtils.show(getString(R.string.out_max_withdraw));
            amount = "0";
        }
        // setText fires the amount watcher, so decimal trimming and the received-amount line apply
        // to the filled value too.
        mEtActualAmount.setText(amount);
        // The cursor is moved to the end only for values longer than one character.
        if (amount.length() > 1) {
            //调整光标位置
            mEtActualAmount.setSelection(mEtActualAmount.length());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateWithdrawCoinEvent(UpdateWithdrawCoinEvent event) {
        // Switching coin reruns refreshUi, which refetches the address book and resets the decimal
        // limit, fee and keyboard type.
        coin = event.getCoin();
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateWithdrawAvailableAmountEvent(UpdateWithdrawAvailableAmountEvent event) {
        // The stored balance is read by submitWithdraw and fillMaxAmount.
        availableAmount = event.getAvailableAmountEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMobileEvent(UpdateMobileEvent event) {
        // A changed phone number or TOTP binding re-reads the auth method, so the next submit
        // builds the matching captcha body.
        mSafeGetCaptchaView.initAuthMethod();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTOTPUpdateEvent(UpdateTOTPEvent event) {
        mSafeGetCaptchaView.initAuthMethod();
    }

    /**
     * Removes only the last character, and only when the decimals exceed the limit. With limit 0,
     * "1.5" becomes "1." and then stays, because nothing follows the point.
     */
    private void truncateDecimals(Editable s, int decimalLimit) {
        String temp = s.toString();
        int position = temp.indexOf(".");
        if (position != -1) {
            if (position + 1 < temp.length() && temp.substring(position + 1).length() > decimalLimit) {
                s.delete(temp.length() - 1, temp.length());
            }
        }
    }

    /**
     * 更新实际到账金额
     */
    private void updateActualCastAmount(String amount) {
        // Empty input is shown as "0" before formatting.
        String amountValue = StringUtils.isEmpty(amount) ? "0" : amount;
        amountValue = NumberUtils.formatAmount(amountValue);
        mTvActualCastAmount.setText(AmountSpanUtils.buildSpan(getContext(),
                amountValue, " " + coin,
                getResources().getColor(R.color.text_color_1),
                getResources().getColor(R.color.text_color_3)));

    }

    /**
     * 显示地址选择框
     */
    private void showAddressPopup() {
        // The 300 ms delay runs before the popup is built or shown. The popup is created on the
        // first tap that finds a non-empty contactList, sized to the container's width at that
        // moment, and reused on later taps; with no contacts yet, nothing appears.
        mEtAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contactList != null && contactList.size() > 0) {
                    if (addressPopup == null) {
                        View exchangePairView = getLayoutInflater().inflate(R.layout.layout_exchange_pair, null);
                        final ListView listView = exchangePairView.findViewById(R.id.ll_exchange_pair);
                        int w = mLlAddressContainer.getWidth();
                        // A non-focusable popup leaves focus and the keyboard on the address
                        // field, and outside-touchable with a background lets a tap elsewhere
                        // close it.
                        addressPopup = new PopupWindow(exchangePairView, w, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                        addressPopup.setOutsideTouchable(true);
                        addressPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_address_select));
                        // Closing the popup in any way unlocks the pager swipe that the touch
                        // listener locked.
                        addressPopup.setOnDismissListener(() -> {
                            WithdrawActivity activity = (WithdrawActivity) getActivity();
                            activity.setPagerScrollable(true);
                        });
                        // The adapter gets the same contactList instance that fetchContactList2
                        // fills.
                        listView.setAdapter(new ContactAddressAdapter(getContext(), contactList));
                        // 注册点击地址的事件
                        listView.setOnItemClickListener((parent, view, position, id) -> {
                            // Picking a row fills the address and remark, and the dismiss then
                            // unlocks the pager.
                            WithdrawContactItem item = contactList.get(position);
                            fillContact(item);
                            addressPopup.dismiss();
                        });
                        // setElevation exists only from API 21, so older devices show the popup
                        // flat.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            addressPopup.setElevation(30);
                        }
                    }
                }
                if (addressPopup != null && !addressPopup.isShowing()) {
                    addressPopup.showAsDropDown(mLlAddressContainer);
                }
            }
        }, 300);
    }

    /**
     * 填入地址数据
     */
    private void fillContact(WithdrawContactItem item) {
        if (item == null) {
            return;
        }
        String mark = item.getRemark();
        // The remark view is changed only when the contact has a non-empty remark.
        if (!StringUtils.isEmpty(mark)) {
            mTvAddressMark.setVisibility(View.VISIBLE);
            mTvAddressMark.setText(mark);
        }
        String address = item.getAccount();
        mEtAddress.setText(address);
        // The cursor is placed after the filled address, or at 0 when the address is empty.
        int selectionIndex = StringUtils.isEmpty(address) ? 0 : address.length();
        mEtAddress.setSelection(selectionIndex);
    }

    /**
     * 提币
     */
    private void requestWithdraw(WithdrawBody body) {
        // The loading indicator is cleared in onFinish. The request runs on the io scheduler and
        // reports on the main thread, and it is disposed at DESTROY so no callback touches views
        // of a destroyed fragment.
        showLoading();
        ApiClient.getInstance().getApi().withdraw(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<WithdrawResponseData>>() {

                    @Override
                    public void onError(ResponseError e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult<WithdrawResponseData> result) {
                        // The form is cleared on every successful reply, before the response data
                        // is read.
                        resetForm();
                        WithdrawResponseData data = result.getData();
                        if (data != null) {
                            //判断是否是新地址
                            String address = data.getCoin_address();
                            // The confirm page opens only when the reply carries an address. "New
                            // address" means the reply's address is not in contactList, yet the
                            // page receives the address the user submitted.
                            if (!StringUtils.isEmpty(address)) {
                                //本地查找是否包含地址
                                boolean isContains = containsContactAddress(address);
                                //跳转到提现确认页面
                                String withdrawId = data.getCoin_withdraw_id();
                                String address2 = body.getCoin_address();
                                String smart_contract_name = data.getSmart_contract_name();
                                startConfirmActivity(address2, !isContains, withdrawId, smart_contract_name);
                            }
                            // The record-refresh event is posted and the host closed whenever data
                            // is present, with or without a confirm page; startActivity runs
                            // first, so the confirm page stays on top.
                            EventBus.getDefault().post(new RefreshDepositWithdrawRecordEvent());
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * 提币表单重置
     */
    private void resetForm() {
        mEtAddress.setText("");
        mTvAddressMark.setText("");
        mEtActualAmount.setText("");
        mSafeGetCaptchaView.clearCaptchaInput();
        // The received-amount line is reset to 0 plus the fee, formatted with formatNumber.
        BigDecimal amount = NumberUtils.add("0", withdrawFee);
        mTvActualCastAmount.setText(NumberUtils.formatNumber(amount.toPlainString()));
    }

    /**
     * 判断收币地址是否已经存在
     */
    private boolean containsContactAddress(String inputAddress) {
        // Exact string match over the list; null items and empty accounts never match.
        if (contactList != null) {
            for (int ii = 0; ii < contactList.size(); ii++) {
                WithdrawContactItem item = contactList.get(ii);
                if (item != null) {
                    String account = item.getAccount();
                    if (!StringUtils.isEmpty(account)
                            && account.equals(inputAddress)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 启动提币确认界面
     */
    private void startConfirmActivity(String inputAddress, boolean isNewAddress, String withdrawId, String smartContractName) {
        // The extras carry the address, coin, withdraw id, new-address flag and contract name,
        // with local_transfer set to true.
        Intent intent = new Intent(getContext(), WithdrawConfirmActivity.class);
        intent.putExtra("address_info", inputAddress);
        intent.putExtra("coin_type", coin);
        intent.putExtra("withdraw_id", withdrawId);
        intent.putExtra("is_new_address", isNewAddress);
        intent.putExtra("smart_contract_name", smartContractName);
        intent.putExtra("local_transfer", true);
        startActivity(intent);
    }

    /**
     * 拉取提币地址簿
     */
    private void fetchContactList2() {
        // With no coin, or a coin that CoinConfigUtils does not support, nothing is fetched and
        // the earlier contacts stay in the list.
        if (StringUtils.isEmpty(coin)) {
            return;
        }
        if (!CoinConfigUtils.isCoinSupported(coin)) {
            return;
        }
        // Clearing before the request keeps entries for a previous coin out of the new list; on
        // error the list stays empty.
        contactList.clear();
        ApiClient.getInstance().getApi().fetchContactList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<WithdrawContactItem>>>() {
                    @Override
                    public void onError(ResponseError e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<WithdrawContactItem>> result) {
                        List<WithdrawContactItem> list = result.getData();
                        // A null or empty reply leaves contactList empty.
                        if (CollectionUtils.isNotEmpty(list)) {
                            contactList.addAll(list);
                        }
                    }

                });
    }
}
