/*
 * Assigns the empty-state tips TextView of a CoinSearchAdapter.EmptyViewHolder from source by id.
 * unbind clears it again and can run only once.
 */
package com.quarenia.trade.modules.assets.spot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class CoinSearchAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CoinSearchAdapter.EmptyViewHolder target;

  public CoinSearchAdapter$EmptyViewHolder_ViewBinding(CoinSearchAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'mTvEmptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinSearchAdapter.EmptyViewHolder target = this.target;
    // The holder reference is dropped before the field is cleared, so a repeated unbind throws
    // instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmptyTips = null;
  }
}
