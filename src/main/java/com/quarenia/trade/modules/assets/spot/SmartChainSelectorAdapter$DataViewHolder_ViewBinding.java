/*
 * Butter Knife-style binder for SmartChainSelectorAdapter.DataViewHolder. The constructor looks up
 * the required tv_chain_name TextView in source. unbind throws IllegalStateException on every
 * call.
 */
package com.quarenia.trade.modules.assets.spot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class SmartChainSelectorAdapter$DataViewHolder_ViewBinding implements Unbinder {
  public SmartChainSelectorAdapter$DataViewHolder_ViewBinding(SmartChainSelectorAdapter.DataViewHolder target, View source) {
    TextView chainNameView = Utils.findRequiredViewAsType(source, R.id.tv_chain_name, "field 'mTvChainName'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
