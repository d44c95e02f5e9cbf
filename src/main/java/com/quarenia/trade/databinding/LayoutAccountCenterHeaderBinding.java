/*
 * Holds references to the account center header layout, a LinearLayout root with eighteen required
 * views below it. These are two ConstraintLayout sections for login info and a key-account list
 * entry, an avatar FrameLayout with its image, border and not-logged-in images, arrows, a VIP
 * icon, user info and status rows, and texts for nickname, welcome, login prompt, KYC status and a
 * message count. Control flows one way: either inflate overload produces the view and hands it to
 * bind, and bind is the only caller of the private constructor. bind checks every ID in
 * declaration order and builds the holder only when all are found, so no field is ever null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutAccountCenterHeaderBinding implements ViewBinding {
  /**
   * This is the LinearLayout passed to bind. getRoot returns it, and every lookup searched beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clKeyAccountListEntry;

  @NonNull
  public final ConstraintLayout clLoginInfo;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBorder;

  @NonNull
  public final ImageView ivAvatarNotLogin;

  @NonNull
  public final ImageView ivEntryArrow;

  /**
   * Declared as a TextView despite the iv prefix, and bind looks it up with that type. Code using
   * it must treat it as text, not as an image.
   */
  @NonNull
  public final TextView ivEntryTitle;

  @NonNull
  public final ImageView ivListIcon;

  @NonNull
  public final ImageView ivUserArrow;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserStatus;

  @NonNull
  public final TextView tvKeyAccountMsgCount;

  /**
   * Typed as AppCompatTextView, more specific than the other labels. The layout must supply a view
   * of that class or a subclass under tv_kyc_status, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvKycStatus;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPleaseLogin;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Only bind calls this constructor, after all eighteen lookups succeed. The argument order must
   * match the field order, because many neighbours share a type and a swap would compile yet bind
   * the wrong view.
   */
  private LayoutAccountCenterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clKeyAccountListEntry, @NonNull ConstraintLayout clLoginInfo,
      @NonNull FrameLayout flAvatar, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarBorder, @NonNull ImageView ivAvatarNotLogin,
      @NonNull ImageView ivEntryArrow, @NonNull TextView ivEntryTitle,
      @NonNull ImageView ivListIcon, @NonNull ImageView ivUserArrow, @NonNull ImageView ivVip,
      @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llUserStatus,
      @NonNull TextView tvKeyAccountMsgCount, @NonNull AppCompatTextView tvKycStatus,
      @NonNull TextView tvNickName, @NonNull TextView tvPleaseLogin, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.clKeyAccountListEntry = clKeyAccountListEntry;
    this.clLoginInfo = clLoginInfo;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivAvatarNotLogin = ivAvatarNotLogin;
    this.ivEntryArrow = ivEntryArrow;
    this.ivEntryTitle = ivEntryTitle;
    this.ivListIcon = ivListIcon;
    this.ivUserArrow = ivUserArrow;
    this.ivVip = ivVip;
    this.llUserInfo = llUserInfo;
    this.llUserStatus = llUserStatus;
    this.tvKeyAccountMsgCount = tvKeyAccountMsgCount;
    this.tvKycStatus = tvKycStatus;
    this.tvNickName = tvNickName;
    this.tvPleaseLogin = tvPleaseLogin;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The header is inflated unattached, so parent only shapes its layout parameters. It is
    // appended with addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_account_center_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountCenterHeaderBinding bind(@NonNull View rootView) {
    // id always holds the ID of the step being checked, so breaking out leaves it at the first
    // view not found. For example, a layout lacking both iv_vip and tv_welcome reports iv_vip,
    // because it is checked earlier.
    int id;
    missingId: {
      id = R.id.cl_key_account_list_entry;
      ConstraintLayout clKeyAccountListEntry = ViewBindings.findChildViewById(rootView, id);
      if (clKeyAccountListEntry == null) {
        break missingId;
      }

      id = R.id.cl_login_info;
      ConstraintLayout clLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLoginInfo == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border;
      ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_avatar_not_login;
      ImageView ivAvatarNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNotLogin == null) {
        break missingId;
      }

      id = R.id.iv_entry_arrow;
      ImageView ivEntryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEntryArrow == null) {
        break missingId;
      }

      // Looked up as a TextView to match the field. A view of another class under this ID throws
      // ClassCastException here instead of the missing-ID error.
      id = R.id.iv_entry_title;
      TextView ivEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEntryTitle == null) {
        break missingId;
      }

      id = R.id.iv_list_icon;
      ImageView ivListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_arrow;
      ImageView ivUserArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserArrow == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_status;
      LinearLayout llUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (llUserStatus == null) {
        break missingId;
      }

      id = R.id.tv_key_account_msg_count;
      TextView tvKeyAccountMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyAccountMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_kyc_status;
      AppCompatTextView tvKycStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvKycStatus == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_please_login;
      TextView tvPleaseLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseLogin == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root is cast to LinearLayout
      // only here, so a different root class fails after every child was found.
      return new LayoutAccountCenterHeaderBinding((LinearLayout) rootView, clKeyAccountListEntry,
          clLoginInfo, flAvatar, ivAvatar, ivAvatarBorder, ivAvatarNotLogin, ivEntryArrow,
          ivEntryTitle, ivListIcon, ivUserArrow, ivVip, llUserInfo, llUserStatus,
          tvKeyAccountMsgCount, tvKycStatus, tvNickName, tvPleaseLogin, tvWelcome);
    }
    // getResourceName maps the missing ID to its full resource name, which is appended to the
    // fixed message. The exception thrown is a plain NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
