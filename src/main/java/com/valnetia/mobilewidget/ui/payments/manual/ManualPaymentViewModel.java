package com.valnetia.mobilewidget.ui.payments.manual;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.model.response.BankDetails;
import com.valnetia.mobilewidget.model.response.Transaction;

import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.usecase.GetRatesUseCase;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * The manual (bank transfer) payment screen: the transaction whose transfer details are shown,
 * the "payment made" request (channel2) and the cancel request (the base class's channel), their
 * errors and loading, and whether the transaction expired.
 */
public class ManualPaymentViewModel extends ManualPaymentBaseViewModel {
    public final GetRatesUseCase getRatesUseCase;
    public final Channel channel2;
    public final SharedFlow<UiState> markPaidEvents;
    public final Flow<UiState> viewState;
    public final Flow<Throwable> error;
    public final Flow<Boolean> shouldBack;
    /** The account to transfer to, from the current transaction; null until it is known. */
    public final LiveData<BankDetails> results;
    /** True while the "payment made" request runs. */
    public final LiveData<Boolean> submitLoading;
    /** True while the cancel request runs. */
    public final LiveData<Boolean> retryLoading;
    /** True while either request runs; the screen's buttons are disabled meanwhile. */
    public final LiveData<Boolean> submitEnabled;

    public ManualPaymentViewModel() {
        // super(0) runs first, so repository, repoFlow and eventFlow from the base class exist
        // before they are read below.
        super(0);
        // Each view model instance gets its own rates use case.
        getRatesUseCase = new GetRatesUseCase();
        channel2 = ChannelKt.Channel(1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Built from channel2, so the channel has to be created first.
        markPaidEvents = kotlinx.coroutines.flow.FlowKt.shareIn(ManualFlows.manualMarkPaidEvents(this),
                ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), 0);
        viewState = ManualFlows.manualViewState(repoFlow);
        error = ManualFlows.manualErrors(markPaidEvents, eventFlow);
        shouldBack = ManualFlows.manualExpired(repoFlow);
        results = Transformations.map(FlowLiveDataConversions.asLiveData(repoFlow),
                (kotlin.jvm.functions.Function1<Object, BankDetails>) tx -> ((Transaction) tx).getBankDetails());
        LiveData<Boolean> markPaidLoading = FlowLiveDataConversions.asLiveData(ManualFlows.manualLoading(markPaidEvents));
        LiveData<Boolean> cancelLoading = (LiveData<Boolean>) liveState;
        submitLoading = markPaidLoading;
        retryLoading = cancelLoading;
        MediatorLiveData<Boolean> busy = new MediatorLiveData<>();
        Observer<Boolean> update = ignored -> busy.setValue(
                Boolean.TRUE.equals(markPaidLoading.getValue()) || Boolean.TRUE.equals(cancelLoading.getValue()));
        busy.addSource(markPaidLoading, update);
        busy.addSource(cancelLoading, update);
        submitEnabled = busy;
    }

    /** True while the "payment made" request of this button runs. */
    public final Flow<Boolean> loadingButton(ValnetiaLoadingButton button) {
        return ManualFlows.manualLoading(markPaidEvents);
    }

    /** The user says the transfer was made. */
    public final void markPaid() {
        ManualFlows.manualMarkPaid(this);
    }
}
