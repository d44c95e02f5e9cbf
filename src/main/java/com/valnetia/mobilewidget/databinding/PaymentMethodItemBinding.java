/*
 * Holds the sixteen typed view references of the payment-method row layout and the static ways to
 * get its binding. Every inflate variant goes through DataBindingUtil with that layout, and bind
 * attaches to a view already inflated from it. The concrete subclass finds the views and passes
 * them to the protected constructor, which only stores them.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

/**
 * Base type for the item_valnetia_payment_method layout, written from PaymentMethodItemBindingImpl: the views it hands on and the
 * variables it binds.
 */
public abstract class PaymentMethodItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView fee;

  @NonNull
  public final MaterialTextView rateLabel;

  @NonNull
  public final MaterialTextView amountFromCurrency;

  @NonNull
  public final MaterialTextView amountFromText;

  @NonNull
  public final FlexboxLayout labelsLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayoutCompat selectedIndicator;

  @NonNull
  public final LinearLayout quoteContainer;

  @NonNull
  public final MaterialTextView amountToCurrency;

  @NonNull
  public final MaterialTextView amountToText;

  @NonNull
  public final AppCompatImageView badge;

  /**
   * Parameters are positional: eight share the MaterialTextView type and four share
   * AppCompatImageView. A swapped argument in the subclass call therefore still compiles and
   * silently binds the wrong view, so keep this order in step with that call.
   */
  protected PaymentMethodItemBinding(DataBindingComponent component, View root, MaterialTextView description, AppCompatImageView moreButton, AppCompatImageView infoButton, ConstraintLayout container, MaterialTextView fee, MaterialTextView rateLabel, MaterialTextView amountFromCurrency, MaterialTextView amountFromText, FlexboxLayout labelsLayout, AppCompatImageView icon, MaterialTextView title, LinearLayoutCompat selectedIndicator, LinearLayout quoteContainer, MaterialTextView amountToCurrency, MaterialTextView amountToText, AppCompatImageView badge) {
    // The 0 local-field count means this base tracks no observable.
    super((Object) component, root, 0);
    this.description = description;
    this.moreButton = moreButton;
    this.infoButton = infoButton;
    this.container = container;
    this.fee = fee;
    this.rateLabel = rateLabel;
    this.amountFromCurrency = amountFromCurrency;
    this.amountFromText = amountFromText;
    this.labelsLayout = labelsLayout;
    this.icon = icon;
    this.title = title;
    this.selectedIndicator = selectedIndicator;
    this.quoteContainer = quoteContainer;
    this.amountToCurrency = amountToCurrency;
    this.amountToText = amountToText;
    this.badge = badge;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    // attachToRoot defaults to false; the caller adds the returned root to a parent.
    return inflate(inflater, root, false);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_valnetia_payment_method, root, attachToRoot);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is not attached.
    return DataBindingUtil.inflate(inflater, R.layout.item_valnetia_payment_method, null, false);
  }

  public static PaymentMethodItemBinding bind(@NonNull View view) {
    // DataBindingUtil returns the view's existing binding or creates one; no view is searched
    // here.
    return DataBindingUtil.bind(view);
  }
}
