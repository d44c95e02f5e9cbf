/*
 * Abstract ParcelableState base for result types such as ManualPayment and ZeroHashAgreement. It
 * declares no members.
 */
package com.valnetia.mobilewidget.model.local;


public abstract class PaymentResult extends ParcelableState {
}
