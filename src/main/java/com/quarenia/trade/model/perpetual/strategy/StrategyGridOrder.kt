/*
 * Holds one grid strategy order, read from JSON through the Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and the CREATOR's createFromParcel form a
 * pair: they must write and read the same fields, with the same types, in the same order, because
 * a Parcel holds no field names. Adding, removing or reordering a constructor parameter means
 * changing both methods together. The nested position info rides inside the same parcel behind a
 * presence flag.
 */
package com.quarenia.trade.model.perpetual.strategy

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Amounts, prices and rates are kept as strings exactly as received, while counts, ids and times
 * use numeric types.
 */
data class StrategyGridOrder(
    @SerializedName("id")
    val id: Int,
    @SerializedName("direction")
    val direction: StrategyGridDirection,
    @SerializedName("market")
    val market: String,
    @SerializedName("leverage")
    val leverage: String,
    @SerializedName("status")
    val status: StrategyGridStatus,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("started_at")
    val startedAt: Long,
    @SerializedName("terminated_at")
    val terminatedAt: Long,
    @SerializedName("grid_count")
    val gridCount: String,
    @SerializedName("lowest_price")
    val lowestPrice: String,
    @SerializedName("highest_price")
    val highestPrice: String,
    @SerializedName("open_margin_amount")
    val openMarginAmount: String,
    @SerializedName("reserved_margin_amount")
    val reservedMarginAmount: String,
    @SerializedName("total_profit")
    val totalProfit: String,
    @SerializedName("total_profit_rate")
    val totalProfitRate: String,
    @SerializedName("grid_profit")
    val gridProfit: String,
    @SerializedName("float_profit")
    val floatProfit: String,
    @SerializedName("unrealized_profit")
    val unrealizedProfit: String,
    @SerializedName("trigger_price")
    val triggerPrice: String? = null,
    @SerializedName("take_profit_price")
    val takeProfitPrice: String? = null,
    @SerializedName("stop_loss_price")
    val stopLossPrice: String? = null,
    @SerializedName("entry_price")
    val entryPrice: String? = null,
    @SerializedName("match_count")
    val matchCount: Int,
    @SerializedName("funding_fee")
    val fundingFee: String,
    @SerializedName("trade_fee")
    val tradeFee: String,
    @SerializedName("is_market_open")
    val isMarketOpen: Boolean,
    @SerializedName("position_info")
    val positionInfo: StrategyGridPositionInfo?
) : Parcelable {

    // The write order below is the read order in createFromParcel, so a field moved here must move
    // there too.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Enums travel by constant name, so renaming a constant makes valueOf throw when reading a
        // parcel written under the old name.
        parcel.writeString(direction.name)
        parcel.writeString(market)
        parcel.writeString(leverage)
        parcel.writeString(status.name)
        parcel.writeLong(createdAt)
        parcel.writeLong(startedAt)
        parcel.writeLong(terminatedAt)
        parcel.writeString(gridCount)
        parcel.writeString(lowestPrice)
        parcel.writeString(highestPrice)
        parcel.writeString(openMarginAmount)
        parcel.writeString(reservedMarginAmount)
        parcel.writeString(totalProfit)
        parcel.writeString(totalProfitRate)
        parcel.writeString(gridProfit)
        parcel.writeString(floatProfit)
        parcel.writeString(unrealizedProfit)
        // These four nullable strings may be written as null; the reader keeps them nullable
        // instead of asserting with !!.
        parcel.writeString(triggerPrice)
        parcel.writeString(takeProfitPrice)
        parcel.writeString(stopLossPrice)
        parcel.writeString(entryPrice)
        parcel.writeInt(matchCount)
        parcel.writeString(fundingFee)
        parcel.writeString(tradeFee)
        // A Boolean goes as an int, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isMarketOpen) 1 else 0)
        // A 0 or 1 flag comes before the optional object, so the reader knows whether any position
        // fields follow.
        if (positionInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields are written inline in this parcel, with no class name, so reading
            // must call StrategyGridPositionInfo's CREATOR directly.
            positionInfo.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StrategyGridOrder> {
            override fun createFromParcel(parcel: Parcel): StrategyGridOrder {
                // Constructor arguments are positional and match the write order; !! throws if a
                // non-null field reads back as null.
                return StrategyGridOrder(
                    parcel.readInt(),
                    StrategyGridDirection.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    StrategyGridStatus.valueOf(parcel.readString()!!),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        StrategyGridPositionInfo.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            // Fills the new array with nulls, which the caller then replaces with real entries.
            override fun newArray(size: Int): Array<StrategyGridOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
