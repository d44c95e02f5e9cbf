/*
 * Wraps the view_actionbar_start_title_end_label layout: a RelativeLayout root with a back image,
 * a left title and a right label. inflate builds the tree and delegates to bind, which resolves
 * the three children in order and throws a NullPointerException naming the first absent one. A
 * returned binding always has all three fields set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewActionbarStartTitleEndLabelBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; the layout root must be a RelativeLayout for bind's final cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLabelRight;

  @NonNull
  public final TextView tvTitleLeft;

  private ViewActionbarStartTitleEndLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvLabelRight, @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLabelRight = tvLabelRight;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionbarStartTitleEndLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbarStartTitleEndLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the layout root, which bind needs; when attachToParent
    // is true it is added with addView, so parent must not be null.
    View root = inflater.inflate(R.layout.view_actionbar_start_title_end_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbarStartTitleEndLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go back image, right label, left title; a break leaves id at the failing one and
    // skips the rest.
    missingId: {
      id = R.id.iv_actionbar_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_label_right;
      TextView tvLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      // The root is cast only here, once every child is present, so a wrong root type surfaces as
      // ClassCastException after the lookups.
      return new ViewActionbarStartTitleEndLabelBinding((RelativeLayout) rootView, ivBack,
          tvLabelRight, tvTitleLeft);
    }
    // Names the missing view by its full resource name, e.g. package:id/tv_actionbar_label_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
