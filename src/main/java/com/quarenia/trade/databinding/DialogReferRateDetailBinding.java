/*
 * Binds the dialog layout whose ConstraintLayout root shows a title, a top close ImageView, a
 * FillButton and two pairs of rate title and rate value TextViews. Both inflate overloads funnel
 * into bind. bind walks seven IDs in a fixed sequence and stops at the first absent one. When all
 * are present, it passes the seven views and the cast root to the private constructor, so each
 * public field holds exactly the view found under its ID and none is null.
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
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogReferRateDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnSeeAmbassadorData;

  @NonNull
  public final ImageView ivCloseTop;

  @NonNull
  public final TextView tvAmbassadorRate;

  @NonNull
  public final TextView tvAmbassadorRateTitle;

  @NonNull
  public final TextView tvNormalRate;

  @NonNull
  public final TextView tvNormalRateTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogReferRateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnSeeAmbassadorData, @NonNull ImageView ivCloseTop,
      @NonNull TextView tvAmbassadorRate, @NonNull TextView tvAmbassadorRateTitle,
      @NonNull TextView tvNormalRate, @NonNull TextView tvNormalRateTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSeeAmbassadorData = btnSeeAmbassadorData;
    this.ivCloseTop = ivCloseTop;
    this.tvAmbassadorRate = tvAmbassadorRate;
    this.tvAmbassadorRateTitle = tvAmbassadorRateTitle;
    this.tvNormalRate = tvNormalRate;
    this.tvNormalRateTitle = tvNormalRateTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant ConstraintLayout return type lets callers use ConstraintLayout methods on the
    // root without casting the ViewBinding result.
    return rootView;
  }

  @NonNull
  public static DialogReferRateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferRateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here must contain all seven IDs looked up below, or bind throws straight
    // after inflating and the new view is discarded, though it stays in parent if attachToParent
    // was true.
    View root = inflater.inflate(R.layout.dialog_refer_rate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferRateDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A failed lookup skips every remaining one; a layout lacking both iv_close_top and tv_title
      // reports only iv_close_top, and fixing that reveals tv_title on the next run.
      id = R.id.btn_see_ambassador_data;
      FillButton btnSeeAmbassadorData = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAmbassadorData == null) {
        break missingId;
      }

      id = R.id.iv_close_top;
      ImageView ivCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTop == null) {
        break missingId;
      }

      id = R.id.tv_ambassador_rate;
      TextView tvAmbassadorRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbassadorRate == null) {
        break missingId;
      }

      id = R.id.tv_ambassador_rate_title;
      TextView tvAmbassadorRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbassadorRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_normal_rate;
      TextView tvNormalRate = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRate == null) {
        break missingId;
      }

      id = R.id.tv_normal_rate_title;
      TextView tvNormalRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeded, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new DialogReferRateDetailBinding((ConstraintLayout) rootView, btnSeeAmbassadorData,
          ivCloseTop, tvAmbassadorRate, tvAmbassadorRateTitle, tvNormalRate, tvNormalRateTitle,
          tvTitle);
    }
    // Reached only by a break, with id set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
