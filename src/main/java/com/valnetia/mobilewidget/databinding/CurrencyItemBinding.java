/*
 * Holds the views of one currency row (container, name label and selection icon), together with
 * the row's CountryInfo and selected flag. The two abstract setters take these values, and
 * CurrencyItemBindingImpl redraws the row from them on its next pass.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.model.local.CountryInfo;

public abstract class CurrencyItemBinding extends ViewDataBinding {

    public Boolean mSelected;

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.google.android.material.textview.MaterialTextView name;
    public final androidx.appcompat.widget.AppCompatImageView selectedIcon;
    public CountryInfo mCurrency;

    public CurrencyItemBinding(View _root
        , androidx.appcompat.widget.AppCompatImageView selectedIcon
        , androidx.constraintlayout.widget.ConstraintLayout container
        , DataBindingComponent _bindingComponent
        , com.google.android.material.textview.MaterialTextView name
    ) {
        // The final 0 reserves no observed-field slots, so the row changes only through its two
        // setters.
        super((Object) _bindingComponent, _root, 0);
        this.container = container;
        this.name = name;
        this.selectedIcon = selectedIcon;
    }

    public abstract void setSelected(Boolean Selected);

    public abstract void setCurrency(CountryInfo Currency);

}
