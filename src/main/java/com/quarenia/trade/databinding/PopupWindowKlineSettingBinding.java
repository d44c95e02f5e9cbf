/*
 * Binds the popup_window_kline_setting layout, a ConstraintLayout holding a title bar frame, a
 * close icon, a title text, a content LinearLayout and an included sub-layout. The sub-layout gets
 * its own ViewKlineSettingContentBinding. bind finds the outer views in the order fl_title_bar,
 * include_kline_setting, iv_close, ll_content, tv_title, and binds the included view as soon as it
 * is found. The nested binding is kept as a field, so callers reach the included layout's views
 * through includedContent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopupWindowKlineSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Set from the nested bind on the view found under include_kline_setting, so it always wraps
   * that included root.
   */
  @NonNull
  public final ViewKlineSettingContentBinding includedContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleBar;

  private PopupWindowKlineSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView closeIcon,
      @NonNull ViewKlineSettingContentBinding includedContent, @NonNull TextView title,
      @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.content = content;
    this.closeIcon = closeIcon;
    this.includedContent = includedContent;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowKlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowKlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_kline_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowKlineSettingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.include_kline_setting;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      // This runs before the remaining outer lookups, so any failure raised while binding the
      // included layout comes before iv_close, ll_content and tv_title are checked.
      ViewKlineSettingContentBinding binding_includedContent = ViewKlineSettingContentBinding.bind(includedContent);

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast. The arguments follow the constructor's
      // order, with content before closeIcon, not the lookup order.
      return new PopupWindowKlineSettingBinding((ConstraintLayout) rootView, content, closeIcon,
          binding_includedContent, title, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
