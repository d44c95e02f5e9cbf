/*
 * First step of the TOTP flow: it checks only the account's existing second factor and then routes
 * onward. launch passes the cached user and a scene type. onIntentReceived records the scene, and
 * initViews starts at the TOTP step. onSecondFactorVerified sends the entered code to
 * SecondFactorVerification, whose callback onCaptchaVerified takes the returned operate token. It
 * opens the email step when the account has an email, or the key page directly otherwise, and then
 * finishes this page.
 */
package com.quarenia.trade.modules.account.safety.totp;

import android.content.Context;
import android.content.Intent;

import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.VerifyCaptchaData;
import com.quarenia.trade.modules.account.safety.captcha.BaseCaptchaActivity;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.model.account.safety.SmsData;
import com.quarenia.trade.modules.account.safety.captcha.SecondFactorVerification;

import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.UserSession;

public class TOTPTwoFAVerifyActivity extends BaseCaptchaActivity {
    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // The scene the second factor is checked for; the base reads user_info.
        String smsType = intent.getStringExtra("sms_type");
        // A missing extra becomes an empty scene rather than null.
        setSmsType(smsType == null ? "" : smsType);
    }

    protected void onCaptchaVerified(VerifyCaptchaData data, String smsType) {
        // This token authorises the later bind or update request, and it is forwarded through
        // every following page.
        String twoFaToken = data.getOperateToken();

        if (UserSession.userInfo != null) {
            UserInfo userInfo = UserSession.userInfo;
            boolean hasTotp = userInfo.isHasTotpAuth();
            String email = userInfo.getOriginEmail();
            if (!StringUtils.isEmpty(email)) {
                // 如果有绑定邮箱
                String emailType;
                // The email scene tells the email step whether the code is for adding TOTP or
                // editing it.
                if (hasTotp) {
                    emailType = "edit_totp";
                } else {
                    emailType = "add_totp";
                }
                Intent emailNumIntent = new Intent(this, TOTPEmailVerifyActivity.class);
                emailNumIntent.putExtra("email", UserSession.getEmail());
                emailNumIntent.putExtra("mask_email", UserSession.getMaskEmail());
                emailNumIntent.putExtra("email_type", emailType);
                emailNumIntent.putExtra("two_fa_token", twoFaToken);
                startActivity(emailNumIntent);
            } else {
                // 如果没有绑定邮箱
                Intent intent = new Intent(this, BindTOTPActivity.class);
                // No email code token exists on this path, so the key page and the verify page
                // carry it as null.
                intent.putExtra("two_fa_token", twoFaToken);
                startActivity(intent);
            }
        }
        // Runs even when no user is cached, in which case no next page is opened.
        finish();
    }

    public static void launch(Context context, String smsType) {
        Intent intent = new Intent(context, TOTPTwoFAVerifyActivity.class);
        intent.putExtra("user_info", UserSession.getUserInfo());
        intent.putExtra("sms_type", smsType);
        context.startActivity(intent);
    }

    /**
     * All three argument values are empty for this flow.
     */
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
        SecondFactorVerification.verify(this, getSmsType(), code, type, data -> onCaptchaVerified(data, getSmsType()));
    }
}
