/*
 * Binds the activity_preference_settings layout. It covers the root LinearLayout, a
 * ConstraintLayout, eight FrameLayout rows, a SwitchButton, a back ImageView and seven tv-prefixed
 * text views, one of them a TextWithDrawableView. Callers inflate through either inflate method or
 * pass an existing tree to bind. Every path reaches bind, which checks eighteen children in field
 * order and passes them to the private constructor. The binding's fields are final and non-null.
 * If any lookup returns null, no binding is created and a NullPointerException names the missing
 * resource.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityPreferenceSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flCurrency;

  @NonNull
  public final FrameLayout flDevConfig;

  @NonNull
  public final FrameLayout flFloatingWindow;

  @NonNull
  public final FrameLayout flLanguage;

  @NonNull
  public final FrameLayout flSmsChannel;

  @NonNull
  public final FrameLayout flThemeMode;

  @NonNull
  public final FrameLayout flTransaction;

  @NonNull
  public final FrameLayout flWithdrawalFee;

  @NonNull
  public final ImageView ivBack;

  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton switchSmsChannel;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextWithDrawableView tvSmsChannel;

  @NonNull
  public final TextView tvThemeMode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransaction;

  @NonNull
  public final TextView tvWithdrawalFee;

  /**
   * Parameter order mirrors the argument list in bind. Eight FrameLayout parameters sit in a row
   * and several TextView ones follow, so reordering any of them still compiles but silently swaps
   * which view each field points to.
   */
  private ActivityPreferenceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull FrameLayout flCurrency,
      @NonNull FrameLayout flDevConfig, @NonNull FrameLayout flFloatingWindow,
      @NonNull FrameLayout flLanguage, @NonNull FrameLayout flSmsChannel,
      @NonNull FrameLayout flThemeMode, @NonNull FrameLayout flTransaction,
      @NonNull FrameLayout flWithdrawalFee, @NonNull ImageView ivBack,
      @NonNull SwitchButton switchSmsChannel, @NonNull TextView tvCurrency,
      @NonNull TextView tvLanguage, @NonNull TextWithDrawableView tvSmsChannel,
      @NonNull TextView tvThemeMode, @NonNull TextView tvTitle, @NonNull TextView tvTransaction,
      @NonNull TextView tvWithdrawalFee) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flCurrency = flCurrency;
    this.flDevConfig = flDevConfig;
    this.flFloatingWindow = flFloatingWindow;
    this.flLanguage = flLanguage;
    this.flSmsChannel = flSmsChannel;
    this.flThemeMode = flThemeMode;
    this.flTransaction = flTransaction;
    this.flWithdrawalFee = flWithdrawalFee;
    this.ivBack = ivBack;
    this.switchSmsChannel = switchSmsChannel;
    this.tvCurrency = tvCurrency;
    this.tvLanguage = tvLanguage;
    this.tvSmsChannel = tvSmsChannel;
    this.tvThemeMode = tvThemeMode;
    this.tvTitle = tvTitle;
    this.tvTransaction = tvTransaction;
    this.tvWithdrawalFee = tvWithdrawalFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding's View return with LinearLayout, so LinearLayout methods can be called
    // on the root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root,
    // which bind casts to LinearLayout. When attaching is requested, addView does it, and parent
    // must then not be null.
    View root = inflater.inflate(R.layout.activity_preference_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // On any null lookup the break skips the return. id keeps the last assigned value: a missing
    // fl_language, for instance, leaves id at R.id.fl_language, and the lookups after it are never
    // tried.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_currency;
      FrameLayout flCurrency = ViewBindings.findChildViewById(rootView, id);
      if (flCurrency == null) {
        break missingId;
      }

      id = R.id.fl_dev_config;
      FrameLayout flDevConfig = ViewBindings.findChildViewById(rootView, id);
      if (flDevConfig == null) {
        break missingId;
      }

      id = R.id.fl_floating_window;
      FrameLayout flFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (flFloatingWindow == null) {
        break missingId;
      }

      id = R.id.fl_language;
      FrameLayout flLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flLanguage == null) {
        break missingId;
      }

      id = R.id.fl_sms_channel;
      FrameLayout flSmsChannel = ViewBindings.findChildViewById(rootView, id);
      if (flSmsChannel == null) {
        break missingId;
      }

      id = R.id.fl_theme_mode;
      FrameLayout flThemeMode = ViewBindings.findChildViewById(rootView, id);
      if (flThemeMode == null) {
        break missingId;
      }

      id = R.id.fl_transaction;
      FrameLayout flTransaction = ViewBindings.findChildViewById(rootView, id);
      if (flTransaction == null) {
        break missingId;
      }

      id = R.id.fl_withdrawal_fee;
      FrameLayout flWithdrawalFee = ViewBindings.findChildViewById(rootView, id);
      if (flWithdrawalFee == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_sms_channel;
      // The lookup is generic, so the SwitchButton type comes from this assignment. A view with
      // this ID but of another type throws ClassCastException here, not the missing-view error.
      SwitchButton switchSmsChannel = ViewBindings.findChildViewById(rootView, id);
      if (switchSmsChannel == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_sms_channel;
      TextWithDrawableView tvSmsChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsChannel == null) {
        break missingId;
      }

      id = R.id.tv_theme_mode;
      TextView tvThemeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_fee;
      TextView tvWithdrawalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalFee == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups succeed. The root cast is the last step that can
      // fail.
      return new ActivityPreferenceSettingsBinding((LinearLayout) rootView, clStatusAndAction,
          flCurrency, flDevConfig, flFloatingWindow, flLanguage, flSmsChannel, flThemeMode,
          flTransaction, flWithdrawalFee, ivBack, switchSmsChannel, tvCurrency, tvLanguage,
          tvSmsChannel, tvThemeMode, tvTitle, tvTransaction, tvWithdrawalFee);
    }
    // getResourceName yields the package:type/entry form, so the message identifies the exact ID
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
