/*
 * Provides a captcha entry row where the user types either an SMS code or a TOTP code and, in SMS
 * mode, requests a code and waits out a resend countdown. initAuthMethod, run at construction,
 * picks the starting mode from the logged-in user's TOTP flag and mobile number. A clickable link
 * under the field switches modes through switchToTotpAuth and switchToSmsAuth. The get-code button
 * drives requestSmsCaptcha, which chains a token fetch into the code request and starts the
 * countdown on success. The timer is dropped when the view leaves the window and rebuilt on the
 * next start.
 */
package com.quarenia.trade.widget.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.safety.SmsData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.HashUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Captcha input that accepts either an SMS code or a TOTP code. Callers read getAuthMethod to tell
 * which kind was typed; getSequence stays null, as the API's answer to an SMS request carries no
 * sequence.
 */
public class SafeGetCaptchaView extends LinearLayout implements View.OnClickListener {
    private EditText captchaInput;
    private TextView getCaptchaText;
    private TextView authMethodText;
    private ImageView totpQuestionIcon;

    // 1: SMS code, 2: TOTP code, -1 until set
    private int authMethod = -1;
    /**
     * Created lazily by startCountDown and reused; set back to null on detach so a fresh one is
     * built later.
     */
    private CountDownTimer countDownTimer;

    private String sequence;
    /**
     * Set by setSmsType; while it is empty, taps on the get-code button do nothing.
     */
    private String smsType;

