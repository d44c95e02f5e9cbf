/*
 * Collects a verification code before a red packet is sent, in a dialog marked not cancelable,
 * even by touches outside it. initData picks the mode from the session user: TOTP when the user
 * has it, else SMS when a mobile number is set, else none. SMS mode requests a code at once and,
 * on success, starts a sixty-second resend countdown on the send button. The line under the input
 * holds a clickable span that switches to the other mode. Confirm posts the mode and the typed
 * code as a SendRedPacketVerifyEvent on the EventBus, then closes the dialog.
 */
package com.quarenia.trade.modules.redpacket;

import android.app.Dialog;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.redpacket.SendRedPacketVerifyEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.play.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UserSession;
import io.reactivex.schedulers.Schedulers;

public class RedPacketVerifyDialog extends BaseDialog {

    /**
     * The type is formatted into a string resource; the total amount is shown exactly as passed.
     */
    private final String redPacketType;
    private final String totalAmount;

    /**
     * Filled in initData and sent with every SMS request, so a request made before initData would
     * carry nulls.
     */
    private String bizType;
    private String deviceId;
    private String accountId;
    private String clientToken;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_red_packet_type)
    TextView mTvRedPacketType;
    @BindView(R.id.tv_red_packet_total_amount)
    TextView mTvRedPacketTotalAmount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_sms_captcha)
    TextView mTvGetSms;
    @BindView(R.id.tv_auth_method_remind)
    TextView mTvAuthMethod;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    // 0: SMS code, 1: TOTP code, -1: no verification method
    protected int authMode = -1;
    /**
     * Made on the first successful SMS request and reused afterwards; dismiss cancels it.
     */
    private CountDownTimer smsCountDownTimer;

    public RedPacketVerifyDialog(Context context, String redPacketType, String totalAmount) {
        super(context, R.style.Verify_Dialog);
        this.redPacketType = redPacketType;
        this.totalAmount = totalAmount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_packet_verify;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Binding goes through the matching _ViewBinding class, which also attaches the confirm
        // and cancel handlers; no bound field may be touched before this call.
        ButterKnife.bind(this);

        // Without LinkMovementMethod the clickable span in the hint would not receive taps; the
        // transparent highlight stops a coloured box from showing on press.
        mTvAuthMethod.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAuthMethod.setHighlightColor(getContext().getResources()
                .getColor(android.R.color.transparent));

        mTvRedPacketType.setText(getContext().getString(R.string.red_packet_confirm_type, redPacketType));
        mTvRedPacketTotalAmount.setText(totalAmount);

        adjustDialogWidth();
    }

    @Override
    protected void initListeners() {
        mTvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A manual resend sends no captcha token, the same as the automatic request.
                requestSmsCaptcha(null);
            }
        });
    }

    @Override
    protected void initData() {
        // The business type and the session identifiers set here go with every SMS request made by
        // requestSmsCaptcha.
        bizType = "send_red_packet";
        deviceId = UserSession.getDeviceId();
        accountId = UserSession.getAccountId();
        clientToken = UserSession.getClientToken();

        UserInfo userInfo = UserSession.userInfo;
        // With no session user, authMode stays -1. Neither mode is shown, and confirm posts
        // nothing but still closes the dialog.
        if (userInfo != null) {
            boolean hasOtpAuth = userInfo.isHasTotpAuth();
            String tel = userInfo.getMobile();
            // TOTP wins when the user has both TOTP and a mobile number.
            if (hasOtpAuth) {
                authMode = 1;
            } else if (!StringMaskUtils.isEmpty(tel)) {
                authMode = 0;
            }
        }

        if (authMode == 0) {
            showSmsMode();
        } else if (authMode == 1) {
            showTotpMode();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is cancelled after dismissal; ticks that still arrive skip their work through
        // isShowing checks.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
    }

    private void adjustDialogWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // The width is the screen width less a 40dp margin; for example, if 40dp is 120px on a
        // 1080px-wide screen, the dialog is 960px wide.
        attributes.width = DensityUtils.getScreenWidth(getContext())
                - DensityUtils.dp2px(getContext(), 40.0F);
        dialogWindow.setAttributes(attributes);
    }

    /**
     * Builds the hint shown in SMS mode: the prefix in the tertiary colour, then the rest in the
     * accent colour and clickable to switch to TOTP. The spans split at prefix.length(), so a
     * 10-char prefix and an 8-char hint give the first colour on 0 to 10 and the link on 10 to 18.
     */
    private SpannableString buildTotpAuthHint() {
        String prefix = getContext().getString(R.string.fetch_sms_captcha_cannot_receive_message_tips);
        String startHint = getContext().getString(R.string.input_captcha_totp_auth);
        int firstColor = getContext().getResources().getColor(R.color.color_text_tertiary);

        int secondColor = getContext().getResources().getColor(R.color.color_bamboo);
        String totalString = prefix + startHint;
        SpannableString result = new SpannableString(totalString);
        result.setSpan(new ForegroundColorSpan(firstColor), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(secondColor), prefix.length(),
                result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span holds the dialog only weakly, so the text kept by the TextView does not hold a
        // strong reference to the dialog.
        TotpAuthSpan totpAuthSpan = new TotpAuthSpan(this);
        result.setSpan(totpAuthSpan, prefix.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Mirrors buildTotpAuthHint for TOTP mode: here the clickable tail switches back to SMS mode,
     * which also requests a fresh code.
     */
    private SpannableString buildSmsAuthHint() {
        String prefix = getContext().getString(R.string.fetch_sms_captcha_use);
        String startHint = getContext().getString(R.string.fetch_sms_captcha_auth_sms);
        int firstColor = getContext().getResources().getColor(R.color.color_text_tertiary);

        int secondColor = getContext().getResources().getColor(R.color.color_bamboo);
        String totalString = prefix + startHint;
        SpannableString result = new SpannableString(totalString);
        result.setSpan(new ForegroundColorSpan(firstColor), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(secondColor), prefix.length(),
                result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SmsAuthSpan smsAuthSpan = new SmsAuthSpan(this);
        result.setSpan(smsAuthSpan, prefix.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Hides the SMS button and asks for an authenticator code. The hint offers SMS only when a
     * mobile number is on file; otherwise it is blank.
     */
    protected void showTotpMode() {
        authMode = 1;
        mEtCode.setHint(getContext().getResources().getString(R.string.input_captcha_by_totp_hint));
        mTvGetSms.setVisibility(View.GONE);

        String tel = UserSession.userInfo.getMobile();
        if (!StringMaskUtils.isEmpty(tel)) {
            mTvAuthMethod.setText(buildSmsAuthHint());
        } else {
            mTvAuthMethod.setText("");
        }
    }

    /**
     * Shows the SMS button and offers TOTP in the hint if the user has it. Every call, including a
     * switch back through the span, requests a new SMS code.
     */
    protected void showSmsMode() {
        authMode = 0;
        mEtCode.setHint(getContext().getResources().getString(R.string.input_captcha_by_sms_hint));
        mTvGetSms.setVisibility(View.VISIBLE);

        UserInfo userInfo = UserSession.getUserInfo();
        if (userInfo != null) {
            boolean hasOtpAuth = userInfo.isHasTotpAuth();
            if (hasOtpAuth) {
                mTvAuthMethod.setText(buildTotpAuthHint());
            } else {
                mTvAuthMethod.setText("");
            }
        } else if (authMode == 0) {
            mTvAuthMethod.setText("");
        }

        requestSmsCaptcha(null);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        String code = mEtCode.getText().toString();
        if (authMode == 0) {
            EventBus.getDefault().post(new SendRedPacketVerifyEvent(authMode, code));
        } else if (authMode == 1) {
            EventBus.getDefault().post(new SendRedPacketVerifyEvent(authMode, code));
        }

        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    /**
     * Both callers here pass a null captcha token. The request runs on the io scheduler and
     * reports on the main thread, where both callbacks do nothing once the dialog is no longer
     * showing.
     */
    protected void requestSmsCaptcha(String captchaToken) {
        ApiClient.getInstance()
                .getApi()
                .fetchSmsCaptcha(accountId, captchaToken, bizType, deviceId, clientToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        if (!RedPacketVerifyDialog.this.isShowing()) return;
                        // Shows the server's message; no countdown starts, so the send button
                        // stays as it was.
                        ToastUtil.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        if (!RedPacketVerifyDialog.this.isShowing()) return;
                        startCountdown();
                    }
                });
    }

    /**
     * Disables the send button for sixty seconds with one tick per second. The label shows whole
     * seconds left, truncated, so 59400 ms reads 59s.
     */
    private void startCountdown() {
        mTvGetSms.setEnabled(false);
        mTvGetSms.setTextColor(getContext().getResources().getColor(R.color.color_text_primary));

        // The timer is built once and restarted by later successful requests.
        if (smsCountDownTimer == null) {
            smsCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isShowing()) return;
                    mTvGetSms.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    // At the end, the button is re-enabled in the accent colour with the resend
                    // text.
                    if (!isShowing()) return;
                    mTvGetSms.setEnabled(true);
                    mTvGetSms.setTextColor(getContext().getResources().getColor(R.color.color_bamboo));
                    mTvGetSms.setText(getContext().getResources().getString(R.string.input_captcha_rsend_sms_captcha));
                }
            };
        }

        if (smsCountDownTimer != null) smsCountDownTimer.start();
    }

    /**
     * Switches the dialog to TOTP mode when tapped. It holds the dialog weakly and casts it back
     * to RedPacketVerifyDialog, so only that class may attach it.
     */
    private static class TotpAuthSpan extends ClickableSpan {
        private final WeakReference<Dialog> dialogRef;

        private TotpAuthSpan(Dialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onClick(View widget) {
            ((RedPacketVerifyDialog) dialogRef.get()).showTotpMode();
        }

        /**
         * Draws in the paint's link colour with no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as TotpAuthSpan, but it switches to SMS mode, which also sends a new code request.
     */
    private static class SmsAuthSpan extends ClickableSpan {
        private final WeakReference<Dialog> dialogRef;

        private SmsAuthSpan(Dialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onClick(View widget) {
            ((RedPacketVerifyDialog) dialogRef.get()).showSmsMode();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
