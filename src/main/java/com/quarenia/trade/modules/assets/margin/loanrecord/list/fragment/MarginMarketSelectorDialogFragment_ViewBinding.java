/*
 * Binds a MarginMarketSelectorDialogFragment's view fields to views found under the given source
 * view, and attaches a debounced click handler to the cancel text that calls the fragment's
 * onCancelClick. Every lookup happens in the constructor and fails with an exception naming the
 * field if a view is absent or of the wrong type. unbind clears every bound field and the cancel
 * listener, and may be called only once.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.fragment;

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

import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.play.R;

public class MarginMarketSelectorDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it doubles as the already-cleared flag.
   */
  private MarginMarketSelectorDialogFragment target;

  /**
   * Held so unbind can remove the listener from the same view it was set on.
   */
  private View cancelView;

  public MarginMarketSelectorDialogFragment_ViewBinding(
      final MarginMarketSelectorDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mClMarket = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'mClMarket'", CoordinatorLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // Fetched as a plain View first so that one view both fills mTvCancel and gets the click
    // listener; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    target.mClHistoryRecord = Utils.findRequiredViewAsType(source, R.id.cl_history_record, "field 'mClHistoryRecord'", ConstraintLayout.class);
    target.mFlowHistoryRecord = Utils.findRequiredViewAsType(source, R.id.flow_history_record, "field 'mFlowHistoryRecord'", Flow.class);
    target.mRvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'mRvMarket'", RecyclerView.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.base_emptyview, "field 'mEmptyView'", QuareNiaEmptyView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws rather than clearing again.
    MarginMarketSelectorDialogFragment target = this.target;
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
    target.mRvSearchResult = null;
    target.mEmptyView = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
