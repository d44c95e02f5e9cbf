/*
 * Holds typed references to the views of the layout_coin_number_input layout: a clearable amount
 * field, a coin unit label and an input-all text view. Both inflate methods build the tree and
 * pass its root to bind, which can also wrap a tree inflated elsewhere. bind looks up the three
 * children by id in a fixed order and returns an instance only when all exist. Otherwise it throws
 * and names the first missing id.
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
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class LayoutCoinNumberInputBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * ClearEditText is a widget from this project, found under et_icon_input even though the field
   * is called amountInput.
   */
  @NonNull
  public final ClearEditText amountInput;

  @NonNull
  public final TextView coinUnit;

  @NonNull
  public final TextView inputAll;

  private LayoutCoinNumberInputBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText amountInput, @NonNull TextView coinUnit, @NonNull TextView inputAll) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.coinUnit = coinUnit;
    this.inputAll = inputAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The manual attach below keeps this layout's root as what
    // bind receives.
    View root = inflater.inflate(R.layout.layout_coin_number_input, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinNumberInputBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break here skips the return and reaches the throw with id set to the failed lookup. If
    // both tv_coin_unit and tv_input_all are absent, only tv_coin_unit is reported.
    missingId: {
      id = R.id.et_icon_input;
      ClearEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.tv_coin_unit;
      TextView coinUnit = ViewBindings.findChildViewById(rootView, id);
      if (coinUnit == null) {
        break missingId;
      }

      id = R.id.tv_input_all;
      TextView inputAll = ViewBindings.findChildViewById(rootView, id);
      if (inputAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCoinNumberInputBinding((LinearLayout) rootView, amountInput, coinUnit,
          inputAll);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the message reads
    // as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
