/*
 * Binds the popup_window_guide_message_list layout, which has the arrow, bottom arrow, close and
 * content views of the single guide message plus a title and a confirm text. bind checks six ids
 * in turn, from iv_arrow to tv_title, and builds the binding only after all six are found. The
 * first absent id stops the checks and is reported by its resource name. The two inflate overloads
 * differ only in whether a parent is supplied and whether the root is added to it.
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

public final class PopupWindowGuideMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private PopupWindowGuideMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView bottomArrow, @NonNull ImageView closeIcon,
      @NonNull TextView confirm, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomArrow = bottomArrow;
    this.closeIcon = closeIcon;
    this.confirm = confirm;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowGuideMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root carries no layout params from a container; they must come
    // from wherever the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowGuideMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_guide_message_list, parent, false);
    // Attaching here rather than through inflate keeps the add explicit, and it needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowGuideMessageListBinding bind(@NonNull View rootView) {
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

      // tv_confirm is checked after iv_close and before tv_content, so if both tv_confirm and
      // tv_title are absent the error names tv_confirm.
      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor arguments follow the field order rather than the lookup order, and the
      // root must be a LinearLayout for the cast to succeed.
      return new PopupWindowGuideMessageListBinding((LinearLayout) rootView, arrow, bottomArrow,
          closeIcon, confirm, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
