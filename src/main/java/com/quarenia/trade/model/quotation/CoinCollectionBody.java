package com.quarenia.trade.model.quotation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The coins to add to the favourite coins, or, when editing, the whole favourite list in its new
 * order.
 */
public class CoinCollectionBody {

    @SerializedName("assets")
    private List<String> assets;

    public CoinCollectionBody(List<String> assets) {
        this.assets = assets;
    }
}
