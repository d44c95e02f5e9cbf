/*
 * Carries the fields of an add-address request: address, coin type, remark and smart contract
 * name, all filled through setters. It also nests CaptchaBean, which pairs a sequence with a
 * validate code. SMSAddAddressBody and TotpAddAddressBody extend this class, and each attaches one
 * CaptchaBean under its own field name.
 */
package com.quarenia.trade.model.body;

public class AddAddressBody {

    private String coin_address;
    private String coin_type;
    private String remark;
    private String smart_contract_name;

    public String getCoin_address() {
        return coin_address;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmart_contract_name() {
        return smart_contract_name;
    }

    public void setCoin_address(String coin_address) {
        this.coin_address = coin_address;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmart_contract_name(String smart_contract_name) {
        this.smart_contract_name = smart_contract_name;
    }

    /**
     * Static nested, so it can be built without an AddAddressBody instance and can be passed to
     * either subclass constructor.
     */
    public static class CaptchaBean {

        /**
         * sequence : 94d2b478-d7dc-45ed-9c5b-ff2a68fff72b
         * validate_code : 563868
         */

        private String sequence;
        private String validate_code;

        /**
         * Takes the validate code first and the sequence second, the reverse of SmsCaptcha's
         * constructor. Both are Strings, so swapped arguments still compile.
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
