/*
 * A dialog fragment that asks the user to confirm an action with either an SMS code or a TOTP
 * code, then hands the entered code to a VerificationCallback implemented by the parent fragment
 * or the host activity. onViewCreated reads the "confirm" and "sms_type" arguments, asks
 * UserSession which methods are bound, and shows the matching input section, with a selector only
 * when both are bound. Sending an SMS is a two-request chain: fetchSmsTokenAndSend gets a token,
 * sendSmsCaptcha uses it to request the code, and a success starts a 60-second countdown on the
 * send button. Each click handler builds its join point once and then runs its $$AndroidAOP body.
 * The view binding and the timer are released in onDestroyView.
 */
package com.quarenia.trade.widget.dialog;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.databinding.DialogFragmentWithdrawSafetyVerificationBinding;
import com.quarenia.trade.model.account.SmsToken;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.safety.SmsData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.HashUtils;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment;
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SafetyVerificationDialogFragment extends BaseProgressDialogFragment {
    private static final String TAG = SafetyVerificationDialogFragment.class.getSimpleName();
    /**
     * These values are the items placed in safetyItems and stored in selectedType. On submit they
     * decide which input field is read.
     */
    private final int TYPE_MOBILE = 1;
    private final int TYPE_TOTP = 2;
    /**
     * This is set in onViewCreated and again by the selector's canSelect. It stays 0 only when
     * neither method is bound, and then neither submit branch matches.
     */
    private int selectedType;
    /**
     * This comes from the "sms_type" argument and defaults to "add_withdraw". It is sent as the
     * SMS type and is also one of the two inputs to HashUtils.hmacSha1Hex.
     */
    private String smsType;
    private DialogFragmentWithdrawSafetyVerificationBinding binding;
    private UserInfo userInfo;
    /**
     * The timer is created on the first successful send and reused for later sends. onDestroyView
     * cancels it and clears it because its callbacks write to binding.
     */
    private CountDownTimer countDownTimer;
    /**
     * Each of the four join-point fields is filled on the first click of its handler, using
     * double-checked locking. They are volatile so that another thread never sees a half-built
     * object.
     */
    private volatile b withdrawJoinPoint;
    private volatile b dismissJoinPoint;
    private volatile b sendSmsJoinPoint;
    private volatile b helpCenterJoinPoint;

    /**
     * The parent fragment is checked before the activity. If neither implements
     * VerificationCallback the result is null, and submit then returns without doing anything.
     */
    private VerificationCallback getCallback() {
        if (getParentFragment() != null && getParentFragment() instanceof VerificationCallback) {
            return (VerificationCallback) getParentFragment();
        } else if (getActivity() != null && getActivity() instanceof VerificationCallback) {
            return (VerificationCallback) getActivity();
        } else {
            return null;
        }
    }

    /**
     * These four View-taking wrappers exist only so that method references fit setOnClickListener.
     * Each one forwards to the matching no-argument click handler.
     */
    private void onWithdrawView(View view) {
        onWithDrawOnclick();
    }

    private void onDismissView(View view) {
        onDismissClick();
    }

    private void onHelpCenterView(View view) {
        onHelpCenterClick();
    }

    private void onSendSmsView(View view) {
        onSendSmsClick();
    }

    /**
     * The request carries the user's operate token, origin mobile, country code, the SMS token and
     * an HMAC of token and type. It runs on the io scheduler, delivers on the main thread, and is
     * bound to DESTROY_VIEW so that no callback reaches a destroyed view.
     */
    public void sendSmsCaptcha(UserInfo userInfo, String smsType, String smsToken) {
        ApiClient.getInstance().getApi().fetchSmsCaptcha(userInfo.getOperateToken(), null, smsType, userInfo.getOriginMobile(),
                userInfo.getCountryCode(), smsToken, HashUtils.hmacSha1Hex(smsToken, smsType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CommonObserver<HttpResult<SmsData>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showError(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This closes the progress dialog that fetchSmsTokenAndSend opened before
                        // the token request. The dialog therefore stays up across both requests.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(HttpResult<SmsData> result) {
                        // The countdown starts only on success, so after a failure the send button
                        // stays enabled for an immediate retry.
                        startCountDown();
                    }
                });
    }

    /**
     * The button is disabled for 60000 ms and ticks every 1000 ms. onTick shows whole seconds by
     * integer division, so 59500 ms reads "59s". onFinish re-enables the button and restores the
     * resend label. Calling start() on the reused instance restarts the full minute.
     */
    private void startCountDown() {
        binding.tvSmsSend.setEnabled(false);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvSmsSend.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    binding.tvSmsSend.setEnabled(true);
                    binding.tvSmsSend.setText(getContext().getString(R.string.input_captcha_rsend_sms_captcha));
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * This shows the progress dialog, then fetches a token. On failure, or when the result or its
     * data is null, it closes the dialog. Otherwise it leaves the dialog open and passes the token
     * to sendSmsCaptcha, which closes it when that request finishes.
     */
    protected void fetchSmsTokenAndSend() {
        showDefaultProgressDialog();
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().fetchSmsToken(),
                new CommonObserver<HttpResult<SmsToken>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(HttpResult<SmsToken> result) {
                        if (result == null || result.getData() == null) {
                            dismissProgressDialog();
                            return;
                        }
                        SmsToken smsToken = result.getData();
                        sendSmsCaptcha(userInfo, smsType, smsToken.getToken());
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the dialog fragment adds the returned root view itself.
        binding = DialogFragmentWithdrawSafetyVerificationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before binding is nulled, so that a pending onTick or onFinish
        // cannot dereference a null binding.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        String confirmStr = getArguments().getString("confirm", null);
        smsType = getArguments().getString("sms_type", "add_withdraw");

        // The confirm button keeps its layout text unless a non-empty "confirm" argument is given.
        if (!StringMaskUtils.isNullOrEmpty(confirmStr)) {
            binding.btnWithdraw.setText(confirmStr);
        }
        userInfo = UserSession.getUserInfo();
        // TOTP is added first and mobile is inserted at index 0. Mobile is therefore always listed
        // first, and when both are bound selectedType ends as mobile until the protect-type check
        // below.
        List<Integer> safetyItems = new ArrayList<>();
        if (UserSession.isHasTotpAuth()) {
            safetyItems.add(TYPE_TOTP);
            selectedType = TYPE_TOTP;
        }
        if (UserSession.hasOriginMobile()) {
            safetyItems.add(0, TYPE_MOBILE);
            selectedType = TYPE_MOBILE;
            String mobile = UserSession.getMaskedMobile();
            String text = getString(R.string.withdraw_please_input_mobile_verification, mobile);
            // The masked number's position inside the formatted prompt is found so that only that
            // substring is coloured and made bold. Its end is index plus the mobile length.
            int index = text.indexOf(mobile);
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_primary)), index,
                    index + mobile.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), index, index + mobile.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvSmsTitle.setText(ss);
        }
        // With no bound method the fragment logs and dismisses. dismiss() does not return, so the
        // rest of the setup still runs.
        if (safetyItems.size() <= 0) {
            Logger.logError(TAG, "onViewCreated : mobile and totp no binding ");
            dismiss();
        }
        if (safetyItems.size() > 1) {
            // When both methods are bound, a protect type of "totp" preselects TOTP, and any other
            // value, including null, preselects mobile. The selector opens on that choice.
            if ("totp".equals(userInfo.getProtectType())) {
                selectedType = TYPE_TOTP;
            } else {
                selectedType = TYPE_MOBILE;
            }
            binding.scvTypeSelect.setData(safetyItems, new SelectorCommonView.SelectorItemCallback<Integer>() {
                @Override
                public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, Integer item, int position) {
                    // The select icon is hidden and the label is chosen by item type, with mobile
                    // showing the SMS label and anything else the TOTP label.
                    holder.selectIcon.setVisibility(View.GONE);
                    holder.label.setText(item == TYPE_MOBILE ? R.string.fetch_sms_captcha_auth_sms : R.string.totp_verification);
                }

                @Override
                public boolean canSelect(Integer item, int position, boolean isSelected) {
                    // Selecting an item swaps the visible input section and records the choice. It
                    // always returns true, so every item can be selected.
                    if (item == TYPE_MOBILE) {
                        binding.llSmsVerification.setVisibility(View.VISIBLE);
                        binding.llTotpVerification.setVisibility(View.GONE);
                    } else if (item == TYPE_TOTP) {
                        binding.llSmsVerification.setVisibility(View.GONE);
                        binding.llTotpVerification.setVisibility(View.VISIBLE);
                    }
                    selectedType = item;
                    return true;
                }
            }, selectedType);
        } else {
            // With a single method there is nothing to choose, so the selector is hidden.
            binding.scvTypeSelect.setVisibility(View.GONE);
        }
        // This sets the initial sections from selectedType. The else branch also covers 0, which
        // shows the TOTP section.
        if (selectedType == TYPE_MOBILE) {
            binding.llSmsVerification.setVisibility(View.VISIBLE);
            binding.llTotpVerification.setVisibility(View.GONE);
        } else {
            binding.llSmsVerification.setVisibility(View.GONE);
            binding.llTotpVerification.setVisibility(View.VISIBLE);
        }

        binding.btnCancel.setOnClickListener(this::onDismissView);
        binding.tvSmsNoReceive.setOnClickListener(this::onHelpCenterView);
        binding.tvSmsSend.setOnClickListener(this::onSendSmsView);
        binding.btnWithdraw.setOnClickListener(this::onWithdrawView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both code fields are cleared whenever the fragment pauses, so a typed code does not
        // remain after the user leaves and returns.
        binding.etSmsVerification.setText(null);
        binding.etTotpVerification.setText(null);
    }

    // Dispatches through the AndroidAOP join point; the body lives in the matching $$AndroidAOP method.
    @FilterFastClick
    @a(keepName = "onWithDrawOnclick")
    private void onWithDrawOnclick() {
        try {
            // The join point is built once, under a lock on the fragment. It is configured with no
            // parameters, a void return and SafetyVerificationWithdrawInvoker, and it is then
            // reused for every later click.
            if (withdrawJoinPoint == null) {
                synchronized (this) {
                    if (withdrawJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_widget_dialog_SafetyVerificationDialogFragment$Invoke067828522eede6b596b7460c78b927eb",
                                SafetyVerificationDialogFragment.class, "onWithDrawOnclick",
                                "onWithDrawOnclick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new SafetyVerificationWithdrawInvoker(), false);
                        withdrawJoinPoint = joinPoint;
                    }
                }
            }
            withdrawJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves this method unchanged and unwrapped.
            throw rethrow$(throwable);
        }
    }

    @a(keepName = "onWithDrawOnclick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP")
    public final void onWithDrawOnclick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP() {
        // Submit reads only the field that matches selectedType. An empty field shows a toast and
        // skips the callback. The code is passed in the slot for its type, with null in the other
        // slot.
        VerificationCallback callback = getCallback();
        if (callback == null) {
            return;
        }
        if (selectedType == TYPE_MOBILE) {
            String mobileVerification = binding.etSmsVerification.getText().toString();
            if (StringMaskUtils.isNullOrEmpty(mobileVerification)) {
                ToastUtils2.showDefault(getResources().getString(R.string.please_input_verification));
                return;
            }
            callback.onVerificationSubmit(mobileVerification, null);
        } else if (selectedType == TYPE_TOTP) {
            String totpVerification = binding.etTotpVerification.getText().toString();
            if (StringMaskUtils.isNullOrEmpty(totpVerification)) {
                ToastUtils2.showDefault(getResources().getString(R.string.please_input_verification));
                return;
            }
            callback.onVerificationSubmit(null, totpVerification);
        }
    }

    @FilterFastClick
    @a(keepName = "onDismissClick")
    private void onDismissClick() {
        try {
            if (dismissJoinPoint == null) {
                synchronized (this) {
                    if (dismissJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_widget_dialog_SafetyVerificationDialogFragment$Invokeff114ec2b67a0a61008f4aa7f8db16ee",
                                SafetyVerificationDialogFragment.class, "onDismissClick",
                                "onDismissClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new SafetyVerificationDialogFragmentOnDismissClickInvoker(), false);
                        dismissJoinPoint = joinPoint;
                    }
                }
            }
            dismissJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @a(keepName = "onDismissClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP")
    public final void onDismissClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP() {
        // This is the cancel button's body. It closes the dialog without calling the callback.
        dismiss();
    }

    @FilterFastClick
    @a(keepName = "onSendSmsClick")
    private void onSendSmsClick() {
        try {
            if (sendSmsJoinPoint == null) {
                synchronized (this) {
                    if (sendSmsJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_widget_dialog_SafetyVerificationDialogFragment$Invokea90e2dd2bd0f87cdf0ddb443a8003455",
                                SafetyVerificationDialogFragment.class, "onSendSmsClick",
                                "onSendSmsClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new SafetyVerificationSendSmsInvoker(), false);
                        sendSmsJoinPoint = joinPoint;
                    }
                }
            }
            sendSmsJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @a(keepName = "onSendSmsClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP")
    public final void onSendSmsClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP() {
        // This is the send button's body. It starts the token-then-SMS chain.
        fetchSmsTokenAndSend();
    }

    @FilterFastClick
    @a(keepName = "onHelpCenterClick")
    private void onHelpCenterClick() {
        try {
            if (helpCenterJoinPoint == null) {
                synchronized (this) {
                    if (helpCenterJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_widget_dialog_SafetyVerificationDialogFragment$Invokee4926fc42ed3d8fad6714eb827877722",
                                SafetyVerificationDialogFragment.class, "onHelpCenterClick",
                                "onHelpCenterClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new SafetyHelpCenterInvoker(), false);
                        helpCenterJoinPoint = joinPoint;
                    }
                }
            }
            helpCenterJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @a(keepName = "onHelpCenterClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP")
    public final void onHelpCenterClick$$c1636d4a3a3f595fd4c3077fb2e2961d$$AndroidAOP() {
        // This is the "no SMS received" body. It opens LinkUrls.help in CommonHybridActivity from
        // the host activity.
        CommonHybridActivity.jump(getActivity(), LinkUrls.help);
    }

    /**
     * The unchecked cast to T is erased at runtime, so thrown is rethrown as is while the
     * signature declares no checked exception. The RuntimeException return type only lets callers
     * write "throw rethrow$(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onVerificationSubmit receives the SMS code or the TOTP code, with the other argument null.
     * It is never called with an empty code.
     */
    public interface VerificationCallback {
        void onVerificationSubmit(String mobileVerification, String totpVerification);
    }
}
