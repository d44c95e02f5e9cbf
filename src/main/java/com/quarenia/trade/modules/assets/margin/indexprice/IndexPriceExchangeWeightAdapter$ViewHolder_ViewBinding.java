/*
 * Looks up the four row views of an exchange-weight list item and stores them on its view holder,
 * then clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails
 * with the given field description if the layout lacks that id or has it with the wrong view type.
 */
package com.quarenia.trade.modules.assets.margin.indexprice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class IndexPriceExchangeWeightAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IndexPriceExchangeWeightAdapter.ViewHolder target;

    public IndexPriceExchangeWeightAdapter$ViewHolder_ViewBinding(IndexPriceExchangeWeightAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read and nulled before the fields are cleared, so a second unbind call
        // finds null and throws instead of clearing twice.
        IndexPriceExchangeWeightAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlHeader = null;
        target.mLlContent = null;
        target.mTvExchange = null;
        target.mTvWeight = null;
    }
}
