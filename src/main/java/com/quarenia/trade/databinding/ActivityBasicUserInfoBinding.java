/*
 * Binds the views of the activity_basic_user_info layout to typed fields, so screen code can reach
 * the account name, avatar, username and header views without repeated lookups. Both inflate
 * overloads end in bind. bind searches the inflated tree for each required id in a fixed order. It
 * either returns a fully populated instance or throws an exception naming the first id it could
 * not find. Every field is final and set once in the private constructor, so an instance never
 * holds a partly bound layout.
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

/**
 * Holds sixteen child views plus the FrameLayout root; instances come only from bind, since the
 * constructor is private.
 */
public final class ActivityBasicUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout accountNameLayout;

  @NonNull
  public final ImageView accountArrow;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNameLabel;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final TextView avatarLabel;

  @NonNull
  public final ImageView avatarArrow;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancelMerchantIdentity;

  @NonNull
  public final ConstraintLayout statusAndActionLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView username;

  @NonNull
  public final ConstraintLayout usernameNameLayout;

  @NonNull
  public final ImageView usernameArrow;

  @NonNull
  public final TextView usernameLabel;

  /**
   * Parameters are grouped by view type rather than in field order, so the call in bind must pass
   * arguments in exactly this sequence; swapping two arguments of the same type would still
   * compile and bind the wrong view to a field.
   */
  private ActivityBasicUserInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout accountNameLayout, @NonNull ConstraintLayout avatarLayout,
      @NonNull ConstraintLayout statusAndActionLayout,
      @NonNull ConstraintLayout usernameNameLayout, @NonNull ImageView accountArrow,
      @NonNull ImageView avatar, @NonNull ImageView avatarArrow, @NonNull ImageView back,
      @NonNull ImageView usernameArrow, @NonNull TextView title, @NonNull TextView accountName,
      @NonNull TextView accountNameLabel, @NonNull TextView avatarLabel,
      @NonNull TextView cancelMerchantIdentity, @NonNull TextView username,
      @NonNull TextView usernameLabel) {
    this.rootView = rootView;
    this.accountNameLayout = accountNameLayout;
    this.avatarLayout = avatarLayout;
    this.statusAndActionLayout = statusAndActionLayout;
    this.usernameNameLayout = usernameNameLayout;
    this.accountArrow = accountArrow;
    this.avatar = avatar;
    this.avatarArrow = avatarArrow;
    this.back = back;
    this.usernameArrow = usernameArrow;
    this.title = title;
    this.accountName = accountName;
    this.accountNameLabel = accountNameLabel;
    this.avatarLabel = avatarLabel;
    this.cancelMerchantIdentity = cancelMerchantIdentity;
    this.username = username;
    this.usernameLabel = usernameLabel;
  }

  /**
   * Declared after the constructor but still assigned in it; getRoot hands it out as the top of
   * the bound layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBasicUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent, which is what bind needs; a given parent still supplies layout parameters,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_basic_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicUserInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails, it still names the view that was
    // missing.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception.
    // Lookups run in the order written, so only the first missing id is reported. For example, if
    // cl_avatar is absent, id holds R.id.cl_avatar when the break happens, and the message names
    // it even if later views are also missing.
    missingId: {
      id = R.id.cl_account_name;
      ConstraintLayout accountNameLayout = ViewBindings.findChildViewById(rootView, R.id.cl_account_name);
      if (accountNameLayout == null) {
        break missingId;
      }

      id = R.id.cl_avatar;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, R.id.cl_avatar);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, R.id.cl_status_and_action);
      if (statusAndActionLayout == null) {
        break missingId;
      }

      id = R.id.cl_username_name;
      ConstraintLayout usernameNameLayout = ViewBindings.findChildViewById(rootView, R.id.cl_username_name);
      if (usernameNameLayout == null) {
        break missingId;
      }

      id = R.id.iv_account_arrow;
      ImageView accountArrow = ViewBindings.findChildViewById(rootView, R.id.iv_account_arrow);
      if (accountArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_arrow;
      ImageView avatarArrow = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_arrow);
      if (avatarArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_username_arrow;
      ImageView usernameArrow = ViewBindings.findChildViewById(rootView, R.id.iv_username_arrow);
      if (usernameArrow == null) {
        break missingId;
      }

      // This id is taken from the com.appsflyer.R class rather than the app's R, so the view in
      // the layout must carry that id for the lookup to succeed.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, R.id.tv_account_name);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.tv_account_name_label;
      TextView accountNameLabel = ViewBindings.findChildViewById(rootView, R.id.tv_account_name_label);
      if (accountNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_avatar_label;
      TextView avatarLabel = ViewBindings.findChildViewById(rootView, R.id.tv_avatar_label);
      if (avatarLabel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_merchant_identity;
      TextView cancelMerchantIdentity = ViewBindings.findChildViewById(rootView, R.id.tv_cancel_merchant_identity);
      if (cancelMerchantIdentity == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView username = ViewBindings.findChildViewById(rootView, R.id.tv_username);
      if (username == null) {
        break missingId;
      }

      id = R.id.tv_username_label;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, R.id.tv_username_label);
      if (usernameLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityBasicUserInfoBinding((FrameLayout) rootView, accountNameLayout,
          avatarLayout, statusAndActionLayout, usernameNameLayout, accountArrow, avatar,
          avatarArrow, back, usernameArrow, title, accountName, accountNameLabel, avatarLabel,
          cancelMerchantIdentity, username, usernameLabel);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // so a missing avatar layout shows up as a name ending in id/cl_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
