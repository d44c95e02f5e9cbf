/*
 * Holds per-asset network parameters that Gson parses from JSON: one asset code plus a list of
 * per-chain entries, each with a deposit minimum, a withdrawal minimum, a withdrawal fee and a
 * deflation rate. Every numeric value arrives and stays a String, so callers must parse it before
 * comparing or doing arithmetic.
 */
package com.quarenia.trade.model.assets;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 根据资产、网络获取的手续费费率、每天销毁比率、最小充币量、最小提币量的数据
 */
public class AssetFeeRateInfo {

    @SerializedName("asset")
    private String asset;

    /**
     * Holds one entry per chain and stays null when the JSON has no "chains" key, so callers must
     * check for null before iterating.
     */
    @SerializedName("chains")
    private List<ChainsBean> chains;

    public String getAsset() {
        return asset;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<ChainsBean> getChains() {
        return chains;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setChains(List<ChainsBean> chains) {
        this.chains = chains;
    }

    public static class ChainsBean {

        @SerializedName("chain")
        private String chain;

        @SerializedName("chain_name")
        private String chainName;

        /**
         * Kept as the raw JSON string, not a number; an absent key leaves it null rather than
         * zero, so a null check must come before parsing, as with the three amount fields below.
         */
        @SerializedName("deflation_rate")
        private String deflationRate;

        @SerializedName("min_deposit_amount")
        private String minDepositAmount;

        @SerializedName("min_withdrawal_amount")
        private String minWithdrawalAmount;

        @SerializedName("withdrawal_fee")
        private String withdrawalFee;

        public String getChain() {
            return chain;
        }

        public String getChainName() {
            return chainName;
        }

        public String getDeflationRate() {
            return deflationRate;
        }

        public String getMinDepositAmount() {
            return minDepositAmount;
        }

        public String getMinWithdrawalAmount() {
            return minWithdrawalAmount;
        }

        public String getWithdrawalFee() {
            return withdrawalFee;
        }

        public void setChain(String chain) {
            this.chain = chain;
        }

        public void setChainName(String chainName) {
            this.chainName = chainName;
        }

        public void setDeflationRate(String deflationRate) {
            this.deflationRate = deflationRate;
        }

        public void setMinDepositAmount(String minDepositAmount) {
            this.minDepositAmount = minDepositAmount;
        }

        public void setMinWithdrawalAmount(String minWithdrawalAmount) {
            this.minWithdrawalAmount = minWithdrawalAmount;
        }

        public void setWithdrawalFee(String withdrawalFee) {
            this.withdrawalFee = withdrawalFee;
        }

    }
}
