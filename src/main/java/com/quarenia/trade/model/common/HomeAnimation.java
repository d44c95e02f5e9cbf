/*
 * Carries two strings read by Gson from "dynamic_falling_dark" and "dynamic_falling_light", one
 * for each dark or light variant. Either string is null when its key is missing from the JSON.
 */
package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

public class HomeAnimation {

    @SerializedName("dynamic_falling_dark")
    private String dynamicFallingDark;
    @SerializedName("dynamic_falling_light")
    private String dynamicFallingLight;

    public String getDynamicFallingDark() {
        return dynamicFallingDark;
    }

    public String getDynamicFallingLight() {
        return dynamicFallingLight;
    }

    public void setDynamicFallingDark(String dynamicFallingDark) {
        this.dynamicFallingDark = dynamicFallingDark;
    }

    public void setDynamicFallingLight(String dynamicFallingLight) {
        this.dynamicFallingLight = dynamicFallingLight;
    }
}
