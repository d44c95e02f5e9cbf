/*
 * Marks the current transaction as paid on the server with an authorised PUT. After that it sets
 * the repository's markedAsPaid flag.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import kotlinx.coroutines.flow.first

/** Sends the PUT request for the current transaction and then raises the repository flag. */
class PutAndMarkLambda(val owner: RequestPutLambdaOwner) {
    suspend operator fun invoke() {
        val invoiceLink = owner.transactionRepository.dataSource().first()
        val access = owner.tokenRepository.refreshTickets()
        ApiRequest(
            ApiUrls.markAsPaid(invoiceLink),
            HttpMethod.PUT,
            MobileApi.authorizationHeader(access.jwt),
            MobileApi.emptyBody()
        ).execute()
        // This runs only after execute returns, so a request that throws leaves the flag
        // unchanged.
        owner.transactionRepository.markedAsPaid.value = true
    }
}
