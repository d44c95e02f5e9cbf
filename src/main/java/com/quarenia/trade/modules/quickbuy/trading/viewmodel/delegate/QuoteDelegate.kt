/*
 * Drives the quick-buy amount fields: it validates what the user types, debounces input, fetches a
 * price quote from the partner API and writes the counter-amount, limit hints and validation
 * errors back into the shared UI state. All state is read through stateProvider and changed
 * through stateUpdater, so every method sees the latest copy rather than a cached one. A typical
 * path is onPayInput or onReceiveInput, then refreshQuote to clear stale values, then
 * startAmountDebounce, which after one second runs validateAmount and, if no error is set,
 * requestQuote. A successful quote then calls updateLimits, which recomputes the min/max hints
 * shown for the active field.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.delegate

import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.quickbuy.trading.QuickBuyQuoteBody
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.ValnetiaSellLimits
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyUiState
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyWidgetType
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.extensions.isValidDecimal
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.uicommon.extension.isLessThan
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles quote requests, amount validation and limit calculations.
 */
internal class QuoteDelegate(
    private val stateUpdater: ((QuickBuyUiState) -> QuickBuyUiState) -> Unit,
    private val stateProvider: () -> QuickBuyUiState,
    private val scope: CoroutineScope,
    private val messageSink: (ResourceMessage) -> Unit,
    private val supportedCurrencies: () -> Set<String>
) {

    /**
     * Pending one-second input debounce; cancelling it drops the delayed validation and quote
     * request.
     */
    private var debounceJob: Job? = null
    /**
     * In-flight quote coroutine; each new request cancels the previous one so only the latest
     * result is written to state.
     */
    private var quoteJob: Job? = null
    /**
     * Epoch milliseconds at which the current quote expires, set from the quote's ttl and reset to
     * null whenever amounts are cleared.
     */
    private var quoteExpiry: Long? = null

    fun cancelAmountDebounce() {
        debounceJob?.cancel()
    }

    /**
     * Clears the quote and any validation error and empties amount fields by flag: (false,false)
     * empties both, (true,false) keeps only receiveAmount, (false,true) keeps only payAmount, and
     * (true,true) empties both.
     */
    fun refreshQuote(pay: Boolean = false, receive: Boolean = false) {
        // Both jobs are cancelled first so a late debounce or quote response cannot refill fields
        // that are being cleared here.
        debounceJob?.cancel()
        quoteJob?.cancel()
        stateUpdater {
            it.copy(
                payAmount = when {
                    pay || !receive -> ""
                    else -> it.payAmount
                },
                receiveAmount = when {
                    pay && receive -> ""
                    pay && !receive -> it.receiveAmount
                    else -> ""
                },
                quoteResponse = null,
                validationError = null
            )
        }
        quoteExpiry = null
    }

    /**
     * Builds a quote request from the field named by pay and launches it; every early exit still
     * invokes onComplete so callers waiting on it are always released.
     */
    fun requestQuote(
        pay: Boolean = true,
        onComplete: (() -> Unit)? = null
    ) {
        val current = stateProvider()
        // Logged-out users get a prompt and no request; the partner, asset and fiat checks that
        // follow exit quietly.
        if (!current.loginState) {
            messageSink(ResourceMessage(R.string.quick_buy_please_login))
            onComplete?.invoke()
            return
        }
        val partner = current.partnerInfo
        if (partner == null) {
            onComplete?.invoke()
            return
        }
        val selectedAssetCode = current.resolvedAsset
        if (selectedAssetCode == null) {
            onComplete?.invoke()
            return
        }
        val quoteFiat = current.resolvedFiat
        if (quoteFiat == null) {
            onComplete?.invoke()
            return
        }
        val amountVal = if (pay) current.payAmount else current.receiveAmount
        val paymentMethod = current.selectedPaymentMethod
        // A missing payment method blocks the request only when the state says validation is
        // required; otherwise an empty method name is sent.
        if (current.requiresPaymentMethodValidation && paymentMethod == null) {
            messageSink(ResourceMessage(R.string.please_select_payment_method))
            onComplete?.invoke()
            return
        }
        val paymentMethodName = paymentMethod?.name?.uppercase().orEmpty()

        var fromCurrency: String
        var toCurrency: String
        // Direction depends on trade type and edited field: in trade type one, a pay amount
        // converts fiat to asset and a receive amount converts asset to fiat, while the other
        // trade type reverses both.
        if (current.isTradeTypeOne) {
            if (pay) {
                fromCurrency = quoteFiat
                toCurrency = selectedAssetCode
            } else {
                fromCurrency = selectedAssetCode
                toCurrency = quoteFiat
            }
        } else {
            if (pay) {
                fromCurrency = selectedAssetCode
                toCurrency = quoteFiat
            } else {
                fromCurrency = quoteFiat
                toCurrency = selectedAssetCode
            }
        }
        // The amount string is sent as typed, and type is BUY for trade type one and SELL
        // otherwise.
        val body = QuickBuyQuoteBody(
            from = fromCurrency,
            to = toCurrency,
            amount = amountVal,
            type = if (current.isTradeTypeOne) "buy".uppercase() else "sell".uppercase(),
            paymentMethod = paymentMethodName
        )
        quoteJob?.cancel()
        quoteJob = scope.launch {
            try {
                val request = HttpRequestUtils.getApiService().fetchQuickBuyQuote(partner.name.lowercase(), body)
                val quote = QuareNiaApiKt.executeSuspend(request)
                // A null ttl gives an expiry equal to the current time, so such a quote counts as
                // already expired.
                val now = System.currentTimeMillis()
                quoteExpiry = now + (quote.ttl ?: 0L) * 1000
                // Trade type is read again from the current state because it may have changed
                // while the request was running; the quote's counterpart amount fills the opposite
                // field and a null amount keeps the existing value.
                if (stateProvider().isTradeTypeOne) {
                    if (pay) {
                        stateUpdater {
                            it.copy(
                                receiveAmount = quote.assetAmount ?: it.receiveAmount,
                                quoteResponse = quote
                            )
                        }
                    } else {
                        stateUpdater {
                            it.copy(
                                payAmount = quote.fiatAmount ?: it.payAmount,
                                quoteResponse = quote
                            )
                        }
                    }
                } else {
                    if (pay) {
                        stateUpdater {
                            it.copy(
                                receiveAmount = quote.fiatAmount ?: it.receiveAmount,
                                quoteResponse = quote
                            )
                        }
                    } else {
                        stateUpdater {
                            it.copy(
                                payAmount = quote.assetAmount ?: it.payAmount,
                                quoteResponse = quote
                            )
                        }
                    }
                }
                // Limits are recomputed after the quote lands, because the payment method and
                // rates used for the hints may have changed with it.
                updateLimits()
            } catch (e: ResponseException) {
                // Only ResponseException is turned into a validation error; coroutine cancellation
                // passes through, and the finally block still calls onComplete in that case.
                stateUpdater { it.copy(validationError = e.message?.let(::ResourceMessage)) }
            } finally {
                onComplete?.invoke()
            }
        }
    }

    /**
     * Checks the typed decimal places: codes listed in supportedCurrencies allow 2 decimals and
     * any other code allows maxDecimals (4); a missing partner rejects every input.
     */
    fun isPrecisionValid(value: String, pay: Boolean): Boolean {
        val current = stateProvider()
        if (current.partnerInfo == null) return false
        var assetCode: String? = current.resolvedAsset
        val fiatCode: String? = current.resolvedFiat
        // The field holds fiat when pay is set in trade type one, or when pay is unset in the
        // other trade type, so the fiat code is checked instead of the asset code.
        if (if (pay) current.isTradeTypeOne else !current.isTradeTypeOne) {
            assetCode = fiatCode
        }
        val isValidPrecision = assetCode != null && supportedCurrencies().contains(assetCode)
        val decimals = if (isValidPrecision) 2 else maxDecimals
        return value.isValidDecimal(decimals)
    }

    /**
     * Clears one side and requotes from the other. When the partner supports quoting and pay is
     * set, payAmount is emptied and a quote is requested from receiveAmount; otherwise
     * receiveAmount is emptied and the quote is requested from payAmount.
     */
    fun refreshAmounts(pay: Boolean, onComplete: (() -> Unit)? = null) {
        cancelAmountDebounce()
        quoteExpiry = null
        if (supportsQuoteMethod() && pay) {
            stateUpdater {
                it.copy(
                    payAmount = "",
                    receiveAmount = it.receiveAmount,
                    quoteResponse = null,
                    validationError = null
                )
            }
            // A quote is requested only for a non-empty amount that passes validateAmount; every
            // other path still calls onComplete.
            if (stateProvider().receiveAmount.isNotEmpty()) {
                validateAmount(false)
                val current = stateProvider()
                if (current.validationError == null && current.partnerInfo != null) {
                    requestQuote(pay = false, onComplete = onComplete)
                } else {
                    onComplete?.invoke()
                }
            } else {
                onComplete?.invoke()
            }
        } else {
            stateUpdater {
                it.copy(
                    receiveAmount = "",
                    payAmount = it.payAmount,
                    quoteResponse = null,
                    validationError = null
                )
            }
            if (stateProvider().payAmount.isNotEmpty()) {
                validateAmount(true)
                val current = stateProvider()
                if (current.validationError == null && current.partnerInfo != null) {
                    requestQuote(pay = true, onComplete = onComplete)
                } else {
                    onComplete?.invoke()
                }
            } else {
                onComplete?.invoke()
            }
        }
    }

    /**
     * Keeps payAmount, drops the received amount and quote, and requests a fresh quote from the
     * pay side if payAmount is non-empty and valid.
     */
    fun clearAmounts(onComplete: (() -> Unit)? = null) {
        cancelAmountDebounce()
        stateUpdater {
            it.copy(
                receiveAmount = "",
                quoteResponse = null,
                validationError = null
            )
        }
        quoteExpiry = null
        if (stateProvider().payAmount.isNotEmpty()) {
            validateAmount(true)
            val current = stateProvider()
            if (current.validationError == null && current.partnerInfo != null) {
                requestQuote(pay = true, onComplete = onComplete)
            } else {
                onComplete?.invoke()
            }
        } else {
            onComplete?.invoke()
        }
    }

    /**
     * Input with too many decimals is ignored, leaving the field unchanged; accepted input keeps
     * payAmount, empties receiveAmount and restarts the debounce for the pay side.
     */
    fun onPayInput(value: String) {
        if (isPrecisionValid(value, true)) {
            stateUpdater { it.copy(payAmount = value) }
            refreshQuote(
                false,
                true
            )
            startAmountDebounce(true)
        }
    }

    /**
     * Accepted receive input always keeps receiveAmount and empties payAmount; supportsQuoteMethod
     * only decides which side the debounce later validates and quotes.
     */
    fun onReceiveInput(value: String) {
        if (isPrecisionValid(value, false)) {
            stateUpdater { it.copy(receiveAmount = value) }
            if (supportsQuoteMethod()) {
                refreshQuote(true, false)
                startAmountDebounce(false)
            } else {
                refreshQuote(true, false)
                startAmountDebounce(true)
            }
        }
    }

    /**
     * Restarting the job on every keystroke means only input left unchanged for 1000 ms reaches
     * validation and the network.
     */
    fun startAmountDebounce(pay: Boolean) {
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(1000)
            validateAmount(pay)
            val current = stateProvider()
            val amount = if (pay) current.payAmount else current.receiveAmount
            // State is read again after validation, since validateAmount writes its result into
            // the state rather than returning it.
            if (current.validationError == null && current.partnerInfo != null && amount.isNotEmpty()) {
                requestQuote(pay = pay)
            }
        }
    }

    /**
     * Recomputes the limit hint for the active field from the selected payment method's min/max.
     * Any missing or unparsable input clears all three limit fields together, so an outdated hint
     * is never left showing.
     */
    fun updateLimits() {
        val current = stateProvider()
        val partner = current.partnerInfo ?: run {
            stateUpdater {
                it.copy(
                    payAmountLimitHint = null,
                    receiveAmountLimitHint = null,
                    valnetiaSellLimits = null
                )
            }
            return
        }
        val method = current.selectedPaymentMethod ?: run {
            stateUpdater {
                it.copy(
                    payAmountLimitHint = null,
                    receiveAmountLimitHint = null,
                    valnetiaSellLimits = null
                )
            }
            return
        }
        val minAmount = method.minAmount?.toBigDecimalOrNull()
        val maxAmount = method.maxAmount?.toBigDecimalOrNull()
        if (minAmount == null || maxAmount == null) {
            stateUpdater {
                it.copy(
                    payAmountLimitHint = null,
                    receiveAmountLimitHint = null,
                    valnetiaSellLimits = null
                )
            }
            return
        }
        val fiat = current.resolvedFiat ?: run {
            stateUpdater {
                it.copy(
                    payAmountLimitHint = null,
                    receiveAmountLimitHint = null,
                    valnetiaSellLimits = null
                )
            }
            return
        }
        // Limits are first expressed in the selected fiat; a null from the conversion means no
        // usable rate.
        val (minFiat, maxFiat) = computeLimitsInFiat(
            amountMin = minAmount,
            amountMax = maxAmount,
            methodCurrency = method.currency,
            partnerFiats = partner.fiats ?: emptyList(),
            selectedFiat = fiat
        )
        if (minFiat == null || maxFiat == null) {
            stateUpdater {
                it.copy(
                    payAmountLimitHint = null,
                    receiveAmountLimitHint = null,
                    valnetiaSellLimits = null
                )
            }
            return
        }
        // Example: a range of 10 to 1500.5 is formatted as "10-1,500.5".
        val formatted = formatRange(minFiat, maxFiat, 2)
        // Trade type one shows the fiat range on the pay field; otherwise it goes on the receive
        // field, except in the Valnetia widget flow below.
        if (current.isTradeTypeOne) {
            stateUpdater {
                it.copy(
                    payAmountLimitHint = formatted,
                    receiveAmountLimitHint = null,
                    valnetiaSellLimits = null
                )
            }
        } else {
            // The Valnetia sell flow shows limits in the asset. The rounded bounds are stored in
            // valnetiaSellLimits so validateAmount compares against the same numbers the user sees.
            if (current.sellOrderFlow == QuickBuyWidgetType.VALNETIA_WIDGET) {
                val asset = current.resolvedAsset ?: run {
                    stateUpdater {
                        it.copy(
                            payAmountLimitHint = null,
                            receiveAmountLimitHint = null,
                            valnetiaSellLimits = null
                        )
                    }
                    return
                }
                val (minAsset, maxAsset) = convertRange(
                    minFiat = minFiat,
                    maxFiat = maxFiat,
                    assetCode = asset,
                    fiatCode = fiat
                )
                if (minAsset == null || maxAsset == null) {
                    stateUpdater {
                        it.copy(
                            payAmountLimitHint = null,
                            receiveAmountLimitHint = null,
                            valnetiaSellLimits = null
                        )
                    }
                    return
                }
                // convertRange returns 4 decimals: the minimum keeps them (already rounded up) and
                // the maximum is cut to 2. Example: 0.0007 stays 0.0007 and 0.1666 becomes 0.16.
                val assetMin = minAsset.setScale(4, RoundingMode.UP)
                val assetMax = maxAsset.setScale(2, RoundingMode.DOWN)
                val sellFormatted = formatRange(assetMin, assetMax, 4)
                // Fiat bounds are cut to 2 decimals and stored as display strings alongside the
                // asset bounds.
                val fiatMin = minFiat.setScale(2, RoundingMode.DOWN)
                val fiatMax = maxFiat.setScale(2, RoundingMode.DOWN)
                stateUpdater {
                    it.copy(
                        payAmountLimitHint = sellFormatted,
                        receiveAmountLimitHint = null,
                        valnetiaSellLimits = ValnetiaSellLimits(
                            assetMin = assetMin,
                            assetMax = assetMax,
                            fiatMin = fiatMin.stripTrailingZeros().toPlainString().toDisplayString(),
                            fiatMax = fiatMax.stripTrailingZeros().toPlainString().toDisplayString()
                        )
                    )
                }
            } else {
                stateUpdater {
                    it.copy(
                        payAmountLimitHint = null,
                        receiveAmountLimitHint = formatted,
                        valnetiaSellLimits = null
                    )
                }
            }
        }
    }

    /**
     * Sets or clears validationError for the chosen field and never returns a value. When partner,
     * fiat or asset is missing it returns without touching the state, so any earlier error is left
     * in place.
     */
    fun validateAmount(pay: Boolean) {
        val current = stateProvider()
        current.partnerInfo ?: return
        val amountStr = if (pay) current.payAmount else current.receiveAmount
        val fiat = current.resolvedFiat ?: return
        val assetCode = current.resolvedAsset ?: return
        if (amountStr.isEmpty()) {
            stateUpdater { it.copy(validationError = null) }
            return
        }
        val value = amountStr.toBigDecimalOrNull()
        if (value == null) {
            stateUpdater { it.copy(validationError = ResourceMessage(R.string.quick_buy_invalid_number)) }
            return
        }
        // Zero and negative values get the same invalid-number message as unparsable text.
        if (value <= BigDecimal.ZERO) {
            stateUpdater { it.copy(validationError = ResourceMessage(R.string.quick_buy_invalid_number)) }
            return
        }
        // Only the pay side of trade type two is checked against the spot balance available for
        // the asset.
        if (current.isTradeTypeTwo && pay && MarketAssetUtils.getSpotAvailable(assetCode).isLessThan(amountStr)) {
            stateUpdater {
                it.copy(
                    validationError = ResourceMessage(
                        R.string.quick_buy_insufficient_balance,
                        arrayOf(assetCode)
                    )
                )
            }
            return
        }
        val limitsMin: BigDecimal?
        val limitsMax: BigDecimal?
        val method = current.selectedPaymentMethod
        val minAmount = method?.minAmount?.toBigDecimalOrNull()
        val maxAmount = method?.maxAmount?.toBigDecimalOrNull()
        // Without both parsed method limits there is nothing to enforce, so the amount counts as
        // valid.
        if (minAmount == null || maxAmount == null) {
            stateUpdater { it.copy(validationError = null) }
            return
        }
        // Valnetia sell, pay field: the bounds are in the asset. Cached limits from updateLimits are
        // preferred; otherwise they are recomputed with the same rounding.
        if (current.isTradeTypeTwo && current.sellOrderFlow == QuickBuyWidgetType.VALNETIA_WIDGET && pay) {
            val valnetiaLimits = current.valnetiaSellLimits
            val minAsset: BigDecimal
            val maxAsset: BigDecimal
            if (valnetiaLimits != null) {
                minAsset = valnetiaLimits.assetMin
                maxAsset = valnetiaLimits.assetMax
            } else {
                val (minFiat, maxFiat) = computeLimitsInFiat(
                    amountMin = minAmount,
                    amountMax = maxAmount,
                    methodCurrency = method?.currency,
                    partnerFiats = current.partnerInfo?.fiats ?: emptyList(),
                    selectedFiat = fiat
                )
                if (minFiat == null || maxFiat == null) {
                    stateUpdater { it.copy(validationError = null) }
                    return
                }
                val converted = convertRange(
                    minFiat = minFiat,
                    maxFiat = maxFiat,
                    assetCode = assetCode,
                    fiatCode = fiat
                )
                val convertedMin = converted.first
                val convertedMax = converted.second
                if (convertedMin == null || convertedMax == null) {
                    stateUpdater { it.copy(validationError = null) }
                    return
                }
                minAsset = convertedMin.setScale(4, RoundingMode.UP)
                maxAsset = convertedMax.setScale(2, RoundingMode.DOWN)
            }
            if (value < minAsset) {
                stateUpdater {
                    it.copy(
                        validationError = ResourceMessage(
                            R.string.quick_buy_below_minimum,
                            arrayOf(
                                "\u2066" + minAsset.stripTrailingZeros().toPlainString().toDisplayString(),
                                assetCode + "\u2069"
                            )
                        )
                    )
                }
                return
            }
            if (value > maxAsset) {
                stateUpdater {
                    it.copy(
                        validationError = ResourceMessage(
                            R.string.quick_buy_above_maximum,
                            arrayOf(
                                "\u2066" + maxAsset.stripTrailingZeros().toPlainString().toDisplayString(),
                                assetCode + "\u2069"
                            )
                        )
                    )
                }
                return
            }
            stateUpdater { it.copy(validationError = null) }
            return
        }
        // Outside the Valnetia case, limits apply only to the fiat-denominated field: pay in trade
        // type one and receive in trade type two; every other combination is accepted.
        if (if (pay) !current.isTradeTypeOne else !current.isTradeTypeTwo) {
            stateUpdater { it.copy(validationError = null) }
            return
        }
        val (minFiat, maxFiat) = computeLimitsInFiat(
            amountMin = minAmount,
            amountMax = maxAmount,
            methodCurrency = method?.currency,
            partnerFiats = current.partnerInfo?.fiats ?: emptyList(),
            selectedFiat = fiat
        )
        limitsMin = minFiat
        limitsMax = maxFiat
        if (limitsMin == null || limitsMax == null) {
            stateUpdater { it.copy(validationError = null) }
            return
        }
        // This local value of 2 shadows the companion maxDecimals of 4, so fiat bounds are
        // compared at 2 decimals.
        val maxDecimals = 2
        // Both bounds are rounded down, so a minimum of 10.005 becomes 10.00 and an input of 10.00
        // passes.
        val fmtMin = limitsMin.setScale(maxDecimals, RoundingMode.DOWN)
        val fmtMax = limitsMax.setScale(maxDecimals, RoundingMode.DOWN)
        if (value < fmtMin) {
            stateUpdater {
                it.copy(
                    validationError = ResourceMessage(
                        R.string.quick_buy_below_minimum,
                        arrayOf(
                            "\u2066" + fmtMin.stripTrailingZeros().toPlainString().toDisplayString(),
                            fiat + "\u2069"
                        )
                    )
                )
            }
        } else if (value > fmtMax) {
            stateUpdater {
                it.copy(
                    validationError = ResourceMessage(
                        R.string.quick_buy_above_maximum,
                        arrayOf(
                            "\u2066" + fmtMax.stripTrailingZeros().toPlainString().toDisplayString(),
                            fiat + "\u2069"
                        )
                    )
                )
            }
        } else {
            stateUpdater { it.copy(validationError = null) }
        }
    }

    /**
     * Partners that list no quote methods are treated as supporting quotes; otherwise a
     * case-insensitive substring match on by_asset (trade type one) or by_fiat (any other type) is
     * required.
     */
    private fun supportsQuoteMethod(): Boolean {
        val current = stateProvider()
        val methods = current.partnerInfo?.quoteMethods ?: emptyList()
        if (methods.isEmpty()) return true
        val token = if (current.isTradeTypeOne) "by_asset" else "by_fiat"
        return methods.any { it.contains(token, ignoreCase = true) }
    }

    /**
     * Returns the method limits unchanged when the method has no currency or any partner fiat
     * contains that currency code (case-insensitive). Otherwise both bounds are multiplied by the
     * inverse rate of the selected fiat and floored to 2 decimals, e.g. 20 and 1000 at 0.9 become
     * 18.00 and 900.00.
     */
    private fun computeLimitsInFiat(
        amountMin: BigDecimal,
        amountMax: BigDecimal,
        methodCurrency: String?,
        partnerFiats: List<String>,
        selectedFiat: String
    ): Pair<BigDecimal?, BigDecimal?> {
        if (methodCurrency == null || partnerFiats.any { it.contains(methodCurrency, ignoreCase = true) }) {
            return amountMin to amountMax
        }
        val inverse = ExchangeRateUtils.getFiatRateInverse(selectedFiat)?.toBigDecimalOrNull()
        // A missing, zero or negative rate yields (null, null), which callers treat as no limits.
        if (inverse == null || inverse <= BigDecimal.ZERO) {
            return null to null
        }
        val scale = 2
        val minFiat = amountMin.multiply(inverse).setScale(scale, RoundingMode.FLOOR)
        val maxFiat = amountMax.multiply(inverse).setScale(scale, RoundingMode.FLOOR)
        return minFiat to maxFiat
    }

    /**
     * Converts a fiat range into asset units using the asset's price in fiat, the product of the
     * asset rate and the fiat inverse rate. Any missing or non-positive rate returns (null, null).
     */
    private fun convertRange(
        minFiat: BigDecimal,
        maxFiat: BigDecimal,
        assetCode: String,
        fiatCode: String
    ): Pair<BigDecimal?, BigDecimal?> {
        val fiatRate = ExchangeRateUtils.getFiatRateInverse(fiatCode)?.toBigDecimalOrNull()
        if (fiatRate == null || fiatRate <= BigDecimal.ZERO) {
            return null to null
        }
        val assetRate = ExchangeRateUtils.getAssetRate(assetCode)?.toBigDecimalOrNull()
        if (assetRate == null || assetRate <= BigDecimal.ZERO) {
            return null to null
        }
        val assetPriceInFiat = assetRate * fiatRate
        if (assetPriceInFiat <= BigDecimal.ZERO) {
            return null to null
        }
        // The minimum rounds up and the maximum rounds down so the asset range stays inside the
        // fiat range; at a price of 20000, 15 becomes 0.0008 and 3000 becomes 0.1500.
        val minAsset = minFiat.divide(assetPriceInFiat, 4, RoundingMode.CEILING)
        val maxAsset = maxFiat.divide(assetPriceInFiat, 4, RoundingMode.FLOOR)
        return minAsset to maxAsset
    }

    /**
     * Truncates both bounds to the given scale, formats them with US grouping and a dot separator,
     * and strips trailing zeros. The result has no spaces around the dash.
     */
    private fun formatRange(minValue: BigDecimal, maxValue: BigDecimal, scale: Int): String {
        val min = minValue.setScale(scale, RoundingMode.DOWN)
        val max = maxValue.setScale(scale, RoundingMode.DOWN)
        val symbols = DecimalFormatSymbols(Locale.US)
        val pattern = "#,##0." + "0".repeat(scale)
        val formatter = DecimalFormat(pattern, symbols)
        val minStr = formatter.format(min).trimTrailingZeros()
        val maxStr = formatter.format(max).trimTrailingZeros()
        return "$minStr-$maxStr"
    }

    private fun String.trimTrailingZeros(): String {
        // Removes trailing zeros along with a decimal point left bare by them, so "1,000.00"
        // becomes "1,000" and "12.50" becomes "12.5"; the formatter always adds decimals here, so
        // integer zeros are not touched.
        return this.replace(Regex("\\.?0+$"), "")
    }

    private companion object {
        /**
         * Decimal limit used by isPrecisionValid for codes not found in supportedCurrencies.
         */
        private const val maxDecimals = 4
    }
}
