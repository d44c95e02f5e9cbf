/*
 * Abstract binding for an agreement screen that holds a loading button and two text views
 * alongside a nested TermsAgreementBaseBinding. The static inflate method builds the concrete
 * subclass with the default DataBindingComponent, and the constructor only stores the views it is
 * given.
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
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;

/**
 * Base binding for fragment_valnetia_zero_hash_agreement. loader is the binding of an included
 * layout.
 */
public abstract class ZeroHashAgreementBinding extends ViewDataBinding {
    @NonNull
    public final ValnetiaLoadingButton button;
    @NonNull
    public final MaterialTextView disclaimerText;
    @NonNull
    public final TermsAgreementBaseBinding loader;
    @NonNull
    public final MaterialTextView ztermsText;


    public ZeroHashAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, ValnetiaLoadingButton button, MaterialTextView disclaimerText, TermsAgreementBaseBinding loader, MaterialTextView ztermsText) {
        // One local observable field id is reserved for the subclass to use.
        super((Object) bindingComponent, root, 1);
        this.button = button;
        this.disclaimerText = disclaimerText;
        this.loader = loader;
        this.ztermsText = ztermsText;
    }

    @NonNull
    public static ZeroHashAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Because attachToParent is false, root is used only to generate layout params, and the
        // caller must add the returned view itself, as a fragment does with the view returned from
        // onCreateView.
        return (ZeroHashAgreementBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_valnetia_zero_hash_agreement, root, false, defaultComponent);
    }

}
