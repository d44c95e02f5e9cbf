/*
 * Binds the views of the dialogfragment_password_verify layout to typed fields: a password input
 * layout, a back icon, four text views and a plain view with id view5. The inflate overloads
 * create the view tree and pass its root to bind, which finds each child by id and returns a
 * binding holding all seven, or throws naming the first id it could not find. The root must be a
 * ConstraintLayout, and the fields never change after construction.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once a
 * binding exists.
 */
public final class DialogfragmentPasswordVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordEditLayout etPasswordLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any kind of view under view5 is accepted.
   */
  @NonNull
  public final View view5;

  private DialogfragmentPasswordVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordEditLayout etPasswordLayout, @NonNull ImageView ivBack,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvTitle, @NonNull View view5) {
    this.rootView = rootView;
    this.etPasswordLayout = etPasswordLayout;
    this.ivBack = ivBack;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvForgetPwd = tvForgetPwd;
    this.tvTitle = tvTitle;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its layout_* attributes and does
    // not attach it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root rather than the parent; the
    // parent only helps build layout params.
    View root = inflater.inflate(R.layout.dialogfragment_password_verify, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentPasswordVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // The block ends in a return, so the code after it runs only after a break, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.et_password_layout;
      // The assignment throws ClassCastException if the view under et_password_layout is not a
      // PasswordEditLayout.
      PasswordEditLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view5;
      // Only a null result can fail here; since the variable is a plain View, no class mismatch
      // can occur for view5.
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, and the arguments must follow
      // the constructor's parameter order.
      return new DialogfragmentPasswordVerifyBinding((ConstraintLayout) rootView, etPasswordLayout,
          ivBack, tvConfirm, tvContent, tvForgetPwd, tvTitle, view5);
    }
    // For example, if et_password_layout and iv_back are found but tv_confirm is missing, the
    // message ends with a name of the form package:id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
