/*
 * Binds one language row to a LanguageListItem: the title shows the language's title, and the icon
 * shows whether the item is selected. setModel stores the item, sets its dirty bit and requests a
 * rebind; executeBindings then reads the item's fields and applies them. The item is read only
 * during a rebind, so changing its fields later has no effect on screen until setModel is called
 * again.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.model.local.ValnetiaLanguage;

public final class ViewValnetiaLanguageItemBindingImpl extends ViewValnetiaLanguageItemBinding {

    public ViewValnetiaLanguageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All three views are found by binding tags, so no include or id tables are passed; slot 0
        // is the row container, slot 1 the title and slot 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ViewValnetiaLanguageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , bindingComponent
            , (MaterialTextView) bindings[1]
            );
        this.layout.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-bind flag. Together with 0x1 it makes up the 0x3 mask, so either
                // bit re-runs the whole pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the layout's id for model; other ids return false, and an object of another type
        // throws ClassCastException.
        if (14 == variableId) {
            setModel((com.valnetia.mobilewidget.model.local.LanguageListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.valnetia.mobilewidget.model.local.LanguageListItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the row registers no observables.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValnetiaLanguage modelLanguage = null;
        java.lang.String modelLanguageTitle = null;
        boolean modelSelected = false;
        com.valnetia.mobilewidget.model.local.LanguageListItem model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves language null and selected false, and a model without a
                // language leaves the title null.
                if (model != null) {
                    // read model.language
                    modelLanguage = model.language;
                    // read model.selected
                    modelSelected = model.selected;
                }


                if (modelLanguage != null) {
                    // read model.language.title()
                    modelLanguageTitle = modelLanguage.title();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, an item with selected false passes false to ViewExtKt.setVisible for
            // the icon, and its language title goes to the title view;
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            ViewExtKt.setVisible(this.icon, modelSelected);
            TextViewBindingAdapter.setText(this.title, modelLanguageTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
