/*
 * Configuration read through Gson telling whether registration is forbidden and, by name, which
 * location the limit applies to.
 */
package com.quarenia.trade.model.account;

import com.google.gson.annotations.SerializedName;

public class RegisterLimitConfig {

    @SerializedName("forbidden_location_name")
    private String forbiddenLocationName;

    /**
     * Maps the is_forbidden key; if the key is absent from the JSON the field stays false.
     */
    @SerializedName("is_forbidden")
    private boolean isForbidden;

    public String getForbiddenLocationName() {
        return forbiddenLocationName;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public void setForbidden(boolean forbidden) {
        isForbidden = forbidden;
    }

    public void setForbiddenLocationName(String forbiddenLocationName) {
        this.forbiddenLocationName = forbiddenLocationName;
    }
}
