/*
 * Runs a single-choice list of margin markets, with an extra entry placed first and checked at the
 * start. getData copies the markets from MarginUtils, adds that entry and hands the list to the
 * list adapter. Item clicks reach onChildViewClick through the child-event listener, which
 * rewrites every item's checked flag and redraws the list.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.widget;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.utils.MarginUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterMarginMarketWidget extends LinearLayout {
    private RecyclerViewWrapper<MarginMarket> adapter;

    public void setOnFilterStatusChangedListener(MarketFilterListener listener) {

    }

    public interface MarketFilterListener {
    }

    private void onChildViewClick(int position, int action, View view, Message msg) {
        // action 0: a market item was clicked, check only that one
        if (action == 0) {
            // Only action 0 is handled. Every item whose account id equals the clicked one is
            // checked, so items that share an id end up checked together.
            MarginMarket item = (MarginMarket) msg.obj;
            List<MarginMarket> data = adapter.getItems();
            for (int i = 0; i < data.size(); ++i) {
                MarginMarket m = data.get(i);
                m.setChecked(m.getAccountId() == item.getAccountId());
            }
            // setChecked changes only the models, so the whole list has to be redrawn to show the
            // new marks.
            adapter.getAdapter().notifyDataSetChanged();
        }
    }

    private void getData() {
        List<MarginMarket> markets = MarginUtils.loadMarginMarkets();
        // Copying keeps the insert below from changing the list that loadMarginMarkets returned.
        List<MarginMarket> list = new ArrayList<>(markets);
        MarginMarket all = new MarginMarket();
        all.setChecked(true);
        list.add(0, all);
        adapter.setData(list);
    }

    private MultiHolderAdapter.OnChildEventListener getOnChildViewClickListener() {
        // Passes the four-argument child event straight to onChildViewClick.
        return (position, action, view, msg) -> FilterMarginMarketWidget.this.onChildViewClick(position, action, view, msg);
    }

    protected FilterMarginMarketWidget() {
        super(null);
    }
}
