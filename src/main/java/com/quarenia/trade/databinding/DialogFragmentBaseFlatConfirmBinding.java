/*
 * Binds the flat confirm dialog layout: side, market, position type, amount and price text views
 * under a ConstraintLayout root. Inflation passes the new root to bind, which looks up the five
 * ids and throws on the first one missing. bind passes the views to the constructor in lookup
 * order, which differs from the order of the field declarations.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog fragment base flat confirm that the code reads.
 */
public final class DialogFragmentBaseFlatConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView positionTypeText;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView sideText;

  /**
   * Parameters follow bind's lookup order (side, market, position type, amount, price), not the
   * field order; each is stored by name, so the fields can be assigned in any order, but a change
   * to the signature must keep bind's call matched argument by argument.
   */
  private DialogFragmentBaseFlatConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sideText, @NonNull TextView marketText, @NonNull TextView positionTypeText, @NonNull TextView amountText, @NonNull TextView tvPrice) {
    this.tvPrice = tvPrice;
    this.amountText = amountText;
    this.positionTypeText = positionTypeText;
    this.marketText = marketText;
    this.rootView = rootView;
    this.sideText = sideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBaseFlatConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBaseFlatConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, which bind expects; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_base_flat_confirm, parent, false);
    // A true attachToParent requires a non-null parent; the short overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBaseFlatConfirmBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the exception names the first missing view, for example
    // side_text if the first lookup fails.
    int id;
    missingId: {
      id = R.id.side_text;
      TextView sideText = ViewBindings.findChildViewById(rootView, id);
      if (sideText == null) {
        break missingId;
      }

      id = R.id.market_text;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.position_type_text;
      TextView positionTypeText = ViewBindings.findChildViewById(rootView, id);
      if (positionTypeText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentBaseFlatConfirmBinding((ConstraintLayout) rootView, sideText, marketText, positionTypeText, amountText, tvPrice);
    }
    // Turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
