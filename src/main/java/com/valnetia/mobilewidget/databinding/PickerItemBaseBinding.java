/*
 * Abstract binding for a fiat currency picker row that exposes the row's root layout, two text
 * views, the check icon and the FiatCurrencyItem it shows. Subclasses implement setItem to store
 * the item and schedule a rebind.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.ui.quote.picker.FiatCurrencyItem;

public abstract class PickerItemBaseBinding extends ViewDataBinding {
  public PickerItemBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, MaterialTextView currencyText, MaterialTextView nameText,
      AppCompatImageView checkIcon) {
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.currencyText = currencyText;
    this.nameText = nameText;
    this.checkIcon = checkIcon;
  }

  public final ConstraintLayout rootLayout;

  public final MaterialTextView currencyText;

  public final MaterialTextView nameText;

  public final AppCompatImageView checkIcon;

  /**
   * Read by the implementation's executeBindings. Assigning it directly skips the dirty flag and
   * rebind that setItem performs.
   */
  public FiatCurrencyItem item;

  public abstract void setItem(FiatCurrencyItem item);
}
