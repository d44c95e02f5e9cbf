/*
 * Holds the five included row bindings of the make-payment layout and the BankDetails variable
 * that feeds them. A subclass fills the row fields from the mapped view array and implements
 * setPaymentDetails.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.model.response.BankDetails;

public abstract class MakePaymentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ProgressStateBinding fifthItem;
    @NonNull
    public final ProgressStateBinding firstItem;
    @NonNull
    public final ProgressStateBinding fourthItem;
    @NonNull
    public final ProgressStateBinding secondItem;
    @NonNull
    public final ProgressStateBinding thirdItem;

    /**
     * Last value given to setPaymentDetails. It may be null, and the subclass reads it when
     * bindings run.
     */
    public BankDetails mPaymentDetails;

    public MakePaymentDetailsBinding(DataBindingComponent _bindingComponent, View _root,
        ProgressStateBinding fifthItem, ProgressStateBinding firstItem, ProgressStateBinding fourthItem,
        ProgressStateBinding secondItem, ProgressStateBinding thirdItem) {
        // The 5 is the number of observed local fields, which matches localFieldId 0 to 4 in the
        // subclass's onFieldChange.
        super((Object) _bindingComponent, _root, 5);
        this.fifthItem = fifthItem;
        this.firstItem = firstItem;
        this.fourthItem = fourthItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    public abstract void setPaymentDetails(@Nullable BankDetails paymentDetails);

}
