/*
 * Binds the item_perpetual_profit_ranking layout: its ConstraintLayout root, seventeen child views
 * and one nested binding for the invitation section. Inflation always ends in bind. bind looks up
 * each child by ID in a fixed order and hands the invitation section's view to
 * ItemPerpetualProfitRankingLayoutInvitationBinding.bind. It builds this binding only when every
 * lookup, nested ones included, succeeds. A failure in either binding surfaces as a
 * NullPointerException naming the first missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

/**
 * The views of item perpetual profit ranking that the code reads.
 */
public final class ItemPerpetualProfitRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view under app_bar_layout must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final CheckBox hideUserNameCheckBox;

  @NonNull
  public final ImageView ivClose;

  /**
   * A binding rather than a view, built in bind from the view found under layout_invitation; that
   * view is reachable as layoutInvitation.getRoot().
   */
  @NonNull
  public final ItemPerpetualProfitRankingLayoutInvitationBinding layoutInvitation;

  /**
   * Typed only as View; bind checks just that some view carries this ID, whatever its class.
   */
  @NonNull
  public final View old;

  @NonNull
  public final TextView profitAmount;

  @NonNull
  public final TextView profitView;

  @NonNull
  public final TextView rankView;

  /**
   * One of two RecyclerView fields, along with rvRanking, each found under its own ID; this class
   * sets up neither of them.
   */
  @NonNull
  public final RecyclerView rankingList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRanking;

  /**
   * Plain View like old, so only base View methods apply without a cast.
   */
  @NonNull
  public final View shareContent;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProfitTitle;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView usernameView;

  /**
   * Private; called only from bind after every argument, the nested binding included, has been
   * obtained.
   */
  private ItemPerpetualProfitRankingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout appBarLayout, @NonNull TextView btnShare, @NonNull CheckBox hideUserNameCheckBox, @NonNull ImageView ivClose, @NonNull ItemPerpetualProfitRankingLayoutInvitationBinding layoutInvitation, @NonNull View old, @NonNull TextView profitAmount, @NonNull TextView profitView, @NonNull TextView rankView, @NonNull RecyclerView rankingList, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvRanking, @NonNull View shareContent, @NonNull TextView tvProfit, @NonNull TextView tvProfitTitle, @NonNull TextView tvRank, @NonNull TextView tvUsername, @NonNull TextView usernameView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnShare = btnShare;
    this.hideUserNameCheckBox = hideUserNameCheckBox;
    this.ivClose = ivClose;
    this.layoutInvitation = layoutInvitation;
    this.old = old;
    this.profitAmount = profitAmount;
    this.profitView = profitView;
    this.rankView = rankView;
    this.rankingList = rankingList;
    this.refreshLayout = refreshLayout;
    this.rvRanking = rvRanking;
    this.shareContent = shareContent;
    this.tvProfit = tvProfit;
    this.tvProfitTitle = tvProfitTitle;
    this.tvRank = tvRank;
    this.tvUsername = tvUsername;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container-derived layout params and is not
   * attached.
   */
  @NonNull
  public static ItemPerpetualProfitRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemPerpetualProfitRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; with true, bind
    // would receive the parent instead.
    View root = inflater.inflate(R.layout.item_perpetual_profit_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups top to bottom and breaks out at the first null, so later children are never
   * searched once one is missing.
   */
  @NonNull
  public static ItemPerpetualProfitRankingBinding bind(@NonNull View rootView) {
    // Set before each lookup so it names the failing view after a break.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.hide_user_name_check_box;
      CheckBox hideUserNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideUserNameCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_invitation;
      // Found first as a plain View so that, if the whole section is absent, the error names
      // layout_invitation itself.
      View layoutInvitationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitationView == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own NullPointerException, naming an ID
      // inside the section, if one is missing. It also casts the section root to ConstraintLayout.
      // The lookups below run only if it returns.
      ItemPerpetualProfitRankingLayoutInvitationBinding layoutInvitation = ItemPerpetualProfitRankingLayoutInvitationBinding.bind(layoutInvitationView);

      id = R.id.old;
      View old = ViewBindings.findChildViewById(rootView, id);
      if (old == null) {
        break missingId;
      }

      id = R.id.profit_amount;
      TextView profitAmount = ViewBindings.findChildViewById(rootView, id);
      if (profitAmount == null) {
        break missingId;
      }

      id = R.id.profit_view;
      TextView profitView = ViewBindings.findChildViewById(rootView, id);
      if (profitView == null) {
        break missingId;
      }

      id = R.id.rank_view;
      TextView rankView = ViewBindings.findChildViewById(rootView, id);
      if (rankView == null) {
        break missingId;
      }

      id = R.id.ranking_list;
      RecyclerView rankingList = ViewBindings.findChildViewById(rootView, id);
      if (rankingList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvRanking == null) {
        break missingId;
      }

      id = R.id.share_content;
      View shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_title;
      TextView tvProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.username_view;
      TextView usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      // Reached only when all lookups passed; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ItemPerpetualProfitRankingBinding((ConstraintLayout) rootView, appBarLayout, btnShare, hideUserNameCheckBox, ivClose, layoutInvitation, old, profitAmount, profitView, rankView, rankingList, refreshLayout, rvRanking, shareContent, tvProfit, tvProfitTitle, tvRank, tvUsername, usernameView);
    }
    // If old were the first absent view, the message would end with its full resource name,
    // id/old.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
