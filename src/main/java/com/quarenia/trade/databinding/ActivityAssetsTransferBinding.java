/*
 * Holds typed references to the views of the assets-transfer layout so callers can reach them
 * without repeated lookups. A caller gets an instance through inflate, which inflates
 * R.layout.activity_assets_transfer and passes the root to bind, or calls bind directly on a root
 * that is already inflated. bind looks up each child by resource ID in a fixed order and stops at
 * the first one it cannot find, throwing with that ID's resource name. Only when every lookup
 * succeeds does bind build the instance through the private constructor. All fields are final and
 * set once, so the instance reflects the view tree as it was when bind ran.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing the concrete binding;
 * the root type is fixed to LinearLayout by the cast in bind.
 */
public final class ActivityAssetsTransferBinding implements ViewBinding {
  /**
   * Every public field is non-null by construction, because bind reaches the constructor only
   * after each lookup has returned a view.
   */
  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final ConstraintLayout clFromAccount;

  @NonNull
  public final ConstraintLayout clToAccount;

  @NonNull
  public final DigitalFontEditText etTransferAmount;

  @NonNull
  public final ImageView ivAvailableTransferTips;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivFromAccount;

  @NonNull
  public final ImageView ivFromAccountArrow;

  @NonNull
  public final ImageView ivToAccount;

  @NonNull
  public final ImageView ivToAccountArrow;

  @NonNull
  public final SelectorView selectorViewCoinType;

  @NonNull
  public final SelectorView selectorViewMarketType;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAvailableTransferAmount;

  @NonNull
  public final TextView tvAvailableTransferUnit;

  @NonNull
  public final TextView tvCoinUnit;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromAccount;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToAccount;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final EmptyWarnLayout wlAmount;

  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root after binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private so that bind is the only way in; the constructor itself does no checks and relies on
   * bind to pass only non-null views.
   */
  private ActivityAssetsTransferBinding(@NonNull LinearLayout rootView, @NonNull Button btnTransfer,
      @NonNull ConstraintLayout clFromAccount, @NonNull ConstraintLayout clToAccount,
      @NonNull DigitalFontEditText etTransferAmount, @NonNull ImageView ivAvailableTransferTips,
      @NonNull ImageView ivChange, @NonNull ImageView ivFromAccount,
      @NonNull ImageView ivFromAccountArrow, @NonNull ImageView ivToAccount,
      @NonNull ImageView ivToAccountArrow, @NonNull SelectorView selectorViewCoinType,
      @NonNull SelectorView selectorViewMarketType, @NonNull TextView tvAll,
      @NonNull TextView tvAvailableTransferAmount, @NonNull TextView tvAvailableTransferUnit,
      @NonNull TextView tvCoinUnit, @NonNull TextView tvFrom, @NonNull TextView tvFromAccount,
      @NonNull TextView tvTips, @NonNull TextView tvTo, @NonNull TextView tvToAccount,
      @NonNull View viewDivider, @NonNull EmptyWarnLayout wlAmount) {
    this.rootView = rootView;
    this.btnTransfer = btnTransfer;
    this.clFromAccount = clFromAccount;
    this.clToAccount = clToAccount;
    this.etTransferAmount = etTransferAmount;
    this.ivAvailableTransferTips = ivAvailableTransferTips;
    this.ivChange = ivChange;
    this.ivFromAccount = ivFromAccount;
    this.ivFromAccountArrow = ivFromAccountArrow;
    this.ivToAccount = ivToAccount;
    this.ivToAccountArrow = ivToAccountArrow;
    this.selectorViewCoinType = selectorViewCoinType;
    this.selectorViewMarketType = selectorViewMarketType;
    this.tvAll = tvAll;
    this.tvAvailableTransferAmount = tvAvailableTransferAmount;
    this.tvAvailableTransferUnit = tvAvailableTransferUnit;
    this.tvCoinUnit = tvCoinUnit;
    this.tvFrom = tvFrom;
    this.tvFromAccount = tvFromAccount;
    this.tvTips = tvTips;
    this.tvTo = tvTo;
    this.tvToAccount = tvToAccount;
    this.viewDivider = viewDivider;
    this.wlAmount = wlAmount;
  }

