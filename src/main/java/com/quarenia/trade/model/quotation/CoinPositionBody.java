package com.quarenia.trade.model.quotation;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Data the API sends or takes for CoinPositionBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class CoinPositionBody {
    @SerializedName("asset_list")
    private List<String> assetList;

    public CoinPositionBody() {
    }

    public CoinPositionBody(List<String> assetList) {
        this.assetList = assetList;
    }

    public List<String> getAssetList() {
        return assetList;
    }

    public void setAssetList(List<String> assetList) {
        this.assetList = assetList;
    }
}
