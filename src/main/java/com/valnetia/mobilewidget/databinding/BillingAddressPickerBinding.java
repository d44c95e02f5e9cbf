/*
 * Declares the view references and the bindable view model for the billing address picker screen,
 * and offers inflate to build the screen from its layout. A subclass supplies setViewModel and the
 * binding logic. The view fields are final and fixed once the constructor runs.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.payments.addcard.billing_address.BillingAddressViewModel;

public abstract class BillingAddressPickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView emptyDescription;

  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final MaterialTextView emptyTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ValnetiaInputLayout inputLayout;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * Read by the subclass during a binding pass. It stays null until setViewModel assigns it.
   */
  @Bindable
  public BillingAddressViewModel mViewModel;

  public BillingAddressPickerBinding(View _root, AppCompatImageButton backButton,
      ConstraintLayout root, ConstraintLayout emptyState, DataBindingComponent _bindingComponent,
      RecyclerView list, MaterialTextView emptyDescription, MaterialTextView emptyTitle,
      MaterialTextView toolbarTitle, ValnetiaInputLayout inputLayout) {
    // The count 1 reserves one observed slot, which the subclass fills with the view model's items
    // LiveData.
    super((Object) _bindingComponent, _root, 1);
    this.backButton = backButton;
    this.root = root;
    this.emptyDescription = emptyDescription;
    this.emptyState = emptyState;
    this.emptyTitle = emptyTitle;
    this.list = list;
    this.inputLayout = inputLayout;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * The implementing subclass stores the model, marks its dirty bit and schedules a rebind rather
   * than binding at once.
   */
  public abstract void setViewModel(@Nullable BillingAddressViewModel viewModel);

  @NonNull
  public static BillingAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself. The cast relies on this layout mapping to this binding type.
    return (BillingAddressPickerBinding)inflateInternal(inflater, R.layout.activity_valnetia_billing_address_picker, null, false, component);
  }
}
