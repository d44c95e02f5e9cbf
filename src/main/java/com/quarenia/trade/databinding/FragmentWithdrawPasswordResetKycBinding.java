/*
 * Binds the withdraw-password reset KYC layout: a scrolling root with confirm and upload buttons,
 * a confirmation checkbox inside its own layout, a content container, a rounded-corner holder, an
 * image view and two text views. bind looks up all nine children under the root in a fixed order.
 * It either builds the holder or throws, naming the first id that was not found. Both inflate
 * overloads pass their inflated view to bind, and bind can also be called on a view inflated
 * elsewhere.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CornersRelativeLayout;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class FragmentWithdrawPasswordResetKycBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final OutlineButton uploadButton;

  @NonNull
  public final AppCompatCheckBox confirmCheckBox;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CornersRelativeLayout otherPlatformLayout;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Private constructor; bind is the only caller and has checked every view argument for null
   * first.
   */
  private FragmentWithdrawPasswordResetKycBinding(@NonNull NestedScrollView rootView,
      @NonNull FillButton confirmButton, @NonNull OutlineButton uploadButton,
      @NonNull AppCompatCheckBox confirmCheckBox, @NonNull LinearLayout contentLayout,
      @NonNull CornersRelativeLayout otherPlatformLayout, @NonNull TextView colorText,
      @NonNull ImageView photoImage, @NonNull LinearLayout confirmLayout,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.uploadButton = uploadButton;
    this.confirmCheckBox = confirmCheckBox;
    this.contentLayout = contentLayout;
    this.otherPlatformLayout = otherPlatformLayout;
    this.colorText = colorText;
    this.photoImage = photoImage;
    this.confirmLayout = confirmLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawPasswordResetKycBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload. The result is detached, and no container supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawPasswordResetKycBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root, not the parent, so bind searches the
    // right tree. addView then attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdraw_password_reset_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawPasswordResetKycBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks up the view, and breaks on null. Keeping that order is what makes
    // the error message name the right view.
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

      id = R.id.cb_confirm;
      AppCompatCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      // Here the content layout is a separate descendant found by id, not the root reused.
      id = R.id.cl_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.crl_other_platform;
      CornersRelativeLayout otherPlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherPlatformLayout == null) {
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

      // The checkbox and this layout are looked up independently. Each only has to exist somewhere
      // under the root.
      id = R.id.ll_confirm;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all lookups succeed. A different root type then
      // fails with a ClassCastException rather than the missing-view message.
      return new FragmentWithdrawPasswordResetKycBinding((NestedScrollView) rootView, confirmButton,
          uploadButton, confirmCheckBox, contentLayout, otherPlatformLayout, colorText, photoImage,
          confirmLayout, nameText);
    }
    // Example: with cb_confirm missing, both buttons are found, id stays at cb_confirm, and the
    // thrown message names it. The later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
