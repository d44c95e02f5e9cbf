/*
 * After the base class checks the emailed code, opens EditMobileActivity with the resulting email
 * token and the second-factor token that was carried in from the previous step.
 */
package com.quarenia.trade.modules.account.safety.mobile;

import android.content.Intent;

import com.quarenia.trade.modules.account.safety.captcha.BaseEmailCaptchaActivity;

public class EditMobileEmailVerifyActivity extends BaseEmailCaptchaActivity {

    /**
     * Read in readSubclassExtras and only forwarded.
     */
    private String twoFaToken;

    @Override
    protected void submitCaptchaCode(String emailCodeToken, String emailCode) {
        Intent intent = new Intent(this, EditMobileActivity.class);
        intent.putExtra("email_code_token", emailCodeToken);
        intent.putExtra("two_fa_token", twoFaToken);
        startActivity(intent);
    }

    @Override
    protected void readSubclassExtras(Intent intent) {
        twoFaToken = intent.getStringExtra("two_fa_token");
    }
}
