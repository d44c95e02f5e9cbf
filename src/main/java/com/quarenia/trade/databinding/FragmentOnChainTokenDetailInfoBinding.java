/*
 * Binds the token detail info layout: a NestedScrollView whose content holds market-data value and
 * title text views, social icons, a Compose host for the introduction, and ConstraintLayout
 * Barrier and Group helpers. inflate creates the tree and passes it to bind. bind resolves forty
 * child views by id, in alphabetical order of their id names, and stops at the first absent one
 * with an exception naming it. When every lookup succeeds, the results go to the private
 * constructor, which only stores them in public final fields for callers to read and change.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class FragmentOnChainTokenDetailInfoBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy, so content taller than the screen scrolls vertically. bind
   * requires the inflated root to be this class, and getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The eight Barrier fields are ConstraintLayout helpers whose position follows the outermost
   * edge of the views they reference. Which views those are is set in the layout file, not here.
   */
  @NonNull
  public final Barrier barrierCirculatingMarketCap;

  @NonNull
  public final Barrier barrierCirculatingSupply;

  @NonNull
  public final Barrier barrierFullyDilutedValuation;

  @NonNull
  public final Barrier barrierOnlineDuration;

  @NonNull
  public final Barrier barrierTop10HoldingsPercentage;

  @NonNull
  public final Barrier barrierTotalHoldingAddresses;

  @NonNull
  public final Barrier barrierTotalSupply;

  @NonNull
  public final Barrier barrierTradingVolume24h;

  /**
   * Bound from the cl_content id, so the field name and the id differ. When editing the XML,
   * search for cl_content rather than contentLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Hosts Jetpack Compose content inside this view hierarchy. It shows nothing until content is
   * set on it.
   */
  @NonNull
  public final ComposeView composeIntroduction;

  /**
   * The divider fields are typed as plain View, so bind accepts any view class under their ids and
   * does no cast.
   */
  @NonNull
  public final View dividerHolderData;

  @NonNull
  public final View dividerIntroduction;

  @NonNull
  public final View dividerMedia;

  /**
   * Each Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references, so one call can show or hide a whole section.
   */
  @NonNull
  public final Group groupHoldingData;

  @NonNull
  public final Group groupIntroduction;

  @NonNull
  public final Group groupMedia;

  /**
   * The three social icons are required like every other view. Each id must exist in the layout
   * even if a caller later hides the icon.
   */
  @NonNull
  public final ImageView ivDiscord;

  @NonNull
  public final ImageView ivTelegram;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final LinearLayout llMedia;

  /**
   * Each value field pairs with a Title field. Most titles are UnderLineTextView, but the top-10
   * holdings and total holding addresses titles are plain TextView, and bind casts each view to
   * exactly its declared class.
   */
  @NonNull
  public final TextView tvCirculatingMarketCap;

  @NonNull
  public final UnderLineTextView tvCirculatingMarketCapTitle;

  @NonNull
  public final TextView tvCirculatingSupply;

  @NonNull
  public final UnderLineTextView tvCirculatingSupplyTitle;

  @NonNull
  public final TextView tvFullyDilutedValuation;

  @NonNull
  public final UnderLineTextView tvFullyDilutedValuationTitle;

  @NonNull
  public final TextView tvHoldingData;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvOnlineDuration;

  @NonNull
  public final UnderLineTextView tvOnlineDurationTitle;

  @NonNull
  public final TextView tvProjectData;

  @NonNull
  public final TextView tvSocialMediaTitle;

  @NonNull
  public final TextView tvTop10HoldingsPercentage;

  /**
   * Declared as TextView, unlike the neighbouring titles, so UnderLineTextView-specific methods
   * cannot be called through this field without a cast.
   */
  @NonNull
  public final TextView tvTop10HoldingsPercentageTitle;

  @NonNull
  public final TextView tvTotalHoldingAddresses;

  @NonNull
  public final TextView tvTotalHoldingAddressesTitle;

  @NonNull
  public final TextView tvTotalSupply;

  @NonNull
  public final UnderLineTextView tvTotalSupplyTitle;

  @NonNull
  public final TextView tvTradingVolume24h;

  @NonNull
  public final UnderLineTextView tvTradingVolume24hTitle;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument. The
   * constructor stores references and does no view work.
   */
  private FragmentOnChainTokenDetailInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrierCirculatingMarketCap, @NonNull Barrier barrierCirculatingSupply,
      @NonNull Barrier barrierFullyDilutedValuation, @NonNull Barrier barrierOnlineDuration,
      @NonNull Barrier barrierTop10HoldingsPercentage,
      @NonNull Barrier barrierTotalHoldingAddresses, @NonNull Barrier barrierTotalSupply,
      @NonNull Barrier barrierTradingVolume24h, @NonNull ConstraintLayout contentLayout,
      @NonNull ComposeView composeIntroduction, @NonNull View dividerHolderData,
      @NonNull View dividerIntroduction, @NonNull View dividerMedia,
      @NonNull Group groupHoldingData, @NonNull Group groupIntroduction, @NonNull Group groupMedia,
      @NonNull ImageView ivDiscord, @NonNull ImageView ivTelegram, @NonNull ImageView ivTwitter,
      @NonNull LinearLayout llMedia, @NonNull TextView tvCirculatingMarketCap,
      @NonNull UnderLineTextView tvCirculatingMarketCapTitle, @NonNull TextView tvCirculatingSupply,
      @NonNull UnderLineTextView tvCirculatingSupplyTitle,
      @NonNull TextView tvFullyDilutedValuation,
      @NonNull UnderLineTextView tvFullyDilutedValuationTitle, @NonNull TextView tvHoldingData,
      @NonNull TextView tvIntroductionTitle, @NonNull TextView tvOnlineDuration,
      @NonNull UnderLineTextView tvOnlineDurationTitle, @NonNull TextView tvProjectData,
      @NonNull TextView tvSocialMediaTitle, @NonNull TextView tvTop10HoldingsPercentage,
      @NonNull TextView tvTop10HoldingsPercentageTitle, @NonNull TextView tvTotalHoldingAddresses,
      @NonNull TextView tvTotalHoldingAddressesTitle, @NonNull TextView tvTotalSupply,
      @NonNull UnderLineTextView tvTotalSupplyTitle, @NonNull TextView tvTradingVolume24h,
      @NonNull UnderLineTextView tvTradingVolume24hTitle) {
    // Assignments mirror the parameter list one to one. Every field is final, so each reference
    // stays fixed for the binding's lifetime, and a new view tree needs a new binding.
    this.rootView = rootView;
    this.barrierCirculatingMarketCap = barrierCirculatingMarketCap;
    this.barrierCirculatingSupply = barrierCirculatingSupply;
    this.barrierFullyDilutedValuation = barrierFullyDilutedValuation;
    this.barrierOnlineDuration = barrierOnlineDuration;
    this.barrierTop10HoldingsPercentage = barrierTop10HoldingsPercentage;
    this.barrierTotalHoldingAddresses = barrierTotalHoldingAddresses;
    this.barrierTotalSupply = barrierTotalSupply;
    this.barrierTradingVolume24h = barrierTradingVolume24h;
    this.contentLayout = contentLayout;
    this.composeIntroduction = composeIntroduction;
    this.dividerHolderData = dividerHolderData;
    this.dividerIntroduction = dividerIntroduction;
    this.dividerMedia = dividerMedia;
    this.groupHoldingData = groupHoldingData;
    this.groupIntroduction = groupIntroduction;
    this.groupMedia = groupMedia;
    this.ivDiscord = ivDiscord;
    this.ivTelegram = ivTelegram;
    this.ivTwitter = ivTwitter;
    this.llMedia = llMedia;
    this.tvCirculatingMarketCap = tvCirculatingMarketCap;
    this.tvCirculatingMarketCapTitle = tvCirculatingMarketCapTitle;
    this.tvCirculatingSupply = tvCirculatingSupply;
    this.tvCirculatingSupplyTitle = tvCirculatingSupplyTitle;
    this.tvFullyDilutedValuation = tvFullyDilutedValuation;
    this.tvFullyDilutedValuationTitle = tvFullyDilutedValuationTitle;
    this.tvHoldingData = tvHoldingData;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvOnlineDuration = tvOnlineDuration;
    this.tvOnlineDurationTitle = tvOnlineDurationTitle;
    this.tvProjectData = tvProjectData;
    this.tvSocialMediaTitle = tvSocialMediaTitle;
    this.tvTop10HoldingsPercentage = tvTop10HoldingsPercentage;
    this.tvTop10HoldingsPercentageTitle = tvTop10HoldingsPercentageTitle;
    this.tvTotalHoldingAddresses = tvTotalHoldingAddresses;
    this.tvTotalHoldingAddressesTitle = tvTotalHoldingAddressesTitle;
    this.tvTotalSupply = tvTotalSupply;
    this.tvTotalSupplyTitle = tvTotalSupplyTitle;
    this.tvTradingVolume24h = tvTradingVolume24h;
    this.tvTradingVolume24hTitle = tvTradingVolume24hTitle;
  }

  /**
   * Returns the same view given to bind, typed as NestedScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnChainTokenDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, the only combination that needs no parent. Without a parent,
    // the inflater ignores the root element's own layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnChainTokenDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when not attaching. When attachToParent is true, parent
    // must be non-null, and the root is added as its last child before bind runs.
    View root = inflater.inflate(R.layout.fragment_on_chain_token_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout, including one inflated elsewhere. It never
   * inflates; it only looks up and casts.
   */
  @NonNull
  public static FragmentOnChainTokenDetailInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that returned
      // null. For example, a layout missing both iv_discord and tv_project_data reports
      // iv_discord, because it comes first in this sequence.
      id = R.id.barrier_circulating_market_cap;
      Barrier barrierCirculatingMarketCap = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCirculatingMarketCap == null) {
        break missingId;
      }

      id = R.id.barrier_circulating_supply;
      Barrier barrierCirculatingSupply = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCirculatingSupply == null) {
        break missingId;
      }

      id = R.id.barrier_fully_diluted_valuation;
      Barrier barrierFullyDilutedValuation = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierFullyDilutedValuation == null) {
        break missingId;
      }

      id = R.id.barrier_online_duration;
      Barrier barrierOnlineDuration = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierOnlineDuration == null) {
        break missingId;
      }

      id = R.id.barrier_top_10_holdings_percentage;
      Barrier barrierTop10HoldingsPercentage =
          (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTop10HoldingsPercentage == null) {
        break missingId;
      }

      id = R.id.barrier_total_holding_addresses;
      Barrier barrierTotalHoldingAddresses = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTotalHoldingAddresses == null) {
        break missingId;
      }

      id = R.id.barrier_total_supply;
      Barrier barrierTotalSupply = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTotalSupply == null) {
        break missingId;
      }

      id = R.id.barrier_trading_volume_24h;
      Barrier barrierTradingVolume24h = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTradingVolume24h == null) {
        break missingId;
      }

      // The cl_content id fills contentLayout, which is the only lookup here whose local name does
      // not follow its id.
      id = R.id.cl_content;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // If the layout puts a different view class under this id, the cast throws
      // ClassCastException rather than reaching the missing-view path.
      id = R.id.compose_introduction;
      ComposeView composeIntroduction = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeIntroduction == null) {
        break missingId;
      }

      id = R.id.divider_holder_data;
      // No cast here, matching the plain View type of the divider fields.
      View dividerHolderData = ViewBindings.findChildViewById(rootView, id);
      if (dividerHolderData == null) {
        break missingId;
      }

      id = R.id.divider_introduction;
      View dividerIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (dividerIntroduction == null) {
        break missingId;
      }

      id = R.id.divider_media;
      View dividerMedia = ViewBindings.findChildViewById(rootView, id);
      if (dividerMedia == null) {
        break missingId;
      }

      id = R.id.group_holding_data;
      // The Group and Barrier ids must belong to helper elements of those classes, because the
      // casts check them.
      Group groupHoldingData = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupHoldingData == null) {
        break missingId;
      }

      id = R.id.group_introduction;
      Group groupIntroduction = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupIntroduction == null) {
        break missingId;
      }

      id = R.id.group_media;
      Group groupMedia = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupMedia == null) {
        break missingId;
      }

      id = R.id.iv_discord;
      ImageView ivDiscord = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDiscord == null) {
        break missingId;
      }

      id = R.id.iv_telegram;
      ImageView ivTelegram = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.iv_twitter;
      ImageView ivTwitter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.ll_media;
      // The element under ll_media must be a LinearLayout or a subclass of it for this cast to
      // pass.
      LinearLayout llMedia = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMedia == null) {
        break missingId;
      }

      id = R.id.tv_circulating_market_cap;
      TextView tvCirculatingMarketCap = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCirculatingMarketCap == null) {
        break missingId;
      }

      // Each title lookup comes right after its value lookup because each title id sorts just
      // after its value id, for example tv_circulating_market_cap then
      // tv_circulating_market_cap_title.
      id = R.id.tv_circulating_market_cap_title;
      UnderLineTextView tvCirculatingMarketCapTitle =
          (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCirculatingMarketCapTitle == null) {
        break missingId;
      }

      id = R.id.tv_circulating_supply;
      TextView tvCirculatingSupply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCirculatingSupply == null) {
        break missingId;
      }

      id = R.id.tv_circulating_supply_title;
      UnderLineTextView tvCirculatingSupplyTitle =
          (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCirculatingSupplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_fully_diluted_valuation;
      TextView tvFullyDilutedValuation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullyDilutedValuation == null) {
        break missingId;
      }

      id = R.id.tv_fully_diluted_valuation_title;
      UnderLineTextView tvFullyDilutedValuationTitle =
          (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullyDilutedValuationTitle == null) {
        break missingId;
      }

      id = R.id.tv_holding_data;
      TextView tvHoldingData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingData == null) {
        break missingId;
      }

      id = R.id.tv_introduction_title;
      TextView tvIntroductionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.tv_online_duration;
      TextView tvOnlineDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineDuration == null) {
        break missingId;
      }

      id = R.id.tv_online_duration_title;
      UnderLineTextView tvOnlineDurationTitle =
          (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_project_data;
      TextView tvProjectData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProjectData == null) {
        break missingId;
      }

      id = R.id.tv_social_media_title;
      TextView tvSocialMediaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSocialMediaTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_10_holdings_percentage;
      TextView tvTop10HoldingsPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop10HoldingsPercentage == null) {
        break missingId;
      }

      id = R.id.tv_top_10_holdings_percentage_title;
      // This title and tv_total_holding_addresses_title are cast only to TextView, so any TextView
      // subclass passes here. The other titles must be UnderLineTextView.
      TextView tvTop10HoldingsPercentageTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop10HoldingsPercentageTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_holding_addresses;
      TextView tvTotalHoldingAddresses = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHoldingAddresses == null) {
        break missingId;
      }

      id = R.id.tv_total_holding_addresses_title;
      TextView tvTotalHoldingAddressesTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHoldingAddressesTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_supply;
      TextView tvTotalSupply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSupply == null) {
        break missingId;
      }

      id = R.id.tv_total_supply_title;
      UnderLineTextView tvTotalSupplyTitle =
          (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSupplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_trading_volume_24h;
      TextView tvTradingVolume24h = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradingVolume24h == null) {
        break missingId;
      }

      id = R.id.tv_trading_volume_24h_title;
      UnderLineTextView tvTradingVolume24hTitle =
          (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradingVolume24hTitle == null) {
        break missingId;
      }

      // Reached only after all forty lookups succeed. The root cast still requires the top element
      // to be a NestedScrollView and otherwise throws ClassCastException.
      return new FragmentOnChainTokenDetailInfoBinding((NestedScrollView) rootView,
          barrierCirculatingMarketCap, barrierCirculatingSupply, barrierFullyDilutedValuation,
          barrierOnlineDuration, barrierTop10HoldingsPercentage, barrierTotalHoldingAddresses,
          barrierTotalSupply, barrierTradingVolume24h, contentLayout, composeIntroduction,
          dividerHolderData, dividerIntroduction, dividerMedia, groupHoldingData, groupIntroduction,
          groupMedia, ivDiscord, ivTelegram, ivTwitter, llMedia, tvCirculatingMarketCap,
          tvCirculatingMarketCapTitle, tvCirculatingSupply, tvCirculatingSupplyTitle,
          tvFullyDilutedValuation, tvFullyDilutedValuationTitle, tvHoldingData, tvIntroductionTitle,
          tvOnlineDuration, tvOnlineDurationTitle, tvProjectData, tvSocialMediaTitle,
          tvTop10HoldingsPercentage, tvTop10HoldingsPercentageTitle, tvTotalHoldingAddresses,
          tvTotalHoldingAddressesTitle, tvTotalSupply, tvTotalSupplyTitle, tvTradingVolume24h,
          tvTradingVolume24hTitle);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends in
    // something like id/tv_total_supply when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind or inflate time, instead of surfacing later
    // when a caller touches one of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
