/*
 * Holds the fields every withdrawal request shares: amount, destination address, coin type and
 * trade password. All are plain strings with no checks. It also nests CaptchaBean, the
 * code-and-sequence pair that the SMS and TOTP subclasses carry.
 */
package com.quarenia.trade.model.body;

public class WithdrawBody {
    /**
     * The amount is kept as text, so nothing is parsed or rounded here. No constructor sets these
     * four fields, so each stays null until its setter runs.
     */
    private String actual_amount;
    private String coin_address;
    private String coin_type;
    private String trade_password;

    public String getActual_amount() {
        return actual_amount;
    }

    public String getCoin_address() {
        return coin_address;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public String getTrade_password() {
        return trade_password;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public void setCoin_address(String coin_address) {
        this.coin_address = coin_address;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public void setTrade_password(String trade_password) {
        this.trade_password = trade_password;
    }

    public static class CaptchaBean {
        private String sequence;
        private String validate_code;

        /**
         * The code comes first and the sequence second, the reverse of the field order. Both are
         * strings, so swapping them at a call site still compiles without error.
         */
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
}
