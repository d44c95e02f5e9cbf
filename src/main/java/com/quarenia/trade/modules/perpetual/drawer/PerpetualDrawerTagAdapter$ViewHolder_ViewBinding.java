/*
 * Finds the tv_tag TextView in an item view and assigns it to the holder's mTvTag, failing if the
 * view is missing or of another type; unbind clears the field and throws IllegalStateException on
 * a second call.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualDrawerTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PerpetualDrawerTagAdapter.ViewHolder target;

  public PerpetualDrawerTagAdapter$ViewHolder_ViewBinding(
      PerpetualDrawerTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    PerpetualDrawerTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTag = null;
  }
}
