/*
 * Holds the wallet input screen's views, among them two input layouts, a loading submit button and
 * an included terms binding, plus the bound wallet view model. The subclass supplies setViewModel,
 * and inflate builds the binding from the wallet input layout.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.wallet.WalletViewModel;

public abstract class WalletInputBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ValnetiaLoadingButton submitButton;
  @NonNull
  public final ValnetiaInputLayout inputLayout;
  @NonNull
  public final ValnetiaInputLayout secondaryInputLayout;
  @NonNull
  public final MaterialTextView title;
  /**
   * A nested binding for an included layout, not a single view.
   */
  @NonNull
  public final TermsAgreementBaseBinding inputInfo;
  // variables
  @Nullable
  public WalletViewModel viewModel;

  public WalletInputBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
      @Nullable ValnetiaLoadingButton submitButton, @Nullable ValnetiaInputLayout inputLayout,
      @Nullable ValnetiaInputLayout secondaryInputLayout, @Nullable MaterialTextView title,
      @Nullable TermsAgreementBaseBinding inputInfo) {
    // The 3 sizes the base class's table of observed fields, so three observable values can be
    // tracked for rebinds.
    super((Object) _bindingComponent, _root, 3);
    this.submitButton = submitButton;
    this.inputLayout = inputLayout;
    this.secondaryInputLayout = secondaryInputLayout;
    this.title = title;
    this.inputInfo = inputInfo;
  }

  public abstract void setViewModel(@Nullable WalletViewModel ViewModel);

  @NonNull
  public static WalletInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passing the parent lets the inflater derive layout parameters for the root, while false
    // leaves the view unattached.
    return ViewDataBinding.<WalletInputBinding>inflateInternal(inflater, R.layout.fragment_valnetia_wallet_input, root, false, defaultComponent);
  }
}
