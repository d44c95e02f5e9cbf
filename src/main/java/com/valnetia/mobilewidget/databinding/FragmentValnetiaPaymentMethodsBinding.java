/*
 * Gives a fragment typed access to the views of the payment methods layout: the container, title,
 * subtitle, methods list, empty text and loading container. It has no bindable variables, so it
 * only supplies view references and inflation.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public abstract class FragmentValnetiaPaymentMethodsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView methodsList;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView emptyText;

  public FragmentValnetiaPaymentMethodsBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayoutCompat container, MaterialTextView title, MaterialTextView subtitle,
      RecyclerView methodsList, MaterialTextView emptyText, FrameLayout loadingContainer) {
    // Zero observed slots, so nothing in this binding reacts to data changes.
    super((Object) _bindingComponent, _root, 0);
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.methodsList = methodsList;
    this.emptyText = emptyText;
    this.loadingContainer = loadingContainer;
  }

  @NonNull
  public static FragmentValnetiaPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Because attach is false, the parent is used only to build layout parameters, and the caller
    // must add the returned root later. A null parent is allowed; the layout is then inflated
    // without parent layout parameters.
    return (FragmentValnetiaPaymentMethodsBinding)inflateInternal(inflater, R.layout.fragment_valnetia_payment_methods, parent, false, component);
  }
}
