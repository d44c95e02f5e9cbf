/*
 * Holds the views of one inflated popup layout: a root ConstraintLayout with two TextViews found
 * under it. Callers get an instance through inflate, which builds the view tree, or through bind,
 * which wraps an existing tree. bind checks the children in a fixed order and throws on the first
 * one absent.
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

/**
 * The views of popupwindow p2p more that the code reads.
 */
public final class PopupwindowP2pMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockButton;

  @NonNull
  public final TextView titleText;

  private PopupwindowP2pMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blockButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowP2pMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowP2pMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. Adding is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_p2p_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowP2pMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found
      // and the exception names it.
      id = R.id.block_button;
      TextView blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new PopupwindowP2pMoreBinding((ConstraintLayout) rootView, blockButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
