/*
 * A login starts at the button: the fields are checked, the captcha runs, and its result goes to
 * the login call along with the account, the password and the device id. On success onLoggedIn
 * stores the session, posts LoginEvent and finishes; on failure handleLoginFailure sends the user
 * to a verification page or shows the message. Google sign-in runs through GoogleSignInCallback
 * into loginWithGoogle, which uses the same two methods. The captcha client is made in
 * applyTitleAndIcons, receives configuration changes and is destroyed in finish, and the EventBus
 * registration made in setupListeners is removed in onDestroy.
 */
package com.quarenia.trade.modules.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.model.account.LoginBody;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.thirdparty.ThirdPartySignInBody;
import com.quarenia.trade.modules.account.register.GoogleRegisterActivity;
import com.quarenia.trade.modules.account.register.RegisterActivity;
import com.quarenia.trade.modules.account.safety.resetpassword.ResetLoginPasswordActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppExecutors;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.FirebaseEventLogger;
import com.quarenia.trade.utils.GoogleSignInImpl;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.PopupWindowMessageManager;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UnlockPwdUtil;
import com.quarenia.trade.utils.UserAccountUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.OnEditFocusChangeListener;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Email or mobile sign-in with the login password, after a captcha step; Google sign-in; links to
 * register and to the password reset. Accounts that must confirm a new device or pass 2FA go on to
 * LoginNewDeviceVerificationActivity or LoginVerificationActivity with the UserInfo the server
 * returns under code 9. It closes itself on login, logout or ClosePageEvent.
 */
public class LoginActivity extends BaseActivity implements OnEditFocusChangeListener {

    /**
     * ButterKnife binds these fields from the layout by id, and the OnClick methods below are
     * bound from it in the same way.
     */
    @BindView(R.id.fl_action_bar)
    FrameLayout mFlActionBar;

    @BindView(R.id.cl_content)
    LinearLayout mClContent;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    @BindView(R.id.account_edit_layout)
    AccountEditLayout mAccountEditLayout;

    @BindView(R.id.password_edit_layout)
    PasswordEditLayout mPasswordEditLayout;

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    /**
     * Content under mClContent is blurred within the region that updateBlurRegion keeps in step
     * with scrolling.
     */
    @BindView(R.id.pbf_content)
    public PartBlurFrameLayout mPartBlurFrameLayout;

    @BindView(R.id.tv_forgot_password)
    TextView mTvForgotPassword;

    /** Account handed over by the caller (e.g. switching to a saved account), filled in on open. */
    private String presetAccount;
    /** Null until applyTitleAndIcons runs initCaptcha. */
    private GTCaptcha4Client captchaClient;
    private GoogleSignInImpl googleSignIn;

    /**
     * Opens the page with an empty account field.
     */
    public static void jump(Context context) {
        jump(context, null);
    }

    public static void jump(Context context, String account) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The extra is added only for a non-empty account, so onIntentReceived reads null
        // otherwise and initViews leaves the field alone.
        if (!StringMaskUtils.isNullOrEmpty(account)) {
            intent.putExtra("account", account);
        }
        // Callers outside an activity (application context, widgets) need a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as jump with no account.
     */
    public static void start(Context context) {
        jump(context);
    }

