/*
 * Shared helpers for the on-chain trading screens: ordering token and balance lists, checking
 * address formats, deriving minimum trade sizes, fees and order amounts from decimal strings, and
 * binding order rows and the prompt banner. Amounts travel as strings and are combined through the
 * decimal extension functions and DecimalUtils, so missing values are replaced with "0" or cause
 * an early null or empty return. The object keeps no state, and its methods can be called in any
 * order. The prompt banner is drawn in two steps: bind sets its text, visibility and click
 * handling, and then a style method tints it for warning or error.
 */
package com.quarenia.trade.utils

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.quarenia.trade.databinding.IncludeOnChainExchangePromptBinding
import com.quarenia.trade.databinding.IncludeOnChainOrderListItemTopBinding
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.model.onchain.OnChainExchangeMinLimit
import com.quarenia.trade.model.onchain.OnChainOrderQuoteData
import com.quarenia.trade.model.onchain.OnChainPromptData
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.ceilToSignificantDecimal
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isNonPositive
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setBackgroundTint
import com.quarenia.uicommon.extension.setImageTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPrecision
import com.quarenia.uicommon.utils.FontUtils
import java.math.BigInteger

object OnChainUtils {
    /** The object itself, for callers that reach it as OnChainUtils.instance. */
    @JvmStatic
    val instance: OnChainUtils
        get() = this


    /**
     * Pinned tokens (isTop) always come before the others, and each group is sorted on its own. A
     * pinned token with a low value therefore still stays above every unpinned one.
     */
    fun sortTopTokens(list: List<OnChainToken>, sort: QuotationCoinSortInfo): List<OnChainToken> {
        val topList = list.filter { it.isTop }
        val normalList = list.filter { !it.isTop }
        val sortedTop = applySort(topList, sort)
        val sortedNormal = applySort(normalList, sort)
        return sortedTop + sortedNormal
    }

    /**
     * Sorts the whole list as one group, so isTop has no effect here.
     */
    fun sortTokens(list: List<OnChainToken>, sort: QuotationCoinSortInfo): List<OnChainToken> {
        return applySort(list, sort)
    }

    /**
     * Each sortType picks one field, and sortDirection 1 means ascending. Any other direction
     * value sorts descending. A null field counts as "0", or 0L for holdersCount, so tokens
     * without data end up with the zero values. An unknown sortType returns the input list as it
     * is.
     */
    private fun applySort(list: List<OnChainToken>, sort: QuotationCoinSortInfo): List<OnChainToken> {
        return when (sort.sortType) {
            0 -> {
                if (sort.sortDirection == 1) {
                    // sortedWith returns a new list and does not touch the input. It is stable, so
                    // tokens with equal values keep their incoming order.
                    list.sortedWith { a, b ->
                        DecimalUtils.compareTo(a.marketValue ?: "0", b.marketValue ?: "0")
                    }
                } else {
                    // Negating the comparator result reverses the order, which puts the largest
                    // market value first.
                    list.sortedWith { a, b ->
                        -DecimalUtils.compareTo(a.marketValue ?: "0", b.marketValue ?: "0")
                    }
                }
            }

            1 -> {
                if (sort.sortDirection == 1) {
                    list.sortedWith { a, b ->
                        DecimalUtils.compareTo(a.price ?: "0", b.price ?: "0")
                    }
                } else {
                    list.sortedWith { a, b ->
                        -DecimalUtils.compareTo(a.price ?: "0", b.price ?: "0")
                    }
                }
            }

            2 -> {
                if (sort.sortDirection == 1) {
                    list.sortedWith { a, b ->
                        DecimalUtils.compareTo(
                            a.amount24h ?: "0",
                            b.amount24h ?: "0"
                        )
                    }
                } else {
                    list.sortedWith { a, b ->
                        -DecimalUtils.compareTo(a.amount24h ?: "0", b.amount24h ?: "0")
                    }
                }
            }

            3 -> {
                if (sort.sortDirection == 1) {
                    list.sortedWith { a, b ->
                        DecimalUtils.compareTo(
                            a.change24h ?: "0",
                            b.change24h ?: "0"
                        )
                    }
                } else {
                    list.sortedWith { a, b ->
                        -DecimalUtils.compareTo(a.change24h ?: "0", b.change24h ?: "0")
                    }
                }
            }

            5 -> {
                if (sort.sortDirection == 1) {
                    // holdersCount is a number rather than a decimal string, so compareValues is
                    // used instead of DecimalUtils.
                    list.sortedWith { a, b ->
                        compareValues(a.holdersCount ?: 0L, b.holdersCount ?: 0L)
                    }
                } else {
                    // Swapping the arguments gives the descending order in the same way that
                    // negation does in the other branches.
                    list.sortedWith { a, b ->
                        compareValues(b.holdersCount ?: 0L, a.holdersCount ?: 0L)
                    }
                }
            }

            else -> list
        }
    }

