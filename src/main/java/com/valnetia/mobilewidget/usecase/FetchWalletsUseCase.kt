/*
 * Loads a payment request by session id, then reloads it through its invoice id. fetchWallets
 * makes an authorized GET for the session and parses the body twice, once as a typed RequestEntity
 * and once as a raw JSONObject for the wallets. It maps both to find the invoice id and then calls
 * loadRequestByInvoice, which repeats the parse-and-map steps on the invoice endpoint without an
 * authorization header. The Request returned always comes from the invoice call, because the first
 * mapping only supplies the invoice id.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.entity.RequestEntity
import com.valnetia.mobilewidget.model.response.entity.tryGetWallets
import org.json.JSONObject

class FetchWalletsUseCase {
    val apiClient = MobileApi
    /**
     * Resolved once, when the use case is constructed, so the widget must be reachable through
     * WidgetAccess at that point.
     */
    val sessionRepository = WidgetAccess.requireWidget().repoProvider().walletRepository

    suspend fun fetchWallets(sessionId: String): Request {
        val jwt = sessionRepository.refreshTickets().jwt
        // Unlike loadRequestByInvoice, this call reads the body directly through
        // executeRequest().string() rather than through ApiResponseReader.readBody.
        val text = ApiRequest(
            url = ApiUrls.getRequestUrl(sessionId),
            method = HttpMethod.GET,
            authorization = MobileApi.authorizationHeader(jwt),
        ).executeRequest().string()
        val requestEntity = MobileApi.json.decodeFromString<RequestEntity>(text)
        // The same text is parsed again as a JSONObject so tryGetWallets can pull out the wallets
        // part, which mapRequest takes alongside the typed entity.
        val walletsJson = JSONObject(text).tryGetWallets()

        // invoiceId may be null, and it is passed on unchecked because loadRequestByInvoice
        // accepts String?.
        val invoiceId = ModelMapper.mapRequest(requestEntity, walletsJson).invoiceId
        return loadRequestByInvoice(invoiceId)
    }

    /**
     * The request of an invoice, read without authorization headers.
     */
    suspend fun loadRequestByInvoice(invoiceId: String?): Request {
        val freshInvoiceText = ApiResponseReader.readBody(
            ApiRequest(
                url = ApiUrls.getInvoiceRequestUrl(invoiceId),
                method = HttpMethod.GET
            ),
            MobileApi.json
        )
        val freshInvoiceEntity = MobileApi.json.decodeFromString<RequestEntity>(freshInvoiceText)
        val freshWallets = JSONObject(freshInvoiceText).tryGetWallets()
        return ModelMapper.mapRequest(freshInvoiceEntity, freshWallets)
    }
}
