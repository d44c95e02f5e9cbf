/*
 * Binds the coin image dialog layout, a close icon and a PhotoView from the PhotoView library, to
 * typed fields. inflate builds the tree and passes its root to bind. bind requires both children
 * and otherwise throws a NullPointerException naming the first one missing, checking the close
 * icon first.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class DialogFragmentCoinImageBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PhotoView photoView;

  private DialogFragmentCoinImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCoinImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCoinImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is a separate addView, which throws
    // NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_coin_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCoinImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.photo_view;
      // Must be a PhotoView; a plain ImageView with this ID fails the cast on assignment.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new DialogFragmentCoinImageBinding((ConstraintLayout) rootView, ivClose, photoView);
    }
    // Reached only after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
