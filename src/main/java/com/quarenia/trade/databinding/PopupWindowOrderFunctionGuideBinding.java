/*
 * Binds the popup_window_order_function_guide layout, a FrameLayout root with three images (arrow,
 * close, switch) and six texts (content, finish, new, progress, title, view more). bind checks the
 * nine ids one after another and constructs the binding only once all nine are found. The first
 * absent id ends the checks, and its resource name goes into the thrown exception. Both inflate
 * overloads end in bind, so a caller gets the same all-or-nothing result whether it inflates a new
 * tree or binds an existing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopupWindowOrderFunctionGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView newText;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewMore;

  private PopupWindowOrderFunctionGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView closeIcon, @NonNull ImageView switchIcon,
      @NonNull TextView content, @NonNull TextView finishText, @NonNull TextView newText,
      @NonNull TextView progress, @NonNull TextView title, @NonNull TextView viewMore) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.closeIcon = closeIcon;
    this.switchIcon = switchIcon;
    this.content = content;
    this.finishText = finishText;
    this.newText = newText;
    this.progress = progress;
    this.title = title;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowOrderFunctionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowOrderFunctionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is done by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_window_order_function_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowOrderFunctionGuideBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported by name.
    int id;
    // Views are checked in the order iv_arrow, iv_close, iv_switch, then the six text ids in
    // alphabetical order of id. For example, a layout missing both tv_new and tv_view_more reports
    // tv_new.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup, so a missing tv_view_more is reported only when all eight earlier
      // views exist.
      id = R.id.tv_view_more;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast; the remaining arguments match the lookup
      // order.
      return new PopupWindowOrderFunctionGuideBinding((FrameLayout) rootView, arrow, closeIcon,
          switchIcon, content, finishText, newText, progress, title, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
