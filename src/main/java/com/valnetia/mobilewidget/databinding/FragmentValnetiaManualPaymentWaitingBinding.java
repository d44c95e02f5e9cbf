/*
 * Declares the abstract binding for the manual-payment waiting layout. Two loading buttons and two
 * text views are fixed at construction, and inflate builds the concrete binding with the default
 * component. setViewModel is left to a subclass, and the one shown stores the view model in
 * mViewModel and drives the buttons from it.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.payments.manual.ManualPaymentBaseViewModel;

public abstract class FragmentValnetiaManualPaymentWaitingBinding extends ViewDataBinding {
    public final ValnetiaLoadingButton primaryButton;

    public final MaterialTextView description;

    public final ValnetiaLoadingButton secondaryButton;

    public final MaterialTextView title;

    public ManualPaymentBaseViewModel mViewModel;

    public FragmentValnetiaManualPaymentWaitingBinding(DataBindingComponent _bindingComponent, View _root,
            ValnetiaLoadingButton primaryButton, MaterialTextView description,
            ValnetiaLoadingButton secondaryButton, MaterialTextView title) {
        // Reserves one observable local field, the slot the subclass uses to watch the view
        // model's state LiveData.
        super((Object) _bindingComponent, _root, 1);
        this.primaryButton = primaryButton;
        this.description = description;
        this.secondaryButton = secondaryButton;
        this.title = title;
    }

    public static FragmentValnetiaManualPaymentWaitingBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // A null parent and false for attaching mean the returned root stays detached until the
        // caller places it.
        return (FragmentValnetiaManualPaymentWaitingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_valnetia_manual_payment_waiting, null, false, defaultComponent);
    }

    public abstract void setViewModel(ManualPaymentBaseViewModel viewModel);
}
