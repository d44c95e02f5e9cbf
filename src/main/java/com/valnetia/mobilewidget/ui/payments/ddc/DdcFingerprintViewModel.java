/*
 * Creates its use case, LiveData and channels, then starts the fingerprint lookup with itself as
 * the argument. The error and DDC channels are conflated, so only the latest value waits for a
 * receiver. The send channel is a rendezvous channel, so each send suspends until something
 * receives it.
 */
package com.valnetia.mobilewidget.ui.payments.ddc;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.valnetia.mobilewidget.usecase.GetAccountUseCase;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model of {@link DdcFragment2}: holds the fingerprint received from the WebView and the
 * channel the collected values are sent to.
 */
public final class DdcFingerprintViewModel extends ViewModel {

    public final GetAccountUseCase fingerprintUseCase;

    public final MutableLiveData resultLiveData;

    public final Channel<com.valnetia.mobilewidget.model.response.BridgerPayDdcIFrame> ddcChannel;

    public final Channel errorChannel;

    /**
     * Starts at null and is written by FingerprintBridge from JavaScript; a value equal to the
     * current one is not emitted again.
     */
    public final MutableStateFlow<String> fingerprintFlow;

    public final Channel sendChannel;

    public DdcFingerprintViewModel() {
        GetAccountUseCase getAccountUseCase = new GetAccountUseCase();
        this.fingerprintUseCase = getAccountUseCase;
        this.resultLiveData = new MutableLiveData();
        this.ddcChannel = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.errorChannel = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.fingerprintFlow = StateFlowKt.MutableStateFlow(null);
        this.sendChannel = ChannelKt.Channel(Channel.RENDEZVOUS, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Called last so that every final field is already assigned when the lookup code reads
        // them through this.
        DdcFlows.launchDdcFingerprintLookup(this);
    }
}
