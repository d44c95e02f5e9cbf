/*
 * Binds the on-chain token detail layout to typed references for every view it needs: barriers, a
 * group, containers, icons, text views, a button, tabs and a pager. Inflate loads the layout and
 * hands the root to bind. Bind resolves each ID among the root's descendants in resource-name
 * order and stops at the first one absent. When all are found, bind passes them with the root to
 * the private constructor, which stores them in public final fields. Nothing here sets text,
 * images or listeners; callers work on the fields directly.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.OnChainTokenDetailViewPager2Container;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOnChainTokenDetailBinding implements ViewBinding {

  /**
   * Root LinearLayout; bind casts the inflated root to this type only after all child lookups
   * succeed.
   */
  @NonNull private final LinearLayout rootLayout;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references. This one comes from barrier_circulation_amount, and each barrier field below comes
   * from the barrier_ ID with the same stem.
   */
  @NonNull public final Barrier circulationAmountBarrier;

  @NonNull public final Barrier highestPriceBarrier;

  @NonNull public final Barrier holdersCountBarrier;

  @NonNull public final Barrier lowestPriceBarrier;

  @NonNull public final Barrier marketValueBarrier;

  @NonNull public final Barrier turnoverBarrier;

  /**
   * FillButton is bound purely by the ID btn_exchange; bind checks only that a view of this type
   * exists there.
   */
  @NonNull public final FillButton exchangeButton;

  /**
   * Bound from cl_info, checked after btn_exchange and before cl_status_and_action.
   */
  @NonNull public final ConstraintLayout infoLayout;

  /**
   * Same ID as in the order list binding; lookups are scoped to this root, so reuse across layouts
   * does not clash.
   */
  @NonNull public final ConstraintLayout statusAndActionLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to each view it
   * references, so one call shows or hides them together. Bound from group_hl_prices.
   */
  @NonNull public final Group highLowPricesGroup;

  /**
   * Bound from iv_arrow; the image fields that follow come from iv_asset, iv_back, iv_chain,
   * iv_favorite and iv_share, in that order.
   */
  @NonNull public final ImageView arrowIcon;

  @NonNull public final ImageView assetIcon;

  @NonNull public final ImageView backIcon;

  @NonNull public final ImageView chainIcon;

  @NonNull public final ImageView favoriteIcon;

  @NonNull public final ImageView shareIcon;

  @NonNull public final TabLayout tabLayout;

  /**
   * Declared as DrawableSizeableTextView, so the view at tv_address must be that class or a
   * subclass. A plain TextView there fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull public final DrawableSizeableTextView addressText;

  @NonNull public final DrawableSizeableTextView assetText;

  /**
   * Most text fields below pair a value view with a matching title view, bound from tv_<stem> and
   * tv_<stem>_title; tv_change_rate and tv_price have no title partner.
   */
  @NonNull public final TextView changeRateText;

  @NonNull public final TextView circulationAmountText;

  @NonNull public final TextView circulationAmountTitleText;

  @NonNull public final TextView highestPriceText;

  @NonNull public final TextView highestPriceTitleText;

  @NonNull public final TextView holdersCountText;

  @NonNull public final TextView holdersCountTitleText;

  @NonNull public final TextView lowestPriceText;

  @NonNull public final TextView lowestPriceTitleText;

  @NonNull public final TextView marketValueText;

  @NonNull public final TextView marketValueTitleText;

  @NonNull public final TextView priceText;

  @NonNull public final TextView turnoverText;

  @NonNull public final TextView turnoverTitleText;

  /**
   * Bound from view_pager and checked just before view_pager_container, which is the last lookup.
   */
  @NonNull public final ViewPager2 viewPager;

  @NonNull public final OnChainTokenDetailViewPager2Container viewPagerContainer;

  /**
   * Private, so instances come only from bind, which passes each view after its null check;
   * arguments follow the field declaration order.
   */
  private ActivityOnChainTokenDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull Barrier circulationAmountBarrier, @NonNull Barrier highestPriceBarrier,
      @NonNull Barrier holdersCountBarrier, @NonNull Barrier lowestPriceBarrier,
      @NonNull Barrier marketValueBarrier, @NonNull Barrier turnoverBarrier,
      @NonNull FillButton exchangeButton, @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout statusAndActionLayout, @NonNull Group highLowPricesGroup,
      @NonNull ImageView arrowIcon, @NonNull ImageView assetIcon, @NonNull ImageView backIcon,
      @NonNull ImageView chainIcon, @NonNull ImageView favoriteIcon, @NonNull ImageView shareIcon,
      @NonNull TabLayout tabLayout, @NonNull DrawableSizeableTextView addressText,
      @NonNull DrawableSizeableTextView assetText, @NonNull TextView changeRateText,
      @NonNull TextView circulationAmountText, @NonNull TextView circulationAmountTitleText,
      @NonNull TextView highestPriceText, @NonNull TextView highestPriceTitleText,
      @NonNull TextView holdersCountText, @NonNull TextView holdersCountTitleText,
      @NonNull TextView lowestPriceText, @NonNull TextView lowestPriceTitleText,
      @NonNull TextView marketValueText, @NonNull TextView marketValueTitleText,
      @NonNull TextView priceText, @NonNull TextView turnoverText,
      @NonNull TextView turnoverTitleText, @NonNull ViewPager2 viewPager,
      @NonNull OnChainTokenDetailViewPager2Container viewPagerContainer) {
    this.rootLayout = rootLayout;
    this.circulationAmountBarrier = circulationAmountBarrier;
    this.highestPriceBarrier = highestPriceBarrier;
    this.holdersCountBarrier = holdersCountBarrier;
    this.lowestPriceBarrier = lowestPriceBarrier;
    this.marketValueBarrier = marketValueBarrier;
    this.turnoverBarrier = turnoverBarrier;
    this.exchangeButton = exchangeButton;
    this.infoLayout = infoLayout;
    this.statusAndActionLayout = statusAndActionLayout;
    this.highLowPricesGroup = highLowPricesGroup;
    this.arrowIcon = arrowIcon;
    this.assetIcon = assetIcon;
    this.backIcon = backIcon;
    this.chainIcon = chainIcon;
    this.favoriteIcon = favoriteIcon;
    this.shareIcon = shareIcon;
    this.tabLayout = tabLayout;
    this.addressText = addressText;
    this.assetText = assetText;
    this.changeRateText = changeRateText;
    this.circulationAmountText = circulationAmountText;
    this.circulationAmountTitleText = circulationAmountTitleText;
    this.highestPriceText = highestPriceText;
    this.highestPriceTitleText = highestPriceTitleText;
    this.holdersCountText = holdersCountText;
    this.holdersCountTitleText = holdersCountTitleText;
    this.lowestPriceText = lowestPriceText;
    this.lowestPriceTitleText = lowestPriceTitleText;
    this.marketValueText = marketValueText;
    this.marketValueTitleText = marketValueTitleText;
    this.priceText = priceText;
    this.turnoverText = turnoverText;
    this.turnoverTitleText = turnoverTitleText;
    this.viewPager = viewPager;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received as rootView.
    return rootLayout;
  }

  @NonNull
  public static ActivityOnChainTokenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnChainTokenDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of parent; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_on_chain_token_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnChainTokenDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in resource-name order, from barrier_circulation_amount to view_pager_container,
    // so when several views are absent the earliest in that order is reported. For example, with
    // iv_share and tv_price both missing, the message names iv_share.
    missingId: {
      id = R.id.barrier_circulation_amount;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // null when the root is not a ViewGroup. If an ID occurs more than once, the match under the
      // earliest child wins.
      Barrier circulationAmountBarrier = ViewBindings.findChildViewById(rootView, id);
      // Its generic result is cast to the declared type on assignment. A view found with the wrong
      // class therefore throws ClassCastException at that line and never reaches this null check.
      if (circulationAmountBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_highest_price;
      Barrier highestPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (highestPriceBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_holders_count;
      Barrier holdersCountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (holdersCountBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_lowest_price;
      Barrier lowestPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_market_value;
      Barrier marketValueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (marketValueBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_turnover;
      Barrier turnoverBarrier = ViewBindings.findChildViewById(rootView, id);
      if (turnoverBarrier == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      FillButton exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAndActionLayout == null) {
        break missingId;
      }

      // Helpers such as Group and Barrier are views in the hierarchy, so they are found the same
      // way and their absence is just as fatal.
      id = R.id.group_hl_prices;
      Group highLowPricesGroup = ViewBindings.findChildViewById(rootView, id);
      if (highLowPricesGroup == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_chain;
      ImageView chainIcon = ViewBindings.findChildViewById(rootView, id);
      if (chainIcon == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // tab_layout is reused by other bindings; the lookup scoped to rootView keeps each binding
      // to its own hierarchy.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      DrawableSizeableTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      DrawableSizeableTextView assetText = ViewBindings.findChildViewById(rootView, id);
      if (assetText == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      TextView changeRateText = ViewBindings.findChildViewById(rootView, id);
      if (changeRateText == null) {
        break missingId;
      }

      id = R.id.tv_circulation_amount;
      TextView circulationAmountText = ViewBindings.findChildViewById(rootView, id);
      if (circulationAmountText == null) {
        break missingId;
      }

      id = R.id.tv_circulation_amount_title;
      TextView circulationAmountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (circulationAmountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_highest_price;
      TextView highestPriceText = ViewBindings.findChildViewById(rootView, id);
      if (highestPriceText == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_title;
      TextView highestPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (highestPriceTitleText == null) {
        break missingId;
      }

      id = R.id.tv_holders_count;
      TextView holdersCountText = ViewBindings.findChildViewById(rootView, id);
      if (holdersCountText == null) {
        break missingId;
      }

      id = R.id.tv_holders_count_title;
      TextView holdersCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (holdersCountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price;
      TextView lowestPriceText = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceText == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_title;
      TextView lowestPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceTitleText == null) {
        break missingId;
      }

      id = R.id.tv_market_value;
      TextView marketValueText = ViewBindings.findChildViewById(rootView, id);
      if (marketValueText == null) {
        break missingId;
      }

      id = R.id.tv_market_value_title;
      TextView marketValueTitleText = ViewBindings.findChildViewById(rootView, id);
      if (marketValueTitleText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView turnoverText = ViewBindings.findChildViewById(rootView, id);
      if (turnoverText == null) {
        break missingId;
      }

      id = R.id.tv_turnover_title;
      TextView turnoverTitleText = ViewBindings.findChildViewById(rootView, id);
      if (turnoverTitleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Final lookup; passing this check means every ID resolved.
      id = R.id.view_pager_container;
      OnChainTokenDetailViewPager2Container viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after every lookup has passed. A wrong root type with all
      // children present therefore fails as ClassCastException, not NullPointerException.
      return new ActivityOnChainTokenDetailBinding((LinearLayout) rootView,
          circulationAmountBarrier, highestPriceBarrier, holdersCountBarrier, lowestPriceBarrier,
          marketValueBarrier, turnoverBarrier, exchangeButton, infoLayout, statusAndActionLayout,
          highLowPricesGroup, arrowIcon, assetIcon, backIcon, chainIcon, favoriteIcon, shareIcon,
          tabLayout, addressText, assetText, changeRateText, circulationAmountText,
          circulationAmountTitleText, highestPriceText, highestPriceTitleText, holdersCountText,
          holdersCountTitleText, lowestPriceText, lowestPriceTitleText, marketValueText,
          marketValueTitleText, priceText, turnoverText, turnoverTitleText, viewPager,
          viewPagerContainer);
    }
    // id holds the ID whose lookup returned null, because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name, for example one ending
    // ":id/tv_price" when the price text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
