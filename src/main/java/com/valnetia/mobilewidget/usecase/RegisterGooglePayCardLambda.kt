/*
 * Registers a Google Pay card with the backend from the PaymentData that Google Pay returns. It
 * reads the billing name and address and the tokenization token from PaymentData's JSON. The token
 * is itself a JSON string, which is parsed again for its signature, protocol version, signed
 * message and intermediate signing key. These values build a PaymentToken and a
 * GooglePayCardRequest, which is posted with a fresh JWT. The returned card id, the token and the
 * invoice value are packed into a GooglePayCard for later payment.
 */
package com.valnetia.mobilewidget.usecase

import com.google.android.gms.wallet.PaymentData
import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.local.GooglePayCard
import com.valnetia.mobilewidget.model.request.entity.BillingAddressRequest
import com.valnetia.mobilewidget.model.request.entity.GooglePayCardRequest
import com.valnetia.mobilewidget.model.request.entity.PaymentSignatures
import com.valnetia.mobilewidget.model.request.entity.PaymentToken
import com.valnetia.mobilewidget.model.response.entity.CardIdEntity
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class RegisterGooglePayCardLambda(
    private val useCase: GetPaymentMethodsUseCase,
    private val paymentData: PaymentData
) {
    suspend operator fun invoke(): GooglePayCard {
        // Despite its name, this holds the JWT, which is used only for the authorization header
        // below.
        val sessionId = useCase.walletRepository.refreshTickets().jwt
        // The current invoice value goes into both the request and the returned card as
        // sessionData.
        val sessionData = useCase.emailStateStore.invoiceFlow().first()

        // getJSONObject and getString throw JSONException when a key is missing, so a PaymentData
        // without a billing address or a token fails the whole call.
        val result = JSONObject(paymentData.toJson())
        val cardHolderName = result
            .getJSONObject("paymentMethodData")
            .getJSONObject("info")
            .getJSONObject("billingAddress")
            .getString("name")
        val tokenJson = result
            .getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")
        // The token field is a string containing JSON, so it has to be parsed a second time.
        val tokenJsonObject = JSONObject(tokenJson)
        val signature = tokenJsonObject.getString("signature")
        val protocolVersion = tokenJsonObject.getString("protocolVersion")
        val signedMessage = tokenJsonObject.getString("signedMessage")

        val intermediateSigningKey = tokenJsonObject.getJSONObject("intermediateSigningKey")
        val signedKey = intermediateSigningKey.getString("signedKey")
        val signaturesArray: JSONArray = intermediateSigningKey.getJSONArray("signatures")
        val signatures = mutableListOf<String>()
        // The signatures are copied in array order, and an empty array gives an empty list.
        for (i in 0 until signaturesArray.length()) {
            signatures.add(signaturesArray.getString(i))
        }
        val paymentToken = PaymentToken(
            PaymentSignatures(
                signatures,
                signedKey
            ),
            protocolVersion,
            signature,
            signedMessage
        )
        val googlePayCardRequest = GooglePayCardRequest(
            cardHolderName,
            sessionData,
            paymentToken,
            result.getJSONObject("paymentMethodData").getJSONObject("info").getJSONObject("billingAddress").run {
                // optString with a "" default turns missing address fields into empty strings
                // instead of throwing, unlike the getString calls above.
                val countryCode = optString("countryCode", "")
                // Lowercasing means both "US" and "us" count as a US address.
                val isUsa = countryCode.lowercase() == "us"
                // Blank lines are dropped before joining. For example, "1 Main St", "" and "Apt 4"
                // become "1 Main St, Apt 4", and three blank lines give "".
                val addressLine = listOf(
                    optString("address1", ""),
                    optString("address2", ""),
                    optString("address3", "")
                ).filter { it.isNotBlank() }.joinToString(", ").trim()

                // The administrative area is only sent for US addresses
                BillingAddressRequest(
                    countryCode,
                    if (isUsa) optString("administrativeArea", "") else null,
                    addressLine,
                    optString("locality", ""),
                    optString("postalCode", "")
                )
            }
        )

        val responseText = ApiResponseReader.readBody(
            ApiRequest(
                url = ApiUrls.getCardGooglePayUrl(),
                method = HttpMethod.POST,
                authorization = MobileApi.authorizationHeader(sessionId),
                body = MobileApi.json.encodeToString(GooglePayCardRequest.serializer(), googlePayCardRequest).toRequestBody()
            ),
            MobileApi.json
        )
        // Only the id is read from the reply, and decoding throws if the reply does not fit
        // CardIdEntity.
        val cardId = MobileApi.json.decodeFromString<CardIdEntity>(responseText).id
        return GooglePayCard(cardId, paymentToken, sessionData)
    }
}
