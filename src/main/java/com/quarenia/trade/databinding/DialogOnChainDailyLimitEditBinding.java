/*
 * Inflates or binds the on-chain daily-limit edit dialog layout and gives typed, non-null access
 * to its root FrameLayout and eight child views. Both inflate overloads lead into bind, which
 * looks up each required child by resource id and builds the binding only when all of them are
 * found. If any lookup fails, bind throws NullPointerException naming the first missing resource,
 * so a layout change that drops or renames one of these ids fails at bind time rather than at a
 * later field access.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogOnChainDailyLimitEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given view to FrameLayout, so
   * the layout's top element must be a FrameLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final OutlineButton confirmButton;

  @NonNull
  public final ConstraintLayout editLimitContent;

  /**
   * bind assigns the generic lookup result to this custom type, so a view of any other class at
   * et_limit raises ClassCastException there instead of a missing-view error.
   */
  @NonNull
  public final DigitalFontEditText limitInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView limitErrorText;

  @NonNull
  public final TextView limitTitleText;

  private DialogOnChainDailyLimitEditBinding(@NonNull FrameLayout root,
      @NonNull OutlineButton confirmButton, @NonNull ConstraintLayout editLimitContent,
      @NonNull DigitalFontEditText limitInput, @NonNull ImageView clearIcon,
      @NonNull ImageView closeIcon, @NonNull TextView contentText,
      @NonNull TextView limitErrorText, @NonNull TextView limitTitleText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.editLimitContent = editLimitContent;
    this.limitInput = limitInput;
    this.clearIcon = clearIcon;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
    this.limitErrorText = limitErrorText;
    this.limitTitleText = limitTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOnChainDailyLimitEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnChainDailyLimitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, but
    // attach is always false; with attach true the inflater would return the parent rather than
    // the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.dialog_on_chain_daily_limit_edit, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnChainDailyLimitEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so after a break it still names the view that failed;
    // lookups run in field order and stop at the first miss, e.g. with iv_clear absent,
    // btn_confirm, cl_edit_limit_content and et_limit are found, id holds R.id.iv_clear, and the
    // last three ids are never searched.
    missingId: {
      id = R.id.btn_confirm;
      OutlineButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cl_edit_limit_content;
      ConstraintLayout editLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (editLimitContent == null) {
        break missingId;
      }

      id = R.id.et_limit;
      DigitalFontEditText limitInput = ViewBindings.findChildViewById(rootView, id);
      if (limitInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_limit_error;
      TextView limitErrorText = ViewBindings.findChildViewById(rootView, id);
      if (limitErrorText == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      TextView limitTitleText = ViewBindings.findChildViewById(rootView, id);
      if (limitTitleText == null) {
        break missingId;
      }

      return new DialogOnChainDailyLimitEditBinding((FrameLayout) rootView, confirmButton,
          editLimitContent, limitInput, clearIcon, closeIcon, contentText, limitErrorText,
          limitTitleText);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
