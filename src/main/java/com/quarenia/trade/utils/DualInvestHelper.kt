package com.quarenia.trade.utils

import android.content.Context
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import kotlin.math.ceil

/**
 * Dual-investment figures shown in the product lists.
 */
object DualInvestHelper {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /** Whole days left until expiry (a started day counts), 0 once expired. */
    @JvmStatic
    fun formatRemainingDays(expiryDateMs: Long): Int {
        val left = expiryDateMs - TimeUtils.getServerTimeSeconds() * 1000L
        return if (left <= 0) 0 else ceil(left.toDouble() / DAY_MILLIS).toInt()
    }

    /**
     * Whole days from startMs to expiryDateMs (a started day counts): the term an order earns
     * over. 0 with no expiry or when it is not after the start.
     */
    @JvmStatic
    fun formatRemainingDays(expiryDateMs: Long?, startMs: Long): Int {
        val span = (expiryDateMs ?: return 0) - startMs
        return if (span <= 0) 0 else ceil(span.toDouble() / DAY_MILLIS).toInt()
    }

    /**
     * Explains the chosen dual-investment direction for the market: buying the base low with the
     * quote, or selling the base high for the quote.
     */
    @JvmStatic
    fun showMarketExplanation(context: Context, baseAsset: String, quoteAsset: String, isBuyLow: Boolean) {
        val content = if (isBuyLow) {
            context.getString(R.string.dual_invest_market_buy_low, baseAsset, quoteAsset)
        } else {
            context.getString(R.string.dual_invest_market_sell_high, baseAsset, quoteAsset)
        }
        CommonCenterDialog.SimpleDialogBuilder(context)
            .setTitle(context.getString(R.string.dual_invest_introduction))
            .setContentText(content)
            .show()
    }
}
