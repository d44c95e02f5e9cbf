/*
 * Maps order status strings to four known states, each with a display string resource, and answers
 * questions such as whether an order can be canceled; every helper goes through the
 * case-insensitive fromStatus lookup.
 */
package com.quarenia.trade.modules.quickbuy.order.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.quarenia.trade.play.R
import java.util.Locale

@Keep
enum class QuickBuyOrderStatus(
    val status: String,
    @StringRes val displayText: Int
) {
    CREATED("CREATED", R.string.waiting_for_pay),
    PENDING("PENDING", R.string.status_processing),
    FINISHED("FINISHED", R.string.invest_record_status_success),
    CANCELED("CANCELED", R.string.cancelled);

    companion object {
        /**
         * The !! throws a NullPointerException when no entry matches, so callers, including
         * canCancel and each is* helper, must pass one of the four statuses.
         */
        fun fromStatus(status: String): QuickBuyOrderStatus {
            return entries.find {
                it.status.equals(
                    status,
                    ignoreCase = true
                )
            }!!
        }

        /**
         * Only null gets the unknown-status text; an unrecognized non-null string still throws in
         * fromStatus.
         */
        fun getDisplayTextResId(status: String?): Int {
            if (status == null) {
                return R.string.quick_buy_unknown_order_status
            }

            return fromStatus(status).displayText
        }

        fun canCancel(
            status: String,
            hasPayUrl: Boolean,
            isSellOrder: Boolean = false,
            withdrawStatus: String? = null
        ): Boolean {
            val orderStatus = fromStatus(status)
            if (orderStatus == CREATED) return true
            // For a pending sell order, withdrawStatus "created" or null gives true, while
            // "AUDITED" gives false; a pending buy order is cancelable only without a payment URL.
            if (isSellOrder && orderStatus == PENDING) {
                // A pending sell order can be canceled until its withdrawal leaves the CREATED state
                val upperWithdrawStatus = withdrawStatus?.uppercase(Locale.ROOT)
                return upperWithdrawStatus == "CREATED" || upperWithdrawStatus.isNullOrEmpty()
            }
            return orderStatus == PENDING && !hasPayUrl
        }

        fun isCreated(status: String): Boolean = fromStatus(status) == CREATED

        fun isPending(status: String): Boolean = fromStatus(status) == PENDING

        fun isFinished(status: String): Boolean = fromStatus(status) == FINISHED

        fun isCanceled(status: String): Boolean = fromStatus(status) == CANCELED
    }
}
