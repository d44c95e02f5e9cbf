/*
 * Wraps the loan record detail header layout in one object that holds 24 typed child views plus
 * the ConstraintLayout root. inflate builds the tree from the layout resource and hands its root
 * to bind. bind looks up each child by ID in a fixed order and either passes all of them to the
 * private constructor or throws, naming the first ID it could not find. Field names do not always
 * match the layout IDs, so check bind before renaming an ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ListViewHeaderLoanRecordDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view to add to a list or container, not any of the fields
   * below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the ID btn_repay, not from an ID named after this field.
   */
  @NonNull
  public final Button repayButton;

  /**
   * Most values in this header come as a pair, such as coinType and coinTypeTitle, each bound from
   * a matching ID with and without the _title suffix.
   */
  @NonNull
  public final TextView coinType;

  @NonNull
  public final TextView coinTypeTitle;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView createTimeTitle;

  @NonNull
  public final TextView dayRate;

  @NonNull
  public final TextView dayRateTitle;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final TextView expireTimeTitle;

  /**
   * Bound from iv_list; logoStatusImage below comes from iv_logo_status.
   */
  @NonNull
  public final ImageView listImage;

  @NonNull
  public final ImageView logoStatusImage;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView loanAmountTitle;

  /**
   * Bound from switch_renew and typed as the library's SwitchButton, so the layout must declare
   * that class at this ID for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchButton renewSwitch;

  /**
   * This field and interest, interestTitle, market, renew and status are bound from IDs with a tv_
   * prefix that the field names drop.
   */
  @NonNull
  public final TextView autoRenew;

  @NonNull
  public final TextView interest;

  @NonNull
  public final TextView interestTitle;

  @NonNull
  public final TextView market;

  @NonNull
  public final TextView renew;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView unflatAmount;

  @NonNull
  public final TextView unflatAmountTitle;

  /**
   * A nested ConstraintLayout found by ID inside the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout viewDetail;

  /**
   * Typed only as View, so any view class at view_divider is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way to build an instance and every field is non-null once
   * construction finishes. The parameter order must match the argument order in the return
   * statement of bind.
   */
  private ListViewHeaderLoanRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button repayButton, @NonNull TextView coinType, @NonNull TextView coinTypeTitle,
      @NonNull TextView createTime, @NonNull TextView createTimeTitle, @NonNull TextView dayRate,
      @NonNull TextView dayRateTitle, @NonNull TextView expireTime,
      @NonNull TextView expireTimeTitle, @NonNull ImageView listImage,
      @NonNull ImageView logoStatusImage, @NonNull TextView loanAmount,
      @NonNull TextView loanAmountTitle, @NonNull SwitchButton renewSwitch,
      @NonNull TextView autoRenew, @NonNull TextView interest, @NonNull TextView interestTitle,
      @NonNull TextView market, @NonNull TextView renew, @NonNull TextView status,
      @NonNull TextView unflatAmount, @NonNull TextView unflatAmountTitle,
      @NonNull ConstraintLayout viewDetail, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.repayButton = repayButton;
    this.coinType = coinType;
    this.coinTypeTitle = coinTypeTitle;
    this.createTime = createTime;
    this.createTimeTitle = createTimeTitle;
    this.dayRate = dayRate;
    this.dayRateTitle = dayRateTitle;
    this.expireTime = expireTime;
    this.expireTimeTitle = expireTimeTitle;
    this.listImage = listImage;
    this.logoStatusImage = logoStatusImage;
    this.loanAmount = loanAmount;
    this.loanAmountTitle = loanAmountTitle;
    this.renewSwitch = renewSwitch;
    this.autoRenew = autoRenew;
    this.interest = interest;
    this.interestTitle = interestTitle;
    this.market = market;
    this.renew = renew;
    this.status = status;
    this.unflatAmount = unflatAmount;
    this.unflatAmountTitle = unflatAmountTitle;
    this.viewDetail = viewDetail;
    this.viewDivider = viewDivider;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build LayoutParams, so layout_
   * attributes on the root are not applied until the view is added somewhere.
   */
  @NonNull
  public static ListViewHeaderLoanRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewHeaderLoanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself. If it were true, the
    // inflater would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.list_view_header_loan_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewHeaderLoanRecordDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it identifies the missing view,
    // because every break follows the assignment for its own lookup.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing view is
      // ever reported. For example, if coin_type is present and create_time is absent, the
      // exception names create_time and the later IDs are never checked.
      id = R.id.btn_repay;
      Button repayButton = ViewBindings.findChildViewById(rootView, id);
      if (repayButton == null) {
        break missingId;
      }

      id = R.id.coin_type;
      TextView coinType = ViewBindings.findChildViewById(rootView, id);
      if (coinType == null) {
        break missingId;
      }

      id = R.id.coin_type_title;
      TextView coinTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTypeTitle == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.create_time_title;
      TextView createTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTitle == null) {
        break missingId;
      }

      id = R.id.day_rate;
      TextView dayRate = ViewBindings.findChildViewById(rootView, id);
      if (dayRate == null) {
        break missingId;
      }

      id = R.id.day_rate_title;
      TextView dayRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayRateTitle == null) {
        break missingId;
      }

      id = R.id.expire_time;
      TextView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.expire_time_title;
      TextView expireTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeTitle == null) {
        break missingId;
      }

      // ImageView lookups follow the same rule: a view at the ID that is not an ImageView makes
      // the assignment throw ClassCastException rather than break.
      id = R.id.iv_list;
      ImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.iv_logo_status;
      ImageView logoStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (logoStatusImage == null) {
        break missingId;
      }

      id = R.id.loan_amount;
      TextView loanAmount = ViewBindings.findChildViewById(rootView, id);
      if (loanAmount == null) {
        break missingId;
      }

      id = R.id.loan_amount_title;
      TextView loanAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountTitle == null) {
        break missingId;
      }

      id = R.id.switch_renew;
      SwitchButton renewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (renewSwitch == null) {
        break missingId;
      }

      id = R.id.tv_auto_renew;
      TextView autoRenew = ViewBindings.findChildViewById(rootView, id);
      if (autoRenew == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView interest = ViewBindings.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }

      id = R.id.tv_interest_title;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.unflat_amount;
      TextView unflatAmount = ViewBindings.findChildViewById(rootView, id);
      if (unflatAmount == null) {
        break missingId;
      }

      id = R.id.unflat_amount_title;
      TextView unflatAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (unflatAmountTitle == null) {
        break missingId;
      }

      // A ConstraintLayout is only found here if it is a descendant of rootView. The root does not
      // count, since findChildViewById searches only the children.
      id = R.id.view_detail;
      ConstraintLayout viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ListViewHeaderLoanRecordDetailBinding((ConstraintLayout) rootView, repayButton,
          coinType, coinTypeTitle, createTime, createTimeTitle, dayRate, dayRateTitle, expireTime,
          expireTimeTitle, listImage, logoStatusImage, loanAmount, loanAmountTitle, renewSwitch,
          autoRenew, interest, interestTitle, market, renew, status, unflatAmount, unflatAmountTitle,
          viewDetail, viewDivider);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the layout
    // ID precisely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
