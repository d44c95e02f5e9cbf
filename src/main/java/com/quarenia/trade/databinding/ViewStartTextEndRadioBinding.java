/*
 * Gives typed access to a row with a LinearLayout at its top level, holding a label icon, a label
 * text and a radio button. inflate builds the layout, optionally adds it to a parent, and binds
 * the inflated root. bind first casts the root to LinearLayout and then resolves three ids,
 * throwing a NullPointerException that names the first id not found.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewStartTextEndRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextView labelText;

  private ViewStartTextEndRadioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView labelIcon,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.container = container;
    this.labelIcon = labelIcon;
    this.radioButton = radioButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartTextEndRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStartTextEndRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only for layout parameters, and attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.view_start_text_end_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStartTextEndRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing id could be reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_label;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.rb_select;
      // The found view is assigned to AppCompatRadioButton, so a view with this id of another type
      // throws ClassCastException.
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The same cast root fills both rootView and container.
      return new ViewStartTextEndRadioBinding((LinearLayout) rootView, container, labelIcon,
          radioButton, labelText);
    }
    // Reached through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
