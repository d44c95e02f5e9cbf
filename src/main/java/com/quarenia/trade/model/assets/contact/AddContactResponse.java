/*
 * Carries the id returned for a newly added withdraw contact; the field starts as an empty string,
 * so it reads non-null unless set to null.
 */
package com.quarenia.trade.model.assets.contact;

import androidx.annotation.Keep;

@Keep
public class AddContactResponse {

    String local_withdraw_address_id = "";

    public String getLocal_withdraw_address_id() {
        return local_withdraw_address_id;
    }

    public void setLocal_withdraw_address_id(String local_withdraw_address_id) {
        this.local_withdraw_address_id = local_withdraw_address_id;
    }
}
