/*
 * Binds the activity's exchange weight list field from the layout by view id, throwing if that
 * view is missing, and clears the field again on unbind.
 */
package com.quarenia.trade.modules.contract.perpetual.marketinfo;

import android.view.View;
import android.widget.ListView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualIndexPriceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PerpetualIndexPriceActivity target;

  public PerpetualIndexPriceActivity_ViewBinding(PerpetualIndexPriceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLvExchangeWeight = Utils.findRequiredViewAsType(source, R.id.lv_exchange_weight, "field 'mLvExchangeWeight'", ListView.class);
  }

  @Override
  public void unbind() {
    PerpetualIndexPriceActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvExchangeWeight = null;

    // The base binding is unbound last, after this class has cleared its own field.
    super.unbind();
  }
}
