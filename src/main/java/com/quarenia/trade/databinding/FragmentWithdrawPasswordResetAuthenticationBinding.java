/*
 * Binds the withdraw-password reset authentication layout: a scrolling root with confirm and
 * upload buttons, a content container, a rounded-corner holder, an image view and four text views.
 * bind resolves the nine children one at a time under the root. It either returns a fully
 * populated binding or throws, naming the first id it could not find. Both inflate overloads
 * finish in bind. All fields are final and set once by the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CornersRelativeLayout;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class FragmentWithdrawPasswordResetAuthenticationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final OutlineButton uploadButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CornersRelativeLayout handheldLayout;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView exampleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView resetAuthenticationWarnText;

  private FragmentWithdrawPasswordResetAuthenticationBinding(@NonNull NestedScrollView rootView,
      @NonNull FillButton confirmButton, @NonNull OutlineButton uploadButton,
      @NonNull LinearLayout contentLayout, @NonNull CornersRelativeLayout handheldLayout,
      @NonNull TextView colorText, @NonNull ImageView photoImage, @NonNull TextView exampleText,
      @NonNull TextView nameText, @NonNull TextView resetAuthenticationWarnText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.uploadButton = uploadButton;
    this.contentLayout = contentLayout;
    this.handheldLayout = handheldLayout;
    this.colorText = colorText;
    this.photoImage = photoImage;
    this.exampleText = exampleText;
    this.nameText = nameText;
    this.resetAuthenticationWarnText = resetAuthenticationWarnText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawPasswordResetAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload that has no parent and does not attach. The returned root must be added
    // to a view hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawPasswordResetAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The inflated view is kept so bind can search under
    // it, and attaching happens separately below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdraw_password_reset_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawPasswordResetAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. The error path reads id, so each
    // assignment has to stay ahead of its lookup for the message to be right.
    missingId: {
      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      OutlineButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The rounded-corner holder is a project view type, and the lookup only checks that a view
      // with this id exists under the root.
      id = R.id.crl_handheld;
      CornersRelativeLayout handheldLayout = ViewBindings.findChildViewById(rootView, id);
      if (handheldLayout == null) {
        break missingId;
      }

      id = R.id.iv_color;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView exampleText = ViewBindings.findChildViewById(rootView, id);
      if (exampleText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_reset_authentication_warn;
      TextView resetAuthenticationWarnText = ViewBindings.findChildViewById(rootView, id);
      if (resetAuthenticationWarnText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. A root that is not a
      // NestedScrollView fails at this cast with a ClassCastException.
      return new FragmentWithdrawPasswordResetAuthenticationBinding((NestedScrollView) rootView,
          confirmButton, uploadButton, contentLayout, handheldLayout, colorText, photoImage,
          exampleText, nameText, resetAuthenticationWarnText);
    }
    // Builds the message from the id of the lookup that failed. For example, a missing btn_upload
    // leaves id at that value after btn_confirm was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
