/*
 * Builds a cold flow: each collection runs accountUseCase with a RequestPutLambda for invoiceId,
 * then emits that one result.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.usecase.RequestPutLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ProcessingViewModel.fetchString(): Flow<Any?> {
    return flow { emit(accountUseCase.execute(RequestPutLambda(accountUseCase, invoiceId))) }
}
