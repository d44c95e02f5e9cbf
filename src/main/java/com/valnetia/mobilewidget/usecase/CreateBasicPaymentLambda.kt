/*
 * Creates a card payment for the current transaction and returns its payment id, invoice number
 * and any challenge details. It first refreshes tickets to get a JWT, then reads the transaction
 * config and invoice number from the transaction repository. It tries to get a token through the
 * owner's token use case. It builds extra payment data from the device data collection result and
 * that token, posts the request and decodes the reply into a BasicPayment.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.InvoiceLinks
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.model.local.PaymentDdcData
import com.valnetia.mobilewidget.model.request.entity.CreateBasicPaymentRequest
import com.valnetia.mobilewidget.model.response.BasicPayment
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.model.response.entity.BasicPaymentEntity
import com.valnetia.mobilewidget.repository.impl.NullFilteringFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.RequestBody.Companion.toRequestBody

/** Creates a basic card payment for the current transaction. */
class CreateBasicPaymentLambda(val owner: CreateBasicPaymentUseCase, val cardId: CardId, val ddcData: PaymentDdcData?) {
    suspend operator fun invoke(): BasicPayment {
        val access = owner.tokenRepository.refreshTickets()
        val jwt = access.jwt
        val invoiceFlow = owner.transactionRepository.dataSource()
        val transaction = NullFilteringFlow(owner.transactionRepository.transaction).first()
        val returnUrlEnabled = transaction.config.returnUrlConfig.isEnabled()
        val checkoutComTokenUseCase = owner.checkoutComTokenUseCase
        val outcome = checkoutComTokenUseCase.safeCall(FetchCheckoutComTokenLambda(checkoutComTokenUseCase, null))
        // Only a SuccessResult yields a token; any other outcome leaves it null, so no CheckoutCom
        // entry is added.
        val token = (outcome as? SuccessResult<*>)?.value as String?
        val invoiceNumber = invoiceFlow.first()
        // The map is chosen in order. With a pspName it is one entry, e.g. pspName "P" and
        // fingerprint "f1" give {P: f1}. Without one, the fingerprint is parsed as JSON. If
        // ddcData is null or parsing fails, the map is empty.
        val storage = ddcData
            ?.let { if (it.pspName != null) LinkedHashMap<String, String>().also { m -> m[it.pspName] = it.fingerprint } else null }
            ?: ddcData?.let { ddc ->
                // Without a PSP name the fingerprint is a JSON object whose entries are copied as strings
                try {
                    val obj = ValnetiaConstants.json.value.parseToJsonElement(ddc.fingerprint).jsonObject
                    LinkedHashMap<String, String>().apply {
                        // A value that is not a JSON primitive, such as a nested object, throws
                        // here; the catch then drops the whole map.
                        obj.forEach { (k, v) -> this[k] = v.jsonPrimitive.content }
                    }
                } catch (e: Exception) {
                    // A parse failure gives null, which falls through to the empty map rather than
                    // ending the payment.
                    null
                }
            }
            ?: LinkedHashMap()
        // The token goes in after the fingerprint entries, so it replaces any existing CheckoutCom
        // entry.
        if (token != null) storage["CheckoutCom"] = token
        // An empty map is passed as null, so the request has no extra data when there is neither
        // fingerprint nor token.
        val extraPaymentData = if (storage.isEmpty()) null else storage
        val returnUrl = InvoiceLinks.buildInvoiceLink(invoiceNumber, returnUrlEnabled)
        val request = CreateBasicPaymentRequest(cardId.id, invoiceNumber, returnUrl, cardId.code, extraPaymentData)
        val json = MobileApi.json
        val body = json.encodeToString(CreateBasicPaymentRequest.serializer(), request).toRequestBody()
        val response = ApiResponseReader.execute(
            ApiRequest(ApiUrls.basicPayment(), HttpMethod.POST, MobileApi.authorizationHeader(jwt), body),
            json
        )
        val entity = json.decodeFromString(BasicPaymentEntity.serializer(), response)
        // The challenge URL is null whenever the response has no challengeInfo.
        return BasicPayment(entity.paymentId, invoiceNumber, entity.challengeInfo?.url, entity.challengeRequired)
    }
}
