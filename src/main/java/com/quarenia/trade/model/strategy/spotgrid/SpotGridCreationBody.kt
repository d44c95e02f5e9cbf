/*
 * Builds the request body that Gson writes with snake_case keys to create a spot grid. The three
 * companion factories each fill the same constructor differently and rely on its defaults for
 * whatever they omit. Changing a default therefore changes the output of every factory that skips
 * that field. Prices and amounts travel as strings, and grid and day counts as integers.
 */
package com.quarenia.trade.model.strategy.spotgrid

import com.google.gson.annotations.SerializedName

/**
 * market has no SerializedName, so its JSON key is the property name itself; isRecommend is an Int
 * flag rather than a Boolean.
 */
data class SpotGridCreationBody(
    val market: String,
    @SerializedName("lowest_price") val lowestPrice: String,
    @SerializedName("highest_price") val highestPrice: String,
    @SerializedName("grid_count") val gridCount: Int,
    @SerializedName("quote_amount") val quoteAmount: String,
    @SerializedName("base_amount") val baseAmount: String = "0",
    @SerializedName("trigger_price") val triggerPrice: String,
    @SerializedName("take_profit_price") val takeProfitPrice: String = "",
    @SerializedName("stop_loss_price") val stopLossPrice: String = "",
    @SerializedName("recommend_days") val recommendDays: Int = 0,
    @SerializedName("is_recommend") val isRecommend: Int = 0
) {

    companion object {

        /**
         * Only factory that sets baseAmount, so both base and quote amounts are sent;
         * recommendDays and isRecommend stay 0.
         */
        fun createManualDoubleBody(
            market: String,
            lowestPrice: String,
            highestPrice: String,
            gridCount: Int,
            quoteAmount: String,
            baseAmount: String,
            triggerPrice: String,
            takeProfitPrice: String,
            stopLossPrice: String
        ): SpotGridCreationBody {
            return SpotGridCreationBody(
                market = market,
                lowestPrice = lowestPrice,
                highestPrice = highestPrice,
                gridCount = gridCount,
                quoteAmount = quoteAmount,
                baseAmount = baseAmount,
                triggerPrice = triggerPrice,
                takeProfitPrice = takeProfitPrice,
                stopLossPrice = stopLossPrice
            )
        }

        /**
         * Same as the double variant except that baseAmount is omitted and so is sent as its
         * default "0".
         */
        fun createManualSingleBody(
            market: String,
            lowestPrice: String,
            highestPrice: String,
            gridCount: Int,
            quoteAmount: String,
            triggerPrice: String,
            takeProfitPrice: String,
            stopLossPrice: String
        ): SpotGridCreationBody {
            return SpotGridCreationBody(
                market = market,
                lowestPrice = lowestPrice,
                highestPrice = highestPrice,
                gridCount = gridCount,
                quoteAmount = quoteAmount,
                triggerPrice = triggerPrice,
                takeProfitPrice = takeProfitPrice,
                stopLossPrice = stopLossPrice
            )
        }

        /**
         * Marks the body with isRecommend = 1 and carries recommendDays, while take-profit price,
         * stop-loss price and baseAmount are left at their defaults.
         */
        fun createRecommendBody(
            market: String,
            lowestPrice: String,
            highestPrice: String,
            gridCount: Int,
            quoteAmount: String,
            triggerPrice: String,
            recommendDays: Int
        ): SpotGridCreationBody {
            return SpotGridCreationBody(
                market = market,
                lowestPrice = lowestPrice,
                highestPrice = highestPrice,
                gridCount = gridCount,
                quoteAmount = quoteAmount,
                triggerPrice = triggerPrice,
                recommendDays = recommendDays,
                isRecommend = 1
            )
        }

    }

}
