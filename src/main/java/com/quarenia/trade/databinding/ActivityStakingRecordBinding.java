/*
 * Binds the staking record layout, rooted in a LinearLayout, to six typed child views. inflate
 * creates the view from R.layout.activity_staking_record without attaching it, adds it to parent
 * when asked, and then calls bind. bind looks up each id in a fixed order and either builds the
 * instance or throws an error naming the first id it could not find.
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

public final class ActivityStakingRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * ProgressLayout and FloatHeaderRecyclerView are widgets from this project; bind only checks
   * that a view with each id exists and casts it to the declared type.
   */
  @NonNull
  public final ProgressLayout idProgressLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final FloatHeaderRecyclerView rvRecord;

  @NonNull
  public final TextView tvTitle;

  private ActivityStakingRecordBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ProgressLayout idProgressLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter,
      @NonNull FloatHeaderRecyclerView rvRecord, @NonNull TextView tvTitle) {
    this.root = root;
    this.clStatusAndAction = clStatusAndAction;
    this.idProgressLayout = idProgressLayout;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.rvRecord = rvRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStakingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStakingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // LinearLayout; with true the inflater would hand back parent instead.
    View root = inflater.inflate(R.layout.activity_staking_record, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStakingRecordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // The order decides which id the error names: if both iv_back and tv_title are absent, iv_back
    // is reported.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.id_progress_layout;
      ProgressLayout idProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (idProgressLayout == null) {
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

      // The cast needs a LinearLayout root, so a view from another layout that shares these child
      // ids fails here rather than at a lookup.
      return new ActivityStakingRecordBinding((LinearLayout) rootView, clStatusAndAction,
          idProgressLayout, ivBack, ivFilter, rvRecord, tvTitle);
    }
    // id still holds the failed lookup because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
