/*
 * Wires the profit record fragment to its layout: the constructor finds six required views and
 * stores them in the fragment's fields, then attaches click listeners on the market and scope bars
 * that call onMarketClick and onScopeClick. unbind reverses both steps, nulling the fields and
 * removing the two listeners, and can succeed only once.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.filter.FilterView;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SingleMarketMakingProfitRecordFragment_ViewBinding implements Unbinder {
  private SingleMarketMakingProfitRecordFragment target;

  /**
   * Views holding the click listeners, kept so unbind can detach them.
   */
  private View marketClickView;

  private View scopeClickView;

  public SingleMarketMakingProfitRecordFragment_ViewBinding(
      SingleMarketMakingProfitRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mLvProfitRecord = Utils.findRequiredViewAsType(source, R.id.lv_profit_record, "field 'mLvProfitRecord'", FloatHeaderListView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
    target.mFilterViewMarket = Utils.findRequiredViewAsType(source, R.id.filter_view_market, "field 'mFilterViewMarket'", FilterView.class);
    target.mFilterViewScope = Utils.findRequiredViewAsType(source, R.id.filter_view_scope, "field 'mFilterViewScope'", FilterView.class);
    // Required lookups throw IllegalStateException when the id is absent from the layout, so a
    // missing bar fails binding instead of leaving its click unwired.
    view = Utils.findRequiredView(source, R.id.ll_market, "method 'onMarketClick'");
    marketClickView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not open and at once close the filter overlay.
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View clickedView) {
                                          target.onMarketClick();
                                        }
                            });
    view = Utils.findRequiredView(source, R.id.ll_scope, "method 'onScopeClick'");
    scopeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View clickedView) {
                                          target.onScopeClick();
                                        }
                            });
  }

  @Override
  public void unbind() {
    SingleMarketMakingProfitRecordFragment target = this.target;
    // A second unbind finds target null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvProfitRecord = null;
    target.mTvMarket = null;
    target.mTvScope = null;
    target.mLlFilter = null;
    target.mFilterViewMarket = null;
    target.mFilterViewScope = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    marketClickView.setOnClickListener(null);
    marketClickView = null;
    scopeClickView.setOnClickListener(null);
    scopeClickView = null;
  }
}
