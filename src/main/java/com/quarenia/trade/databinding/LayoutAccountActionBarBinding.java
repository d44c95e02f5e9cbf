/*
 * Binds the layout_account_action_bar layout, a FrameLayout holding a back image. The root is
 * exposed twice, through getRoot and as the public container field. inflate creates the view
 * unattached, adds it to the parent if asked, then calls bind, which looks up the single child and
 * throws if it is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutAccountActionBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivActionbarBack;

  private LayoutAccountActionBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivActionbarBack) {
    this.rootView = rootView;
    this.container = container;
    this.ivActionbarBack = ivActionbarBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountActionBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_account_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountActionBarBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a FrameLayout fails with
    // ClassCastException rather than with the missing-ID error.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      // This is the only required child. If iv_actionbar_back is absent, the block is left and its
      // resource name goes into the exception.
      id = R.id.iv_actionbar_back;
      ImageView ivActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarBack == null) {
        break missingId;
      }

      return new LayoutAccountActionBarBinding((FrameLayout) rootView, container, ivActionbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
