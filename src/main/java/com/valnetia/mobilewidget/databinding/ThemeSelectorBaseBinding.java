/*
 * Abstract binding for a theme-selection screen with a back button, a title and three menu rows,
 * each row driven by its own TextStateBinding. The static inflate method creates the concrete
 * subclass through the default DataBindingComponent and casts the result to this type. The
 * constructor only stores the views it is given.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

/**
 * Base binding for activity_valnetia_theme_selector. The three menu items are included layouts, each
 * with its own TextStateBinding.
 */
public abstract class ThemeSelectorBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextStateBinding menuItemFirst;
    @NonNull
    public final TextStateBinding menuItemSecond;
    @NonNull
    public final TextStateBinding menuItemThird;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton toolbarBack;
    @NonNull
    public final MaterialTextView toolbarTitle;

    public ThemeSelectorBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                    TextStateBinding menuItemFirst, TextStateBinding menuItemSecond,
                                    TextStateBinding menuItemThird, AppCompatImageButton toolbarBack,
                                    MaterialTextView toolbarTitle) {
        // The 3 reserves local field ids 0 to 2, which ThemeSelectorBinding.onFieldChange maps to
        // its dirty bits.
        super((Object) bindingComponent, root, 3);
        this.menuItemFirst = menuItemFirst;
        this.menuItemSecond = menuItemSecond;
        this.menuItemThird = menuItemThird;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ThemeSelectorBaseBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // With a null parent and attachToParent false, the inflated root gets no parent layout
        // params, and the caller must attach it itself, for example through
        // setContentView(getRoot()).
        return (ThemeSelectorBaseBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_valnetia_theme_selector, null, false, defaultComponent);
    }
}
