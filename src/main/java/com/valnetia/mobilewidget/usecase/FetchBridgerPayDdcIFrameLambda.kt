/*
 * Fetches the BridgerPay device data collection iframe. It refreshes tickets to get a JWT and
 * takes the first invoice link from the transaction data source. It posts that link with the
 * caller's requestData and decodes the iframe from the response.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.request.entity.BridgerPayDdcRequest
import com.valnetia.mobilewidget.model.response.BridgerPayDdcIFrame
import com.valnetia.mobilewidget.model.response.entity.BridgerPayDdcIFrameEntity
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

/** Requests the BridgerPay device data collection iframe for the current transaction. */
class FetchBridgerPayDdcIFrameLambda(val owner: GetAccountUseCase, val requestData: String) {
    suspend operator fun invoke(): BridgerPayDdcIFrame {
        val access = owner.tokenRepository.refreshTickets()
        // Only the first emitted value is used, so this suspends until the data source emits once.
        val invoiceLink = owner.transactionRepository.dataSource().first()
        val request = BridgerPayDdcRequest(requestData, invoiceLink)
        val json = MobileApi.json
        val body = json.encodeToString(BridgerPayDdcRequest.serializer(), request).toRequestBody()
        // The raw response text is returned here and decoded separately, so a reply that does not
        // match BridgerPayDdcIFrameEntity fails at the decode step.
        val response = ApiResponseReader.readBody(
            ApiRequest(ApiUrls.getBridgerPayDdcUrl(), HttpMethod.POST, MobileApi.authorizationHeader(access.jwt), body),
            json
        )
        val entity = json.decodeFromString(BridgerPayDdcIFrameEntity.serializer(), response)
        return BridgerPayDdcIFrame(entity.iFrame)
    }
}
