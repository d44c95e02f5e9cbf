/*
 * Abstract base class with no members. Unlike the other bases here, it does not implement
 * Parcelable.
 */
package com.valnetia.mobilewidget.model.local;

public abstract class PaymentState {
}
