/*
 * Wraps the view_actionbar layout, whose root is a LinearLayout, and exposes its close button, two
 * right-hand images and two title views of the app's TextWithDrawableView type. inflate creates
 * the tree and delegates to bind, which resolves every child by id before building the instance.
 * Either all seven fields end up set or bind throws, so callers never see a partly filled binding.
 * container and the private root hold the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ViewActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRightOne;

  @NonNull
  public final ImageView ivRightTwo;

  @NonNull
  public final TextWithDrawableView tvTitleLeft;

  @NonNull
  public final TextWithDrawableView tvTitleRight;

  private ViewActionbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivRightOne,
      @NonNull ImageView ivRightTwo, @NonNull TextWithDrawableView tvTitleLeft,
      @NonNull TextWithDrawableView tvTitleRight) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivRightOne = ivRightOne;
    this.ivRightTwo = ivRightTwo;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind casts; the
    // parent, if any, only supplies layout parameters. addView then attaches it, and this throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The root cast runs first here, so a root that is not a LinearLayout throws
    // ClassCastException before any child lookup, unlike the labelled missing-id path taken when a
    // lookup returns null.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_actionbar_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_right_one;
      ImageView ivRightOne = ViewBindings.findChildViewById(rootView, id);
      if (ivRightOne == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_right_two;
      ImageView ivRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTwo == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title_left;
      // The found view is cast to the declared TextWithDrawableView type; a view with this id but
      // of another class throws ClassCastException instead of reaching the missing-id report.
      TextWithDrawableView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title_right;
      TextWithDrawableView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, because both fields hold
      // the same view.
      return new ViewActionbarBinding((LinearLayout) rootView, container, ivBack, ivClose,
          ivRightOne, ivRightTwo, tvTitleLeft, tvTitleRight);
    }
    // Only reached by a break, so id is the first child that was missing; later lookups never ran
    // and are not checked or reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
