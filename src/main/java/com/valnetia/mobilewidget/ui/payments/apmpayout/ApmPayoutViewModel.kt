/*
 * Keeps the APM payout form state and turns user actions into flows. submit and requestSelection
 * each launch an emit into a shared flow. uiState and errorState map those emissions with
 * transformLatest, so a new request cancels work still running for the previous one. optionsState
 * is shared eagerly from the stored email flow, and optionsLiveData exposes a combined busy flag.
 * init runs reloadOptions once when the view model is created.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.ui.MutableValue
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase
import com.valnetia.mobilewidget.usecase.UpdateSellTransactionUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ApmPayoutViewModel : ViewModel() {
    private val paymentUseCase: UpdateSellTransactionUseCase = UpdateSellTransactionUseCase()
    private val emailStateStore: EmailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore
    internal val payoutUseCase: PaymentAvailabilityUseCase = PaymentAvailabilityUseCase()
    /**
     * No replay or buffer: an emission made while nothing collects is lost.
     */
    internal val refreshRequests = MutableSharedFlow<Unit>()
    private val emptyValue = MutableValue("")
    /**
     * Starts at creation with an empty list and skips the email flow's first value. Until the
     * filter flow emits, hasSelection therefore sees an empty list and returns false.
     */
    internal val optionsState: StateFlow<List<PaymentDetailsItem>> =
        @Suppress("UNCHECKED_CAST")
        (ApmPayoutFilterFlow(emailStateStore.email.drop(1), this) as Flow<List<PaymentDetailsItem>>).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    internal val selectionRequests = MutableSharedFlow<Unit>()
    internal val submitRequests = MutableSharedFlow<Unit>()
    /**
     * Shared lazily without replay: it starts with the first collector, and a later collector
     * misses results that were already emitted.
     */
    internal val uiState =
        submitRequests.transformLatest { SubmitFormLambda(this@ApmPayoutViewModel, paymentUseCase)(this, it) }
            .shareIn(viewModelScope, SharingStarted.Lazily)
    /**
     * Each selection request emits one Boolean from hasSelection.
     */
    internal val errorState =
        selectionRequests.transformLatest { emit(hasSelection()) }.shareIn(viewModelScope, SharingStarted.Lazily)
    private val selectionFlow = ApmPayoutSelectionFlow(uiState)
    private val titleFlow = ApmPayoutTitleFlow(errorState)
    private val loadingFlag = MutableStateFlow(false)
    /**
     * combine emits only after every source has produced a value. The selection branch always
     * contributes false. The title branch contributes false and then true for each title value, so
     * it settles on true. Example: loadingFlag false, selection false, title true gives true.
     * Until the first two branches have emitted, the stateIn initial value false holds.
     */
    internal val optionsLiveData: LiveData<Boolean> = combine(selectionFlow.transform { emit(false) }, titleFlow.transform {
        emit(false)
        emit(true)
    }, loadingFlag, transform = { selectionBusy, titleBusy, loading -> selectionBusy || titleBusy || loading })
        .stateIn(viewModelScope, SharingStarted.Lazily, false).asLiveData()
    internal val optionsSource: ApmPayoutOptionFlow =
        ApmPayoutOptionFlow(emailStateStore.email)

    init {
        viewModelScope.launch { reloadOptions() }
    }

    /**
     * The flag is true only while first() waits for the label flow's first value.
     */
    suspend fun reloadOptions() {
        loadingFlag.value = true
        ApmPayoutLabelFlow(optionsSource).first()
        loadingFlag.value = false
    }

    fun requestSelection() {
        launchAction { selectionRequests.emit(Unit) }
    }

    fun submit() {
        launchAction { submitRequests.emit(Unit) }
    }

    /**
     * Runs on viewModelScope so a suspending emit does not block the caller; the work is cancelled
     * when the view model is cleared.
     */
    private fun launchAction(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

    // True when any of the current detail items reports a validation error.
    internal suspend fun hasSelection(): Boolean = optionsState.first().any { it.validationError.value != null }
}
