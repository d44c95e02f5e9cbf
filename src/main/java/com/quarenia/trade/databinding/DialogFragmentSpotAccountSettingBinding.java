/*
 * Binds the dialog_fragment_spot_account_setting layout, whose root is a ConstraintLayout, to
 * typed final fields for a button, a frame, an image, two radio buttons in a radio group, a switch
 * and three text views. inflate builds the view tree and always hands it to bind. bind checks
 * every required id in a set order and either returns a complete binding or throws for the first
 * id it cannot find. Each instance only holds references and keeps no other state.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Created only through bind, so a live instance always has all ten child references set.
 */
public final class DialogFragmentSpotAccountSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final FrameLayout flCostPriceSetting;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbSortByMarketValue;

  @NonNull
  public final RadioButton rbSortByName;

  @NonNull
  public final RadioGroup rgSortBy;

  /**
   * Uses the SwitchButton widget from the imported com.kyleduo.switchbutton library, so the view
   * with this id must be that class.
   */
  @NonNull
  public final SwitchButton swCostPrice;

  @NonNull
  public final TextView tvAssetSort;

  @NonNull
  public final TextView tvDisplaySetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor that stores the references bind has already checked against null.
   */
  private DialogFragmentSpotAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull FrameLayout flCostPriceSetting,
      @NonNull ImageView ivClose, @NonNull RadioButton rbSortByMarketValue,
      @NonNull RadioButton rbSortByName, @NonNull RadioGroup rgSortBy,
      @NonNull SwitchButton swCostPrice, @NonNull TextView tvAssetSort,
      @NonNull TextView tvDisplaySetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flCostPriceSetting = flCostPriceSetting;
    this.ivClose = ivClose;
    this.rbSortByMarketValue = rbSortByMarketValue;
    this.rbSortByName = rbSortByName;
    this.rgSortBy = rgSortBy;
    this.swCostPrice = swCostPrice;
    this.tvAssetSort = tvAssetSort;
    this.tvDisplaySetting = tvDisplaySetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always returns the ConstraintLayout given to bind.
    return rootView;
  }

  @NonNull
  public static DialogFragmentSpotAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSpotAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching happens in the
    // next step. If attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_spot_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSpotAccountSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that the error path can name the view that was absent.
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_cost_price_setting;
      FrameLayout flCostPriceSetting = ViewBindings.findChildViewById(rootView, id);
      if (flCostPriceSetting == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_sort_by_market_value;
      RadioButton rbSortByMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (rbSortByMarketValue == null) {
        break missingId;
      }

      id = R.id.rb_sort_by_name;
      RadioButton rbSortByName = ViewBindings.findChildViewById(rootView, id);
      if (rbSortByName == null) {
        break missingId;
      }

      id = R.id.rg_sort_by;
      RadioGroup rgSortBy = ViewBindings.findChildViewById(rootView, id);
      if (rgSortBy == null) {
        break missingId;
      }

      id = R.id.sw_cost_price;
      SwitchButton swCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (swCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_asset_sort;
      TextView tvAssetSort = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSort == null) {
        break missingId;
      }

      id = R.id.tv_display_setting;
      TextView tvDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplaySetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // the child checks have passed.
      return new DialogFragmentSpotAccountSettingBinding((ConstraintLayout) rootView, btnConfirm,
          flCostPriceSetting, ivClose, rbSortByMarketValue, rbSortByName, rgSortBy, swCostPrice,
          tvAssetSort, tvDisplaySetting, tvTitle);
    }
    // Only reached through a break, with id still set to the failed lookup, whose resource name is
    // added to the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
