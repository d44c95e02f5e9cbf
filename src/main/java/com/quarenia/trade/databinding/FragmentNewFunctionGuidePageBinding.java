/*
 * Gives typed access to the views of the fragment_new_function_guide_page layout: a guide image, a
 * mask image and a title and content text view. inflate always hands the inflated tree to bind,
 * which either returns a binding holding every required view or throws for the first one it cannot
 * find. The root ConstraintLayout is exposed both through getRoot and as the public container
 * field, which hold the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentNewFunctionGuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private FragmentNewFunctionGuidePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivGuide,
      @NonNull ImageView ivMask, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivGuide = ivGuide;
    this.ivMask = ivMask;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFunctionGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFunctionGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added to parent afterwards when asked. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_function_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFunctionGuidePageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_guide, iv_mask, tv_content, tv_title, and id is updated before
    // each, so a break reports the first absent view. If only tv_title is missing, the three
    // earlier views are found and the exception names tv_title.
    missingId: {
      // The cast runs first, so a root of another type throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentNewFunctionGuidePageBinding((ConstraintLayout) rootView, container,
          ivGuide, ivMask, tvContent, tvTitle);
    }
    // The numeric id is turned into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
