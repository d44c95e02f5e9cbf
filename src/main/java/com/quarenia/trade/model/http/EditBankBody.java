/*
 * Wraps a single default flag, which is fixed at construction because there is no setter.
 */
package com.quarenia.trade.model.http;

public class EditBankBody {

    /**
     * is_default : true
     */

    private boolean is_default;

    public EditBankBody(boolean is_default) {
        this.is_default = is_default;
    }
}
