/*
 * Binds a layout whose root is a single ImageView. The inflate overloads inflate
 * R.layout.layout_on_chain_guide and pass the root to bind. bind wraps that same view as both
 * rootView and guideImage without any child lookup.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class LayoutOnChainGuideBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView guideImage;

  private LayoutOnChainGuideBinding(@NonNull ImageView rootView, @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnChainGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the image gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnChainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below does the attaching and throws
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_on_chain_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnChainGuideBinding bind(@NonNull View rootView) {
    // A null root gets this NullPointerException naming the argument, because the cast below would
    // pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The guide image is the root itself. A root that is not an ImageView throws
    // ClassCastException here.
    ImageView guideImage = (ImageView) rootView;

    return new LayoutOnChainGuideBinding((ImageView) rootView, guideImage);
  }
}
