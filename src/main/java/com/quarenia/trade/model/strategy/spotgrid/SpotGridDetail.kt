/*
 * Holds the details of one spot grid strategy, filled by Gson from JSON keys named in
 * @SerializedName, and lets Android pass an instance through a Parcel. writeToParcel writes the
 * balances map as a count followed by key/value pairs, then each scalar field in a fixed order.
 * CREATOR.createFromParcel reads them back in exactly that order. Both methods must change
 * together: adding, dropping or reordering a field in only one shifts every later read and
 * scrambles the rebuilt object. Most amounts and prices are kept as strings; only timestamps, ids
 * and counts are numeric.
 */
package com.quarenia.trade.model.strategy.spotgrid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The order of constructor parameters does not affect parceling; the byte layout is set only by
 * writeToParcel and the matching reads in createFromParcel.
 */
data class SpotGridDetail(
    @SerializedName("balances")
    val balances: Map<String, String>,
    @SerializedName("base_amount")
    val baseAmount: String,
    @SerializedName("begin_price")
    val beginPrice: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("entry_price")
    val entryPrice: String,
    @SerializedName("float_profit")
    val floatProfit: String,
    @SerializedName("grid_count")
    val gridCount: Int,
    @SerializedName("grid_order_amount") val gridOrderAmount: String,
    @SerializedName("grid_order_avg_price") val gridOrderAvgPrice: String,
    @SerializedName("grid_profit")
    val gridProfit: String,
    @SerializedName("highest_price")
    val highestPrice: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("latest_match_count")
    val latestMatchCount: Int,
    @SerializedName("lowest_price")
    val lowestPrice: String,
    @SerializedName("market")
    val market: String,
    @SerializedName("match_count")
    val matchCount: Int,
    @SerializedName("max_pnl")
    val maxPnl: String,
    @SerializedName("min_pnl")
    val minPnl: String,
    @SerializedName("mode") val mode: String,
    @SerializedName("quote_amount")
    val quoteAmount: String,
    @SerializedName("started_at")
    val startedAt: Long,
    @SerializedName("status")
    val status: String,
    @SerializedName("stop_base_amount")
    val stopBaseAmount: String,
    @SerializedName("stop_loss_price")
    val stopLossPrice: String,
    @SerializedName("stop_price")
    val stopPrice: String,
    @SerializedName("stop_quote_amount")
    val stopQuoteAmount: String,
    @SerializedName("take_profit_price")
    val takeProfitPrice: String,
    @SerializedName("terminated_at")
    val terminatedAt: Long,
    @SerializedName("total_profit")
    val totalProfit: String,
    @SerializedName("trigger_price")
    val triggerPrice: String,
    @SerializedName("type")
    val type: String,
) : Parcelable {

    // Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
    // contract requires the platform to find.
    companion object CREATOR : Parcelable.Creator<SpotGridDetail> {
        override fun createFromParcel(parcel: Parcel): SpotGridDetail {
            // This reads the count written first by writeToParcel. A count of zero gives an empty
            // map, and the loop below runs zero times.
            val balancesSize = parcel.readInt()
            // LinkedHashMap keeps pairs in the order they were written, and the count serves as
            // the initial capacity.
            val balancesMap = LinkedHashMap<String, String>(balancesSize)
            repeat(balancesSize) {
                // orEmpty turns a null read into an empty string, so after a round trip a null key
                // or value cannot be told apart from an empty one.
                val key = parcel.readString().orEmpty()
                val value = parcel.readString().orEmpty()
                // If the same key arrives twice, the later value replaces the earlier one.
                balancesMap[key] = value
            }
            // Kotlin evaluates named arguments in the order they are written here. That order is
            // what makes each read line up with the write at the same position in writeToParcel,
            // so moving a line here has the same effect as reordering the reads.
            return SpotGridDetail(
                balances = balancesMap,
                baseAmount = parcel.readString().orEmpty(),
                beginPrice = parcel.readString().orEmpty(),
                createdAt = parcel.readLong(),
                entryPrice = parcel.readString().orEmpty(),
                floatProfit = parcel.readString().orEmpty(),
                gridCount = parcel.readInt(),
                gridOrderAmount = parcel.readString().orEmpty(),
                gridOrderAvgPrice = parcel.readString().orEmpty(),
                gridProfit = parcel.readString().orEmpty(),
                highestPrice = parcel.readString().orEmpty(),
                id = parcel.readLong(),
                latestMatchCount = parcel.readInt(),
                lowestPrice = parcel.readString().orEmpty(),
                market = parcel.readString().orEmpty(),
                matchCount = parcel.readInt(),
                maxPnl = parcel.readString().orEmpty(),
                minPnl = parcel.readString().orEmpty(),
                mode = parcel.readString().orEmpty(),
                quoteAmount = parcel.readString().orEmpty(),
                startedAt = parcel.readLong(),
                status = parcel.readString().orEmpty(),
                stopBaseAmount = parcel.readString().orEmpty(),
                stopLossPrice = parcel.readString().orEmpty(),
                stopPrice = parcel.readString().orEmpty(),
                stopQuoteAmount = parcel.readString().orEmpty(),
                takeProfitPrice = parcel.readString().orEmpty(),
                terminatedAt = parcel.readLong(),
                totalProfit = parcel.readString().orEmpty(),
                triggerPrice = parcel.readString().orEmpty(),
                type = parcel.readString().orEmpty(),
            )
        }

        /**
         * The Parcel machinery fills this array of nulls with the objects it reads.
         */
        override fun newArray(size: Int): Array<SpotGridDetail?> {
            return arrayOfNulls(size)
        }
    }

    // Zero means the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The flags are not used, and the output is identical for every call.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so the reader knows how many key/value string pairs follow.
        dest.writeInt(balances.size)
        balances.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeString(baseAmount)
        dest.writeString(beginPrice)
        // Numeric fields use writeLong and writeInt, which must match the readLong and readInt at
        // the same position; otherwise every later field is read from the wrong bytes.
        dest.writeLong(createdAt)
        dest.writeString(entryPrice)
        dest.writeString(floatProfit)
        dest.writeInt(gridCount)
        dest.writeString(gridOrderAmount)
        dest.writeString(gridOrderAvgPrice)
        dest.writeString(gridProfit)
        dest.writeString(highestPrice)
        dest.writeLong(id)
        dest.writeInt(latestMatchCount)
        dest.writeString(lowestPrice)
        dest.writeString(market)
        dest.writeInt(matchCount)
        dest.writeString(maxPnl)
        dest.writeString(minPnl)
        dest.writeString(mode)
        dest.writeString(quoteAmount)
        dest.writeLong(startedAt)
        dest.writeString(status)
        dest.writeString(stopBaseAmount)
        dest.writeString(stopLossPrice)
        dest.writeString(stopPrice)
        dest.writeString(stopQuoteAmount)
        dest.writeString(takeProfitPrice)
        dest.writeLong(terminatedAt)
        dest.writeString(totalProfit)
        dest.writeString(triggerPrice)
        // This is the last value written, and createFromParcel likewise stops after reading type.
        dest.writeString(type)
    }
}
