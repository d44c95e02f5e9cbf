/*
 * Declares the abstract binding for the activity_valnetia_base layout. Public final fields hold
 * the container, the content layout, two text views and the footer include, and the constructor
 * sets each of them once. A static inflate builds the concrete binding, and the abstract
 * setVisibleFlag leaves it to a subclass to store and apply the flag.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

/**
 * Base type for the activity_valnetia_base layout. footer is an included layout's binding, not a
 * plain view.
 */
public abstract class ActivityValnetiaBaseBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final FooterBinding footer;

    public final ConstraintLayout contentLayout;

    public final MaterialTextView titleView;

    public final MaterialTextView descriptionView;

    public Boolean mVisibleFlag;

    public ActivityValnetiaBaseBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout container,
            FooterBinding footer, ConstraintLayout contentLayout, MaterialTextView titleView,
            MaterialTextView descriptionView) {
        // The 1 is the number of observable local fields the base class tracks for this layout.
        super((Object) _bindingComponent, _root, 1);
        this.container = container;
        this.footer = footer;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public static ActivityValnetiaBaseBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and attachToParent false, so the caller must add getRoot() to a
        // view hierarchy itself.
        return (ActivityValnetiaBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_valnetia_base,
                null, false, defaultComponent);
    }

    public abstract void setVisibleFlag(Boolean visibleFlag);
}
