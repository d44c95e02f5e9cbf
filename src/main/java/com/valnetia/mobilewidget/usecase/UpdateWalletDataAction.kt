/*
 * Submits a wallet address and tag for the current transaction and replaces the stored transaction
 * with the one the server returns. It refreshes the session token, waits for the first transaction
 * id, and sends a PUT with the wallet data. It then decodes and maps the response.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.model.response.WalletAddress
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.request.entity.WalletDataRequest
import com.valnetia.mobilewidget.model.response.entity.TransactionEntity
import com.valnetia.mobilewidget.model.response.entity.tryGetBankDetails
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import okhttp3.RequestBody.Companion.toRequestBody

internal class UpdateWalletDataAction(
    private val dependencies: CurrencyUseCase,
    private val walletAddress: WalletAddress
) {
    /**
     * Отправляет данные кошелька, вычитывает возвращенную транзакцию
     * и обновляет состояние в репозитории
     */
    suspend fun execute() {
        val session = dependencies.userRepository.refreshTickets().jwt
        
        // Suspends until the repository's transaction id flow emits its first value.
        val id = dependencies.transactionRepository.transactionIdFlow().first()
        
        val json = MobileApi.json
        val response = ApiResponseReader.readBody(
            ApiRequest(
                ApiUrls.getWalletDataUrl(id),
                HttpMethod.PUT,
                MobileApi.authorizationHeader(session),
                json.encodeToString(
                    WalletDataRequest(
                        walletAddress.address,
                        walletAddress.tag
                    )
                ).toRequestBody()
            ),
            json
        )
        
        /**
         * Получаем сущность транзакции и конвертируем её
         * в модельку бизнес логики
         */
        val entity = json.decodeFromString(TransactionEntity.serializer(), response)
        // Bank details are read separately from the raw response text and put into a copy of the
        // entity before mapping, rather than taken from the decoded entity.
        val details = ModelMapper.mapTransaction(entity.copy(bankDetails = response.tryGetBankDetails(json)))
        // Assigning the value replaces the whole stored transaction.
        dependencies.transactionRepository.transaction.value = details
    }
}
