/*
 * Binds the single apply-link text view of the empty-search placeholder holder when constructed,
 * and sets it back to null in unbind. Unbind works once: it drops the stored target first, so a
 * second call finds null and throws IllegalStateException.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class ExchangeSearchResultAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private ExchangeSearchResultAdapter.EmptyViewHolder target;

  public ExchangeSearchResultAdapter$EmptyViewHolder_ViewBinding(ExchangeSearchResultAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.mTvApplicationForCoin = Utils.findRequiredViewAsType(source, R.id.tv_application_for_coin, "field 'mTvApplicationForCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeSearchResultAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvApplicationForCoin = null;
  }
}
