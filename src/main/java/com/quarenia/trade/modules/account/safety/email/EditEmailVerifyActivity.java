/*
 * Checks an emailed code, then either forwards to the new-address screen or saves the address.
 * readSubclassExtras picks up the 2FA token, an optional email code token and the is_email_verify
 * flag, and submitCaptchaCode then chooses one of three paths. After the old address is verified
 * it opens EditEmailActivity with the tokens. Otherwise it calls the change endpoint when an email
 * is already bound and the bind endpoint when not. Both requests end in saveEmailAndFinish, which
 * updates the cached user info and posts UpdateEmailEvent.
 */
package com.quarenia.trade.modules.account.safety.email;

import android.content.Intent;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.UpdateEmailEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.email.UpdateEmailBody;
import com.quarenia.trade.model.account.email.UpdateEmailData;
import com.quarenia.trade.modules.account.safety.captcha.BaseEmailCaptchaActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import com.quarenia.trade.utils.UserSession;

public class EditEmailVerifyActivity extends BaseEmailCaptchaActivity {
    private String twoFaToken;
    private String emailCodeToken;

    /**
     * Only EditEmailTwoFAVerifyActivity's old-email step sets this; a missing extra means the code
     * is for the new address.
     */
    private boolean isEmailVerify = false;

    @Override
    protected void readSubclassExtras(Intent intent) {
        twoFaToken = intent.getStringExtra("two_fa_token");
        emailCodeToken = intent.getStringExtra("email_code_token");
        isEmailVerify = intent.getBooleanExtra("is_email_verify", false);
    }

    @Override
    protected void submitCaptchaCode(String emailCodeToken, String code) {
        if (isEmailVerify) {
            // The emailCodeToken parameter, not the field, is forwarded, and the typed code is not
            // sent from this branch.
            Intent intent = new Intent(this, EditEmailActivity.class);
            intent.putExtra("two_fa_token", twoFaToken);
            intent.putExtra("email_code_token", emailCodeToken);
            startActivity(intent);
        } else if (UserSession.hasEmail()) {
            changeEmail(code);
        } else {
            bindEmail(code);
        }
    }

    private void saveEmailAndFinish(String email) {
        UserInfo userInfo = UserSession.getUserInfo();
        if (userInfo != null) {
            // The raw address is kept as the origin email, and the displayed email becomes its
            // masked form.
            userInfo.setOriginEmail(email);
            userInfo.setEmail(StringMaskUtils.maskEmail(email));
        }
        UserSession.saveUserInfo(userInfo);
        // EditEmailActivity subscribes to this event and finishes, clearing the earlier step from
        // the back stack.
        EventBus.getDefault().post(new UpdateEmailEvent(email));
        finish();
    }

    /**
     * 当前为更换绑定的邮箱，此时走修改邮箱接口
     */
    private void changeEmail(String code) {
        // Runs the request on the io scheduler, delivers results on the main thread, and is
        // disposed on DESTROY so no callback reaches a destroyed screen.
        ApiClient.getInstance()
                .getApi()
                .updateEmail(new UpdateEmailBody(email, code, twoFaToken, emailCodeToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<UpdateEmailData>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        // On failure only the server message is shown; the screen stays open for
                        // another try.
                        ToastUtil.show(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<UpdateEmailData> updateEmailDataHttpResult) {
                        // Saves the submitted email, not the value returned by the server.
                        saveEmailAndFinish(email);
                    }
                });
    }

    /**
     * 当前为绑定邮箱，此时走绑定邮箱接口
     */
    private void bindEmail(String code) {
        // Same request shape as changeEmail, sent to the bind endpoint for accounts with no email
        // yet.
        ApiClient.getInstance()
                .getApi()
                .addBindEmail(new UpdateEmailBody(email, code, twoFaToken, emailCodeToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<UpdateEmailData>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtil.show(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<UpdateEmailData> updateEmailDataHttpResult) {
                        saveEmailAndFinish(email);
                    }
                });
    }
}
