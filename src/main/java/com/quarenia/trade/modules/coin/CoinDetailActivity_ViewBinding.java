/*
 * Binds the coin detail screen's views into fields of a CoinDetailActivity and wires six of them
 * to debounced click handlers that call back into that activity. The constructor looks up each
 * view by resource id inside the source view and casts it to the field's declared type. It also
 * keeps its own reference to every clickable view, so the listener can be detached later. unbind
 * reverses this: it clears the activity's fields, removes the listeners, drops its own references
 * and then lets the base binding release its state. unbind works once per binding, and a second
 * call throws because the activity reference is already null.
 */
package com.quarenia.trade.modules.coin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.actionbar.GradientActionBar;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoinDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects that
   * bindings were already cleared.
   */
  private CoinDetailActivity activity;

  /**
   * The clickable views are held apart from the activity's fields so unbind can still reach them
   * to detach listeners after those fields are nulled.
   */
  private View coinIconView;
  private View stButtonView;
  private View stBarView;
  private View markFavoriteView;
  private View shareView;
  private View loginOrRegisterView;

  public CoinDetailActivity_ViewBinding(final CoinDetailActivity target, View source) {
    // The base binding is set up with the same target and source before any of this class's own
    // lookups run.
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and handler for that error message.
    view = Utils.findRequiredView(source, R.id.iv_coin, "field 'mIvCoin' and method 'onCoinClick'");
    // castView checks the found view against the field type, so a layout that puts a different
    // widget under this id fails here rather than at first use.
    target.mIvCoin = Utils.castView(view, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    coinIconView = view;
    // The debouncing listener ignores a click that follows right after one it accepted, so a quick
    // double tap calls onCoinClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinClick();
      }
    });
    target.mTvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'mTvShortName'",
        TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", UnderLineTextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_action_bar_st, "field 'mBtnActionBarSt' and method 'onStClick'");
    target.mBtnActionBarSt = Utils.castView(view, R.id.btn_action_bar_st, "field 'mBtnActionBarSt'", FillButton.class);
    stButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_st_bar, "field 'mFlStBar' and method 'onStSupportClick'");
    // Assigned without a cast, so this field only needs the plain View type.
    target.mFlStBar = view;
    stBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mark_favorite, "field 'mIvMarkFavorite' and method 'onMarkFavoriteClick'");
    target.mIvMarkFavorite = Utils.castView(view, R.id.iv_mark_favorite, "field 'mIvMarkFavorite'", ImageView.class);
    markFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onShareClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.mAdminNotificationBanner = Utils.findRequiredViewAsType(source,
        R.id.admin_notification_bar, "field 'mAdminNotificationBanner'", AdminNotificationBar.class);
    // Bound as plain Views with no type check, so any widget under these ids is accepted.
    target.mFlContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    target.mDetailActionBar = Utils.findRequiredView(source, R.id.detail_action_bar, "field 'mDetailActionBar'");
    target.mGradientActionBar = Utils.findRequiredViewAsType(source, com.appsflyer.R.id.action_bar, "field 'mGradientActionBar'",
        GradientActionBar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'",
        AppBarLayout.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSmartTabLayout'",
        SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'",
        ViewPager.class);
    // The countdown and bid sections are bound through their own ids as plain Views.
    target.mCountdownView = Utils.findRequiredView(source,
        R.id.include_coin_detail_countdown, "field 'mCountdownView'");
    target.mBidView = Utils.findRequiredView(source, R.id.include_coin_detail_bid, "field 'mBidView'");
    target.mFlLoginOrRegister = Utils.findRequiredViewAsType(source,
        R.id.fl_login_or_register, "field 'mFlLoginOrRegister'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_or_register, "field 'mBtnLoginOrRegister' and method 'onLoginOrRegisterClick'");
    target.mBtnLoginOrRegister = Utils.castView(view, R.id.btn_login_or_register, "field 'mBtnLoginOrRegister'", FillButton.class);
    loginOrRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOrRegisterClick();
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'",
        CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets the method null the field first and still reach the
    // activity to clear it.
    CoinDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling each field leaves the activity holding no references into the view tree once
    // unbinding finishes.
    target.mIvCoin = null;
    target.mTvShortName = null;
    target.mTvName = null;
    target.mTvRank = null;
    target.mBtnActionBarSt = null;
    target.mFlStBar = null;
    target.mIvMarkFavorite = null;
    target.mIvShare = null;
    target.mAdminNotificationBanner = null;
    target.mFlContainer = null;
    target.mDetailActionBar = null;
    target.mGradientActionBar = null;
    target.mAppBarLayout = null;
    target.mSmartTabLayout = null;
    target.mViewPager = null;
    target.mCountdownView = null;
    target.mBidView = null;
    target.mFlLoginOrRegister = null;
    target.mBtnLoginOrRegister = null;
    target.mCoordinatorLayout = null;

    // Each anonymous listener captures the final target, so clearing it stops these views from
    // keeping the activity reachable.
    coinIconView.setOnClickListener(null);
    coinIconView = null;
    stButtonView.setOnClickListener(null);
    stButtonView = null;
    stBarView.setOnClickListener(null);
    stBarView = null;
    markFavoriteView.setOnClickListener(null);
    markFavoriteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    loginOrRegisterView.setOnClickListener(null);
    loginOrRegisterView = null;

    // The base release runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
