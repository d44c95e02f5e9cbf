/*
 * Binds the refer dialog layout, exposing a content frame, a close icon, a post image, a title and
 * a nested binding for an included bottom section. inflate creates the tree from
 * dialog_fragment_refer and hands the root to bind. bind looks up five IDs in order and throws a
 * NullPointerException naming the first absent one. The included section is first found as a plain
 * View and then wrapped by IncludeShareCommonBottomBinding.bind, so callers reach its children
 * through includeShareCommonBottom.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogFragmentReferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final IncludeShareCommonBottomBinding includeShareCommonBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivPost;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind once every required view has been found.
   */
  private DialogFragmentReferBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent,
      @NonNull IncludeShareCommonBottomBinding includeShareCommonBottom,
      @NonNull ImageView ivClose, @NonNull ShapeableImageView ivPost,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.includeShareCommonBottom = includeShareCommonBottom;
    this.ivClose = ivClose;
    this.ivPost = ivPost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReferBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done below so that bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_refer, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.include_share_common_bottom;
      // Looked up as a plain View because the class keeps a binding of this subtree, not the view
      // itself.
      View includeShareCommonBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeShareCommonBottom == null) {
        break missingId;
      }
      // This runs before the later lookups, so anything this call throws surfaces ahead of a
      // missing iv_close, iv_post or tv_title, and the raw view is not stored.
      IncludeShareCommonBottomBinding binding_includeShareCommonBottom = IncludeShareCommonBottomBinding.bind(includeShareCommonBottom);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_post;
      ShapeableImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new DialogFragmentReferBinding((ConstraintLayout) rootView, flContent,
          binding_includeShareCommonBottom, ivClose, ivPost, tvTitle);
    }
    // id still holds the ID that failed; for example, a missing iv_post leaves id as R.id.iv_post,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
