/*
 * Context extensions that turn raw decimal strings into display text: a percentage, a fiat amount
 * with the session currency, or an amount with a caller-given unit, each filled into a string
 * resource.
 */
package com.quarenia.trade.modules.assets.helper

import android.content.Context
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.UserSession

internal fun Context.formatPercent(raw: String): String = buildPercentString(this, raw)

internal fun Context.formatWithUnit(raw: String): String = buildUnitString(this, raw)

internal fun Context.formatWithCustomUnit(raw: String, unit: String): String {
    return buildCustomUnitString(this, raw, unit)
}

private fun buildPercentString(context: Context, raw: String): String {
    // The raw ratio is scaled by 100 and fixed to 2 places, so 0.1234 becomes 12.34.
    val percentValue = DecimalUtils.multiply2(raw, "100").toPlainString()
    val normalized = DecimalUtils.toScaledPlainString(percentValue, 2)
    return context.getString(R.string.percent_with_placeholder, normalized)
}

private fun buildUnitString(context: Context, raw: String): String {
    // The session currency unit is used twice, both for the conversion and as the suffix shown
    // next to the converted amount.
    val converted = ExchangeRateUtils.calcFiatAmount(raw, UserSession.getCurrencyUnit())
    val normalized = DecimalUtils.formatAssetDisplay(converted)
    return context.getString(R.string.space_middle, normalized, UserSession.getCurrencyUnit())
}

private fun buildCustomUnitString(context: Context, raw: String, unit: String): String {
    val normalized = DecimalUtils.truncateToEightDecimals(raw)
    return context.getString(R.string.space_middle, normalized, unit)
}