    /**
     * Orders balance rows by the same sortType codes as applySort, with nulls compared as "0".
     * There is no top or normal split, and an unknown sortType returns the list unchanged.
     */
    fun sortBalances(
        list: List<OnChainTokenBalance>,
        sort: QuotationCoinSortInfo
    ): List<OnChainTokenBalance> {
        return when (sort.sortType) {
            0 -> {
                // For balances, sortType 0 with direction 1 puts the largest market value first.
                // Any other direction puts it last.
                if (sort.sortDirection == 1) {
                    list.sortedWith { a, b ->
                        -DecimalUtils.compareTo(
                            a.marketValue ?: "0",
                            b.marketValue ?: "0"
                        )
                    }
                } else {
                    list.sortedWith { a, b ->
                        DecimalUtils.compareTo(
                            a.marketValue ?: "0",
                            b.marketValue ?: "0"
                        )
                    }
                }
            }

            1 -> {
                if (sort.sortDirection == 1) {
                    list.sortedWith { a, b ->
                        DecimalUtils.compareTo(a.price ?: "0", b.price ?: "0")
                    }
                } else {
                    list.sortedWith { a, b ->
                        -DecimalUtils.compareTo(a.price ?: "0", b.price ?: "0")
                    }
                }
            }

            2 -> {
                if (sort.sortDirection == 1) {
                    list.sortedWith { a, b ->
                        DecimalUtils.compareTo(
                            a.amount24h ?: "0",
                            b.amount24h ?: "0"
                        )
                    }
                } else {
                    list.sortedWith { a, b ->
                        -DecimalUtils.compareTo(a.amount24h ?: "0", b.amount24h ?: "0")
                    }
                }
            }

            3 -> {
                if (sort.sortDirection == 1) {
                    list.sortedWith { a, b ->
                        DecimalUtils.compareTo(
                            a.change24h ?: "0",
                            b.change24h ?: "0"
                        )
                    }
                } else {
                    list.sortedWith { a, b ->
                        -DecimalUtils.compareTo(a.change24h ?: "0", b.change24h ?: "0")
                    }
                }
            }

            else -> list
        }
    }

    /**
     * Any exception thrown while decoding is turned into false, so malformed input never
     * propagates. Only a decoded length of exactly 32 bytes is accepted.
     */
    fun isSolanaAddress(address: String): Boolean {
        return try {
            val decoded = Base58.decode(address)
            decoded.size == 32
        } catch (e: Exception) {
            false
        }
    }

    fun isEvmAddress(address: String): Boolean {
        return isHexAddress(address)
    }

