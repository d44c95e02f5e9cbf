/*
 * Fills the holder's mTvTag from the tv_tag view when constructed and sets it back to null on
 * unbind. A second unbind throws IllegalStateException, because the first one drops the target
 * reference.
 */
package com.quarenia.trade.modules.exchange.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ExchangeDrawerTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeDrawerTagAdapter.ViewHolder target;

  public ExchangeDrawerTagAdapter$ViewHolder_ViewBinding(ExchangeDrawerTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeDrawerTagAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTag = null;
  }
}
