/*
 * Binds the fixed-invest redeem success layout: a close image, a confirm text and the redeemed
 * amount text under a ConstraintLayout root. Inflation passes the new root to bind, which looks up
 * the three ids in order and throws on the first one missing. A returned binding therefore always
 * holds three views.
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
 * The views of dialog fixed invest redeem success that the code reads.
 */
public final class DialogFixedInvestRedeemSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView redeemAmountText;

  private DialogFixedInvestRedeemSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView confirmButton, @NonNull TextView redeemAmountText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.redeemAmountText = redeemAmountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFixedInvestRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFixedInvestRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root bind expects; the
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_fixed_invest_redeem_success, parent, false);
    // Taking this branch with a null parent throws, so attaching callers must pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFixedInvestRedeemSuccessBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup; after the labeled block it names the view that came back
    // null.
    int id;
    missingId: {
      id = R.id.close_icon;
      // Each lookup is typed by its assignment, so a view with this id that is not an ImageView
      // fails with ClassCastException, not a null.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.redeem_amount_text;
      TextView redeemAmountText = ViewBindings.findChildViewById(rootView, id);
      if (redeemAmountText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogFixedInvestRedeemSuccessBinding((ConstraintLayout) rootView, closeIcon, confirmButton, redeemAmountText);
    }
    // Reached only through a break: it turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
