/*
 * Holds the loan order id shared by the detail screen and its fragments, -1 until the activity
 * sets it.
 */
package com.quarenia.trade.modules.pledge.order.detail

import androidx.lifecycle.ViewModel

class PledgeOrderDetailViewModel : ViewModel() {

    var loanOrderId = -1L
}
