/*
 * Models the details shown before a withdrawal is confirmed, either as a transfer to a local
 * account or as an on-chain transfer. Both cases expose actualReceive and an optional remark
 * through the shared abstract properties, so callers can read them without checking which case
 * they hold.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

sealed class WithdrawConfirmInfo {
    data class Local(
        val accountType: String,
        val account: String,
        val accountName: String? = null,
        override val actualReceive: String,
        override val remark: String? = null,
    ) : WithdrawConfirmInfo()

    data class Chain(
        val chainName: String,
        val tagLabel: String? = null,
        val tag: String? = null,
        val address: String,
        val actualReceiveLabel: String,
        override val actualReceive: String,
        val fee: String,
        val deflationWarning: String? = null,
        override val remark: String? = null,
    ) : WithdrawConfirmInfo()

    abstract val remark: String?
    abstract val actualReceive: String
}
