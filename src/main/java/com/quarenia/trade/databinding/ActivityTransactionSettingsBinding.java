/*
 * Resolves the views of the activity_transaction_settings layout into eleven final fields: the
 * root plus ten children, among them three SwitchButton instances and the FrameLayouts and labels
 * around them. inflate turns the layout resource into a tree and forwards its root to bind. bind
 * fetches each child by id in declaration order and builds the binding only if none is missing. A
 * binding only holds references; it neither reads nor changes any view state itself.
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
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityTransactionSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flPerpetualOrderConfirm;

  @NonNull
  public final FrameLayout flSpotOrderConfirm;

  @NonNull
  public final FrameLayout flUseCetAsFees;

  @NonNull
  public final ImageView ivBack;

  /**
   * Each SwitchButton comes from its own id; the three sw_ ids are looked up separately from the
   * FrameLayouts with matching names, so both kinds of id must exist in the layout.
   */
  @NonNull
  public final SwitchButton swPerpetualOrderConfirm;

  @NonNull
  public final SwitchButton swSpotOrderConfirm;

  @NonNull
  public final SwitchButton swUseCetAsFees;

  @NonNull
  public final TextView tvOrderConfirmLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so the root is reached only through getRoot, which types it as LinearLayout instead of
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  private ActivityTransactionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull FrameLayout flPerpetualOrderConfirm,
      @NonNull FrameLayout flSpotOrderConfirm, @NonNull FrameLayout flUseCetAsFees,
      @NonNull ImageView ivBack, @NonNull SwitchButton swPerpetualOrderConfirm,
      @NonNull SwitchButton swSpotOrderConfirm, @NonNull SwitchButton swUseCetAsFees,
      @NonNull TextView tvOrderConfirmLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flPerpetualOrderConfirm = flPerpetualOrderConfirm;
    this.flSpotOrderConfirm = flSpotOrderConfirm;
    this.flUseCetAsFees = flUseCetAsFees;
    this.ivBack = ivBack;
    this.swPerpetualOrderConfirm = swPerpetualOrderConfirm;
    this.swSpotOrderConfirm = swSpotOrderConfirm;
    this.swUseCetAsFees = swUseCetAsFees;
    this.tvOrderConfirmLabel = tvOrderConfirmLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and nothing attached, so the returned root is not yet placed
    // in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; passing false keeps the
    // return value the inflated root, which is then attached by hand if asked.
    View root = inflater.inflate(R.layout.activity_transaction_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for ten nested ifs: any null result breaks out to the throw
    // below with id left at the failing lookup.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_perpetual_order_confirm;
      FrameLayout flPerpetualOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flPerpetualOrderConfirm == null) {
        break missingId;
      }

      id = R.id.fl_spot_order_confirm;
      FrameLayout flSpotOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flSpotOrderConfirm == null) {
        break missingId;
      }

      id = R.id.fl_use_cet_as_fees;
      FrameLayout flUseCetAsFees = ViewBindings.findChildViewById(rootView, id);
      if (flUseCetAsFees == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_perpetual_order_confirm;
      SwitchButton swPerpetualOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (swPerpetualOrderConfirm == null) {
        break missingId;
      }

      id = R.id.sw_spot_order_confirm;
      SwitchButton swSpotOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (swSpotOrderConfirm == null) {
        break missingId;
      }

      id = R.id.sw_use_cet_as_fees;
      SwitchButton swUseCetAsFees = ViewBindings.findChildViewById(rootView, id);
      if (swUseCetAsFees == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_label;
      TextView tvOrderConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten children were found; rootView must actually be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityTransactionSettingsBinding((LinearLayout) rootView, clStatusAndAction,
          flPerpetualOrderConfirm, flSpotOrderConfirm, flUseCetAsFees, ivBack, swPerpetualOrderConfirm,
          swSpotOrderConfirm, swUseCetAsFees, tvOrderConfirmLabel, tvTitle);
    }
    // Example: with the first six ids present and sw_spot_order_confirm absent, id equals
    // R.id.sw_spot_order_confirm at the break, so the exception names that entry and the last
    // three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