    public SafeGetCaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeGetCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_safe_get_captcha, this, true);
        captchaInput = findViewById(R.id.et_input_captcha);
        getCaptchaText = findViewById(R.id.tv_get_captcha);
        authMethodText = findViewById(R.id.tv_auth_method_change);
        totpQuestionIcon = findViewById(R.id.iv_totp_question);
        totpQuestionIcon.setVisibility(GONE);
        // Hidden at first; only switchToSmsAuth shows it, so it appears only after the user
        // switches to SMS through the link.
        totpQuestionIcon.setOnClickListener(new TotpQuestionClickListener(this, context));

        // LinkMovementMethod lets the ClickableSpan in the mode link receive taps, and the
        // transparent highlight hides the press tint over the link.
        authMethodText.setMovementMethod(LinkMovementMethod.getInstance());
        authMethodText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        bindClickListeners();
        initAuthMethod();
    }

    private void bindClickListeners() {
        getCaptchaText.setOnClickListener(this);
    }

    /**
     * With a logged-in user there are three cases: TOTP with a mobile starts in TOTP mode with a
     * link to switch to SMS; TOTP without a mobile starts in TOTP mode with no link; no TOTP
     * starts in SMS mode with no link. With no user info the SMS link is still set and authMethod
     * stays -1.
     */
    public void initAuthMethod() {
        SpannableString authMethodSp = getSmsAuthSp();
        UserInfo userInfo = LoginUtils.getUserInfo();
        if (userInfo != null) {
            boolean hasTotpAuth = userInfo.isHasTotpAuth();
            String mobile = userInfo.getOriginMobile();
            if (hasTotpAuth && !StringUtils.isEmpty(mobile)) {
                authMethodSp = getSmsAuthSp();
                authMethod = 2;
                captchaInput.setHint(getContext().getString(R.string.six_totp_code));
                // No code is requested in TOTP mode, so the get-code button is hidden.
                getCaptchaText.setVisibility(GONE);
            } else if (hasTotpAuth && StringUtils.isEmpty(mobile)) {
                authMethodSp = null;
                authMethod = 2;
                captchaInput.setHint(getContext().getString(R.string.six_totp_code));
                getCaptchaText.setVisibility(GONE);
            } else {
                authMethodSp = null;
                authMethod = 1;
                captchaInput.setHint(getContext().getString(R.string.six_sms_verify_code));
                getCaptchaText.setVisibility(VISIBLE);
            }
        }

        authMethodText.setText(authMethodSp);
    }

    public void setSmsType(String type) {
        smsType = type;
    }

    @Override
    public void onClick(View view) {
        // The only view wired to this listener is the get-code button. It is disabled before the
        // request so repeated taps send nothing more while one is in flight; onError, or a success
        // after the view lost its window, re-enables it.
        if (!StringUtils.isEmpty(smsType)) {
            getCaptchaText.setEnabled(false);
            requestSmsCaptcha();
        }
    }

    private void requestSmsCaptcha() {
        // The API's one form takes the code request with a one-time token signed under the type;
        // the code goes to the user's bound mobile.
        ApiClient.getInstance().getApi().fetchSmsToken()
                .flatMap(tokenResult -> {
                    // The captcha request only runs after the token fetch emits, and takes its
                    // token from that result.
                    String token = tokenResult.getData().getToken();
                    return ApiClient.getInstance().getApi().fetchSmsCaptcha(null, null, smsType,
                            null, null, token, HashUtils.signSmsToken(token, smsType));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpResult<SmsData>>() {
                    // subscribeOn(io) runs both requests off the main thread and observeOn
                    // delivers these callbacks on it, since they touch views.
                    @Override
                    public void onSuccess(HttpResult<SmsData> httpResult) {
                        Context context = getContext();
                        // For a finishing Activity no view is touched and the button stays
                        // disabled.
                        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                            return;
                        }

                        // A null window token means the view is not attached; the button is
                        // re-enabled and no countdown starts.
                        if (getWindowToken() == null) {
                            getCaptchaText.setEnabled(true);
                            return;
                        }

                        // The countdown starts even when data is null.
                        startCountDown();
                    }

                    @Override
                    public void onError(ResponseError responseError) {
                        Context context = getContext();
                        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                            return;
                        }
                        // Re-enabled so the user can retry, with the server's message shown as a
                        // toast.
                        getCaptchaText.setEnabled(true);
                        ToastUtils.show(responseError.getMessage());
                    }
                });
    }


    /**
     * Keeps the button disabled for the 60 s run and recolours its text; onFinish re-enables it
     * with the resend label.
     */
    private void startCountDown() {
        getCaptchaText.setEnabled(false);
        getCaptchaText.setTextColor(getResources().getColor(R.color.text_color_1));
        if (countDownTimer == null) {
            // 60000 ms in total, with a tick each 1000 ms.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction: 45500 ms left shows "45s".
                    getCaptchaText.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    getCaptchaText.setEnabled(true);
                    getCaptchaText.setTextColor(getResources().getColor(R.color.design_color_1));
                    getCaptchaText.setText(getContext().getString(R.string.input_captcha_rsend_sms_captcha));
                }
            };
        }

        // While the view stays attached, later requests reuse this same timer object.
        countDownTimer.start();
    }

    /**
     * Builds the link shown in SMS mode: a plain prefix and a clickable suffix that calls
     * switchToTotpAuth. The spans cover the prefix and then the rest, e.g. a 10-character prefix
     * and 4-character suffix give 0 to 10 and 10 to 14.
     */
    private SpannableString getGoogleAuthSp() {
        String useSpString = getContext().getString(R.string.fetch_sms_captcha_cannot_receive_message_tips);
        String authSpString = getContext().getString(R.string.input_captcha_totp_auth);

        int useColor = getResources().getColor(R.color.text_color_4);
        int authColor = getResources().getColor(R.color.design_color_1);
        SpannableString spannableString = new SpannableString(useSpString + authSpString);
        ForegroundColorSpan useColorSpan = new ForegroundColorSpan(useColor);
        ForegroundColorSpan authColorSpan = new ForegroundColorSpan(authColor);
        spannableString.setSpan(useColorSpan, 0, useSpString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(authColorSpan, useSpString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                switchToTotpAuth();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The clickable part is drawn in the paint's link color, without underline.
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, useSpString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same layout for the link shown in TOTP mode, whose clickable suffix calls switchToSmsAuth.
     */
    private SpannableString getSmsAuthSp() {
        String useSpString = getContext().getString(R.string.fetch_sms_captcha_use);
        String authSpString = getContext().getString(R.string.fetch_sms_captcha_auth_sms);

        int useColor = getResources().getColor(R.color.text_color_4);
        int authColor = getResources().getColor(R.color.design_color_1);
        SpannableString spannableString = new SpannableString(useSpString + authSpString);
        ForegroundColorSpan useColorSpan = new ForegroundColorSpan(useColor);
        ForegroundColorSpan authColorSpan = new ForegroundColorSpan(authColor);
        spannableString.setSpan(useColorSpan, 0, useSpString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(authColorSpan, useSpString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                switchToSmsAuth();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, useSpString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Each switch sets the mode, hint, button and help icon, then replaces the link with the one
     * leading back to the other mode.
     */
    private void switchToTotpAuth() {
        authMethod = 2;
        captchaInput.setHint(getContext().getString(R.string.six_totp_code));
        getCaptchaText.setVisibility(GONE);
        totpQuestionIcon.setVisibility(GONE);
        authMethodText.setText(getSmsAuthSp());
    }

    private void switchToSmsAuth() {
        authMethod = 1;
        captchaInput.setHint(getContext().getString(R.string.six_sms_verify_code));
        totpQuestionIcon.setVisibility(VISIBLE);
        getCaptchaText.setVisibility(VISIBLE);
        authMethodText.setText(getGoogleAuthSp());
    }

    public void clearCaptchaInput() {
        captchaInput.setText("");
    }

    public int getAuthMethod() {
        return authMethod;
    }

    /**
     * Returns the text as typed, with no trimming or length check.
     */
    public String getInputCaptcha() {
        return captchaInput.getText().toString();
    }

    public String getSequence() {
        return sequence;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
