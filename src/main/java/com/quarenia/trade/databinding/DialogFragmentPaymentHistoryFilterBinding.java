/*
 * Gives typed access to the dialog_fragment_payment_history_filter layout. The LinearLayout root
 * holds a content column, a time-mode RadioGroup and its three RadioButtons, start and end time
 * views, a SelectorView for coin type, a plain View at coin_type, a title, a close icon, and
 * confirm and reset buttons. Either inflate overload hands the new root to bind, which resolves
 * thirteen IDs in a fixed order and calls the private constructor only when all are present. The
 * constructor takes coinType last even though it is the second field declared, so arguments match
 * by position, not by field order.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentPaymentHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Declared as a plain View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View coinType;

  @NonNull
  public final OutlineButton btnReset;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The three buttons are exposed alongside rgTimeMode, so code can check one directly instead of
   * reading the group's checked ID.
   */
  @NonNull
  public final RadioButton rbAllTime;

  @NonNull
  public final RadioButton rbLast30Days;

  @NonNull
  public final RadioButton rbLast7Days;

  @NonNull
  public final RadioGroup rgTimeMode;

  /**
   * SelectorView from the project's widget package. If the view at sv_coin_type is of another
   * class, bind throws ClassCastException.
   */
  @NonNull
  public final SelectorView svCoinType;

  @NonNull
  public final TextWithDrawableView tvEndTime;

  @NonNull
  public final TextWithDrawableView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentPaymentHistoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull OutlineButton btnReset,
      @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llContent, @NonNull RadioButton rbAllTime,
      @NonNull RadioButton rbLast30Days, @NonNull RadioButton rbLast7Days,
      @NonNull RadioGroup rgTimeMode, @NonNull SelectorView svCoinType,
      @NonNull TextWithDrawableView tvEndTime,
      @NonNull TextWithDrawableView tvStartTime, @NonNull TextView tvTitle, @NonNull View coinType) {
    // Assignment order has no effect, because each final field is set exactly once before the
    // constructor returns.
    this.coinType = coinType;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.rbAllTime = rbAllTime;
    this.rbLast30Days = rbLast30Days;
    this.rbLast7Days = rbLast7Days;
    this.rgTimeMode = rgTimeMode;
    this.svCoinType = svCoinType;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPaymentHistoryFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPaymentHistoryFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.dialog_fragment_payment_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPaymentHistoryFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Lookups run in the order the constructor receives its views. So a layout missing both
    // btn_reset and tv_title reports btn_reset.
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      OutlineButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rb_all_time;
      RadioButton rbAllTime = ViewBindings.findChildViewById(rootView, id);
      if (rbAllTime == null) {
        break missingId;
      }

      id = R.id.rb_last_30_days;
      RadioButton rbLast30Days = ViewBindings.findChildViewById(rootView, id);
      if (rbLast30Days == null) {
        break missingId;
      }

      id = R.id.rb_last_7_days;
      RadioButton rbLast7Days = ViewBindings.findChildViewById(rootView, id);
      if (rbLast7Days == null) {
        break missingId;
      }

      id = R.id.rg_time_mode;
      RadioGroup rgTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeMode == null) {
        break missingId;
      }

      id = R.id.sv_coin_type;
      SelectorView svCoinType = ViewBindings.findChildViewById(rootView, id);
      if (svCoinType == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextWithDrawableView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextWithDrawableView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // coin_type is the thirteenth and last check, so it is reported only when all twelve earlier
      // IDs were found.
      id = R.id.coin_type;
      View coinType = ViewBindings.findChildViewById(rootView, id);
      if (coinType == null) {
        break missingId;
      }

      // The root must be a LinearLayout. coinType is passed last to match the constructor's
      // parameter list.
      return new DialogFragmentPaymentHistoryFilterBinding((LinearLayout) rootView, btnConfirm,
          btnReset, ivClose, llContent, rbAllTime, rbLast30Days, rbLast7Days, rgTimeMode,
          svCoinType, tvEndTime, tvStartTime, tvTitle, coinType);
    }
    // Only a break reaches this line, so id holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
