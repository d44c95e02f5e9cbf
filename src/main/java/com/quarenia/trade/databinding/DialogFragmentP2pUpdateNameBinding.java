/*
 * Connects the layout dialog_fragment_p2p_update_name to typed references for its confirm button,
 * nickname input, close image, error text and title text. Either inflate overload builds the tree
 * and passes the root to bind, the only caller of the private constructor. bind fetches the five
 * children by id and fails with a NullPointerException naming the first one that is absent. All
 * references are final and fixed once bind returns.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentP2pUpdateNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final ClearEditText nicknameEdit;

  /**
   * Bound as AppCompatImageView, so the view at iv_close in this layout must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView titleText;

  private DialogFragmentP2pUpdateNameBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton confirmButton, @NonNull ClearEditText nicknameEdit,
      @NonNull AppCompatImageView closeImage, @NonNull TextView errorText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nicknameEdit = nicknameEdit;
    this.closeImage = closeImage;
    this.errorText = errorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentP2pUpdateNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pUpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root that bind
    // casts to LinearLayout. A non-null parent still provides its layout params. Attaching happens
    // by hand only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_update_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentP2pUpdateNameBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the throw below. Lookups run in the listed order,
    // so with btn_confirm and tv_error both missing, the message names btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      FillButton confirmButton = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      ClearEditText nicknameEdit = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (nicknameEdit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogFragmentP2pUpdateNameBinding((LinearLayout) rootView, confirmButton,
          nicknameEdit, closeImage, errorText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
