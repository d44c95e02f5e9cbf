/*
 * Holds the menu screen's state as LiveData and flows built from the session, token, language and
 * request sources, plus a channel for one-off actions. Stored tokens feed user through
 * StepFlowTransformer, and isUserLoggedIn is derived from user. The language state feeds
 * languageTitle through FilteringFlow. Posting to requests runs UseCaseFlowTransformer for the
 * newest request, exposed as requestResults.
 */
package com.valnetia.mobilewidget.ui.menu;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.model.response.User;
import com.valnetia.mobilewidget.repository.SettingsRepository;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;
import com.valnetia.mobilewidget.ui.WidgetEventBus;
import com.valnetia.mobilewidget.usecase.OtpConfirmationUseCase;
import com.valnetia.mobilewidget.usecase.WidgetCloseUseCase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MenuViewModel extends ViewModel {
   public final SettingsRepository settingsRepository;
   public final WidgetCloseUseCase widgetCloseUseCase;
   public final MappingFlow emailFlow;
   public final WidgetEventBus eventBus;
   public final LiveData eventStates;
   public final LiveData user;
   public final LiveData isUserLoggedIn;
   public final LiveData languageTitle;
   public final MutableLiveData requests;
   public final Flow requestResults;
   /**
    * Conflated, so it keeps only the newest value that has not yet been received, and a send never
    * waits. ActionForwarder sends sign-out outcomes, or their errors, here.
    */
   public final Channel actionChannel;

   public MenuViewModel() {
      // Takes the token storage, settings repository, language manager and session holder from the
      // widget returned by WidgetAccess.requireWidget(), and creates new use case instances.
      this(WidgetAccess.requireWidget().repoProvider().tokenStorage, WidgetAccess.requireWidget().repoProvider().userPreferencesRepository, WidgetAccess.requireWidget().languageManager(), new WidgetCloseUseCase(), new OtpConfirmationUseCase(), WidgetAccess.requireWidget().repoProvider().sessionStateHolder);
   }

   /**
    * Gives isUserLoggedIn its value: true for any non-null user and false for null.
    */
   public static final boolean hasUser(User user) {
      boolean present;
      if (user != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public MenuViewModel(TokenStorage tokenStorage, SettingsRepository settingsRepository, LanguageManager languageManager, WidgetCloseUseCase widgetCloseUseCase, OtpConfirmationUseCase otpConfirmationUseCase, SessionStateHolder sessionStateHolder) {
      this.settingsRepository = settingsRepository;
      this.widgetCloseUseCase = widgetCloseUseCase;
      // Null session values are dropped before the MappingFlow wrapper sees them.
      Flow emails = kotlinx.coroutines.flow.FlowKt.filterNotNull(sessionStateHolder.source);
      this.emailFlow = new MappingFlow(emails);
      this.eventBus = new WidgetEventBus(ViewModelKt.getViewModelScope(this), otpConfirmationUseCase);
      this.eventStates = FlowLiveDataConversions.asLiveData(this.eventBus.stateChanges);
      // transformLatest cancels the running StepFlowTransformer when a new token arrives, so user
      // follows only the newest token.
      this.user = FlowLiveDataConversions.asLiveData(FlowKt.transformLatest(tokenStorage.getStoredTokenFlow(), (collector, token, continuation) -> new StepFlowTransformer(this).transform((FlowCollector) collector, token, (Continuation) continuation)));
      this.isUserLoggedIn = Transformations.map(this.user, (kotlin.jvm.functions.Function1<Object, Boolean>) value -> hasUser((User) value));
      MutableStateFlow currentLanguage = languageManager.getLanguageState();
      this.languageTitle = FlowLiveDataConversions.asLiveData(new FilteringFlow(currentLanguage));
      this.requests = new MutableLiveData<>();
      // The posted request value is not passed to UseCaseFlowTransformer. Each new value only
      // restarts it and cancels any run still in progress.
      this.requestResults = FlowKt.transformLatest(FlowLiveDataConversions.asFlow(this.requests), (collector, request, continuation) -> new UseCaseFlowTransformer(this).transform((FlowCollector) collector, (Continuation) continuation));
      this.actionChannel = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
      // Launched after every field is assigned, so EventObserver can use any of them. The job ends
      // when the view-model scope is cancelled.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new EventObserver(this).run(continuation));
   }
}
