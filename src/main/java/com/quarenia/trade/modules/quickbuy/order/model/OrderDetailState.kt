package com.quarenia.trade.modules.quickbuy.order.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.quarenia.trade.model.assets.DepositRecord
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderDetail
import com.quarenia.trade.play.R

/**
 * UI state for Quick Buy Order Detail screen
 */
@Keep
sealed class OrderDetailState {
    object Loading : OrderDetailState()
    object Empty : OrderDetailState()
    data class Error(val resourceMessage: ResourceMessage? = null) : OrderDetailState()
    data class Success(
        val orderDetail: DirectFiatOrderDetail,
        val depositRecord: DepositRecord? = null,
        val withdrawDetail: WithdrawalsDetailBean? = null,
        val remainingTimeSeconds: Long = 0, // Remaining time in seconds
        val resendEmailCountdownSeconds: Long = 0, // Countdown for resending confirmation email
    ) : OrderDetailState() {
        /**
         * Check if order is a buy order
         */
        fun isBuyOrder(): Boolean {
            return orderDetail.isBuyOrder()
        }

        /**
         * Check if order is a sell order
         */
        fun isSellOrder(): Boolean {
            return !orderDetail.isBuyOrder()
        }

        /**
         * Check if order can be canceled
         */
        fun canCancel(): Boolean {
            // Delegates to QuickBuyOrderStatus.canCancel, which throws if orderDetail.status is
            // none of the four known statuses. A missing withdrawDetail passes a null withdrawal
            // status, and a pending sell order then still counts as cancelable.
            return QuickBuyOrderStatus.canCancel(
                status = orderDetail.status,
                hasPayUrl = !orderDetail.paymentUrl.isNullOrEmpty(),
                isSellOrder = isSellOrder(),
                withdrawStatus = withdrawDetail?.status
            )
        }

        /**
         * Check if resend email button is enabled (countdown is zero)
         */
        fun isResendEmailReady(): Boolean {
            // Only exactly zero enables resend, so any other value, including a negative one,
            // keeps the button disabled.
            return resendEmailCountdownSeconds == 0L
        }

        /**
         * Check if the deposit is processing with a pending audit
         */
        fun hasAuditPending(): Boolean {
            val deposit = depositRecord ?: return false
            // A null depositRecord is never pending. Only a PROCESSING deposit with a non-empty
            // audit status counts.
            return deposit.status == "PROCESSING" &&
                !TextUtils.isEmpty(deposit.audit.status)
        }

        /**
         * Get deposit status display text
         */
        fun getDepositStatusText(): Int? {
            val deposit = depositRecord ?: return null
            // PROCESSING is checked in order. The audit check comes first, so an audited chain
            // deposit shows the audit text. Other non-chain deposits show processing, and chain
            // deposits show the same text as CONFIRMING. Unlisted statuses return null.
            return when (deposit.status) {
                "FINISHED" -> R.string.status_received
                "CANCELLED" -> R.string.cancelled
                "TOO_SMALL" -> R.string.deposit_failed
                "CONFIRMING" -> R.string.quick_buy_deposit_status_block_confirming
                "PROCESSING" -> {
                    // If audit is pending, show audit text
                    if (!deposit.audit.status.isNullOrEmpty()) {
                        R.string.status_audit
                    } else if (!deposit.isChainType) {
                        R.string.status_processing
                    } else {
                        R.string.quick_buy_deposit_status_block_confirming
                    }
                }

                else -> null
            }
        }

        /**
         * Get withdraw status display text
         */
        fun getWithdrawStatusText(): Int {
            // Matched after upper-casing. A null detail, a null status or an unlisted status falls
            // back to the double-dash placeholder.
            return when (withdrawDetail?.status?.uppercase()) {
                "CREATED" -> R.string.withdraw_to_confirm
                "AUDITED" -> R.string.withdraw_pass
                "CANCELLED" -> R.string.withdraw_cancled
                "AUDIT_REQUIRED" -> R.string.status_audit
                "PROCESSING" -> R.string.status_processing
                "FINISHED" -> R.string.asset_withdraw_complete
                else -> R.string.double_dash_placeholder
            }
        }

        /**
         * Derives the sub-status for pending sell orders from the
         * withdrawal status. See [QuickBuySellPendingSubStatus]. Returns null
         * for non-sell orders or when the order is not in a pending state.
         */
        fun getPendingSubStatus(): QuickBuySellPendingSubStatus? {
            // Order status is only looked up for sell orders. fromStatus throws on an unknown
            // status.
            if (!isSellOrder()) return null
            val status = QuickBuyOrderStatus.fromStatus(orderDetail.status)
            if (status != QuickBuyOrderStatus.PENDING) return null
            return QuickBuySellPendingSubStatus.fromApiString(withdrawDetail?.status)
        }

        /**
         * Returns the tips string resource id for the current pending sub-status,
         * or null when no sub-status is active.
         */
        fun getPendingSubStatusTip(): Int? {
            if (!isSellOrder()) return null
            // This when has no else branch, so it must cover every sub-status. Adding an entry
            // needs a new branch here.
            return when (getPendingSubStatus() ?: return null) {
                QuickBuySellPendingSubStatus.EMAIL_CONFIRMATION -> R.string.quick_buy_sell_pending_email_tip
                QuickBuySellPendingSubStatus.CHAIN_PENDING -> R.string.quick_buy_sell_pending_chain_tip
                QuickBuySellPendingSubStatus.CHAIN_COMPLETED -> R.string.quick_buy_sell_pending_chain_completed_tip
            }
        }

        /**
         * Abbreviate text for display (first 6 + ... + last 4)
         */
        fun abbreviate(text: String?): String {
            if (text.isNullOrEmpty()) {
                return ""
            }
            // Text of up to 10 characters is returned unchanged. "0x1234567890abcdef" (18
            // characters) becomes "0x1234...cdef".
            return if (text.length <= 10) {
                text
            } else {
                "${text.take(6)}...${text.takeLast(4)}"
            }
        }
    }
}
