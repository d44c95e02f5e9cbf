package com.valnetia.mobilewidget.ui.payments.manual;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.usecase.GetRatesUseCase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public class ManualPaymentViewModel extends ManualPaymentBaseViewModel {
    public final GetRatesUseCase getRatesUseCase;
    public final StateFlow stateFlow2;
    public final LiveData liveState2;
    public final StateFlow detailsFlow;
    public final Channel channel2;
    public final SharedFlow eventFlow2;
    public final LiveData eventLiveData;
    public final LiveData resultLiveData;

    public ManualPaymentViewModel() {
        // super(0) runs first, so repository, repoFlow and liveState from the base class exist
        // before they are read below.
        super(0);
        // Each view model instance gets its own rates use case.
        GetRatesUseCase useCase = new GetRatesUseCase();
        getRatesUseCase = useCase;
        Flow source = this.repoFlow;
        ManualStateFlow stateSource = new ManualStateFlow(source);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted.Companion companion = SharingStarted.Companion;
        SharingStarted started = companion.getEagerly();
        Boolean initial = Boolean.FALSE;
        // Reads false until the mapped repository state first emits.
        stateFlow2 = FlowKt.stateIn(stateSource, scope, started, initial);
        Flow eventSource = this.repoFlow;
        liveState2 = FlowLiveDataConversions.asLiveData(FlowKt.stateIn(new ManualEventFlow(eventSource),
                ViewModelKt.getViewModelScope(this), companion.getEagerly(), null));
        // Also starts at false, before the repository's details arrive.
        detailsFlow = FlowKt.stateIn(repository.details, ViewModelKt.getViewModelScope(this), companion.getEagerly(), initial);
        channel2 = ChannelKt.Channel(1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Built from channel2, so the channel has to be created first.
        eventFlow2 = kotlinx.coroutines.flow.FlowKt.shareIn(FlowKt.transformLatest(FlowKt.receiveAsFlow(channel2), new EventTransform(this, null)), ViewModelKt.getViewModelScope(this), companion.getLazily(), 0);
        eventLiveData = FlowLiveDataConversions.asLiveData(new ManualCommandFlow(eventFlow2));
        // Reads eventLiveData and the base class's liveState, so both must exist before this line.
        // It starts at false.
        resultLiveData = FlowLiveDataConversions.asLiveData(FlowKt.stateIn(FlowKt.combine(
                FlowKt.onStart(FlowLiveDataConversions.asFlow(eventLiveData), new EventResultMapper(null)),
                FlowKt.onStart(FlowLiveDataConversions.asFlow(liveState), new BaseEventResultMapper(null)),
                new ResultCombiner(null)), ViewModelKt.getViewModelScope(this), companion.getLazily(), initial));
    }
}
