/*
 * Models a server payload for share pop-ups: a record of per-milestone flags, a queue of pending
 * pop-ups and a referral code, mapped from JSON by Gson field names. Each queued WaitingPopWin is
 * Parcelable, written as its type, a null marker for its detail map, then the map's size and
 * entries in iteration order; the Parcel constructor reads the same layout back. haveShowAll folds
 * seventeen of the flags into one check. A per-user boolean in KvStore, keyed by a prefix plus the
 * session's origin email, reads true until setNoNeedFetchSharePopWindow stores false for that
 * user.
 */
package com.quarenia.trade.model.account

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.google.gson.annotations.SerializedName
import kotlin.random.Random

/**
 * Top-level payload; waitingPopWins holds the pop-ups still to be shown, each with its own
 * optional detail map.
 */
data class SharePopWindowBean(
    @SerializedName("pop_win_detail")
    val popWinDetail: PopWinDetail,
    @SerializedName("waiting_pop_win")
    val waitingPopWins: List<WaitingPopWin>,
    @SerializedName("referral_code")
    val referCode: String,
) {
    /**
     * Every parameter has a default, so Kotlin also emits a no-arg constructor and Gson can start
     * from it; a field missing from the JSON then keeps its default: true for the seventeen flags
     * read by haveShowAll, false for the other booleans, and an empty string for the amount and
     * rate strings.
     */
    data class PopWinDetail(
        @SerializedName("first_spot_trade") val firstSpotTrade: Boolean = true,
        @SerializedName("first_position_finished") val firstPositionFinished: Boolean = true,
        @SerializedName("first_perpetual_50_percent_profit") val firstPerpetual50PercentProfit: Boolean = true,
        @SerializedName("first_perpetual_100_percent_profit") val firstPerpetual100PercentProfit: Boolean = true,
        @SerializedName("first_perpetual_200_percent_profit") val firstPerpetual200PercentProfit: Boolean = true,
        @SerializedName("first_perpetual_300_percent_profit") val firstPerpetual300PercentProfit: Boolean = true,
        @SerializedName("first_perpetual_400_percent_profit") val firstPerpetual400PercentProfit: Boolean = true,
        @SerializedName("first_perpetual_500_percent_profit") val firstPerpetual500PercentProfit: Boolean = true,
        @SerializedName("first_perpetual_1000_percent_profit") val firstPerpetual1000PercentProfit: Boolean = true,
        @SerializedName("first_auto_invest") var firstAutoInvest: Boolean = true,
        @SerializedName("first_grid") var firstGrid: Boolean = true,
        @SerializedName("first_exchange") var firstExchange: Boolean = true,
        @SerializedName("first_amm") var firstAmm: Boolean = true,
        @SerializedName("first_investment") var firstInvestment: Boolean = true,
        @SerializedName("first_pledge") var firstPledge: Boolean = true,
        @SerializedName("first_margin") var firstMargin: Boolean = true,
        @SerializedName("first_cet_2000") var firstCet2000: Boolean = true,
        @SerializedName("first_vip") val firstVip: Boolean = false,
        @SerializedName("first_launch_pool") val firstLaunchPool: Boolean = false,
        @SerializedName("investment_amount") val investmentAmount: String = "",
        @SerializedName("stake_amount") val stakeAmount: String = "",
        @SerializedName("user_anniversary") val userAnniversary: String = "",
        @SerializedName("spot_profit_rate") val spotProfitRate: String = "",
        @SerializedName("first_fixed_investment") val firstFixedInvestment: Boolean = false,
        @SerializedName("first_dual_investment") val firstDualInvestment: Boolean = false,
        @SerializedName("first_onchain_share") val firstOnchainShare: Boolean = false,
        @SerializedName("coin_comment_likes") val coinCommentLikes: String = "",
        @SerializedName("demo_trading_profit") val demoTradingProfit: String = ""
    )

    /**
     * One pending pop-up: popType matches one of the POP_TYPE constants below and detail carries
     * values under the DETAIL_KEY names; detail may be null.
     */
    data class WaitingPopWin(
        @SerializedName("pop_type") val popType: String,
        val detail: Map<String, String>?
    ) : Parcelable {
        // Entries are read back as written, null keys or values included
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.run {
            // Marker 0 means writeToParcel saw a null map; any other int means a size and entries
            // follow.
            val isNull = readInt() == 0
            val map = if (isNull) {
                null
            } else {
                val size = readInt()
                // A LinkedHashMap keeps entries in written order, and its nullable types accept
                // whatever readString returns before the unchecked cast below.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    // Key is read before value, matching the order they are written; a repeated
                    // key would overwrite the earlier entry.
                    map[readString()] = readString()
                }
                map
            }
            map as Map<String, String>?
        })

        // Layout example: type "first_spot_trade" with detail {"asset" to "BTC"} writes
        // "first_spot_trade", 1, 1, "asset", "BTC"; with a null detail it writes only
        // "first_spot_trade", 0.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(popType)
            if (detail == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                val size = detail.size
                parcel.writeInt(size)
                detail.entries.forEach {
                    parcel.writeString(it.key)
                    parcel.writeString(it.value)
                }
            }
        }

        // Returns 0 because the parcel carries only strings and ints, no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WaitingPopWin> = object : Parcelable.Creator<WaitingPopWin> {
                override fun createFromParcel(parcel: Parcel): WaitingPopWin {
                    return WaitingPopWin(parcel)
                }

                override fun newArray(size: Int): Array<WaitingPopWin?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Type strings equal the serialized names of the matching PopWinDetail fields, so one
             * name serves both the flag record and the queued entry.
             */
            const val POP_TYPE_FIRST_SPOT_TRADE = "first_spot_trade"
            const val POP_TYPE_FIRST_POSITION_FINISHED = "first_position_finished"
            const val POP_TYPE_FIRST_PERPETUAL_50_PERCENT_PROFIT = "first_perpetual_50_percent_profit"
            const val POP_TYPE_FIRST_PERPETUAL_100_PERCENT_PROFIT = "first_perpetual_100_percent_profit"
            const val POP_TYPE_FIRST_PERPETUAL_200_PERCENT_PROFIT = "first_perpetual_200_percent_profit"
            const val POP_TYPE_FIRST_PERPETUAL_300_PERCENT_PROFIT = "first_perpetual_300_percent_profit"
            const val POP_TYPE_FIRST_PERPETUAL_400_PERCENT_PROFIT = "first_perpetual_400_percent_profit"
            const val POP_TYPE_FIRST_PERPETUAL_500_PERCENT_PROFIT = "first_perpetual_500_percent_profit"
            const val POP_TYPE_FIRST_PERPETUAL_1000_PERCENT_PROFIT = "first_perpetual_1000_percent_profit"
            const val POP_TYPE_FIRST_AUTO_INVEST = "first_auto_invest"
            const val POP_TYPE_FIRST_GRID = "first_grid"
            const val POP_TYPE_FIRST_MARGIN = "first_margin"
            const val POP_TYPE_FIRST_EXCHANGE = "first_exchange"
            const val POP_TYPE_FIRST_INVESTMENT = "first_investment"
            const val POP_TYPE_FIRST_PLEDGE = "first_pledge"
            const val POP_TYPE_FIRST_AMM = "first_amm"
            const val POP_TYPE_FIRST_CET_2000 = "first_cet_2000"
            const val POP_TYPE_FIRST_FIXED_INVESTMENT = "first_fixed_investment"
            const val POP_TYPE_FIRST_DUAL_INVESTMENT = "first_dual_investment"
            const val POP_TYPE_FIRST_ONCHAIN_SHARE = "first_onchain_share"
            const val POP_TYPE_VIP = "first_vip"
            const val POP_LAUNCH_POOL = "first_launch_pool"
            const val POP_TYPE_INVESTMENT_AMOUNT = "investment_amount"
            const val POP_TYPE_STAKE_AMOUNT = "stake_amount"
            const val POP_TYPE_USER_ANNIVERSARY = "user_anniversary"
            const val POP_TYPE_SPOT_PROFIT_RATE = "spot_profit_rate"
            const val POP_TYPE_COIN_COMMENT_LIKES = "coin_comment_likes"
            const val POP_TYPE_DEMO_TRADING_PROFIT = "demo_trading_profit"

            /**
             * Keys looked up in a WaitingPopWin's detail map.
             */
            const val DETAIL_KEY_ASSET = "asset"
            const val DETAIL_KEY_MARKET = "market"
            const val DETAIL_KEY_SIDE = "side"
            const val DETAIL_KEY_TYPE = "type"
            const val DETAIL_KEY_LEVERAGE = "leverage"
            const val DETAIL_KEY_PROFIT_RATE = "profit_rate"
            const val DETAIL_KEY_REFERRAL_CODE = "referral_code"
            const val DETAIL_KEY_APR = "apr"
            const val DETAIL_KEY_VALUE = "value"

            /**
             * Builds a random perpetual entry: one of the eight perpetual types, side and type
             * each "1" or "2", leverage 0 to 100, since nextInt(101) excludes 101, and a profit
             * rate from -1 to 1, exclusive at both ends.
             */
            @JvmStatic
            fun createTestPerpetual(): WaitingPopWin {
                val popTypes = arrayListOf(
                    POP_TYPE_FIRST_POSITION_FINISHED,
                    POP_TYPE_FIRST_PERPETUAL_50_PERCENT_PROFIT,
                    POP_TYPE_FIRST_PERPETUAL_100_PERCENT_PROFIT,
                    POP_TYPE_FIRST_PERPETUAL_200_PERCENT_PROFIT,
                    POP_TYPE_FIRST_PERPETUAL_300_PERCENT_PROFIT,
                    POP_TYPE_FIRST_PERPETUAL_400_PERCENT_PROFIT,
                    POP_TYPE_FIRST_PERPETUAL_500_PERCENT_PROFIT,
                    POP_TYPE_FIRST_PERPETUAL_1000_PERCENT_PROFIT,
                )
                // Example outcome: type "first_perpetual_200_percent_profit", leverage "37",
                // profit rate "-0.42", market "BTCUSDT".
                return WaitingPopWin(
                    popTypes[Random.nextInt(popTypes.size)], mapOf(
                        DETAIL_KEY_MARKET to "BTCUSDT",
                        DETAIL_KEY_SIDE to if (Random.nextBoolean()) "2" else "1",
                        DETAIL_KEY_TYPE to if (!Random.nextBoolean()) "2" else "1",
                        DETAIL_KEY_LEVERAGE to Random.nextInt(101).toString(),
                        DETAIL_KEY_PROFIT_RATE to (if (Random.nextBoolean()) Random.nextDouble() else -Random.nextDouble()).toString(),
                        DETAIL_KEY_REFERRAL_CODE to "x4235d"
                    )
                )
            }

            /**
             * Fixed spot-trade entry whose detail has only an asset and a referral code.
             */
            @JvmStatic
            fun createTestTrade(): WaitingPopWin {
                return WaitingPopWin(POP_TYPE_FIRST_SPOT_TRADE, mapOf(DETAIL_KEY_ASSET to "BTC", DETAIL_KEY_REFERRAL_CODE to "x4235d"))
            }

            /**
             * Returns three entries in the order perpetual, trade, perpetual; the two perpetual
             * entries are randomized independently, so they usually differ.
             */
            @JvmStatic
            fun createTestPopWins(): ArrayList<WaitingPopWin> {
                return arrayListOf(
                    createTestPerpetual(),
                    createTestTrade(),
                    createTestPerpetual(),
                )
            }
        }
    }

    /**
     * True only when all seventeen flags listed are true; the && chain stops at the first false
     * one. The vip, launch pool, fixed, dual and onchain booleans and every string field are not
     * checked, so they never change the result.
     */
    fun haveShowAll(): Boolean {
        return popWinDetail.firstSpotTrade &&
                popWinDetail.firstPositionFinished &&
                popWinDetail.firstPerpetual50PercentProfit &&
                popWinDetail.firstPerpetual100PercentProfit &&
                popWinDetail.firstPerpetual200PercentProfit &&
                popWinDetail.firstPerpetual300PercentProfit &&
                popWinDetail.firstPerpetual400PercentProfit &&
                popWinDetail.firstPerpetual500PercentProfit &&
                popWinDetail.firstPerpetual1000PercentProfit &&
                popWinDetail.firstAutoInvest &&
                popWinDetail.firstGrid &&
                popWinDetail.firstExchange &&
                popWinDetail.firstAmm &&
                popWinDetail.firstInvestment &&
                popWinDetail.firstPledge &&
                popWinDetail.firstMargin &&
                popWinDetail.firstCet2000
    }

    companion object {
        /**
         * Computed on every read, so the key follows whichever email UserSession returns at that
         * moment; each user gets a separate stored flag.
         */
        private val key: String
            get() = KEY_NEED_FETCH_SHARE_POP_WINDOW_PREF + UserSession.getOriginEmail()

        /**
         * Prefix that, joined with the email, forms the full KvStore key.
         */
        private const val KEY_NEED_FETCH_SHARE_POP_WINDOW_PREF = "key_need_share_pop_window_2_"

        /**
         * Channel strings, one per kind of share, grouped with the per-user fetch flag in this
         * companion object.
         */
        const val SHARE_LINK_CHANNEL_LAUNCH_STAKING = "stakingyield"
        const val SHARE_LINK_CHANNEL_LAUNCH_POOL = "miningreward"
        const val SHARE_LINK_CHANNEL_PERPETUAL = "yield"
        const val SHARE_LINK_CHANNEL_ANNIVERSARY = "anniversary"
        const val SHARE_LINK_CHANNEL_FINANCIAL_PROFIT_1 = "financialyield1"
        const val SHARE_LINK_CHANNEL_FINANCIAL_PROFIT_2 = "financialyield2"
        const val SHARE_LINK_CHANNEL_SPOT_PROFIT_RATE = "spotdailyyield"
        const val SHARE_LINK_CHANNEL_PERPETUAL_FINISHED = "firstfuture"
        const val SHARE_LINK_CHANNEL_FIRST_SPOT = "firstspot"
        const val SHARE_LINK_CHANNEL_FIRST_MARGIN = "firstmargin"
        const val SHARE_LINK_CHANNEL_FIRST_AUTO_INVEST = "firstautoinvest"
        const val SHARE_LINK_CHANNEL_FIRST_GRID = "firstspotgrid"
        const val SHARE_LINK_CHANNEL_FIRST_EXCHANGE = "firstswap"
        const val SHARE_LINK_CHANNEL_FIRST_INVESTMENT = "firstflexibleearn"
        const val SHARE_LINK_CHANNEL_FIRST_AMM = "firstamm"
        const val SHARE_LINK_CHANNEL_PLEDGE = "firstloans"
        const val SHARE_LINK_CHANNEL_FIRST_FIXED_INVESTMENT = "firstfixedearn"
        const val SHARE_LINK_CHANNEL_FIRST_DUAL_INVESTMENT = "firstdual"
        const val SHARE_LINK_CHANNEL_FIRST_ONCHAIN_SHARE = "firstonchain"
        const val SHARE_LINK_CHANNEL_FIRST_2000_CET = "first2000cet"
        const val SHARE_LINK_CHANNEL_VIP = "firstvip"
        const val SHARE_LINK_CHANNEL_COIN_COMMENT_LIKES = "firstftokencomment"
        const val SHARE_LINK_CHANNEL_DEMO_TRADING_PROFIT = "firstdemotrading"

        /**
         * Defaults to true, so a user with no stored value is treated as still needing a fetch.
         */
        @JvmStatic
        fun needFetchSharePopWindow(): Boolean {
            return KvStore.getBoolean2(key, true)
        }

        @JvmStatic
        fun setNoNeedFetchSharePopWindow() {
            KvStore.putBoolean2(key, false)
        }
    }
}
