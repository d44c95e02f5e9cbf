/*
 * Holds the confirmation screen's mutable UI and loading state flows, plus a StateFlow fed from
 * the email state store. Construction reaches the widget through WidgetAccess.requireWidget()
 * twice and creates a SettingsUseCase, which it keeps in useCase.
 */
package com.valnetia.mobilewidget.ui.zerohash;

import com.valnetia.mobilewidget.model.response.Transaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.service.TimerViewModel;
import com.valnetia.mobilewidget.delegates.WalletStatusDelegate;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.SettingsUseCase;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;

public final class ZeroHashViewModel extends ViewModel {

    public final SettingsUseCase useCase;
    /**
     * Starts from a state built with false, false, null, false, and loading starts as false.
     */
    public final MutableStateFlow<ZeroHashState> uiStateFlow = StateFlowKt.MutableStateFlow(new ZeroHashState(false, false, null, false));
    public final MutableStateFlow<Boolean> loadingFlow = StateFlowKt.MutableStateFlow(false);
    public Job job;
    public final StateFlow<Transaction> stateFlow;

    public ZeroHashViewModel() {
        SettingsUseCase uc = new SettingsUseCase();
        TimerViewModel quoteRefresher = WidgetAccess.requireWidget().quoteRefresher();
        EmailStateStore emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        new WalletStatusDelegate(quoteRefresher);
        this.useCase = uc;
        // Starts collecting eagerly in viewModelScope at construction and stops when the ViewModel
        // is cleared. filterNotNull drops null emissions, so the value stays null until the store
        // emits a non-null one.
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStateStore.email), ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), null);
    }
}
