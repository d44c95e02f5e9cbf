/*
 * Completes email registration by sending the captcha the user entered, together with the email,
 * the password and invite code taken from the launching intent, the channel name and the device
 * id. On success it logs the user in and records the account. It then reports the registration to
 * analytics, clears the popup-message cache and broadcasts a LoginEvent. Finally it opens
 * UserPortraitActivity and closes itself. On failure it shows the error, and for some codes it
 * also closes the screen or logs a device-id event.
 */
package com.quarenia.trade.modules.account.register;

import android.content.Intent;
import android.os.Bundle;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.email.RegisterByEmailBody;
import com.quarenia.trade.modules.account.safety.captcha.BaseEmailCaptchaActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppsFlyerManager;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.FirebaseEventLogger;
import com.quarenia.trade.utils.PopupWindowMessageManager;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserAccountUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class RegisterVerifyActivity extends BaseEmailCaptchaActivity {
    /**
     * Both fields may be null when the intent lacks the extra; they are passed into the request
     * body unchanged.
     */
    private String inviteCode;
    private String password;

    @Override
    protected void readSubclassExtras(Intent intent) {
        // The extra keys "password" and "invite_code" must match the keys used by whichever screen
        // starts this activity.
        password = intent.getStringExtra("password");
        inviteCode = intent.getStringExtra("invite_code");
    }

    @Override
    protected boolean isResetButtonHidden() {
        return false;
    }

    @Override
    protected boolean shouldSendCaptchaOnStart() {
        return false;
    }

    @Override
    protected void submitCaptchaCode(String captchaCode, String captchaToken) {
        // The progress indicator shown here is dismissed in onFinish.
        showProgress();

        // The device id is read once, so the value sent to the server is the same one logged when
        // the server rejects it.
        String deviceId = DeviceUtils.getDeviceId(this);
        // The request runs on the IO scheduler and its callbacks run on the main thread; binding
        // until DESTROY drops them if the activity is destroyed first.
        ApiClient.getInstance().getApi().registerByEmail(
                new RegisterByEmailBody(email, captchaCode, password, inviteCode, DeviceUtils.getChannelName(), deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<UserInfo>>() {

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showError(error.getMessage());
                        // Only codes 215 and 800 close the screen after the toast; any other
                        // failure leaves it open so the user can try again.
                        if (error.getCode() == 215 || error.getCode() == 800) {
                            RegisterVerifyActivity.this.finish();
                        }
                        // The server rejected the device id; report it for analysis.
                        if (error.getCode() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", UserSession.getUserId());
                            bundle.putString("content", "register-" + deviceId);
                            FirebaseEventLogger.logEventWithParams(
                                    "check_device_id_failed",
                                    bundle);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<UserInfo> response) {
                        UserInfo userInfo = response.getData();
                        // A response without user data ends here with no success toast and no
                        // login.
                        if (userInfo == null) {
                            return;
                        }
                        ToastUtils2.showNotice(
                                getString(R.string.register_success));
                        UserSession.login(email, userInfo);
                        UserAccountUtils.addLoginAccount(email);
                        // A null or empty invite code is reported as "".
                        AppsFlyerManager.notifyRegister(0, StringMaskUtils.isNullOrEmpty(inviteCode) ? "" : inviteCode);

                        PopupWindowMessageManager.clearCache();
                        // The session is updated before LoginEvent is posted, so subscribers
                        // already see the logged-in user.
                        EventBus.getDefault().post(new LoginEvent(true));
                        // The portrait screen is started before this activity finishes, so it
                        // replaces this one.
                        UserPortraitActivity.jump(RegisterVerifyActivity.this);
                        RegisterVerifyActivity.this.finish();
                    }
                });
    }
}
