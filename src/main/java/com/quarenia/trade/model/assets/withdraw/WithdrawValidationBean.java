/*
 * Holds the server's verdict on a withdrawal address. It has a valid flag with its reason, chain
 * details, the deflation rate, display name and account, the USD and monthly withdrawal limits
 * with the amounts already used, and three flags about the address. Its first ten keys and their
 * types match WithdrawalLimitBean and WithdrawalMaintainBean, so a change to one of those keys
 * usually belongs in all three classes.
 */
package com.quarenia.trade.model.assets.withdraw;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for WithdrawValidationBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class WithdrawValidationBean {
    /**
     * valid and empty are primitives, so a missing key reads as false rather than null. Callers
     * cannot tell an absent valid flag from an explicit false.
     */
    private boolean valid;
    private String reason;
    private boolean empty;
    @SerializedName("disable_at")
    private String disableAt;
    private String url;
    private String chain;
    /**
     * The limits and withdrawn totals stay strings. To find the room left, a caller must parse
     * them: a limit of "1000" minus "250" withdrawn leaves 750. Comparing the raw text would rank
     * "900" above "1000".
     */
    @SerializedName("withdrawal_limit_usd")
    private String withdrawalLimitUsd;
    @SerializedName("withdrawn_usd")
    private String withdrawnUsd;
    @SerializedName("withdrawal_limit_month")
    private String withdrawalLimitMonth;
    @SerializedName("withdrawn_month")
    private String withdrawnMonth;
    /**
     * enabled, and useTransferAsset below, are Strings, not booleans. Callers must compare them as
     * text, and a missing key gives null.
     */
    private String enabled;
    @SerializedName("deflation_rate")
    private String deflationRate;
    @SerializedName("chain_key")
    private String chainKey;
    private String id;
    @SerializedName("use_transfer_asset")
    private String useTransferAsset;
    @SerializedName("display_name")
    private String displayName;
    private String account;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getDisableAt() {
        return disableAt;
    }

    public void setDisableAt(String disableAt) {
        this.disableAt = disableAt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public String getWithdrawalLimitUsd() {
        return withdrawalLimitUsd;
    }

    public void setWithdrawalLimitUsd(String withdrawalLimitUsd) {
        this.withdrawalLimitUsd = withdrawalLimitUsd;
    }

    public String getWithdrawnUsd() {
        return withdrawnUsd;
    }

    public void setWithdrawnUsd(String withdrawnUsd) {
        this.withdrawnUsd = withdrawnUsd;
    }

    public String getWithdrawalLimitMonth() {
        return withdrawalLimitMonth;
    }

    public void setWithdrawalLimitMonth(String withdrawalLimitMonth) {
        this.withdrawalLimitMonth = withdrawalLimitMonth;
    }

    public String getWithdrawnMonth() {
        return withdrawnMonth;
    }

    public void setWithdrawnMonth(String withdrawnMonth) {
        this.withdrawnMonth = withdrawnMonth;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getDeflationRate() {
        return deflationRate;
    }

    public void setDeflationRate(String deflationRate) {
        this.deflationRate = deflationRate;
    }

    public String getChainKey() {
        return chainKey;
    }

    public void setChainKey(String chainKey) {
        this.chainKey = chainKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUseTransferAsset() {
        return useTransferAsset;
    }

    public void setUseTransferAsset(String useTransferAsset) {
        this.useTransferAsset = useTransferAsset;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** Whether the address is a contract address (the user is warned once before withdrawing). */
    @SerializedName("is_contract_address")
    private boolean contractAddress;
    /** Whether the address is one of the user's own deposit addresses. */
    @SerializedName("is_own_deposit_address")
    private boolean ownDepositAddress;
    /** Whether the address belongs to another account of the exchange. */
    @SerializedName("is_quarenia_address")
    private boolean quareniaAddress;

    /**
     * The three address flags have no setters and are filled only by Gson. Being primitives, each
     * reads false when its key is absent. A response without is_contract_address therefore makes
     * this getter report no contract address.
     */
    public boolean isContractAddress() {
        return contractAddress;
    }

    public boolean isOwnDepositAddress() {
        return ownDepositAddress;
    }

    public boolean isQuareniaAddress() {
        return quareniaAddress;
    }
}
