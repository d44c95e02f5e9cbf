/*
 * Abstract binding for a date row layout, holding its outer LinearLayout and the date text view.
 * The 0 passed to the base class means it keeps no observable fields.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class DateItemBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final MaterialTextView dateText;

    public DateItemBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout container, MaterialTextView dateText) {
        super((Object) _bindingComponent, _root, 0);
        this.container = container;
        this.dateText = dateText;
    }

}
