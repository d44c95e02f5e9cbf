/*
 * Holds the root constraint layout and its value text for a layout with no observable fields, as
 * the 0 passed to the base binding shows. There is no inflate method, so instances come from a
 * subclass.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ConstraintTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView valueText;

  public ConstraintTextBinding(DataBindingComponent component, View view,
      ConstraintLayout rootLayout, MaterialTextView valueText) {
    super((Object) component, view, 0);
    this.rootLayout = rootLayout;
    this.valueText = valueText;
  }
}
