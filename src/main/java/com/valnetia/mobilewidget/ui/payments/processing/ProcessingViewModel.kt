package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.model.local.PaymentDdcData
import com.valnetia.mobilewidget.model.local.SumSubVerificationState
import com.valnetia.mobilewidget.model.request.entity.CreateBasicPaymentRequest
import com.valnetia.mobilewidget.model.response.BasicPayment
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import com.valnetia.mobilewidget.model.response.entity.BasicPaymentEntity
import com.valnetia.mobilewidget.model.response.entity.CardPaymentStatusEntity
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.ui.payments.challenge.BasicChallenge
import com.valnetia.mobilewidget.ui.payments.challenge.PaymentChallengeInput
import com.valnetia.mobilewidget.usecase.GetDocumentsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The processing screen: pays the invoice with the chosen card (or follows a transaction that is
 * already paid), runs the 3-D Secure challenge when the payment asks for one, and follows the
 * transaction on the server until it leaves processing. A refused payment is reported through
 * failedInvoiceId; a payment that went through closes the widget, as a passed challenge does, and
 * a cancel confirmed by the user cancels the transaction and closes the widget.
 */
class ProcessingViewModel : ViewModel() {

    private val repos = WidgetAccess.requireWidget().repoProvider()
    private val useCase = GetDocumentsUseCase()

    /** Jobs that end with the fragment (it cancels this scope when destroyed). */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The transaction followed; set by the fragment for an already created payment. */
    var invoiceId: String? = null

    val loading = MutableLiveData(true)

    /** The saved card (or Google Pay card) the payment is made with. */
    val cardIdLiveData = MutableLiveData<String>()

    /** The card and the device data the payment is sent with. */
    val ddcData = MutableLiveData<ProcessingSubmit>()

    /** A Google Pay payment: the card and its token. */
    val googlePayState = MutableLiveData<GPayEvent>()

    /** Posted when the user confirmed the cancel, or the identity check was closed. */
    val closeEvent = MutableLiveData<Unit>()

    private val statusState = MutableStateFlow(PaymentProcessingStatus.PROCESSING)
    val status: StateFlow<PaymentProcessingStatus> = statusState

    /** True while the payment waits for the bank (the challenge or a pending payment). */
    private val waitingState = MutableStateFlow(false)
    val waiting: StateFlow<Boolean> = waitingState

    private val failedInvoices = Channel<String>(Channel.CONFLATED)
    val failedInvoiceId: Flow<String> = failedInvoices.receiveAsFlow()

    /** The cancel asked by the server side (a cancelled transaction). */
    val cancelRequests = MutableSharedFlow<Unit>()

    /** Google Pay tokens to pay with; the stand-in environment offers no Google Pay. */
    val googlePayTokens: Flow<String> = emptyFlow()

    private val ddcChannel = Channel<PaymentDdcData>(Channel.CONFLATED)

    /** Device data for the card payment; the card processor used here needs none collected. */
    val ddcResults: Flow<PaymentDdcData> = ddcChannel.receiveAsFlow()

    private val challengeChannel = Channel<PaymentChallengeInput>(Channel.CONFLATED)
    val challengeRequests: Flow<PaymentChallengeInput> = challengeChannel.receiveAsFlow()

    private val closeChannel = Channel<Unit>(Channel.CONFLATED)
    val closeRequests: Flow<Unit> = closeChannel.receiveAsFlow()

    private val detailsChannel = Channel<String>(Channel.CONFLATED)

    /** The invoice whose details page the screen links to. */
    val detailsInvoiceId: Flow<String> = detailsChannel.receiveAsFlow()

    /** Identity checks the payment asks for. */
    val verificationRequests = MutableSharedFlow<SumSubVerificationState>()

    private var paymentId: String? = null

    /** The loop that follows the transaction; one at a time. */
    private var followJob: Job? = null

    init {
        viewModelScope.launch {
            cardIdLiveData.asFlow().collect { cardId ->
                // The checkout processor needs no device data collected before the payment.
                ddcChannel.send(PaymentDdcData(DDC_EVENT_NONE, "", null))
                detailsChannel.send(currentInvoice())
            }
        }
        viewModelScope.launch {
            ddcData.asFlow().collect { submit -> pay(submit.card, submit.ddc) }
        }
        viewModelScope.launch {
            closeEvent.asFlow().collect { cancelAndClose() }
        }
        viewModelScope.launch {
            loading.asFlow().collect { isLoading ->
                if (!isLoading) {
                    invoiceId?.let { detailsChannel.send(it) }
                    followTransaction()
                }
            }
        }
    }

    private suspend fun currentInvoice(): String =
        invoiceId ?: repos.emailStateStore.invoiceFlow().first().also { invoiceId = it }

