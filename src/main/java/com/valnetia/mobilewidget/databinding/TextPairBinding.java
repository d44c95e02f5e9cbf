/*
 * Holds two text views and the two strings shown in them. LabelValueBinding implements the
 * setters, which store a string, mark it dirty and schedule a rebind that writes it.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView firstTextView;

    @NonNull
    public final MaterialTextView secondTextView;

    /**
     * Assign these through setFirstText or setSecondText; writing the fields directly schedules no
     * rebind.
     */
    @Nullable
    public String firstText;

    @Nullable
    public String secondText;

    public TextPairBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull MaterialTextView firstTextView,
            @NonNull MaterialTextView secondTextView
    ) {
        super((Object) bindingComponent, root, 0);

        this.firstTextView = firstTextView;

        this.secondTextView = secondTextView;
    }

    public abstract void setFirstText(@Nullable String firstText);

    public abstract void setSecondText(@Nullable String secondText);
}
