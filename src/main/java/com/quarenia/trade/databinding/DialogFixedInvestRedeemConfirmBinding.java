/*
 * Binds the six views of the fixed-invest redeem confirmation layout under a ConstraintLayout
 * root: cancel and confirm texts, close and coin images, and name and amount texts. The inflate
 * overloads turn R.layout.dialog_fixed_invest_redeem_confirm into views and pass the root to bind,
 * which resolves each id in turn. The constructor stores the views as final fields, so callers
 * read them without further lookups.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog fixed invest redeem confirm that the code reads.
 */
public final class DialogFixedInvestRedeemConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView redeemAmountText;

  private DialogFixedInvestRedeemConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton, @NonNull ImageView closeIcon, @NonNull ImageView coinIcon, @NonNull TextView confirmButton, @NonNull TextView nameText, @NonNull TextView redeemAmountText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.coinIcon = coinIcon;
    this.confirmButton = confirmButton;
    this.nameText = nameText;
    this.redeemAmountText = redeemAmountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFixedInvestRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFixedInvestRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; the parent, when given, only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.dialog_fixed_invest_redeem_confirm, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFixedInvestRedeemConfirmBinding bind(@NonNull View rootView) {
    // The last id assigned before leaving the block is the one reported, because the lookups stop
    // at the first null.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Example: if cancel_button and close_icon are found but coin_icon is not, the block is left
      // here, the remaining three ids are never looked up, and the exception names coin_icon.
      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.redeem_amount_text;
      TextView redeemAmountText = ViewBindings.findChildViewById(rootView, id);
      if (redeemAmountText == null) {
        break missingId;
      }

      // The views are passed in lookup order; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogFixedInvestRedeemConfirmBinding((ConstraintLayout) rootView, cancelButton, closeIcon, coinIcon, confirmButton, nameText, redeemAmountText);
    }
    // getResourceName gives the full resource name of the missing id, so the message is readable
    // without the generated R values.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
