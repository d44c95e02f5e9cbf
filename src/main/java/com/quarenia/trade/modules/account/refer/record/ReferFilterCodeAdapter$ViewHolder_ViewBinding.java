/*
 * Binds and clears the title view of a ReferFilterCodeAdapter view holder.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ReferFilterCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReferFilterCodeAdapter.ViewHolder target;
  
  public ReferFilterCodeAdapter$ViewHolder_ViewBinding(ReferFilterCodeAdapter.ViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the row has no tv_title view or it is not a TextView, so a
    // bound holder never starts with a null title.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }
  
  @Override
  public void unbind() {
    ReferFilterCodeAdapter.ViewHolder viewHolder = this.target;
    if (viewHolder != null) {
      // The target is cleared before the field, so a second unbind finds null and throws
      // IllegalStateException instead of clearing twice.
      this.target = null;
      viewHolder.mTvTitle = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
