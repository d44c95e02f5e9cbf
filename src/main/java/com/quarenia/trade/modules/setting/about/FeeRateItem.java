/*
 * Pairs one asset name with one of its chain fee records, so the adapter can show each asset and
 * chain combination as its own row.
 */
package com.quarenia.trade.modules.setting.about;

import com.quarenia.trade.model.assets.AssetFeeRateInfo;

public class FeeRateItem {
    private AssetFeeRateInfo.ChainsBean chain;
    private String asset;

    public FeeRateItem(String asset, AssetFeeRateInfo.ChainsBean chain) {
        this.asset = asset;
        this.chain = chain;
    }

    public AssetFeeRateInfo.ChainsBean getChainsBean() {
        return chain;
    }

    public String getAsset() {
        return asset;
    }

}
