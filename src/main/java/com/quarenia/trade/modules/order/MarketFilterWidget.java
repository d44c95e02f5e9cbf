/*
 * Lets the user narrow orders first by trade area and then by market, using a list of areas and a
 * grid of the chosen area's markets. applyFilter stores the current market and quote, then
 * rebuilds both adapters from SpotMarketConfig, preselecting the area whose name ends with the
 * quote and the matching market. The area adapter tracks two positions: a selected area that is
 * only being browsed, and a checked area that holds the committed choice. Tapping an area changes
 * the browsed area and the grid, while tapping a market commits it and reports it through the
 * listener.
 */
package com.quarenia.trade.modules.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketFilterWidget extends LinearLayout {

    private ListView tradeAreaList;
    private GridView marketGrid;

    private TradeAreaAdapter tradeAreaAdapter;
    private MarketGridAdapter marketAdapter;

    private OnFilterOrderMarketChangedListener marketListener;

    /**
     * Both are set only by applyFilter and are read by refreshMarkets to find the area and market
     * to preselect.
     */
    private String quote;
    private String market;

    public MarketFilterWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_market_filter, this, true);

        tradeAreaList = (ListView) findViewById(R.id.lv_trade_area);
        marketGrid = (GridView) findViewById(R.id.gv_market);

        // Position 0 is the all entry that refreshMarkets inserts at the head of the area list.
        tradeAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TradeAreaAdapter adapter = (TradeAreaAdapter) parent.getAdapter();
                if (null != adapter) {
                    if (position == 0) { // 取消选中所有交易区
                        // Choosing all takes effect at once: selected and checked both move to 0,
                        // the grid's market mark is cleared with -1 and its list is emptied, then
                        // the listener hears onTradeAreaAllSelected.
                        List<String> markets = new ArrayList<>();
                        adapter.setSelectedPosition(position);
                        adapter.setCheckedPosition(position);
                        marketAdapter.setSelectedMarket(position, -1);
                        marketAdapter.setMarkets(markets, getContext().getString(R.string.all), position);
                        if (null != marketListener) {
                            marketListener.onTradeAreaAllSelected();
                        }
                    } else {
                        // Any other area only changes which area is browsed and fills the grid
                        // with its markets. The checked area stays where it was and the listener
                        // is not called until a market is tapped.
                        adapter.setSelectedPosition(position);
                        String tradeArea = adapter.getItem(position);
                        List<String> markets = SpotMarketConfig.getMarketsByTradeArea(tradeArea);
                        marketAdapter.setMarkets(markets, tradeArea, position);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        marketGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarketGridAdapter adapter = (MarketGridAdapter) parent.getAdapter();
                if (null != adapter) {
                    String market = adapter.getItem(position);

                    // Copying the selected position into the checked one commits the browsed area,
                    // so the area list now marks the area that owns the tapped market.
                    tradeAreaAdapter.setCheckedPosition(tradeAreaAdapter.getSelectedPosition());
                    tradeAreaAdapter.notifyDataSetChanged();
                    adapter.setSelectedMarket(tradeAreaAdapter.getSelectedPosition(), position);
                    adapter.notifyDataSetChanged();

                    // The reported name comes from the browsed area, which is the area whose
                    // markets the grid is showing.
                    String tradeArea = tradeAreaAdapter.getItem(tradeAreaAdapter.getSelectedPosition());
                    if (null != marketListener) {
                        marketListener.onMarketSelected(market, tradeArea);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds both adapters from SpotMarketConfig, so any earlier browsing state is dropped. When
     * getTradeAreas returns null, nothing changes and the previous adapters stay in place.
     */
    private void refreshMarkets() {

        List<String> tradeAreas = SpotMarketConfig.getTradeAreas();
        if (tradeAreas != null) {
            // Inserting the all label at index 0 keeps adapter positions equal to list indexes,
            // which the click handlers rely on when they treat position 0 as all.
            tradeAreas.add(0, getContext().getString(R.string.all));
            tradeAreaAdapter = new TradeAreaAdapter(getContext(), tradeAreas);
            tradeAreaList.setAdapter(tradeAreaAdapter);

            List<String> markets = new ArrayList<>();
            marketAdapter = new MarketGridAdapter(getContext(), markets, getContext().getString(R.string.all));
            marketGrid.setAdapter(marketAdapter);

            // Each area whose name ends with quote is selected in turn, so when several match, the
            // last one wins. For example, with quote "QQ", an area named "AQQ" matches. The grid
            // only gets that area's markets when market is found among them; otherwise the area is
            // still marked but the grid stays empty.
            for (int i = 0; i < tradeAreas.size(); i++) {
                String tradeArea = tradeAreas.get(i);
                if (!StringUtils.isEmpty(tradeArea)) {
                    if (tradeArea.endsWith(quote)) {
                        tradeAreaAdapter.setSelectedPosition(i);
                        tradeAreaAdapter.setCheckedPosition(i);
                        tradeAreaAdapter.notifyDataSetChanged();
                        markets = SpotMarketConfig.getMarketsByTradeArea(tradeArea);
                        if (CollectionUtils.isNotEmpty(markets)) {
                            for (int j = 0; j < markets.size(); j++) {
                                if (!StringUtils.isEmpty(market) && market.equals(markets.get(j))) {
                                    marketAdapter.setSelectedMarket(tradeAreaAdapter.getSelectedPosition(), j);
                                    marketAdapter.setMarkets(markets, tradeArea, i);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The adapters that both click handlers use are created only here, through refreshMarkets, and
     * only when SpotMarketConfig returns a trade area list.
     */
    public void applyFilter(String market, String quote) {
        this.market = market;
        this.quote = quote;
        refreshMarkets();
    }

    public void setOnFilterOrderMarketChangedListener(OnFilterOrderMarketChangedListener listener) {
        this.marketListener = listener;
    }

    public interface OnFilterOrderMarketChangedListener {
        /**
         * 点击全部交易区时触发
         */
        void onTradeAreaAllSelected();

        /**
         * 点击交易对时触发
         *
         * @param market    交易对
         * @param tradeArea 交易区
         */
        void onMarketSelected(String market, String tradeArea);
    }
}
