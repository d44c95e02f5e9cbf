/*
 * Holds typed references to the fiat currency picker screen's views (toolbar back button and
 * title, search input, currency list, and the empty-state container with its title and
 * description), plus the bound view model. inflate creates the binding from
 * activity_valnetia_fiat_currency_picker using the default binding component. setViewModel is the
 * declared way to hand the screen its data.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.ui.quote.picker.FiatCurrencyPickerViewModel;

public abstract class FiatCurrencyPickerBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView currenciesList;
    public final com.google.android.material.textview.MaterialTextView emptyDescription;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyContainer;
    public final com.google.android.material.textview.MaterialTextView emptyTitle;
    public final com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout searchInput;
    public final androidx.appcompat.widget.AppCompatImageButton toolbarBack;
    public final com.google.android.material.textview.MaterialTextView toolbarTitle;
    /**
     * Holds the view model given to the binding. It stays null until one is supplied.
     */
    public FiatCurrencyPickerViewModel mViewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public FiatCurrencyPickerBinding(View _root
        , androidx.appcompat.widget.AppCompatImageButton toolbarBack
        , androidx.constraintlayout.widget.ConstraintLayout root
        , androidx.constraintlayout.widget.ConstraintLayout emptyContainer
        , DataBindingComponent _bindingComponent
        , androidx.recyclerview.widget.RecyclerView currenciesList
        , com.google.android.material.textview.MaterialTextView emptyDescription
        , com.google.android.material.textview.MaterialTextView emptyTitle
        , com.google.android.material.textview.MaterialTextView toolbarTitle
        , com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout searchInput
    ) {
        // The final 1 reserves one observed-field slot in the base class, against which an
        // observable can be registered.
        super((Object) _bindingComponent, _root, 1);
        this.root = root;
        this.currenciesList = currenciesList;
        this.emptyDescription = emptyDescription;
        this.emptyContainer = emptyContainer;
        this.emptyTitle = emptyTitle;
        this.searchInput = searchInput;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    public static FiatCurrencyPickerBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root. The cast assumes the layout is mapped to a subclass of this type.
        return (FiatCurrencyPickerBinding) ViewDataBinding.inflateInternal(inflater, com.valnetia.mobilewidget.R.layout.activity_valnetia_fiat_currency_picker, null, false, defaultComponent);
    }

    public abstract void setViewModel(FiatCurrencyPickerViewModel ViewModel);

}
