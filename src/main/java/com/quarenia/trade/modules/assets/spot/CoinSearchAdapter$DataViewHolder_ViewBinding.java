/*
 * Fills the five view fields of a CoinSearchAdapter.DataViewHolder and later clears them. The
 * constructor looks up each view by id inside source and assigns it to the holder. unbind drops
 * the held holder, then nulls every field, so each binding can be unbound only once.
 */
package com.quarenia.trade.modules.assets.spot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class CoinSearchAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private CoinSearchAdapter.DataViewHolder target;

  public CoinSearchAdapter$DataViewHolder_ViewBinding(CoinSearchAdapter.DataViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only a label for the error raised when the id is absent or the view
    // has another type.
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvCoinFullName = Utils.findRequiredViewAsType(source, R.id.tv_coin_full_name, "field 'mTvCoinFullName'", TextView.class);
    target.mTvSuspend = Utils.findRequiredViewAsType(source, R.id.tv_suspend, "field 'mTvSuspend'", TextView.class);
    target.mTvMaintenanceTag = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_tag, "field 'mTvMaintenanceTag'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinSearchAdapter.DataViewHolder target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoin = null;
    target.mTvCoin = null;
    target.mTvCoinFullName = null;
    target.mTvSuspend = null;
    target.mTvMaintenanceTag = null;
  }
}
