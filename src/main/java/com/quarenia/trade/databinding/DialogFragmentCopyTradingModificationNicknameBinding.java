/*
 * Binds the views of one inflated layout to typed final fields. The root is a LinearLayout holding
 * a FillButton, an EditText, an EmptyWarnLayout, an ImageView and a TextView. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind. Both paths end in bind, which resolves each child by id and is the sole caller of the
 * private constructor. A binding is returned only after all five children are found, so none of
 * its fields is ever null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentCopyTradingModificationNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnSave;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EmptyWarnLayout ewlNickname;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentCopyTradingModificationNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnSave, @NonNull EditText etNickname,
      @NonNull EmptyWarnLayout ewlNickname, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etNickname = etNickname;
    this.ewlNickname = ewlNickname;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCopyTradingModificationNicknameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCopyTradingModificationNicknameBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root.
    // Attaching is always left off here and done by the addView below, so the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_copy_trading_modification_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCopyTradingModificationNicknameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. The first null breaks out of this labelled block
    // with id still naming the missing view, and later ids are never searched.
    missingId: {
      id = R.id.btn_save;
      FillButton btnSave = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ewl_nickname;
      EmptyWarnLayout ewlNickname = (EmptyWarnLayout) ViewBindings.findChildViewById(rootView, id);
      if (ewlNickname == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new DialogFragmentCopyTradingModificationNicknameBinding((LinearLayout) rootView,
          btnSave, etNickname, ewlNickname, ivClose, tvTitle);
    }
    // Example: if btn_save is found but et_nickname is not, id holds R.id.et_nickname here. The
    // message then ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
