/*
 * Carries a default flag and a remark, fixed in the constructor with no getters or setters, so
 * only reflection can read them back.
 */
package com.quarenia.trade.model.body;

public class EditAddressMarkBody {

    /**
     * is_default : false
     * remark : EOS address
     */

    private boolean is_default;
    private String remark;

    public EditAddressMarkBody(boolean is_default, String remark) {
        this.is_default = is_default;
        this.remark = remark;
    }
}
