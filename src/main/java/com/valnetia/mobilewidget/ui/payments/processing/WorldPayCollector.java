/*
 * Handles each WorldPayPayment emitted into this collector. It posts true to the processing view
 * model's progress on every emission. When a challenge is required and challengeInfo is present,
 * it builds a WorldpayChallenge and passes it to the fragment's activityResultLauncher. Unlike the
 * basic payment path, a missing URL does not stop the challenge, because a fallback URL is used.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.model.response.WorldPayChallengeInfo;
import com.valnetia.mobilewidget.model.response.WorldPayPayment;
import com.valnetia.mobilewidget.ui.payments.challenge.WorldpayChallenge;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class WorldPayCollector implements FlowCollector {
    public final PaymentProcessingFragment fragment;

    public WorldPayCollector(PaymentProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException for emissions that are not WorldPayPayment.
        WorldPayPayment payment = (WorldPayPayment) value;

        ProcessingViewModel viewModel = (ProcessingViewModel) fragment.viewModel.getValue();

        // Set on every emission, before the challenge check; postValue allows calls from a
        // background thread.
        viewModel.progress.postValue(Boolean.TRUE);

            boolean shouldLaunchChallenge = false;

            if (payment.challengeRequired) {
                WorldPayChallengeInfo info = payment.challengeInfo;
                // challengeInfo must be present because its url and jwt are read below; the URL
                // itself is not required here.
                if (info != null) {
                    shouldLaunchChallenge = true;
                }
            }

            if (shouldLaunchChallenge) {
                String invoiceId = payment.invoiceId;
                String paymentId = payment.paymentId;
                // Same non-null challengeInfo checked above, read again.
                WorldPayChallengeInfo challengeInfo = payment.challengeInfo;

                // Falls back to the default challenge page when no URL is given
                String challengeUrl = challengeInfo.url != null
                        ? challengeInfo.url
                        : "https://secure-test.worldpay.com/shopper/3ds/challenge.html";
                // jwt is passed on without any null or blank check.
                String jwt = challengeInfo.jwt;

                // Argument order is URL, jwt, invoice ID and then payment ID.
                WorldpayChallenge challengeItem = new WorldpayChallenge(
                        challengeUrl,
                        jwt,
                        invoiceId,
                        paymentId
                );

                fragment.activityResultLauncher.a(challengeItem);
            }

        // Returns Unit without suspending, whether or not a challenge was passed on.
        return Unit.INSTANCE;
    }
}
