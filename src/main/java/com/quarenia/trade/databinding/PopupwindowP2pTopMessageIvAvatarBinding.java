package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the iv avatar part of popupwindow p2p top message, as the code reads them.
 */
public final class PopupwindowP2pTopMessageIvAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadAccountIcon;

  private PopupwindowP2pTopMessageIvAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loadAccountIcon) {
    this.rootView = rootView;
    this.loadAccountIcon = loadAccountIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowP2pTopMessageIvAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowP2pTopMessageIvAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_p2p_top_message_iv_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowP2pTopMessageIvAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_account_icon;
      ImageView loadAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadAccountIcon == null) {
        break missingId;
      }

      return new PopupwindowP2pTopMessageIvAvatarBinding((ConstraintLayout) rootView, loadAccountIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
