/*
 * Exposes the views of the activity_fixed_invest_record_detail layout as public final fields, from
 * a barrier and two FillButtons down to paired value and label text views. Both inflate methods
 * build the view tree and pass its root to bind, which resolves twenty-two ids one by one in a
 * labeled block. The first id that finds no view breaks out to a NullPointerException naming that
 * id's resource. If all resolve, the root is cast to ConstraintLayout and every reference goes to
 * the private constructor, which only stores them.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class ActivityFixedInvestRecordDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.barrier2; a ConstraintLayout Barrier is a helper view whose position follows the
   * views it references, and bind requires it like any other view.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Both buttons are FillButton, not a platform Button class, so btn_redeem and btn_subscription
   * must be declared with that class or bind's assignments throw ClassCastException.
   */
  @NonNull
  public final FillButton redeemButton;

  @NonNull
  public final FillButton subscriptionButton;

  @NonNull
  public final ConstraintLayout accountInfoLayout;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView coinIcon;

  /**
   * Value views and labels come in pairs bound to tv_x and tv_x_label ids, e.g. actualRevenueText
   * to tv_actual_revenue and actualRevenueLabel to tv_actual_revenue_label; rename a field and its
   * partner together.
   */
  @NonNull
  public final TextView actualRevenueText;

  @NonNull
  public final TextView actualRevenueLabel;

  @NonNull
  public final TextView lockDaysText;

  @NonNull
  public final TextView lockDaysLabel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView redeemTimeText;

  @NonNull
  public final TextView redeemTimeLabel;

  @NonNull
  public final TextView referenceApyText;

  @NonNull
  public final TextView referenceApyLabel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView subscriptionTimeText;

  @NonNull
  public final TextView subscriptionTimeLabel;

  /**
   * titleText, nameText and totalAmountText have no label partner in this binding.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalAmountText;

  /**
   * Private, and it takes the root plus all twenty-two references in the order bind passes them;
   * many parameters share the TextView type, so reordering one side without the other would swap
   * views with no compile error.
   */
  private ActivityFixedInvestRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull FillButton redeemButton,
      @NonNull FillButton subscriptionButton, @NonNull ConstraintLayout accountInfoLayout,
      @NonNull View dividerLine, @NonNull ImageView backIcon, @NonNull ImageView coinIcon,
      @NonNull TextView actualRevenueText, @NonNull TextView actualRevenueLabel,
      @NonNull TextView lockDaysText, @NonNull TextView lockDaysLabel, @NonNull TextView nameText,
      @NonNull TextView redeemTimeText, @NonNull TextView redeemTimeLabel,
      @NonNull TextView referenceApyText, @NonNull TextView referenceApyLabel,
      @NonNull TextView statusText, @NonNull TextView statusLabel,
      @NonNull TextView subscriptionTimeText, @NonNull TextView subscriptionTimeLabel,
      @NonNull TextView titleText, @NonNull TextView totalAmountText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.redeemButton = redeemButton;
    this.subscriptionButton = subscriptionButton;
    this.accountInfoLayout = accountInfoLayout;
    this.dividerLine = dividerLine;
    this.backIcon = backIcon;
    this.coinIcon = coinIcon;
    this.actualRevenueText = actualRevenueText;
    this.actualRevenueLabel = actualRevenueLabel;
    this.lockDaysText = lockDaysText;
    this.lockDaysLabel = lockDaysLabel;
    this.nameText = nameText;
    this.redeemTimeText = redeemTimeText;
    this.redeemTimeLabel = redeemTimeLabel;
    this.referenceApyText = referenceApyText;
    this.referenceApyLabel = referenceApyLabel;
    this.statusText = statusText;
    this.statusLabel = statusLabel;
    this.subscriptionTimeText = subscriptionTimeText;
    this.subscriptionTimeLabel = subscriptionTimeLabel;
    this.titleText = titleText;
    this.totalAmountText = totalAmountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent LayoutParams, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityFixedInvestRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixedInvestRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root rather than parent, which
    // bind needs; parent still supplies LayoutParams, and attaching happens through addView.
    View root = inflater.inflate(R.layout.activity_fixed_invest_record_detail, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixedInvestRecordDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view and skips
    // the later lookups; e.g. if both tv_status and tv_title are missing, only tv_status is
    // reported.
    missingId: {
      id = R.id.barrier2;
      // The generic result is cast to Barrier at this assignment, so a view with this id but
      // another class throws ClassCastException, not the NullPointerException below.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      FillButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.btn_subscription;
      FillButton subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.cl_account_info;
      ConstraintLayout accountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLayout == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Declared as plain View, so a view of any class with id divider_line satisfies it.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.tv_actual_revenue;
      TextView actualRevenueText = ViewBindings.findChildViewById(rootView, id);
      if (actualRevenueText == null) {
        break missingId;
      }

      id = R.id.tv_actual_revenue_label;
      TextView actualRevenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (actualRevenueLabel == null) {
        break missingId;
      }

      id = R.id.tv_lock_days;
      TextView lockDaysText = ViewBindings.findChildViewById(rootView, id);
      if (lockDaysText == null) {
        break missingId;
      }

      id = R.id.tv_lock_days_label;
      TextView lockDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (lockDaysLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_redeem_time;
      TextView redeemTimeText = ViewBindings.findChildViewById(rootView, id);
      if (redeemTimeText == null) {
        break missingId;
      }

      id = R.id.tv_redeem_time_label;
      TextView redeemTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_reference_apy;
      TextView referenceApyText = ViewBindings.findChildViewById(rootView, id);
      if (referenceApyText == null) {
        break missingId;
      }

      id = R.id.tv_reference_apy_label;
      TextView referenceApyLabel = ViewBindings.findChildViewById(rootView, id);
      if (referenceApyLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.tv_subscription_time;
      TextView subscriptionTimeText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTimeText == null) {
        break missingId;
      }

      id = R.id.tv_subscription_time_label;
      TextView subscriptionTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityFixedInvestRecordDetailBinding((ConstraintLayout) rootView, barrier,
          redeemButton, subscriptionButton, accountInfoLayout, dividerLine, backIcon, coinIcon,
          actualRevenueText, actualRevenueLabel, lockDaysText, lockDaysLabel, nameText,
          redeemTimeText, redeemTimeLabel, referenceApyText, referenceApyLabel, statusText,
          statusLabel, subscriptionTimeText, subscriptionTimeLabel, titleText, totalAmountText);
    }
    // Reached only through a break; getResourceName gives a name such as one ending in
    // id/tv_total_amount when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
