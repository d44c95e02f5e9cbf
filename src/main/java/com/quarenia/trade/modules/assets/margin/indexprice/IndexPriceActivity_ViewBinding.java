/*
 * Wires the activity's exchange weight list field to the required view with id lv_exchange_weight,
 * and the binding utility fails if that view is absent. Unbinding clears the field. A second
 * unbind throws IllegalStateException, because the first one nulls the stored activity.
 */
package com.quarenia.trade.modules.assets.margin.indexprice;

import android.view.View;
import android.widget.ListView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class IndexPriceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private IndexPriceActivity activity;

    public IndexPriceActivity_ViewBinding(IndexPriceActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        activity.mLvExchangeWeight = Utils.findRequiredViewAsType(view, R.id.lv_exchange_weight, "field 'mLvExchangeWeight'", ListView.class);
    }

    @Override
    public void unbind() {
        IndexPriceActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mLvExchangeWeight = null;
        super.unbind();
    }
}
