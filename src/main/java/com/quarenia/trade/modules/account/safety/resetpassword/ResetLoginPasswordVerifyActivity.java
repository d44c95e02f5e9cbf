/*
 * Email-captcha screen that sends no code when it starts and reads no extras of its own; on submit
 * it opens ResetLoginPasswordSubmitActivity with the email code token and the email.
 */
package com.quarenia.trade.modules.account.safety.resetpassword;

import android.content.Intent;

import com.quarenia.trade.modules.account.safety.captcha.BaseEmailCaptchaActivity;

public class ResetLoginPasswordVerifyActivity extends BaseEmailCaptchaActivity {

    @Override
    protected boolean shouldSendCaptchaOnStart() {
        return false;
    }

    @Override
    protected void readSubclassExtras(Intent intent) { }

    @Override
    protected void submitCaptchaCode(String emailCodeToken, String code) {
        Intent intent = new Intent(this, ResetLoginPasswordSubmitActivity.class);
        intent.putExtra("email_code_token", emailCodeToken);
        intent.putExtra("email", email);
        startActivity(intent);
    }
}
