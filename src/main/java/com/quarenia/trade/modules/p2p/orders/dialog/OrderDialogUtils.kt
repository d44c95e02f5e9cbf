/*
 * Groups static order-dialog helpers, exposed to Java callers through JvmStatic.
 */
package com.quarenia.trade.modules.p2p.orders.dialog

object OrderDialogUtils {

    @JvmStatic
    fun attachListener(fragment: PaymentConfirmDialog.PaymentConfirmListener) {
    }
}