    /**
     * Same as jump with no account.
     */
    public static void launch(Context context) {
        jump(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleRes() {
        return R.string.login;
    }

    @Override
    protected int getCloseVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        if (intent != null) {
            // The key matches the extra written by jump.
            presetAccount = intent.getStringExtra("account");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (!StringMaskUtils.isNullOrEmpty(presetAccount)) {
            mAccountEditLayout.setText(presetAccount);
        }
        // The Google helper is built with this activity and used by onGoogleClick.
        googleSignIn = new GoogleSignInImpl(this);
        // Sets the button state for the preset account and an empty password, which leaves it
        // disabled.
        refreshLoginButton();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        mClContent.setOnClickListener(view -> {
            // Tapping empty space ends editing.
            mClContent.setFocusableInTouchMode(true);
            mClContent.setFocusable(true);
            mClContent.requestFocus();
        });
        // This activity's onFocusChange handles focus on the account field.
        mAccountEditLayout.setEditFocusChangeListener(this);
        mAccountEditLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                refreshLoginButton();
            }
        });
        // The password field gets its own focus handler, which does the same as onFocusChange for
        // that field.
        mPasswordEditLayout.setEditFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(LoginActivity.this, mPasswordEditLayout.getEditText());
            }
            refreshLogoVisibility();
        });
        mPasswordEditLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // A new password clears the warning of a refused one.
                mPasswordEditLayout.clearWarning();
                refreshLoginButton();
            }
        });
        // The blur region is recomputed on every scroll of the content.
        mClContent.getViewTreeObserver().addOnScrollChangedListener(this::updateBlurRegion);
        // Registers for LoginEvent, LogoutEvent and ClosePageEvent, and onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Creates the captcha client here, and startCaptchaVerify uses it later.
        initCaptcha();
    }

    @Override
    protected void setupImmersionBar() {
        // Pads the action bar down by the status bar height.
        ImmersionBar.with(this).setPaddingTopViews(mFlActionBar).apply();
    }

    @Override
    public void finish() {
        super.finish();
        // The client may still be null when finish runs before initCaptcha.
        if (captchaClient != null) {
            captchaClient.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes rotation and other configuration changes on to a captcha that may be showing.
        if (captchaClient != null) {
            captchaClient.configurationChanged(newConfig);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The keyboard is hidden only when a field loses focus, and the logo is refreshed on every
        // change.
        if (!hasFocus) {
            KeyboardUtils.hideSoftInput(this, mAccountEditLayout.getEditText());
        }
        refreshLogoVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // A login finished on any page, this one included, closes this page.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent event) {
        finish();
    }

    @FilterFastClick
    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        // Repeat taps are filtered by FilterFastClick, and the checks run in the method below.
        onLoginClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP();
    }

    public final void onLoginClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP() {
        // Moving focus off the fields runs their checks before the request goes out.
        mClContent.setFocusable(true);
        mClContent.requestFocus();
        String account = getAccount();
        // Checks stop at the first problem: empty account, then an account format
        // AccountEditLayout rejects, then an empty password; each one shows a warning under its
        // own field.
        if (StringMaskUtils.isNullOrEmpty(account)) {
            mAccountEditLayout.showWarning(getString(R.string.please_input_account));
            return;
        }
        if (!mAccountEditLayout.isValidAccount(account)) {
            mAccountEditLayout.showWarning(getString(R.string.login_account_error));
            return;
        }
        // The password is checked without trimming, so a password of only spaces passes this
        // check.
        if (StringMaskUtils.isNullOrEmpty(mPasswordEditLayout.getEditText().getText().toString())) {
            mPasswordEditLayout.showWarning(getString(R.string.please_input_password));
            return;
        }
        startCaptchaVerify();
    }

    @FilterFastClick
    @OnClick(R.id.tv_forgot_password)
    public void onForgotPasswordClick() {
        onForgotPasswordClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP();
    }

    public final void onForgotPasswordClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP() {
        // The true flag is passed on to ResetLoginPasswordActivity.launch.
        ResetLoginPasswordActivity.launch(this, true);
    }

    @FilterFastClick
    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        onCloseClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP();
    }

    public final void onCloseClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP() {
        // Every page of the sign-in flow closes with this one.
        EventBus.getDefault().post(new ClosePageEvent());
    }

    @FilterFastClick
    @OnClick(R.id.tv_register)
    public void onRegisterClick() {
        onRegisterClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP();
    }

    public final void onRegisterClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP() {
        // Registration opens on top, and this page stays behind it.
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @FilterFastClick
    @OnClick(R.id.btn_google)
    public void onGoogleClick() {
        onGoogleClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP();
    }

    public final void onGoogleClick$$75dedf3d66cfc2e082e0e04ce3d8357f$$AndroidAOP() {
        // Focus leaves the fields first, so the keyboard is closed before the Google sheet opens.
        mClContent.setFocusable(true);
        mClContent.requestFocus();
        // A fresh Bundle is made for each attempt and holds the analytics parameters of that
        // attempt.
        googleSignIn.signInWithCallback(new GoogleSignInCallback(this, new Bundle()));
    }

    private String getAccount() {
        // The account is trimmed, so spaces typed around it never reach validation or the request.
        return mAccountEditLayout.getEditText().getText().toString().trim();
    }

    private void initCaptcha() {
        // The captcha follows the app's API language and gives up after 10000 ms, which is 10
        // seconds; a touch outside cancels it.
        GTCaptcha4Config gtConfig = new GTCaptcha4Config.Builder()
                .setDebug(false)
                .setLanguage(LanguageUtils.getApiLanguageCode())
                .setTimeOut(10000)
                .setCanceledOnTouchOutside(true)
                .build();
        // DeviceUtils.testEnvironment picks which of the two captcha ids is used.
        captchaClient = GTCaptcha4Client.getClient(this).init(DeviceUtils.testEnvironment
                ? "YOUR_GEETEST_TEST_CAPTCHA_ID" :
                "YOUR_GEETEST_CAPTCHA_ID", gtConfig);
    }

    private void startCaptchaVerify() {
        // Listeners are added on each verify call before the captcha starts.
        captchaClient.addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean isValid, String result) {
                // Only a valid result signs in; the result goes along as the geetest header.
                if (isValid) {
                    login(result);
                }
            }
        }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String s) {
                // A failed captcha is only logged: no login is made and nothing is shown.
                Logger.logDebug("LoginActivity", "captcha failed: " + s);
            }
        }).verifyWithCaptcha();
    }

    /**
     * Signs in with the typed account and password. A refused password shows the server's message
     * under the password field and leaves the session logged out.
     */
    private void login(String captchaResult) {
        // The account and password are read now, so edits made while the request runs don't change
        // what is sent.
        String account = getAccount();
        String password = mPasswordEditLayout.getEditText().getText().toString();
        showProgress();
        // subscribeUntilDestroy ends the request with this activity, and onFinish dismisses the
        // progress on both success and failure.
        HttpRequestUtils.subscribeUntilDestroy(this,
                HttpRequestUtils.getApiService().login(
                        new LoginBody(account, password, DeviceUtils.getDeviceId(this)), captchaResult),
                new CommonObserver<HttpResult<UserInfo>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        handleLoginFailure(account, error);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<UserInfo> result) {
                        // A success with no data does nothing apart from dismissing the progress.
                        if (result.getData() != null) {
                            onLoggedIn(account, result.getData());
                        }
                    }
                });
    }

    /**
     * Code 9 carries a UserInfo JSON in the error data: the email code is checked before 2FA, as on
     * the Google path of the register page.
     */
    private void handleLoginFailure(String account, ResponseError error) {
        // When the code is 9 but neither flag is set, the code falls through to the plain failure
        // message below.
        if (error.getCode() == 9 && error.getData() != null) {
            // Gson reads the data's JSON text into a UserInfo.
            UserInfo userInfo = new Gson().fromJson(error.getData().toString(), UserInfo.class);
            if (userInfo.isRequireEmailCode()) {
                LoginNewDeviceVerificationActivity.start(this, account, userInfo);
                return;
            } else if (userInfo.isRequire2fa()) {
                LoginVerificationActivity.start(this, account, userInfo);
                return;
            }
        }
        // An empty server message is replaced with the generic login failure text.
        String message = StringMaskUtils.isNullOrEmpty(error.getMessage())
                ? getString(R.string.login_failed) : error.getMessage();
        // Network errors skip the warning under the password, since they say nothing about the
        // password; the toast shows for every error.
        if (!error.isNetworkError()) {
            mPasswordEditLayout.showWarning(message);
        }
        ToastUtils2.showWarning(message);
    }

    /**
     * The session is stored before LoginEvent is posted, so subscribers already see the logged-in
     * state; the event then closes this page.
     */
    private void onLoggedIn(String account, UserInfo userInfo) {
        ToastUtils2.showNotice(getString(R.string.login_success));
        // The account and UserInfo are stored first, then the account is added to the saved login
        // accounts and the popup message cache is cleared.
        UserSession.login(account, userInfo);
        UserAccountUtils.addLoginAccount(account);
        PopupWindowMessageManager.clearCache();
        // Posting from the main thread delivers to onLoginEvent here as well, which also calls
        // finish.
        EventBus.getDefault().post(new LoginEvent(true));
        // The unlock password prompt is checked only for accounts that have a login password.
        if (UserSession.isHasSetLoginPassword()) {
            UnlockPwdUtil.checkAndShowUnlockPwd(this);
        }
        finish();
    }

    private void loginWithGoogle(String token, String email) {
        // The device id goes in the sign-in body, and no captcha result is sent on this path.
        String deviceId = DeviceUtils.getDeviceId(this);
        showProgress();
        HttpRequestUtils.subscribeUntilDestroy(this,
                HttpRequestUtils.getApiService().postThirdPartySignIn(
                        new ThirdPartySignInBody(token, "GOOGLE", deviceId), null),
                new CommonObserver<HttpResult<UserInfo>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // For code 3330 the email from the error data is used when present;
                        // otherwise the Google email is kept, and a JSON error is only logged.
                        if (error.getCode() == 3330) {
                            // No account yet for this Google email: go on to create or link one.
                            String newEmail = email;
                            if (error.getData() != null) {
                                try {
                                    newEmail = error.getData().getString("email");
                                } catch (JSONException e) {
                                    Logger.logDebug("LoginActivity", "loginWithGoogle : " + e.getMessage());
                                }
                            }
                            // The Google token goes along so the register page can finish the
                            // sign-up.
                            GoogleRegisterActivity.jump(LoginActivity.this, newEmail, token);
                        } else {
                            // Any other error goes through the same handling as a password login,
                            // with the Google email as the account.
                            handleLoginFailure(email, error);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<UserInfo> result) {
                        UserInfo userInfo = result.getData();
                        if (userInfo != null) {
                            // The account saved for a Google login is the origin email from the
                            // server, not the email Google gave.
                            onLoggedIn(userInfo.getOriginEmail(), userInfo);
                        }
                    }
                });
    }

    private void refreshLoginButton() {
        // The button is enabled only while both fields hold text, the account being trimmed and
        // the password not.
        mBtnLogin.setEnabled(!StringMaskUtils.isNullOrEmpty(getAccount())
                && !StringMaskUtils.isNullOrEmpty(mPasswordEditLayout.getEditText().getText().toString()));
    }

    private void refreshLogoVisibility() {
        // The logo hides while either field is focused, so the form gets more room with the
        // keyboard up.
        if (mAccountEditLayout.isEditFocused() || mPasswordEditLayout.hasEditFocus()) {
            // Both branches post with the same 100 ms delay, so they run in the order posted and
            // the last focus change decides the result.
            mIvLogo.postDelayed(() -> mIvLogo.setVisibility(View.GONE), 100);
        } else {
            mIvLogo.postDelayed(() -> mIvLogo.setVisibility(View.VISIBLE), 100);
        }
    }

    private void updateBlurRegion() {
        Rect rect = new Rect();
        mClContent.getGlobalVisibleRect(rect);
        if (mPartBlurFrameLayout != null) {
            // The last argument is a height, bottom minus top; for example, a visible rect from
            // top 200 to bottom 1400 passes 1200.
            mPartBlurFrameLayout.setBlurRegion(rect.left, rect.top, rect.right, rect.bottom - rect.top);
        }
    }

    /**
     * Static, so it holds the activity only through the field set below.
     */
    private static class GoogleSignInCallback implements GoogleSignInImpl.SignInListener {

        final LoginActivity activity;
        final Bundle bundle;

        GoogleSignInCallback(LoginActivity activity, Bundle data) {
            this.activity = activity;
            bundle = data;
        }

        @Override
        public void onSuccess(@NonNull String token, String email) {
            // The same bundle is reused, and each result overwrites its content key before
            // logging.
            bundle.putString("content", "login");
            FirebaseEventLogger.logEventWithParams("G_sign_in_success_v2", bundle);
            activity.loginWithGoogle(token, email);
        }

        /**
         * A cancelled Google sign-in does nothing and logs nothing.
         */
        @Override
        public void onCancel(@NonNull String errorMessage) {

        }

        @Override
        public void onError(@NonNull String errorMessage) {
            // The error message is added after a login_ prefix in the logged content.
            bundle.putString("content", "login_" + errorMessage);
            FirebaseEventLogger.logEventWithParams("G_sign_in_failed_v2", bundle);
            // The toast appears 300 ms later on the main thread.
            AppExecutors.postToMainDelayed(() -> ToastUtils2.showWarning(errorMessage), 300L);
        }
    }
}
