/*
 * Binds the layout dialog_fragment_position_mode to typed fields: inflate builds the view tree and
 * hands its root to bind, which looks up ten child views by id in a fixed order and passes them
 * with the root to the private constructor. Callers reach the views through the public final
 * fields and the root through getRoot. If any id is absent, bind stops at the first one in its
 * lookup order and throws, so a half-filled binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentPositionModeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ConstraintLayout clOneWay;

  @NonNull public final ConstraintLayout clTwoWay;

  @NonNull public final ImageView ivClose;

  @NonNull public final LinearLayout ivOneWayIcon;

  @NonNull public final LinearLayout ivTwoWayIcon;

  @NonNull public final TextView tvOneWayDesc;

  @NonNull public final TextView tvOneWayTitle;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvTwoWayDesc;

  @NonNull public final TextView tvTwoWayTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set once to a
   * non-null view and never changes.
   */
  private DialogFragmentPositionModeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clOneWay, @NonNull ConstraintLayout clTwoWay,
      @NonNull ImageView ivClose, @NonNull LinearLayout ivOneWayIcon,
      @NonNull LinearLayout ivTwoWayIcon, @NonNull TextView tvOneWayDesc,
      @NonNull TextView tvOneWayTitle, @NonNull TextView tvTitle, @NonNull TextView tvTwoWayDesc,
      @NonNull TextView tvTwoWayTitle) {
    this.rootView = rootView;
    this.clOneWay = clOneWay;
    this.clTwoWay = clTwoWay;
    this.ivClose = ivClose;
    this.ivOneWayIcon = ivOneWayIcon;
    this.ivTwoWayIcon = ivTwoWayIcon;
    this.tvOneWayDesc = tvOneWayDesc;
    this.tvOneWayTitle = tvOneWayTitle;
    this.tvTitle = tvTitle;
    this.tvTwoWayDesc = tvTwoWayDesc;
    this.tvTwoWayTitle = tvTwoWayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPositionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPositionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always attachToRoot false, so the parent only supplies layout params;
    // attaching is done below so bind still receives the inflated root rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_fragment_position_mode, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, so that
      // combination requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPositionModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block stands in for nested ifs: each failed lookup breaks out with id still
    // holding the id being searched for, and the code after the block turns it into the exception.
    missingId: {
      id = R.id.cl_one_way;
      // findChildViewById searches the root's descendants and yields null when none has this id;
      // the lookups run in this fixed order, so if cl_one_way is present but cl_two_way is absent,
      // the error names cl_two_way.
      ConstraintLayout clOneWay = ViewBindings.findChildViewById(rootView, id);
      if (clOneWay == null) {
        break missingId;
      }

      id = R.id.cl_two_way;
      ConstraintLayout clTwoWay = ViewBindings.findChildViewById(rootView, id);
      if (clTwoWay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_one_way_icon;
      LinearLayout ivOneWayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOneWayIcon == null) {
        break missingId;
      }

      id = R.id.iv_two_way_icon;
      LinearLayout ivTwoWayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoWayIcon == null) {
        break missingId;
      }

      id = R.id.tv_one_way_desc;
      TextView tvOneWayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOneWayDesc == null) {
        break missingId;
      }

      id = R.id.tv_one_way_title;
      TextView tvOneWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneWayTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two_way_desc;
      TextView tvTwoWayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoWayDesc == null) {
        break missingId;
      }

      id = R.id.tv_two_way_title;
      TextView tvTwoWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoWayTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogFragmentPositionModeBinding((LinearLayout) rootView, clOneWay, clTwoWay,
          ivClose, ivOneWayIcon, ivTwoWayIcon, tvOneWayDesc, tvOneWayTitle, tvTitle, tvTwoWayDesc,
          tvTwoWayTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the id,
    // such as one ending in id/cl_two_way, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
