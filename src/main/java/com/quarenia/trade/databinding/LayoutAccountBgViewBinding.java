/*
 * Binds layout_account_bg_view, whose root is a PartBlurFrameLayout holding a single ImageView
 * under the viewCircle ID. The root is stored twice: privately for getRoot and publicly as
 * container. Every inflate call passes through bind, which throws when viewCircle is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;

public final class LayoutAccountBgViewBinding implements ViewBinding {
  @NonNull
  private final PartBlurFrameLayout rootView;

  @NonNull
  public final PartBlurFrameLayout container;

  @NonNull
  public final ImageView viewCircle;

  private LayoutAccountBgViewBinding(@NonNull PartBlurFrameLayout rootView,
      @NonNull PartBlurFrameLayout container, @NonNull ImageView viewCircle) {
    this.rootView = rootView;
    this.container = container;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public PartBlurFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountBgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountBgViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_account_bg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountBgViewBinding bind(@NonNull View rootView) {
    // Casting first means a root of any other class throws ClassCastException before the
    // viewCircle lookup runs.
    PartBlurFrameLayout container = (PartBlurFrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.viewCircle;
      ImageView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      return new LayoutAccountBgViewBinding((PartBlurFrameLayout) rootView, container, viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
