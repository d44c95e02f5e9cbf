/*
 * Drives the email-code step of setting or resetting the login password, for users who are logged
 * in and for users who are not. start encodes the flow in intent extras, and the overrides expose
 * loginStatus to the captcha base screen. They also decide whether a code is sent on open and
 * receive the entered code with its operate token. submitCaptchaCode then routes onward. If the
 * account has any extra verification method bound, it opens the two-factor screen; otherwise it
 * goes straight to the new-password screen. For a logged-out user that check needs a server lookup
 * by email and token.
 */
package com.quarenia.trade.modules.account.safety.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.JumpWebauthnInfoEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.resetloginpwd.NonLoginUserInfo;
import com.quarenia.trade.modules.account.safety.captcha.BaseEmailCaptchaActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ResetLoginPwdEmailVerifyActivity extends BaseEmailCaptchaActivity {

    /**
     * True for the logged-in flow; it picks between routing on session data and routing on a
     * server lookup.
     */
    private boolean loginStatus;

    public static void start(Context context, String email, boolean loginStatus) {
        Intent intent = new Intent(context, ResetLoginPwdEmailVerifyActivity.class);
        // Logged-out users always get non_login_reset_login_password. Logged-in users get
        // set_login_password when no login password exists yet, and reset_login_password
        // otherwise.
        if (loginStatus) {
            if (!UserSession.isHasSetLoginPassword()) {
                intent.putExtra("email_type", "set_login_password");
            } else {
                intent.putExtra("email_type", "reset_login_password");
            }
        } else {
            intent.putExtra("email_type", "non_login_reset_login_password");
        }
        intent.putExtra("email", email);
        // The masked address is computed here, so the next screen receives it ready-made alongside
        // the raw email.
        intent.putExtra("mask_email", StringMaskUtils.maskEmail(email));
        intent.putExtra("loginStatus", loginStatus);
        context.startActivity(intent);
    }

    @Override
    protected void readSubclassExtras(Intent intent) {
        // Defaults to false, so an intent without this extra is handled as the logged-out flow.
        loginStatus = intent.getBooleanExtra("loginStatus", false);
    }

    @Override
    protected boolean shouldSendCaptchaOnStart() {
        // A code is sent automatically on open only in the logged-in flow.
        return loginStatus;
    }

    @Override
    protected void submitCaptchaCode(String operateToken, String captchaCode) {
        if (loginStatus) {
            // Logged-in users are checked against the session, with no network call.
            if (UserSession.hasAnyVerification()) {
                //已绑定任意验证方式，需要先校验
                UserInfo userInfo = UserSession.getUserInfo();
                // If the session has no user info, nothing is launched and this screen stays open.
                if (userInfo != null) {
                    ResetLoginPwd2FAVerifyActivity.launch(this, email, operateToken, userInfo, loginStatus);
                }
            } else {
                //没有绑定过任何身份验证
                ResetLoginPasswordSubmitActivity.launchWithoutOperateToken(this, email, operateToken, loginStatus);
            }
        } else {
            // Logged-out users have no session to consult, so their bound verification methods are
            // fetched from the server.
            fetchNonLoginUserInfo2(operateToken);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The heading reads safety_verification when a login password already exists or there is
        // no token. Only a logged-in user without a password sees setting_password.
        if (UserSession.isHasSetLoginPassword() || !UserSession.hasToken(this)) {
            mTvSafetyVerification.setText(R.string.safety_verification);
        } else {
            mTvSafetyVerification.setText(R.string.setting_password);
        }
        // In demo trading the reset-verification text changes to the unavailable notice, which
        // matches the redirect in onResetSafetyVerificationClick.
        if (UserSession.isDemoTradingEnabled()) {
            mTvResetSafetyVerification.setText(R.string.safety_auth_unavailable);
        }
    }

    /**
     * 收到JumpWebauthnInfoEvent时关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpWebauthnInfoEvent(JumpWebauthnInfoEvent event) {
        finish();
    }

    @Override
    public void onResetSafetyVerificationClick() {
        // In demo trading this opens the reset-email hybrid page instead of the base handling, and
        // passes loginStatus through.
        if (UserSession.isDemoTradingEnabled()) {
            CommonHybridActivity.start2(this, LinkUrls.resetEmailPage, loginStatus);
        } else {
            super.onResetSafetyVerificationClick();
        }
    }

    private void fetchNonLoginUserInfo2(String operateToken) {
        // The progress indicator is made non-cancellable while the lookup runs; onFinish dismisses
        // it.
        setProgressCancelable(false);
        // The request runs on the io scheduler and delivers on the main thread.
        // bindUntilEvent(DESTROY) disposes it if the activity is destroyed first, so no callback
        // touches a destroyed screen.
        ApiClient.getInstance().getApi()
                .fetchNonLoginUserInfo(email, operateToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<NonLoginUserInfo>>() {

                    @Override
                    public void onSuccess(HttpResult<NonLoginUserInfo> result) {
                        NonLoginUserInfo nonLoginUserInfo = result.getData();
                        // A success with null data launches nothing, and the user stays on this
                        // screen.
                        if (nonLoginUserInfo != null) {
                            final String originMobile = nonLoginUserInfo.getOriginMobile();
                            final boolean hasTotpAuth = nonLoginUserInfo.getHasTotpAuth();
                            final boolean hasWebauthnAuth = nonLoginUserInfo.getHasWebauthn();
                            // Example: an empty originMobile with hasTotpAuth and hasWebauthn both
                            // false means nothing else is bound, so the two-factor step is
                            // skipped. A non-empty originMobile alone is enough to require that
                            // step.
                            if (TextUtils.isEmpty(originMobile) && !hasTotpAuth && !hasWebauthnAuth) {
                                ResetLoginPasswordSubmitActivity.launchWithoutOperateToken(
                                        ResetLoginPwdEmailVerifyActivity.this, email, operateToken, loginStatus);
                            } else {
                                //存在绑定过任意验证方式
                                UserInfo userInfo = new UserInfo();
                                userInfo.setCountryCode(nonLoginUserInfo.getCountryCode());
                                userInfo.setMobile(nonLoginUserInfo.getMobile());
                                userInfo.setOriginMobile(nonLoginUserInfo.getOriginMobile());
                                userInfo.setHasTotpAuth(nonLoginUserInfo.getHasTotpAuth());
                                userInfo.setProtectType(nonLoginUserInfo.getProtectType());
                                userInfo.setOperateToken(operateToken);
                                userInfo.setHasWebauthn(nonLoginUserInfo.getHasWebauthn());
                                ResetLoginPwd2FAVerifyActivity.launch(
                                        ResetLoginPwdEmailVerifyActivity.this, email, operateToken, userInfo, loginStatus);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        // A failure only shows the error message as a toast and leaves the user on
                        // this screen.
                        ToastUtils2.showError(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // The progress indicator is dismissed here rather than in each branch.
                        super.onFinish();
                        dismissProgress();
                    }
                });
    }
}
