/*
 * First step of the change-email flow: it checks only the user's second factor and then forwards
 * the resulting operate token. start passes the user info and a scene type, and onIntentReceived
 * stores the type. A verified code goes through SecondFactorVerification back into
 * onCaptchaVerified. From there a user with a bound email is sent to confirm the old address with
 * is_email_verify set, and one without goes straight to EditEmailActivity; either way this screen
 * finishes.
 */
package com.quarenia.trade.modules.account.safety.email;

import android.content.Context;
import android.content.Intent;

import com.quarenia.trade.model.account.VerifyCaptchaData;
import com.quarenia.trade.modules.account.safety.captcha.BaseCaptchaActivity;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.model.account.safety.SmsData;
import com.quarenia.trade.modules.account.safety.captcha.SecondFactorVerification;

import com.quarenia.trade.utils.UserSession;

public class EditEmailTwoFAVerifyActivity extends BaseCaptchaActivity {
    public static void start(Context context, String emailType) {
        Intent intent = new Intent(context, EditEmailTwoFAVerifyActivity.class);
        intent.putExtra("user_info", UserSession.getUserInfo());
        // Stored under sms_type, the key onIntentReceived reads.
        intent.putExtra("sms_type", emailType);
        context.startActivity(intent);
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // The scene the second factor is checked for; the base reads user_info.
        String smsType = intent.getStringExtra("sms_type");
        setSmsType(smsType == null ? "" : smsType);
    }

    protected void onCaptchaVerified(VerifyCaptchaData verifyCaptchaData, String smsType) {
        // The operate token becomes two_fa_token for the later screens and the update request.
        String twoFaToken = verifyCaptchaData.getOperateToken();
        Intent intent;
        if (UserSession.hasEmail()) {
            // 已绑定邮箱时，先验证原邮箱
            intent = new Intent(this, EditEmailVerifyActivity.class);

            intent.putExtra("email", UserSession.getEmail());
            intent.putExtra("mask_email", UserSession.getMaskEmail());
            intent.putExtra("email_type", "edit_old_email");
            intent.putExtra("two_fa_token", twoFaToken);
            // Makes EditEmailVerifyActivity forward to EditEmailActivity after the code instead of
            // calling the update API.
            intent.putExtra("is_email_verify", true);
        } else {
            intent = new Intent(this, EditEmailActivity.class);
            intent.putExtra("two_fa_token", twoFaToken);
        }

        startActivity(intent);
        // Finishing removes the verified step so Back does not return to it.
        finish();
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
        // The callback reuses the stored scene type, the same one sent with the code.
        SecondFactorVerification.verify(this, getSmsType(), code, type, data -> onCaptchaVerified(data, getSmsType()));
    }
}
