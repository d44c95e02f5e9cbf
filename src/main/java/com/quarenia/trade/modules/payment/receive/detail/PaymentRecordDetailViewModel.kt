/*
 * Holds the payment record the detail page shows, starting empty, and exposes it read-only as a
 * state flow.
 */
package com.quarenia.trade.modules.payment.receive.detail

import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.payment.bean.PaymentRecordDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PaymentRecordDetailViewModel : ViewModel() {

    private val detail = MutableStateFlow<PaymentRecordDetail?>(null)
    val detailFlow: StateFlow<PaymentRecordDetail?> = detail.asStateFlow()

    /**
     * Passing null returns the page to its bar-only state.
     */
    fun setDetail(detail: PaymentRecordDetail?) {
        this.detail.value = detail
    }
}
