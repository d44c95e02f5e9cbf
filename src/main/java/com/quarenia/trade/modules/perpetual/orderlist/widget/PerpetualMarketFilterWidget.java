/*
 * Combines a contract-type list with a grid of the markets for the chosen type, and reports the
 * user's choice through OnMarketChangedListener. selectMarket must run before any tap, because it
 * builds both adapters that the click handlers dereference, and it preselects the type and market
 * matching the given names. Tapping a type changes the selected row and the grid contents. Tapping
 * All instead clears the grid and reports onAllSelected at once. Tapping a market moves the type
 * highlight to the selected type and reports the market's name.
 */
package com.quarenia.trade.modules.perpetual.orderlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PerpetualMarketUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合约选择列表的控件
 */
public class PerpetualMarketFilterWidget extends LinearLayout {

    private ListView contractTypeList;
    private GridView marketGrid;
    private OnMarketChangedListener listener;
    /**
     * Null until selectMarket runs, and replaced with a fresh instance on every call to it, which
     * discards earlier selection state.
     */
    private PerpetualContractTypeMenuAdapter contractTypeAdapter;
    private PerpetualMarketMenuAdapter marketAdapter;

    public PerpetualMarketFilterWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerpetualMarketFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_perpetual_market_filter_widget, this, true);
        contractTypeList = findViewById(R.id.lv_contract_type);
        marketGrid = findViewById(R.id.gv_market);
        contractTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PerpetualContractTypeMenuAdapter adapter = (PerpetualContractTypeMenuAdapter) parent.getAdapter();
                if (adapter != null) {
                    // All is recognized by comparing the row label with the localized string
                    // rather than by position, because its position depends on showAll.
                    if (adapter.getItem(position).equals(getContext().getString(R.string.all))) {
                        adapter.setSelectedPosition(position);
                        adapter.setHighlightedPosition(position);
                        // Passing -1 as the market position leaves no grid cell marked as chosen,
                        // and the empty list empties the grid.
                        marketAdapter.setSelectedPosition(position, -1);
                        marketAdapter.setMarkets(new ArrayList<PerpetualMarketInfo>(),
                                context.getString(R.string.all), position);
                        if (listener != null) {
                            listener.onAllSelected();
                        }
                    } else {
                        // A non-All tap moves only the selection, not the highlight. The
                        // previously chosen type keeps its accent color until a market is picked
                        // from the new grid.
                        adapter.setSelectedPosition(position);
                        List<PerpetualMarketInfo> markets = new ArrayList<>();
                        String selectedContractType = adapter.getItem(position);
                        // Markets are chosen by matching the label against the forward and inverse
                        // strings. A label matching neither leaves the grid with an empty list.
                        if (selectedContractType.equals(getContext().getString(R.string.perpetual_type_forward_contract))) {
                            markets = PerpetualMarketUtils.onlineForwardMarkets();
                        } else if (selectedContractType.equals(getContext().getString(R.string.perpetual_type_inverse_contract))) {
                            markets = PerpetualMarketUtils.onlineInverseMarkets();
                        }
                        marketAdapter.setMarkets(markets, selectedContractType, position);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        marketGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PerpetualMarketMenuAdapter adapter = (PerpetualMarketMenuAdapter) parent.getAdapter();
                if (adapter != null) {
                    // The tapped market belongs to the type currently selected in the list, so
                    // that position becomes both the highlight and the type half of the grid
                    // selection.
                    int contractTypePosition = contractTypeAdapter.getSelectedPosition();
                    contractTypeAdapter.setHighlightedPosition(contractTypePosition);
                    contractTypeAdapter.notifyDataSetChanged();
                    PerpetualMarketInfo market = adapter.getItem(position);
                    // Recording the type and market positions together lets the grid mark this
                    // cell only while it is showing this type's markets.
                    adapter.setSelectedPosition(contractTypePosition, position);
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onMarketSelected(market.getName());
                    }
                }
            }
        });
    }

    public void selectMarket(boolean showAll, String contractTypeName, String marketName) {
        contractTypeAdapter = new PerpetualContractTypeMenuAdapter(getContext(), showAll);
        contractTypeList.setAdapter(contractTypeAdapter);
        marketAdapter = new PerpetualMarketMenuAdapter(getContext());
        marketGrid.setAdapter(marketAdapter);
        List<String> contractTypes = contractTypeAdapter.getTypes();
        if (contractTypes != null) {
            for (int i = 0; i < contractTypes.size(); i++) {
                // If contractTypeName matches no label, no index is set, and the type list keeps
                // its default of row 0 for both selection and highlight.
                if (contractTypes.get(i).equals(contractTypeName)) {
                    contractTypeAdapter.setSelectedPosition(i);
                    contractTypeAdapter.setHighlightedPosition(i);
                    contractTypeAdapter.notifyDataSetChanged();
                    List<PerpetualMarketInfo> markets = new ArrayList<>();
                    if (contractTypeName.equals(getContext().getString(R.string.perpetual_type_forward_contract))) {
                        markets = PerpetualMarketUtils.onlineForwardMarkets();
                    } else if (contractTypeName.equals(getContext().getString(R.string.perpetual_type_inverse_contract))) {
                        markets = PerpetualMarketUtils.onlineInverseMarkets();
                    }
                    for (int marketIndex = 0; marketIndex < markets.size(); marketIndex++) {
                        // The grid is filled only when a market name matches, and after the
                        // selection is stored, so the refresh inside setMarkets already draws the
                        // chosen cell.
                        if (markets.get(marketIndex).getName().equals(marketName)) {
                            // Example: without All, inverse is row 1. If marketName is at index 2
                            // of the inverse markets, the grid records (1, 2) and is filled with
                            // typeIndex 1, so that cell is drawn as chosen.
                            marketAdapter.setSelectedPosition(i, marketIndex);
                            marketAdapter.setMarkets(markets, contractTypeName, i);
                        }
                    }
                }
            }
        }
    }

    public void setOnMarketChangedListener(OnMarketChangedListener listener) {
        this.listener = listener;
    }

    public interface OnMarketChangedListener {

        void onAllSelected();

        void onMarketSelected(String marketName);
    }
}
