/*
 * Stateless helpers for a withdraw screen that cap a typed amount by the USD day and month quota
 * converted at the asset price, format amounts, fees, quotas and lock durations, and pick
 * localized error or limit messages. formatAmount delegates to formatAmountWithSuffix, which calls
 * remainingAmount. The other helpers stand alone, some reading UserSession, server time or KYC
 * state. Amounts stay decimal strings handled by extension arithmetic, so no floating-point value
 * is involved.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.DurationText
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.StringResources

object WithdrawCalculator {

    /**
     * Quota figures as decimal strings in USD except assetPrice. An empty dayLimitUsd means no
     * quota applies at all, and an empty monthLimitUsd means only the day limit counts.
     */
    data class QuotaRaw(
        val dayLimitUsd: String,
        val dayWithdrawnUsd: String,
        val monthLimitUsd: String,
        val monthWithdrawnUsd: String,
        val assetPrice: String
    )

    // Caps the amount by the remaining daily (and, unless day-only, monthly) USD quota converted at the asset price.
    fun remainingAmount(allowedAmount: String, quota: QuotaRaw, useDayOnly: Boolean): String {
        /**
         * With no day limit the allowed amount passes through unchanged, and the price is not even
         * checked.
         */
        if (quota.dayLimitUsd.isEmpty()) return allowedAmount
        /**
         * A zero or negative price gives "0" instead of dividing by it.
         */
        val price = quota.assetPrice.takeIf { it.isPositive() } ?: return "0"
        /**
         * An overspent day quota is clamped to zero. For example, limit 1000 with 1200 withdrawn
         * leaves "0", not -200.
         */
        var remain = quota.dayLimitUsd.subtract2(quota.dayWithdrawnUsd)
            .takeIf { !it.isNegative() } ?: "0"
        if (!useDayOnly && quota.monthLimitUsd.isNotEmpty()) {
            val monthLeft = quota.monthLimitUsd.subtract2(quota.monthWithdrawnUsd)
                .takeIf { !it.isNegative() } ?: "0"
            // Example: 400 USD left today and 250 left this month, at price 50, gives 250 / 50 = 5
            // units, so an allowed amount of 8 becomes 5.
            remain = DecimalUtils.min2(remain, monthLeft)
        }
        return DecimalUtils.min2(allowedAmount, remain.divide2(price))
    }

    /**
     * Cuts extra decimals without rounding: "1.23456" with 2 gives "1.23", "12" is returned as is,
     * and 0 decimals leaves the dot, as in "1.".
     */
    fun truncateDecimals(value: String, maxDecimals: Int): String {
        val dotIndex = value.indexOf('.')
        if (dotIndex < 0) return value
        if (value.length - dotIndex - 1 <= maxDecimals) return value
        return value.substring(0, dotIndex + 1 + maxDecimals)
    }

    fun formatAmountWithSuffix(
        allowedAmount: String,
        quota: QuotaRaw,
        useDayOnly: Boolean,
        precision: Int,
        suffix: String = ""
    ): String {
        val remain = remainingAmount(allowedAmount, quota, useDayOnly)
        // A non-empty suffix is a decimal subtracted from the capped amount, so a remainder of 5
        // with suffix "0.2" gives 4.8.
        val deducted = suffix.takeIf { it.isNotEmpty() }?.let { remain.subtract2(it) } ?: remain
        // Rounds down to the precision, then clamps below zero to "0", so a suffix larger than the
        // remainder yields "0".
        return deducted.roundDown(precision).let { if (it.isNegative()) "0" else it }
            .stripTrailingZeros()
    }

    fun formatAmount(
        allowedAmount: String,
        quota: QuotaRaw,
        useDayOnly: Boolean,
        precision: Int
    ): String = formatAmountWithSuffix(allowedAmount, quota, useDayOnly, precision)

    /**
     * An empty amount counts as zero.
     */
    fun formatFeeSummary(amountStr: String, fee: String, feeAsset: String, asset: String): String {
        val safeInput = amountStr.ifEmpty { "0" }
        // When the fee is paid in the withdrawn asset, the two are summed into one figure, so
        // "1.5" plus fee "0.01" gives "1.51 BTC". Otherwise both are shown, as "1.5 BTC +2 USDT".
        return if (feeAsset == asset) {
            "${safeInput.add2(fee).stripTrailingZeros()} $asset"
        } else {
            "${safeInput.stripTrailingZeros()} $asset +${fee.stripTrailingZeros()} $feeAsset"
        }
    }

    /**
     * Returns the seconds left before withdrawals reopen. A missing profile, tags or timestamp
     * gives 0, and a running security-reset lock is returned before the withdraw-password lock is
     * looked at.
     */
    fun getWithdrawLockRemaining(): Long {
        val profile = UserSession.getUserProfile() ?: return 0
        val tags = profile.tags ?: return 0
        val now = TimeUtils.getServerTimeSeconds()
        val securityUntil = tags.withdrawalDisabledAfterSecurityReset ?: 0L
        if (securityUntil > now) return securityUntil - now
        val withdrawPasswordUntil = tags.withdrawalDisabledAfterWithdrawPasswordReset ?: 0L
        if (withdrawPasswordUntil > now) return withdrawPasswordUntil - now
        return 0
    }

    fun getWithdrawLimitMessage(
        amountStr: String,
        sliderAmount: String,
        maxWithdraw: String,
        minWithdraw: String,
        asset: String
    ): String? = if (amountStr.isEmpty() || !amountStr.isPositive()) null else {
        // Only a typed, positive amount gets a message, but the bounds are tested on sliderAmount.
        // The minimum is checked first and is skipped when empty, so an amount below the minimum
        // never reports the maximum.
        when {
            minWithdraw.isNotEmpty() && sliderAmount.isLessThan(minWithdraw) -> StringResources.getFormattedString(
                R.string.out_minimal_withdraw, minWithdraw.stripTrailingZeros(), asset
            )
            sliderAmount.isGreaterThan(maxWithdraw) ->
                StringResources.getString(R.string.out_max_withdraw)
            else -> null
        }
    }

    fun getUnavailableTypeText(type: String): String {
        // Maps a verification type code to its hint text, and any unknown code gives "". TOTP and
        // MOBILE pick their text by whether the user has that factor bound.
        return when (type) {
            "TOTP" ->
                if (UserSession.isHasTotpAuth()) StringResources.getString(R.string.withdrawal_unavailable_type_totp)
                else StringResources.getString(R.string.withdrawal_unavailable_type_totp_unbind)

            "EMAIL" ->
                StringResources.getString(R.string.setting_modify_email)

            "MOBILE" ->
                if (UserSession.hasOriginMobile()) StringResources.getString(R.string.withdrawal_unavailable_type_mobile)
                else StringResources.getString(R.string.safety_unbind_mobile)

            "WEB_AUTHN" ->
                StringResources.getString(R.string.withdrawal_unavailable_type_webauthn)

            "WITHDRAW_PASSWORD" ->
                StringResources.getString(R.string.withdraw_password_edit)

            "LOGIN_PASSWORD" ->
                StringResources.getString(R.string.withdrawal_unavailable_type_login_password)

            else -> ""
        }
    }

    // Minutes are rounded up to the next full minute.
    fun toHoursMinutes(totalSeconds: Long, unit: String): DurationText {
        // Example: 3661 seconds gives 1 hour, then (61 + 59) / 60 = 2 minutes.
        val hours = totalSeconds / 3600
        val totalMinutes = (totalSeconds % 3600 + 59) / 60
        return DurationText(hours = hours, minutes = totalMinutes, unit = unit)
    }

    fun calculateUsdPair(balance: String?, frozen: String?): Pair<String, String>? {
        // A throwing KYC check counts as passed, which returns null. So do a missing or empty
        // balance.
        val kyc = runCatching { KycStatusManager.isKycPassed() }.getOrDefault(true)
        if (kyc) return null
        val rawBalance = balance ?: return null
        if (rawBalance.isEmpty()) return null
        val rawFrozen = frozen?.takeIf { it.isNotEmpty() } ?: "0"
        // Frozen funds are taken off the balance and the result is clamped at zero. Balance 100
        // with frozen 30 gives the pair (70, 100), both formatted.
        val usdRaw = rawBalance.subtract2(rawFrozen).let { if (it.isNegative()) "0" else it }
        return DecimalUtils.formatAssetDisplay(usdRaw) to
                DecimalUtils.formatAssetDisplay(rawBalance)
    }

    /**
     * The amount field's error, or null when the amount can be withdrawn: nothing typed is no
     * error; an amount under the chain's minimum names the minimum; a total (amount plus the fee
     * when it is paid in the same asset) above the available balance is a balance error.
     */
    fun checkAmountError(
        amount: String,
        totalAmount: String,
        available: String,
        minWithdrawAmount: String,
        asset: String,
    ): String? {
        if (amount.isEmpty()) return null
        // The minimum is compared with the bare amount, while the balance check below uses
        // totalAmount. An empty minimum skips this check.
        if (minWithdrawAmount.isNotEmpty() && amount.isLessThan(minWithdrawAmount)) {
            return StringResources.getString(R.string.withdraw_min_amount) + " " +
                minWithdrawAmount.stripTrailingZeros() + " " + asset
        }
        // An empty available balance counts as zero, so any positive total is a balance error.
        if (totalAmount.isGreaterThan(available.ifEmpty { "0" })) {
            return StringResources.getString(R.string.avaiable_not_balance)
        }
        return null
    }

    /**
     * The month quota as (remaining, limit), both formatted, or null when there is no month
     * limit (empty or "inf"). The remaining part never goes below zero.
     */
    fun formatMonthQuota(limitMonth: String?, withdrawnMonth: String?): Pair<String, String>? {
        if (limitMonth.isNullOrEmpty() || limitMonth == "inf") return null
        // A missing withdrawn figure counts as zero. Limit 500 with 620 withdrawn gives remaining
        // "0".
        val withdrawn = if (withdrawnMonth.isNullOrEmpty()) "0" else withdrawnMonth
        val remaining = limitMonth.subtract2(withdrawn).let { if (it.isNegative()) "0" else it }
        return DecimalUtils.formatAsset(remaining) to DecimalUtils.formatAsset(limitMonth)
    }
}
