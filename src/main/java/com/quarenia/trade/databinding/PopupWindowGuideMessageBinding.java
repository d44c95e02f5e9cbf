/*
 * Holds the views of the popup_window_guide_message layout: a LinearLayout root, two arrow images,
 * a close icon and a content text. Either inflate overload builds the tree and passes it to bind.
 * bind finds each child by id in a fixed order and either returns a filled binding or throws
 * naming the first id it could not find, so a returned binding never holds a null view.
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

public final class PopupWindowGuideMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView content;

  private PopupWindowGuideMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView bottomArrow, @NonNull ImageView closeIcon, @NonNull TextView content) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomArrow = bottomArrow;
    this.closeIcon = closeIcon;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowGuideMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowGuideMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it. Attaching
    // is left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_window_guide_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowGuideMessageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_bottom_arrow;
      ImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new PopupWindowGuideMessageBinding((LinearLayout) rootView, arrow, bottomArrow,
          closeIcon, content);
    }
    // Only a break reaches this line, so id holds the lookup that returned null. If
    // iv_bottom_arrow is absent, the message names iv_bottom_arrow even though iv_arrow was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
