/*
 * Wraps the view_actionbar_p2p_message layout, whose root is an androidx ConstraintLayout holding
 * a back image, a message image and two text views. inflate produces the tree and bind resolves
 * each child by id, giving either a fully populated binding or a NullPointerException naming the
 * first missing id. The root is also published as container; both are one object.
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

public final class ViewActionbarP2pMessageBinding implements ViewBinding {
  /**
   * Private copy of the root; getRoot returns it, and container refers to the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNotView;

  private ViewActionbarP2pMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMessage, @NonNull ConstraintLayout container,
      @NonNull TextView tvTitle, @NonNull TextView tvNotView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMessage = ivMessage;
    this.container = container;
    this.tvTitle = tvTitle;
    this.tvNotView = tvNotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionbarP2pMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbarP2pMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and returns the layout root because
    // attachToRoot is false; attachToParent true then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_actionbar_p2p_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbarP2pMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run back image, message image, root cast, title, then tv_not_view; a break at any
    // step leaves id set to that step's id for the report after the block.
    missingId: {
      id = R.id.iv_actionbar_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type fails with ClassCastException
      // only after both images were found, and before the text views are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_actionbar_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Found like the others and required; a layout without tv_not_view makes bind throw even
      // though every other view is present.
      id = R.id.tv_not_view;
      TextView tvNotView = ViewBindings.findChildViewById(rootView, id);
      if (tvNotView == null) {
        break missingId;
      }

      return new ViewActionbarP2pMessageBinding((ConstraintLayout) rootView, ivBack, ivMessage,
          container, tvTitle, tvNotView);
    }
    // getResourceName yields the full name such as package:id/tv_not_view, which is appended to
    // the fixed message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
