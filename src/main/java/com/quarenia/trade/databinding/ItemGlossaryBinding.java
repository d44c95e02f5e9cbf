/*
 * Gives a glossary item typed handles to its five child views: a bottom line, an expand icon and
 * three text views. inflate creates the item and passes its root to bind, which looks up the
 * required ids in a fixed order and throws a NullPointerException naming the first one missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item glossary that the code reads.
 */
public final class ItemGlossaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView glossaryContent;

  @NonNull
  public final TextView glossaryTitle;

  /**
   * Required as a TextView: the lookup in bind casts to that type, so any other widget under
   * title_layout throws ClassCastException.
   */
  @NonNull
  public final TextView titleLayout;

  private ItemGlossaryBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine, @NonNull ImageView expandIcon, @NonNull TextView glossaryContent, @NonNull TextView glossaryTitle, @NonNull TextView titleLayout) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.expandIcon = expandIcon;
    this.glossaryContent = glossaryContent;
    this.glossaryTitle = glossaryTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlossaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlossaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root rather than the parent; parent
    // only decides its layout parameters.
    View root = inflater.inflate(R.layout.item_glossary, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlossaryBinding bind(@NonNull View rootView) {
    int id;
    // If expand_icon is missing, bottom_line is found, the second step breaks with id set to the
    // expand_icon id, and the three text lookups are skipped.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.glossary_content;
      TextView glossaryContent = ViewBindings.findChildViewById(rootView, id);
      if (glossaryContent == null) {
        break missingId;
      }

      id = R.id.glossary_title;
      TextView glossaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (glossaryTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextView titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemGlossaryBinding((ConstraintLayout) rootView, bottomLine, expandIcon, glossaryContent, glossaryTitle, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
