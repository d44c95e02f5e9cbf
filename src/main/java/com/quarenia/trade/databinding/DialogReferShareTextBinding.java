/*
 * Binds the share-text dialog layout, a FrameLayout root with left and right arrow ImageViews, a
 * copy TextView and a share-text TextView. Either inflate overload inflates the layout and hands
 * its root to bind, and bind returns a binding only when all four children resolve. Every field is
 * final and set once in the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogReferShareTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvShareText;

  private DialogReferShareTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivArrowLeft, @NonNull ImageView ivArrowRight, @NonNull TextView tvCopy,
      @NonNull TextView tvShareText) {
    this.rootView = rootView;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.tvCopy = tvCopy;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferShareTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferShareTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a real parent gives the root layout params matching that
    // parent; the manual addView keeps attaching optional and requires parent when it happens.
    View root = inflater.inflate(R.layout.dialog_refer_share_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferShareTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run left arrow, right arrow, copy, share text; the first missing one ends
      // the block, so a layout without both arrows reports only iv_arrow_left.
      id = R.id.iv_arrow_left;
      // findChildViewById searches below rootView rather than matching rootView itself, so these
      // IDs must sit on descendants of the root.
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null; the root is cast to FrameLayout,
      // so bind throws ClassCastException for any other root type.
      return new DialogReferShareTextBinding((FrameLayout) rootView, ivArrowLeft, ivArrowRight,
          tvCopy, tvShareText);
    }
    // id still holds the failed lookup's ID; its resource name makes the exception point at the
    // exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
