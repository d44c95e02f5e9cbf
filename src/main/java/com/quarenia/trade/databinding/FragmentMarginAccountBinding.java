/*
 * Collects the views of the margin account screen into typed final fields, covering the app bar
 * and coordinator layouts, ConstraintLayout helpers, action buttons, a search row, an account list
 * and the labels and values for asset and profit-and-loss figures. Inflate builds the tree from
 * the layout and passes its root to bind. Bind resolves every child by ID and calls the private
 * constructor only when all were found, so no instance exists with a null field. Lookups in bind
 * follow ID order, while constructor arguments follow field order, and the two are matched only by
 * position.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMarginAccountBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. Bind obtains it by casting the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The barriers, the guideline and the group below are ConstraintLayout helpers that position or
   * group other views without drawing anything themselves. They are held here so code can reach
   * them.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrierCenter;

  @NonNull
  public final FillButton assetsTransferButton;

  @NonNull
  public final FillButton loanButton;

  @NonNull
  public final FillButton repayButton;

  @NonNull
  public final ConstraintLayout marginAssetLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ClearEditText searchEditText;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling this
   * one field shows or hides that whole set at once. Which views belong to the set is decided by
   * the layout.
   */
  @NonNull
  public final Group todayProfitAndLossGroup;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView assetsRecordIcon;

  @NonNull
  public final ImageView positionProfitAndLossArrow;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView secretIcon;

  @NonNull
  public final ImageView sortTypeIcon;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView marginAccountList;

  /**
   * A Space takes room in the layout but draws nothing, so it serves only as a spacing anchor.
   */
  @NonNull
  public final Space centerSpace;

  @NonNull
  public final TextView convertCoinAmount;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView positionProfitAndLossValue;

  @NonNull
  public final TextView todayProfitAndLossValue;

  @NonNull
  public final TextView totalAvailableLabel;

  @NonNull
  public final TextView totalAvailableValue;

  @NonNull
  public final TextView totalToBeRepaidLabel;

  @NonNull
  public final TextView totalToBeRepaidValue;

  /**
   * This field sits after the plain TextViews, but bind looks it up right after the repay button.
   * The constructor call passes it by field position, so the two orders must not be confused.
   */
  @NonNull
  public final CommonCheckBox hideSmallAssetCheckBox;

  @NonNull
  public final TextWithDrawableView convertCoinUnit;

  @NonNull
  public final UnderLineTextView positionProfitAndLossTitle;

  @NonNull
  public final UnderLineTextView todayProfitAndLossTitle;

  @NonNull
  public final UnderLineTextView totalAssets;

  /**
   * Kept as a plain View, so its lookup involves no subclass cast, and only a missing ID can make
   * it fail.
   */
  @NonNull
  public final View blockView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check. Many parameters share a type, such as the eight TextViews in a row, so swapping
   * two arguments still compiles and silently wires a field to the wrong view.
   */
  private FragmentMarginAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrier1, @NonNull Barrier barrier3,
      @NonNull Barrier barrierCenter, @NonNull FillButton assetsTransferButton,
      @NonNull FillButton loanButton, @NonNull FillButton repayButton,
      @NonNull ConstraintLayout marginAssetLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ClearEditText searchEditText, @NonNull Group todayProfitAndLossGroup,
      @NonNull Guideline centerGuideline, @NonNull ImageView assetsRecordIcon,
      @NonNull ImageView positionProfitAndLossArrow, @NonNull ImageView searchIcon,
      @NonNull ImageView secretIcon, @NonNull ImageView sortTypeIcon,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout searchLayout,
      @NonNull RecyclerView marginAccountList, @NonNull Space centerSpace,
      @NonNull TextView convertCoinAmount, @NonNull TextView currencyText,
      @NonNull TextView positionProfitAndLossValue, @NonNull TextView todayProfitAndLossValue,
      @NonNull TextView totalAvailableLabel, @NonNull TextView totalAvailableValue,
      @NonNull TextView totalToBeRepaidLabel, @NonNull TextView totalToBeRepaidValue,
      @NonNull CommonCheckBox hideSmallAssetCheckBox, @NonNull TextWithDrawableView convertCoinUnit,
      @NonNull UnderLineTextView positionProfitAndLossTitle,
      @NonNull UnderLineTextView todayProfitAndLossTitle, @NonNull UnderLineTextView totalAssets,
      @NonNull View blockView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barrier1 = barrier1;
    this.barrier3 = barrier3;
    this.barrierCenter = barrierCenter;
    this.assetsTransferButton = assetsTransferButton;
    this.loanButton = loanButton;
    this.repayButton = repayButton;
    this.marginAssetLayout = marginAssetLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.searchEditText = searchEditText;
    this.todayProfitAndLossGroup = todayProfitAndLossGroup;
    this.centerGuideline = centerGuideline;
    this.assetsRecordIcon = assetsRecordIcon;
    this.positionProfitAndLossArrow = positionProfitAndLossArrow;
    this.searchIcon = searchIcon;
    this.secretIcon = secretIcon;
    this.sortTypeIcon = sortTypeIcon;
    this.buttonContainer = buttonContainer;
    this.searchLayout = searchLayout;
    this.marginAccountList = marginAccountList;
    this.centerSpace = centerSpace;
    this.convertCoinAmount = convertCoinAmount;
    this.currencyText = currencyText;
    this.positionProfitAndLossValue = positionProfitAndLossValue;
    this.todayProfitAndLossValue = todayProfitAndLossValue;
    this.totalAvailableLabel = totalAvailableLabel;
    this.totalAvailableValue = totalAvailableValue;
    this.totalToBeRepaidLabel = totalToBeRepaidLabel;
    this.totalToBeRepaidValue = totalToBeRepaidValue;
    this.hideSmallAssetCheckBox = hideSmallAssetCheckBox;
    this.convertCoinUnit = convertCoinUnit;
    this.positionProfitAndLossTitle = positionProfitAndLossTitle;
    this.todayProfitAndLossTitle = todayProfitAndLossTitle;
    this.totalAssets = totalAssets;
    this.blockView = blockView;
  }

  /**
   * The return type narrows the interface's View to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarginAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which is what
    // bind expects; a parent, when given, still supplies layout parameters. Attaching is then done
    // by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_margin_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarginAccountBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id already set, which skips every later
    // lookup. The block ends in a return, so code after it runs only on failure.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById is generic, and the type is checked at this assignment. A view with this
      // ID but another class throws ClassCastException instead of reaching the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier_center;
      Barrier barrierCenter = ViewBindings.findChildViewById(rootView, id);
      if (barrierCenter == null) {
        break missingId;
      }

      id = R.id.btn_assets_transfer;
      FillButton assetsTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (assetsTransferButton == null) {
        break missingId;
      }

      id = R.id.btn_loan;
      FillButton loanButton = ViewBindings.findChildViewById(rootView, id);
      if (loanButton == null) {
        break missingId;
      }

      id = R.id.btn_repay;
      FillButton repayButton = ViewBindings.findChildViewById(rootView, id);
      if (repayButton == null) {
        break missingId;
      }

      // Lookups run in ID order, so the checkbox comes here even though its field and constructor
      // parameter sit near the end.
      id = R.id.cb_hide_small_asset;
      CommonCheckBox hideSmallAssetCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideSmallAssetCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_margin_asset;
      ConstraintLayout marginAssetLayout = ViewBindings.findChildViewById(rootView, id);
      if (marginAssetLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.group_today_profit_and_loss;
      // Helpers such as this Group are View subclasses in the tree, so they are found by ID like
      // any other view.
      Group todayProfitAndLossGroup = ViewBindings.findChildViewById(rootView, id);
      if (todayProfitAndLossGroup == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_assets_record;
      ImageView assetsRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetsRecordIcon == null) {
        break missingId;
      }

      id = R.id.iv_position_profit_and_loss_arrow;
      ImageView positionProfitAndLossArrow = ViewBindings.findChildViewById(rootView, id);
      if (positionProfitAndLossArrow == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_secret;
      ImageView secretIcon = ViewBindings.findChildViewById(rootView, id);
      if (secretIcon == null) {
        break missingId;
      }

      id = R.id.iv_sort_type;
      ImageView sortTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rv_margin_account;
      // For example, if every view up to ll_search is found but rv_margin_account is not, the
      // checks stop here with id set to that ID. getResourceName then turns it into a name of the
      // form package:id/rv_margin_account for the message.
      RecyclerView marginAccountList = ViewBindings.findChildViewById(rootView, id);
      if (marginAccountList == null) {
        break missingId;
      }

      id = R.id.space_center;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.tv_convert_coin_amount;
      TextView convertCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (convertCoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_convert_coin_unit;
      // This ID is read into a TextWithDrawableView, unlike its neighbouring TextViews, so the
      // layout must declare that widget or a subclass of it for this ID.
      TextWithDrawableView convertCoinUnit = ViewBindings.findChildViewById(rootView, id);
      if (convertCoinUnit == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.tv_position_profit_and_loss_title;
      UnderLineTextView positionProfitAndLossTitle = ViewBindings.findChildViewById(rootView, id);
      if (positionProfitAndLossTitle == null) {
        break missingId;
      }

      id = R.id.tv_position_profit_and_loss_value;
      TextView positionProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
      if (positionProfitAndLossValue == null) {
        break missingId;
      }

      id = R.id.tv_today_profit_and_loss_title;
      UnderLineTextView todayProfitAndLossTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayProfitAndLossTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_profit_and_loss_value;
      TextView todayProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
      if (todayProfitAndLossValue == null) {
        break missingId;
      }

      id = R.id.tv_total_assets;
      // All three UnderLineTextView titles are looked up as that class. Turning one into a plain
      // TextView in the layout throws ClassCastException at its assignment.
      UnderLineTextView totalAssets = ViewBindings.findChildViewById(rootView, id);
      if (totalAssets == null) {
        break missingId;
      }

      id = R.id.tv_total_available_label;
      TextView totalAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_available_value;
      TextView totalAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (totalAvailableValue == null) {
        break missingId;
      }

      id = R.id.tv_total_to_be_repaid_label;
      TextView totalToBeRepaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalToBeRepaidLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_to_be_repaid_value;
      TextView totalToBeRepaidValue = ViewBindings.findChildViewById(rootView, id);
      if (totalToBeRepaidValue == null) {
        break missingId;
      }

      id = R.id.view_block;
      View blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, not in the lookup order above. For example,
      // hideSmallAssetCheckBox is found eighth but goes in as the thirty-first argument counting
      // the root, after the last TextView. The root must be a LinearLayout, or the cast throws.
      return new FragmentMarginAccountBinding((LinearLayout) rootView, appBarLayout, barrier1,
          barrier3, barrierCenter, assetsTransferButton, loanButton, repayButton,
          marginAssetLayout, coordinatorLayout, searchEditText, todayProfitAndLossGroup,
          centerGuideline, assetsRecordIcon, positionProfitAndLossArrow, searchIcon, secretIcon,
          sortTypeIcon, buttonContainer, searchLayout, marginAccountList, centerSpace,
          convertCoinAmount, currencyText, positionProfitAndLossValue, todayProfitAndLossValue,
          totalAvailableLabel, totalAvailableValue, totalToBeRepaidLabel, totalToBeRepaidValue,
          hideSmallAssetCheckBox, convertCoinUnit, positionProfitAndLossTitle,
          todayProfitAndLossTitle, totalAssets, blockView);
    }
    // Only reached through a break, where id is the first ID in lookup order that was missing. A
    // layout lacking several views therefore reports just that one on each run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