    /** Checks if address starts with 0x, is 42 characters long and the rest parses as hex. */
    fun isHexAddress(address: String): Boolean {
        // Checking the prefix and the length first avoids parsing strings that cannot match. The
        // length 42 is the "0x" prefix plus 40 hex digits.
        if (!address.startsWith("0x")) {
            return false
        }
        if (address.length != 42) {
            return false
        }
        return try {
            // The parsed value is thrown away, because only the success or failure of parsing
            // matters.
            BigInteger(address.substring(2), 16)
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    fun isEthAddress(address: String): Boolean {
        return isHexAddress(address)
    }

    /**
     * Returns true if any of the checks accepts the address. Solana is tried first, then the
     * hex-based checks.
     */
    fun isValidAddress(address: String): Boolean {
        return isSolanaAddress(address) || isEvmAddress(address)
                || isHexAddress(address) || isEthAddress(address)
    }

    /**
     * Returns null when the token is null, when it has no prompt, or when the prompt message is
     * null or empty. Otherwise the prompt text and spot asset are combined with the token's
     * symbol, chain and contract.
     */
    fun buildPromptData(token: OnChainDetailToken?): OnChainPromptData? {
        val prompt = token?.prompt ?: return null
        val message = prompt.message
        if (message.isNullOrEmpty()) {
            return null
        }

        return OnChainPromptData(
            prompt.message,
            prompt.spotAsset,
            token.base.symbol,
            token.base.chain,
            token.base.contract,
        )
    }

    fun buildMinLimit(
        isBuy: Boolean,
        amountUSD: String?,
        fromSymbol: String?,
        toSymbol: String?,
        fiatType: String?
    ): OnChainExchangeMinLimit? {
        // Without a USD amount there is nothing to build a limit from, for either side.
        if (amountUSD.isNullOrEmpty()) {
            return null
        }
        // A buy limit is expressed in fromSymbol, the asset being spent. A sell limit is expressed
        // in toSymbol.
        return if (isBuy) {
            if (fromSymbol.isNullOrEmpty()) {
                null
            } else {
                // The base minimum depends on the environment: "1" under the test flag and "5"
                // otherwise. amountUSD is added to it.
                val minAmount = if (DeviceUtils.testEnvironment) "1" else "5"
                val minLimit = minAmount.add2(amountUSD)
                // The summed limit is converted from USDT into fromSymbol, then rounded up with
                // ceilToSignificantDecimal.
                val usdtAmount = ExchangeRateUtils.convertAssetAmount("USDT", fromSymbol, minLimit)
                val min = usdtAmount.ceilToSignificantDecimal()
                OnChainExchangeMinLimit(min, fromSymbol)
            }
        } else {
            // The sell side needs both a target symbol and a fiat type, because the limit is
            // derived through the fiat rate.
            if (toSymbol.isNullOrEmpty() || fiatType.isNullOrEmpty()) {
                null
            } else {
                val usdt = ExchangeRateUtils.divideByFiatRate(fiatType, "USDT")
                val result = amountUSD.divide2(usdt)
                val min = result.ceilToSignificantDecimal()
                OnChainExchangeMinLimit(min, toSymbol)
            }
        }
    }

    fun calculateFee(
        useSlowMode: Boolean,
        isTurboMode: Boolean,
        slowRate: String?,
        otherRate: String?,
        quote: OnChainOrderQuoteData?
    ): String? {
        // With no quote there is no fee. Inside the when, a missing rate also returns null from
        // the whole function, not just from that branch.
        if (quote == null) return null
        return when {
            // Turbo mode is checked before slow mode, so it wins when both flags are set. It adds
            // the quote's fee to the gas fee and ignores both rates.
            isTurboMode -> {
                DecimalUtils.add(quote.fee, quote.gasFee).toPlainString()
            }

            useSlowMode -> {
                if (slowRate.isNullOrEmpty()) return null
                // In slow mode the fee is feeRatio scaled by slowRate, plus gasFee. For example, a
                // feeRatio of 0.01, a slowRate of 2 and a gasFee of 0.5 give 0.52.
                val feeAmount = quote.feeRatio.multiply3(slowRate)
                DecimalUtils.add(feeAmount, quote.gasFee).toPlainString()
            }

            else -> {
                if (otherRate.isNullOrEmpty()) return null
                val feeAmount = quote.feeRatio.multiply3(otherRate)
                DecimalUtils.add(feeAmount, quote.gasFee).toPlainString()
            }
        }
    }

    fun isSupportedChain(chain: String): Boolean {
        // The comparison is exact and case-sensitive, so "eth" is not supported.
        return chain == "ETH" || chain == "SOL" || chain == "BSC" || chain == "BASE"
    }

    fun chainIconRes(chain: String): Int {
        // Any chain that is not listed, including an unsupported one, falls back to the BSC icon.
        return when (chain) {
            "ETH" -> R.drawable.ic_chain_eth
            "SOL" -> R.drawable.ic_chain_sol
            "BASE" -> R.drawable.ic_chain_base
            else -> R.drawable.ic_chain_bsc
        }
    }

    fun formatAmount(amount: String, scale: Int = 8): String {
        // Values above 1 are cut down to scale decimal places with roundDown. Values of 1 or less
        // go through toPrecision(scale) instead. Both results then have trailing zeros and spaces
        // removed.
        return if (amount.isGreaterThan("1")) {
            amount.roundDown(scale).stripTrailingZeros().stripSpaces()
        } else {
            amount.toPrecision(scale).stripTrailingZeros().stripSpaces()
        }
    }

    fun bindTopOrder(
        binding: IncludeOnChainOrderListItemTopBinding,
        side: String,
        token: String,
        turnoverAmount: String,
        tokenLogo: String?,
        chain: String
    ) {
        // Every branch sets all the views it uses, so a binding used again for the other side
        // carries nothing over. On a buy, the from column shows the token and the to column shows
        // the turnover amount with the token logo and a chain badge.
        if (side == "BUY") {
            binding.tvSide.setText(R.string.trade_type_buy)
            binding.tvSide.backgroundTintList =
                ContextCompat.getColorStateList(binding.root.context, R.color.color_positive)

            ImageViewBinder.loadCoinIcon(binding.ivFrom, token)
            binding.ivChainFrom.visibility = View.GONE
            ImageViewBinder.loadDefaultCoinIcon(binding.ivTo, tokenLogo)
            binding.ivChainTo.visibility = View.VISIBLE
            binding.ivChainTo.setImageResource(chainIconRes(chain))
            // The 3dp end margin makes room for the chain badge on the to icon. The sell branch
            // sets the margin back to 0 because the badge is hidden there.
            binding.ivTo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = 3.pxFromDpInt
            }
            binding.tvFrom.text = token
            binding.tvTo.text = turnoverAmount
        } else {
            // A sell mirrors the buy layout. The from column shows the turnover amount with the
            // logo and chain badge, and the to column shows the token.
            binding.tvSide.setText(R.string.trade_type_sell)
            binding.tvSide.backgroundTintList =
                ContextCompat.getColorStateList(binding.root.context, R.color.color_negative)

            ImageViewBinder.loadDefaultCoinIcon(binding.ivFrom, tokenLogo)
            binding.ivChainFrom.visibility = View.VISIBLE
            binding.ivChainFrom.setImageResource(chainIconRes(chain))
            ImageViewBinder.loadCoinIcon(binding.ivTo, token)
            binding.ivChainTo.visibility = View.GONE
            binding.ivTo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = 0
            }
            binding.tvFrom.text = turnoverAmount
            binding.tvTo.text = token
        }
    }

