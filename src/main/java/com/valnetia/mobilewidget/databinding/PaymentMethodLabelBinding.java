/*
 * Holds the single label view of a payment method label item. The base binding gets no observable
 * fields. inflate builds the layout through the default binding component without a parent, so the
 * caller must attach the returned root.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public abstract class PaymentMethodLabelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView label;

  public PaymentMethodLabelBinding(DataBindingComponent component, View view,
      MaterialTextView label) {
    super((Object) component, view, 0);
    this.label = label;
  }

  @NonNull
  public static PaymentMethodLabelBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<PaymentMethodLabelBinding>inflateInternal(inflater, R.layout.item_valnetia_payment_method_label, null, false, component);
  }
}
