/*
 * Inflates or wraps a layout whose binding keeps no child references, only the FrameLayout root
 * returned by getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

/**
 * Binding with no child views. It holds only the root FrameLayout.
 */
public final class LayoutPerpetualStateInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPerpetualStateInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpetualStateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpetualStateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_perpetual_state_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpetualStateInfoBinding bind(@NonNull View rootView) {
    // There are no child lookups here that would fail first, so a null root is rejected explicitly
    // with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are checked. Any root that is not a FrameLayout fails this cast with
    // ClassCastException.
    return new LayoutPerpetualStateInfoBinding((FrameLayout) rootView);
  }
}
