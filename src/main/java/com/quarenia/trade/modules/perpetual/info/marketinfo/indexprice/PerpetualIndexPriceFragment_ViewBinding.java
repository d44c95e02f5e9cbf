/*
 * Binds the R.id.lv_exchange_weight ListView into a PerpetualIndexPriceFragment on construction
 * and clears that field on unbind, which may run only once per binding.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.indexprice;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualIndexPriceFragment_ViewBinding implements Unbinder {
    private PerpetualIndexPriceFragment target;

    public PerpetualIndexPriceFragment_ViewBinding(PerpetualIndexPriceFragment target, View source) {
        this.target = target;

        // Butter Knife's Utils throws when the view is absent or is not a ListView, so the
        // fragment layout must contain it.
        target.mLvExchangeWeight = Utils.findRequiredViewAsType(source, R.id.lv_exchange_weight, "field 'mLvExchangeWeight'", ListView.class);
    }

    @Override
    public void unbind() {
        PerpetualIndexPriceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvExchangeWeight = null;
    }
}
