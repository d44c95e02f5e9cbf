/*
 * Reacts to each UiState by routing the user or by showing errors on the fragment. On success it
 * reads the fragment's afterVerificationLazy value and picks a path by its type. CompletedState
 * sends a resend event through the view model. NavigationStateHistory and ErrorWrapper move the
 * host activity to a step and then open another activity. IdleState launches EmailCodeEmitLambda
 * in the view model's scope. Errors go to handleError, and loading clears the error text. Any
 * other state or parcelable type throws NoWhenBranchMatchedException.
 */
package com.valnetia.mobilewidget.ui.emailcode;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.LoadingUiState;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.databinding.EmailCodeBinding;
import com.valnetia.mobilewidget.model.local.CompletedState;
import com.valnetia.mobilewidget.model.local.ErrorWrapper;
import com.valnetia.mobilewidget.model.local.IdleState;
import com.valnetia.mobilewidget.model.local.NavigationStateHistory;
import com.valnetia.mobilewidget.model.local.ParcelableState;
import com.valnetia.mobilewidget.model.local.PaymentResult;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;
import com.valnetia.mobilewidget.ui.menu.ValnetiaMenuActivity;
import com.valnetia.mobilewidget.ui.menu.transactions.TransactionHistoryActivity;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class NavigationEventCollector implements FlowCollector {
    public final EmailCodeFragment fragment;
    public final EmailCodeBinding binding;

    public NavigationEventCollector(EmailCodeBinding binding, EmailCodeFragment emailCodeFragment) {
        this.fragment = emailCodeFragment;
        this.binding = binding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UiState successUi = (UiState) obj;
        EmailCodeFragment host = this.fragment;
        if (successUi instanceof UiStateSuccess) {
            // Only a success consults afterVerificationLazy, and the type of its value alone
            // selects the branch below.
            ParcelableState parcelable = host.afterVerificationLazy.getValue();
            boolean z = parcelable instanceof CompletedState;
            Unit unit = Unit.INSTANCE;

            if (z) {
                EmailCodeViewModel resendViewModel = host.viewModelLazy.getValue();
                // The resend channel is a rendezvous channel, so the send runs in the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(resendViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> resendViewModel.resendEvents.send(Unit.INSTANCE, c));
            }
            else if (parcelable instanceof NavigationStateHistory) {
                // A null activity, or one that is not a WidgetHostActivity, skips the step change,
                // but TransactionHistoryActivity is still started below.
                FragmentActivity navigateToStep = host.getActivity();
                if (!(navigateToStep instanceof WidgetHostActivity)) {
                    navigateToStep = null;
                }
                if (navigateToStep != null) {
                    NavigationStateHistory event = (NavigationStateHistory) parcelable;
                    ((WidgetHostActivity) navigateToStep).navigateToStep(event.previous, true, false, false);
                }
                // requireContext() throws IllegalStateException when the fragment is not attached,
                // so the fragment must still be attached when the event arrives.
                host.startActivity(new Intent(host.requireContext(), TransactionHistoryActivity.class));
            }
            else if (parcelable instanceof ErrorWrapper) {
                FragmentActivity navigateToStep = host.getActivity();
                if (!(navigateToStep instanceof WidgetHostActivity)) {
                    navigateToStep = null;
                }
                if (navigateToStep != null) {
                    ErrorWrapper error = (ErrorWrapper) parcelable;
                    ((WidgetHostActivity) navigateToStep).navigateToStep(error.stateTo, true, false, false);
                }
                Intent intent = new Intent(host.requireContext(), ValnetiaMenuActivity.class);
                // The extras carry the same stateTo used for the navigation above and ask the menu
                // to open transaction history.
                intent.putExtra("arg.current_step", ((ErrorWrapper) parcelable).stateTo);
                intent.putExtra("arg.should_open_tx_history", true);
                host.startActivity(intent);
            }
            else if (parcelable instanceof IdleState) {
                EmailCodeViewModel viewModel = host.viewModelLazy.getValue();
                // getClass() throws NullPointerException if the lazy returns null, before anything
                // is launched.
                viewModel.getClass();
                // Runs in viewModelScope, so the work outlives the fragment's view and stops only
                // when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new EmailCodeEmitLambda(viewModel).run(c));
            }
            else {
                // Any other ParcelableState, including null, ends the collection with this
                // exception.
                throw new NoWhenBranchMatchedException();
            }
            return unit;
        }
        if (successUi instanceof UiStateError) {
            // The error branch leaves the error text as it is; only the loading branch below
            // clears it.
            host.handleError(((UiStateError) successUi).throwable);
            return Unit.INSTANCE;
        }
        // A null state also fails every instanceof check and ends up here.
        if (!(successUi instanceof LoadingUiState)) {
            throw new NoWhenBranchMatchedException();
        }
        // Loading hides the error text and also clears it.
        this.binding.errorText.setVisibility(View.GONE);
        host.showErrorText((Throwable) null);
        return Unit.INSTANCE;
    }
}
