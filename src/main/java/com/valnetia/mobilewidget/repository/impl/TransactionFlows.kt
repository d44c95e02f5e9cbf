package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** Views of the stored transaction that the payment steps read (EmailStateStore). */
internal object TransactionFlows {
    /** The invoice id of the transaction, once one is stored. */
    @JvmStatic
    fun invoiceIds(transaction: Flow<Transaction?>): Flow<String> =
        transaction.filterNotNull().map { it.invoiceId }
}
