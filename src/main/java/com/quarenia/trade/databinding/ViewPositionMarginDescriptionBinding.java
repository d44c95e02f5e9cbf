/*
 * Wraps a ConstraintLayout that describes position margin with three text views (cross,
 * description, isolated) and two marker views (cross dot, isolated dot). The inflate overloads
 * create the layout and delegate to bind. bind resolves the five ids in a fixed order and builds
 * the binding only if all are present; otherwise it throws, naming the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewPositionMarginDescriptionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout here, unlike the LinearLayout roots of similar bindings, so bind
   * casts the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView crossText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView isolatedText;

  /**
   * Typed as plain View, so any view class under view_dot_cross satisfies the lookup. The same
   * holds for isolatedDot.
   */
  @NonNull
  public final View crossDot;

  @NonNull
  public final View isolatedDot;

  private ViewPositionMarginDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView crossText, @NonNull TextView descriptionText,
      @NonNull TextView isolatedText, @NonNull View crossDot, @NonNull View isolatedDot) {
    this.rootView = rootView;
    this.crossText = crossText;
    this.descriptionText = descriptionText;
    this.isolatedText = isolatedText;
    this.crossDot = crossDot;
    this.isolatedDot = isolatedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPositionMarginDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPositionMarginDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The view is attached by the addView call that
    // follows, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_position_margin_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPositionMarginDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_position_margin_cross;
      TextView crossText = ViewBindings.findChildViewById(rootView, id);
      if (crossText == null) {
        break missingId;
      }

      id = R.id.tv_position_margin_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_position_margin_isolated;
      TextView isolatedText = ViewBindings.findChildViewById(rootView, id);
      if (isolatedText == null) {
        break missingId;
      }

      // The dot lookups come after all three text lookups. A layout missing both a text view and a
      // dot therefore reports the text view.
      id = R.id.view_dot_cross;
      View crossDot = ViewBindings.findChildViewById(rootView, id);
      if (crossDot == null) {
        break missingId;
      }

      id = R.id.view_dot_isolated;
      View isolatedDot = ViewBindings.findChildViewById(rootView, id);
      if (isolatedDot == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout, even when
      // all five ids were found.
      return new ViewPositionMarginDescriptionBinding((ConstraintLayout) rootView, crossText,
          descriptionText, isolatedText, crossDot, isolatedDot);
    }
    // id holds the failing lookup's value, for example R.id.view_dot_isolated when only that dot
    // is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
