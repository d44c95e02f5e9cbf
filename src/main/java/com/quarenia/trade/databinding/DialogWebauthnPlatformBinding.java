/*
 * Binds the views of the dialog_webauthn_platform layout to typed fields. The inflate overloads
 * build the view tree and hand its root to bind, which looks up each required child by id and
 * either returns a binding holding all six or throws, naming the first one it could not find. The
 * fields are final and set once in the private constructor, so a binding always points at one
 * fixed view tree.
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
import com.quarenia.trade.widget.TextWithDrawableView;

public final class DialogWebauthnPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextWithDrawableView tvDevice;

  @NonNull
  public final TextWithDrawableView tvExternal;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogWebauthnPlatformBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivClose, @NonNull TextWithDrawableView tvDevice,
      @NonNull TextWithDrawableView tvExternal, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivClose = ivClose;
    this.tvDevice = tvDevice;
    this.tvExternal = tvExternal;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebauthnPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to turn the root's own layout_* attributes
    // into layout params, so the root gets none from the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebauthnPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root;
    // attachToRoot stays false so the inflater returns the layout's root itself, which bind
    // expects, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_webauthn_platform, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebauthnPlatformBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, with
    // id still holding the lookup that came back null.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextWithDrawableView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_external;
      TextWithDrawableView tvExternal = ViewBindings.findChildViewById(rootView, id);
      if (tvExternal == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new DialogWebauthnPlatformBinding((ConstraintLayout) rootView, divider, ivClose,
          tvDevice, tvExternal, tvTip, tvTitle);
    }
    // For example, if divider and iv_close are found but tv_device is not, id is R.id.tv_device
    // and the message ends with a name of the form package:id/tv_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
