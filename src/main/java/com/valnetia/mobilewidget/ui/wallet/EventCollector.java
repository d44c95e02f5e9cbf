/*
 * Holds only the fragment reference. Each emit checks the runtime type of the UiState and acts on
 * the fragment or its view model without suspending, then returns Unit.
 */
package com.valnetia.mobilewidget.ui.wallet;

import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.databinding.WalletInputBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Handles {@link UiState} events for {@link WalletFragment}: shows errors, notifies the
 * view model on success and otherwise clears the input errors.
 */
public final class EventCollector implements FlowCollector {
    public final WalletFragment wallet;

    public EventCollector(WalletFragment wallet) {
        this.wallet = wallet;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UiState transaction = (UiState) obj;
        if (transaction instanceof UiStateError) {
            UiStateError error = (UiStateError) transaction;
            WalletFragment.showError(wallet, error.throwable);
        } else if (transaction instanceof UiStateSuccess) {
            // The view model is read through the fragment's viewModel holder. A new EmitUnitLambda
            // bound to it is handed, with its viewModelScope, to BuildersKt.d, so the work belongs
            // to the view model's scope rather than to this emit call.
            WalletViewModel vm = (WalletViewModel) wallet.viewModel.getValue();
            BuildersKt.d(ViewModelKt.getViewModelScope(vm), null, null, new EmitUnitLambda(vm, null), 3, null);
        } else {
            // Any other state, including a null value, which fails both instanceof checks, calls
            // showError with an empty message and false on both the main and the secondary input
            // layouts.
            WalletFragment this_wallet = wallet;
            int i = WalletFragment.initialValue;
            ((WalletInputBinding) this_wallet.requireBinding()).inputLayout.showError("", false);
            ((WalletInputBinding) wallet.requireBinding()).secondaryInputLayout.showError("", false);
        }
        return Unit.INSTANCE;
    }
}
