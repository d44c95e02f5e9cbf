/*
 * Binds four required views of the dialog_modify_spot_cost_price layout under a ConstraintLayout
 * root: a DigitalFontEditText for the cost price, the LinearLayout found by ll_input and two text
 * views. bind finds them by ID in a fixed order and throws with the first missing ID's name.
 * etCostPrice and tvFiat each also appear under a second field name that points at the same
 * object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;

public final class DialogModifySpotCostPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DigitalFontEditText etCostPrice;


  /** etCostPrice under the name its callers use. */

  @NonNull

  public final DigitalFontEditText costPriceInput;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvFiat;


  /** tvFiat under the name its callers use. */

  @NonNull

  public final TextView fiatText;

  @NonNull
  public final TextView tvModifyCostPrice;

  /**
   * costPriceInput and fiatText are filled from the same parameters as etCostPrice and tvFiat, so
   * text set or read through either name acts on one widget.
   */
  private DialogModifySpotCostPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull DigitalFontEditText etCostPrice, @NonNull LinearLayout llInput,
      @NonNull TextView tvFiat, @NonNull TextView tvModifyCostPrice) {
    this.rootView = rootView;
    this.etCostPrice = etCostPrice;
    this.costPriceInput = etCostPrice;
    this.llInput = llInput;
    this.tvFiat = tvFiat;
    this.fiatText = tvFiat;
    this.tvModifyCostPrice = tvModifyCostPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifySpotCostPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifySpotCostPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_modify_spot_cost_price, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifySpotCostPriceBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands after the block with id set to the failed lookup, so when
    // several views are missing the message names et_cost_price before the others.
    missingId: {
      id = R.id.et_cost_price;
      // Typed as DigitalFontEditText: the view at et_cost_price must be that class or a subclass,
      // or the assignment throws ClassCastException.
      DigitalFontEditText etCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (etCostPrice == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_fiat;
      TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvFiat == null) {
        break missingId;
      }

      id = R.id.tv_modify_cost_price;
      TextView tvModifyCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyCostPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogModifySpotCostPriceBinding((ConstraintLayout) rootView, etCostPrice, llInput,
          tvFiat, tvModifyCostPrice);
    }
    // getResourceName converts id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