    fun calculatePercent(percent: String?, buyAmount: String?): String {
        // Returns "" when either input is null or empty. Otherwise the result is percent × (1 −
        // buyAmount/100). For example, percent 10 and buyAmount 20 give 10 × 0.8 = 8.
        if (!percent.isNullOrEmpty()
            && !buyAmount.isNullOrEmpty()
        ) {
            val result =
                percent.multiply3("1".subtract2(buyAmount.divide2("100")))
            return result
        } else return ""
    }

    fun calculateOrderAmount(
        tradeType: String?,
        priceAmount: String?,
        priceType: String?,
        unitPrice: String?,
        marketCap: String?,
        buyAmount: String,
        fee: String
    ): String {
        var result: String = ""
        // The price amount and the unit price must both be present and positive. If not, the
        // result is "". An unknown tradeType or priceType also leaves it as "".
        if (!priceAmount.isNullOrEmpty()
            && !priceAmount.isNonPositive()
            && !unitPrice.isNullOrEmpty()
            && !unitPrice.isNonPositive()
        ) {
            if (tradeType == "buy") {
                // On a buy, the spend plus the fee is taken from priceAmount before dividing. With
                // a priceAmount of 100, a buyAmount of 20, a fee of 1 and a unitPrice of 2, the
                // result is (100 − 21) / 2 = 39.5.
                val totalCost = buyAmount.add2(fee)
                if (priceType == "PRICE") {
                    result = priceAmount.subtract2(totalCost).divide2(unitPrice)
                } else if (priceType == "MARKET_CAP" && !marketCap.isNullOrEmpty() && marketCap.isPositive()) {
                    val unitPerMarketCap = unitPrice.divide2(marketCap)
                    result = priceAmount.subtract2(totalCost)
                        .divide2(unitPerMarketCap)
                }
            } else if (tradeType == "sell") {
                if (priceType == "PRICE") {
                    // A sell by price is computed only when the fee is positive. With a zero fee,
                    // result stays "".
                    if (fee.isPositive()) {
                        val value = unitPrice.multiply3(priceAmount)
                        result = value.subtract2(fee)
                    }
                } else if (priceType == "MARKET_CAP" && !marketCap.isNullOrEmpty() && marketCap.isPositive()) {
                    val unitPerMarketCap = unitPrice.divide2(marketCap)
                    val value = unitPerMarketCap.multiply3(priceAmount)
                    result = value.subtract2(fee)
                }
            }

            // A computed result is clamped at zero, so a fee or spend larger than the value gives
            // "0" rather than a negative amount.
            if (result.isNotEmpty()) {
                result = DecimalUtils.max(result, "0")
            }
        }
        return result
    }

