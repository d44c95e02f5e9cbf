/*
 * Plan order record whose fields Gson fills from snake_case JSON keys. It is shown as a row in a
 * ListMultiHolderAdapter and implements Serializable. Side, state, stop and position types are
 * stored as integer codes, and the create and update times as Doubles.
 */
package com.quarenia.trade.model.perpetual

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Amounts, prices and fees are kept as Strings rather than numbers; userId and positionSide are
 * the only parameters with defaults.
 */
data class PerpetualPlanOrder(
    var amount: String,
    @SerializedName("create_time")
    var createTime: Double,
    @SerializedName("effect_type")
    var effectType: Int,
    @SerializedName("maker_fee")
    var makerFee: String,
    var market: String,
    @SerializedName("order_id")
    var orderId: String,
    var price: String,
    var side: Int,
    var source: String,
    var state: Int,
    @SerializedName("stop_price")
    var stopPrice: String,
    @SerializedName("stop_type")
    var stopType: Int,
    @SerializedName("taker_fee")
    var takerFee: String,
    var type: Int,
    @SerializedName("update_time")
    var updateTime: Double,
    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("stop_loss_price")
    val stopLossPrice: String,
    @SerializedName("take_profit_price")
    val takeProfitPrice: String,
    @SerializedName("take_profit_type")
    val takeProfitType: Int,
    @SerializedName("stop_loss_type")
    val stopLossType: Int,
    val leverage: String,
    @SerializedName("position_type")
    val positionType: Int,
    @SerializedName("position_side")
    val positionSide: Int = 0
) : ListMultiHolderAdapter.IListItem, Serializable {

    /**
     * The side code 2 means buy, so any other value, such as 1, counts as not buy.
     */
    fun isBuy(): Boolean {
        return side == 2
    }

    /**
     * Every plan order reports item type 1, so the adapter uses one holder type for all of them.
     */
    override fun getItemType(): Int {
        return 1
    }
}
