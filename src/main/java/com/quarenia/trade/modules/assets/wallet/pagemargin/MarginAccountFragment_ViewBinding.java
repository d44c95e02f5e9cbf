/*
 * Connects a MarginAccountFragment to its inflated layout: the constructor looks up each required
 * view by resource id, stores most of them in the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's handler methods. A view that is only clicked and never
 * read gets no fragment field; it is kept only in this object. unbind reverses the work by nulling
 * the fragment's fields, detaching every listener this class attached and dropping its own
 * references. The constructor must run once per binding, and unbind may run only once after it,
 * because a second call throws.
 */
package com.quarenia.trade.modules.assets.wallet.pagemargin;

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

public class MarginAccountFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private MarginAccountFragment target;

  /**
   * Each of the fourteen view fields holds a view that got a click listener, so unbind can detach
   * that listener; all are set only in the constructor and cleared only in unbind.
   */
  private View viewSecret;

  private View viewConvertCoinUnit;

  private View viewPositionProfitAndLossTitle;

  private View viewTodayProfitAndLossTitle;

  private View viewPositionProfitAndLossValue;

  private View viewPositionProfitAndLossArrow;

  private View viewSearch;

  private View viewAssetsRecord;

  private View viewAppBarLayout;

  private View viewTotalAssets;

  private View viewSortType;

  private View viewLoan;

  private View viewRepay;

  private View viewAssetsTransfer;

  /**
   * Runs the lookups in layout order; the first missing id or wrong view type throws, leaving the
   * fragment partly bound, so the layout must contain every id used here.
   */
  public MarginAccountFragment_ViewBinding(final MarginAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method in this
    // description string when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.iv_secret, "field 'mIvSecret' and method 'onSecretClick'");
    // castView checks the found view against ImageView and throws if the layout declares another
    // type under this id.
    target.mIvSecret = Utils.castView(view, R.id.iv_secret, "field 'mIvSecret'", ImageView.class);
    viewSecret = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread, so rapid double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onSecretClick();
      }
});
    // Views bound without a click handler are found and type-checked in one call and need no field
    // here, since unbind has no listener to detach.
    target.mTvConvertCoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_convert_coin_amount, "field 'mTvConvertCoinAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit' and method 'onConvertCoinUnitClick'");
    target.mTvConvertCoinUnit = Utils.castView(view, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit'", TextView.class);
    viewConvertCoinUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onConvertCoinUnitClick();
      }
});
    target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
    target.mTvTotalAvailableLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_available_label, "field 'mTvTotalAvailableLabel'", TextView.class);
    target.mTvTotalAvailableValue = Utils.findRequiredViewAsType(source, R.id.tv_total_available_value, "field 'mTvTotalAvailableValue'", TextView.class);
    target.mTvTotalToBeRepaidLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_to_be_repaid_label, "field 'mTvTotalToBeRepaidLabel'", TextView.class);
    target.mTvTotalToBeRepaidValue = Utils.findRequiredViewAsType(source, R.id.tv_total_to_be_repaid_value, "field 'mTvTotalToBeRepaidValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today_profit_and_loss_title, "field 'mTvTodayProfitAndLossTitle' and method 'onTodayProfitAndLossTitleClick'");
    target.mTvTodayProfitAndLossTitle = Utils.castView(view, R.id.tv_today_profit_and_loss_title, "field 'mTvTodayProfitAndLossTitle'", TextView.class);
    viewTodayProfitAndLossTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onTodayProfitAndLossTitleClick();
      }
});
    target.mTvTodayProfitAndLossValue = Utils.findRequiredViewAsType(source, R.id.tv_today_profit_and_loss_value, "field 'mTvTodayProfitAndLossValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_position_profit_and_loss_title, "field 'mTvPositionProfitAndLossTitle' and method 'onPositionProfitAndLossTitleClick'");
    target.mTvPositionProfitAndLossTitle = Utils.castView(view, R.id.tv_position_profit_and_loss_title, "field 'mTvPositionProfitAndLossTitle'", TextView.class);
    viewPositionProfitAndLossTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onPositionProfitAndLossTitleClick();
      }
});
    // This value text and the arrow below both forward to onProfitAndLossClick, so a tap on either
    // one runs the same handler.
    view = Utils.findRequiredView(source, R.id.tv_position_profit_and_loss_value, "field 'mTvPositionProfitAndLossValue' and method 'onProfitAndLossClick'");
    target.mTvPositionProfitAndLossValue = Utils.castView(view, R.id.tv_position_profit_and_loss_value, "field 'mTvPositionProfitAndLossValue'", TextView.class);
    viewPositionProfitAndLossValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onProfitAndLossClick();
      }
});
    view = Utils.findRequiredView(source, R.id.iv_position_profit_and_loss_arrow, "field 'mIvPositionProfitAndLossArrow' and method 'onProfitAndLossClick'");
    target.mIvPositionProfitAndLossArrow = Utils.castView(view, R.id.iv_position_profit_and_loss_arrow, "field 'mIvPositionProfitAndLossArrow'", ImageView.class);
    viewPositionProfitAndLossArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onProfitAndLossClick();
      }
});
    // A ConstraintLayout Group, bound so the fragment can show or hide the referenced views
    // together.
    target.mGroupTodayProfitAndLoss = Utils.findRequiredViewAsType(source, R.id.group_today_profit_and_loss, "field 'mGroupTodayProfitAndLoss'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onIvSearchClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onIvSearchClick();
      }
});
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_assets_record, "field 'mIvAssetsRecord' and method 'onAssetsRecordClick'");
    target.mIvAssetsRecord = Utils.castView(view, R.id.iv_assets_record, "field 'mIvAssetsRecord'", ImageView.class);
    viewAssetsRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onAssetsRecordClick();
      }
});
    target.mRvMarginAccount = Utils.findRequiredViewAsType(source, R.id.rv_margin_account, "field 'mRvMarginAccount'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The whole AppBarLayout is clickable and forwards to onAppBarLayoutClick; its field is typed
    // as AppBarLayout.
    view = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout' and method 'onAppBarLayoutClick'");
    target.mAppBarLayout = Utils.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    viewAppBarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onAppBarLayoutClick();
      }
});
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mCbHideSmallAsset = Utils.findRequiredViewAsType(source, R.id.cb_hide_small_asset, "field 'mCbHideSmallAsset'", AppCompatCheckBox.class);
    // From here on, views are bound only for clicks: the fragment gets no field for them, and only
    // this class keeps a reference.
    view = Utils.findRequiredView(source, R.id.tv_total_assets, "method 'onTotalAssetsClick'");
    viewTotalAssets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onTotalAssetsClick();
      }
});
    view = Utils.findRequiredView(source, R.id.iv_sort_type, "method 'onSortTypeClick'");
    viewSortType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onSortTypeClick();
      }
});
    // The loan, repay and transfer buttons each forward to their own fragment handler with no
    // shared state between them.
    view = Utils.findRequiredView(source, R.id.btn_loan, "method 'onLoanClick'");
    viewLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onLoanClick();
      }
});
    view = Utils.findRequiredView(source, R.id.btn_repay, "method 'onRepayClick'");
    viewRepay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onRepayClick();
      }
});
    view = Utils.findRequiredView(source, R.id.btn_assets_transfer, "method 'onAssetsTransferClick'");
    viewAssetsTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onAssetsTransferClick();
      }
});
  }

  /**
   * Must follow the constructor exactly once; after it the fragment's bound fields are null, so
   * fragment code must not touch them.
   */
  @Override
  public void unbind() {
    // Copies the target to a local before nulling the field, so the fragment can still be cleared
    // below.
    MarginAccountFragment target = this.target;
    // A second call finds target already null and fails here rather than calling
    // setOnClickListener on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as released even if a later step throws.
    this.target = null;

    // Nulls every view field the constructor assigned on the fragment, so it holds no references
    // to the destroyed view hierarchy.
    target.mIvSecret = null;
    target.mTvConvertCoinAmount = null;
    target.mTvConvertCoinUnit = null;
    target.mTvCurrency = null;
    target.mTvTotalAvailableLabel = null;
    target.mTvTotalAvailableValue = null;
    target.mTvTotalToBeRepaidLabel = null;
    target.mTvTotalToBeRepaidValue = null;
    target.mTvTodayProfitAndLossTitle = null;
    target.mTvTodayProfitAndLossValue = null;
    target.mTvPositionProfitAndLossTitle = null;
    target.mTvPositionProfitAndLossValue = null;
    target.mIvPositionProfitAndLossArrow = null;
    target.mGroupTodayProfitAndLoss = null;
    target.mIvSearch = null;
    target.mLlSearch = null;
    target.mIvAssetsRecord = null;
    target.mRvMarginAccount = null;
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mEtSearch = null;
    target.mCbHideSmallAsset = null;

    // Each listener is removed before its reference is dropped; the listeners capture the
    // fragment, so a view kept elsewhere would otherwise keep it reachable and still call its
    // handlers.
    viewSecret.setOnClickListener(null);
    viewSecret = null;
    viewConvertCoinUnit.setOnClickListener(null);
    viewConvertCoinUnit = null;
    viewTodayProfitAndLossTitle.setOnClickListener(null);
    viewTodayProfitAndLossTitle = null;
    viewPositionProfitAndLossTitle.setOnClickListener(null);
    viewPositionProfitAndLossTitle = null;
    viewPositionProfitAndLossValue.setOnClickListener(null);
    viewPositionProfitAndLossValue = null;
    viewPositionProfitAndLossArrow.setOnClickListener(null);
    viewPositionProfitAndLossArrow = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAssetsRecord.setOnClickListener(null);
    viewAssetsRecord = null;
    viewAppBarLayout.setOnClickListener(null);
    viewAppBarLayout = null;
    viewTotalAssets.setOnClickListener(null);
    viewTotalAssets = null;
    viewSortType.setOnClickListener(null);
    viewSortType = null;
    viewLoan.setOnClickListener(null);
    viewLoan = null;
    viewRepay.setOnClickListener(null);
    viewRepay = null;
    viewAssetsTransfer.setOnClickListener(null);
    viewAssetsTransfer = null;
  }
}
