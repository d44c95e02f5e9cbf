/*
 * Binds the views of the activity_withdraw_new layout, whose root is a LinearLayout, to typed
 * final fields. The inflate overloads build the tree and pass it to bind, which finds ten children
 * by id, wraps the one under rl_actionbar in a ViewActionbar3Binding and passes everything to the
 * private constructor. A missing child ends bind with an exception naming its id, so an instance
 * exists only when every view was found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ScalabilityViewPager;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWithdrawNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: its inner views are reached through it, built from the
   * view with id rl_actionbar.
   */
  @NonNull
  public final ViewActionbar3Binding actionbar;

  @NonNull
  public final TextView coinNameText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final ImageView coinIcon;

  /**
   * The cast in bind requires the view under vp_withdraw to be a ScalabilityViewPager or a
   * subclass, so another pager type fails with ClassCastException.
   */
  @NonNull
  public final ScalabilityViewPager withdrawPager;

  @NonNull
  public final ViewFlipper notificationFlipper;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final LinearLayout pushLayout;

  /**
   * Likewise must be a SelectorCommonView or a subclass under scv_type_select for the cast in bind
   * to succeed.
   */
  @NonNull
  public final SelectorCommonView typeSelector;

  private ActivityWithdrawNewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewActionbar3Binding actionbar, @NonNull TextView coinNameText,
      @NonNull TextView coinText, @NonNull LinearLayout coinLayout,
      @NonNull ImageView coinIcon, @NonNull ScalabilityViewPager withdrawPager,
      @NonNull ViewFlipper notificationFlipper, @NonNull ImageView alertIcon,
      @NonNull LinearLayout pushLayout, @NonNull SelectorCommonView typeSelector) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.coinNameText = coinNameText;
    this.coinText = coinText;
    this.coinLayout = coinLayout;
    this.coinIcon = coinIcon;
    this.withdrawPager = withdrawPager;
    this.notificationFlipper = notificationFlipper;
    this.alertIcon = alertIcon;
    this.pushLayout = pushLayout;
    this.typeSelector = typeSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawNewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is returned rather than the parent, and
    // adding it to the parent, which must then be non-null, happens only in the next step.
    View root = inflater.inflate(R.layout.activity_withdraw_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in the alphabetical order of the id names, and a failed one leaves id holding
    // that resource when control breaks out to the throw.
    missingId: {
      id = R.id.iv_alert;
      ImageView alertIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout coinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.ll_push;
      LinearLayout pushLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.rl_actionbar;
      // Fetched as a plain View so it can be handed to ViewActionbar3Binding.bind, which is called
      // before the remaining ids are checked.
      View rl_actionbar = ViewBindings.findChildViewById(rootView, id);
      if (rl_actionbar == null) {
        break missingId;
      }
      ViewActionbar3Binding binding_rl_actionbar = ViewActionbar3Binding.bind(rl_actionbar);

      id = R.id.scv_type_select;
      SelectorCommonView typeSelector = (SelectorCommonView) ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView coinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView coinNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinNameText == null) {
        break missingId;
      }

      id = R.id.vf_notification;
      ViewFlipper notificationFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (notificationFlipper == null) {
        break missingId;
      }

      id = R.id.vp_withdraw;
      ScalabilityViewPager withdrawPager = (ScalabilityViewPager) ViewBindings.findChildViewById(rootView, id);
      if (withdrawPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed, so a missing child is
      // reported before a wrong root type is.
      return new ActivityWithdrawNewBinding((LinearLayout) rootView, binding_rl_actionbar,
          coinNameText, coinText, coinLayout, coinIcon, withdrawPager, notificationFlipper,
          alertIcon, pushLayout, typeSelector);
    }
    // Reached only through a break; the int id is turned into its full resource name so the
    // exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
