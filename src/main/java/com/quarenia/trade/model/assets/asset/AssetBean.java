/*
 * Describes one asset as parsed by Gson: its code, its name, two logo strings, the is_st and
 * is_privacy flags, flags for deposits, withdrawals and local transfers, and an optional nested
 * Magnification. The flags are primitives, so any key missing from the JSON reads as false and
 * cannot be told apart from an explicit false.
 */
package com.quarenia.trade.model.assets.asset;

import com.google.gson.annotations.SerializedName;

public class AssetBean {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("logo")
    private String logo;

    @SerializedName("thumbnail_logo")
    private String thumbnailLogo;

    /**
     * The field keeps the "is" prefix while its accessors drop it (isSt, setSt). Gson binds
     * through the annotation, so either name can change without changing the JSON key.
     */
    @SerializedName("is_st")
    private boolean isSt;

    @SerializedName("deposits_enabled")
    private boolean depositsEnabled;

    @SerializedName("withdrawals_enabled")
    private boolean withdrawalsEnabled;

    @SerializedName("is_privacy")
    private boolean isPrivacy;

    @SerializedName("local_transfers_enabled")
    private boolean localTransfersEnabled;

    private Magnification magnification;

    public String getCode() {
        return code;
    }

    public String getLogo() {
        return logo;
    }

    public Magnification getMagnification() {
        return magnification;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailLogo() {
        return thumbnailLogo;
    }

    public boolean isDepositsEnabled() {
        return depositsEnabled;
    }

    public boolean isLocalTransfersEnabled() {
        return localTransfersEnabled;
    }

    public boolean isPrivacy() {
        return isPrivacy;
    }

    public boolean isSt() {
        return isSt;
    }

    public boolean isWithdrawalsEnabled() {
        return withdrawalsEnabled;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDepositsEnabled(boolean depositsEnabled) {
        this.depositsEnabled = depositsEnabled;
    }

    public void setLocalTransfersEnabled(boolean localTransfersEnabled) {
        this.localTransfersEnabled = localTransfersEnabled;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMagnification(Magnification magnification) {
        this.magnification = magnification;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivacy(boolean privacy) {
        isPrivacy = privacy;
    }

    public void setSt(boolean st) {
        isSt = st;
    }

    public void setThumbnailLogo(String thumbnailLogo) {
        this.thumbnailLogo = thumbnailLogo;
    }

    public void setWithdrawalsEnabled(boolean withdrawalsEnabled) {
        this.withdrawalsEnabled = withdrawalsEnabled;
    }

    /**
     * Pairs a Magnitude with originalCode; this class only stores both values and does not
     * interpret either one.
     */
    public static class Magnification {
        /**
         * This field and the three Magnitude fields have no annotation and rely on field-name
         * matching, so renaming any of them changes the JSON key Gson reads.
         */
        private Magnitude magnitude;

        @SerializedName("original_code")
        private String originalCode;

        public Magnitude getMagnitude() {
            return magnitude;
        }

        public String getOriginalCode() {
            return originalCode;
        }

        public void setMagnitude(Magnitude magnitude) {
            this.magnitude = magnitude;
        }

        public void setOriginalCode(String originalCode) {
            this.originalCode = originalCode;
        }

        public static class Magnitude {
            /**
             * All three values stay strings, and an absent key leaves null, not zero.
             */
            private String decimal;
            private String name;
            private String order;

            public String getDecimal() {
                return decimal;
            }

            public String getName() {
                return name;
            }

            public String getOrder() {
                return order;
            }

            public void setDecimal(String decimal) {
                this.decimal = decimal;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(String order) {
                this.order = order;
            }
        }
    }
}
