/*
 * Base for an input field's binding: it holds the container, edit text and label views found in
 * the layout, and declares setters for error state, hint and value whose behaviour each subclass
 * supplies, alongside the public hint, value and isError fields.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

public abstract class InputFieldBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout container;
    public final AppCompatEditText input;
    public final MaterialTextView label;

    public String hint;
    public String value;
    public Boolean isError;

    public InputFieldBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout container, AppCompatEditText input, MaterialTextView label) {
        // The zero tells ViewDataBinding that this class tracks no observable fields.
        super((Object) _bindingComponent, _root, 0);
        this.container = container;
        this.input = input;
        this.label = label;
    }

    public abstract void setErrorState(Boolean error);

    public abstract void setHint(String hint);

    public abstract void setValue(String value);
}
