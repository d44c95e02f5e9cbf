/*
 * Declares the views and the two binding variables of the card payment method screen, and leaves
 * the concrete setters for loading and cardMethod to a subclass. The constructor stores the list
 * and the empty text a second time under other names. inflate builds the layout through the
 * default binding component with a parent supplied by the caller.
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
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.payments.card_method.PaymentMethodViewModel;

public abstract class CardPaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final ValnetiaLoadingButton actionButton;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final FrameLayout footer_container;

  @NonNull
  public final FrameLayout loading_container;

  @NonNull
  public final RecyclerView methods_list;

  /** The list and the empty text under the names the card method screen reads. */
  @NonNull
  public final RecyclerView methodsList;

  @NonNull
  public final MaterialTextView paymentsEmptyText;

  /**
   * Holds the loading variable. Nothing in this class writes it, so it stays null until a subclass
   * stores a value.
   */
  public Boolean mLoading;

  /**
   * Backs getCardMethod, which returns whatever was last stored here, or null before any store.
   */
  public PaymentMethodViewModel mCardMethod;

  @NonNull
  public final MaterialTextView title_text;

  public CardPaymentMethodBinding(DataBindingComponent component, View view,
      MaterialTextView emptyText, FrameLayout footer_container, RecyclerView methods_list,
      ValnetiaLoadingButton actionButton, MaterialTextView footerText, MaterialTextView title_text,
      FrameLayout loading_container) {
    // 3 is the number of observable fields for which the base binding reserves listener slots in
    // this layout.
    super((Object) component, view, 3);
    this.actionButton = actionButton;
    this.emptyText = emptyText;
    this.footerText = footerText;
    this.footer_container = footer_container;
    this.loading_container = loading_container;
    this.methods_list = methods_list;
    this.title_text = title_text;
    // methodsList and methods_list refer to the same widget, and so do paymentsEmptyText and
    // emptyText.
    this.methodsList = methods_list;
    this.paymentsEmptyText = emptyText;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setCardMethod(@Nullable PaymentMethodViewModel cardMethod);

  @Nullable
  public PaymentMethodViewModel getCardMethod() {
    return mCardMethod;
  }

  @NonNull
  public static CardPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Passing false means the new view is not added to root, which serves only for its layout
    // parameters. The caller attaches it.
    return ViewDataBinding.<CardPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_valnetia_card_payment_method, root, false, component);
  }
}
