/*
 * Wraps the item_webauthn_record layout, a ConstraintLayout row with a name, creation and last-use
 * time texts, edit and delete icons, and a bottom barrier. inflate produces the view and hands it
 * to bind, which checks all six child IDs in a fixed order. The holder is built only when every
 * one of them is present.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemWebauthnRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, not visible content, yet bind still requires it.
   * Removing it from the layout makes binding throw.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvWebauthnName;

  private ItemWebauthnRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull TextView tvCreateTime, @NonNull TextView tvLastTime,
      @NonNull TextView tvWebauthnName) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.tvCreateTime = tvCreateTime;
    this.tvLastTime = tvLastTime;
    this.tvWebauthnName = tvWebauthnName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebauthnRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebauthnRecordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. With attachToParent true the root is appended to parent, which
    // then must not be null.
    View root = inflater.inflate(R.layout.item_webauthn_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebauthnRecordBinding bind(@NonNull View rootView) {
    // Each step sets id before calling findChildViewById, so a null result breaks out with id
    // still naming that view. Only the first missing view is reported, in the order
    // barrier_bottom, iv_delete, iv_edit, tv_create_time, tv_last_time, tv_webauthn_name.
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_webauthn_name;
      TextView tvWebauthnName = ViewBindings.findChildViewById(rootView, id);
      if (tvWebauthnName == null) {
        break missingId;
      }

      return new ItemWebauthnRecordBinding((ConstraintLayout) rootView, barrierBottom, ivDelete,
          ivEdit, tvCreateTime, tvLastTime, tvWebauthnName);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
