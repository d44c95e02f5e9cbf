/*
 * Holds one perpetual-contract position as Gson decodes it from JSON. Snake_case keys are bound
 * through @SerializedName, and unannotated fields are matched by their Java names under Gson's
 * default naming. Prices, amounts and rates stay strings and times stay doubles exactly as
 * received, and nothing here parses or checks them. One object can sit in both the list-view and
 * recycler-view adapters, and it always reports the same item type to them. equals and hashCode
 * form a matched pair over the same 44 of the 49 fields, and toString prints a similar subset as
 * text.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance go through Java serialization, which also needs each non-transient
 * field's runtime value to be serializable, the profit/loss list included.
 */
public class PerpetualPosition implements ListMultiHolderAdapter.IListItem, MultiHolderAdapter.IRecyclerItem,
        Serializable {

    /**
     * Value getItemType returns for every position, so an adapter keyed on item type sees 4 for
     * this class whatever the position's own data.
     */
    public static final int SYS_IN_FLAT_ALL = 4;

    @SerializedName("adl_sort")
    private int adlSort;
    @SerializedName("adl_sort_val")
    private String adlSortVal;
    private String amount;
    @SerializedName("amount_max")
    private String amountMax;
    @SerializedName("auction_start_amount")
    private String auctionStartAmount;
    @SerializedName("bkr_price")
    private String bkrPrice;
    @SerializedName("bkr_price_imply")
    private String bkrPriceImply;
    /**
     * Time fields are doubles, so a fractional JSON number is kept as sent. equals compares them
     * with Double.compare, not ==.
     */
    @SerializedName("create_time")
    private double createTime;
    @SerializedName("finish_type")
    private int finishType;
    @SerializedName("latest_price")
    private String latestPrice;
    private String leverage;
    @SerializedName("liq_amount")
    private String liqAmount;
    @SerializedName("liq_order_price")
    private String liqOrderPrice;
    @SerializedName("liq_order_time")
    private double liqOrderTime;
    @SerializedName("liq_price")
    private String liqPrice;
    @SerializedName("liq_price_imply")
    private String liqPriceImply;
    @SerializedName("liq_profit")
    private String liqProfit;
    @SerializedName("liq_time")
    private double liqTime;
    /**
     * The annotation, not the Java name, fixes the JSON key, so this field still reads
     * mainten_margin if renamed. Editing the annotation string changes which key is decoded.
     */
    @SerializedName("mainten_margin")
    private String maintainMargin;
    @SerializedName("mainten_margin_amount")
    private String maintainMarginAmount;
    @SerializedName("margin_amount")
    private String marginAmount;
    private String market;
    @SerializedName("open_margin")
    private String openMargin;
    @SerializedName("open_margin_imply")
    private String openMarginImply;
    @SerializedName("open_price")
    private String openPrice;
    @SerializedName("open_val")
    private String openVal;
    @SerializedName("open_val_max")
    private String openValMax;
    @SerializedName("position_id")
    private String positionId;
    /**
     * Kept apart from side. Neither equals, hashCode nor toString reads positionSide, so two
     * positions that differ only here compare equal.
     */
    @SerializedName("position_side")
    private int positionSide;
    @SerializedName("profit_clearing")
    private String profitClearing;
    @SerializedName("profit_real")
    private String profitReal;
    @SerializedName("profit_unreal")
    private String profitUnreal;
    @SerializedName("settle_price")
    private String settlePrice;
    @SerializedName("settle_val")
    private String settleVal;
    /**
     * Starts as an empty string rather than null, so when Gson builds the object through the
     * implicit no-argument constructor and the JSON has no close_left key, getCloseLeft returns
     * "".
     */
    @SerializedName("close_left")
    private String closeLeft = "";
    /**
     * Has the same empty-string default as closeLeft. Unlike closeLeft it takes no part in equals,
     * hashCode or toString, so a change in risk_rate alone leaves two positions equal.
     */
    @SerializedName("risk_rate")
    private String riskRate = "";
    /**
     * Bound by its field name "side", like amount, leverage, market, sys, total and type. Only
     * this field, not positionSide, is compared in equals.
     */
    private int side;
    /**
     * Has no annotation, so Gson fills it only from a key spelled exactly stateDataSignPrice;
     * otherwise it is set through its setter. It is left out of equals, hashCode and toString.
     */
    private String stateDataSignPrice;
    @SerializedName("stop_loss_price")
    private String stopLossPrice;
    @SerializedName("stop_loss_take_profit")
    private List<PerpetualPositionProfitLoss> stopLossTakeProfit;
    @SerializedName("stop_loss_type")
    private int stopLossType;
    private int sys;
    @SerializedName("take_profit_price")
    private String takeProfitPrice;
    @SerializedName("take_profit_type")
    private int takeProfitType;
    private int total;
    private int type;
    @SerializedName("update_time")
    private double updateTime;
    @SerializedName("user_id")
    private String userId;
    /**
     * Defaults to 1 and has no annotation. It is outside equals, hashCode and toString, so
     * changing it never alters how the object compares or hashes.
     */
    private int perpetualTransactionType = 1;

    /**
     * Compares 44 fields, twelve primitives and 32 references. profitUnreal, riskRate,
     * positionSide, stateDataSignPrice and perpetualTransactionType are skipped. For example, two
     * positions identical except for profitUnreal "1.2" against "3.4" are equal and hash the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof means an instance of a subclass never equals a plain
        // PerpetualPosition, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        PerpetualPosition position = (PerpetualPosition) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching how the
        // boxed Doubles in hashCode behave. With ==, two NaN times would never match. The
        // primitive checks come first, and && stops at the first mismatch.
        return Double.compare(position.updateTime, updateTime) == 0 &&
                type == position.type &&
                Double.compare(position.createTime, createTime) == 0 &&
                sys == position.sys &&
                Double.compare(position.liqTime, liqTime) == 0 &&
                Double.compare(position.liqOrderTime, liqOrderTime) == 0 &&
                total == position.total &&
                side == position.side &&
                finishType == position.finishType &&
                adlSort == position.adlSort &&
                takeProfitType == position.takeProfitType &&
                stopLossType == position.stopLossType &&
                Objects.equals(positionId, position.positionId) &&
                Objects.equals(adlSortVal, position.adlSortVal) &&
                Objects.equals(amount, position.amount) &&
                Objects.equals(openPrice, position.openPrice) &&
                Objects.equals(market, position.market) &&
                Objects.equals(closeLeft, position.closeLeft) &&
                Objects.equals(openMarginImply, position.openMarginImply) &&
                Objects.equals(maintainMargin, position.maintainMargin) &&
                Objects.equals(openVal, position.openVal) &&
                Objects.equals(leverage, position.leverage) &&
                Objects.equals(openMargin, position.openMargin) &&
                Objects.equals(amountMax, position.amountMax) &&
                Objects.equals(userId, position.userId) &&
                Objects.equals(maintainMarginAmount, position.maintainMarginAmount) &&
                Objects.equals(bkrPriceImply, position.bkrPriceImply) &&
                Objects.equals(liqPrice, position.liqPrice) &&
                Objects.equals(liqOrderPrice, position.liqOrderPrice) &&
                Objects.equals(bkrPrice, position.bkrPrice) &&
                Objects.equals(marginAmount, position.marginAmount) &&
                Objects.equals(liqAmount, position.liqAmount) &&
                Objects.equals(openValMax, position.openValMax) &&
                Objects.equals(profitReal, position.profitReal) &&
                Objects.equals(profitClearing, position.profitClearing) &&
                Objects.equals(liqProfit, position.liqProfit) &&
                Objects.equals(liqPriceImply, position.liqPriceImply) &&
                Objects.equals(takeProfitPrice, position.takeProfitPrice) &&
                Objects.equals(stopLossPrice, position.stopLossPrice) &&
                Objects.equals(settlePrice, position.settlePrice) &&
                Objects.equals(settleVal, position.settleVal) &&
                Objects.equals(auctionStartAmount, position.auctionStartAmount) &&
                Objects.equals(latestPrice, position.latestPrice) &&
                Objects.equals(stopLossTakeProfit, position.stopLossTakeProfit);
    }

    public int getAdlSort() {
        return adlSort;
    }

    public String getAdlSortVal() {
        return adlSortVal;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountMax() {
        return amountMax;
    }

    public String getAuctionStartAmount() {
        return auctionStartAmount;
    }

    public String getBkrPrice() {
        return bkrPrice;
    }

    public String getBkrPriceImply() {
        return bkrPriceImply;
    }

    public String getCloseLeft() {
        return closeLeft;
    }

    public double getCreateTime() {
        return createTime;
    }

    public int getFinishType() {
        return finishType;
    }

    /**
     * Ignores the position's data and returns 4, the value of SYS_IN_FLAT_ALL.
     */
    @Override
    public int getItemType() {
        return SYS_IN_FLAT_ALL;
    }

    public String getLatestPrice() {
        return latestPrice;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getLiqAmount() {
        return liqAmount;
    }

    public String getLiqOrderPrice() {
        return liqOrderPrice;
    }

    public double getLiqOrderTime() {
        return liqOrderTime;
    }

    public String getLiqPrice() {
        return liqPrice;
    }

    public String getLiqPriceImply() {
        return liqPriceImply;
    }

    public String getLiqProfit() {
        return liqProfit;
    }

    public double getLiqTime() {
        return liqTime;
    }

    public String getMaintainMargin() {
        return maintainMargin;
    }

    public String getMaintainMarginAmount() {
        return maintainMarginAmount;
    }

    public String getMarginAmount() {
        return marginAmount;
    }

    public String getMarket() {
        return market;
    }

    public String getOpenMargin() {
        return openMargin;
    }

    public String getOpenMarginImply() {
        return openMarginImply;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getOpenVal() {
        return openVal;
    }

    public String getOpenValMax() {
        return openValMax;
    }

    /**
     * Returns 1 until the setter or a JSON key named perpetualTransactionType supplies another
     * value.
     */
    public int getPerpetualTransactionType() {
        return perpetualTransactionType;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionSide() {
        return positionSide;
    }

    public String getProfitClearing() {
        return profitClearing;
    }

    public String getProfitReal() {
        return profitReal;
    }

    public String getProfitUnreal() {
        return profitUnreal;
    }

    public String getRiskRate() {
        return riskRate;
    }

    public String getSettlePrice() {
        return settlePrice;
    }

    public String getSettleVal() {
        return settleVal;
    }

    public int getSide() {
        return side;
    }

    public String getStateDataSignPrice() {
        return stateDataSignPrice;
    }

    public String getStopLossPrice() {
        return stopLossPrice;
    }

    /**
     * Returns the stored list itself, possibly null. Editing it changes this position's equals and
     * hashCode results.
     */
    public List<PerpetualPositionProfitLoss> getStopLossTakeProfit() {
        return stopLossTakeProfit;
    }

    public int getStopLossType() {
        return stopLossType;
    }

    public int getSys() {
        return sys;
    }

    public String getTakeProfitPrice() {
        return takeProfitPrice;
    }

    public int getTakeProfitType() {
        return takeProfitType;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Hashes exactly the fields equals compares, in a different order, which changes only the hash
     * value. A field added to equals must be added here as well, or equal positions could hash
     * differently. A position kept in a HashSet or as a HashMap key must not be changed through
     * its setters afterwards, or lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(updateTime, type, positionId, createTime, sys, adlSortVal, amount, openPrice, market, closeLeft, openMarginImply, maintainMargin, liqTime, liqOrderTime, openVal, leverage, openMargin, amountMax, total, userId, maintainMarginAmount, bkrPriceImply, side, liqPrice, liqOrderPrice, finishType, bkrPrice, marginAmount, liqAmount, openValMax, adlSort, profitReal, profitClearing, liqProfit, liqPriceImply, takeProfitPrice, stopLossPrice, takeProfitType, stopLossType, settlePrice, settleVal, auctionStartAmount, stopLossTakeProfit, latestPrice);
    }

    public void setAdlSort(int adlSort) {
        this.adlSort = adlSort;
    }

    public void setAdlSortVal(String adlSortVal) {
        this.adlSortVal = adlSortVal;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountMax(String amountMax) {
        this.amountMax = amountMax;
    }

    public void setAuctionStartAmount(String auctionStartAmount) {
        this.auctionStartAmount = auctionStartAmount;
    }

    public void setBkrPrice(String bkrPrice) {
        this.bkrPrice = bkrPrice;
    }

    public void setBkrPriceImply(String bkrPriceImply) {
        this.bkrPriceImply = bkrPriceImply;
    }

    /**
     * Accepts null, which replaces the empty-string default. equals copes with that through
     * Objects.equals.
     */
    public void setCloseLeft(String closeLeft) {
        this.closeLeft = closeLeft;
    }

    public void setCreateTime(double createTime) {
        this.createTime = createTime;
    }

    public void setFinishType(int finishType) {
        this.finishType = finishType;
    }

    public void setLatestPrice(String latestPrice) {
        this.latestPrice = latestPrice;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setLiqAmount(String liqAmount) {
        this.liqAmount = liqAmount;
    }

    public void setLiqOrderPrice(String liqOrderPrice) {
        this.liqOrderPrice = liqOrderPrice;
    }

    public void setLiqOrderTime(double liqOrderTime) {
        this.liqOrderTime = liqOrderTime;
    }

    public void setLiqPrice(String liqPrice) {
        this.liqPrice = liqPrice;
    }

    public void setLiqPriceImply(String liqPriceImply) {
        this.liqPriceImply = liqPriceImply;
    }

    public void setLiqProfit(String liqProfit) {
        this.liqProfit = liqProfit;
    }

    public void setLiqTime(double liqTime) {
        this.liqTime = liqTime;
    }

    public void setMaintainMargin(String maintainMargin) {
        this.maintainMargin = maintainMargin;
    }

    public void setMaintainMarginAmount(String maintainMarginAmount) {
        this.maintainMarginAmount = maintainMarginAmount;
    }

    public void setMarginAmount(String marginAmount) {
        this.marginAmount = marginAmount;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setOpenMargin(String openMargin) {
        this.openMargin = openMargin;
    }

    public void setOpenMarginImply(String openMarginImply) {
        this.openMarginImply = openMarginImply;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setOpenVal(String openVal) {
        this.openVal = openVal;
    }

    public void setOpenValMax(String openValMax) {
        this.openValMax = openValMax;
    }

    /**
     * Changing this value leaves equals and hashCode results untouched.
     */
    public void setPerpetualTransactionType(int perpetualTransactionType) {
        this.perpetualTransactionType = perpetualTransactionType;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionSide(int positionSide) {
        this.positionSide = positionSide;
    }

    public void setProfitClearing(String profitClearing) {
        this.profitClearing = profitClearing;
    }

    public void setProfitReal(String profitReal) {
        this.profitReal = profitReal;
    }

    public void setProfitUnreal(String profitUnreal) {
        this.profitUnreal = profitUnreal;
    }

    public void setRiskRate(String riskRate) {
        this.riskRate = riskRate;
    }

    public void setSettlePrice(String settlePrice) {
        this.settlePrice = settlePrice;
    }

    public void setSettleVal(String settleVal) {
        this.settleVal = settleVal;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setStateDataSignPrice(String stateDataSignPrice) {
        this.stateDataSignPrice = stateDataSignPrice;
    }

    public void setStopLossPrice(String stopLossPrice) {
        this.stopLossPrice = stopLossPrice;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list show up in
     * this position.
     */
    public void setStopLossTakeProfit(List<PerpetualPositionProfitLoss> stopLossTakeProfit) {
        this.stopLossTakeProfit = stopLossTakeProfit;
    }

    public void setStopLossType(int stopLossType) {
        this.stopLossType = stopLossType;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public void setTakeProfitPrice(String takeProfitPrice) {
        this.takeProfitPrice = takeProfitPrice;
    }

    public void setTakeProfitType(int takeProfitType) {
        this.takeProfitType = takeProfitType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints 43 fields in hashCode's order, leaving out auctionStartAmount and the five fields
     * equals skips. Null strings print as 'null' inside quotes. String.valueOf turns a null list
     * into "null"; otherwise it uses List.toString, such as "[a, b]" built from each entry's own
     * toString.
     */
    @Override
    public String toString() {
        return "PerpetualPosition{" +
                "updateTime=" + updateTime +
                ", type=" + type +
                ", positionId='" + positionId + '\'' +
                ", createTime=" + createTime +
                ", sys=" + sys +
                ", adlSortVal='" + adlSortVal + '\'' +
                ", amount='" + amount + '\'' +
                ", openPrice='" + openPrice + '\'' +
                ", market='" + market + '\'' +
                ", closeLeft='" + closeLeft + '\'' +
                ", openMarginImply='" + openMarginImply + '\'' +
                ", maintainMargin='" + maintainMargin + '\'' +
                ", liqTime=" + liqTime +
                ", liqOrderTime=" + liqOrderTime +
                ", openVal='" + openVal + '\'' +
                ", leverage='" + leverage + '\'' +
                ", openMargin='" + openMargin + '\'' +
                ", amountMax='" + amountMax + '\'' +
                ", total=" + total +
                ", userId='" + userId + '\'' +
                ", maintainMarginAmount='" + maintainMarginAmount + '\'' +
                ", bkrPriceImply='" + bkrPriceImply + '\'' +
                ", side=" + side +
                ", liqPrice='" + liqPrice + '\'' +
                ", liqOrderPrice='" + liqOrderPrice + '\'' +
                ", finishType=" + finishType +
                ", bkrPrice='" + bkrPrice + '\'' +
                ", marginAmount='" + marginAmount + '\'' +
                ", liqAmount='" + liqAmount + '\'' +
                ", openValMax='" + openValMax + '\'' +
                ", adlSort=" + adlSort +
                ", profitReal='" + profitReal + '\'' +
                ", profitClearing='" + profitClearing + '\'' +
                ", liqProfit='" + liqProfit + '\'' +
                ", liqPriceImply='" + liqPriceImply + '\'' +
                ", takeProfitPrice='" + takeProfitPrice + '\'' +
                ", stopLossPrice='" + stopLossPrice + '\'' +
                ", takeProfitType=" + takeProfitType +
                ", stopLossType=" + stopLossType +
                ", settlePrice='" + settlePrice + '\'' +
                ", settleVal='" + settleVal + '\'' +
                ", stopLossTakeProfit='" + String.valueOf(stopLossTakeProfit) + '\'' +
                ", latestPrice='" + latestPrice + '\'' +
                '}';
    }
}
