/*
 * Drives an abstract screen where the user types a code sent by email. onIntentReceived reads the
 * email, mask_email and email_type extras, then lets a subclass read its own. applyTitleAndIcons
 * prepares the GTCaptcha4Client and then either requests a code or starts the 60-second resend
 * countdown; the sign_up and non_login_reset_login_password types need a Geetest check before any
 * request. A completed input goes to verifyCaptcha, which calls the subclass's submitCaptchaCode
 * either directly (edit_new_email) or with a server-issued token. Both click handlers run through
 * lazily built joinPoint objects whose invokers call the $$AndroidAOP bodies, and several EventBus
 * events close the page.
 */
package com.quarenia.trade.modules.account.safety.captcha;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.UpdateEmailEvent;
import com.quarenia.trade.event.account.UpdateMobileEvent;
import com.quarenia.trade.event.account.UpdateTOTPEvent;
import com.quarenia.trade.model.account.email.VerifyEmailCaptchaBody;
import com.quarenia.trade.model.account.email.VerifyEmailCaptchaData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.widget.CaptchaInputView;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarBuilder;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEmailCaptchaActivity extends BaseActivity {
    /**
     * Built once, on the first reset click, under double-checked locking. Because the field is
     * volatile, any thread that reads it sees the fully configured object.
     */
    private volatile com.flyjingfish.android_aop_annotation.b resetVerificationJoinPoint;
    @BindView(R.id.captcha_input_view)
    CaptchaInputView mCaptchaInputView;
    @BindView(R.id.fl_action_bar)
    FrameLayout mFlActionBar;
    @BindView(R.id.tv_fetch_captcha)
    TextView mTvFetchCaptcha;
    @BindView(R.id.tv_receive_captcha_email)
    TextView mTvReceiveCaptchaEmail;
    @BindView(R.id.tv_reset_safety_verification)
    public TextView mTvResetSafetyVerification;
    @BindView(R.id.tv_safety_verification)
    protected TextView mTvSafetyVerification;
    /**
     * Comes from the email extra. It is sent in fetch requests and some verify requests and is
     * highlighted in the can't-receive dialog, so it must be non-null on those paths.
     */
    protected String email;
    private volatile com.flyjingfish.android_aop_annotation.b fetchCaptchaJoinPoint;
    /**
     * Created on the first startCountdown and reused after that. finish cancels it and clears the
     * field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by initCaptchaClient in applyTitleAndIcons. verifyGeetestCaptcha dereferences it, so it
     * must be set before that method runs.
     */
    private GTCaptcha4Client captchaClient;
    /**
     * Selects the flow. sign_up and non_login_reset_login_password need a Geetest check before a
     * code is sent, edit_new_email skips server verification, and five types put the email in the
     * verify body.
     */
    protected String emailType;
    protected String maskEmail;

    /**
     * Called at the end of onIntentReceived, so email, maskEmail and emailType are already set
     * when a subclass reads its own extras.
     */
    protected abstract void readSubclassExtras(Intent intent);

    /**
     * Read once in initViews. Returning true hides the can't-receive link with GONE, so the link
     * takes no layout space.
     */
    protected boolean isResetButtonHidden() {
        return false;
    }

    /**
     * When a subclass returns false, opening the page sends nothing and only starts the countdown.
     * The fetch button then stays disabled for 60 seconds.
     */
    protected boolean shouldSendCaptchaOnStart() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_email_captcha;
    }

    @Override
    protected int getTitleRes() {
        return R.string.input_email_captcha_title;
    }

    @Override
    protected int getCloseVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Missing extras come back as null. verifyCaptcha calls emailType.equals, so email_type
        // must be present before any code is entered.
        email = intent.getStringExtra("email");
        maskEmail = intent.getStringExtra("mask_email");
        emailType = intent.getStringExtra("email_type");
        readSubclassExtras(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvResetSafetyVerification.setVisibility(isResetButtonHidden() ? View.GONE : View.VISIBLE);
    }

    /**
     * The timer is cancelled after super.finish so that no later tick rewrites the button text.
     * Clearing the field means startCountdown would build a fresh timer if it ran again.
     */
    @Override
    public void finish() {
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The close icon posts ClosePageEvent instead of finishing directly, so this page and every
     * other registered subscriber close together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent closePageEvent) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Click target for the fetch button, attached by the view binding. The body lives in the
     * $$AndroidAOP method, which FetchCaptchaClickInvoker calls as the joinPoint's invoker.
     */
    @FilterFastClick
    @OnClick(R.id.tv_fetch_captcha)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onFetchCaptchaClick")
    public void onFetchCaptchaClick() {
        // Lazily builds the AOP join point, then proceeds through it.
        com.flyjingfish.android_aop_annotation.b joinPoint;
        // Double-checked locking: the outer test skips the lock once the object exists, and the
        // inner test inside the lock stops two threads from each building one.
        if (this.fetchCaptchaJoinPoint == null) {
            synchronized (this) {
                if (this.fetchCaptchaJoinPoint == null) {
                    // The fourth argument names the body method and must equal that method's
                    // keepName annotation value. Renaming only one side breaks the link.
                    joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_account_safety_captcha_BaseEmailCaptchaActivity$Invoke7efbda58bfc2640dfbf05a22384a35e6", BaseEmailCaptchaActivity.class, "onFetchCaptchaClick", "onFetchCaptchaClick$$6c4717663013cce118bfcecfb1a6fd71$$AndroidAOP", false, this);
                    joinPoint.h(new String[0]);
                    joinPoint.g(new Class[0]);
                    joinPoint.j(new String[0]);
                    joinPoint.k(Void.TYPE);
                    joinPoint.i(new FetchCaptchaClickInvoker(), false);
                    this.fetchCaptchaJoinPoint = joinPoint;
                }
            }
        }
        try {
            joinPoint = this.fetchCaptchaJoinPoint;
            joinPoint.e(null, null);
        } catch (Throwable th) {
            // rethrowUnchecked lets a checked Throwable from the call leave this method without a
            // throws clause and without wrapping.
            throw rethrowUnchecked(th);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onFetchCaptchaClick$$6c4717663013cce118bfcecfb1a6fd71$$AndroidAOP")
    public final void onFetchCaptchaClick$$6c4717663013cce118bfcecfb1a6fd71$$AndroidAOP() {
        // Both listed types must pass the Geetest challenge first, and its token goes to
        // fetchEmailCaptcha2. Every other type requests the code with a null token. Putting the
        // constant first in equals sends a null emailType down the else path.
        if ("sign_up".equals(emailType) || "non_login_reset_login_password".equals(emailType)) {
            verifyGeetestCaptcha();
        } else {
            fetchEmailCaptcha2(null);
        }
    }

    @Override
    protected void onIvCloseClick() {
        EventBus.getDefault().post(new ClosePageEvent());
    }

    /**
     * Like this handler, the logout, TOTP, mobile and email update handlers each just finish the
     * page. They receive events on the main thread only after setupListeners has registered with
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        finish();
    }

    /**
     * Uses the same lazy joinPoint pattern as the fetch click. ResetSafetyVerificationInvoker
     * calls the body, which shows the can't-receive dialog.
     */
    @FilterFastClick
    @OnClick(R.id.tv_reset_safety_verification)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onResetSafetyVerificationClick")
    public void onResetSafetyVerificationClick() {
        com.flyjingfish.android_aop_annotation.b joinPoint;
        if (this.resetVerificationJoinPoint == null) {
            synchronized (this) {
                if (this.resetVerificationJoinPoint == null) {
                    joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_account_safety_captcha_BaseEmailCaptchaActivity$Invokeeca6f796eae0d4024be5d7e3d488b427", BaseEmailCaptchaActivity.class, "onResetSafetyVerificationClick", "onResetSafetyVerificationClick$$6c4717663013cce118bfcecfb1a6fd71$$AndroidAOP", false, this);
                    joinPoint.h(new String[0]);
                    joinPoint.g(new Class[0]);
                    joinPoint.j(new String[0]);
                    joinPoint.k(Void.TYPE);
                    joinPoint.i(new ResetSafetyVerificationInvoker(), false);
                    this.resetVerificationJoinPoint = joinPoint;
                }
            }
        }
        try {
            joinPoint = this.resetVerificationJoinPoint;
            joinPoint.e(null, null);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onResetSafetyVerificationClick$$6c4717663013cce118bfcecfb1a6fd71$$AndroidAOP")
    public final void onResetSafetyVerificationClick$$6c4717663013cce118bfcecfb1a6fd71$$AndroidAOP() {
        // The email is formatted into the text and then located again, so it must be non-null and
        // appear in the result. indexOf finds only the first match.
        String string = getString(R.string.can_not_receive_code_explain, email);
        int index = string.indexOf(email);
        SpannableString spannableString = new SpannableString(string);
        // The span covers [index, index + length), e.g. an email at 10 with 12 chars colours
        // 10..21.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_text_primary)), index, email.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new CommonCenterDialog.ConfirmDialogBuilder(this).setTitleRes(R.string.cannot_receive_captcha).setTitleGravity(Gravity.START).setOkText("").setPositiveButtonRes(R.string.i_know).setSpannableContent(spannableString).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTOTPUpdateEvent(UpdateTOTPEvent updateTOTPEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMobileEvent(UpdateMobileEvent updateMobileEvent) {
        finish();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        mCaptchaInputView.setOnInputCompleteListener(new CaptchaInputView.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String inputText) {
                verifyCaptcha(inputText);
            }
        });
        // Registration happens here, so none of the subscriber methods above receive events before
        // setupListeners runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Must run before verifyGeetestCaptcha below, which uses captchaClient.
        initCaptchaClient();
        mTvReceiveCaptchaEmail.setText(getString(R.string.email_has_sent_remind, maskEmail));
        // On the send paths the countdown starts only after the server confirms success. The early
        // returns keep it from also starting at the bottom.
        if (shouldSendCaptchaOnStart()) {
            if ("sign_up".equals(emailType) || "non_login_reset_login_password".equals(emailType)) {
                verifyGeetestCaptcha();
                return;
            } else {
                fetchEmailCaptcha2(null);
                return;
            }
        }
        startCountdown();
    }

    @Override
    protected void setupImmersionBar() {
        ImmersionBarBuilder immersionBarBuilder = ImmersionBar.with(this).setPaddingTopViews(mFlActionBar);
        // The reset link gets a margin for the navigation bar only on API levels above 34, that is
        // 35 and later. The action bar always gets top padding.
        if (Build.VERSION.SDK_INT > 34) {
            immersionBarBuilder.setNavigationBarMarginViews(mTvResetSafetyVerification);
        }
        immersionBarBuilder.apply();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEmail(UpdateEmailEvent updateEmailEvent) {
        finish();
    }

    /**
     * str is the Geetest token or null. The request runs on the io scheduler and results arrive on
     * the main thread; bindUntilEvent(DESTROY) stops the callbacks once the activity is destroyed.
     * A failure only shows a toast, so the countdown does not start and the button keeps its
     * current state.
     */
    private void fetchEmailCaptcha2(String str) {
        ApiClient.getInstance().getApi().fetchEmailCaptcha(email, emailType, DeviceUtils.getDeviceId(this), str).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new CommonObserver<HttpResult>() {
            @Override
            public void onFailure(ResponseError responseError) {
                ToastUtils2.showError(responseError.getMessage());
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                ToastUtils2.showNotice(BaseEmailCaptchaActivity.this.getString(R.string.captcha_has_sent));
                startCountdown();
            }
        });
    }

    private void initCaptchaClient() {
        // The captcha id depends on DeviceUtils.testEnvironment. The widget uses the API language,
        // times out after 10000 ms and can be dismissed by touching outside it.
        captchaClient = GTCaptcha4Client.getClient(this).init(DeviceUtils.testEnvironment ? "YOUR_GEETEST_TEST_CAPTCHA_ID" : "YOUR_GEETEST_CAPTCHA_ID", new GTCaptcha4Config.Builder().setDebug(false).setLanguage(LanguageUtils.getApiLanguageCode()).setTimeOut(10000).setCanceledOnTouchOutside(true).build());
    }

    /**
     * Disables and greys the fetch button, then runs a 60000 ms timer that ticks every 1000 ms.
     * onFinish re-enables the button, switches it to color_bamboo_500 and shows the resend text.
     */
    private void startCountdown() {
        mTvFetchCaptcha.setEnabled(false);
        mTvFetchCaptcha.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onFinish() {
                    mTvFetchCaptcha.setEnabled(true);
                    mTvFetchCaptcha.setTextColor(getResources().getColor(R.color.color_bamboo_500));
                    TextView textView = mTvFetchCaptcha;
                    textView.setText(getString(R.string.resend));
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    TextView textView = mTvFetchCaptcha;
                    // Integer division truncates: 59999 ms left shows 59s, and 999 ms shows 0s.
                    textView.setText(getString(R.string.resend_with_time, (millisUntilFinished / 1000) + "s"));
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Only a callback with success true continues, fetching the code with the returned token. A
     * false result or a failure leaves the page unchanged and shows no message.
     */
    private void verifyGeetestCaptcha() {
        captchaClient.addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean success, String token) {
                if (success) {
                    fetchEmailCaptcha2(token);
                }
            }
        }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String errorMsg) {
            }
        }).verifyWithCaptcha();
    }

    /**
     * For edit_new_email the code goes straight to submitCaptchaCode with an empty token, and no
     * request is made. Otherwise the server checks the code while progress shows until onFinish. A
     * non-null data object yields the emailCodeToken, which is passed to submitCaptchaCode with
     * the same code; null data ends the flow silently.
     */
    protected void verifyCaptcha(final String captchaCode) {
        String requestEmail = null;
        if (emailType.equals("edit_new_email")) {
            submitCaptchaCode("", captchaCode);
            return;
        }
        String currentEmail = email;
        // Only these five types send the email in the body. For every other type requestEmail
        // stays null.
        if (emailType.equals("sign_up") || emailType.equals("reset_login_password") || emailType.equals("set_login_password") || emailType.equals("add_email") || "non_login_reset_login_password".equals(emailType)) {
            requestEmail = currentEmail;
        }
        showProgress();
        ApiClient.getInstance().getApi().verifyEmailCaptcha(new VerifyEmailCaptchaBody(requestEmail, emailType, captchaCode)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new CommonObserver<HttpResult<VerifyEmailCaptchaData>>() {
            @Override
            public void onFailure(ResponseError responseError) {
                ToastUtils2.showError(responseError.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            public void onSuccess(HttpResult<VerifyEmailCaptchaData> httpResult) {
                VerifyEmailCaptchaData data = httpResult.getData();
                if (data != null) {
                    submitCaptchaCode(data.getEmailCodeToken(), captchaCode);
                }
            }
        });
    }

    /**
     * Receives the server token, or an empty string for edit_new_email, along with the typed code.
     */
    protected abstract void submitCaptchaCode(String emailCodeToken, String captchaCode);

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrowUnchecked(th) as a
        // closing statement.
        throw (T) th;
    }
}
