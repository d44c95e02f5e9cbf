/*
 * Holds a set of asset settings: flat lists of asset-type strings, nested string lists, a map from
 * a string key to AssetConfigItem, a map from a string key to a list of MultiChainTypeItem, and
 * string-to-string maps. It has no logic. Every getter returns the stored collection itself, so
 * changes made through a returned list or map alter this object, and any field never set stays
 * null.
 */
package com.quarenia.trade.model.assets.asset;

import java.util.HashMap;
import java.util.List;

public class AssetSetting {
    /**
     * Each inner list is one row of strings; the class places no rule on row length.
     */
    private List<List<String>> asset_operation;
    private List<List<String>> asset_type;
    /**
     * Values are AssetConfigItem objects; get on a key with no entry returns null.
     */
    private HashMap<String, AssetConfigItem> config;
    private List<String> deposit_asset_type;
    private HashMap<String, String> fork_link;
    private List<List<String>> invest_operation;
    private List<String> local_transfer_asset_type;
    private List<List<String>> margin_operation;
    /**
     * One key can map to several MultiChainTypeItem entries, kept in list order.
     */
    private HashMap<String, List<MultiChainTypeItem>> multi_chain_asset_type;
    /**
     * A flat list of strings, unlike the nested operation lists above.
     */
    private List<String> rate;
    private List<String> visible_asset_type;
    /**
     * A flat string list like deposit_asset_type, null until set.
     */
    private List<String> withdraw_asset_type;

    public List<List<String>> getAsset_operation() {
        return asset_operation;
    }

    public List<List<String>> getAsset_type() {
        return asset_type;
    }

    public HashMap<String, AssetConfigItem> getConfig() {
        return config;
    }

    public List<String> getDeposit_asset_type() {
        return deposit_asset_type;
    }

    public HashMap<String, String> getFork_link() {
        return fork_link;
    }

    public List<List<String>> getInvest_operation() {
        return invest_operation;
    }

    public List<String> getLocal_transfer_asset_type() {
        return local_transfer_asset_type;
    }

    public List<List<String>> getMargin_operation() {
        return margin_operation;
    }

    public HashMap<String, List<MultiChainTypeItem>> getMulti_chain_asset_type() {
        return multi_chain_asset_type;
    }

    public List<String> getRate() {
        return rate;
    }

    public List<String> getVisible_asset_type() {
        return visible_asset_type;
    }

    public List<String> getWithdraw_asset_type() {
        return withdraw_asset_type;
    }

    public void setAsset_operation(List<List<String>> asset_operation) {
        this.asset_operation = asset_operation;
    }

    public void setAsset_type(List<List<String>> asset_type) {
        this.asset_type = asset_type;
    }

    /**
     * Stores the given map itself rather than a copy, so later changes made by the caller show up
     * here.
     */
    public void setConfig(HashMap<String, AssetConfigItem> config) {
        this.config = config;
    }

    public void setDeposit_asset_type(List<String> deposit_asset_type) {
        this.deposit_asset_type = deposit_asset_type;
    }

    public void setFork_link(HashMap<String, String> fork_link) {
        this.fork_link = fork_link;
    }

    public void setInvest_operation(List<List<String>> invest_operation) {
        this.invest_operation = invest_operation;
    }

    public void setLocal_transfer_asset_type(List<String> local_transfer_asset_type) {
        this.local_transfer_asset_type = local_transfer_asset_type;
    }

    public void setMargin_operation(List<List<String>> margin_operation) {
        this.margin_operation = margin_operation;
    }

    public void setMulti_chain_asset_type(HashMap<String, List<MultiChainTypeItem>> multi_chain_asset_type) {
        this.multi_chain_asset_type = multi_chain_asset_type;
    }

    public void setRate(List<String> rate) {
        this.rate = rate;
    }

    public void setVisible_asset_type(List<String> visible_asset_type) {
        this.visible_asset_type = visible_asset_type;
    }

    public void setWithdraw_asset_type(List<String> withdraw_asset_type) {
        this.withdraw_asset_type = withdraw_asset_type;
    }
}
