/*
 * Gives typed access to a row with a LinearLayout at its top level and two TextWithDrawableView
 * children, one for the label and one for the value. inflate builds the layout, optionally adds it
 * to a parent, and binds the result. bind resolves both ids and throws a NullPointerException that
 * names the first one it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ViewStartTextEndTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own widget, so the layout must use that class for this id.
   */
  @NonNull
  public final TextWithDrawableView labelView;

  @NonNull
  public final TextWithDrawableView valueView;

  private ViewStartTextEndTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextWithDrawableView labelView, @NonNull TextWithDrawableView valueView) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartTextEndTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStartTextEndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here, and addView below attaches the view when the
    // caller asks.
    View root = inflater.inflate(R.layout.view_start_text_end_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStartTextEndTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_label;
      // The lookup's generic result is cast to the declared type, so a view with this id of a
      // different class throws ClassCastException instead of breaking.
      TextWithDrawableView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextWithDrawableView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Binding a root that is not a LinearLayout throws ClassCastException here.
      return new ViewStartTextEndTextBinding((LinearLayout) rootView, labelView, valueView);
    }
    // id holds whichever of the two lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
