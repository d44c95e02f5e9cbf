/*
 * Abstract binding for the Google Pay option row. It keeps the container, content, pay button,
 * radio button and two text views that a subclass locates, plus the GooglePayState that the
 * subclass's setViewModel stores. The zero passed to the parent means no observable fields are
 * tracked, so the row refreshes only when a new state is set or the binding is invalidated.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.wallet.button.PayButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.ui.payments.card_method.GooglePayState;

public abstract class PaymentCardSecureBaseBinding extends ViewDataBinding {
  /**
   * May be null; the subclass treats null as not selected.
   */
  public GooglePayState mViewModel;

  public final ConstraintLayout container;

  public final LinearLayoutCompat content;

  public final PayButton payButton;

  public final MaterialRadioButton radioButton;

  public final MaterialTextView secureText;

  public final MaterialTextView titleText;

  public PaymentCardSecureBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout container, LinearLayoutCompat content, PayButton payButton,
      MaterialRadioButton radioButton, MaterialTextView secureText, MaterialTextView titleText) {
    super((Object) _bindingComponent, _root, 0);
    this.container = container;
    this.content = content;
    this.payButton = payButton;
    this.radioButton = radioButton;
    this.secureText = secureText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(GooglePayState viewModel);
}
