/*
 * Holds the same two fields as EditAddressMarkBody, a default flag and a remark, set only in the
 * constructor.
 */
package com.quarenia.trade.model.http;

public class EditBtcAddressBody {

    private boolean is_default;
    private String remark;

    public EditBtcAddressBody(boolean isDefault, String remark) {
        is_default = isDefault;
        this.remark = remark;
    }
}
