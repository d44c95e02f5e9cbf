/*
 * Holds one trial perpetual position parsed from JSON through the Gson field names, and passes it
 * between Android components as a Parcelable. Derived values are recomputed on every read from
 * live lookups: market info from PerpetualMarketUtils by market name, and per-market state with
 * its sign price from TradeDataCache. rawUnrealizedPnl feeds totalPnl, which feeds profitRate.
 * writeToParcel and Creator must keep the same field order and types, or fields will be read into
 * the wrong properties.
 */
package com.quarenia.trade.model.perpetualtrial

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.google.gson.annotations.SerializedName

data class PerpetualTrialCurrentPosition(
    @SerializedName("position_id") val positionId: Int,
    val market: String,
    val side: String,
    val amount: String,
    @SerializedName("open_price") val openPrice: String,
    @SerializedName("latest_price") val latestPrice: String,
    val leverage: Int,
    @SerializedName("margin_balance") val marginBalance: String,
    @SerializedName("liquidation_price") val liqPrice: String,
    @SerializedName("take_profit_price") val takeProfitPrice: String,
    @SerializedName("unrealized_pnl") val unrealizedPnl: String,
    @SerializedName("max_amount") val maxAmount: String,
    @SerializedName("max_val") val maxVal: String,
    @SerializedName("first_price") val firstPrice: String,
    @SerializedName("created_at") val createTime: Long,
    @SerializedName("expired_at") val expiredTime: Long,
    @SerializedName("profit_real") val profitReal: String,
    @SerializedName("mainten_margin_rate") val maintenanceMarginRate: String
) : Parcelable {

    companion object {
        /**
         * Only SIDE_BUY is tested in rawUnrealizedPnl, so any side other than "long" is priced as
         * a short.
         */
        const val SIDE_SELL = "short"
        const val SIDE_BUY = "long"

        @JvmField
        val CREATOR: Parcelable.Creator<PerpetualTrialCurrentPosition> = Creator()
    }

    class Creator : Parcelable.Creator<PerpetualTrialCurrentPosition> {
        /**
         * Reads in exactly the order writeToParcel writes; each !! throws if a string was written
         * as null.
         */
        override fun createFromParcel(parcel: Parcel) = PerpetualTrialCurrentPosition(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PerpetualTrialCurrentPosition>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(positionId)
        parcel.writeString(market)
        parcel.writeString(side)
        parcel.writeString(amount)
        parcel.writeString(openPrice)
        parcel.writeString(latestPrice)
        parcel.writeInt(leverage)
        parcel.writeString(marginBalance)
        parcel.writeString(liqPrice)
        parcel.writeString(takeProfitPrice)
        parcel.writeString(unrealizedPnl)
        parcel.writeString(maxAmount)
        parcel.writeString(maxVal)
        parcel.writeString(firstPrice)
        parcel.writeLong(createTime)
        parcel.writeLong(expiredTime)
        parcel.writeString(profitReal)
        parcel.writeString(maintenanceMarginRate)
    }

    override fun describeContents() = 0

    /**
     * Looked up again on every access; null when no online market matches the name.
     */
    val marketInfo: PerpetualMarketInfo?
        get() = PerpetualMarketUtils.onlineMarketByName(market)

    /**
     * Type 1 selects the money asset, any other type selects stock, and missing market info falls
     * back to "USD"; totalPnl uses this asset to pick its precision.
     */
    val asset: String
        get() = marketInfo?.run { if (type == 1) money else stock } ?: "USD"

    fun convertAmountToUsdt() {
        ExchangeRateUtils.convertAmountToUsdt(marketInfo?.stock, amount)
    }

    /**
     * Divides by the margin of maxAmount rather than amount; e.g. totalPnl 5, maxAmount 2,
     * openPrice 100, leverage 10 gives 2*100/10 = 20, then 5/20 = 0.25 before toPercent formats
     * it.
     */
    val profitRate: String
        get() = totalPnl.divide2(maxAmount.multiply3(openPrice).divide2(leverage.toString())).toPercent()

    /**
     * 收益
     */
    val rawUnrealizedPnl: String?
        get() = if (StringMaskUtils.isEmpty(amount) || StringMaskUtils.isEmpty(openPrice) || StringMaskUtils.isEmpty(stateData?.signPrice)) {
            null
        } else {
            // Long profits when the sign price rises: amount 2, open 100, sign 110 gives
            // 2*(110-100) = 20, while a short with the same numbers gives 2*(100-110) = -20.
            if (side == SIDE_BUY) {
                amount.multiply3(stateData?.signPrice.subtract2(openPrice))
            } else {
                amount.multiply3(openPrice.subtract2(stateData?.signPrice))
            }
        }

    val totalPnl: String
        get() {
            // A null raw PnL, from a missing amount, open price or sign price, counts as zero so
            // the realized profit alone is still shown.
            var pnl = rawUnrealizedPnl ?: "0"
            pnl = DecimalUtils.add(pnl, profitReal).toPlainString()
            val digit = PerpetualAssetsManager.getPrecision(asset)
            // Truncates rather than rounds, to the precision of the position's asset.
            return DecimalUtils.truncateTrimmed(pnl, digit)
        }

    /**
     * Fetched fresh on each access so PnL follows the latest cached state; null when the cache has
     * no state for this market, which makes rawUnrealizedPnl null.
     */
    val stateData: PerpetualStateData?
        get() = TradeDataCache.getInstance().getPerpetualState(market)
}
