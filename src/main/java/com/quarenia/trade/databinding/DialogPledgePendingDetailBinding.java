/*
 * Binds the pledge pending detail dialog layout, a ConstraintLayout root with loan and interest
 * title and value TextViews, to typed fields. inflate creates the view tree and passes its root to
 * bind. bind requires tv_interest, tv_interest_title, tv_loan and tv_loan_title in that order and
 * throws NullPointerException naming the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogPledgePendingDetailBinding implements ViewBinding {
  /**
   * bind casts the incoming root to ConstraintLayout, so another root class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvInterestTitle;

  @NonNull
  public final TextView tvLoan;

  @NonNull
  public final TextView tvLoanTitle;

  /**
   * All four views share the TextView type, so the compiler cannot catch two swapped arguments;
   * bind passes them in declared order, and a swap would put interest text where the loan value
   * belongs.
   */
  private DialogPledgePendingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInterest, @NonNull TextView tvInterestTitle, @NonNull TextView tvLoan,
      @NonNull TextView tvLoanTitle) {
    this.rootView = rootView;
    this.tvInterest = tvInterest;
    this.tvInterestTitle = tvInterestTitle;
    this.tvLoan = tvLoan;
    this.tvLoanTitle = tvLoanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPledgePendingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPledgePendingDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, with parent only supplying layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pledge_pending_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPledgePendingDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the failed view: if tv_loan is missing but the
    // interest views exist, id holds tv_loan when the block breaks.
    int id;
    missingId: {
      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, R.id.tv_interest);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_interest_title;
      TextView tvInterestTitle = ViewBindings.findChildViewById(rootView, R.id.tv_interest_title);
      if (tvInterestTitle == null) {
        break missingId;
      }

      id = R.id.tv_loan;
      TextView tvLoan = ViewBindings.findChildViewById(rootView, R.id.tv_loan);
      if (tvLoan == null) {
        break missingId;
      }

      id = R.id.tv_loan_title;
      TextView tvLoanTitle = ViewBindings.findChildViewById(rootView, R.id.tv_loan_title);
      if (tvLoanTitle == null) {
        break missingId;
      }

      // Reached only once all four lookups returned non-null views.
      return new DialogPledgePendingDetailBinding((ConstraintLayout) rootView, tvInterest,
          tvInterestTitle, tvLoan, tvLoanTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
