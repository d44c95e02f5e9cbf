/*
 * Collects a new email address for a login-password reset and enables the next button only for a
 * non-empty address that EmailUtils accepts. A tap on next runs a GeeTest captcha, and a passed
 * captcha leads to a server request to email a code, which then opens the email verification page.
 * The captcha client is built in applyTitleAndIcons and destroyed in finish, so verifyCaptcha
 * relies on applyTitleAndIcons having run first. The page finishes itself on ClosePageEvent,
 * LoginEvent or LogoutEvent, and its close icon posts ClosePageEvent instead of finishing
 * directly.
 */
package com.quarenia.trade.modules.account.safety.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.EmailUtils;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.OnEditFocusChangeListener;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.edittext.CommonEditLayout;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarBuilder;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetLoginPasswordActivity extends BaseActivity {
    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R.id.cel_email)
    CommonEditLayout mCelEmail;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_reset_password)
    TextView mTvResetPasswordTitle;
    @BindView(R.id.tv_reset_password_tips)
    TextView mTvResetPasswordTips;
    @BindView(R.id.layout_bar)
    FrameLayout mFlActionBar;

    /**
     * Null until initCaptchaClient runs from applyTitleAndIcons; finish checks for null before
     * destroying it.
     */
    private GTCaptcha4Client captchaClient;

    public static void launch(Context context, boolean autoInputEmail) {
        Intent intent = new Intent(context, ResetLoginPasswordActivity.class);
        intent.putExtra("auto_input_email", autoInputEmail);
        context.startActivity(intent);
    }

    /**
     * Reached only from a successful email-code request, so the verify page opens after the server
     * has accepted the send; the false third argument is passed through unchanged.
     */
    private void openEmailVerifyPage(String email) {
        ResetLoginPwdEmailVerifyActivity.start(this, email, false);
    }

    /**
     * Short-circuits on an empty field, so EmailUtils is never asked about "" and the button stays
     * disabled; any text that EmailUtils rejects also disables it.
     */
    private void updateNextButtonEnabled() {
        String email = mCelEmail.getEditText().getText().toString();
        mBtnNext.setEnabled(!StringMaskUtils.isNullOrEmpty(email) && EmailUtils.isEmailAddress(email));
    }

    /**
     * Captcha UI uses the app's API language code, a 10000 ms timeout and cancels on an outside
     * touch; DeviceUtils.testEnvironment picks which of the two captcha ids is passed to init.
     */
    private void initCaptchaClient() {
        GTCaptcha4Config config = new GTCaptcha4Config.Builder()
                .setDebug(false)
                .setLanguage(LanguageUtils.getApiLanguageCode())
                .setTimeOut(10000)
                .setCanceledOnTouchOutside(true)
                .build();
        captchaClient = GTCaptcha4Client.getClient(this)
                .init(DeviceUtils.testEnvironment ? "YOUR_GEETEST_TEST_CAPTCHA_ID" : "YOUR_GEETEST_CAPTCHA_ID", config);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_login_password;
    }

    @Override
    protected int getTitleRes() {
        return R.string.reset_login_pwd_title;
    }

    /**
     * Only delegates to the base class; no extra is read here.
     */
    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The hint is set in code on the shared CommonEditLayout's inner EditText rather than from
        // the layout.
        mCelEmail.getEditText().setHint(R.string.please_input_email);

        // Logged-in users without a login password see the "set password" wording
        if (UserSession.isHasSetLoginPassword() || !UserSession.hasToken(this)) {
            mTvResetPasswordTitle.setText(R.string.reset_password);
            mTvResetPasswordTips.setVisibility(View.VISIBLE);
        } else {
            mTvResetPasswordTitle.setText(R.string.setting_password);
            mTvResetPasswordTips.setVisibility(View.GONE);
        }
    }

    /**
     * Destroys the captcha after super.finish, so it is released on every path that closes the
     * page: close icon, close, login and logout events.
     */
    @Override
    public void finish() {
        super.finish();

        if (captchaClient != null) {
            captchaClient.destroy();
        }
    }

    @Override
    protected int getCloseVisibility() {
        return View.VISIBLE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent event) {
        finish();
    }

    /**
     * Posting rather than finishing lets every registered page of the flow, this one included
     * through onClosePageEvent, close on a single tap.
     */
    @Override
    protected void onIvCloseClick() {
        EventBus.getDefault().post(new ClosePageEvent());
    }

    /**
     * A login or logout anywhere in the app ends this reset flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    @OnClick(R.id.btn_next)
    @FilterFastClick
    public void onNextClick() {
        verifyCaptcha();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Moving focus onto the background container takes it away from the email field, which
        // fires that field's focus-lost validation below.
        mClContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClContent.setFocusableInTouchMode(true);
                mClContent.setFocusable(true);
                mClContent.requestFocus();
            }
        });
        mCelEmail.setEditFocusChangeListener(new OnEditFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the keyboard is hidden and one warning is chosen: empty text asks
                // for an address, text EmailUtils rejects asks for a correct one, otherwise the
                // warning is cleared; gaining focus clears it so typing starts without a stale
                // warning.
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(ResetLoginPasswordActivity.this, mCelEmail.getEditText());

                    if (StringMaskUtils.isNullOrEmpty(mCelEmail.getEditText().getText().toString())) {
                        mCelEmail.showWarning(getString(R.string.please_input_email_account));
                    } else if (!EmailUtils.isEmailAddress(mCelEmail.getEditText().getText().toString())) {
                        mCelEmail.showWarning(getString(R.string.please_input_correct_email));
                    } else {
                        mCelEmail.clearWarning();
                    }
                } else {
                    mCelEmail.clearWarning();
                }
            }
        });

        // Re-evaluates the next button after every edit, so its enabled state always matches the
        // current text.
        mCelEmail.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateNextButtonEnabled();
            }
        });
        // Needed for the three @Subscribe methods to receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // The captcha client is created here, after the base class has applied the title and
        // icons.
        initCaptchaClient();
    }

    @Override
    protected void setupImmersionBar() {
        ImmersionBarBuilder builder = ImmersionBar.with(this)
                .setPaddingTopViews(mFlActionBar);

        // Applies only on API 35 and above, where the next button gets a margin for the navigation
        // bar.
        if (Build.VERSION.SDK_INT > 34) {
            builder.setNavigationBarMarginViews(mBtnNext);
        }

        builder.apply();
    }

    /**
     * The email is read once and captured, so the verify page receives the same address the code
     * was sent to even if the field changes during the request.
     */
    private void sendEmailCaptcha(String captchaCode) {
        showProgress();
        String email = mCelEmail.getEditText().getText().toString();
        // The request carries the email, the fixed scene string, the device id and the captcha
        // result; it runs on the IO scheduler, delivers on the main thread and is disposed at
        // DESTROY so callbacks never reach a destroyed activity.
        ApiClient.getInstance().getApi().fetchEmailCaptcha(email, "non_login_reset_login_password", DeviceUtils.getDeviceId(this), captchaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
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
                    public void onSuccess(HttpResult result) {
                        ToastUtils2.showNotice(getString(R.string.captcha_has_sent));
                        openEmailVerifyPage(email);
                    }
                });
    }

    /**
     * A passed captcha (b true) hands its result string to sendEmailCaptcha; with b false nothing
     * is sent and the user stays on this page.
     */
    private void verifyCaptcha() {
        captchaClient.addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean b, String captchaCode) {
                if (b) {
                    sendEmailCaptcha(captchaCode);
                }
            }
        }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String s) {

            }
        }).verifyWithCaptcha();
    }
}
