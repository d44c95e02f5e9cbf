/*
 * Sets the payout card of a sell transaction. execute passes a block to the use case's
 * runWithResult, which supplies the JWT and base URL. The block PUTs the card token to the
 * payout-details URL and maps the response into a Transaction. Handling that Transaction is left
 * to runWithResult, because execute itself returns Unit.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.mapSellTransaction
import com.valnetia.mobilewidget.model.request.entity.SetPayoutDetailsCardRequestData
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.entity.TransactionSellEntity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.RequestBody.Companion.toRequestBody

class SetPayoutDetailsCardAction(
    private val service: UpdateSellTransactionUseCase,
    private val cardToken: String,
) {

    suspend fun execute() {
        service.runWithResult { jwtToken, baseUrl ->
            setPayoutDetailsCard(
                service = service,
                cardToken = cardToken,
                jwtToken = jwtToken,
                baseUrl = baseUrl
            )
        }
    }

    private fun setPayoutDetailsCard(
        service: UpdateSellTransactionUseCase,
        cardToken: String,
        jwtToken: String,
        baseUrl: String
    ): Transaction {
        // The JSON body holds only the card token wrapped in SetPayoutDetailsCardRequestData.
        val requestBody =
            MobileApi.json.encodeToString(SetPayoutDetailsCardRequestData(cardToken)).toRequestBody()
        // The URL is derived from the baseUrl handed in by runWithResult, so the target host
        // follows the use case.
        val request = ApiRequest(
            url = ApiUrls.getPayoutDetailsUrl(baseUrl),
            method = HttpMethod.PUT,
            authorization = MobileApi.authorizationHeader(jwtToken),
            body = requestBody,
        )
        val responseBody = ApiResponseReader.readBody(request, MobileApi.json)
        // The response is decoded as a TransactionSellEntity and then converted by
        // mapSellTransaction into the domain Transaction.
        return MobileApi.json
            .decodeFromString<TransactionSellEntity>(responseBody)
            .let { mapSellTransaction(it) }
    }
}
