/*
 * Binds one copy trading application condition layout: a root ConstraintLayout with an ImageView
 * ivTag and a TextView tvName. inflate builds the tree, and bind resolves iv_tag then tv_name,
 * throwing on the first missing one. The binding adds no behaviour; callers set the image and text
 * through the two public fields.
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

/**
 * The views of view copy trading application condition that the code reads.
 */
public final class ViewCopyTradingApplicationConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvName;

  private ViewCopyTradingApplicationConditionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyTradingApplicationConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyTradingApplicationConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The root is added only on request and only
    // after inflation, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_copy_trading_application_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyTradingApplicationConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_tag is missing, tv_name is never looked up, and the exception names iv_tag even when
      // both are absent.
      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewCopyTradingApplicationConditionBinding((ConstraintLayout) rootView, ivTag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
