/*
 * Binds a contract-type menu row holder to its text view and releases that binding again.
 * ButterKnife.bind, called from the holder's constructor, creates this object for the row's root
 * view.
 */
package com.quarenia.trade.modules.perpetual.orderlist.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualContractTypeMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PerpetualContractTypeMenuAdapter.ViewHolder target;

  public PerpetualContractTypeMenuAdapter$ViewHolder_ViewBinding(
      PerpetualContractTypeMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvContractType = Utils.findRequiredViewAsType(source, R.id.tv_contract_type, "field 'mTvContractType'", TextView.class);
  }

  @Override
  public void unbind() {
    PerpetualContractTypeMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind call fails at the null check above
    // instead of running twice.
    this.target = null;

    target.mTvContractType = null;
  }
}
