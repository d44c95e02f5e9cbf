/*
 * Gives typed access to the six required children of the activity_kyc_advanced_verification
 * layout, whose root is a ConstraintLayout. inflate loads the layout and passes the root to bind.
 * bind finds each child by ID and either returns an instance with every field set or throws,
 * naming the first absent ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * Besides platform widgets it holds a FillButton and a ViewPager2, so the layout must declare
 * views of exactly those classes under btnCommit and viewPager.
 */
public final class ActivityKycAdvancedVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnCommit;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flCommit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityKycAdvancedVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnCommit, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull FrameLayout flCommit, @NonNull ImageView ivBack, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.clStatusAndAction = clStatusAndAction;
    this.flCommit = flCommit;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycAdvancedVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycAdvancedVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens below, so bind receives the
    // inflated ConstraintLayout rather than parent.
    View root = inflater.inflate(R.layout.activity_kyc_advanced_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycAdvancedVerificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs here mix camelCase and snake_case, as in btnCommit and fl_commit, and each must match
      // the layout exactly. Lookups run in field order, so if clStatusAndAction and viewPager were
      // both absent, the error would name clStatusAndAction.
      id = R.id.btnCommit;
      FillButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.clStatusAndAction;
      // The result is cast to ConstraintLayout on assignment, so a view of another class under
      // this ID throws ClassCastException instead of being reported as missing.
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_commit;
      FrameLayout flCommit = ViewBindings.findChildViewById(rootView, id);
      if (flCommit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, but the cast still throws ClassCastException if
      // the root handed to bind is not a ConstraintLayout.
      return new ActivityKycAdvancedVerificationBinding((ConstraintLayout) rootView, btnCommit,
          clStatusAndAction, flCommit, ivBack, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
