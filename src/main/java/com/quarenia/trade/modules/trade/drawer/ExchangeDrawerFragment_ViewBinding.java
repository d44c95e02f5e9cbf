/*
 * Connects the fragment's list and empty-tip fields to their layout views by id and clears them on
 * unbind. Lookups are required, so a missing view fails during binding.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class ExchangeDrawerFragment_ViewBinding implements Unbinder {
  private ExchangeDrawerFragment target;

  public ExchangeDrawerFragment_ViewBinding(ExchangeDrawerFragment target, View source) {
    this.target = target;

    target.mRvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'mRvMarket'", RecyclerView.class);
    target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeDrawerFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMarket = null;
    target.mLlEmptyTips = null;
  }
}
