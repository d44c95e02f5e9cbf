/*
 * Wraps a LinearLayout-rooted loan record row. The row holds a detail ImageView, five TextViews
 * for coin, creation time, amount, status and market type, and a divider. Both inflate overloads
 * end in bind, which looks up the seven children in declaration order. On the first miss it throws
 * with that id's resource name; otherwise it passes them all to the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ListItemLoanRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from iv_detail. The field name differs from the id, so a rename on either side must be
   * made on both.
   */
  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final TextView coinType;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView loanStatus;

  @NonNull
  public final TextView marketType;

  /**
   * Any View type is accepted for view_divider, since the field is declared as plain View.
   */
  @NonNull
  public final View divider;

  private ListItemLoanRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView detailIcon, @NonNull TextView coinType, @NonNull TextView createTime,
      @NonNull TextView loanAmount, @NonNull TextView loanStatus, @NonNull TextView marketType,
      @NonNull View divider) {
    this.rootView = rootView;
    this.detailIcon = detailIcon;
    this.coinType = coinType;
    this.createTime = createTime;
    this.loanAmount = loanAmount;
    this.loanStatus = loanStatus;
    this.marketType = marketType;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLoanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is neither attached nor given layout
    // params based on a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLoanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_loan_record, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLoanRecordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    missingId: {
      // A miss at any step jumps past the return to the code after the labelled block, skipping
      // all later lookups.
      id = R.id.iv_detail;
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.tv_coin_type;
      TextView coinType = ViewBindings.findChildViewById(rootView, id);
      if (coinType == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView loanAmount = ViewBindings.findChildViewById(rootView, id);
      if (loanAmount == null) {
        break missingId;
      }

      id = R.id.tv_loan_status;
      TextView loanStatus = ViewBindings.findChildViewById(rootView, id);
      if (loanStatus == null) {
        break missingId;
      }

      id = R.id.tv_market_type;
      TextView marketType = ViewBindings.findChildViewById(rootView, id);
      if (marketType == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Only reachable once all seven views are found, which keeps every @NonNull field non-null.
      return new ListItemLoanRecordBinding((LinearLayout) rootView, detailIcon, coinType,
          createTime, loanAmount, loanStatus, marketType, divider);
    }
    // getResourceName throws Resources.NotFoundException instead if the id itself is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
