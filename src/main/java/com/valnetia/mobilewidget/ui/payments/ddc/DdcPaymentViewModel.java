/*
 * Sets up a LimitUseCase, a LiveData and two conflated channels, one for WorldPay DDC sessions and
 * one for errors, then starts the DDC session lookup with itself as the argument.
 */
package com.valnetia.mobilewidget.ui.payments.ddc;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.valnetia.mobilewidget.usecase.LimitUseCase;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Builds a flow from {@link #resultLiveData} and collects it in the view model scope. */
public final class DdcPaymentViewModel extends ViewModel {

    public final LimitUseCase repository;

    public final MutableLiveData resultLiveData;

    public final Channel<com.valnetia.mobilewidget.model.response.WorldPayDdcSession> ddcChannel;

    public final Channel errorChannel;

    public DdcPaymentViewModel() {
        LimitUseCase limitUseCase = new LimitUseCase();
        this.repository = limitUseCase;
        this.resultLiveData = new MutableLiveData();
        // A conflated channel keeps only the newest value not yet received, so a later session or
        // error replaces an earlier one that nobody took.
        this.ddcChannel = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.errorChannel = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Runs after every field is assigned, because the lookup receives this.
        DdcFlows.launchDdcSessionLookup(this);
    }
}
