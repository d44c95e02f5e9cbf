/*
 * Wraps the inflated activity_fiat_currency_trade layout in an object whose final fields hold its
 * views, so callers reach each view without repeated lookups. Either inflate method builds the
 * view tree and passes its root to bind. bind looks up each required view by id and builds the
 * nested binding for the included currency-select layout before calling the private constructor.
 * It throws a NullPointerException naming the first id it cannot find, so an instance exists only
 * when all thirteen lookups succeed.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFiatCurrencyTradeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as ConstraintLayout because bind casts the root view to that
   * class; it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdminNotificationBar adminNotificationBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout cbMainTab;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * This field holds a binding for the included layout, not a view; its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutFiatCurrencySelectBinding coinSelectBinding;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final TextView buyTab;

  @NonNull
  public final TextView sellTab;

  /**
   * Private, so instances come only from bind after every lookup has passed; the constructor
   * itself stores the references without checking them.
   */
  private ActivityFiatCurrencyTradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdminNotificationBar adminNotificationBar, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout cbMainTab, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull LayoutFiatCurrencySelectBinding coinSelectBinding, @NonNull ImageView backIcon,
      @NonNull ImageView questionIcon, @NonNull ImageView recordIcon,
      @NonNull TextView actionBarTitle, @NonNull TextView buyTab, @NonNull TextView sellTab) {
    this.rootView = rootView;
    this.adminNotificationBar = adminNotificationBar;
    this.appBarLayout = appBarLayout;
    this.cbMainTab = cbMainTab;
    this.clStatusAndAction = clStatusAndAction;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.coinSelectBinding = coinSelectBinding;
    this.backIcon = backIcon;
    this.questionIcon = questionIcon;
    this.recordIcon = recordIcon;
    this.actionBarTitle = actionBarTitle;
    this.buyTab = buyTab;
    this.sellTab = sellTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build LayoutParams from, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityFiatCurrencyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiatCurrencyTradeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which bind needs; parent still supplies LayoutParams, and addView does the attaching.
    View root = inflater.inflate(R.layout.activity_fiat_currency_trade, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiatCurrencyTradeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out to the code after this block with id still set; reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.admin_notification_bar;
      // findChildViewById searches rootView's descendants, and its generic result is cast at this
      // assignment, so a view with this id but of another class throws ClassCastException instead
      // of breaking out.
      AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationBar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cb_main_tab;
      ConstraintLayout cbMainTab = ViewBindings.findChildViewById(rootView, id);
      if (cbMainTab == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The include's id marks the included layout's root; that root is found here and then handed
      // whole to the nested binding's bind, whose exceptions are not caught in this method.
      id = R.id.include_buy_coin_select;
      View coinSelect = ViewBindings.findChildViewById(rootView, id);
      if (coinSelect == null) {
        break missingId;
      }
      LayoutFiatCurrencySelectBinding coinSelectBinding = LayoutFiatCurrencySelectBinding.bind(coinSelect);

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView buyTab = ViewBindings.findChildViewById(rootView, id);
      if (buyTab == null) {
        break missingId;
      }

      id = R.id.tvSell;
      TextView sellTab = ViewBindings.findChildViewById(rootView, id);
      if (sellTab == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout, so another root class
      // throws ClassCastException even after all lookups pass.
      return new ActivityFiatCurrencyTradeBinding((ConstraintLayout) rootView, adminNotificationBar,
          appBarLayout, cbMainTab, clStatusAndAction, coordinatorLayout, fragmentContainer,
          coinSelectBinding, backIcon, questionIcon, recordIcon, actionBarTitle, buyTab, sellTab);
    }
    // Reached only through a break; getResourceName gives the full resource name, e.g. one ending
    // in id/tvSell when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