    /** Creates the card payment; a challenge goes to the challenge screen, else it is followed. */
    private fun pay(card: CardId, ddc: PaymentDdcData) {
        scope.launch {
            val outcome = useCase.execute { createPayment(card, ddc) }
            val payment = try {
                outcome.getOrThrow()
            } catch (e: Throwable) {
                failedInvoices.send(currentInvoice())
                return@launch
            }
            paymentId = payment.paymentId
            val challengeUrl = payment.challengeUrl
            if (payment.challengeRequired && challengeUrl != null) {
                waitingState.value = true
                challengeChannel.send(BasicChallenge(challengeUrl, payment.invoiceId))
            }
            followTransaction()
        }
    }

    private suspend fun createPayment(card: CardId, ddc: PaymentDdcData): BasicPayment {
        val token = useCase.tokenRepository.refreshTickets().jwt
        val invoice = currentInvoice()
        val transaction = repos.emailStateStore.email.filterNotNull().first()
        val request = CreateBasicPaymentRequest(
            card.id,
            invoice,
            ValnetiaConstants.buildInvoiceLink(invoice, transaction.isEusd()),
            card.cvc,
            ddc.pspName?.let { mapOf(it to ddc.fingerprint) },
            null,
        )
        val json = MobileApi.json
        val body = ApiRequest(
            ApiUrls.getCheckoutCreateUrl(),
            HttpMethod.POST,
            MobileApi.authorizationHeader(token),
            json.encodeToString(CreateBasicPaymentRequest.serializer(), request).toRequestBody(),
        ).executeRequest().use { it.string() }
        val entity = json.decodeFromString(BasicPaymentEntity.serializer(), body)
        return BasicPayment(entity.paymentId, invoice, entity.challengeRequired, entity.challengeInfo?.url)
    }

    /**
     * Reads the transaction from the server until it leaves processing, storing each read so the
     * widget's screens follow it. A payment error is reported as a failure.
     */
    private fun followTransaction() {
        followJob?.cancel()
        followJob = scope.launch {
            while (true) {
                val transaction = try {
                    fetchTransaction()
                } catch (e: Throwable) {
                    null
                }
                if (transaction != null) {
                    repos.emailStateStore.email.value = transaction
                    statusState.value = statusOf(transaction.transactionStatus)
                    when (transaction.transactionStatus) {
                        TransactionStatus.PAYMENT_ERROR, TransactionStatus.REJECTED -> {
                            failedInvoices.send(transaction.invoiceId)
                            return@launch
                        }
                        TransactionStatus.CANCELLED -> {
                            cancelRequests.emit(Unit)
                            return@launch
                        }
                        TransactionStatus.SUCCESS -> {
                            closeChannel.send(Unit)
                            return@launch
                        }
                        else -> Unit
                    }
                }
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    private suspend fun fetchTransaction(): Transaction {
        val token = useCase.tokenRepository.refreshTickets().jwt
        val invoice = currentInvoice()
        return withContext(Dispatchers.IO) { MobileApi.fetchTransaction(token, invoice, false) }
    }

    /** Cancels the transaction on the server (a failure there still closes) and closes. */
    private fun cancelAndClose() {
        viewModelScope.launch {
            useCase.execute {
                val token = useCase.tokenRepository.refreshTickets().jwt
                ApiRequest(
                    ApiUrls.getTransactionCancelUrl(currentInvoice()),
                    HttpMethod.POST,
                    MobileApi.authorizationHeader(token),
                    MobileApi.emptyJsonBody(),
                ).executeRequest().close()
            }
            closeChannel.send(Unit)
        }
    }

    /** The error code of the last card payment, or null when there is none. */
    suspend fun loadErrorCode(): String? {
        val id = paymentId ?: return null
        val outcome = useCase.execute {
            val token = useCase.tokenRepository.refreshTickets().jwt
            val body = ApiRequest(
                ApiUrls.getPaymentStatusUrl(id),
                HttpMethod.GET,
                MobileApi.authorizationHeader(token),
            ).executeRequest().use { it.string() }
            MobileApi.json.decodeFromString(CardPaymentStatusEntity.serializer(), body).errorCode
        }
        return try {
            outcome.getOrThrow()
        } catch (e: Throwable) {
            null
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    companion object {
        const val POLL_INTERVAL_MS = 2_000L
        const val DDC_EVENT_NONE = "none"

        fun statusOf(status: TransactionStatus): PaymentProcessingStatus = when (status) {
            TransactionStatus.PAYOUT_WAITING, TransactionStatus.PAYOUT_DETAILS -> PaymentProcessingStatus.CRYPTO_PAYOUT
            TransactionStatus.PAYMENT_REVIEW -> PaymentProcessingStatus.CRYPTO_PAYMENT_REVIEW
            TransactionStatus.PAYMENT_WAITING -> PaymentProcessingStatus.PAYMENT_PENDING
            else -> PaymentProcessingStatus.PROCESSING
        }
    }
}

/** The card a payment is made with and the device data collected for it. */
data class ProcessingSubmit(val card: CardId, val ddc: PaymentDdcData)
