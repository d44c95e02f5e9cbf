/*
 * Gives typed access to the fourteen required children of the activity_login layout, under a
 * ConstraintLayout root. Either inflate overload loads the layout and passes its root to bind.
 * bind searches for each ID in field order, stops at the first one that is absent and throws with
 * its resource name, and otherwise builds the instance through the private constructor. Several
 * fields use project widgets (AccountEditLayout, PasswordEditLayout, PartBlurFrameLayout), so the
 * layout must declare those classes at the matching IDs.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

/**
 * All fields are final and filled once by bind, so an instance always refers to the views of a
 * single inflation; inflating the layout again needs a new binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountEditLayout accountEditLayout;

  /**
   * btnGoogle is typed as a LinearLayout, not a Button, so only View and LinearLayout methods
   * apply to it.
   */
  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final Button btnLogin;

  /**
   * clContent is likewise a LinearLayout, whatever its prefix suggests, and bind casts the view
   * under cl_content to that type.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final FrameLayout flActionBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final PasswordEditLayout passwordEditLayout;

  @NonNull
  public final PartBlurFrameLayout pbfContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * viewCircle is an ImageView, and it is looked up by the camelCase ID viewCircle, unlike the
   * snake_case IDs of the other fields.
   */
  @NonNull
  public final ImageView viewCircle;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountEditLayout accountEditLayout, @NonNull LinearLayout btnGoogle,
      @NonNull Button btnLogin, @NonNull LinearLayout clContent, @NonNull FrameLayout flActionBar,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull PasswordEditLayout passwordEditLayout, @NonNull PartBlurFrameLayout pbfContent,
      @NonNull ScrollView svContent, @NonNull TextView tvForgotPassword, @NonNull TextView tvLogin,
      @NonNull TextView tvRegister, @NonNull ImageView viewCircle) {
    this.rootView = rootView;
    this.accountEditLayout = accountEditLayout;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.clContent = clContent;
    this.flActionBar = flActionBar;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.passwordEditLayout = passwordEditLayout;
    this.pbfContent = pbfContent;
    this.svContent = svContent;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps inflate returning the layout's ConstraintLayout.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the root stays in parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Search order is field order: if both iv_logo and tv_register were missing, iv_logo would
      // be reported, because its break comes first.
      id = R.id.account_edit_layout;
      AccountEditLayout accountEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountEditLayout == null) {
        break missingId;
      }

      id = R.id.btn_google;
      // The generic result is cast to LinearLayout on assignment, so a Button placed under
      // btn_google would throw ClassCastException here instead of taking the missing-ID path.
      LinearLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_action_bar;
      FrameLayout flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.password_edit_layout;
      PasswordEditLayout passwordEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditLayout == null) {
        break missingId;
      }

      id = R.id.pbf_content;
      // Only the class of this view is checked; bind reads nothing from it beyond finding it under
      // pbf_content.
      PartBlurFrameLayout pbfContent = ViewBindings.findChildViewById(rootView, id);
      if (pbfContent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.viewCircle;
      ImageView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast throws ClassCastException
      // if bind was given a view other than a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, accountEditLayout, btnGoogle,
          btnLogin, clContent, flActionBar, ivClose, ivLogo, passwordEditLayout, pbfContent,
          svContent, tvForgotPassword, tvLogin, tvRegister, viewCircle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message identifies
    // the absent view. The exception thrown is a NullPointerException, which callers must catch if
    // they want to recover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
