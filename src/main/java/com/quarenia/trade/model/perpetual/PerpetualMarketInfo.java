/*
 * Describes one perpetual market as Gson reads it: amount, money and stock precision, fee rates,
 * leverage choices, merge values, tick size and a nested FundingBean. It also holds state set
 * through setters, such as checked, type, available, perpetualStateData and collectMarketInfoItem.
 * It is Serializable and a recycler item with item type 0. deepClone builds a separate copy of
 * most fields, getDefaultPositionType turns the position_type_default string into 1 or 2, and
 * toString prints every field.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PerpetualMarketInfo implements Serializable, MultiHolderAdapter.IRecyclerItem {

    /**
     * Amount limits, fee rates, multiplier and tick size are Strings, so their decimal text
     * reaches callers as Gson read it; the fields ending in Prec are ints and read 0 when their
     * key is missing.
     */
    @SerializedName("amount_min")
    private String amountMin;
    @SerializedName("amount_prec")
    private int amountPrec;
    @SerializedName("default_maker_fee_rate")
    private String defaultMakerFeeRate;
    @SerializedName("default_merge")
    private String defaultMerge;
    @SerializedName("default_taker_fee_rate")
    private String defaultTakerFeeRate;
    @SerializedName("fee_prec")
    private int feePrec;
    /**
     * money, stock, name and multiplier have no annotation, so their JSON keys are exactly these
     * field names.
     */
    private String money;
    @SerializedName("money_prec")
    private int moneyPrec;
    private String multiplier;
    private String name;
    private String stock;
    @SerializedName("stock_prec")
    private int stockPrec;
    @SerializedName("tick_size")
    private String tickSize;
    /**
     * leverages and merge are the two lists that deepClone copies with new ArrayList, and that
     * call fails on null.
     */
    private List<String> leverages;
    @SerializedName("leverage_default")
    private String leverageDefault;
    /**
     * Read by getDefaultPositionType, which checks only for the exact string cross.
     */
    @SerializedName("position_type_default")
    private String positionTypeDefault;
    private List<String> merge;
    /**
     * monthlyChange and coinCirculation have no annotation, so Gson reads them only from keys
     * spelled as these camelCase names; otherwise they stay null until a setter runs.
     */
    private String monthlyChange;
    private String coinCirculation;
    /**
     * A nested object that deepClone does not carry over, so a clone has null funding.
     */
    private FundingBean funding;
    /**
     * A primitive boolean, so it is false when offline_visible is absent.
     */
    @SerializedName("offline_visible")
    private boolean offlineVisible;

    /**
     * The five fields from here down have no annotation and keep their defaults (null, false, 0)
     * unless a matching key or a setter sets them; deepClone leaves perpetualStateData and checked
     * at those defaults.
     */
    private PerpetualStateData perpetualStateData;
    private boolean checked;
    private int type;
    private boolean available;
    private CollectMarketInfoItem collectMarketInfoItem;

    /**
     * Leaves every field at its default; deepClone starts from it, and Gson can build instances
     * through it.
     */
    public PerpetualMarketInfo(){}

    /**
     * Copies 23 of the 26 fields into a new instance. Strings, ints and booleans are assigned
     * directly, leverages and merge go into new ArrayLists, and collectMarketInfoItem goes through
     * its copy constructor. funding, perpetualStateData and checked are not copied, so the clone
     * holds null, null and false. info, info.getLeverages() and info.getMerge() must be non-null,
     * because passing null throws NullPointerException.
     */
    public static PerpetualMarketInfo deepClone(PerpetualMarketInfo info){
        PerpetualMarketInfo newInfo = new PerpetualMarketInfo();
        newInfo.setAmountMin(info.getAmountMin());
        newInfo.setAmountPrec(info.getAmountPrec());
        newInfo.setDefaultMakerFeeRate(info.getDefaultMakerFeeRate());
        newInfo.setDefaultMerge(info.getDefaultMerge());
        newInfo.setDefaultTakerFeeRate(info.getDefaultTakerFeeRate());
        newInfo.setFeePrec(info.getFeePrec());
        newInfo.setMoney(info.getMoney());
        newInfo.setMoneyPrec(info.getMoneyPrec());
        newInfo.setMultiplier(info.getMultiplier());
        newInfo.setName(info.getName());
        newInfo.setStock(info.getStock());
        newInfo.setStockPrec(info.getStockPrec());
        newInfo.setTickSize(info.getTickSize());
        // The new list holds the same String elements, and since Strings cannot change, adding to
        // or removing from either list leaves the other alone.
        newInfo.setLeverages(new ArrayList<>(info.getLeverages()));
        newInfo.setLeverageDefault(info.getLeverageDefault());
        newInfo.setPositionTypeDefault(info.getPositionTypeDefault());
        newInfo.setMerge(new ArrayList<>(info.getMerge()));
        newInfo.setType(info.getType());
        newInfo.setAvailable(info.isAvailable());
        newInfo.setMonthlyChange(info.getMonthlyChange());
        newInfo.setCoinCirculation(info.getCoinCirculation());
        newInfo.setOfflineVisible(info.isOfflineVisible());
        // A null item stays null; otherwise the clone gets its own CollectMarketInfoItem instance,
        // so the two objects no longer share that reference.
        if (info.collectMarketInfoItem == null){
            newInfo.collectMarketInfoItem =null;
        }else{
            newInfo.collectMarketInfoItem = new CollectMarketInfoItem(info.collectMarketInfoItem);
        }
        return newInfo;


    }

    public String getAmountMin() {
        return amountMin;
    }

    public int getAmountPrec() {
        return amountPrec;
    }

    public String getCoinCirculation() {
        return coinCirculation;
    }

    public CollectMarketInfoItem getCollectMarketInfoItem() {
        return collectMarketInfoItem;
    }

    public String getDefaultMakerFeeRate() {
        return defaultMakerFeeRate;
    }

    public String getDefaultMerge() {
        return defaultMerge;
    }

    /**
     * Maps the stored string to a number: exactly cross gives 2, and anything else, including null
     * or Cross with a capital letter, gives 1. The literal comes first in equals, so a null field
     * returns 1 instead of throwing.
     */
    public int getDefaultPositionType() {
        if ("cross".equals(positionTypeDefault)) {
            return 2;
        } else {
            return 1;
        }
    }

    public String getDefaultTakerFeeRate() {
        return defaultTakerFeeRate;
    }

    public int getFeePrec() {
        return feePrec;
    }

    public FundingBean getFunding() {
        return funding;
    }

    /**
     * Always 0, so every market uses the same item type in a multi-holder adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getLeverageDefault() {
        return leverageDefault;
    }

    /**
     * Returns the held list itself, so a caller's change to it also changes this object.
     */
    public List<String> getLeverages() {
        return leverages;
    }

    public List<String> getMerge() {
        return merge;
    }

    public String getMoney() {
        return money;
    }

    public int getMoneyPrec() {
        return moneyPrec;
    }

    public String getMonthlyChange() {
        return monthlyChange;
    }

    public String getMultiplier() {
        return multiplier;
    }

    public String getName() {
        return name;
    }

    public PerpetualStateData getPerpetualStateData() {
        return perpetualStateData;
    }

    public String getPositionTypeDefault() {
        return positionTypeDefault;
    }

    public String getStock() {
        return stock;
    }

    public int getStockPrec() {
        return stockPrec;
    }

    public String getTickSize() {
        return tickSize;
    }

    public int getType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isOfflineVisible() {
        return offlineVisible;
    }

    public void setAmountMin(String amountMin) {
        this.amountMin = amountMin;
    }

    public void setAmountPrec(int amountPrec) {
        this.amountPrec = amountPrec;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCoinCirculation(String coinCirculation) {
        this.coinCirculation = coinCirculation;
    }

    public void setCollectMarketInfoItem(CollectMarketInfoItem collectMarketInfoItem) {
        this.collectMarketInfoItem = collectMarketInfoItem;
    }

    public void setDefaultMakerFeeRate(String defaultMakerFeeRate) {
        this.defaultMakerFeeRate = defaultMakerFeeRate;
    }

    public void setDefaultMerge(String defaultMerge) {
        this.defaultMerge = defaultMerge;
    }

    public void setDefaultTakerFeeRate(String defaultTakerFeeRate) {
        this.defaultTakerFeeRate = defaultTakerFeeRate;
    }

    public void setFeePrec(int feePrec) {
        this.feePrec = feePrec;
    }

    public void setFunding(FundingBean funding) {
        this.funding = funding;
    }

    public void setLeverageDefault(String leverageDefault) {
        this.leverageDefault = leverageDefault;
    }

    public void setLeverages(List<String> leverages) {
        this.leverages = leverages;
    }

    public void setMerge(List<String> merge) {
        this.merge = merge;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyPrec(int moneyPrec) {
        this.moneyPrec = moneyPrec;
    }

    public void setMonthlyChange(String monthlyChange) {
        this.monthlyChange = monthlyChange;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflineVisible(boolean offlineVisible) {
        this.offlineVisible = offlineVisible;
    }

    public void setPerpetualStateData(PerpetualStateData perpetualStateData) {
        this.perpetualStateData = perpetualStateData;
    }

    public void setPositionTypeDefault(String positionTypeDefault) {
        this.positionTypeDefault = positionTypeDefault;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setStockPrec(int stockPrec) {
        this.stockPrec = stockPrec;
    }

    public void setTickSize(String tickSize) {
        this.tickSize = tickSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists all 26 fields. Nested values such as perpetualStateData, collectMarketInfoItem and
     * funding print through their own toString, and null ones print as null.
     */
    @Override
    public String toString() {
        return "PerpetualMarketInfo{" +
                "amountMin='" + amountMin + '\'' +
                ", amountPrec=" + amountPrec +
                ", defaultMakerFeeRate='" + defaultMakerFeeRate + '\'' +
                ", defaultMerge='" + defaultMerge + '\'' +
                ", defaultTakerFeeRate='" + defaultTakerFeeRate + '\'' +
                ", feePrec=" + feePrec +
                ", money='" + money + '\'' +
                ", moneyPrec=" + moneyPrec +
                ", multiplier='" + multiplier + '\'' +
                ", name='" + name + '\'' +
                ", stock='" + stock + '\'' +
                ", stockPrec=" + stockPrec +
                ", tickSize='" + tickSize + '\'' +
                ", leverages=" + leverages +
                ", leverageDefault='" + leverageDefault + '\'' +
                ", positionTypeDefault='" + positionTypeDefault + '\'' +
                ", merge=" + merge +
                ", perpetualStateData=" + perpetualStateData +
                ", checked=" + checked +
                ", type=" + type +
                ", available=" + available +
                ", coinCirculation='" + coinCirculation + '\'' +
                ", monthlyChange='" + monthlyChange + '\'' +
                ", collectMarketInfoItem=" + collectMarketInfoItem +
                ", funding=" + funding +
                ", offlineVisible=" + offlineVisible +
                '}';
    }

    /**
     * Holds the funding settings nested under funding: three long values, plus max and min kept as
     * Strings. Like its outer class, it is Serializable.
     */
    public static class FundingBean implements Serializable {


        /**
         * Annotations that repeat the field name still fix the JSON key, so renaming interval, max
         * or min keeps Gson reading the same keys.
         */
        @SerializedName("interval")
        private long interval;
        @SerializedName("max")
        private String max;
        @SerializedName("min")
        private String min;
        /**
         * default_interval and dynamic_start map to camelCase fields; as long primitives, they
         * read 0 when the key is missing.
         */
        @SerializedName("default_interval")
        private long defaultInterval;
        @SerializedName("dynamic_start")
        private long dynamicStart;

        public long getDefaultInterval() {
            return defaultInterval;
        }

        public long getDynamicStart() {
            return dynamicStart;
        }

        public long getInterval() {
            return interval;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public void setDefaultInterval(long defaultInterval) {
            this.defaultInterval = defaultInterval;
        }

        public void setDynamicStart(long dynamicStart) {
            this.dynamicStart = dynamicStart;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMin(String min) {
            this.min = min;
        }

        /**
         * Prints all five fields; this is what PerpetualMarketInfo.toString shows for funding when
         * funding is not null.
         */
        @Override
        public String toString() {
            return "FundingBean{" +
                    "interval=" + interval +
                    ", max='" + max + '\'' +
                    ", min='" + min + '\'' +
                    ", defaultInterval=" + defaultInterval +
                    ", dynamicStart=" + dynamicStart +
                    '}';
        }
    }

}
