/*
 * Backs the language picker. LanguageListPoster publishes languages into languagesData, and
 * posting a language to selectionData runs LanguageSaveAction for the newest choice.
 * selectionLiveData carries the resulting states, and stateLiveData reduces each one to true only
 * for ViewStateSuccess. Two coroutines start at construction in the view-model scope and end when
 * that scope is cancelled.
 */
package com.valnetia.mobilewidget.ui.menu.language;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.ViewStateSuccess;
import com.valnetia.mobilewidget.core.ViewState;
import com.valnetia.mobilewidget.usecase.LocalizedWalletUseCase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import com.valnetia.mobilewidget.model.local.ValnetiaLanguage;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;

public final class LanguageViewModel extends ViewModel {
   public final LanguageManager languageManager;
   public final LocalizedWalletUseCase localizedWalletUseCase;
   public final MutableLiveData languagesData;
   /**
    * The same object as languagesData, so a post to either one reaches observers of both.
    */
   public final MutableLiveData languagesLiveData;
   public final MutableLiveData selectionData;
   public final LiveData selectionLiveData;
   public final Channel actionChannel;
   public final LiveData stateLiveData;

   public LanguageViewModel() {
      // Gets the language manager from the widget returned by WidgetAccess.requireWidget() and
      // creates a new LocalizedWalletUseCase.
      this(WidgetAccess.requireWidget().languageManager(), new LocalizedWalletUseCase());
   }

   /**
    * Only a ViewStateSuccess counts as success. Every other state, including null, maps to false.
    */
   public static final boolean isSuccessState(ViewState state) {
      boolean success;
      if (state instanceof ViewStateSuccess) {
         success = true;
      } else {
         success = false;
      }

      return success;
   }

   public LanguageViewModel(LanguageManager languageManager, LocalizedWalletUseCase localizedWalletUseCase) {
      this.languageManager = languageManager;
      this.localizedWalletUseCase = localizedWalletUseCase;
      this.languagesData = new MutableLiveData<>();
      this.languagesLiveData = this.languagesData;
      this.selectionData = new MutableLiveData<>();
      // transformLatest cancels an unfinished save when a newer language is posted, so only the
      // last choice runs to completion.
      this.selectionLiveData = FlowLiveDataConversions.asLiveData(FlowKt.transformLatest(FlowLiveDataConversions.asFlow(this.selectionData), (collector, language, continuation) -> new LanguageSaveAction(this).invoke((FlowCollector) collector, (ValnetiaLanguage) language, (Continuation) continuation)));
      // Conflated: it holds only the newest unreceived state, and a send from
      // LanguageActionForwarder never waits.
      this.actionChannel = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
      this.stateLiveData = Transformations.map(this.selectionLiveData, (kotlin.jvm.functions.Function1<Object, Boolean>) value -> isSuccessState((ViewState) value));
      // Both jobs are launched after every field is assigned, so each job can read any field.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LanguageSelectionCollector(this).invoke(continuation));
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FlowObserverJob(this).invoke(continuation));
   }
}
