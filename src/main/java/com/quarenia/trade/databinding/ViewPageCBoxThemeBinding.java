/*
 * Wraps a ConstraintLayout root that has no tracked child views, so bind does no id lookups and
 * only checks the root for null and casts it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ViewPageCBoxThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewPageCBoxThemeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageCBoxThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageCBoxThemeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent by hand only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_page_c_box_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageCBoxThemeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; there is no missing-view case to report.
    return new ViewPageCBoxThemeBinding((ConstraintLayout) rootView);
  }
}
