/*
 * Binds the capsule tab layout. inflate builds it from LayoutResIds.layoutCapsuleTab, and bind
 * collects the root and four descendants into final fields. The root is used twice, as rootView
 * and as tabContainer, so both fields refer to the same ConstraintLayout. Child lookups stop at
 * the first missing view, as in the other bindings.
 */
package com.quarenia.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.uicommon.LayoutResIds;
import com.quarenia.uicommon.UiCommonIdRes;

public final class LayoutCapsuleTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final Guideline tabGuideline;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView endLabel;

  private LayoutCapsuleTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tabContainer, @NonNull Guideline tabGuideline,
      @NonNull View indicatorView, @NonNull TextView startLabel, @NonNull TextView endLabel) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabGuideline = tabGuideline;
    this.indicatorView = indicatorView;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCapsuleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCapsuleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the tab's own root, which bind casts; attaching
    // is done separately below.
    View root = inflater.inflate(LayoutResIds.layoutCapsuleTab, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCapsuleTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout tabContainer = (ConstraintLayout) rootView;

      id = UiCommonIdRes.tabGuideline;
      Guideline tabGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline == null) {
        break missingId;
      }

      id = UiCommonIdRes.indicatorView;
      // Declared as a plain View, so a view of any class with this id is accepted.
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = UiCommonIdRes.startLabel;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = UiCommonIdRes.endLabel;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      return new LayoutCapsuleTabBinding((ConstraintLayout) rootView, tabContainer, tabGuideline,
          indicatorView, startLabel, endLabel);
    }
    // Only the first missing id is reported. For example, with tabGuideline present and
    // indicatorView absent, the message names indicatorView and the two labels are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
