/*
 * Gives the asset transfer record screen typed references to the views in its layout, under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which looks up six
 * required children. bind reaches the private constructor only if all six are found, and otherwise
 * throws, naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

public final class ActivityAssetTransferRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * This field is filled from the id id_progress_layout, not from one matching its own name, so a
   * rename of either the field or the layout id has to keep bind's lookup in step.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final FloatHeaderRecyclerView rvRecord;

  @NonNull
  public final TextView tvTitle;

  private ActivityAssetTransferRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ProgressLayout progressLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter,
      @NonNull FloatHeaderRecyclerView rvRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.progressLayout = progressLayout;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.rvRecord = rvRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind receives the inflated root; the inflater would return parent
    // instead if asked to attach.
    View root = inflater.inflate(R.layout.activity_asset_transfer_record, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetTransferRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // If rv_record is missing, the lookups from cl_status_and_action through iv_filter succeed
    // first, id is left at rv_record, and tv_title is never looked up.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.id_progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rv_record;
      FloatHeaderRecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityAssetTransferRecordBinding((LinearLayout) rootView, clStatusAndAction,
          progressLayout, ivBack, ivFilter, rvRecord, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
