/*
 * Holds the views of the payment result screen (status icon, title, description, amount and done
 * button, plus the panel and container around them) together with a success flag declared for
 * subclasses to bind through setSuccess. inflate builds the binding from
 * fragment_valnetia_payment_result using the default binding component.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.R;

public abstract class PaymentResultBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton doneButton;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.appcompat.widget.LinearLayoutCompat resultPanel;
    public final com.google.android.material.textview.MaterialTextView titleView;
    /**
     * A boxed Boolean, so it can be null while no value has been stored.
     */
    public Boolean mSuccess;
    public final com.google.android.material.textview.MaterialTextView descriptionView;
    public final androidx.appcompat.widget.AppCompatImageView statusIcon;
    public final com.google.android.material.textview.MaterialTextView amountView;

    public PaymentResultBinding(DataBindingComponent _bindingComponent, View _root
        , com.google.android.material.button.MaterialButton doneButton
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.appcompat.widget.LinearLayoutCompat resultPanel
        , com.google.android.material.textview.MaterialTextView titleView
        , com.google.android.material.textview.MaterialTextView descriptionView
        , androidx.appcompat.widget.AppCompatImageView statusIcon
        , com.google.android.material.textview.MaterialTextView amountView
    ) {
        // Zero observed-field slots: the success flag is a plain variable, not an observable.
        super((Object) _bindingComponent, _root, 0);
        this.doneButton = doneButton;
        this.container = container;
        this.resultPanel = resultPanel;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.statusIcon = statusIcon;
        this.amountView = amountView;
    }

    public abstract void setSuccess(Boolean Success);

    public static PaymentResultBinding inflate(LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates against the given parent without attaching, leaving attachment to the caller.
        // The default component is whatever DataBindingUtil currently has registered.
        return (PaymentResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_valnetia_payment_result, root, false, defaultComponent);
    }

}
