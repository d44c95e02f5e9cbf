/*
 * Creates a Google Pay checkout payment for a GooglePayCard, such as the one
 * RegisterGooglePayCardLambda returns, and turns the server reply into a BasicPayment. Before it
 * posts, the lambda gets a fresh JWT from the use case's repository, reads the widget flags once
 * and asks the risk provider for a device session id. The reply body is decoded into
 * BasicPaymentEntity, and its challenge fields tell the caller whether a further challenge step is
 * needed.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.CoreUtils
import com.valnetia.mobilewidget.core.OutcomeSuccess
import com.valnetia.mobilewidget.model.local.GooglePayCard
import com.valnetia.mobilewidget.model.request.entity.CreateGooglePayCheckoutPaymentRequest
import com.valnetia.mobilewidget.model.response.BasicPayment
import com.valnetia.mobilewidget.model.response.entity.BasicPaymentEntity
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

class CreateGooglePayPaymentLambda(
    private val useCase: CreateGooglePayPaymentUseCase,
    private val card: GooglePayCard
) {
    suspend operator fun invoke(): BasicPayment {
        val jwt = useCase.repository.refreshTickets().jwt
        // first() takes only the flag value current at this moment, so a config change made after
        // this line has no effect on this payment.
        val enabled = useCase.widgetStore.widgetInfo.first().config.flags.isEnabled()

        // A failed risk check leaves the device session id empty
        val deviceSessionId =
            (useCase.riskConfigProvider.fetchDeviceSessionId() as? OutcomeSuccess<*>)?.value as String?

        val request = CreateGooglePayCheckoutPaymentRequest(
            card.id,
            card.sessionData,
            CoreUtils.resolveValue(card.sessionData, enabled),
            card.paymentToken,
            deviceSessionId
        )
        val responseText = ApiResponseReader.readBody(
            ApiRequest(
                url = ApiUrls.getGooglePayPaymentUrl(),
                method = HttpMethod.POST,
                authorization = MobileApi.authorizationHeader(jwt),
                body = MobileApi.json.encodeToString(request).toRequestBody()
            ),
            MobileApi.json
        )
        // decodeFromString throws if the reply does not fit BasicPaymentEntity, so a malformed
        // reply fails the whole call and no BasicPayment is returned.
        val entity = MobileApi.json.decodeFromString<BasicPaymentEntity>(responseText)
        val paymentId = entity.paymentId
        val challengeRequired = entity.challengeRequired
        // When the reply has no challengeInfo this is null, whatever challengeRequired says.
        val challengeUrl = entity.challengeInfo?.url
        // sessionData comes from the card, not from the reply, so the payment keeps the invoice
        // value the card was registered with.
        return BasicPayment(paymentId, card.sessionData, challengeUrl, challengeRequired)
    }
}
