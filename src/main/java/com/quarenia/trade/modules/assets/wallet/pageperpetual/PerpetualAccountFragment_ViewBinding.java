/*
 * Binds the views of a PerpetualAccountFragment layout to the fragment's fields and routes clicks
 * on twelve views to no-argument fragment methods, then undoes both in unbind. The constructor
 * looks up each view by id under source and casts it where a field receives it. It keeps every
 * clickable view in its own field so unbind can later detach that view's listener. Each listener
 * is a ButterKnife DebouncingOnClickListener. unbind works once per binding: it clears the
 * fragment's view fields first and then each listener.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.google.android.material.appbar.AppBarLayout;

public class PerpetualAccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, so a second unbind call throws.
   */
  private PerpetualAccountFragment target;

  /**
   * Each of these View fields holds a clickable view found in the constructor, kept only so unbind
   * can remove its listener; they are non-null from construction until unbind.
   */
  private View ivSecretView;

  private View tvConvertCoinUnitView;

  private View tvTodayProfitAndLossTitleView;

  private View tvPositionProfitAndLossValueView;

  private View tvPositionProfitAndLossTitleView;

  private View ivPositionProfitAndLossArrowView;

  private View ivSearchView;

  private View ivAssetsRecordView;

  private View appBarLayoutView;

  private View ivSortTypeView;

  private View btnTransactionView;

  private View btnTransferView;

  /**
   * source is the root searched for each id; every lookup is required, so a missing id or a view
   * of the wrong class makes ButterKnife throw IllegalStateException quoting the description
   * string, and binding stops partway through.
   */
  public PerpetualAccountFragment_ViewBinding(final PerpetualAccountFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once and then cast separately, so
    // the same instance serves the field, the listener and the unbind handle.
    view = Utils.findRequiredView(source, R.id.iv_secret, "field 'mIvSecret' and method 'onSecretClick'");
    target.mIvSecret = Utils.castView(view, R.id.iv_secret, "field 'mIvSecret'", ImageView.class);
    ivSecretView = view;
    // DebouncingOnClickListener drops a click arriving right after another accepted one from any
    // such listener, so a quick double tap reaches onSecretClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecretClick();
      }
    });
    // Display-only view, found and cast in one call because it needs no listener or unbind handle.
    target.mTvConvertCoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_convert_coin_amount, "field 'mTvConvertCoinAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit' and method 'onConvertCoinUnitClick'");
    target.mTvConvertCoinUnit = Utils.castView(view, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit'", TextView.class);
    tvConvertCoinUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvertCoinUnitClick();
      }
    });
    target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
    target.mTvTotalAvailableLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_available_label, "field 'mTvTotalAvailableLabel'", TextView.class);
    target.mTvTotalAvailableValue = Utils.findRequiredViewAsType(source, R.id.tv_total_available_value, "field 'mTvTotalAvailableValue'", TextView.class);
    target.mTvTotalUnrealizedPNLLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_unrealized_pnl_label, "field 'mTvTotalUnrealizedPNLLabel'", TextView.class);
    target.mTvTotalUnrealizedPNLValue = Utils.findRequiredViewAsType(source, R.id.tv_total_unrealized_pnl_value, "field 'mTvTotalUnrealizedPNLValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today_profit_and_loss_title, "field 'mTvTodayProfitAndLossTitle' and method 'onTodayProfitAndLossTitleClick'");
    target.mTvTodayProfitAndLossTitle = Utils.castView(view, R.id.tv_today_profit_and_loss_title, "field 'mTvTodayProfitAndLossTitle'", TextView.class);
    tvTodayProfitAndLossTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayProfitAndLossTitleClick();
      }
    });
    target.mTvTodayProfitAndLossValue = Utils.findRequiredViewAsType(source, R.id.tv_today_profit_and_loss_value, "field 'mTvTodayProfitAndLossValue'", TextView.class);
    // The position profit-and-loss value and the arrow bound below both forward to
    // onProfitAndLossClick, so tapping either has the same effect and changing that handler
    // affects both.
    view = Utils.findRequiredView(source, R.id.tv_position_profit_and_loss_value, "field 'mTvPositionProfitAndLossValue' and method 'onProfitAndLossClick'");
    target.mTvPositionProfitAndLossValue = Utils.castView(view, R.id.tv_position_profit_and_loss_value, "field 'mTvPositionProfitAndLossValue'", TextView.class);
    tvPositionProfitAndLossValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfitAndLossClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position_profit_and_loss_title, "field 'mTvPositionProfitAndLossTitle' and method 'onPositionProfitAndLossTitleClick'");
    target.mTvPositionProfitAndLossTitle = Utils.castView(view, R.id.tv_position_profit_and_loss_title, "field 'mTvPositionProfitAndLossTitle'", TextView.class);
    tvPositionProfitAndLossTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionProfitAndLossTitleClick();
      }
    });
    // Second view routed to onProfitAndLossClick, alongside the value text above.
    view = Utils.findRequiredView(source, R.id.iv_position_profit_and_loss_arrow, "field 'mIvPositionProfitAndLossArrow' and method 'onProfitAndLossClick'");
    target.mIvPositionProfitAndLossArrow = Utils.castView(view, R.id.iv_position_profit_and_loss_arrow, "field 'mIvPositionProfitAndLossArrow'", ImageView.class);
    ivPositionProfitAndLossArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfitAndLossClick();
      }
    });
    // A ConstraintLayout Group, bound so the fragment can set the visibility of all the views it
    // references at once.
    target.mGroupTodayProfitAndLoss = Utils.findRequiredViewAsType(source, R.id.group_today_profit_and_loss, "field 'mGroupTodayProfitAndLoss'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onIvSearchClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSearchClick();
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_assets_record, "field 'mIvAssetsRecord' and method 'onAssetsRecordClick'");
    target.mIvAssetsRecord = Utils.castView(view, R.id.iv_assets_record, "field 'mIvAssetsRecord'", ImageView.class);
    ivAssetsRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssetsRecordClick();
      }
    });
    target.mRvPerpetualAccount = Utils.findRequiredViewAsType(source, R.id.rv_perpetual_account, "field 'mRvPerpetualAccount'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The app bar view itself is a click source and is also stored as a field on the fragment.
    view = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout' and method 'onAppBarLayoutClick'");
    target.mAppBarLayout = Utils.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    appBarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppBarLayoutClick();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mCbHideSmallAsset = Utils.findRequiredViewAsType(source, R.id.cb_hide_small_asset, "field 'mCbHideSmallAsset'", AppCompatCheckBox.class);
    // The sort icon and the transaction and transfer buttons are bound for clicks only: the
    // fragment gets no field for them, so this class holds their only references here.
    view = Utils.findRequiredView(source, R.id.iv_sort_type, "method 'onSortTypeClick'");
    ivSortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transaction, "method 'transaction'");
    btnTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transaction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'transfer'");
    btnTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transfer();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the check and the clearing act on one
    // reference and any later call finds null and throws.
    PerpetualAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding views after the binding is
    // released.
    target.mIvSecret = null;
    target.mTvConvertCoinAmount = null;
    target.mTvConvertCoinUnit = null;
    target.mTvCurrency = null;
    target.mTvTotalAvailableLabel = null;
    target.mTvTotalAvailableValue = null;
    target.mTvTotalUnrealizedPNLLabel = null;
    target.mTvTotalUnrealizedPNLValue = null;
    target.mTvTodayProfitAndLossTitle = null;
    target.mTvTodayProfitAndLossValue = null;
    target.mTvPositionProfitAndLossValue = null;
    target.mTvPositionProfitAndLossTitle = null;
    target.mIvPositionProfitAndLossArrow = null;
    target.mGroupTodayProfitAndLoss = null;
    target.mIvSearch = null;
    target.mLlSearch = null;
    target.mIvAssetsRecord = null;
    target.mRvPerpetualAccount = null;
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mEtSearch = null;
    target.mCbHideSmallAsset = null;

    // Removing each listener matters because each one captures the fragment, so a listener left on
    // a view would keep the fragment reachable through that view.
    ivSecretView.setOnClickListener(null);
    ivSecretView = null;
    tvConvertCoinUnitView.setOnClickListener(null);
    tvConvertCoinUnitView = null;
    tvTodayProfitAndLossTitleView.setOnClickListener(null);
    tvTodayProfitAndLossTitleView = null;
    tvPositionProfitAndLossValueView.setOnClickListener(null);
    tvPositionProfitAndLossValueView = null;
    tvPositionProfitAndLossTitleView.setOnClickListener(null);
    tvPositionProfitAndLossTitleView = null;
    ivPositionProfitAndLossArrowView.setOnClickListener(null);
    ivPositionProfitAndLossArrowView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivAssetsRecordView.setOnClickListener(null);
    ivAssetsRecordView = null;
    appBarLayoutView.setOnClickListener(null);
    appBarLayoutView = null;
    ivSortTypeView.setOnClickListener(null);
    ivSortTypeView = null;
    btnTransactionView.setOnClickListener(null);
    btnTransactionView = null;
    // Last of the twelve handles; after this every View field is null and the instance cannot be
    // unbound again.
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
  }
}
