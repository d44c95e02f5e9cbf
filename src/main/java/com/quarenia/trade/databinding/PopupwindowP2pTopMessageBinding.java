/*
 * Wraps the views of the top message popup: a root ConstraintLayout plus five children found by id
 * under it. inflate builds the tree from the layout and hands it to bind. bind looks up the five
 * ids in declaration order and either returns a binding holding all of them or throws, naming the
 * first one it could not find. Every field is final and set once, so a binding stays tied to the
 * tree it was made from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of popupwindow p2p top message that the code reads.
 */
public final class PopupwindowP2pTopMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever widget carries this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGoChat;

  @NonNull
  public final TextView tvNickname;

  private PopupwindowP2pTopMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View container, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull TextView tvGoChat, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvGoChat = tvGoChat;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowP2pTopMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are dropped, since there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowP2pTopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_p2p_top_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowP2pTopMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if iv_close is missing, the break skips the constructor and id still equals
      // R.id.iv_close, so the message names that resource. tv_go_chat and tv_nickname are then
      // never looked up.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_go_chat;
      TextView tvGoChat = ViewBindings.findChildViewById(rootView, id);
      if (tvGoChat == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new PopupwindowP2pTopMessageBinding((ConstraintLayout) rootView, container, ivAvatar, ivClose, tvGoChat, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
