/*
 * Looks up three views of R.layout.activity_smart_watch_settings, a LinearLayout and two
 * CheckBoxes under a ConstraintLayout root, and keeps them in final fields. inflate builds the
 * tree and passes its root to bind. bind checks each ID in order and throws NullPointerException
 * naming the first one it cannot find, so no field of a returned binding is null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity smart watch settings that the code reads.
 */
public final class ActivitySmartWatchSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  /**
   * This field is declared as CheckBox, so the view with ID sw_position_coin_type must be a
   * CheckBox or a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox swPositionCoinType;

  @NonNull
  public final CheckBox swSelfSelectedCoinType;

  private ActivitySmartWatchSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBack, @NonNull CheckBox swPositionCoinType, @NonNull CheckBox swSelfSelectedCoinType) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.swPositionCoinType = swPositionCoinType;
    this.swSelfSelectedCoinType = swSelfSelectedCoinType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartWatchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartWatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the layout's own root. Attaching, when
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart_watch_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartWatchSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.sw_position_coin_type;
      CheckBox swPositionCoinType = ViewBindings.findChildViewById(rootView, id);
      if (swPositionCoinType == null) {
        break missingId;
      }

      id = R.id.sw_self_selected_coin_type;
      CheckBox swSelfSelectedCoinType = ViewBindings.findChildViewById(rootView, id);
      // If only sw_self_selected_coin_type is absent, the two earlier lookups succeed, id still
      // holds R.id.sw_self_selected_coin_type, and the message ends in
      // id/sw_self_selected_coin_type.
      if (swSelfSelectedCoinType == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException even though every lookup succeeded.
      return new ActivitySmartWatchSettingsBinding((ConstraintLayout) rootView, llBack, swPositionCoinType, swSelfSelectedCoinType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
