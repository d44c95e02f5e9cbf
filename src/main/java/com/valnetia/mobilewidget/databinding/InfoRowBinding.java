/*
 * Abstract data binding for a row that holds a LinearLayout container and a MaterialTextView, both
 * fixed at construction; a subclass supplies the binding logic.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class InfoRowBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialTextView contentText;

    public InfoRowBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, LinearLayout container, MaterialTextView contentText) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, so there are no
        // field ids to handle.
        super((Object) _bindingComponent, _root, 0);
        this.container = container;
        this.contentText = contentText;
    }
}
