/*
 * Wraps one inflated item_add_file tree so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads build the tree and hand it to bind, which checks the
 * one required child and then builds the binding. bind can also be called directly on a tree that
 * was inflated elsewhere. The root layout also fills the container field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.roundlayout.RoundConstraintLayout;

public final class ItemAddFileBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final ImageView addIcon;

  /**
   * Private, so instances come only from bind, and every field has been checked non-null before
   * the object exists.
   */
  private ItemAddFileBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout container, @NonNull ImageView addIcon) {
    this.rootView = rootView;
    this.container = container;
    this.addIcon = addIcon;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attach is always false here
    // and attaching happens below; this keeps the returned view the item root rather than the
    // parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The container is the root itself, cast rather than looked up. A root of any other type
      // fails here with ClassCastException.
      RoundConstraintLayout container = (RoundConstraintLayout) rootView;

      id = R.id.iv_add;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      return new ItemAddFileBinding((RoundConstraintLayout) rootView, container, addIcon);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
