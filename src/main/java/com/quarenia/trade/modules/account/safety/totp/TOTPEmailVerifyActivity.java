/*
 * Email-code step of the TOTP flow. It keeps the incoming two-factor token and, once the base
 * class supplies the email code token, sends both to BindTOTPActivity. The captcha code itself is
 * not passed on.
 */
package com.quarenia.trade.modules.account.safety.totp;

import android.content.Intent;

import com.quarenia.trade.modules.account.safety.captcha.BaseEmailCaptchaActivity;

public class TOTPEmailVerifyActivity extends BaseEmailCaptchaActivity {
    private String twoFaToken;

    @Override
    protected void readSubclassExtras(Intent intent) {
        twoFaToken = intent.getStringExtra("two_fa_token");
    }

    @Override
    protected void submitCaptchaCode(String emailCodeToken, String captchaCode) {
        Intent intent = new Intent(this, BindTOTPActivity.class);
        intent.putExtra("two_fa_token", twoFaToken);
        intent.putExtra("email_code_token", emailCodeToken);
        startActivity(intent);
    }
}
