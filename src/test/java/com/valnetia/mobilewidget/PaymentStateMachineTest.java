package com.valnetia.mobilewidget;

import static org.junit.Assert.assertEquals;

import com.valnetia.mobilewidget.model.ModelMapperKt;
import com.valnetia.mobilewidget.model.response.CardStatus;
import com.valnetia.mobilewidget.model.response.PaymentStatus;
import com.valnetia.mobilewidget.model.response.TransactionStatus;
import com.valnetia.mobilewidget.model.response.VerificationStatus;
import com.valnetia.mobilewidget.model.response.entity.StatusEntity;

import org.junit.Test;

/**
 * The widget's payment state machine as its mappers read it: an order's status names
 * (resolveTransactionStatus) and a card payment's status names (mapStatus), from created to paid
 * and on the error paths.
 */
public class PaymentStateMachineTest {

    private static VerificationStatus payment(String status) {
        return ModelMapperKt.mapStatus(new StatusEntity(status, 1, 1, null));
    }

    @Test
    public void orderMovesFromPaymentDetailsThroughWaitingToSuccess() {
        assertEquals(TransactionStatus.PAYMENT_DETAILS, ModelMapperKt.resolveTransactionStatus("payment-details", false));
        assertEquals(TransactionStatus.PAYMENT_WAITING, ModelMapperKt.resolveTransactionStatus("payment-waiting", false));
        // A listed status wins over the payment's error flag.
        assertEquals(TransactionStatus.SUCCESS, ModelMapperKt.resolveTransactionStatus("completed", true));
    }

    @Test
    public void cardPaymentGoesFromCreatedToCaptured() {
        VerificationStatus created = payment("created");
        assertEquals(PaymentStatus.CREATED, created.getPaymentStatus());
        // "created" is the one name both tables know.
        assertEquals(CardStatus.CREATED, created.getCardStatus());

        VerificationStatus captured = payment("captured");
        assertEquals(PaymentStatus.CAPTURED, captured.getPaymentStatus());
        assertEquals(CardStatus.UNKNOWN, captured.getCardStatus());
    }

    @Test
    public void declinedCardFailsTheApprovalAndRejectsTheOrder() {
        assertEquals(PaymentStatus.APPROVE_FAILED, payment("approve_failed").getPaymentStatus());
        // The stand-in marks an order paid with a declined card "payment-error": the app reads it
        // as REJECTED, not PAYMENT_ERROR.
        assertEquals(TransactionStatus.REJECTED, ModelMapperKt.resolveTransactionStatus("payment-error", false));
    }

    @Test
    public void unlistedStatusIsAnErrorOnlyWhenThePaymentSaysSo() {
        assertEquals(TransactionStatus.PAYMENT_ERROR, ModelMapperKt.resolveTransactionStatus("payment-failed", true));
        assertEquals(TransactionStatus.ONGOING, ModelMapperKt.resolveTransactionStatus("payment-failed", null));
        // Names are matched exactly: an upper-case one is not a known card payment status.
        assertEquals(PaymentStatus.UNKNOWN, payment("CAPTURED").getPaymentStatus());
    }
}
