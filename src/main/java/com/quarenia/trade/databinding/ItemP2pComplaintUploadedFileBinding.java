/*
 * Binds the item_p2p_complaint_uploaded_file layout, whose root is a FrameLayout. Inflation leads
 * to bind, which requires both iv_content and iv_play below the root and throws, naming the first
 * one that is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * One uploaded complaint file: its thumbnail and, for a video, the play mark over it.
 */
public final class ItemP2pComplaintUploadedFileBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivPlay;

  private ItemP2pComplaintUploadedFileBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivContent, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pComplaintUploadedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pComplaintUploadedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_p2p_complaint_uploaded_file, parent, false);
    if (attachToParent) {
      // addView adds the root as the last of parent's children and keeps the layout params
      // produced during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pComplaintUploadedFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_content is checked before iv_play, so a root lacking both reports iv_content.
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, even when both image
      // views exist.
      return new ItemP2pComplaintUploadedFileBinding((FrameLayout) rootView, ivContent, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
