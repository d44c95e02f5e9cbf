/*
 * Sends the stay-in-app terms choice to the terms endpoint as an authorized PATCH, then stores the
 * same choice locally.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.request.entity.StayInAppTermsRequest
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends the user's stay-in-app terms choice and stores it locally.
 *
 * @param stayInApp the user's choice
 */
class UpdateStayInAppTermsLambda(
    val owner: TransferUseCase,
    val stayInApp: Boolean,
) {
    suspend operator fun invoke() {
        val useCase = owner
        run {
            val client = MobileApi
            // The tickets are refreshed before the request is built, so the header carries a
            // current jwt.
            val jwt = useCase.userRepository.refreshTickets().jwt
            val url = ApiUrls.getZerohashTermsUrl()
            val authorizationHeader = client.authorizationHeader(jwt)
            // The body is the JSON form of StayInAppTermsRequest, holding only the boolean choice.
            val string = client.json.encodeToString(
                serializer = StayInAppTermsRequest.serializer(), value = StayInAppTermsRequest(stayInApp)
            )
            val request = string.toRequestBody()
            // If this request throws, the local store is not updated, so the local choice changes
            // only after the server call returns. The response body is not read.
            ApiRequest(
                url, HttpMethod.PATCH,
                authorization = authorizationHeader, body = request
            ).executeRequest()
        }
        (useCase.transferRepository as UserPreferencesRepository).setUserAgreedToStayInApp(stayInApp)    }
}
