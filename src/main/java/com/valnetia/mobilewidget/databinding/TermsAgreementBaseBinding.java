/*
 * Abstract holder for the terms row's title, checkbox and link text, plus an mIsChecked flag; no
 * setter for that flag is declared here, and zero observed fields are passed to the parent.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public abstract class TermsAgreementBaseBinding extends ViewDataBinding {
  /**
   * A plain field; nothing in this class pushes it to checkBox.
   */
  public boolean mIsChecked;

  public final MaterialTextView titleText;

  public final MaterialCheckBox checkBox;

  public final MaterialTextView linkText;

  public TermsAgreementBaseBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialTextView titleText, MaterialCheckBox checkBox, MaterialTextView linkText) {
    super((Object) _bindingComponent, _root, 0);
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.linkText = linkText;
  }
}
