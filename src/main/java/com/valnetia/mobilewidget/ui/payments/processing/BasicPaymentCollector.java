/*
 * Reacts to each BasicPayment emitted into this collector. On every emission it posts true to the
 * processing view model's progress. When the payment requires a challenge and has a usable URL, it
 * builds a BasicChallenge from the URL and invoice ID and passes it to the fragment's
 * activityResultLauncher. The view model is fetched from the fragment's viewModel holder on each
 * emission.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.model.response.BasicPayment;
import com.valnetia.mobilewidget.ui.payments.challenge.BasicChallenge;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class BasicPaymentCollector implements FlowCollector {
    public final PaymentProcessingFragment fragment;

    public BasicPaymentCollector(PaymentProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException if upstream emits anything other than a BasicPayment.
        BasicPayment payment = (BasicPayment) value;

        ProcessingViewModel viewModel = (ProcessingViewModel) fragment.viewModel.getValue();
        // Progress goes to true before the challenge check, so it is set even when no challenge
        // follows; postValue allows this from a background thread.
        viewModel.progress.postValue(Boolean.TRUE);

            boolean shouldLaunchChallenge = false;

            // The challenge opens only when it is required and challengeUrl is non-null and not
            // blank; otherwise the emission has no further effect.
            if (payment.challengeRequired) {
                String challengeUrl = payment.challengeUrl;
                if (challengeUrl != null && !StringsKt.isBlank(challengeUrl)) {
                    shouldLaunchChallenge = true;
                }
            }

            if (shouldLaunchChallenge) {
                // Re-reads the same URL that passed the non-blank check above.
                String challengeUrl2 = payment.challengeUrl;
                String invoiceId2 = payment.invoiceId;

                BasicChallenge challengeItem = new BasicChallenge(challengeUrl2, invoiceId2);

                fragment.activityResultLauncher.a(challengeItem);
            }

        // Returns Unit directly, so this collector never suspends.
        return Unit.INSTANCE;
    }
}
