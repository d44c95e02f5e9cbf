/*
 * Turns a challenge input into an Intent for PaymentChallengeActivity and turns the activity's
 * result code back into a PaymentChallengeResult. createIntent tags the Intent with a numeric
 * challenge type and copies the input's fields into string extras, which the activity must read
 * under the same keys. parseResult looks only at the result code.
 */
package com.valnetia.mobilewidget.ui.payments.challenge;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.NoWhenBranchMatchedException;

/**
 * Starts {@link PaymentChallengeActivity} for a {@link PaymentChallengeInput} and maps the
 * activity's result code to a {@link PaymentChallengeResult}: 100 means passed, anything else cancelled.
 */
public final class PaymentChallengeContract extends ActivityResultContract {

    @Override
    public final Intent createIntent(Context context, Object o) {
        // The contract is raw, so an input that is not a PaymentChallengeInput fails here with a
        // ClassCastException.
        PaymentChallengeInput input = (PaymentChallengeInput) o;
        if (input instanceof BasicChallenge) {
            BasicChallenge basicChallenge = (BasicChallenge) input;
            String url = basicChallenge.getUrl();
            String invoice = basicChallenge.getInvoice();
            Intent intent = new Intent(context, PaymentChallengeActivity.class);
            intent.putExtra("extra.challenge_type", 1);
            intent.putExtra("extra.url", url);
            intent.putExtra("extra.invoice", invoice);
            return intent;
        } else if (input instanceof WorldpayChallenge) {
            WorldpayChallenge worldpayChallenge = (WorldpayChallenge) input;
            String url = worldpayChallenge.getUrl();
            String jwt = worldpayChallenge.getJwt();
            String invoice = worldpayChallenge.getInvoice();
            String paymentId = worldpayChallenge.getPaymentId();
            Intent intent = new Intent(context, PaymentChallengeActivity.class);
            // Type 2 carries the JWT and payment id as well as the URL and invoice that type 1
            // carries.
            intent.putExtra("extra.challenge_type", 2);
            intent.putExtra("extra.url", url);
            intent.putExtra("extra.jwt", jwt);
            intent.putExtra("extra.payment_id", paymentId);
            intent.putExtra("extra.invoice", invoice);
            return intent;
        } else {
            // Any input class other than these two ends here.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // Only the code 100 counts as passed and the returned Intent is ignored, so
        // Activity.RESULT_OK (-1) and RESULT_CANCELED (0) both map to CANCELED.
        if (resultCode == 100) {
            return PaymentChallengeResult.SUCCESS;
        } else {
            return PaymentChallengeResult.CANCELED;
        }
    }
}
