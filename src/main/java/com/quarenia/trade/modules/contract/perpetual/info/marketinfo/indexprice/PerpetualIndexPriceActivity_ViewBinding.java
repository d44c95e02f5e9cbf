/*
 * Looks up the exchange-weight ListView in the given source view and assigns it to the activity's
 * field, failing if the view is absent. unbind clears that field before the base binding releases
 * its own.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice;

import android.view.View;
import android.widget.ListView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import com.quarenia.trade.utils.extensions.ViewUtils;

public class PerpetualIndexPriceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PerpetualIndexPriceActivity target;

  public PerpetualIndexPriceActivity_ViewBinding(PerpetualIndexPriceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLvExchangeWeight = ViewUtils.findRequiredViewAsType(source, R.id.lv_exchange_weight, "field 'mLvExchangeWeight'", ListView.class);
  }

  @Override
  public void unbind() {
    PerpetualIndexPriceActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvExchangeWeight = null;

    super.unbind();
  }
}
