/*
 * Wires the views of a perpetual-contract screen layout into PerpetualFragment's fields and sends
 * their clicks to the fragment's handler methods. The constructor looks up each view in the given
 * root and stores it on the fragment. For each clickable view it also installs a debouncing
 * listener that calls one fragment method, and keeps that view in a private field. unbind reverses
 * this: it nulls the fragment fields and detaches every stored listener, and it can run only once
 * because it clears target first.
 */
package com.quarenia.trade.modules.contract.perpetual;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the fragment from construction until unbind, after which the instance cannot be used
 * again.
 */
public class PerpetualFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings were already
   * released.
   */
  private PerpetualFragment target;

  /**
   * Each of these ten fields keeps a clickable view only so that unbind can remove its listener;
   * nothing else reads them.
   */
  private View forwardContractTitleView;

  private View inverseContractTitleView;

  private View marketView;

  private View activityView;

  private View quotationView;

  private View moreView;

  private View giftView;

  private View unrealizedPnlTitleView;

  private View marginView;

  private View switchMarketView;

  /**
   * Every lookup is required. A missing id or a wrong view class makes the Utils call throw, and
   * the quoted description names the field or method involved, so the layout must contain all of
   * these ids. Each field is assigned before its listener is attached.
   */
  public PerpetualFragment_ViewBinding(final PerpetualFragment target, View source) {
    this.target = target;

    target.mFlServerMaintenance = Utils.findRequiredViewAsType(source, R.id.fl_server_maintenance, "field 'mFlServerMaintenance'", FrameLayout.class);
    target.mTvRecoveryTime = Utils.findRequiredViewAsType(source, R.id.tv_recovery_time, "field 'mTvRecoveryTime'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", ConsecutiveScrollerLayout.class);
    target.mClContractType = Utils.findRequiredViewAsType(source, R.id.cl_contract_type, "field 'mClContractType'", ConstraintLayout.class);
    View view;
    // Clickable fields take two steps: findRequiredView fetches the view, then castView checks its
    // class. This lets the same view object also be saved for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_forward_contract_title, "field 'mTvForwardContractTitle' and method 'onForwardContractClick'");
    target.mTvForwardContractTitle = Utils.castView(view, R.id.tv_forward_contract_title, "field 'mTvForwardContractTitle'", TextView.class);
    forwardContractTitleView = view;
    // DebouncingOnClickListener hands the click to doClick, which calls the fragment handler;
    // repeated taps that arrive before the listener's re-enable step runs are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardContractClick();
      }
    });
    target.mTvForwardContractIndicator = Utils.findRequiredViewAsType(source, R.id.tv_forward_contract_indicator, "field 'mTvForwardContractIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_inverse_contract_title, "field 'mTvInverseContractTitle' and method 'onInverseContractClick'");
    target.mTvInverseContractTitle = Utils.castView(view, R.id.tv_inverse_contract_title, "field 'mTvInverseContractTitle'", TextView.class);
    inverseContractTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInverseContractClick();
      }
    });
    target.mTvInverseContractIndicator = Utils.findRequiredViewAsType(source, R.id.tv_inverse_contract_indicator, "field 'mTvInverseContractIndicator'", TextView.class);
    target.mAdminNotificationBanner = Utils.findRequiredViewAsType(source, R.id.admin_notification_bar, "field 'mAdminNotificationBanner'", AdminNotificationBar.class);
    view = Utils.findRequiredView(source, R.id.tv_market, "field 'mTvMarket' and method 'onMarketClick'");
    target.mTvMarket = Utils.castView(view, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'mIvActivity' and method 'onActivityClick'");
    target.mIvActivity = Utils.castView(view, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quotation, "field 'mIvQuotation' and method 'onQuotationClick'");
    target.mIvQuotation = Utils.castView(view, R.id.iv_quotation, "field 'mIvQuotation'", ImageView.class);
    quotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuotationClick();
      }
    });
    target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
    target.mIvMargin = Utils.findRequiredViewAsType(source, R.id.iv_margin, "field 'mIvMargin'", ImageView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onIvMoreClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lav_gift, "field 'mLavGift' and method 'onCouponClick'");
    target.mLavGift = Utils.castView(view, R.id.lav_gift, "field 'mLavGift'", LottieAnimationView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    target.mClActionBar = Utils.findRequiredViewAsType(source, R.id.cl_perpetual_actionbar, "field 'mClActionBar'", ConstraintLayout.class);
    // These three views are bound only for their click methods and have no fragment field, so the
    // private field is the only reference this class keeps to each of them.
    view = Utils.findRequiredView(source, R.id.tv_unrealized_pnl_title, "method 'onUnrealizedPNLClick'");
    unrealizedPnlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnrealizedPNLClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_margin, "method 'onMarginClick'");
    marginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_market, "method 'onSwitchMarketClick'");
    switchMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchMarketClick();
      }
    });
  }

  @Override
  public void unbind() {
    PerpetualFragment target = this.target;
    // A second call finds target null and throws instead of passing silently, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be released while the fragment
    // instance lives on.
    target.mFlServerMaintenance = null;
    target.mTvRecoveryTime = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollLayout = null;
    target.mClContractType = null;
    target.mTvForwardContractTitle = null;
    target.mTvForwardContractIndicator = null;
    target.mTvInverseContractTitle = null;
    target.mTvInverseContractIndicator = null;
    target.mAdminNotificationBanner = null;
    target.mTvMarket = null;
    target.mIvActivity = null;
    target.mIvQuotation = null;
    target.mTvMargin = null;
    target.mIvMargin = null;
    target.mTvChange = null;
    target.mIvMore = null;
    target.mLavGift = null;
    target.mClActionBar = null;

    // Each anonymous listener captures target, so leaving the listeners attached would keep the
    // fragment reachable from its views.
    forwardContractTitleView.setOnClickListener(null);
    forwardContractTitleView = null;
    inverseContractTitleView.setOnClickListener(null);
    inverseContractTitleView = null;
    marketView.setOnClickListener(null);
    marketView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    quotationView.setOnClickListener(null);
    quotationView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    unrealizedPnlTitleView.setOnClickListener(null);
    unrealizedPnlTitleView = null;
    marginView.setOnClickListener(null);
    marginView = null;
    switchMarketView.setOnClickListener(null);
    switchMarketView = null;
  }
}
