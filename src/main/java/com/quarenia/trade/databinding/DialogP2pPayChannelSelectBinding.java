/*
 * Exposes the views of the dialog_p2p_pay_channel_select layout as typed fields on a LinearLayout
 * root. inflate creates the tree from that layout and hands its root to bind. bind requires nine
 * child views, found by id in alphabetical id order, before the private constructor stores them.
 * The first missing view aborts binding with an exception that names its id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogP2pPayChannelSelectBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivClose;

  @NonNull public final LinearLayout llBottom;

  @NonNull public final LinearLayout llLoading;

  /**
   * Found under the id progressbar_progress, so the field name and the layout id differ; a search
   * for progress_bar in the layout will not find it.
   */
  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView rvData;

  /**
   * Typed as an OutlineButton and tvPositive as a FillButton, so the layout elements under
   * tv_negative and tv_positive must have those types, or bind's cast fails.
   */
  @NonNull public final OutlineButton tvNegative;

  @NonNull public final FillButton tvPositive;

  @NonNull public final TextView tvTitle;

  /**
   * Found under tx_progress_tips; like every other field here it is required by bind.
   */
  @NonNull public final TextView txProgressTips;

  private DialogP2pPayChannelSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBottom, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvData,
      @NonNull OutlineButton tvNegative, @NonNull FillButton tvPositive, @NonNull TextView tvTitle,
      @NonNull TextView txProgressTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llLoading = llLoading;
    this.progressBar = progressBar;
    this.rvData = rvData;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.txProgressTips = txProgressTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pPayChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogP2pPayChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself comes back for binding; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.dialog_p2p_pay_channel_select, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogP2pPayChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup that returns null breaks to the throw, with id naming that view.
    // The order is alphabetical by id, so among several missing views the first in that order is
    // reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // The id here is progressbar_progress, not a name derived from the field.
      id = R.id.progressbar_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      OutlineButton tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      FillButton tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tx_progress_tips;
      TextView txProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (txProgressTips == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new DialogP2pPayChannelSelectBinding((LinearLayout) rootView, ivClose, llBottom,
          llLoading, progressBar, rvData, tvNegative, tvPositive, tvTitle, txProgressTips);
    }
    // Turns the failed id into its package:type/entry name; the exception means callers never
    // receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
