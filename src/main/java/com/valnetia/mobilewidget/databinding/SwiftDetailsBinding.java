/*
 * Base binding for the SWIFT details block of a manual payment. The subclass receives six
 * ProgressStateBinding rows, one per transfer detail, and renders the BankDetails passed to
 * setPaymentDetails into them. The row fields are set once in the constructor and never
 * reassigned. mPaymentDetails holds whichever value was handed in last.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.model.response.BankDetails;

/**
 * Base type for view_valnetia_manual_payment_swift_details: the SWIFT transfer details of a manual
 * payment, one included ProgressStateBinding row per detail, filled from one BankDetails.
 */
public abstract class SwiftDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ProgressStateBinding accountNumberItem;
    @NonNull
    public final ProgressStateBinding bankAddressItem;
    @NonNull
    public final ProgressStateBinding bankNameItem;
    @NonNull
    public final ProgressStateBinding beneficiaryNameItem;
    @NonNull
    public final ProgressStateBinding bicItem;
    @NonNull
    public final ProgressStateBinding referenceItem;

    /** Stays null until setPaymentDetails is called. */
    @Nullable
    public BankDetails mPaymentDetails;

    public SwiftDetailsBinding(DataBindingComponent _bindingComponent, View _root,
            ProgressStateBinding accountNumberItem, ProgressStateBinding bankAddressItem,
            ProgressStateBinding bankNameItem, ProgressStateBinding beneficiaryNameItem,
            ProgressStateBinding bicItem, ProgressStateBinding referenceItem) {
        // The 6 is ViewDataBinding's local field count, the number of observable slots reserved
        // for this binding; it is fixed at construction.
        super((Object) _bindingComponent, _root, 6);
        this.accountNumberItem = accountNumberItem;
        this.bankAddressItem = bankAddressItem;
        this.bankNameItem = bankNameItem;
        this.beneficiaryNameItem = beneficiaryNameItem;
        this.bicItem = bicItem;
        this.referenceItem = referenceItem;
    }

    /**
     * Abstract, so the subclass decides how the details reach the six rows; the annotation allows
     * null, which leaves mPaymentDetails null.
     */
    public abstract void setPaymentDetails(@Nullable BankDetails paymentDetails);
}
