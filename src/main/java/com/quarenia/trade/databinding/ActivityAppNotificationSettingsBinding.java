/*
 * Maps the activity_app_notification_settings layout onto fourteen typed, non-null public fields
 * plus a private LinearLayout root. Inflation goes through inflate, which builds the hierarchy and
 * then delegates to bind; bind can also wrap a root inflated elsewhere. bind resolves each child
 * by id in a fixed sequence, including two SwitchButton widgets, and throws a NullPointerException
 * naming the first id it cannot find. Nothing is cached between calls, so every bind walks the
 * hierarchy again and returns a new instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAppNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flDepositAndWithdraw;

  @NonNull
  public final FrameLayout flMarketQuotation;

  @NonNull
  public final FrameLayout flNews;

  /**
   * Typed as LinearLayout, while most fields with the same prefix are FrameLayout; bind casts to
   * LinearLayout, so changing this view's type in the layout means changing this field, the
   * constructor parameter and the cast together.
   */
  @NonNull
  public final LinearLayout flNotificationPermission;

  @NonNull
  public final FrameLayout flOperationPromos;

  /**
   * Also a LinearLayout, so the same three places must change together if its type does.
   */
  @NonNull
  public final LinearLayout flPermission;

  @NonNull
  public final FrameLayout flTransactionOrder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchButton swDepositAndWithdraw;

  @NonNull
  public final SwitchButton swNews;

  @NonNull
  public final TextView tvGoSetPermission;

  @NonNull
  public final TextView tvPermissionStatus;

  @NonNull
  public final TextView tvTitle;

  private ActivityAppNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull FrameLayout flDepositAndWithdraw,
      @NonNull FrameLayout flMarketQuotation, @NonNull FrameLayout flNews,
      @NonNull LinearLayout flNotificationPermission, @NonNull FrameLayout flOperationPromos,
      @NonNull LinearLayout flPermission, @NonNull FrameLayout flTransactionOrder,
      @NonNull ImageView ivBack, @NonNull SwitchButton swDepositAndWithdraw,
      @NonNull SwitchButton swNews, @NonNull TextView tvGoSetPermission,
      @NonNull TextView tvPermissionStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flDepositAndWithdraw = flDepositAndWithdraw;
    this.flMarketQuotation = flMarketQuotation;
    this.flNews = flNews;
    this.flNotificationPermission = flNotificationPermission;
    this.flOperationPromos = flOperationPromos;
    this.flPermission = flPermission;
    this.flTransactionOrder = flTransactionOrder;
    this.ivBack = ivBack;
    this.swDepositAndWithdraw = swDepositAndWithdraw;
    this.swNews = swNews;
    this.tvGoSetPermission = tvGoSetPermission;
    this.tvPermissionStatus = tvPermissionStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true the root is added through
    // addView, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a null result breaks out of this block, id
    // identifies exactly the view that could not be found.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_deposit_and_withdraw;
      FrameLayout flDepositAndWithdraw = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDepositAndWithdraw == null) {
        break missingId;
      }

      id = R.id.fl_market_quotation;
      FrameLayout flMarketQuotation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMarketQuotation == null) {
        break missingId;
      }

      id = R.id.fl_news;
      FrameLayout flNews = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNews == null) {
        break missingId;
      }

      id = R.id.fl_notification_permission;
      // The cast matches the LinearLayout field; a FrameLayout under this id would throw
      // ClassCastException here rather than produce the missing-view message.
      LinearLayout flNotificationPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNotificationPermission == null) {
        break missingId;
      }

      id = R.id.fl_operation_promos;
      FrameLayout flOperationPromos = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOperationPromos == null) {
        break missingId;
      }

      id = R.id.fl_permission;
      LinearLayout flPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPermission == null) {
        break missingId;
      }

      id = R.id.fl_transaction_order;
      FrameLayout flTransactionOrder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTransactionOrder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_deposit_and_withdraw;
      // A view under this id must be a SwitchButton or a subclass of it, or the cast fails with
      // ClassCastException.
      SwitchButton swDepositAndWithdraw = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (swDepositAndWithdraw == null) {
        break missingId;
      }

      id = R.id.sw_news;
      SwitchButton swNews = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (swNews == null) {
        break missingId;
      }

      id = R.id.tv_go_set_permission;
      TextView tvGoSetPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission_status;
      TextView tvPermissionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; arguments go in constructor order, and
      // the six FrameLayout arguments could be swapped without a compile error while binding the
      // wrong views.
      return new ActivityAppNotificationSettingsBinding((LinearLayout) rootView, clStatusAndAction,
          flDepositAndWithdraw, flMarketQuotation, flNews, flNotificationPermission,
          flOperationPromos, flPermission, flTransactionOrder, ivBack, swDepositAndWithdraw, swNews,
          tvGoSetPermission, tvPermissionStatus, tvTitle);
    }
    // If, say, sw_news is absent, the ten lookups before it succeed, id stays R.id.sw_news, and
    // getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
