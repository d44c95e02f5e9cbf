/*
 * Declares the loading button, details list and title of the non-card payout details layout,
 * together with a bindable payout view model, and inflates that layout. The subclass implements
 * setPayoutDetails and turns a Boolean LiveData from the model into the button's state.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutViewModel;

public abstract class NonCardPayoutDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ValnetiaLoadingButton loadingButton;

  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final MaterialTextView titleView;

  /**
   * Stays null until setPayoutDetails assigns it.
   */
  @Bindable
  public ApmPayoutViewModel mPayoutDetails;

  public NonCardPayoutDetailsBinding(DataBindingComponent _bindingComponent, View _root, ValnetiaLoadingButton loadingButton,
      RecyclerView detailsList, MaterialTextView titleView) {
    // One observed slot, which the subclass fills with the model's options LiveData.
    super((Object) _bindingComponent, _root, 1);
    this.loadingButton = loadingButton;
    this.detailsList = detailsList;
    this.titleView = titleView;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setPayoutDetails(@Nullable ApmPayoutViewModel payoutDetails);

  @NonNull
  public static NonCardPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attach is false, so the parent only supplies layout parameters, and the caller must add the
    // returned root itself.
    return (NonCardPayoutDetailsBinding)inflateInternal(inflater, R.layout.fragment_valnetia_non_card_payout_details, parent, false, component);
  }
}
