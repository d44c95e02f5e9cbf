/*
 * Binds the fragment_quotation_new_assets layout to typed final fields, under a ConstraintLayout
 * root. inflate creates the layout and hands the root to bind. bind looks up seven children in a
 * fixed order, among them a SwipeRefreshLayout that here sits below the root. When a child is
 * absent, bind throws with the resource name of the first missing one, so every field of a
 * returned binding is non-null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CoinNewAssetListTitleView;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

/**
 * The constructor is private, so bind is the only way to build one, and it does so only after
 * every lookup succeeds.
 */
public final class FragmentQuotationNewAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name and its type name differ; both are used as they stand.
   */
  @NonNull
  public final CoinNewAssetListTitleView coinRankListTitleView;

  @NonNull
  public final DotIndicatorLayout dotIndicator;

  @NonNull
  public final LinearLayout llBannerContainer;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Unlike the other quotation bindings, this refresh layout is a child found by ID, not the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final SupportRTLViewPager vpNewSoonAsset;

  private FragmentQuotationNewAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinNewAssetListTitleView coinRankListTitleView,
      @NonNull DotIndicatorLayout dotIndicator, @NonNull LinearLayout llBannerContainer,
      @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmpty, @NonNull SupportRTLViewPager vpNewSoonAsset) {
    this.rootView = rootView;
    this.coinRankListTitleView = coinRankListTitleView;
    this.dotIndicator = dotIndicator;
    this.llBannerContainer = llBannerContainer;
    this.rvData = rvData;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.vpNewSoonAsset = vpNewSoonAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationNewAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationNewAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a given parent only supplies layout params, and
    // addView below attaches when asked. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quotation_new_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationNewAssetsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Each null check breaks to the error path after the block, and the return is reached only
    // when all seven views exist. With coin_rank_list_title_view and dot_indicator found but
    // ll_banner_container absent, id is R.id.ll_banner_container at the break, and the message
    // names it.
    missingId: {
      id = R.id.coin_rank_list_title_view;
      CoinNewAssetListTitleView coinRankListTitleView = ViewBindings.findChildViewById(rootView, id);
      if (coinRankListTitleView == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      DotIndicatorLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.ll_banner_container;
      LinearLayout llBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBannerContainer == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The refresh layout is looked up like any other child, so a layout without
      // swipe_refresh_layout fails with the missing-view message rather than a cast error.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.vp_new_soon_asset;
      SupportRTLViewPager vpNewSoonAsset = ViewBindings.findChildViewById(rootView, id);
      if (vpNewSoonAsset == null) {
        break missingId;
      }

      // The root is cast only at the end; a root that is not a ConstraintLayout throws a
      // ClassCastException even when every child was found.
      return new FragmentQuotationNewAssetsBinding((ConstraintLayout) rootView,
          coinRankListTitleView, dotIndicator, llBannerContainer, rvData, swipeRefreshLayout,
          tvEmpty, vpNewSoonAsset);
    }
    // getResourceName turns the ID left in id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
