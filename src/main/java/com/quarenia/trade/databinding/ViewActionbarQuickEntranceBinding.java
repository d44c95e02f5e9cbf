/*
 * Wraps the view_actionbar_quick_entrance layout with a LinearLayout root, two image buttons and
 * two text views. inflate creates the tree and bind resolves the four children by id, building the
 * binding only when all exist. No field aliases the root here; it is reachable only through
 * getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewActionbarQuickEntranceBinding implements ViewBinding {
  /**
   * getRoot's return value; the cast in the constructor call requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLabelRight;

  @NonNull
  public final TextView tvTitleLeft;

  private ViewActionbarQuickEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull TextView tvLabelRight,
      @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvLabelRight = tvLabelRight;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionbarQuickEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbarQuickEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; a non-null parent only lends
    // layout parameters and, with attachToParent true, receives the view through addView.
    View root = inflater.inflate(R.layout.view_actionbar_quick_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbarQuickEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is back, close, right label, left title; the first null breaks out with id naming that
    // view, so a layout missing both close and label reports only close.
    missingId: {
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

      // The root cast runs last, after all four children were found; a root of another type throws
      // ClassCastException here, not the missing-id error.
      return new ViewActionbarQuickEntranceBinding((LinearLayout) rootView, ivBack, ivClose,
          tvLabelRight, tvTitleLeft);
    }
    // Reached only through a break; converts id to its package:id/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
