/*
 * Binds the notification content layout: a LinearLayout root with a content text view and a
 * go-detail text view. The inflate overloads inflate R.layout.layout_notification_content and pass
 * the root to bind. bind looks up both children in order and returns a binding only if both exist.
 * Otherwise it throws a NullPointerException carrying the missing child's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutNotificationContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView goDetail;

  private LayoutNotificationContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView goDetail) {
    this.rootView = rootView;
    this.content = content;
    this.goDetail = goDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The addView below attaches the root,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationContentBinding bind(@NonNull View rootView) {
    // id records the id being searched for, so the failure path below knows which view was
    // missing.
    int id;
    missingId: {
      // If tv_content is absent, the lookup stops here and tv_go_detail is not checked.
      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_go_detail;
      TextView goDetail = ViewBindings.findChildViewById(rootView, id);
      if (goDetail == null) {
        break missingId;
      }

      // The root is cast only after both lookups. A root that is not a LinearLayout throws
      // ClassCastException only when both children were found.
      return new LayoutNotificationContentBinding((LinearLayout) rootView, content, goDetail);
    }
    // getResourceName converts the saved id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
