/*
 * Holds the bank sessions screen's views and its TrustlyViewModel variable. Instances come from
 * the inflate overloads or from bind(View) through DataBindingUtil. getViewModel returns
 * mViewModel, which stays null until a subclass sets it.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.trustly.TrustlyViewModel;

/**
 * Base type for the fragment_valnetia_trustly_bank_sessions layout, written from PaymentMethodsBinding: the views it hands on and the
 * variables it binds.
 */
public abstract class FragmentTrustlyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final FrameLayout stateContainer;

  @Nullable
  protected TrustlyViewModel mViewModel;

  protected FragmentTrustlyBinding(DataBindingComponent component, View root, MaterialTextView error, RecyclerView recyclerView, MaterialTextView title, FrameLayout stateContainer) {
    // One observed-field slot, which the concrete binding can use to watch a LiveData or
    // observable; with 0 it could watch none.
    super((Object) component, root, 1);
    this.error = error;
    this.recyclerView = recyclerView;
    this.title = title;
    this.stateContainer = stateContainer;
  }

  public abstract void setViewModel(@Nullable TrustlyViewModel ViewModel);

  /**
   * Null before any view model is set.
   */
  @Nullable
  public TrustlyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTrustlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    // Does not attach; root only supplies layout parameters.
    return inflate(inflater, root, false);
  }

  @NonNull
  public static FragmentTrustlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_valnetia_trustly_bank_sessions, root, attachToRoot);
  }

  @NonNull
  public static FragmentTrustlyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout parameters from a container.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_valnetia_trustly_bank_sessions, null, false);
  }

  public static FragmentTrustlyBinding bind(@NonNull View view) {
    // The view must be the root of fragment_valnetia_trustly_bank_sessions, since the result is
    // taken as this type.
    return DataBindingUtil.bind(view);
  }
}
