/*
 * Holds the state of the email input screen. Text posted to editableText becomes a Flow and passes
 * through EmailInputFlow. Each email that comes out starts a SubmitEmailCodeCollector run, and
 * transformLatest cancels a run still going when a newer email arrives. The results are shared in
 * viewModelScope and exposed as the stateFlow LiveData, from which uiState derives a loading flag.
 * A coroutine running EmailInputTextCollector is launched as the view model is built.
 */
package com.valnetia.mobilewidget.ui.emailinput;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.LoadingUiState;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.service.TimerViewModel;
import com.valnetia.mobilewidget.core.ui.MutableValue;
import com.valnetia.mobilewidget.delegates.WalletStatusDelegate;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.usecase.BalanceUseCase;
import com.valnetia.mobilewidget.usecase.ProfileUseCase;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.SharingStarted;

public final class EmailInputViewModel extends ViewModel {
    public final LiveData uiState;
    public final LiveData stateFlow;
    public final Channel eventChannel;
    public final SessionStateHolder repository;
    public final LanguageManager languageManager;
    public final BalanceUseCase validateEmailUseCase;
    public final ProfileUseCase submitEmailUseCase;
    public final MutableValue emailText;
    public final MutableValue inputText;
    public final MutableLiveData editableText;

    public EmailInputViewModel() {
        // The no-argument constructor takes the session holder, language manager and quote
        // refresher from WidgetAccess.requireWidget() and creates new use cases.
        this(WidgetAccess.requireWidget().repoProvider().sessionStateHolder, WidgetAccess.requireWidget().languageManager(), new BalanceUseCase(), new ProfileUseCase(), WidgetAccess.requireWidget().quoteRefresher());
    }

    public EmailInputViewModel(SessionStateHolder sessionStateHolder, LanguageManager languageManager, BalanceUseCase balanceUseCase, ProfileUseCase profileUseCase, TimerViewModel timerViewModel) {
        new WalletStatusDelegate(timerViewModel);
        this.repository = sessionStateHolder;
        this.languageManager = languageManager;
        this.validateEmailUseCase = balanceUseCase;
        this.submitEmailUseCase = profileUseCase;
        this.emailText = new MutableValue("");
        this.inputText = new MutableValue("");
        this.editableText = new MutableLiveData<>();
        // The shared upstream starts lazily on the first subscriber and then keeps running; replay
        // 0 means a subscriber joining later gets no earlier state.
        this.stateFlow = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.transformLatest(new EmailInputFlow(FlowLiveDataConversions.asFlow(this.editableText), this), (collector, email, continuation) -> new SubmitEmailCodeCollector(this).invoke((kotlinx.coroutines.flow.FlowCollector) collector, (String) email, (kotlin.coroutines.Continuation) continuation)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), 0));
        // A conflated channel keeps only the latest UiState, so send does not suspend and an
        // unread value is replaced by the next one.
        this.eventChannel = kotlinx.coroutines.channels.ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Maps stateFlow, so it comes after that assignment. Emits true while loading and false
        // otherwise, and only when the value changes: loading, error, success gives true then
        // false, and the success is suppressed as unchanged.
        this.uiState = Transformations.distinctUntilChanged(Transformations.map(this.stateFlow, (kotlin.jvm.functions.Function1<Object, Boolean>) state -> isClearEvent((UiState) state)));
        // Launched last, after every field is assigned, since the collector is given this view
        // model.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new EmailInputTextCollector(this).invoke(scope, continuation));
    }

    /**
     * True only for LoadingUiState; error and success both give false.
     */
    public static final boolean isClearEvent(UiState uiState) {
        return uiState instanceof LoadingUiState;
    }
}
