/*
 * Holds three string-to-string maps for an asset. Its copy constructor puts each map into a new
 * HashMap, so adding or removing entries on the copy leaves the source maps unchanged.
 */
package com.quarenia.trade.model.assets;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public class AssetExtraInfo {
    private HashMap<String, String> recharge_asset;
    private HashMap<String, String> tag_asset;
    private HashMap<String, String> withdraw_asset;

    public HashMap<String, String> getRecharge_asset() {
        return recharge_asset;
    }

    public HashMap<String, String> getTag_asset() {
        return tag_asset;
    }

    public HashMap<String, String> getWithdraw_asset() {
        return withdraw_asset;
    }

    public void setRecharge_asset(HashMap<String, String> recharge_asset) {
        this.recharge_asset = recharge_asset;
    }

    public void setTag_asset(HashMap<String, String> tag_asset) {
        this.tag_asset = tag_asset;
    }

    public void setWithdraw_asset(HashMap<String, String> withdraw_asset) {
        this.withdraw_asset = withdraw_asset;
    }

    public AssetExtraInfo() {
    }

    /**
     * All three maps of extraInfo must be non-null, because new HashMap on null throws
     * NullPointerException; the String keys and values themselves are shared, not copied.
     */
    public AssetExtraInfo(AssetExtraInfo extraInfo) {
        this.tag_asset = new HashMap<>(extraInfo.tag_asset);
        this.recharge_asset = new HashMap<>(extraInfo.recharge_asset);
        this.withdraw_asset = new HashMap<>(extraInfo.withdraw_asset);
    }
}
