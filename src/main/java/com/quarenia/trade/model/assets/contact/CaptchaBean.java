/*
 * Pairs a captcha validation code with its sequence value. The only constructor takes both, so no
 * empty instance can be built. Being Serializable lets the two captcha holders inside
 * WithdrawContactItem serialize along with it.
 */
package com.quarenia.trade.model.assets.contact;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CaptchaBean implements Serializable {
    private String validate_code;
    private String sequence;

    public CaptchaBean(String validate_code, String sequence) {
        this.validate_code = validate_code;
        this.sequence = sequence;
    }

    public String getSequence() {
        return sequence;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }
}
