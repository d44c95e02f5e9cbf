/*
 * Binds the recent-assets item layout. Its ConstraintLayout root holds an asset image, eight text
 * views, layout helpers, a nested count-down block and four views typed only as View. inflate
 * builds R.layout.item_recent_assets and passes the root to bind. bind resolves seventeen IDs one
 * after another and returns an instance only when all of them are present. The count-down child is
 * wrapped in its own ViewNewCoinCountDownBinding, so callers reach its views through
 * countDownBinding instead of by ID. Fields are assigned once in the private constructor and never
 * change.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemRecentAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier centerVerticalBarrier;

  /**
   * newSoonAssetPager, bannerContainer, dataList and changeAreaView are typed as plain View, so
   * callers must cast them before using any subclass-specific API.
   */
  @NonNull
  public final View newSoonAssetPager;

  @NonNull
  public final View bannerContainer;

  @NonNull
  public final View dataList;

  @NonNull
  public final Guideline centerVerticalGuideline;

  @NonNull
  public final Guideline centerVerticalGuideline1;

  @NonNull
  public final ImageView assetImage;

  /**
   * Nested binding, built by passing the layout_count_down child found in bind to
   * ViewNewCoinCountDownBinding.bind.
   */
  @NonNull
  public final ViewNewCoinCountDownBinding countDownBinding;

  @NonNull
  public final TextView assetNameText;

  @NonNull
  public final TextView assetsPriceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView leftAreaText;

  @NonNull
  public final TextView marketValueText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView rightAreaText;

  @NonNull
  public final TextView turnoverText;

  @NonNull
  public final View changeAreaView;

  /**
   * The parameter order differs from the field declaration order; the last three parameters are
   * dataList, bannerContainer and newSoonAssetPager. These three and changeAreaView all have type
   * View, so swapping any of them at the call in bind would still compile but would store views in
   * the wrong fields.
   */
  private ItemRecentAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier centerVerticalBarrier, @NonNull Guideline centerVerticalGuideline,
      @NonNull Guideline centerVerticalGuideline1, @NonNull ImageView assetImage,
      @NonNull ViewNewCoinCountDownBinding countDownBinding, @NonNull TextView assetNameText,
      @NonNull TextView assetsPriceText, @NonNull TextView changeText,
      @NonNull TextView leftAreaText, @NonNull TextView marketValueText, @NonNull TextView rankText,
      @NonNull TextView rightAreaText, @NonNull TextView turnoverText,
      @NonNull View changeAreaView, @NonNull View dataList, @NonNull View bannerContainer, @NonNull View newSoonAssetPager) {
    this.newSoonAssetPager = newSoonAssetPager;
    this.bannerContainer = bannerContainer;
    this.dataList = dataList;
    this.rootView = rootView;
    this.centerVerticalBarrier = centerVerticalBarrier;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.centerVerticalGuideline1 = centerVerticalGuideline1;
    this.assetImage = assetImage;
    this.countDownBinding = countDownBinding;
    this.assetNameText = assetNameText;
    this.assetsPriceText = assetsPriceText;
    this.changeText = changeText;
    this.leftAreaText = leftAreaText;
    this.marketValueText = marketValueText;
    this.rankText = rankText;
    this.rightAreaText = rightAreaText;
    this.turnoverText = turnoverText;
    this.changeAreaView = changeAreaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from a container and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentAssetsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach the view. addView attaches it only when attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_recent_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentAssetsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly the view that
    // failed, and later lookups are skipped. Example: if data_list is absent, the fourteen lookups
    // before it succeed, id is left at R.id.data_list, and the message names that entry;
    // banner_container and new_soon_asset_pager are never searched.
    missingId: {
      id = R.id.barrier_center_vertical1;
      Barrier centerVerticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalBarrier == null) {
        break missingId;
      }

      id = R.id.gl_center_vertical;
      Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.gl_center_vertical1;
      Guideline centerVerticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView assetImage = ViewBindings.findChildViewById(rootView, id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.layout_count_down;
      // The count-down child is first found as a plain View, so a missing ID is reported like any
      // other. It is passed to the nested bind only once it is known to exist, and any check on
      // its own children happens in that class.
      View layoutCountDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountDown == null) {
        break missingId;
      }
      ViewNewCoinCountDownBinding countDownBinding = ViewNewCoinCountDownBinding.bind(layoutCountDown);

      id = R.id.tv_asset_name;
      TextView assetNameText = ViewBindings.findChildViewById(rootView, id);
      if (assetNameText == null) {
        break missingId;
      }

      id = R.id.tv_assets_price;
      TextView assetsPriceText = ViewBindings.findChildViewById(rootView, id);
      if (assetsPriceText == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tv_left_area;
      TextView leftAreaText = ViewBindings.findChildViewById(rootView, id);
      if (leftAreaText == null) {
        break missingId;
      }

      id = R.id.tv_market_value;
      TextView marketValueText = ViewBindings.findChildViewById(rootView, id);
      if (marketValueText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_right_area;
      TextView rightAreaText = ViewBindings.findChildViewById(rootView, id);
      if (rightAreaText == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView turnoverText = ViewBindings.findChildViewById(rootView, id);
      if (turnoverText == null) {
        break missingId;
      }

      id = R.id.view_area_change;
      View changeAreaView = ViewBindings.findChildViewById(rootView, id);
      if (changeAreaView == null) {
        break missingId;
      }

      // These last three lookups are required like the rest. If data_list, banner_container or
      // new_soon_asset_pager is absent, bind throws instead of leaving the field null.
      id = R.id.data_list;
      View dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.banner_container;

      View bannerContainer = ViewBindings.findChildViewById(rootView, id);

      if (bannerContainer == null) {

        break missingId;

      }


      id = R.id.new_soon_asset_pager;


      View newSoonAssetPager = ViewBindings.findChildViewById(rootView, id);


      if (newSoonAssetPager == null) {


        break missingId;


      }



      // The arguments must follow the constructor's parameter order, not the field order. The cast
      // also requires the root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ItemRecentAssetsBinding((ConstraintLayout) rootView, centerVerticalBarrier,
          centerVerticalGuideline, centerVerticalGuideline1, assetImage, countDownBinding,
          assetNameText, assetsPriceText, changeText, leftAreaText, marketValueText, rankText,
          rightAreaText, turnoverText, changeAreaView, dataList, bannerContainer, newSoonAssetPager);
    }
    // getResourceName gives the package:type/entry form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
