/*
 * Holds one asset's profit-and-loss figures parsed by Gson and turns them into a share item. Only
 * the cost price is transformed: it is converted to the user's fiat currency and formatted, or
 * replaced by a placeholder. Every other field passes through unchanged.
 */
package com.quarenia.trade.model.assets.asset

import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.utils.StringResources
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AssetProfitAndLossItem(
    @SerializedName("cost_price")
    val costPrice: String,
    val price: String,
    @SerializedName("asset_profit_loss")
    val assetProfitLoss: String,
    @SerializedName("asset_profit_rate")
    val assetProfitRate: String,
    @SerializedName("daily_profit_loss")
    val dailyProfitLoss: String,
    @SerializedName("daily_profit_rate")
    val dailyProfitRate: String,
    val series: List<List<String>>
) : Serializable {

    companion object {

        const val ASSET_PROFIT_TYPE_USER = "USER"
        const val SERIES_TYPE_ASSET_PROFIT = "ASSET_PROFIT"
        const val SERIES_TYPE_DAILY_PROFIT = "DAILY_PROFIT"
        const val SERIES_TYPE_BALANCE = "BALANCE"
    }

    /**
     * The returned item copies this object's strings as they are and adds the coin and holding
     * amount supplied by the caller.
     */
    fun getAssetProfitAndLossShareItem(
        coinType: String,
        assetTotalAmount: String
    ): AssetProfitAndLossShareItem {
        // Stablecoins, a missing cost price and an empty holding show a placeholder instead of a cost price
        val costPriceStr = if (costPrice.isEmpty() || coinType == "USDT" || coinType == "USDC" || assetTotalAmount.isZero()) {
            StringResources.getString(R.string.double_dash_placeholder)
        } else {
            // The conversion reads the currency unit from UserSession on each call, so the text
            // follows the session's current currency; spaces are removed after formatting.
            DecimalUtils.formatAssetDisplay(ExchangeRateUtils.calcFiatAmount(costPrice, UserSession.getCurrencyUnit())).stripSpaces()
        }
        // Arguments are positional and all are Strings, so price lands in lastPrice and
        // costPriceStr in costPrice; reordering either constructor would silently swap values.
        return AssetProfitAndLossShareItem(
            assetProfitLoss,
            assetProfitRate,
            dailyProfitLoss,
            dailyProfitRate,
            price,
            costPriceStr,
            assetTotalAmount,
            coinType
        )
    }
}
