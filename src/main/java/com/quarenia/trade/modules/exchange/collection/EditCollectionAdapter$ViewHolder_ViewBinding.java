/*
 * Binds and clears the four views of an EditCollectionAdapter.ViewHolder. The constructor looks
 * each view up by id in the row and stores it in the holder's field, and unbind sets those fields
 * back to null; unbind may run only once per binding.
 */
package com.quarenia.trade.modules.exchange.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class EditCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditCollectionAdapter.ViewHolder target;

  public EditCollectionAdapter$ViewHolder_ViewBinding(EditCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mIvDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'mIvDrag'", ImageView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
  }

  @Override
  public void unbind() {
    EditCollectionAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDelete = null;
    target.mIvTop = null;
    target.mIvDrag = null;
    target.mTvMarket = null;
  }
}
