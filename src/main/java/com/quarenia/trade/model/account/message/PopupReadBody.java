/*
 * Request body with a single display_type string. POPUP_WINDOW is the one value defined here, and
 * the constructor routes through the setter so both paths assign the same field.
 */
package com.quarenia.trade.model.account.message;

import com.google.gson.annotations.SerializedName;

public class PopupReadBody {
    public static final String POPUP_WINDOW = "POPUP_WINDOW";

    @SerializedName("display_type")
    private String displayType;

    public PopupReadBody(String displayType) {
        setDisplayType(displayType);
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }
}
