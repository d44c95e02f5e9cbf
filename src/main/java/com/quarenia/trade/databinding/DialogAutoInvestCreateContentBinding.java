/*
 * Finds thirteen views of R.layout.dialog_auto_invest_create_content, twelve TextViews and one
 * ImageView, and keeps them in final fields under a ConstraintLayout root. Callers either inflate
 * the layout, which passes the new root to bind, or call bind on a tree they already hold. bind
 * searches the IDs in declaration order, beginning with tv_title. It throws NullPointerException
 * naming the first absent ID, so a returned binding has no null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog auto invest create content that the code reads.
 */
public final class DialogAutoInvestCreateContentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the rootView given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and bind's lookups appear in the same order. Only the
   * constructor's parameters and the arguments of bind's final return must match position by
   * position.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivCoinIcon;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvStartTimeLabel;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvInvestAmount;

  @NonNull
  public final TextView tvTotalVolumeLabel;

  @NonNull
  public final TextView tvTotalVolume;

  @NonNull
  public final TextView tvNoticeLabel;

  @NonNull
  public final TextView tvNoticeValue;

  @NonNull
  public final TextView tvEditTipsTitle;

  @NonNull
  public final TextView tvEditTips;

  /**
   * Twelve of the thirteen parameters are TextViews, so swapping a pair such as tvStartTimeLabel
   * and tvStartTime would compile and bind each field to the other's view.
   */
  private DialogAutoInvestCreateContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivCoinIcon, @NonNull TextView tvMarket, @NonNull TextView tvPeriod, @NonNull TextView tvStartTimeLabel, @NonNull TextView tvStartTime, @NonNull TextView tvInvestAmount, @NonNull TextView tvTotalVolumeLabel, @NonNull TextView tvTotalVolume, @NonNull TextView tvNoticeLabel, @NonNull TextView tvNoticeValue, @NonNull TextView tvEditTipsTitle, @NonNull TextView tvEditTips) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivCoinIcon = ivCoinIcon;
    this.tvMarket = tvMarket;
    this.tvPeriod = tvPeriod;
    this.tvStartTimeLabel = tvStartTimeLabel;
    this.tvStartTime = tvStartTime;
    this.tvInvestAmount = tvInvestAmount;
    this.tvTotalVolumeLabel = tvTotalVolumeLabel;
    this.tvTotalVolume = tvTotalVolume;
    this.tvNoticeLabel = tvNoticeLabel;
    this.tvNoticeValue = tvNoticeValue;
    this.tvEditTipsTitle = tvEditTipsTitle;
    this.tvEditTips = tvEditTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoInvestCreateContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoInvestCreateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own root for bind. A
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_auto_invest_create_content, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoInvestCreateContentBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the error path after the labeled block can name it.
    int id;
    missingId: {
      // findChildViewById searches below rootView and returns null when nothing has the ID. The
      // break then skips the remaining lookups and the return.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_coin_icon;
      ImageView ivCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_start_time_label;
      TextView tvStartTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeLabel == null) {
        break missingId;
      }

      // If tv_start_time is absent, the five earlier lookups have already succeeded, id is
      // R.id.tv_start_time when the break runs, and the message ends in id/tv_start_time.
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_invest_amount;
      TextView tvInvestAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_volume_label;
      TextView tvTotalVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_volume;
      TextView tvTotalVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolume == null) {
        break missingId;
      }

      id = R.id.tv_notice_label;
      TextView tvNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeLabel == null) {
        break missingId;
      }

      id = R.id.tv_notice_value;
      TextView tvNoticeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeValue == null) {
        break missingId;
      }

      id = R.id.tv_edit_tips_title;
      TextView tvEditTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_tips;
      TextView tvEditTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTips == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned non-null views; the root cast
      // can still throw ClassCastException here.
      return new DialogAutoInvestCreateContentBinding((ConstraintLayout) rootView, tvTitle, ivCoinIcon, tvMarket, tvPeriod, tvStartTimeLabel, tvStartTime, tvInvestAmount, tvTotalVolumeLabel, tvTotalVolume, tvNoticeLabel, tvNoticeValue, tvEditTipsTitle, tvEditTips);
    }
    // getResourceName maps the numeric ID to a package:type/entry string, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure is thrown rather than signalled by returning null, which keeps the @NonNull
    // promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
