/*
 * Handles each BasicPayment emitted into this collector. It posts true to the view model's
 * progress on every emission. A BasicChallenge holding the challenge URL and invoice ID goes to
 * the fragment's activityResultLauncher only when a challenge is required and the URL passes the
 * check below.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.model.response.BasicPayment;
import com.valnetia.mobilewidget.ui.payments.challenge.BasicChallenge;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChallengeCollector implements FlowCollector {
    public final PaymentProcessingFragment fragment;

    public ChallengeCollector(PaymentProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast throws ClassCastException for any emission that is not a BasicPayment.
        BasicPayment event = (BasicPayment) obj;

        ProcessingViewModel viewModel = (ProcessingViewModel) this.fragment.viewModel.getValue();

        // Set before the challenge check, so a payment with no challenge still turns progress on;
        // postValue works off the main thread.
        viewModel.progress.postValue(Boolean.TRUE);

        if (event.challengeRequired) {
            String url = event.challengeUrl;
            // A null URL skips the launch, as does a blank one.
            if (url != null && !StringsKt.isBlank(url)) {
                // Same URL value that was just checked, read again from the event.
                String challengeUrl = event.challengeUrl;
                String invoiceId = event.invoiceId;

                BasicChallenge challengeItem = new BasicChallenge(challengeUrl, invoiceId);

                this.fragment.activityResultLauncher.a(challengeItem);
            }
        }

        // Always returns Unit without suspending, whether or not a challenge was passed on.
        return Unit.INSTANCE;
    }
}
