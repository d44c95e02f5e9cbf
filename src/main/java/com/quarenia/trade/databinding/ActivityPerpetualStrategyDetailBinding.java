/*
 * Holds typed references to the views of the activity_perpetual_strategy_detail layout. Instances
 * are built only by bind, either after inflate or on a root the caller already has. bind looks up
 * each child by id in a fixed order, wraps the included action bar in its own
 * ViewActionbar3Binding, and throws naming the first id it cannot find. Several views are stored
 * twice, under a prefixed field and an alias, and each pair refers to one object, so a change made
 * through either name shows through both. llContent is the root itself rather than a looked-up
 * child.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPerpetualStrategyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ViewActionbar3Binding clActionBar;


  /** clActionBar under the name its callers use. */

  @NonNull

  public final ViewActionbar3Binding actionBar;

  @NonNull
  public final ConstraintLayout clStrategyInfo;

  @NonNull
  public final Flow flowMarketSide;

  @NonNull
  public final ImageView ivAsset;


  /** ivAsset under the name its callers use. */

  @NonNull

  public final ImageView assetIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMarket;


  /** tvMarket under the name its callers use. */

  @NonNull

  public final TextView marketText;

  @NonNull
  public final TextWithDrawableView tvRunningTime;


  /** tvRunningTime under the name its callers use. */

  @NonNull

  public final TextWithDrawableView runningTimeText;

  @NonNull
  public final TextView tvSide;


  /** tvSide under the name its callers use. */

  @NonNull

  public final TextView sideText;

  @NonNull
  public final TextView tvStatus;


  /** tvStatus under the name its callers use. */

  @NonNull

  public final TextView statusText;

  @NonNull
  public final LinearLayout tvTerminatingBanner;


  /** tvTerminatingBanner under the name its callers use. */

  @NonNull

  public final LinearLayout terminatingBanner;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each alias receives the same argument as its prefixed twin, and both are final, so the pairs
   * stay identical for the life of the instance.
   */
  private ActivityPerpetualStrategyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull ViewActionbar3Binding clActionBar,
      @NonNull ConstraintLayout clStrategyInfo, @NonNull Flow flowMarketSide,
      @NonNull ImageView ivAsset, @NonNull LinearLayout llContent, @NonNull TabLayout tabLayout,
      @NonNull TextView tvMarket, @NonNull TextWithDrawableView tvRunningTime,
      @NonNull TextView tvSide, @NonNull TextView tvStatus, @NonNull LinearLayout tvTerminatingBanner,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clActionBar = clActionBar;
    this.actionBar = clActionBar;
    this.clStrategyInfo = clStrategyInfo;
    this.flowMarketSide = flowMarketSide;
    this.ivAsset = ivAsset;
    this.assetIcon = ivAsset;
    this.llContent = llContent;
    this.tabLayout = tabLayout;
    this.tvMarket = tvMarket;
    this.marketText = tvMarket;
    this.tvRunningTime = tvRunningTime;
    this.runningTimeText = tvRunningTime;
    this.tvSide = tvSide;
    this.sideText = tvSide;
    this.tvStatus = tvStatus;
    this.statusText = tvStatus;
    this.tvTerminatingBanner = tvTerminatingBanner;
    this.terminatingBanner = tvTerminatingBanner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualStrategyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root gets no container layout params and
    // must be added to a window or view by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualStrategyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. A non-null parent only supplies layout params, and attaching is
    // left to addView below, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.activity_perpetual_strategy_detail, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualStrategyDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // A lookup that returns null breaks out of this block past the constructor call. id then still
    // holds the failing id for the error message below.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cl_action_bar;
      // Taken as a plain View and handed to ViewActionbar3Binding.bind, which resolves the action
      // bar's own children.
      View clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }
      ViewActionbar3Binding binding_clActionBar = ViewActionbar3Binding.bind(clActionBar);

      id = R.id.cl_strategy_info;
      ConstraintLayout clStrategyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clStrategyInfo == null) {
        break missingId;
      }

      id = R.id.flow_market_side;
      Flow flowMarketSide = ViewBindings.findChildViewById(rootView, id);
      if (flowMarketSide == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      // This cast runs after the first six lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException only if those six views were all found; otherwise the
      // missing-view error comes first.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_running_time;
      TextWithDrawableView tvRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningTime == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_terminating_banner;
      LinearLayout tvTerminatingBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminatingBanner == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast to LinearLayout
      // again for the rootView field.
      return new ActivityPerpetualStrategyDetailBinding((LinearLayout) rootView, btnLeft, btnRight,
          binding_clActionBar, clStrategyInfo, flowMarketSide, ivAsset, llContent, tabLayout,
          tvMarket, tvRunningTime, tvSide, tvStatus, tvTerminatingBanner, viewPager);
    }
    // Example: if tv_status is absent, id was last set to R.id.tv_status, so getResourceName names
    // it. tv_terminating_banner and viewPager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
