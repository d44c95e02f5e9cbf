/*
 * Builds a PUT for one transaction from the stored parameters, adds isValnetiaAccount set to
 * false, and decodes the reply as a sell transaction. The invoke method hands this work to the
 * owner's runWithResult, which supplies the JWT and a second string and stores the returned
 * transaction.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.entity.TransactionSellEntity
import kotlinx.serialization.json.Json
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class UpdateTransactionLambda(
    private val owner: UpdateSellTransactionUseCase,
    private val params: LinkedHashMap<String, Any?>,
 ) {
    fun updateTransaction(owner: UpdateSellTransactionUseCase, params: Map<String, Any?>, token: String, transactionId: String): Transaction {
        val json : Json = MobileApi.json
        val jsonObject: JSONObject = JSONObject().apply {
            params.forEach { put(it.key, it.value) }
            // Put after the loop, so it replaces any isValnetiaAccount entry in params.
            put("isValnetiaAccount", false)
        }
        val payload =  jsonObject.toString()
        val requestBody : RequestBody = payload.toRequestBody()
        val request = ApiRequest(
            ApiUrls.getTransactionUrl(transactionId),
            HttpMethod.PUT,
            MobileApi.authorizationHeader(token),
            requestBody
        )
        val responseBody = request.executeRequest()
        val responseText =  responseBody.string()
        val entity = json.decodeFromString(TransactionSellEntity.serializer(), responseText)
        val transaction = ModelMapper.mapSellTransaction(entity)
        return transaction
    }

    suspend operator fun invoke() {
        // The lambda's second argument is the string runWithResult read from createEmailFlow, and
        // it becomes the transaction id in the request URL.
        owner.runWithResult { token, transactionId -> updateTransaction(owner, params, token, transactionId) }
    }
}
