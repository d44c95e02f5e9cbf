/*
 * Declares the binding for transaction details: pay and cancel loading buttons, status and
 * description texts, and six included TextPairBinding rows. Its one variable is a
 * TransactionDetailsViewModel, whose setter is left to a subclass. inflate builds it from the
 * fragment_valnetia_transaction_details layout with the default DataBindingComponent.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.frictionless.TransactionDetailsViewModel;

public abstract class TransactionDetailsBaseBinding extends ViewDataBinding {
    @NonNull
    public final ValnetiaLoadingButton cancelButton;
    @NonNull
    public final MaterialTextView descriptionText;
    @NonNull
    public final TextPairBinding rowFive;
    @NonNull
    public final TextPairBinding rowFour;
    @NonNull
    public final TextPairBinding rowOne;
    @NonNull
    public final TextPairBinding rowSix;
    @NonNull
    public final TextPairBinding rowThree;
    @NonNull
    public final TextPairBinding rowTwo;
    @NonNull
    public final ValnetiaLoadingButton payButton;
    @NonNull
    public final MaterialTextView statusText;

    /**
     * Last view model given to setViewModel; it may be null.
     */
    public TransactionDetailsViewModel mViewModel;

    /**
     * The parameter order (rowOne, payButton, rowTwo, statusText and so on) differs from the field
     * order, so callers must pass views in exactly this order or they land in the wrong fields.
     */
    public TransactionDetailsBaseBinding(DataBindingComponent _bindingComponent, View _root,
        TextPairBinding rowOne, ValnetiaLoadingButton payButton, TextPairBinding rowTwo, MaterialTextView statusText,
        MaterialTextView descriptionText, TextPairBinding rowThree, TextPairBinding rowFour,
        ValnetiaLoadingButton cancelButton, TextPairBinding rowFive, TextPairBinding rowSix) {
        // The 11 is the number of observed local fields, the range of localFieldId a subclass's
        // onFieldChange must handle.
        super((Object) _bindingComponent, _root, 11);
        this.rowOne = rowOne;
        this.payButton = payButton;
        this.rowTwo = rowTwo;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.cancelButton = cancelButton;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
    }

    public abstract void setViewModel(@Nullable TransactionDetailsViewModel viewModel);

    @NonNull
    public static TransactionDetailsBaseBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller adds the root view or
        // returns it as a fragment's view.
        return (TransactionDetailsBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_valnetia_transaction_details, null, false, defaultComponent);
    }
}
