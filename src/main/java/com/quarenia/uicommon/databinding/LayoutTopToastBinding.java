/*
 * Binds the top toast layout. inflate builds it from LayoutResIds.layoutTopToast, and bind finds
 * an icon, a content container and a message text under the root. It then wraps them together with
 * the root cast to LinearLayout. The private constructor sets each field once, and no field is
 * reassigned.
 */
package com.quarenia.uicommon.databinding;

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

import com.quarenia.uicommon.LayoutResIds;
import com.quarenia.uicommon.UiCommonIdRes;

public final class LayoutTopToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageView;

  private LayoutTopToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout contentLayout, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the toast's root, not the parent. A given parent only
    // supplies layout params here and is attached below, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutResIds.layoutTopToast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = UiCommonIdRes.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = UiCommonIdRes.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The message view is found under the contentText id, so when it is absent the exception
      // names contentText.
      id = UiCommonIdRes.contentText;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root cast runs after all three lookups, so a missing child is reported before a wrong
      // root type raises ClassCastException.
      return new LayoutTopToastBinding((LinearLayout) rootView, iconView, contentLayout,
          messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
