/*
 * Pairs a list of waiting pop windows with a mutable refer code.
 */
package com.quarenia.trade.event

import com.quarenia.trade.model.account.SharePopWindowBean

data class SharePopWindowEvent (
    val waitingPopWins: ArrayList<SharePopWindowBean.WaitingPopWin>,
    var referCode: String,
)
