package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.dateFormatter
import com.valnetia.mobilewidget.model.zoneId
import com.valnetia.mobilewidget.model.response.TransactionHistory
import com.valnetia.mobilewidget.model.response.TransactionHistoryData
import com.valnetia.mobilewidget.model.response.TransactionAmount
import com.valnetia.mobilewidget.model.response.TransactionType
import com.valnetia.mobilewidget.model.response.entity.TransactionHistoryEntity
import com.valnetia.mobilewidget.repository.impl.LoadingFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

internal class LoadHistoryLambda(
    private val useCase: GetProfileUseCase,
    private val page: Int,
) {
    suspend fun invoke(): TransactionHistory {
        val authToken = useCase.authStore.token().jwt
        // Waits for the first loaded entries state; its account id goes into the list URL.
        val token = LoadingFlow(useCase.historyRepo.entriesState).first().accountId

        val postRequest =
            ApiRequest(ApiUrls.getTransactionListUrl(token, page), HttpMethod.GET, MobileApi.authorizationHeader(authToken))
        val body = postRequest.executeRequest().string()

        val historyBody = MobileApi.json.decodeFromString<TransactionHistoryEntity>(body)

        // Only "completed" counts as success; rejected, payment-error and cancelled count as
        // failed; any other status, including unknown ones, shows as ongoing.
        val transactionList = historyBody.data.map { entity ->
            val statuses = when (entity.status) {
                "completed" -> TransactionAmount.SUCCESS
                "rejected", "payment-error", "cancelled" -> TransactionAmount.FAILED
                else -> TransactionAmount.ONGOING
            }
            // Truncates the creation time to the start of its day.
            val day = LocalDateTime.parse(entity.createdAt, dateFormatter)
                .atZone(zoneId)
                .toInstant()
                .truncatedTo(ChronoUnit.DAYS)
                .atZone(zoneId)
            // Flows other than FIAT_CRYPTO and CRYPTO_FIAT map to FAILED rather than to a buy or
            // sell.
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

        // Page, page size and total come from the response metadata, not from the requested page.
        return TransactionHistory(
            transactionList,
            historyBody.meta.pagination.page,
            historyBody.meta.pagination.pageSize,
            historyBody.meta.pagination.total
        )
    }
}
