/*
 * Binds the popup_window_kline_feature_guide layout: a LinearLayout root with a close icon and a
 * content text, looked up as iv_close then tv_content. inflate builds the tree and passes it to
 * bind. bind returns a binding only when both views exist and otherwise throws naming the first
 * missing id. Unlike the guide message bindings, this layout has no arrow views.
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

public final class PopupWindowKlineFeatureGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView content;

  private PopupWindowKlineFeatureGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView content) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowKlineFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowKlineFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_kline_feature_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowKlineFeatureGuideBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This lookup is reached only after iv_close was found, so if tv_content alone is missing,
      // its resource name is what the exception reports.
      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopupWindowKlineFeatureGuideBinding((LinearLayout) rootView, closeIcon, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
