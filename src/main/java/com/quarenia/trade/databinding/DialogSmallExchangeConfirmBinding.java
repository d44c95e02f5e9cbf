/*
 * Holds typed references to seven TextViews in an exchange confirmation dialog whose root is a
 * LinearLayout. Each inflate overload inflates the layout and passes the result to bind. bind
 * resolves the seven ids one by one in a fixed order and stops at the first one that is absent.
 * The private constructor runs only after every lookup has succeeded, so each final field is set
 * once and is never null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogSmallExchangeConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feeValue;

  @NonNull
  public final TextView obtainUnit;

  @NonNull
  public final TextView obtainValue;

  @NonNull
  public final TextView rate;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private DialogSmallExchangeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView feeLabel,
      @NonNull TextView feeValue, @NonNull TextView obtainUnit, @NonNull TextView obtainValue,
      @NonNull TextView rate) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.feeLabel = feeLabel;
    this.feeValue = feeValue;
    this.obtainUnit = obtainUnit;
    this.obtainValue = obtainValue;
    this.rate = rate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmallExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmallExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when a parent is given; the view is added by hand below only if
    // attachToParent is true, so a null parent must come with false.
    View root = inflater.inflate(R.layout.dialog_small_exchange_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmallExchangeConfirmBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups run in the order written, and id is overwritten before each one. If tv_cancel and
    // tv_confirm resolve but tv_fee_label does not, the break leaves id at tv_fee_label, and the
    // message names that resource, not any later one.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_fee_label;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.tv_fee_value;
      TextView feeValue = ViewBindings.findChildViewById(rootView, id);
      if (feeValue == null) {
        break missingId;
      }

      id = R.id.tv_obtain_unit;
      TextView obtainUnit = ViewBindings.findChildViewById(rootView, id);
      if (obtainUnit == null) {
        break missingId;
      }

      id = R.id.tv_obtain_value;
      TextView obtainValue = ViewBindings.findChildViewById(rootView, id);
      if (obtainValue == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, even
      // when all seven children were found.
      return new DialogSmallExchangeConfirmBinding((LinearLayout) rootView, cancel, confirm,
          feeLabel, feeValue, obtainUnit, obtainValue, rate);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
