package com.quarenia.trade.model.marketinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The followed markets of one business (spot, direct or inverse perpetual) by their follow ids, in
 * the order the user left them; the ids left out are unfollowed.
 */
public class EditCollectionBody {

    @SerializedName("items")
    private List<Integer> items;

    @SerializedName("trade_type")
    private String tradeType;

    public EditCollectionBody(List<Integer> items, String tradeType) {
        this.items = items;
        this.tradeType = tradeType;
    }
}
