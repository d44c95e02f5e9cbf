/*
 * Maps the activity_user_portrait layout onto final fields: a ConstraintLayout root plus fourteen
 * child views (two ConstraintLayouts, a FrameLayout, six ImageViews and five TextViews). Calls go
 * from inflate to bind, which checks the fourteen ids in declaration order and only then calls the
 * private constructor with the root and every child. getRoot and the cast in bind both use
 * ConstraintLayout, so the layout's top element must be of that type. A missing id ends bind with
 * a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityUserPortraitBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after its cast to ConstraintLayout; reachable from outside only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHasExperience;

  @NonNull
  public final ConstraintLayout clNoExperience;

  @NonNull
  public final FrameLayout flActionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHasExperience;

  @NonNull
  public final ImageView ivHasExperienceArrowEnd;

  @NonNull
  public final ImageView ivNoExperience;

  @NonNull
  public final ImageView ivNoExperienceArrowEnd;

  @NonNull
  public final ImageView ivUserPortrait;

  @NonNull
  public final TextView tvHasExperience;

  @NonNull
  public final TextView tvHasExperienceDescription;

  @NonNull
  public final TextView tvNoExperience;

  @NonNull
  public final TextView tvNoExperienceDescription;

  @NonNull
  public final TextView tvSkip;

  /**
   * Takes the root and the fourteen children in the order bind finds them; being private, it is
   * reached only through bind, which passes it no null view.
   */
  private ActivityUserPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHasExperience, @NonNull ConstraintLayout clNoExperience,
      @NonNull FrameLayout flActionBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivHasExperience, @NonNull ImageView ivHasExperienceArrowEnd,
      @NonNull ImageView ivNoExperience, @NonNull ImageView ivNoExperienceArrowEnd,
      @NonNull ImageView ivUserPortrait, @NonNull TextView tvHasExperience,
      @NonNull TextView tvHasExperienceDescription, @NonNull TextView tvNoExperience,
      @NonNull TextView tvNoExperienceDescription, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.clHasExperience = clHasExperience;
    this.clNoExperience = clNoExperience;
    this.flActionBar = flActionBar;
    this.ivBack = ivBack;
    this.ivHasExperience = ivHasExperience;
    this.ivHasExperienceArrowEnd = ivHasExperienceArrowEnd;
    this.ivNoExperience = ivNoExperience;
    this.ivNoExperienceArrowEnd = ivNoExperienceArrowEnd;
    this.ivUserPortrait = ivUserPortrait;
    this.tvHasExperience = tvHasExperience;
    this.tvHasExperienceDescription = tvHasExperienceDescription;
    this.tvNoExperience = tvNoExperience;
    this.tvNoExperienceDescription = tvNoExperienceDescription;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without layout params from a container and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching is done below so it happens
    // only on request and bind still gets the root.
    View root = inflater.inflate(R.layout.activity_user_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the current id to the throw below; the lookups after the failing one are
    // skipped.
    missingId: {
      id = R.id.cl_has_experience;
      ConstraintLayout clHasExperience = ViewBindings.findChildViewById(rootView, id);
      if (clHasExperience == null) {
        break missingId;
      }

      id = R.id.cl_no_experience;
      ConstraintLayout clNoExperience = ViewBindings.findChildViewById(rootView, id);
      if (clNoExperience == null) {
        break missingId;
      }

      id = R.id.fl_action_bar;
      FrameLayout flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }

      // R.id.iv_back is also looked up by other bindings for other layouts; this lookup searches
      // only under this rootView, so a view with that id in another tree is never returned here.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_has_experience;
      ImageView ivHasExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivHasExperience == null) {
        break missingId;
      }

      id = R.id.iv_has_experience_arrow_end;
      ImageView ivHasExperienceArrowEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivHasExperienceArrowEnd == null) {
        break missingId;
      }

      id = R.id.iv_no_experience;
      ImageView ivNoExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivNoExperience == null) {
        break missingId;
      }

      id = R.id.iv_no_experience_arrow_end;
      ImageView ivNoExperienceArrowEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivNoExperienceArrowEnd == null) {
        break missingId;
      }

      id = R.id.iv_user_portrait;
      ImageView ivUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPortrait == null) {
        break missingId;
      }

      id = R.id.tv_has_experience;
      TextView tvHasExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvHasExperience == null) {
        break missingId;
      }

      id = R.id.tv_has_experience_description;
      TextView tvHasExperienceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHasExperienceDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_experience;
      TextView tvNoExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExperience == null) {
        break missingId;
      }

      id = R.id.tv_no_experience_description;
      TextView tvNoExperienceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExperienceDescription == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached after all fourteen lookups succeed; if the view given to bind is not a
      // ConstraintLayout, this cast throws ClassCastException.
      return new ActivityUserPortraitBinding((ConstraintLayout) rootView, clHasExperience,
          clNoExperience, flActionBar, ivBack, ivHasExperience, ivHasExperienceArrowEnd,
          ivNoExperience, ivNoExperienceArrowEnd, ivUserPortrait, tvHasExperience,
          tvHasExperienceDescription, tvNoExperience, tvNoExperienceDescription, tvSkip);
    }
    // Example: with tv_skip absent but the other thirteen present, id is R.id.tv_skip at the break
    // and the message ends with that entry name; with both cl_has_experience and tv_skip absent,
    // only cl_has_experience is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
