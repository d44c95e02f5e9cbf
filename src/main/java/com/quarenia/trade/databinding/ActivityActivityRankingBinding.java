/*
 * Gives the ranking screen typed, final references to the views in its layout, so callers skip
 * repeated lookups. A caller gets an instance only through the static methods: either inflate
 * overload builds the view tree and passes its root to bind, or bind is called on a tree that
 * already exists. bind looks up each of the fifteen required children, and the private constructor
 * runs only once all of them are found; otherwise bind throws, naming the first missing id. The
 * root view must be a LinearLayout, because bind casts it to one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityActivityRankingBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed to LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and is filled once in the constructor from a lookup that bind
   * has already checked for null, so none is ever null or reassigned while the binding lives.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivActionbarBack;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvActivityRule;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final TextView tvMyAmount;

  @NonNull
  public final TextView tvMyAmountUnit;

  @NonNull
  public final TextView tvMyRank;

  @NonNull
  public final TextView tvMyRankTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final NoScrollViewPager vpRanking;

  /**
   * Only stores its arguments and checks nothing; it relies on bind having rejected every null
   * lookup before calling it.
   */
  private ActivityActivityRankingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivActionbarBack, @NonNull RelativeLayout rlActionbar,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView tvActivityRule,
      @NonNull TextView tvDivider, @NonNull TextView tvMyAccount, @NonNull TextView tvMyAmount,
      @NonNull TextView tvMyAmountUnit, @NonNull TextView tvMyRank,
      @NonNull TextView tvMyRankTitle, @NonNull TextView tvTitle, @NonNull TextView tvUpdateTime,
      @NonNull NoScrollViewPager vpRanking) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivActionbarBack = ivActionbarBack;
    this.rlActionbar = rlActionbar;
    this.tabLayout = tabLayout;
    this.tvActivityRule = tvActivityRule;
    this.tvDivider = tvDivider;
    this.tvMyAccount = tvMyAccount;
    this.tvMyAmount = tvMyAmount;
    this.tvMyAmountUnit = tvMyAmountUnit;
    this.tvMyRank = tvMyRank;
    this.tvMyRankTitle = tvMyRankTitle;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.vpRanking = vpRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
    // they are dropped; use the three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set to true it would return the
    // parent, and bind would then search and cast the wrong view. Passing parent still lets it
    // build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_activity_ranking, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityRankingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // id always holds the last id tried, so when a break leaves this block it names exactly the
    // view that came back null; the labelled block gives all fifteen failures one shared exit.
    missingId: {
      // The lookup order only decides which id is reported: if tab_layout and vp_ranking were both
      // absent, the message would name tab_layout, since it is checked first and bind stops there.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_back;
      ImageView ivActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarBack == null) {
        break missingId;
      }

      id = R.id.rl_actionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_rule;
      TextView tvActivityRule = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRule == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_my_account;
      TextView tvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccount == null) {
        break missingId;
      }

      id = R.id.tv_my_amount;
      TextView tvMyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAmount == null) {
        break missingId;
      }

      id = R.id.tv_my_amount_unit;
      TextView tvMyAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tv_my_rank_title;
      TextView tvMyRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.vp_ranking;
      NoScrollViewPager vpRanking = ViewBindings.findChildViewById(rootView, id);
      if (vpRanking == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, for example a view from another layout that happens to
      // hold these ids, this cast throws ClassCastException instead of the exception below.
      return new ActivityActivityRankingBinding((LinearLayout) rootView, appBarLayout,
          coordinatorLayout, ivActionbarBack, rlActionbar, tabLayout, tvActivityRule, tvDivider,
          tvMyAccount, tvMyAmount, tvMyAmountUnit, tvMyRank, tvMyRankTitle, tvTitle, tvUpdateTime,
          vpRanking);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full
    // package:type/entry form, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
