/*
 * Binds the fragment's list and empty-tips views from its layout and clears them on unbind; unlike
 * the activity binding, it has no base binding to chain to.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualDrawerFragment_ViewBinding implements Unbinder {
  private PerpetualDrawerFragment target;

  public PerpetualDrawerFragment_ViewBinding(PerpetualDrawerFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.mRvPerpetual = Utils.findRequiredViewAsType(source, R.id.rv_perpetual, "field 'mRvPerpetual'", RecyclerView.class);
    target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PerpetualDrawerFragment target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPerpetual = null;
    target.mLlEmptyTips = null;
  }
}
