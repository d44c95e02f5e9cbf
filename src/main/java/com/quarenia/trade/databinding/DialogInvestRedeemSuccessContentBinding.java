/*
 * Connects the invest-redeem success content layout, a LinearLayout root holding one amount
 * TextView, to typed references; inflate builds the tree and bind resolves the single required ID
 * or throws naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogInvestRedeemSuccessContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  /**
   * Only bind calls this, and only after tv_amount has been found.
   */
  private DialogInvestRedeemSuccessContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvestRedeemSuccessContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvestRedeemSuccessContentBinding inflate(
      @NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so the layout root is returned; a true attachToParent then needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_invest_redeem_success_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvestRedeemSuccessContentBinding bind(@NonNull View rootView) {
    // With only one required view, the lookup and its failure path are written inline rather than
    // with a labeled block, but the error message has the same form.
    int id = R.id.tv_amount;
    TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
    if (tvAmount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new DialogInvestRedeemSuccessContentBinding((LinearLayout) rootView, tvAmount);
  }
}
