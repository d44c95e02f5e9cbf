/*
 * Second-factor step of sign-in, built on the shared captcha activity and opening at its TOTP
 * step. It is started with an account name and a user info carrying an operate token. When the
 * base flow reports a verified factor, it wraps the value in the matching body and sends a
 * login-verify request with that token. On success with data it stores the session, records the
 * account, notifies analytics, clears popup cache, posts a login event, runs the unlock-password
 * check and finishes. On failure it shows the error and refreshes the TOTP fragment. The three arg
 * getters return fixed strings that the base flow asks for.
 */
package com.quarenia.trade.modules.account.login;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.model.account.LoginVerifyBody;
import com.quarenia.trade.model.account.SmsCaptchaBody;
import com.quarenia.trade.model.account.TotpCaptchaBody;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.safety.SmsData;
import com.quarenia.trade.model.account.webauthn.VerificationCredential;
import com.quarenia.trade.modules.account.safety.captcha.BaseCaptchaActivity;
import com.quarenia.trade.utils.AppsFlyerManager;
import com.quarenia.trade.utils.PopupWindowMessageManager;
import com.quarenia.trade.utils.UnlockPwdUtil;
import com.quarenia.trade.utils.UserAccountUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public class LoginVerificationActivity extends BaseCaptchaActivity {

    /**
     * Read from the intent extra; it stays null if the extra or the intent is missing, and it is
     * what success stores in the session and account list.
     */
    private String account;

    /**
     * UserInfo must be a type that Intent.putExtra accepts; the account extra is read back in
     * onIntentReceived.
     */
    public static void start(Context context, String account, UserInfo userInfo) {
        Intent intent = new Intent(context, LoginVerificationActivity.class);
        intent.putExtra("user_info", userInfo);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    protected String getSecondArgValue() {
        return "";
    }

    @Override
    @NonNull
    protected String getThirdArgValue() {
        return "not_login";
    }

    @Override
    @NonNull
    protected String getFirstArgValue() {
        return "sign_in_by_operate_token";
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        if (intent != null) {
            account = intent.getStringExtra("account");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The flow opens on the TOTP step rather than on whatever the base class would choose.
        setFirstStep(BaseCaptchaActivity.StepTags.getTotpStep());
    }

    @Override
    public void onCaptchaEntered(@NonNull String captchaValue, @NonNull String captchaType) {}

    @Override
    public void onSecondFactorVerified(@NonNull String verifyValue, @NonNull String verifyCaptchaType) {
        // At most one of the three bodies is set, chosen by type; for example "totp" with "123456"
        // fills only totp. Any other type sends the request with all three null.
        SmsCaptchaBody mobile = null;
        TotpCaptchaBody totp = null;
        VerificationCredential webauthn = null;
        switch (verifyCaptchaType) {
            case "mobile":
                mobile = new SmsCaptchaBody(verifyValue);
                break;
            case "totp":
                totp = new TotpCaptchaBody(verifyValue);
                break;
            case "webauthn":
                // For WebAuthn the verified value is a JSON credential, parsed with Gson.
                webauthn = new Gson().fromJson(verifyValue, VerificationCredential.class);
                break;
        }
        // requireNonNull throws if the activity holds no user info, before any request is made.
        ApiClient.getInstance().getApi()
                .loginVerify(new LoginVerifyBody(Objects.requireNonNull(requireUserInfo()).getOperateToken(),
                        null, mobile, totp, webauthn))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<UserInfo>>() {
                    @Override
                    public void onFailure(@NonNull ResponseError error) {
                        ToastUtils2.showWarning(error.getMessage());
                        // The TOTP fragment is refreshed whichever factor failed, including SMS
                        // and WebAuthn.
                        refreshTotpFragment();
                    }

                    @Override
                    public void onSuccess(@NonNull HttpResult<UserInfo> httpResult) {
                        final UserInfo userInfo = httpResult.getData();
                        // With null data nothing happens: no message, no finish.
                        if (userInfo != null) {
                            ToastUtils2.showNotice(getString(com.quarenia.trade.play.R.string.login_success));
                            // The session and the account list are stored before LoginEvent is
                            // posted, so subscribers see the logged-in state.
                            UserSession.login(account, userInfo);
                            UserAccountUtils.addLoginAccount(account);
                            AppsFlyerManager.INSTANCE.notifyLogin();
                            PopupWindowMessageManager.clearCache();
                            EventBus.getDefault().post(new LoginEvent(true));
                            UnlockPwdUtil.checkAndShowUnlockPwd(LoginVerificationActivity.this);
                            // Finishing comes after the unlock-password check, which receives this
                            // activity while it is still alive.
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onSmsDataLoaded(SmsData smsData) {}
}
