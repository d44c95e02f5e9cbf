/*
 * Binds the theme mode layout, rooted in a ConstraintLayout, to eleven child views. These are
 * containers and ImageViews named for day mode, night mode and follow system, the container
 * clStatusAndAction, a back image, a title text and two follow-system texts. inflate creates the
 * view from R.layout.activity_theme_mode and passes it to bind. bind checks the ids in a fixed
 * order and either builds the instance or throws an error naming the first absent id. The class
 * keeps no selection state of its own; it only holds references.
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

/**
 * All fields are final and set once, so an instance stays tied to the view tree it was bound to; a
 * new view needs a new bind call.
 */
public final class ActivityThemeModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clDayMode;

  @NonNull
  public final ConstraintLayout clFollowSystem;

  @NonNull
  public final ConstraintLayout clNightMode;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivDayMode, ivFollowSystem and ivNightMode are independent ImageViews; nothing here keeps them
   * consistent with one another.
   */
  @NonNull
  public final ImageView ivDayMode;

  @NonNull
  public final ImageView ivFollowSystem;

  @NonNull
  public final ImageView ivNightMode;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final TextView tvFollowSystemDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and only after each argument has been
   * found and checked for null.
   */
  private ActivityThemeModeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clDayMode, @NonNull ConstraintLayout clFollowSystem,
      @NonNull ConstraintLayout clNightMode, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull ImageView ivBack, @NonNull ImageView ivDayMode, @NonNull ImageView ivFollowSystem,
      @NonNull ImageView ivNightMode, @NonNull TextView tvFollowSystem,
      @NonNull TextView tvFollowSystemDescription, @NonNull TextView tvTitle) {
    this.root = root;
    this.clDayMode = clDayMode;
    this.clFollowSystem = clFollowSystem;
    this.clNightMode = clNightMode;
    this.clStatusAndAction = clStatusAndAction;
    this.ivBack = ivBack;
    this.ivDayMode = ivDayMode;
    this.ivFollowSystem = ivFollowSystem;
    this.ivNightMode = ivNightMode;
    this.tvFollowSystem = tvFollowSystem;
    this.tvFollowSystemDescription = tvFollowSystemDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent and no attach, the root's XML layout attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static ActivityThemeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind casts to ConstraintLayout; a given
    // parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_theme_mode, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeModeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // With cl_day_mode and tv_title both missing, the first check breaks out and the error names
    // cl_day_mode, because each step sets id before its lookup.
    missingId: {
      id = R.id.cl_day_mode;
      ConstraintLayout clDayMode = ViewBindings.findChildViewById(rootView, id);
      if (clDayMode == null) {
        break missingId;
      }

      id = R.id.cl_follow_system;
      ConstraintLayout clFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (clFollowSystem == null) {
        break missingId;
      }

      id = R.id.cl_night_mode;
      ConstraintLayout clNightMode = ViewBindings.findChildViewById(rootView, id);
      if (clNightMode == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_day_mode;
      ImageView ivDayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDayMode == null) {
        break missingId;
      }

      id = R.id.iv_follow_system;
      ImageView ivFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowSystem == null) {
        break missingId;
      }

      id = R.id.iv_night_mode;
      ImageView ivNightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivNightMode == null) {
        break missingId;
      }

      id = R.id.tv_follow_system;
      TextView tvFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystem == null) {
        break missingId;
      }

      id = R.id.tv_follow_system_description;
      TextView tvFollowSystemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystemDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all eleven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityThemeModeBinding((ConstraintLayout) rootView, clDayMode, clFollowSystem,
          clNightMode, clStatusAndAction, ivBack, ivDayMode, ivFollowSystem, ivNightMode,
          tvFollowSystem, tvFollowSystemDescription, tvTitle);
    }
    // getResourceName gives the package:type/entry form of id, so the message reads as a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
