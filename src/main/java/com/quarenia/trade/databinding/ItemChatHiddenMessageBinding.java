/*
 * Wraps the item_chat_hidden_message layout, whose root is the only view used: bind searches for
 * no children and stores the root as both the root and contentView.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ItemChatHiddenMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * bind supplies the root here too, so this field equals getRoot().
   */
  @NonNull
  public final View contentView;

  private ItemChatHiddenMessageBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHiddenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHiddenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent. Attachment is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_hidden_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHiddenMessageBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes; a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChatHiddenMessageBinding(rootView, rootView);
  }
}
