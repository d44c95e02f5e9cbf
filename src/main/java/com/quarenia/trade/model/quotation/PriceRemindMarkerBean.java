package com.quarenia.trade.model.quotation;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;

public class PriceRemindMarkerBean implements ListMultiHolderAdapter.IListItem {
    private String market;
    private String sellAsset;
    private String buyAsset;
    private String tradeType;
    /**
     * Defaults to false and changes only through setHasRemind, so a caller has to set it from the
     * reminder data itself.
     */
    private boolean hasRemind;

    public String getBuyAsset() {
        return buyAsset;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getMarket() {
        return market;
    }

    public String getSellAsset() {
        return sellAsset;
    }

    public String getTradeType() {
        return tradeType;
    }

    public boolean isHasRemind() {
        return hasRemind;
    }

    public void setBuyAsset(String buyAsset) {
        this.buyAsset = buyAsset;
    }

    public void setHasRemind(boolean hasRemind) {
        this.hasRemind = hasRemind;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setSellAsset(String sellAsset) {
        this.sellAsset = sellAsset;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
