/*
 * Holds the nine views of the activity_fingerprint_pwd_unlock_verify layout, reached through
 * public final fields and getRoot. The inflate methods create the tree and pass its root to bind,
 * which finds each view by id in a fixed order. bind stops at the first id it cannot find with a
 * NullPointerException naming it, and otherwise builds the object through the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;

public final class ActivityFingerprintPwdUnlockVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final ImageView logoIcon;

  /**
   * Typed as PartBlurFrameLayout, so the view with id pbf_content must be that class or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final PartBlurFrameLayout contentContainer;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView renewLoginText;

  @NonNull
  public final TextView tipText;

  /**
   * Plain View bound to R.id.view5; since View is the widest type, any view class with that id
   * satisfies it.
   */
  @NonNull
  public final View dividerView;

  /**
   * Bound to R.id.viewCircle; the view with that id must be an ImageView for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final ImageView circleIcon;

  private ActivityFingerprintPwdUnlockVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView fingerprintIcon,
      @NonNull ImageView logoIcon, @NonNull PartBlurFrameLayout contentContainer,
      @NonNull TextView emailText, @NonNull TextView renewLoginText, @NonNull TextView tipText,
      @NonNull View dividerView, @NonNull ImageView circleIcon) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.fingerprintIcon = fingerprintIcon;
    this.logoIcon = logoIcon;
    this.contentContainer = contentContainer;
    this.emailText = emailText;
    this.renewLoginText = renewLoginText;
    this.tipText = tipText;
    this.dividerView = dividerView;
    this.circleIcon = circleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintPwdUnlockVerifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintPwdUnlockVerifyBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the layout's own root as the return value while
    // letting parent build its LayoutParams; attaching is left to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_fingerprint_pwd_unlock_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintPwdUnlockVerifyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // iv_fingerprint is also looked up in the remind layout's binding; the search is limited to
      // this rootView, so only this tree's view can match.
      id = R.id.iv_fingerprint;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.pbf_content;
      PartBlurFrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tv_renew_login;
      TextView renewLoginText = ViewBindings.findChildViewById(rootView, id);
      if (renewLoginText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.view5;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.viewCircle;
      ImageView circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      // All nine lookups passed; the root cast still throws ClassCastException if the layout's top
      // view is not a ConstraintLayout.
      return new ActivityFingerprintPwdUnlockVerifyBinding((ConstraintLayout) rootView,
          closeIcon, fingerprintIcon, logoIcon, contentContainer, emailText, renewLoginText,
          tipText, dividerView, circleIcon);
    }
    // Reached only via break, with id holding the resource of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
