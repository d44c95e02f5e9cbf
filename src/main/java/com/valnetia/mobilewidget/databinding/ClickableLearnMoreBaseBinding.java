/*
 * Holds the single reference to the clickable LinearLayout that a concrete subclass finds and
 * passes in; no variables are declared, and the parent is told to track zero observed fields.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableLearnMoreBaseBinding extends ViewDataBinding {
  public final LinearLayout clickablePart;

  public ClickableLearnMoreBaseBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout clickablePart) {
    super((Object) _bindingComponent, _root, 0);
    this.clickablePart = clickablePart;
  }
}
