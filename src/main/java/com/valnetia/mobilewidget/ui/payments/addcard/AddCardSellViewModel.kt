package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.request.entity.CardSupportedResponse
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn

/**
 * The sell variant: a card added here receives the payout, so once it is created the server is
 * asked whether payouts to it are possible; only then is the card handed back.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class AddCardSellViewModel : AddCardViewModel() {

    /** The id of each created card; the payout check runs for it. */
    val sellInputFactory = MutableSharedFlow<String>()

    /** The card that passed the payout check. */
    val cardId = MutableStateFlow<CardId?>(null)

    val cardNumberInput: LiveData<String> get() = cardNumber

    /** SUCCESS once the card can receive payouts, REJECTED otherwise (the error is reported). */
    val cardSaveStatus: SharedFlow<TransactionStatus> = sellInputFactory
        .mapLatest { id -> checkPayout(id) }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private suspend fun checkPayout(id: String): TransactionStatus {
        val invoice = WidgetAccess.requireWidget().repoProvider().emailStateStore.email.value?.invoiceId.orEmpty()
        val outcome = cardUseCase.execute {
            val token = cardUseCase.tokenRepository.refreshTickets().jwt
            val body = ApiRequest(
                ApiUrls.getPayoutCheckUrl(id, invoice),
                HttpMethod.GET,
                MobileApi.authorizationHeader(token),
            ).executeRequest().use { it.string() }
            MobileApi.json.decodeFromString(CardSupportedResponse.serializer(), body).support
        }
        val supported = try {
            outcome.getOrThrow()
        } catch (e: Throwable) {
            submitEvents.emit(e)
            return TransactionStatus.REJECTED
        }
        if (!supported) {
            submitEvents.emit(com.valnetia.mobilewidget.core.errors.CardUnavailableException())
            return TransactionStatus.REJECTED
        }
        cardId.value = CardId(id, cvv.value.orEmpty())
        return TransactionStatus.SUCCESS
    }
}
