/*
 * Binds the perpetual position level layout, whose only referenced view is its LinearLayout root,
 * exposed both as the root and as contentLayout. bind does no child lookups: it rejects a null
 * view and casts the rest.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ActivityPerpetualPositionLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, not a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private ActivityPerpetualPositionLevelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualPositionLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualPositionLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_perpetual_position_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualPositionLevelBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check bind would build a binding whose root and
    // content layout were both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the content layout; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ActivityPerpetualPositionLevelBinding((LinearLayout) rootView, contentLayout);
  }
}
