/*
 * Holds typed references to the crypto currency picker screen's views and the view model bound to
 * them, so callers reach the toolbar, search field, list and empty-state views through fields
 * instead of id lookups. inflate builds the binding from activity_valnetia_crypto_currency_picker
 * with the default binding component, and CryptoCurrencyPickerBindingImpl assigns each view. After
 * inflating, the caller hands over the data through setViewModel, and the implementation refreshes
 * the bound views on its next pass.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.ui.quote.picker.CryptoCurrencyPickerViewModel;

public abstract class CryptoCurrencyPickerBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView currenciesList;
    public final com.google.android.material.textview.MaterialTextView emptyDescription;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyContainer;
    public final com.google.android.material.textview.MaterialTextView emptyTitle;
    public final com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout searchInput;
    public final androidx.appcompat.widget.AppCompatImageButton toolbarBack;
    public final com.google.android.material.textview.MaterialTextView toolbarTitle;
    /**
     * Last view model passed to setViewModel. It is null until then, and it is read again on every
     * binding pass.
     */
    public CryptoCurrencyPickerViewModel mViewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public CryptoCurrencyPickerBinding(View _root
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
        // The final 1 reserves one observed-field slot in the base class; the implementation
        // registers the view model's LiveData in slot 0.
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

    public static CryptoCurrencyPickerBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Passing a null parent and false for attach returns a detached tree, so the caller must
        // place the root view itself.
        return (CryptoCurrencyPickerBinding) ViewDataBinding.inflateInternal(inflater, com.valnetia.mobilewidget.R.layout.activity_valnetia_crypto_currency_picker, null, false, defaultComponent);
    }

    public abstract void setViewModel(CryptoCurrencyPickerViewModel ViewModel);

}
