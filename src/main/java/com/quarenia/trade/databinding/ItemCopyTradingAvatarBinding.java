/*
 * Binds the copy trading avatar item, an avatar image and a plain View for the selection mark,
 * both inside a FrameLayout root. bind resolves both by id and throws, naming the first absent
 * one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemCopyTradingAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as a plain View, so any view class with id view_select satisfies the lookup.
   */
  @NonNull
  public final View viewSelect;

  private ItemCopyTradingAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyTradingAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyTradingAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment happens through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_copy_trading_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyTradingAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Only iv_avatar and view_select are required. If iv_avatar is absent, id stays R.id.iv_avatar
    // and the second lookup is skipped.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      return new ItemCopyTradingAvatarBinding((FrameLayout) rootView, ivAvatar, viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
