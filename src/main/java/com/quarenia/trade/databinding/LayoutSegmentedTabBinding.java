/*
 * Binds a segmented-tab layout, a FrameLayout root containing an indicator view and a LinearLayout
 * of tabs, to typed fields. bind, called directly or from inflate, exposes the root again as
 * container and resolves the two children by id. It throws a NullPointerException naming the first
 * absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutSegmentedTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * This is typed as a plain View, so any view class placed at the indicator id binds without a
   * type mismatch.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout tabs;

  private LayoutSegmentedTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull View indicator, @NonNull LinearLayout tabs) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSegmentedTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSegmentedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation, so bind sees the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_segmented_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSegmentedTabBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before the child lookups, so a root that is not a FrameLayout fails here
      // first.
      FrameLayout container = (FrameLayout) rootView;

      // The indicator is looked up before ll_tabs, so it is the one named if both are missing.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new LayoutSegmentedTabBinding((FrameLayout) rootView, container, indicator, tabs);
    }
    // The message takes its name from the id left by the failed lookup, for example one ending in
    // id/ll_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
