/*
 * Holds the fee dialog's views and its one bound variable, a QuoteFees. Instances come from the
 * inflate overloads or from bind(View), all of which go through DataBindingUtil. The caller then
 * hands over fees with bind(QuoteFees), which defers to the concrete setFees.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.model.response.QuoteFees;

/**
 * Base type for the fragment_valnetia_fees_description_dialog layout, written from FeesBinding: the views it hands on and the
 * variables it binds.
 */
public abstract class BaseFeesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final MaterialTextView serviceFeeDescription;

  @NonNull
  public final MaterialTextView serviceFee;

  @NonNull
  public final MaterialTextView serviceFeeValue;

  @NonNull
  public final MaterialTextView service;

  @NonNull
  public final MaterialTextView networkFeeValue;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView total;

  @NonNull
  public final MaterialTextView totalFeeValue;

  /**
   * Filled by the concrete setFees and null until then; both setters accept null fees.
   */
  @Nullable
  protected QuoteFees fees;

  protected BaseFeesBinding(DataBindingComponent component, View root, LinearLayoutCompat rootLayout, MaterialTextView serviceFeeDescription, MaterialTextView serviceFee, MaterialTextView serviceFeeValue, MaterialTextView service, MaterialTextView networkFeeValue, MaterialTextView title, MaterialTextView total, MaterialTextView totalFeeValue) {
    // Zero observed fields, so the binding reacts only to setFees and not to changes made inside a
    // QuoteFees it already holds.
    super((Object) component, root, 0);
    this.rootLayout = rootLayout;
    this.serviceFeeDescription = serviceFeeDescription;
    this.serviceFee = serviceFee;
    this.serviceFeeValue = serviceFeeValue;
    this.service = service;
    this.networkFeeValue = networkFeeValue;
    this.title = title;
    this.total = total;
    this.totalFeeValue = totalFeeValue;
  }

  public abstract void setFees(@Nullable QuoteFees feesParam);

  /** Shows the given fees; FeesBottomSheet binds its amounts through this. */
  public void bind(@Nullable QuoteFees fees) {
    setFees(fees);
  }

  @NonNull
  public static BaseFeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    // Does not attach; root, when given, only supplies the layout parameters for the inflated
    // view.
    return inflate(inflater, root, false);
  }

  @NonNull
  public static BaseFeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_valnetia_fees_description_dialog, root, attachToRoot);
  }

  @NonNull
  public static BaseFeesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters from a container.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_valnetia_fees_description_dialog, null, false);
  }

  public static BaseFeesBinding bind(@NonNull View view) {
    // The view must be the root of fragment_valnetia_fees_description_dialog, since the result is
    // taken as this type; if a binding is already attached to it, that one is returned.
    return DataBindingUtil.bind(view);
  }
}
