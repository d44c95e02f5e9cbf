/*
 * Gives typed access to the five text views of the item_pledge_repay_record_list layout. inflate
 * creates the tree and calls bind, which finds amount, loan_text, repay_asset, repay_time and
 * repay_type in that order. The binding is built only when all five exist; otherwise bind throws a
 * NullPointerException naming the first absent ID.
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
 * The views of item pledge repay record list that the code reads.
 */
public final class ItemPledgeRepayRecordListBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout: bind casts the root it is given, so any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView loanText;

  @NonNull
  public final TextView repayAsset;

  @NonNull
  public final TextView repayTime;

  @NonNull
  public final TextView repayType;

  /**
   * All five child arguments are TextViews, so their order here and in bind must match; a swap
   * compiles and silently mislabels fields.
   */
  private ItemPledgeRepayRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount, @NonNull TextView loanText, @NonNull TextView repayAsset, @NonNull TextView repayTime, @NonNull TextView repayType) {
    this.rootView = rootView;
    this.amount = amount;
    this.loanText = loanText;
    this.repayAsset = repayAsset;
    this.repayTime = repayTime;
    this.repayType = repayType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeRepayRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeRepayRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_pledge_repay_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgeRepayRecordListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw below, with id still holding the ID just
    // searched, such as R.id.repay_asset when only that view is absent.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.loan_text;
      TextView loanText = ViewBindings.findChildViewById(rootView, id);
      if (loanText == null) {
        break missingId;
      }

      id = R.id.repay_asset;
      TextView repayAsset = ViewBindings.findChildViewById(rootView, id);
      if (repayAsset == null) {
        break missingId;
      }

      id = R.id.repay_time;
      TextView repayTime = ViewBindings.findChildViewById(rootView, id);
      if (repayTime == null) {
        break missingId;
      }

      id = R.id.repay_type;
      TextView repayType = ViewBindings.findChildViewById(rootView, id);
      if (repayType == null) {
        break missingId;
      }

      return new ItemPledgeRepayRecordListBinding((ConstraintLayout) rootView, amount, loanText, repayAsset, repayTime, repayType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
