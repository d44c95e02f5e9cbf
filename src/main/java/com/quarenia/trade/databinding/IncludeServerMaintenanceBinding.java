/*
 * Wraps include_server_maintenance, exposing a Lottie animation view, two text views and the
 * FrameLayout root. bind first casts the root, then finds the three children by ID. It throws with
 * the resource name of the first child that is absent. Otherwise the root goes into the binding as
 * both rootView and container.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.play.R;

public final class IncludeServerMaintenanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LottieAnimationView lavMaintenance;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvRecoveryTime;

  private IncludeServerMaintenanceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull LottieAnimationView lavMaintenance,
      @NonNull TextView tvGoDetail, @NonNull TextView tvRecoveryTime) {
    this.rootView = rootView;
    this.container = container;
    this.lavMaintenance = lavMaintenance;
    this.tvGoDetail = tvGoDetail;
    this.tvRecoveryTime = tvRecoveryTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeServerMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeServerMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root. A true attachToParent
    // with a null parent fails on the addView below.
    View root = inflater.inflate(R.layout.include_server_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeServerMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID is recorded, so a root of the wrong class fails with
      // ClassCastException before any lookup. It is also why container and rootView are the same
      // object.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.lav_maintenance;
      // LottieAnimationView comes from the Lottie library. The view under lav_maintenance must be
      // that class, or the implicit cast on this assignment fails.
      LottieAnimationView lavMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (lavMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_go_detail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_recovery_time;
      TextView tvRecoveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryTime == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both arguments are the object already held in
      // container.
      return new IncludeServerMaintenanceBinding((FrameLayout) rootView, container, lavMaintenance,
          tvGoDetail, tvRecoveryTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
