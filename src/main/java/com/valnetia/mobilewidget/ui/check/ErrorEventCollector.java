/*
 * Turns UI states from a flow into effects on a TransactionOnHoldFragment. A success navigates the
 * host to CloseDestination, an error shows a localized message as a long toast, and any other
 * state is ignored. The host is the parent fragment or, failing that, the activity; if it is not a
 * CheckHost, a ClassCastException is thrown.
 */
package com.valnetia.mobilewidget.ui.check;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.model.local.CloseDestination;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorEventCollector implements FlowCollector {
    public final TransactionOnHoldFragment fragment;

    public ErrorEventCollector(TransactionOnHoldFragment transactionOnHoldFragment) {
        this.fragment = transactionOnHoldFragment;
    }

    /**
     * Runs synchronously on the collecting coroutine and always returns Unit, so emit never
     * suspends.
     */
    public final Unit handleState(UiState uiState) {
        if (uiState instanceof UiStateSuccess) {
            Fragment fragment = this.fragment;
            // the host is the parent fragment, or the activity when there is none
            Object parentFragment = fragment.getParentFragment();
            if (parentFragment == null) {
                parentFragment = fragment.getActivity();
            }
            // A host that is not a CheckHost fails the check below, and a CheckHost that is not a
            // WidgetHostActivity fails the later cast; both end in ClassCastException.
            CheckHost checkHost = (CheckHost) (parentFragment instanceof CheckHost ? parentFragment : null);
            if (checkHost == null) {
                KClass kClass = Reflection.getOrCreateKotlinClass(CheckHost.class);
                // The message starts with the host object, which reads null when the fragment has
                // neither a parent nor an activity.
                throw new ClassCastException(parentFragment + " must implement " + kClass);
            }
            ((WidgetHostActivity) checkHost).navigateToStep(CloseDestination.INSTANCE, true, false, false);
        } else if (uiState instanceof UiStateError) {
            TransactionOnHoldFragment transactionOnHoldFragment = this.fragment;
            // The text comes from the fragment's lazy localization, created here on first use, and
            // from the error's throwable.
            String errorMessage = ErrorMessages.getErrorMessage(transactionOnHoldFragment.localizationLazy.getValue(), ((UiStateError) uiState).throwable);
            // Blank text, such as only spaces, is turned into null so that no empty toast is
            // shown.
            if (StringsKt.isBlank(errorMessage)) {
                errorMessage = null;
            }
            if (errorMessage != null) {
                Context context = transactionOnHoldFragment.getContext();
                // A detached fragment has no context, and the message is then dropped without a
                // toast.
                if (context != null) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return handleState((UiState) value);
    }
}
