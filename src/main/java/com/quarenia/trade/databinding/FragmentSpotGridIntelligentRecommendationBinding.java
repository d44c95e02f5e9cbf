/*
 * Binds the fragment_spot_grid_intelligent_recommendation layout to typed references, so callers
 * use fields instead of repeated id lookups. Either inflate overload creates the view tree and
 * hands its root to bind. bind can also be called directly on a root that was inflated elsewhere.
 * It finds 32 child views by resource id in a fixed order and passes them with the root to the
 * private constructor. Every reference is stored once and never replaced, so one binding describes
 * exactly one view tree. A missing id or a root that is not a LinearLayout makes bind throw
 * instead of returning a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot(). Every field other
 * than rootView is public and final, and there are no setters, so callers read views directly but
 * cannot swap them after bind.
 */
public final class FragmentSpotGridIntelligentRecommendationBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot(), whose return type
   * is narrowed to LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTips;

  /**
   * Both dividers are bound as plain View, so only generic View methods are available on them
   * without a further cast.
   */
  @NonNull
  public final View dividerInvest;

  @NonNull
  public final View dividerRecommendation;

  @NonNull
  public final ClearEditText etVolume;

  /**
   * A ConstraintLayout Group draws nothing itself and applies visibility changes to the views it
   * references in the layout, so changing its visibility shows or hides those views together.
   */
  @NonNull
  public final Group groupKline;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivInvestAsset;

  @NonNull
  public final ImageView ivKline;

  @NonNull
  public final ImageView ivMarketArrow;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llInvestAsset;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final SelectorCommonView scvRunningTime;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvGridCountLabel;

  @NonNull
  public final TextView tvGridCountValue;

  @NonNull
  public final TextView tvHighestPriceLabel;

  @NonNull
  public final TextView tvHighestPriceValue;

  @NonNull
  public final TextView tvInvestAsset;

  /**
   * Three labels (this one, tvPerGridProfitLabel and tvRunningTime) use UnderLineTextView while
   * their neighbours are plain TextView. Changing the layout tag for any of them requires changing
   * the field type here and in bind.
   */
  @NonNull
  public final UnderLineTextView tvInvestAssetLabel;

  @NonNull
  public final TextView tvLowestPriceLabel;

  @NonNull
  public final TextView tvLowestPriceValue;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final UnderLineTextView tvPerGridProfitLabel;

  @NonNull
  public final TextView tvPerGridProfitValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final UnderLineTextView tvRunningTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVolumeError;

  @NonNull
  public final TextView tvVolumeTitle;

  @NonNull
  public final TextView tvVolumeUnit;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The constructor itself does no checks and only stores each reference.
   */
  private FragmentSpotGridIntelligentRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTips, @NonNull View dividerInvest,
      @NonNull View dividerRecommendation, @NonNull ClearEditText etVolume,
      @NonNull Group groupKline, @NonNull ImageView ivAsset, @NonNull ImageView ivInvestAsset,
      @NonNull ImageView ivKline, @NonNull ImageView ivMarketArrow, @NonNull ImageView ivTips,
      @NonNull LinearLayout llInvestAsset, @NonNull LinearLayout llVolume,
      @NonNull SelectorCommonView scvRunningTime, @NonNull TextView tvAvailable,
      @NonNull TextView tvCreate, @NonNull TextView tvGridCountLabel,
      @NonNull TextView tvGridCountValue, @NonNull TextView tvHighestPriceLabel,
      @NonNull TextView tvHighestPriceValue, @NonNull TextView tvInvestAsset,
      @NonNull UnderLineTextView tvInvestAssetLabel, @NonNull TextView tvLowestPriceLabel,
      @NonNull TextView tvLowestPriceValue, @NonNull TextView tvMarket,
      @NonNull UnderLineTextView tvPerGridProfitLabel, @NonNull TextView tvPerGridProfitValue,
      @NonNull TextView tvPrice, @NonNull UnderLineTextView tvRunningTime, @NonNull TextView tvTips,
      @NonNull TextView tvVolumeError, @NonNull TextView tvVolumeTitle,
      @NonNull TextView tvVolumeUnit) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.dividerInvest = dividerInvest;
    this.dividerRecommendation = dividerRecommendation;
    this.etVolume = etVolume;
    this.groupKline = groupKline;
    this.ivAsset = ivAsset;
    this.ivInvestAsset = ivInvestAsset;
    this.ivKline = ivKline;
    this.ivMarketArrow = ivMarketArrow;
    this.ivTips = ivTips;
    this.llInvestAsset = llInvestAsset;
    this.llVolume = llVolume;
    this.scvRunningTime = scvRunningTime;
    this.tvAvailable = tvAvailable;
    this.tvCreate = tvCreate;
    this.tvGridCountLabel = tvGridCountLabel;
    this.tvGridCountValue = tvGridCountValue;
    this.tvHighestPriceLabel = tvHighestPriceLabel;
    this.tvHighestPriceValue = tvHighestPriceValue;
    this.tvInvestAsset = tvInvestAsset;
    this.tvInvestAssetLabel = tvInvestAssetLabel;
    this.tvLowestPriceLabel = tvLowestPriceLabel;
    this.tvLowestPriceValue = tvLowestPriceValue;
    this.tvMarket = tvMarket;
    this.tvPerGridProfitLabel = tvPerGridProfitLabel;
    this.tvPerGridProfitValue = tvPerGridProfitValue;
    this.tvPrice = tvPrice;
    this.tvRunningTime = tvRunningTime;
    this.tvTips = tvTips;
    this.tvVolumeError = tvVolumeError;
    this.tvVolumeTitle = tvVolumeTitle;
    this.tvVolumeUnit = tvVolumeUnit;
  }

  /**
   * Returns the same root object that bind received, cast to LinearLayout; no view is created
   * here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotGridIntelligentRecommendationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so layout_* attributes on the XML root that need a parent are
    // not resolved, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotGridIntelligentRecommendationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater but attachToRoot is always false, so the parent only
    // supplies the root's layout parameters. Attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_spot_grid_intelligent_recommendation, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the view has still been added to parent.
    return bind(root);
  }

  /**
   * Neither inflates nor attaches; it works on any root. Each lookup searches under rootView for
   * one id and stops at the first null. If several views are absent, the exception reports only
   * the earliest one in this order.
   */
  @NonNull
  public static FragmentSpotGridIntelligentRecommendationBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the view that was not found.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below with a single
    // break, while full success returns from inside the block.
    missingId: {
      id = R.id.cl_tips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.divider_invest;
      View dividerInvest = ViewBindings.findChildViewById(rootView, id);
      if (dividerInvest == null) {
        break missingId;
      }

      id = R.id.divider_recommendation;
      View dividerRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecommendation == null) {
        break missingId;
      }

      id = R.id.et_volume;
      ClearEditText etVolume = ViewBindings.findChildViewById(rootView, id);
      if (etVolume == null) {
        break missingId;
      }

      // The Group is looked up like any other view, so it must carry this id in the layout even
      // though it is a helper rather than a drawn widget.
      id = R.id.group_kline;
      Group groupKline = ViewBindings.findChildViewById(rootView, id);
      if (groupKline == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_invest_asset;
      ImageView ivInvestAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivInvestAsset == null) {
        break missingId;
      }

      id = R.id.iv_kline;
      ImageView ivKline = ViewBindings.findChildViewById(rootView, id);
      if (ivKline == null) {
        break missingId;
      }

      id = R.id.iv_market_arrow;
      ImageView ivMarketArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketArrow == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_invest_asset;
      LinearLayout llInvestAsset = ViewBindings.findChildViewById(rootView, id);
      if (llInvestAsset == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      // SelectorCommonView is bound by its concrete project type, as are etVolume and the
      // UnderLineTextView labels. The layout must use those classes, or subclasses of them, under
      // these ids.
      id = R.id.scv_running_time;
      SelectorCommonView scvRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (scvRunningTime == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_grid_count_label;
      TextView tvGridCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGridCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_grid_count_value;
      TextView tvGridCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGridCountValue == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_label;
      TextView tvHighestPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_value;
      TextView tvHighestPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_invest_asset;
      TextView tvInvestAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestAsset == null) {
        break missingId;
      }

      // The lookup is generic and its result is cast on assignment. If the layout holds a plain
      // TextView under this id, bind fails with ClassCastException rather than the missing-view
      // message.
      id = R.id.tv_invest_asset_label;
      UnderLineTextView tvInvestAssetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestAssetLabel == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_label;
      TextView tvLowestPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_value;
      TextView tvLowestPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_per_grid_profit_label;
      UnderLineTextView tvPerGridProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPerGridProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_per_grid_profit_value;
      TextView tvPerGridProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPerGridProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_running_time;
      UnderLineTextView tvRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_volume_error;
      TextView tvVolumeError = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeError == null) {
        break missingId;
      }

      id = R.id.tv_volume_title;
      TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume_unit;
      // tv_volume_unit is the last lookup; once it passes, the root cast below is the only
      // remaining way for bind to fail.
      TextView tvVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. Because it runs only
      // after all 32 lookups succeed, a wrong root type with every child present fails here rather
      // than with the missing-view message.
      return new FragmentSpotGridIntelligentRecommendationBinding((LinearLayout) rootView, clTips,
          dividerInvest, dividerRecommendation, etVolume, groupKline, ivAsset, ivInvestAsset,
          ivKline, ivMarketArrow, ivTips, llInvestAsset, llVolume, scvRunningTime, tvAvailable,
          tvCreate, tvGridCountLabel, tvGridCountValue, tvHighestPriceLabel, tvHighestPriceValue,
          tvInvestAsset, tvInvestAssetLabel, tvLowestPriceLabel, tvLowestPriceValue, tvMarket,
          tvPerGridProfitLabel, tvPerGridProfitValue, tvPrice, tvRunningTime, tvTips,
          tvVolumeError, tvVolumeTitle, tvVolumeUnit);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name. Example: if tv_price alone is absent, the 26 earlier lookups succeed, id is set to
    // R.id.tv_price, that lookup returns null, and the message ends with id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true: a caller either gets a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
