/*
 * Declares the views and model of the make-a-payment screen and leaves setModel abstract. inflate
 * builds the binding from the layout with the default binding component, without attaching it to
 * the given parent. The constructor stores the views it is given and looks up two more text views
 * by ID on the root.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.payments.makepayment.MakePaymentViewModel;

/**
 * Binding for fragment_valnetia_make_a_payment: two label/value rows with progress-state and
 * copied-notification sub-bindings, fed by a MakePaymentViewModel.
 */
public abstract class MakePaymentBinding extends ViewDataBinding {

    @NonNull
    public final ProgressStateBinding rowOne;

    @NonNull
    public final ProgressStateBinding rowTwo;

    @NonNull
    public final CopiedNotificationBinding checkRowOne;

    @NonNull
    public final CopiedNotificationBinding checkRowTwo;

    @NonNull
    public final MaterialTextView labelOne;

    @NonNull
    public final MaterialTextView labelTwo;

    @NonNull
    public final MaterialTextView valueOne;

    @NonNull
    public final MaterialTextView valueTwo;

    /** The row with the wallet address to pay to. */
    public final ProgressStateBinding walletField;

    /** What to pay, in which currency. */
    public final MaterialTextView description;

    /** When the invoice expires. */
    public final MaterialTextView invoiceExpire;

    @Nullable
    public MakePaymentViewModel model;

    public MakePaymentBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull ProgressStateBinding rowOne,
            @NonNull ProgressStateBinding rowTwo,
            @NonNull MaterialTextView labelOne,
            @NonNull MaterialTextView labelTwo,
            @NonNull MaterialTextView valueOne,
            @NonNull MaterialTextView valueTwo,
            @NonNull CopiedNotificationBinding checkRowOne,
            @NonNull CopiedNotificationBinding checkRowTwo
    ) {
        // 5 is the number of observable fields this binding watches.
        super((Object) bindingComponent, root, 5);

        this.rowOne = rowOne;

        this.rowTwo = rowTwo;

        this.labelOne = labelOne;

        this.labelTwo = labelTwo;

        this.valueOne = valueOne;

        this.valueTwo = valueTwo;

        this.checkRowOne = checkRowOne;

        this.checkRowTwo = checkRowTwo;

        // walletField is the same object as rowOne, not a separate row; a change made through
        // either one affects the same binding.
        this.walletField = rowOne;

        // These two fields carry no @NonNull, and findViewById gives null when the root has no
        // view with that ID.
        this.description = root.findViewById(R.id.description);

        this.invoiceExpire = root.findViewById(R.id.invoice_expire);
    }

    @NonNull
    public static MakePaymentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root
    ) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Because attachToRoot is false, the caller must add the returned root view to a parent
        // itself; root only supplies layout parameters.
        return ((MakePaymentBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_valnetia_make_a_payment,
                root, false, defaultComponent
        ));
    }

    public abstract void setModel(@Nullable MakePaymentViewModel model);
}
