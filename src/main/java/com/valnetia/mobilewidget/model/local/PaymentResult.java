package com.valnetia.mobilewidget.model.local;

import android.os.Parcelable;

/**
 * Common parcelable base for payment outcomes; it declares nothing beyond Parcelable.
 */
public abstract class PaymentResult implements Parcelable {
}
