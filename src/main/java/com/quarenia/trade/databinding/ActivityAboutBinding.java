/*
 * Binds the activity_about layout to typed view references. Either inflate overload builds the
 * view tree and passes its root to bind, which looks up every required child by id and hands them
 * to the private constructor, so a finished binding never holds a null view. The first id not
 * found stops the lookups and is reported in a NullPointerException; getRoot returns the
 * LinearLayout root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Set by casting bind's argument, so the layout's top view must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ConstraintLayout flUpdate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvNewestVersion;

  @NonNull
  public final TextWithDrawableView txAboutPrivacyAgreement;

  @NonNull
  public final TextWithDrawableView txAboutRateStatement;

  @NonNull
  public final TextWithDrawableView txAboutServiceAgreement;

  @NonNull
  public final TextWithDrawableView txAboutUs;

  @NonNull
  public final TextWithDrawableView txConnectUs;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ConstraintLayout flUpdate,
      @NonNull ImageView ivBack, @NonNull TextView textView8, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvNewestVersion, @NonNull TextWithDrawableView txAboutPrivacyAgreement,
      @NonNull TextWithDrawableView txAboutRateStatement,
      @NonNull TextWithDrawableView txAboutServiceAgreement,
      @NonNull TextWithDrawableView txAboutUs, @NonNull TextWithDrawableView txConnectUs) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flUpdate = flUpdate;
    this.ivBack = ivBack;
    this.textView8 = textView8;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewestVersion = tvNewestVersion;
    this.txAboutPrivacyAgreement = txAboutPrivacyAgreement;
    this.txAboutRateStatement = txAboutRateStatement;
    this.txAboutServiceAgreement = txAboutServiceAgreement;
    this.txAboutUs = txAboutUs;
    this.txConnectUs = txConnectUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so the parent still supplies
    // LayoutParams while inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before searching, so breaking out leaves id naming the view that was
    // missing; success returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.cl_status_and_action;
      // findChildViewById searches rootView's descendants and the result is cast to the variable's
      // type, so a view whose class differs from the declared one throws ClassCastException
      // instead of being reported missing.
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_update;
      ConstraintLayout flUpdate = ViewBindings.findChildViewById(rootView, id);
      if (flUpdate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_newest_version;
      TextView tvNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestVersion == null) {
        break missingId;
      }

      id = R.id.tx_about_privacy_agreement;
      TextWithDrawableView txAboutPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txAboutPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tx_about_rate_statement;
      TextWithDrawableView txAboutRateStatement = ViewBindings.findChildViewById(rootView, id);
      if (txAboutRateStatement == null) {
        break missingId;
      }

      id = R.id.tx_about_service_agreement;
      TextWithDrawableView txAboutServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txAboutServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tx_about_us;
      TextWithDrawableView txAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (txAboutUs == null) {
        break missingId;
      }

      id = R.id.tx_connect_us;
      TextWithDrawableView txConnectUs = ViewBindings.findChildViewById(rootView, id);
      if (txConnectUs == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; several share a type, so a swap
      // would still compile and bind the wrong views.
      return new ActivityAboutBinding((LinearLayout) rootView, clStatusAndAction, flUpdate, ivBack,
          textView8, tvCurrentVersion, tvNewestVersion, txAboutPrivacyAgreement,
          txAboutRateStatement, txAboutServiceAgreement, txAboutUs, txConnectUs);
    }
    // getResourceName gives the package:id/name form, so a missing tv_newest_version ends the
    // message with id/tv_newest_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
