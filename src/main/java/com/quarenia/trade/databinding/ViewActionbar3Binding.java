/*
 * Wraps the view_actionbar_3 layout: inflate builds the view tree and passes its root to bind,
 * which looks up each required child by id and stores it in a final field. A binding is created
 * only after every lookup succeeds, so no field of a returned instance is null. The root is also
 * exposed as container, and both fields refer to the same RelativeLayout object.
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

public final class ViewActionbar3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightOne;

  @NonNull
  public final ImageView ivRightTwo;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvTitleLeft;

  private ViewActionbar3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRightOne, @NonNull ImageView ivRightTwo,
      @NonNull RelativeLayout container, @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRightOne = ivRightOne;
    this.ivRightTwo = ivRightTwo;
    this.container = container;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionbar3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; with
    // false the call returns the inflated root itself rather than the parent, which is what bind
    // needs. Attaching happens by hand afterwards, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_actionbar_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbar3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, and the only normal exit is the return, so
    // reaching the lines after the block means id holds the first id not found, in the order the
    // lookups run.
    missingId: {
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

      // No lookup here: container is the root itself, and a root of another type throws
      // ClassCastException, but only after the three image lookups have passed.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_actionbar_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      return new ViewActionbar3Binding((RelativeLayout) rootView, ivBack, ivRightOne, ivRightTwo,
          container, tvTitleLeft);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, so a
    // missing title reports a name ending in id/tv_actionbar_title_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
