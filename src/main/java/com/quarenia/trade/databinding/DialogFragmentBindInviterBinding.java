/*
 * Gives typed access to the views of the invitation-code binding dialog. inflate creates the tree
 * from the dialog's layout resource and hands the root to bind. bind resolves six required
 * children in a fixed order and builds the binding only when all of them exist. The first lookup
 * that returns null stops the search and raises a NullPointerException carrying that view's
 * resource name. The resulting object holds no state beyond the view references captured at bind
 * time.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentBindInviterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so a layout topped by another
   * view type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OutlineButton btnCancel;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final AppCompatEditText etInputInvitationCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeleteInput;

  /**
   * A LinearLayout nested inside the root, which is a LinearLayout too; its lookup is by ID like
   * the others, so the two are never confused.
   */
  @NonNull
  public final LinearLayout llBtn;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is ever left
   * null.
   */
  private DialogFragmentBindInviterBinding(@NonNull LinearLayout rootView,
      @NonNull OutlineButton btnCancel, @NonNull FillButton btnConfirm,
      @NonNull AppCompatEditText etInputInvitationCode, @NonNull ImageView ivClose,
      @NonNull ImageView ivDeleteInput, @NonNull LinearLayout llBtn) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etInputInvitationCode = etInputInvitationCode;
    this.ivClose = ivClose;
    this.ivDeleteInput = ivDeleteInput;
    this.llBtn = llBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBindInviterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBindInviterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; attaching happens below only on request, and a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_bind_inviter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBindInviterBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block in place of nested ifs: any break jumps to the error path with id still set
    // to the ID that failed, and the return inside is reached only when all six lookups succeed.
    missingId: {
      id = R.id.btn_cancel;
      // The generic lookup result is cast to OutlineButton on assignment, so a view with this ID
      // but another class throws ClassCastException.
      OutlineButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_input_invitation_code;
      AppCompatEditText etInputInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputInvitationCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete_input;
      ImageView ivDeleteInput = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteInput == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      return new DialogFragmentBindInviterBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etInputInvitationCode, ivClose, ivDeleteInput, llBtn);
    }
    // getResourceName converts the failing ID into its resource entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
