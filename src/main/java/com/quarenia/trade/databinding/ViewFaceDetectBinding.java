/*
 * Inflates or wraps the view_face_detect layout and returns its FrameLayout root together with the
 * ImageView and AutoFitTextureView found inside it. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and builds the instance through the private
 * constructor, so every public field is set once and is never null.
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
import com.quarenia.trade.widget.AutoFitTextureView;

public final class ViewFaceDetectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AutoFitTextureView textureView;

  private ViewFaceDetectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull AutoFitTextureView textureView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaceDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no container to build layout params
    // from, and the caller must add the root to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaceDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root, and the root is added by hand
    // afterwards, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_face_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFaceDetectBinding bind(@NonNull View rootView) {
    // Each break leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.texture_view;
      AutoFitTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout, for
      // example a view inflated from another layout.
      return new ViewFaceDetectBinding((FrameLayout) rootView, ivImage, textureView);
    }
    // getResourceName turns the int id into its full resource name, so a missing texture view
    // gives a message ending in id/texture_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
