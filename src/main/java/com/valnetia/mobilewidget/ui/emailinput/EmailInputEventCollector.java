/*
 * Reacts to each UiState from the email-code request on the email input screen. Success clears the
 * email field and the view model's inputText, then builds an AddressWrapper from inputText's
 * current value and the fragment's afterVerification state and asks the host activity to navigate
 * with it. An error shows a localized message under the field, and loading clears that message.
 * Any other state type throws NoWhenBranchMatchedException, and emit never suspends: it always
 * returns Unit.
 */
package com.valnetia.mobilewidget.ui.emailinput;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.LoadingUiState;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.core.base.BaseBindingFragment;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.databinding.EmailInputBaseBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.AddressWrapper;
import com.valnetia.mobilewidget.model.local.ParcelableState;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmailInputEventCollector implements FlowCollector {
    public final EmailInputFragment screen;
    public final EmailInputBaseBinding binding;

    public EmailInputEventCollector(EmailInputFragment emailInputFragment, EmailInputBaseBinding emailInputBaseBinding) {
        this.screen = emailInputFragment;
        this.binding = emailInputBaseBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState = (UiState) obj;
        if (uiState instanceof UiStateSuccess) {
            EmailInputFragment fragment = this.screen;
            int i = EmailInputFragment.DEFAULT_ARG;
            // The success branch reaches the field through fragment.requireBinding(), while the
            // loading branch uses the binding passed to the constructor.
            EmailInputBaseBinding requireBinding = fragment.requireBinding();
            requireBinding.emailInput.setInputText("");
            ((EmailInputViewModel) fragment.viewModelLazy.getValue()).inputText.postValue("");
            EmailCodeListener listener = fragment.listener;
            EmailCodeListener resolvedListener = listener == null ? null : listener;
            String email = (String)((EmailInputViewModel) fragment.viewModelLazy.getValue()).inputText.getCurrentValue();
            ParcelableState afterVerification = (ParcelableState)fragment.afterVerificationLazy.getValue();
            // The listener is cast straight to WidgetHostActivity, so a listener of any other type
            // throws ClassCastException here.
            WidgetHostActivity widgetHostActivity = (WidgetHostActivity) resolvedListener;
            AddressWrapper addressWrapper = new AddressWrapper(email,  afterVerification);
            WidgetHostActivity.navigate(widgetHostActivity, addressWrapper, 14);
        } else if (uiState instanceof UiStateError) {
            BaseBindingFragment fragment = this.screen;
            // The throwable becomes text through ErrorMessages.getErrorMessage with the fragment's
            // LocalizationManager, and showError gets that text with the flag true.
            Throwable th = ((UiStateError) uiState).throwable;
            int i = EmailInputFragment.DEFAULT_ARG;
            ((EmailInputBaseBinding) fragment.requireBinding()).emailInput.showError(ErrorMessages.getErrorMessage((LocalizationManager) fragment.localization.getValue(), th), true);
        } else if (!(uiState instanceof LoadingUiState)) {
            // Reached only for a UiState that is none of success, error or loading.
            throw new NoWhenBranchMatchedException();
        } else {
            ValnetiaInputLayout inputFieldLayout = this.binding.emailInput;
            int i3 = ValnetiaInputLayout.UNSET_VALUE;
            // An empty message with false clears any error left by the error branch once a loading
            // state arrives.
            inputFieldLayout.showError("", false);
        }
        return Unit.INSTANCE;
    }
}
