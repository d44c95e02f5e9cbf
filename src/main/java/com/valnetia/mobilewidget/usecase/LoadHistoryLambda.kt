/*
 * Loads one page of the user's transaction history. It refreshes the tickets to get a JWT and
 * waits for the session request's product id. It then sends an authorized GET for that product and
 * page, decodes the JSON body, and maps each entry to a display status, a local day and a buy or
 * sell type.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.response.TransactionHistory
import com.valnetia.mobilewidget.model.response.TransactionHistoryData
import com.valnetia.mobilewidget.model.response.TransactionAmount
import com.valnetia.mobilewidget.model.response.TransactionType
import com.valnetia.mobilewidget.model.response.entity.TransactionHistoryEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

internal class LoadHistoryLambda(
    private val useCase: GetProfileUseCase,
    private val page: Int,
) {
    suspend fun invoke(): TransactionHistory {
        // Tickets are refreshed before every page load, and the resulting JWT goes into the
        // authorization header.
        val authToken = useCase.walletRepository.refreshTickets().jwt
        // Waits for the loaded request; its product (the business account product) goes into the
        // list URL.
        val token = useCase.sessionStateHolder.source.filterNotNull().first().productId

        val postRequest =
            ApiRequest(ApiUrls.getUserTransactionsUrl(token, page), HttpMethod.GET, MobileApi.authorizationHeader(authToken))
        // Any request failure or decoding failure propagates to the caller; no partial history is
        // returned.
        val body = postRequest.executeRequest().string()

        val historyBody = MobileApi.json.decodeFromString<TransactionHistoryEntity>(body)

        // Any status other than the four listed, including unknown values, is shown as ongoing.
        val transactionList = historyBody.data.map { entity ->
            val statuses = when (entity.status) {
                "completed" -> TransactionAmount.SUCCESS
                "rejected", "payment-error", "cancelled" -> TransactionAmount.FAILED
                else -> TransactionAmount.ONGOING
            }
            // Truncates the creation time to the start of its day in the device's zone, the zone
            // of the today and yesterday headers.
            val day = LocalDateTime.parse(entity.createdAt, ModelMapper.isoFormatter)
                .atZone(ModelMapper.zoneId)
                .withZoneSameInstant(ZoneId.systemDefault())
                .truncatedTo(ChronoUnit.DAYS)
            // Only the two known flows map to buy or sell; any other flow value is marked FAILED.
            val type = when (entity.flow) {
                "FIAT_CRYPTO" -> TransactionType.BUY
                "CRYPTO_FIAT" -> TransactionType.SELL
                else -> TransactionType.FAILED
            }

            TransactionHistoryData(
                entity.invoice,
                entity.amountFromFormatted,
                entity.amountToFormatted,
                entity.status,
                statuses,
                day,
                type
            )
        }

        // Page, page size and total come from the response's pagination, not from the requested
        // page, so the caller sees what the server returned.
        return TransactionHistory(
            ArrayList(transactionList),
            historyBody.meta.pagination.page,
            historyBody.meta.pagination.pageSize,
            historyBody.meta.pagination.total
        )
    }
}
