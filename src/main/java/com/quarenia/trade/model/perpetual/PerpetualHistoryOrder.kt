/*
 * Gson-mapped record of one past perpetual order, usable as a list row and Serializable so it can
 * be passed whole. Quantities, prices, fees and profit stay strings, while side, type, effect
 * type, system flag and position side are integer codes.
 */
package com.quarenia.trade.model.perpetual

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields without SerializedName (amount, leverage, market, price, side, type, value, status) rely
 * on JSON keys identical to the property names.
 */
data class PerpetualHistoryOrder(
    @SerializedName("already_deal")
    val alreadyDeal: String,
    val amount: String,
    @SerializedName("average_price")
    val averagePrice: String,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("deal_profit")
    val dealProfit: String,
    @SerializedName("effect_type")
    val effectType: Int,
    val leverage: String,
    val market: String,
    @SerializedName("order_id")
    val orderId: String,
    val price: String,
    val side: Int,
    val type: Int,
    @SerializedName("type_detail")
    val typeDetail: String,
    val value: String,
    @SerializedName("fee_asset")
    val feeAsset: String,
    @SerializedName("deal_asset_fee")
    val dealAssetFee: String,
    @SerializedName("deal_fee")
    val dealFee: String,
    @SerializedName("is_system")
    val isSystem: Int,
    val status: String,
    @SerializedName("position_side")
    val positionSide: Int
) : ListMultiHolderAdapter.IListItem, Serializable {
    /**
     * Item type 2, unlike the 0 of PerpetualFundingRate.
     */
    override fun getItemType() = 2
}
