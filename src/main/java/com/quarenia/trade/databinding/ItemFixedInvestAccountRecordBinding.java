/*
 * Gives a fixed investment account record row typed handles to its eight child views: seven text
 * views and one image view. inflate creates the row and hands its root to bind; bind can also be
 * used alone on a root inflated elsewhere. Lookups run in a fixed order and stop at the first
 * missing id, which is reported through a NullPointerException, so no binding with a null field is
 * ever built.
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
 * The views of item fixed invest account record that the code reads.
 */
public final class ItemFixedInvestAccountRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView aprText;

  @NonNull
  public final ImageView assetIcon;

  @NonNull
  public final TextView interestText;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView redeemTimeText;

  @NonNull
  public final TextView revenueLabel;

  @NonNull
  public final TextView statusText;

  /**
   * Only bind calls this, after every lookup succeeded, so all nine arguments are non-null.
   */
  private ItemFixedInvestAccountRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull TextView aprText, @NonNull ImageView assetIcon, @NonNull TextView interestText, @NonNull TextView productName, @NonNull TextView redeemTimeText, @NonNull TextView revenueLabel, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.aprText = aprText;
    this.assetIcon = assetIcon;
    this.interestText = interestText;
    this.productName = productName;
    this.redeemTimeText = redeemTimeText;
    this.revenueLabel = revenueLabel;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFixedInvestAccountRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFixedInvestAccountRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, which bind needs; parent
    // only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.item_fixed_invest_account_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with null it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFixedInvestAccountRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that after a break it still holds the id that failed; for
    // example a missing asset_icon leaves amount_text and apr_text found and id equal to the
    // asset_icon id.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.apr_text;
      TextView aprText = ViewBindings.findChildViewById(rootView, id);
      if (aprText == null) {
        break missingId;
      }

      id = R.id.asset_icon;
      // The lookup's result is cast to ImageView on assignment, so a view under this id of another
      // type throws ClassCastException instead of breaking out.
      ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.interest_text;
      TextView interestText = ViewBindings.findChildViewById(rootView, id);
      if (interestText == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.redeem_time_text;
      TextView redeemTimeText = ViewBindings.findChildViewById(rootView, id);
      if (redeemTimeText == null) {
        break missingId;
      }

      id = R.id.revenue_label;
      TextView revenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (revenueLabel == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemFixedInvestAccountRecordBinding((ConstraintLayout) rootView, amountText, aprText, assetIcon, interestText, productName, redeemTimeText, revenueLabel, statusText);
    }
    // getResourceName turns the failing id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
