/*
 * Wraps the view_actionbar_gradient layout with a RelativeLayout root, a FrameLayout content slot,
 * a LinearLayout title group and three images. inflate builds the tree and hands the root to bind,
 * which resolves the six children in a fixed order and builds the binding only if all are found.
 * Unlike the other action bar bindings, it has no container alias, and the root type is checked
 * only at construction.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewActionbarGradientBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind's cast requires the layout root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flActionContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightOne;

  @NonNull
  public final ImageView ivRightTwo;

  @NonNull
  public final LinearLayout llActionbarTitle;

  @NonNull
  public final TextView tvTitleLeft;

  private ViewActionbarGradientBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flActionContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivRightOne, @NonNull ImageView ivRightTwo,
      @NonNull LinearLayout llActionbarTitle, @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.flActionContent = flActionContent;
    this.ivBack = ivBack;
    this.ivRightOne = ivRightOne;
    this.ivRightTwo = ivRightTwo;
    this.llActionbarTitle = llActionbarTitle;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionbarGradientBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout parameters and the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbarGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, not the parent; attachment is
    // then done with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_actionbar_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbarGradientBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks here with id still set to that child's id, so only one
    // missing view is reported, the earliest in this order, starting with fl_action_content.
    missingId: {
      id = R.id.fl_action_content;
      FrameLayout flActionContent = ViewBindings.findChildViewById(rootView, id);
      if (flActionContent == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ll_actionbar_title;
      // The title group is looked up in the same tree as its text view below; each lookup is
      // independent, and either can fail on its own.
      LinearLayout llActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (llActionbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      // The root is cast only here, after all six children were found, so a non-RelativeLayout
      // root passes every lookup and then throws ClassCastException.
      return new ViewActionbarGradientBinding((RelativeLayout) rootView, flActionContent, ivBack,
          ivRightOne, ivRightTwo, llActionbarTitle, tvTitleLeft);
    }
    // Builds the error text from the resource name of the failing id, of the form
    // package:id/entry, then throws NullPointerException with it rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
