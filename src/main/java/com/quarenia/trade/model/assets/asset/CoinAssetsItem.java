/*
 * Holds one coin's balances for a MultiHolderAdapter list: the available, frozen, locked and total
 * amounts plus two converted values, all as strings. It is built through its constructor rather
 * than by Gson. Market, cost price, the profit-loss flag and the asset-maintenance item are
 * attached afterwards through setters. As a Serializable type, it can be written with Java
 * serialization only if each non-null field value is serializable too.
 */
package com.quarenia.trade.model.assets.asset;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.assetmaintain.AssetMaintenance;

import java.io.Serializable;

public class CoinAssetsItem implements Serializable, MultiHolderAdapter.IRecyclerItem {
    private String coin;
    private String availableAmount;
    private String frozenAmount;
    private String lockAmount;
    private String totalAmount;
    private String currencyAssets;
    private String assetsExchangeToUSD;

    /**
     * Stays null until setAssetMaintenanceUIItem is called; the constructor never sets it, so
     * readers must allow for null.
     */
    private AssetMaintenance.AssetMaintenanceUIItem assetMaintenanceUIItem;

    private boolean isShowProfitLoss;

    /**
     * The constructor leaves this field and costPrice null, and isShowProfitLoss false; only the
     * setters fill them.
     */
    private String market;
    private String costPrice;

    /**
     * Stores the seven values exactly as given, with no parsing or null checks, so a malformed
     * amount surfaces only where a caller parses it.
     */
    public CoinAssetsItem(String coin, String availableAmount, String frozenAmount, String lockAmount,
                          String totalAmount, String currencyAssets, String assetsExchangeToUSD) {
        this.coin = coin;
        this.availableAmount = availableAmount;
        this.frozenAmount = frozenAmount;
        this.lockAmount = lockAmount;
        this.totalAmount = totalAmount;
        this.currencyAssets = currencyAssets;
        this.assetsExchangeToUSD = assetsExchangeToUSD;
    }

    public AssetMaintenance.AssetMaintenanceUIItem getAssetMaintenanceUIItem() {
        return assetMaintenanceUIItem;
    }

    public void setAssetMaintenanceUIItem(AssetMaintenance.AssetMaintenanceUIItem assetMaintenanceUIItem) {
        this.assetMaintenanceUIItem = assetMaintenanceUIItem;
    }

    public String getAssetsExchangeToUSD() {
        return assetsExchangeToUSD;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getCoin() {
        return coin;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public String getCurrencyAssets() {
        return currencyAssets;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    /**
     * Returns 0 for every instance, so the adapter sees a single item type for all CoinAssetsItem
     * rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getLockAmount() {
        return lockAmount;
    }

    public String getMarket() {
        return market;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isShowProfitLoss() {
        return isShowProfitLoss;
    }

    public void setAssetsExchangeToUSD(String assetsExchangeToUSD) {
        this.assetsExchangeToUSD = assetsExchangeToUSD;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setCurrencyAssets(String currencyAssets) {
        this.currencyAssets = currencyAssets;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public void setLockAmount(String lockAmount) {
        this.lockAmount = lockAmount;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setShowProfitLoss(boolean showProfitLoss) {
        isShowProfitLoss = showProfitLoss;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }


}
