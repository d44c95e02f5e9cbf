/*
 * Binds the selector fragment's views by id into its fields and wires the cancel text to
 * onCancelClick through a debouncing listener. unbind nulls those fields and detaches that
 * listener. The binding keeps its own reference to the cancel view so unbind can still remove the
 * click listener after the fragment's field is cleared.
 */
package com.quarenia.trade.modules.exchange.dialogfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ExchangeMarketSelectorDialogFragment_ViewBinding implements Unbinder {
  private ExchangeMarketSelectorDialogFragment target;

  private View tvCancelView;

  public ExchangeMarketSelectorDialogFragment_ViewBinding(
      final ExchangeMarketSelectorDialogFragment target, View source) {
    this.target = target;

    target.mClMarket = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'mClMarket'", CoordinatorLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    // The cancel view is looked up once and then cast, because the same view serves both as the
    // mTvCancel field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable has run on the
    // main thread, so a quick double tap calls onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mClHistoryRecord = Utils.findRequiredViewAsType(source, R.id.cl_history_record, "field 'mClHistoryRecord'", ConstraintLayout.class);
    target.mFlowHistoryRecord = Utils.findRequiredViewAsType(source, R.id.flow_history_record, "field 'mFlowHistoryRecord'", Flow.class);
    target.mRvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'mRvMarket'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeMarketSelectorDialogFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClMarket = null;
    target.mLlSearch = null;
    target.mIvSearch = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mClHistoryRecord = null;
    target.mFlowHistoryRecord = null;
    target.mRvMarket = null;

    // Removing the listener drops its reference to the fragment.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
