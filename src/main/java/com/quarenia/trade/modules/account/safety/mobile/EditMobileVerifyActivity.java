/*
 * Checks a verification code for adding or changing the phone number and acts in one of two roles,
 * depending on is_two_fa. When started through start() with the flag set, it checks the second
 * factor and keeps the returned operate token. It then sends the user to email verification if an
 * email is bound, or straight to EditMobileActivity otherwise. When started from
 * EditMobileActivity without the flag, the entered code is the SMS code for the new number and is
 * posted with both tokens to editMobile or addMobile, chosen by whether a mobile is already bound.
 * Success updates the session user, posts UpdateMobileEvent and finishes.
 */
package com.quarenia.trade.modules.account.safety.mobile;

import android.content.Context;
import android.content.Intent;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.UpdateMobileEvent;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.VerifyCaptchaData;
import com.quarenia.trade.model.account.safety.EditMobileBody;
import com.quarenia.trade.modules.account.safety.captcha.BaseCaptchaActivity;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.model.account.safety.SmsData;
import com.quarenia.trade.modules.account.safety.captcha.SecondFactorVerification;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.AnalyticsUtils;
import com.quarenia.trade.utils.AppsFlyerManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.UserSession;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class EditMobileVerifyActivity extends BaseCaptchaActivity {
    private String countryCode;
    private String originMobile;

    private boolean isTwoFa = false;
    private String twoFaToken;
    private String emailCodeToken;

    /**
     * Posts the number, code and both tokens to the add endpoint on the io scheduler. A failure
     * only shows a toast and leaves the page open for another try. Only this path records the
     * two_fa tracking event.
     */
    private void addMobile2(String mobileCode) {
        ApiClient.getInstance().getApi()
                .addMobile(new EditMobileBody(countryCode, originMobile, mobileCode, twoFaToken, emailCodeToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        AppsFlyerManager.trackEvent(EditMobileVerifyActivity.this, "two_fa");
                        ToastUtils.show(getString(R.string.operation_success));
                        finishWithUpdate();
                    }
                });

    }

    /**
     * Same request body as addMobile2, sent to the edit endpoint; used when the session already
     * has a mobile.
     */
    private void editMobile2(String mobileCode) {
        ApiClient.getInstance().getApi()
                .editMobile(new EditMobileBody(countryCode, originMobile, mobileCode, twoFaToken, emailCodeToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtils.show(getString(R.string.operation_success));
                        finishWithUpdate();
                    }
                });
    }

    /**
     * Entry point for the second-factor role. No mobile or country_code extra is sent, so those
     * fields stay null, and they are only read on the submit path.
     */
    public static void start(Context context, String smsType, boolean isTwoFa) {
        Intent intent = new Intent(context, EditMobileVerifyActivity.class);
        intent.putExtra("user_info", UserSession.getUserInfo());
        intent.putExtra("sms_type", smsType);
        intent.putExtra("is_two_fa", isTwoFa);
        context.startActivity(intent);
    }

    /**
     * Writes the new country code and raw number to the session user and saves it. It then posts
     * the masked number, so EditMobileActivity, which finishes on UpdateMobileEvent, closes along
     * with this page.
     */
    private void finishWithUpdate() {
        UserInfo userInfo = UserSession.getUserInfo();
        userInfo.setCountryCode(countryCode);
        userInfo.setOriginMobile(originMobile);
        UserSession.saveUserInfo(userInfo);

        EventBus.getDefault().post(new UpdateMobileEvent(StringMaskUtils.maskMiddle(originMobile)));

        finish();
    }

    protected void onCaptchaVerified(VerifyCaptchaData data, String code) {
        if (isTwoFa) {
            // This operate token is what later steps send on as two_fa_token.
            twoFaToken = data.getOperateToken();
            if (UserSession.isEmailBound()) {
                // Uses the same bound-mobile test that picks sms_type in EditMobileActivity.
                String emailType = UserSession.hasMobile()
                        ? "edit_mobile"
                        : "add_mobile";

                Intent intent = new Intent(this, EditMobileEmailVerifyActivity.class);
                intent.putExtra("email", UserSession.getEmail());
                intent.putExtra("mask_email", UserSession.getMaskEmail());
                intent.putExtra("email_type", emailType);
                intent.putExtra("two_fa_token", twoFaToken);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, EditMobileActivity.class);
                intent.putExtra("two_fa_token", twoFaToken);
                startActivity(intent);
            }
            // This page closes in both branches; the next verify page is opened fresh from
            // EditMobileActivity.
            finish();
        } else {
            if (UserSession.hasMobile()) {
                editMobile2(code);
            } else {
                addMobile2(code);
            }
        }
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // The scene the second factor is checked for; the base reads user_info.
        String smsType = intent.getStringExtra("sms_type");
        setSmsType(smsType == null ? "" : smsType);
        originMobile = intent.getStringExtra("mobile");
        countryCode = intent.getStringExtra("country_code");
        twoFaToken = intent.getStringExtra("two_fa_token");
        emailCodeToken = intent.getStringExtra("email_code_token");
        // Defaults to false, which is how a launch from EditMobileActivity reaches the submit
        // path.
        isTwoFa = intent.getBooleanExtra("is_two_fa", false);
    }

    protected boolean isTwoFaRequired() {
        return isTwoFa;
    }

    protected void submitCode(String code) {
        if (UserSession.hasMobile()) {
            editMobile2(code);
        } else {
            addMobile2(code);
        }
    }

    @Override
    protected String getFirstArgValue() {
        return "";
    }

    @Override
    protected String getSecondArgValue() {
        return "";
    }

    @Override
    protected String getThirdArgValue() {
        return "";
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This step checks only the second factor.
        setFirstStep(BaseCaptchaActivity.StepTags.getTotpStep());
    }

    @Override
    public void onCaptchaEntered(String value, String type) {}

    @Override
    public void onSmsDataLoaded(SmsData data) {
        DialogUtil.showSmsChannelPrompt(this, data);
    }

    @Override
    public void onSecondFactorVerified(String code, String type) {
        // Without isTwoFa the code is the SMS code of the new number, which addMobile or editMobile
        // sends on; with it the code first proves who the user is.
        if (!isTwoFaRequired()) {
            submitCode(code);
            return;
        }
        // In the second-factor role the code is checked for the sms_type scene, and
        // onCaptchaVerified continues with the returned data.
        SecondFactorVerification.verify(this, getSmsType(), code, type, data -> onCaptchaVerified(data, code));
    }
}
