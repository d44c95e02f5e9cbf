/*
 * Binds the views of a P2P ad receiving payment channel row: a delete icon, two texts and a colour
 * view under a ConstraintLayout root. inflate creates the row and passes it to bind, which
 * resolves the four children in order and throws at the first one missing. All fields are final
 * and non-null once construction succeeds.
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

public final class ItemP2pAdReceivePayChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so whatever view class carries the view_color id in the layout is
   * accepted.
   */
  @NonNull
  public final View viewColor;

  private ItemP2pAdReceivePayChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvForm, @NonNull TextView tvName,
      @NonNull View viewColor) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvForm = tvForm;
    this.tvName = tvName;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pAdReceivePayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pAdReceivePayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root itself; parent contributes only
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_p2p_ad_receive_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pAdReceivePayChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_form;
      TextView tvForm = ViewBindings.findChildViewById(rootView, id);
      if (tvForm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Because the target type is View, this lookup fails only when the id is absent, never on
      // the view's class.
      id = R.id.view_color;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ItemP2pAdReceivePayChannelBinding((ConstraintLayout) rootView, ivDelete, tvForm,
          tvName, viewColor);
    }
    // Names the first missing id; for example, with iv_delete and tv_form present but tv_name
    // absent, the message shows the tv_name entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
