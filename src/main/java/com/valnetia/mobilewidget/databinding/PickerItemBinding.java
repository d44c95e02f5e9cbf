/*
 * Holds one picker row's views (icon, name, subtitle and check mark inside a ConstraintLayout) and
 * the CryptoCurrencyItem bound to them. setViewModel is the declared entry point for giving a row
 * its item, and inflation and view assignment are done by the concrete subclass.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.ui.quote.picker.CryptoCurrencyItem;

public abstract class PickerItemBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.textview.MaterialTextView name;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    /**
     * The item last supplied to the row. It is null until one is set.
     */
    public CryptoCurrencyItem mViewModel;
    public final com.google.android.material.textview.MaterialTextView subtitle;
    public final androidx.appcompat.widget.AppCompatImageView check;

    public PickerItemBinding(View _root
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatImageView check
        , androidx.constraintlayout.widget.ConstraintLayout root
        , DataBindingComponent _bindingComponent
        , com.google.android.material.textview.MaterialTextView name
        , com.google.android.material.textview.MaterialTextView subtitle
    ) {
        // The final 0 reserves no observed-field slots, so this binding registers no observer on
        // the item.
        super((Object) _bindingComponent, _root, 0);
        this.root = root;
        this.name = name;
        this.icon = icon;
        this.subtitle = subtitle;
        this.check = check;
    }

    public abstract void setViewModel(CryptoCurrencyItem ViewModel);

}
