/*
 * Shows the online perpetual markets in a list and keeps a check mark on the entry whose name
 * matches a chosen market. getData copies the current online markets into a fresh list for the
 * wrapped list view. setData and the child-click handler both walk that list, set each entry's
 * checked flag by comparing names, and then refresh the adapter so the rows redraw.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.burstorder;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;

import java.util.ArrayList;
import java.util.List;

public class PerpetualBurstMarketWidget extends LinearLayout {

    private RecyclerViewWrapper<PerpetualMarketInfo> marketList;

    protected PerpetualBurstMarketWidget() {
        super(null);
    }

    public void setOnMarketChangedListener(OnMarketChangedListener listener) {

    }

    /**
     * Only entries whose name equals market end up checked. The argument must be non-null because
     * equals is called on it. With no items nothing changes and no redraw is requested.
     */
    public void setData(String market) {
        List<PerpetualMarketInfo> markets = marketList.getItems();
        if (CollectionUtils.isNotEmpty(markets)) {
            for (int i = 0; i < markets.size(); i++) {
                PerpetualMarketInfo marketInfo = markets.get(i);
                marketInfo.setChecked(market.equals(marketInfo.getName()));
            }
            marketList.getAdapter().notifyDataSetChanged();
        }
    }

    private void handleChildClick(int viewType, int childId, View childView, Message msg) {
        // Only child id 0 is handled. msg.obj must carry the clicked PerpetualMarketInfo, and the
        // check mark moves to every entry with its name.
        if (childId == 0) {
            PerpetualMarketInfo clickedMarket = (PerpetualMarketInfo) msg.obj;

            List<PerpetualMarketInfo> markets = marketList.getItems();
            for (int i = 0; i < markets.size(); i++) {
                PerpetualMarketInfo marketInfo = markets.get(i);
                marketInfo.setChecked(marketInfo.getName().equals(clickedMarket.getName()));
            }
            marketList.getAdapter().notifyDataSetChanged();
        }
    }

    private void getData() {
        List<PerpetualMarketInfo> onlineMarkets = PerpetualMarketUtils.onlineMarkets();
        // A new list is always passed on, so a null or empty online result gives the list an empty
        // list rather than null.
        ArrayList<PerpetualMarketInfo> preloadData = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(onlineMarkets)) {
            preloadData.addAll(onlineMarkets);
        }
        marketList.setData(preloadData);
    }

    private MultiHolderAdapter.OnChildEventListener getOnChildViewClickListener() {
        return this::handleChildClick;
    }

    public interface OnMarketChangedListener {
    }
}
