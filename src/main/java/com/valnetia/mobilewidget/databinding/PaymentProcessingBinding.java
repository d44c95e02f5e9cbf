/*
 * Gives typed access to the payment processing screen's block explorer link, title, description
 * and container, and inflates the screen from fragment_valnetia_payment_processing with the
 * default binding component.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_valnetia_payment_processing. The implementation passes the layout root
 * in as ddcFragmentContainer.
 */
public abstract class PaymentProcessingBinding extends ViewDataBinding {

    public final com.google.android.material.textview.MaterialTextView blockexplorerLink;
    public final androidx.constraintlayout.widget.ConstraintLayout ddcFragmentContainer;
    public final com.google.android.material.textview.MaterialTextView description;
    public final com.google.android.material.textview.MaterialTextView title;

    public PaymentProcessingBinding(DataBindingComponent _bindingComponent, View _root
        , com.google.android.material.textview.MaterialTextView blockexplorerLink
        , androidx.constraintlayout.widget.ConstraintLayout ddcFragmentContainer
        , com.google.android.material.textview.MaterialTextView description
        , com.google.android.material.textview.MaterialTextView title
    ) {
        // The final 0 reserves no observed-field slots.
        super((Object) _bindingComponent, _root, 0);
        this.blockexplorerLink = blockexplorerLink;
        this.ddcFragmentContainer = ddcFragmentContainer;
        this.description = description;
        this.title = title;
    }

    public static PaymentProcessingBinding inflate(LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The parent gives the root correct layout params. false keeps the tree unattached, so the
        // caller attaches it, as a fragment does when returning its view.
        return (PaymentProcessingBinding) ViewDataBinding.inflateInternal(inflater, com.valnetia.mobilewidget.R.layout.fragment_valnetia_payment_processing, root, false, defaultComponent);
    }

}