    /**
     * The selected state and the typeface change only when the state actually flips. Calling this
     * again with the same value does nothing.
     */
    fun setSelectedStyle(tv: TextView, selected: Boolean) {
        if (selected) {
            if (!tv.isSelected) {
                tv.isSelected = true
                tv.typeface = FontUtils.getMediumTypeface(tv.context)
            }
        } else {
            if (tv.isSelected) {
                tv.isSelected = false
                tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    /**
     * Uses the first market whose sell asset type matches. If none matches, marketInfo is null,
     * and it is passed on to jumpToTradeBuy as it is.
     */
    fun openMarket(context: Context, sellAssetType: String) {
        val marketInfo =
            MarketConfigUtils.getMarketInfoListBySellAssetType(sellAssetType).firstOrNull()
        MainActivity.jumpToTradeBuy(context, marketInfo)
    }

    /**
     * bind runs before styleWarn, so the warning colours are applied even when an empty message
     * has just hidden the banner.
     */
    fun showWarning(
        binding: IncludeOnChainExchangePromptBinding,
        warning: CharSequence?,
        onClick: (() -> Unit)? = null,
    ) {
        bind(binding, warning, onClick)
        styleWarn(binding)
    }

    /** A notice in the prompt row (warning style, no link); a null or empty message hides the row. */
    fun showMessage(binding: IncludeOnChainExchangePromptBinding, message: CharSequence?) {
        showWarning(binding, message)
    }

    /** A hint that trading is unavailable here, shown in the prompt row in the error style. */
    fun showHint(binding: IncludeOnChainExchangePromptBinding, hint: CharSequence?) {
        showError(binding, hint)
    }

    /**
     * Same flow as showWarning, with the error colours. Passing onClick shows the arrow and makes
     * the whole banner tappable.
     */
    fun showError(
        binding: IncludeOnChainExchangePromptBinding,
        error: CharSequence?,
        onClick: (() -> Unit)? = null,
    ) {
        bind(binding, error, onClick)
        styleError(binding)
    }

    private fun bind(
        binding: IncludeOnChainExchangePromptBinding,
        message: CharSequence?,
        onClick: (() -> Unit)?
    ) {
        // Hiding on an empty message leaves the arrow, the text and any earlier click listener as
        // they were. They are replaced on the next non-empty call.
        if (message.isNullOrEmpty()) {
            binding.container.isVisible = false
        } else {
            val exchangePromptRoot = binding.container
            exchangePromptRoot.isVisible = true
            binding.tvExchangePrompt.text = message
            if (onClick != null) {
                binding.ivArrow.isVisible = true
                // setOnSafeClick is attached to the root rather than to the container, so the
                // whole included layout handles the tap.
                binding.root.setOnSafeClick { onClick() }
            } else {
                binding.ivArrow.isVisible = false
                // Clearing the listener alone can leave the view clickable, so isClickable is also
                // set to false to stop a banner without an action from reacting to taps.
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
            }
        }
    }

    /**
     * Tints the background, icon, text and arrow with the warning colours. The arrow is tinted
     * even while it is hidden, so it already matches if a later bind shows it.
     */
    private fun styleWarn(binding: IncludeOnChainExchangePromptBinding) {
        binding.container.setBackgroundTint(R.color.color_warn_alpha8)
        binding.ivIcon.setImageTint(R.color.color_warn)
        binding.tvExchangePrompt.setTextColor(binding.root.getColor(R.color.color_warn))
        binding.ivArrow.setImageTint(R.color.color_warn)
    }

    /**
     * Mirrors styleWarn with the error colours. The background uses the 8% alpha variant, and the
     * icon, text and arrow use the solid colour.
     */
    private fun styleError(binding: IncludeOnChainExchangePromptBinding) {
        binding.container.setBackgroundTint(R.color.color_error_alpha8)
        binding.ivIcon.setImageTint(R.color.color_error)
        binding.tvExchangePrompt.setTextColor(binding.root.getColor(R.color.color_error))
        binding.ivArrow.setImageTint(R.color.color_error)
    }
}
