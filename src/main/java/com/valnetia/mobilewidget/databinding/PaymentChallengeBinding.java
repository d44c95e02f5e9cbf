/*
 * Declares the binding for the payment challenge screen: a progress bar, a title text and a
 * WebView, plus a nullable Boolean loading variable. inflate builds it from the
 * activity_valnetia_payment_challenge layout using the default DataBindingComponent.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public abstract class PaymentChallengeBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final WebView webView;

    /**
     * Last value given to setLoading; it may be null, which is treated as false when bindings run.
     */
    public Boolean mLoading;

    public PaymentChallengeBinding(DataBindingComponent _bindingComponent, View _root,
        ProgressBar progressBar, MaterialTextView titleView, WebView webView) {
        // The 0 means this binding observes no fields, so no field change ever triggers a rebind.
        super((Object) _bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.webView = webView;
    }

    public abstract void setLoading(@Nullable Boolean loading);

    @NonNull
    public static PaymentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (PaymentChallengeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_valnetia_payment_challenge, null, false, defaultComponent);
    }
}
