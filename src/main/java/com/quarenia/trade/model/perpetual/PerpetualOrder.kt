/*
 * A Gson-mapped perpetual order that also serves as a row item for both the list-view and
 * recycler-view multi-holder adapters, and can travel through Java serialization. Prices, amounts
 * and profits are kept as strings and createTime as a Double, so callers parse them as needed.
 * orderId is the only mutable field.
 */
package com.quarenia.trade.model.perpetual

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * positionSide is the only constructor parameter with a default, so Kotlin callers may omit it and
 * get 0.
 */
data class PerpetualOrder(
    @SerializedName("already_deal")
    val alreadyDeal: String,
    val amount: String,
    @SerializedName("average_price")
    val averagePrice: String,
    @SerializedName("create_time")
    val createTime: Double,
    @SerializedName("deal_profit")
    val dealProfit: String,
    @SerializedName("effect_type")
    val effectType: Int,
    val left: String,
    val market: String,
    @SerializedName("order_id")
    var orderId: String,
    val price: String,
    val side: Int,
    val type: Int,
    val value: String,
    val leverage: String,
    val option: Int,
    @SerializedName("stop_loss_price")
    val stopLossPrice: String,
    @SerializedName("take_profit_price")
    val takeProfitPrice: String,
    @SerializedName("take_profit_type")
    val takeProfitType: Int,
    @SerializedName("stop_loss_type")
    val stopLossType: Int,
    @SerializedName("position_type")
    val positionType: Int,
    @SerializedName("position_side")
    val positionSide: Int = 0,
) : ListMultiHolderAdapter.IListItem, MultiHolderAdapter.IRecyclerItem, Serializable {

    /**
     * Every order reports item type 0, so each adapter treats all instances as one holder kind.
     */
    override fun getItemType(): Int = 0

    // Bit 0x04 of option marks a reduce-only order
    fun isOnlyReducePosition() = option and 0x04 != 0

    /**
     * Replaces the generated data-class toString and labels most values with their JSON key names;
     * leverage and positionSide are not printed.
     */
    override fun toString(): String {
        // The value labelled position is positionType, and it is preceded by a full-width comma
        // instead of an ASCII one.
        return "PerpetualOrder{already_deal='" + alreadyDeal + "', amount='" + amount + "', average_price='" +
                averagePrice + "', create_time=" + createTime + ", deal_profit='" + dealProfit + "', effect_type=" +
                effectType + ", left='" + left + "', market='" + market + "', order_id='" + orderId + "', price='" +
                price + "', side=" + side + ", type=" + type + ", value='" + value + "', stopLossPrice='" +
                stopLossPrice + "', takeProfitPrice='" + takeProfitPrice + "' takeProfitType=" + takeProfitType +
                ", stopLossType=" + stopLossType + ", option=" + option + "\uff0cposition=" + positionType + "}"
    }

}
