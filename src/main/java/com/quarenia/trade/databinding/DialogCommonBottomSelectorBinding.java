/*
 * Gives typed access to the six views of the common bottom selector layout under a
 * ConstraintLayout root: two images, a list, a divider and two text views. Callers either inflate
 * the layout, optionally attaching it to a parent, or bind a tree they already have. Both paths
 * end in bind, which fetches the views in a fixed order and stops at the first one that is absent,
 * so a returned binding holds every view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog common bottom selector that the code reads.
 */
public final class DialogCommonBottomSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkerImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleText;

  private DialogCommonBottomSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkerImage, @NonNull ImageView closeIcon, @NonNull RecyclerView dataList, @NonNull View divider, @NonNull TextView textView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkerImage = checkerImage;
    this.closeIcon = closeIcon;
    this.dataList = dataList;
    this.divider = divider;
    this.textView = textView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while still returning the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.dialog_common_bottom_selector, parent, false);
    // Attaching needs a non-null parent; the single-argument overload passes null with false, so
    // it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomSelectorBinding bind(@NonNull View rootView) {
    // Read after the block only on failure: it still holds the id that came back null, so the
    // message names that view.
    int id;
    missingId: {
      id = R.id.checker_image;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup, so a non-ViewGroup root fails at checker_image.
      ImageView checkerImage = ViewBindings.findChildViewById(rootView, id);
      if (checkerImage == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.data_list;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is handed a child view instead of the layout root.
      return new DialogCommonBottomSelectorBinding((ConstraintLayout) rootView, checkerImage, closeIcon, dataList, divider, textView, titleText);
    }
    // getResourceName returns the full package:type/entry name, so the message reads as an id name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
