/*
 * Maps each UiState of code verification onto the code input and the error text. Success sets the
 * input to enabled mode, an error shows its throwable through showErrorText, and loading disables
 * the input and clears the error. Any other state, including null, throws
 * NoWhenBranchMatchedException.
 */
package com.valnetia.mobilewidget.ui.emailcode;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.LoadingUiState;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.databinding.EmailCodeBinding;
import com.valnetia.mobilewidget.ui.core.ButtonMode;

import kotlinx.coroutines.flow.FlowCollector;

public final class VerifyStateCollector implements FlowCollector {
    public final EmailCodeFragment fragment;
    public final EmailCodeBinding binding;

    public VerifyStateCollector(EmailCodeBinding binding, EmailCodeFragment emailCodeFragment) {
        this.binding = binding;
        this.fragment = emailCodeFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        EmailCodeFragment emailCodeFragment;
        Throwable th;
        UiState uiState = (UiState) obj;
        // Error and loading are both handled inside this branch, and only the error path falls
        // through to the showErrorText call at the end.
        if (!(uiState instanceof UiStateSuccess)) {
            if (uiState instanceof UiStateError) {
                EmailCodeFragment emailCodeFragment2 = this.fragment;
                th = ((UiStateError) uiState).throwable;
                emailCodeFragment = emailCodeFragment2;
            } else {
                if (!(uiState instanceof LoadingUiState)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Within this collector only loading calls setEnabled, and always with false;
                // success changes the mode but not the enabled flag.
                binding.codeInput.setEnabled(false);
                this.fragment.showErrorText((Throwable) null);
                return Unit.INSTANCE;
            }
        } else {
            binding.codeInput.setMode(ButtonMode.ENABLED);
            return Unit.INSTANCE;
        }
        emailCodeFragment.showErrorText(th);
        return Unit.INSTANCE;
    }
}
