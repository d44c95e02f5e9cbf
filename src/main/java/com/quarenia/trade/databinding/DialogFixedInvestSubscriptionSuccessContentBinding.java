/*
 * Wraps the subscription success content layout, whose root is a ConstraintLayout, and exposes
 * only its amount text. Inflation hands the root to bind, which constructs at once; the
 * constructor fetches amount_text itself with findViewById on the root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog fixed invest subscription success content that the code reads.
 */
public final class DialogFixedInvestSubscriptionSuccessContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The subscribed amount and asset (amount_text). */
  @NonNull
  public final android.widget.TextView amountText;

  private DialogFixedInvestSubscriptionSuccessContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the root and all its descendants and yields null when no view carries
    // amount_text; nothing here throws in that case, so the field can hold null.
    this.amountText = rootView.findViewById(R.id.amount_text);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFixedInvestSubscriptionSuccessContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFixedInvestSubscriptionSuccessContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; when attachToParent is true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_fixed_invest_subscription_success_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFixedInvestSubscriptionSuccessContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast is the only check in bind: it throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogFixedInvestSubscriptionSuccessContentBinding((ConstraintLayout) rootView);
    }
  }
}
