/*
 * Finds the FrameLayout and TextView of R.layout.activity_viewbinding_test under a
 * ConstraintLayout root and stores them in final fields. inflate builds the tree and passes its
 * root to bind. bind checks fl_content, then tv_content, and throws NullPointerException naming
 * the first absent one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity viewbinding test that the code reads.
 */
public final class ActivityViewbindingTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvContent;

  /**
   * The constructor is private, so bind is the only code that builds an instance, and only after
   * both lookups return non-null views.
   */
  private ActivityViewbindingTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewbindingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewbindingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives it rather than parent. If attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_viewbinding_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewbindingTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }
      // If fl_content was found but tv_content is not, id now holds R.id.tv_content and that name
      // appears in the message.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      // The cast happens here, so a root of another class throws ClassCastException after both
      // lookups succeed.
      return new ActivityViewbindingTestBinding((ConstraintLayout) rootView, flContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
