/*
 * Abstract binding for a layout made of a divider view and a ValnetiaInputLayout, exposing both as
 * final fields. The 0 passed to the base class means no observable fields are tracked.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;

public abstract class InputLayoutBinding extends ViewDataBinding {

    public final View divider;
    public final ValnetiaInputLayout inputLayout;

    public InputLayoutBinding(DataBindingComponent _bindingComponent, View _root
        , View divider, ValnetiaInputLayout inputLayout) {
        super((Object) _bindingComponent, _root, 0);
        this.divider = divider;
        this.inputLayout = inputLayout;
    }

}
