/*
 * Connects RecommendMarketFragment's grid field to the gv_recommend_market view and clears it
 * again on unbind.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class RecommendMarketFragment_ViewBinding implements Unbinder {
    private RecommendMarketFragment target;

    public RecommendMarketFragment_ViewBinding(RecommendMarketFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks that id or the view there is not a GridView.
        target.mGvRecommendMarket = Utils.findRequiredViewAsType(source, R.id.gv_recommend_market, "field 'mGvRecommendMarket'", GridView.class);
    }

    @Override
    public void unbind() {
        RecommendMarketFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGvRecommendMarket = null;
    }
}
