/*
 * Binds a layout that is only its root RecyclerView, so bind does no child lookups and the binding
 * exposes nothing but getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class FragmentPerpetualTrialPositionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentPerpetualTrialPositionBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualTrialPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualTrialPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching is done after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_perpetual_trial_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualTrialPositionBinding bind(@NonNull View rootView) {
    // Null is rejected here with the message rootView; without this check the cast would pass null
    // through and build a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RecyclerView.
    return new FragmentPerpetualTrialPositionBinding((RecyclerView) rootView);
  }
}
