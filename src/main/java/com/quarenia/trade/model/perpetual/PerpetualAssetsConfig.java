package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The assets perpetual accounts hold (margin coins), each with the decimal places its amounts are
 * shown and transferred with.
 */
public class PerpetualAssetsConfig {

    @SerializedName("assets")
    private List<AssetsBean> assets;

    public List<AssetsBean> getAssets() {
        return assets;
    }

    public static class AssetsBean {

        @SerializedName("name")
        private String name;

        @SerializedName("prec")
        private int prec;

        public String getName() {
            return name;
        }

        public int getPrec() {
            return prec;
        }
    }
}
