/*
 * Wraps the dialog_fragment_p2p_chat_image layout, whose root is itself a PhotoView, so binding
 * needs no child lookups. bind checks the root for null, casts it and stores it twice, once as the
 * root and once as photoView.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

public final class DialogFragmentP2pChatImageBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photoView;

  private DialogFragmentP2pChatImageBinding(@NonNull PhotoView rootView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentP2pChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pChatImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the PhotoView itself rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentP2pChatImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // photoView and rootView end up as the same object; a root that is not a PhotoView throws
    // ClassCastException here.
    PhotoView photoView = (PhotoView) rootView;

    return new DialogFragmentP2pChatImageBinding((PhotoView) rootView, photoView);
  }
}
