/*
 * Holds typed references to the views of the screen listing all recommend links: a header with
 * back icon, title and an add-link icon, and a RecyclerView of recommend codes, under a
 * LinearLayout root. inflate builds the activity_refer_all_recommend_link layout, optionally adds
 * it to a parent, and then runs bind. bind checks the five children in order and either returns a
 * fully populated instance or throws, naming the first missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityReferAllRecommendLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * This is typed as AppCompatImageView, while ivBack below is a plain ImageView. The lookup in
   * bind must use the same type, or the assignment would fail with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivAddRecommendLink;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvRecommendCodes;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only place that creates instances, and it does so
   * only after every lookup has succeeded.
   */
  private ActivityReferAllRecommendLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull AppCompatImageView ivAddRecommendLink,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvRecommendCodes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.ivAddRecommendLink = ivAddRecommendLink;
    this.ivBack = ivBack;
    this.rvRecommendCodes = rvRecommendCodes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferAllRecommendLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferAllRecommendLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only by the addView below. The inflater call itself never
    // attaches it.
    View root = inflater.inflate(R.layout.activity_refer_all_recommend_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferAllRecommendLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block to the exception below.
    int id;
    // The lookups run in this fixed order. On the first null, control jumps out of the block with
    // id still set to that view's id, and the views after it are not searched.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.iv_add_recommend_link;
      AppCompatImageView ivAddRecommendLink = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRecommendLink == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_recommend_codes;
      RecyclerView rvRecommendCodes = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendCodes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this return means all five lookups returned non-null views. The root must also be
      // a LinearLayout, or the cast throws.
      return new ActivityReferAllRecommendLinkBinding((LinearLayout) rootView, clStatusAndAction,
          ivAddRecommendLink, ivBack, rvRecommendCodes, tvTitle);
    }
    // getResourceName expands the numeric id into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
