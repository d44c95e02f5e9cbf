/*
 * Abstract holder for a message container's root layout and message text, which a subclass finds
 * and passes in; no variables are declared here, and the zero passed to the parent means no
 * observed fields are tracked.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class MessageContainerBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootContainer;

  public final MaterialTextView messageText;

  public MessageContainerBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootContainer, MaterialTextView messageText) {
    super((Object) _bindingComponent, _root, 0);
    this.rootContainer = rootContainer;
    this.messageText = messageText;
  }
}
