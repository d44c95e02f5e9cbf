/*
 * Handles each SumSubVerificationState emitted into this collector. It calls the fragment's
 * sumSubManager.launch2 with the host activity, the state and two callbacks. The first callback
 * calls showCancelDialog on the fragment with the same state. The second posts Unit to the view
 * model's sumSubResult. After launch2 returns, it starts work on the fragment with a new
 * SdkDismissAction.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import androidx.fragment.app.FragmentActivity;

import com.valnetia.mobilewidget.SdkLauncher;
import com.valnetia.mobilewidget.model.local.SumSubVerificationState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SumSubStateCollector implements FlowCollector {

    public final PaymentProcessingFragment fragment;

    public SumSubStateCollector(PaymentProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(
            Object value,
            Continuation continuation
    ) {
        // The cast throws ClassCastException for any emission of another type.
        SumSubVerificationState state =
                (SumSubVerificationState) value;

        // launchSumSub returns Unit, so emit never suspends.
        return launchSumSub(state);
    }

    public final Unit launchSumSub(SumSubVerificationState state) {

        SdkLauncher sumSubManager =
                fragment.sumSubManager;

        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity, so nothing is launched in that case.
        FragmentActivity activity =
                fragment.requireActivity();

        sumSubManager.launch2(
                activity,
                state,
                () -> {
                    // The callback captures both the fragment and the state, so the dialog
                    // receives the same state that was launched.
                    return onSumSubSuccess(fragment, state);
                },
                () -> {
                    return onSumSubDismissed(fragment);
                }
        );

        // Called only after launch2 returns; the SdkDismissAction is bound to the same fragment.
        kotlinx.coroutines.f.d(
                androidx.lifecycle.b0.a(fragment),
                null,
                null,
                new SdkDismissAction(fragment, null),
                3,
                null
        );

        return Unit.INSTANCE;
    }

    public static final Unit onSumSubSuccess(
            PaymentProcessingFragment processingFragment,
            SumSubVerificationState state) {

        processingFragment.showCancelDialog(state);

        return Unit.INSTANCE;
    }

    public static final Unit onSumSubDismissed(
            PaymentProcessingFragment processingFragment) {

        ProcessingViewModel viewModel =
                (ProcessingViewModel)
                        processingFragment.viewModel.getValue();

        // Sends Unit as a signal with no payload; postValue lets the callback run on any thread.
        viewModel.sumSubResult.postValue(Unit.INSTANCE);

        return Unit.INSTANCE;
    }

}
