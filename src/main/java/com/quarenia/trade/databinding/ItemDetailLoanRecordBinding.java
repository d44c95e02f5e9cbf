/*
 * Binds the item_detail_loan_record layout, a ConstraintLayout of eight text views, to public
 * final fields. Three are title views, for coin amount, coin type and creation time, and five are
 * value views, for coin type, creation time, loan amount, loan status and market type. inflate
 * builds the tree and passes it to bind, which must find all eight by ID. The first one absent
 * stops the lookups and is named in a NullPointerException; otherwise the constructor stores them
 * with the root.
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

public final class ItemDetailLoanRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Title views are required just like value views, so a layout that leaves out a title ID cannot
   * be bound even if every value view is present.
   */
  @NonNull
  public final TextView coinAmountTitleView;

  @NonNull
  public final TextView coinTypeTitleView;

  @NonNull
  public final TextView coinTypeView;

  @NonNull
  public final TextView createTimeTitleView;

  @NonNull
  public final TextView createTimeView;

  @NonNull
  public final TextView loanAmountView;

  @NonNull
  public final TextView loanStatusView;

  @NonNull
  public final TextView marketTypeView;

  private ItemDetailLoanRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coinAmountTitleView, @NonNull TextView coinTypeTitleView,
      @NonNull TextView coinTypeView, @NonNull TextView createTimeTitleView,
      @NonNull TextView createTimeView, @NonNull TextView loanAmountView,
      @NonNull TextView loanStatusView, @NonNull TextView marketTypeView) {
    this.rootView = rootView;
    this.coinAmountTitleView = coinAmountTitleView;
    this.coinTypeTitleView = coinTypeTitleView;
    this.coinTypeView = coinTypeView;
    this.createTimeTitleView = createTimeTitleView;
    this.createTimeView = createTimeView;
    this.loanAmountView = loanAmountView;
    this.loanStatusView = loanStatusView;
    this.marketTypeView = marketTypeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailLoanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailLoanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the root is attached by the addView below,
    // once, when attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_loan_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailLoanRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are checked in order of their names, so tv_coin_type comes before tv_coin_type_title
      // and, with both absent, the message names tv_coin_type; tv_coin_amount_title, first in the
      // list, is reported ahead of every other ID.
      id = R.id.tv_coin_amount_title;
      TextView coinAmountTitleView = ViewBindings.findChildViewById(rootView, id);
      if (coinAmountTitleView == null) {
        break missingId;
      }

      id = R.id.tv_coin_type;
      TextView coinTypeView = ViewBindings.findChildViewById(rootView, id);
      if (coinTypeView == null) {
        break missingId;
      }

      id = R.id.tv_coin_type_title;
      TextView coinTypeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (coinTypeTitleView == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView createTimeView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeView == null) {
        break missingId;
      }

      id = R.id.tv_create_time_title;
      TextView createTimeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTitleView == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView loanAmountView = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountView == null) {
        break missingId;
      }

      id = R.id.tv_loan_status;
      TextView loanStatusView = ViewBindings.findChildViewById(rootView, id);
      if (loanStatusView == null) {
        break missingId;
      }

      id = R.id.tv_market_type;
      TextView marketTypeView = ViewBindings.findChildViewById(rootView, id);
      if (marketTypeView == null) {
        break missingId;
      }

      // The constructor takes titles before values for coin type and creation time, which is not
      // the lookup order; all eight arguments are TextViews matched by position, so two swapped
      // here would compile and bind the wrong views.
      return new ItemDetailLoanRecordBinding((ConstraintLayout) rootView, coinAmountTitleView,
          coinTypeTitleView, coinTypeView, createTimeTitleView, createTimeView, loanAmountView,
          loanStatusView, marketTypeView);
    }
    // Reached only by a break, with id left at the ID that failed; getResourceName yields its full
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
