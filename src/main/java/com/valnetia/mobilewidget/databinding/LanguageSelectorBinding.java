/*
 * Abstract binding for the language selector screen. It exposes the language list, divider, back
 * button and title, and holds the LanguageViewModel set through setViewModel. inflate builds the
 * layout with the default binding component.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.menu.language.LanguageViewModel;

public abstract class LanguageSelectorBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel, which also marks the binding dirty; assigning the
     * field directly would not schedule a rebind.
     */
    public LanguageViewModel viewModel;
    public final RecyclerView languageList;
    public final View dividerView;
    public final AppCompatImageButton backButton;
    public final MaterialTextView titleText;

    public LanguageSelectorBinding(DataBindingComponent _bindingComponent, View _root
        , RecyclerView languageList, View dividerView, AppCompatImageButton backButton
        , MaterialTextView titleText) {
        // Reserves one observable slot, which the subclass uses for the view model's state
        // LiveData.
        super((Object) _bindingComponent, _root, 1);
        this.languageList = languageList;
        this.dividerView = dividerView;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(LanguageViewModel viewModel);

    public static LanguageSelectorBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself, for example through setContentView with getRoot.
        return (LanguageSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_valnetia_language_selector, null, false, defaultComponent);
    }
}
