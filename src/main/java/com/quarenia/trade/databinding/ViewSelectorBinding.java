/*
 * Gives typed access to a selector row whose layout has a ConstraintLayout at its top level,
 * holding two images, a container and three text views. The one-argument inflate inflates without
 * a parent. The three-argument inflate uses the parent for inflation, optionally adds the result
 * to it, and then binds the inflated root. bind finds each child by id and throws a
 * NullPointerException naming the first id that has no view. If the view passed to bind is not a
 * ConstraintLayout, the cast in the constructor call fails.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewSelectorBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot gives callers the layout class without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout selectorLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView underlineText;

  private ViewSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ImageView iconImage, @NonNull LinearLayout selectorLayout,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView underlineText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.selectorLayout = selectorLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.underlineText = underlineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout parameters are not resolved against any container
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent without adding the view to it yet.
    View root = inflater.inflate(R.layout.view_selector, parent, false);
    // The view is attached here, after inflation, and only when the caller asks for it. For
    // example, false leaves root detached so a list adapter can add it later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectorBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the failure path can report which one was missing.
    int id;
    missingId: {
      id = R.id.iv_selector_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_selector_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.rl_selector;
      LinearLayout selectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorLayout == null) {
        break missingId;
      }

      id = R.id.tv_selector_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_selector_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_under_line;
      TextView underlineText = ViewBindings.findChildViewById(rootView, id);
      if (underlineText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, matching the root field's type;
      // any other view type throws ClassCastException.
      return new ViewSelectorBinding((ConstraintLayout) rootView, arrowImage, iconImage,
          selectorLayout, titleText, valueText, underlineText);
    }
    // Reached only through a break. id then names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
