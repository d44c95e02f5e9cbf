package com.quarenia.trade.model.perpetual

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Parsed from JSON by Gson, with snake_case keys mapped by SerializedName. It is Serializable, and
 * every field is a String or a primitive.
 */
data class PerpetualHistoryPlanOrder(
    val amount: String,  // Transaction quantity

    @SerializedName("create_time")
    val createTime: Long,  // timestamp

    val market: String,  // Transaction market

    @SerializedName("order_id")
    val orderId: String,  // Order ID

    val price: String,  // Order Price

    val side: Int,  // Transaction side

    val status: Int,  // Plan Order Status

    @SerializedName("stop_price")
    val stopPrice: String,  // Trigger Price

    @SerializedName("stop_type")
    val stopType: Int,  // Trigger Condition

    val type: Int,  // Order Type

    @SerializedName("type_detail")
    val typeDetail: String,  // Order Type Detail

    val target: Int,  // TP/SL Target Type

    val state: Int,  // Order State

    @SerializedName("position_side")
    val positionSide: Int  // Position Side

) : Serializable, ListMultiHolderAdapter.IListItem {

    companion object {
        const val STATE_LESS_OR_EQUAL_STOP_PRICE = 1
        // TP/SL target type: Close All Position
        const val TARGET_CLOSE_ALL = 10
    }

    /**
     * The adapter picks a view holder by this value, so every plan-history item reports the fixed
     * type 3.
     */
    override fun getItemType(): Int = 3
}
