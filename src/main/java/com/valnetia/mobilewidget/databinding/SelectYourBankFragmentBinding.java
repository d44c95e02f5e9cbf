/*
 * Declares the data binding for the fragment_valnetia_select_your_bank layout. The constructor
 * stores its progress bar, title and NestedScrollWebView, and inflate builds an instance through
 * ViewDataBinding with the default binding component. The class is abstract, so a concrete
 * subclass supplies setViewModel.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.trustly.TrustlyWebViewModel;
import com.telefonica.nestedscrollwebview.NestedScrollWebView;

public abstract class SelectYourBankFragmentBinding extends ViewDataBinding {
    public TrustlyWebViewModel viewModel;
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialTextView bankTitle;
    @NonNull
    public final NestedScrollWebView bankWebView;
    public SelectYourBankFragmentBinding(DataBindingComponent _bindingComponent, View _root,
            ProgressBar progressBar,
            MaterialTextView bankTitle,
            NestedScrollWebView bankWebView) {
        // Reserves one observed local field slot for a subclass's change tracking.
        super((Object) _bindingComponent, _root, 1);
        this.progressBar = progressBar;
        this.bankTitle = bankTitle;
        this.bankWebView = bankWebView;
    }
    @Nullable
    public static SelectYourBankFragmentBinding inflate(
            @NonNull LayoutInflater inflater
            ) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The root is inflated with no parent and is not attached, so the caller must add
        // binding.getRoot() to its own container.
        return (SelectYourBankFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_valnetia_select_your_bank, null, false, component);
    }

    public abstract void setViewModel(@Nullable TrustlyWebViewModel viewModel);
}
