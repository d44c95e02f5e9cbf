/*
 * Gives typed access to the five views of the home welcome layout under a ConstraintLayout root.
 * The inflate overloads pass the inflated root to bind, which looks up each required id in order.
 * bind calls the private constructor only when all five were found, so no field of an instance is
 * null; otherwise it throws naming the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain Button here, while the home old user binding casts the same
   * btn_login_register id to FillButton; each binding casts against its own layout, so the types
   * need not agree.
   */
  @NonNull
  public final Button btnLoginRegister;

  @NonNull
  public final ImageView ivAmbassador;

  @NonNull
  public final TextWithDrawableView tvAboutUs;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvWelcome;

  private LayoutHomeWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginRegister, @NonNull ImageView ivAmbassador,
      @NonNull TextWithDrawableView tvAboutUs, @NonNull TextView tvSlogan,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnLoginRegister = btnLoginRegister;
    this.ivAmbassador = ivAmbassador;
    this.tvAboutUs = tvAboutUs;
    this.tvSlogan = tvSlogan;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind gets the layout root; attaching is done by addView and needs
   * a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutHomeWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With tv_about_us and tv_welcome both absent, the message names tv_about_us, since lookups
    // stop at the first null.
    missingId: {
      id = R.id.btn_login_register;
      Button btnLoginRegister = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = R.id.iv_ambassador;
      ImageView ivAmbassador = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAmbassador == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      // Cast to TextWithDrawableView; a layout with another class under this id throws
      // ClassCastException.
      TextWithDrawableView tvAboutUs = (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new LayoutHomeWelcomeBinding((ConstraintLayout) rootView, btnLoginRegister,
          ivAmbassador, tvAboutUs, tvSlogan, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