  /**
   * Returns the same LinearLayout that bind received, on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned root is not in any hierarchy and the
   * caller must add it, for example through setContentView.
   */
  @NonNull
  public static ActivityAssetsTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetsTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so that the
    // inflater returns the layout's own root rather than the parent. Passing parent still lets the
    // inflater build layout params suited to that parent, and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_assets_transfer, parent, false);
    // If attachToParent is true, parent must not be null, or addView is called on null and throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached or detached root goes through the same lookups, so both inflate paths fail the
    // same way when a view is missing.
    return bind(root);
  }

  @NonNull
  public static ActivityAssetsTransferBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message then reports.
    int id;
    // The labeled block gives every failed lookup one exit: each break jumps to the single throw
    // after the block. Lookups run in field order. For example, if btn_transfer is found but
    // cl_from_account is not, id ends as R.id.cl_from_account and none of the later lookups run.
    missingId: {
      id = R.id.btn_transfer;
      // findChildViewById searches below rootView and returns null when no view has the ID. Its
      // result is cast to the declared type, so a view with the right ID but the wrong class
      // throws ClassCastException instead of breaking out.
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.cl_from_account;
      ConstraintLayout clFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (clFromAccount == null) {
        break missingId;
      }

      id = R.id.cl_to_account;
      ConstraintLayout clToAccount = ViewBindings.findChildViewById(rootView, id);
      if (clToAccount == null) {
        break missingId;
      }

      id = R.id.et_transfer_amount;
      DigitalFontEditText etTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTransferAmount == null) {
        break missingId;
      }

      id = R.id.iv_available_transfer_tips;
      ImageView ivAvailableTransferTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailableTransferTips == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_from_account;
      ImageView ivFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivFromAccount == null) {
        break missingId;
      }

      id = R.id.iv_from_account_arrow;
      ImageView ivFromAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFromAccountArrow == null) {
        break missingId;
      }

      id = R.id.iv_to_account;
      ImageView ivToAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivToAccount == null) {
        break missingId;
      }

      id = R.id.iv_to_account_arrow;
      ImageView ivToAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivToAccountArrow == null) {
        break missingId;
      }

      id = R.id.selector_view_coin_type;
      SelectorView selectorViewCoinType = ViewBindings.findChildViewById(rootView, id);
      if (selectorViewCoinType == null) {
        break missingId;
      }

      id = R.id.selector_view_market_type;
      SelectorView selectorViewMarketType = ViewBindings.findChildViewById(rootView, id);
      if (selectorViewMarketType == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_available_transfer_amount;
      TextView tvAvailableTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTransferAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_transfer_unit;
      TextView tvAvailableTransferUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTransferUnit == null) {
        break missingId;
      }

      id = R.id.tv_coin_unit;
      TextView tvCoinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinUnit == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_from_account;
      TextView tvFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvFromAccount == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to_account;
      TextView tvToAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvToAccount == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Typed as plain View, so a view of any class with this ID satisfies the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wl_amount;
      EmptyWarnLayout wlAmount = ViewBindings.findChildViewById(rootView, id);
      if (wlAmount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, even after all lookups have succeeded.
      return new ActivityAssetsTransferBinding((LinearLayout) rootView, btnTransfer, clFromAccount,
          clToAccount, etTransferAmount, ivAvailableTransferTips, ivChange, ivFromAccount,
          ivFromAccountArrow, ivToAccount, ivToAccountArrow, selectorViewCoinType,
          selectorViewMarketType, tvAll, tvAvailableTransferAmount, tvAvailableTransferUnit,
          tvCoinUnit, tvFrom, tvFromAccount, tvTips, tvTo, tvToAccount, viewDivider, wlAmount);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance whose
    // fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
