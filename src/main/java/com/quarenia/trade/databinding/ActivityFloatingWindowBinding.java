/*
 * Binds the floating-window settings layout to typed fields for its required children. The inflate
 * overloads feed bind, and bind hands every found view to the private constructor. bind checks
 * each required id and throws with the resource name at the first one that is absent, so a
 * returned instance has no null view fields. The root is a LinearLayout, and bind casts to that
 * type only after all lookups pass.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Final with a private constructor, so instances come only from bind or inflate. Each new view
 * needs a matching field, parameter, lookup and constructor argument, kept in the same order.
 */
public final class ActivityFloatingWindowBinding implements ViewBinding {
  /**
   * The type must match the layout's top-level element, because bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnAddMarket;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final AppCompatImageView ivAddMarket;

  @NonNull
  public final ImageView ivBack;

  /**
   * Required, so the layout must keep an id on its scroll container even if code never scrolls it.
   */
  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RecyclerView rvMarketPairs;

  /**
   * The switch comes from a third-party library. The binding only holds the reference; its state
   * and listeners are set by whatever screen uses this binding.
   */
  @NonNull
  public final SwitchButton sbFloatingWindow;

  @NonNull
  public final TextView tvAlreadyAddMarket;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWindowSetting;

  @NonNull
  public final TextView txDisplayType1;

  @NonNull
  public final TextView txDisplayType2;

  @NonNull
  public final TextView txOpenWindow;

  @NonNull
  public final TextView txOpenWindowDescribe;

  private ActivityFloatingWindowBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnAddMarket, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull AppCompatImageView ivAddMarket, @NonNull ImageView ivBack,
      @NonNull NestedScrollView nsContent, @NonNull RecyclerView rvMarketPairs,
      @NonNull SwitchButton sbFloatingWindow, @NonNull TextView tvAlreadyAddMarket,
      @NonNull TextView tvEdit, @NonNull TextView tvEmpty, @NonNull TextView tvTitle,
      @NonNull TextView tvWindowSetting, @NonNull TextView txDisplayType1,
      @NonNull TextView txDisplayType2, @NonNull TextView txOpenWindow,
      @NonNull TextView txOpenWindowDescribe) {
    this.rootView = rootView;
    this.btnAddMarket = btnAddMarket;
    this.clStatusAndAction = clStatusAndAction;
    this.ivAddMarket = ivAddMarket;
    this.ivBack = ivBack;
    this.nsContent = nsContent;
    this.rvMarketPairs = rvMarketPairs;
    this.sbFloatingWindow = sbFloatingWindow;
    this.tvAlreadyAddMarket = tvAlreadyAddMarket;
    this.tvEdit = tvEdit;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.tvWindowSetting = tvWindowSetting;
    this.txDisplayType1 = txDisplayType1;
    this.txDisplayType2 = txDisplayType2;
    this.txOpenWindow = txOpenWindow;
    this.txOpenWindowDescribe = txOpenWindowDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so the returned view is this layout's root
    // and never the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatingWindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // R.id.iv_back, R.id.tv_title and the other shared ids are single app-wide constants. Lookups
    // are scoped to rootView, so the same ids in other screens do not collide unless one hierarchy
    // contains both.
    missingId: {
      id = R.id.btn_add_market;
      FillButton btnAddMarket = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMarket == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.iv_add_market;
      AppCompatImageView ivAddMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMarket == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rv_market_pairs;
      RecyclerView rvMarketPairs = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketPairs == null) {
        break missingId;
      }

      // The generic lookup casts to SwitchButton on assignment, so a view that has this id but
      // another class throws ClassCastException instead of reporting a missing id.
      id = R.id.sb_floating_window;
      SwitchButton sbFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (sbFloatingWindow == null) {
        break missingId;
      }

      id = R.id.tv_already_add_market;
      TextView tvAlreadyAddMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyAddMarket == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_window_setting;
      TextView tvWindowSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowSetting == null) {
        break missingId;
      }

      id = R.id.tx_display_type1;
      TextView txDisplayType1 = ViewBindings.findChildViewById(rootView, id);
      if (txDisplayType1 == null) {
        break missingId;
      }

      id = R.id.tx_display_type2;
      TextView txDisplayType2 = ViewBindings.findChildViewById(rootView, id);
      if (txDisplayType2 == null) {
        break missingId;
      }

      id = R.id.tx_open_window;
      TextView txOpenWindow = ViewBindings.findChildViewById(rootView, id);
      if (txOpenWindow == null) {
        break missingId;
      }

      id = R.id.tx_open_window_describe;
      TextView txOpenWindowDescribe = ViewBindings.findChildViewById(rootView, id);
      if (txOpenWindowDescribe == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups succeed. The argument order must
      // follow the constructor's parameters, because most of them are TextViews and a swap would
      // compile.
      return new ActivityFloatingWindowBinding((LinearLayout) rootView, btnAddMarket,
          clStatusAndAction, ivAddMarket, ivBack, nsContent, rvMarketPairs, sbFloatingWindow,
          tvAlreadyAddMarket, tvEdit, tvEmpty, tvTitle, tvWindowSetting, txDisplayType1,
          txDisplayType2, txOpenWindow, txOpenWindowDescribe);
    }
    // id still holds the lookup that failed. For example, a layout without tx_open_window would
    // report an entry ending in id/tx_open_window.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
