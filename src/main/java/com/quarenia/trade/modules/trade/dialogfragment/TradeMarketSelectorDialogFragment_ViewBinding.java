/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes taps on the
 * cancel text to onCancelClick through a debouncing listener. The constructor and unbind are
 * paired: the constructor fills every field, unbind clears the same fields and the click listener,
 * and a second unbind throws.
 */
package com.quarenia.trade.modules.trade.dialogfragment;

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

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TradeMarketSelectorDialogFragment_ViewBinding implements Unbinder {
  private TradeMarketSelectorDialogFragment target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View viewCancel;

  public TradeMarketSelectorDialogFragment_ViewBinding(TradeMarketSelectorDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view is missing or of another type.
    target.mClMarket = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'mClMarket'", CoordinatorLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The cancel view is found once and then cast, since it serves both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one.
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
    TradeMarketSelectorDialogFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mClMarket = null;
    target.mLlSearch = null;
    target.mIvSearch = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mClHistoryRecord = null;
    target.mFlowHistoryRecord = null;
    target.mRvMarket = null;

    // Removing the listener drops the reference its anonymous class holds to the fragment.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
