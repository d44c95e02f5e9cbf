/*
 * Abstract binding for the email input screen. It holds the title, description, input and submit
 * views that the generated subclass passes in, and keeps the view model that the subclass's
 * setViewModel stores. The inflate helper builds the binding using the default component.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.emailinput.EmailInputViewModel;

public abstract class EmailInputBaseBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read on each executeBindings pass; it may be null,
   * and the subclass checks for that.
   */
  public EmailInputViewModel mViewModel;

  public final ValnetiaLoadingButton submitButton;

  public final MaterialTextView descriptionText;

  public final ValnetiaInputLayout emailInput;

  public final MaterialTextView titleText;

  public EmailInputBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ValnetiaLoadingButton submitButton, MaterialTextView descriptionText, ValnetiaInputLayout emailInput,
      MaterialTextView titleText) {
    // One observed field: the subclass registers the view model's uiState LiveData in slot 0.
    super((Object) _bindingComponent, _root, 1);
    this.submitButton = submitButton;
    this.descriptionText = descriptionText;
    this.emailInput = emailInput;
    this.titleText = titleText;
  }

  /**
   * Inflates fragment_valnetia_email_input without attaching it, so root only supplies layout
   * parameters. The layout must bind to a subclass of this type, or the cast throws.
   */
  public static EmailInputBaseBinding inflate(LayoutInflater inflater, ViewGroup root) {
    // Passes on whatever default component was installed through DataBindingUtil, which may be
    // null.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (EmailInputBaseBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_valnetia_email_input, root, false, defaultComponent);
  }

  public abstract void setViewModel(EmailInputViewModel viewModel);
}
