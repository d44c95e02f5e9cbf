/*
 * Supplies the market cells of the filter grid from a list that setMarkets replaces wholesale and
 * then refreshes. A cell is drawn as chosen only when its position equals the stored market
 * position and the list's type index equals the stored type position. As a result, a chosen market
 * is marked only while its own type's markets are shown. setSelectedPosition does not refresh, so
 * callers set it before setMarkets or call notifyDataSetChanged afterward.
 */
package com.quarenia.trade.modules.perpetual.orderlist.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.List;

public class PerpetualMarketMenuAdapter extends BaseAdapter {
    private final Context context;
    private List<PerpetualMarketInfo> markets;
    private String selectedContractType;
    /**
     * Both positions start at -1, which matches no cell.
     */
    private int contractTypePosition = -1;
    private int marketPosition = -1;
    /**
     * The type position of the list currently held, compared with contractTypePosition when
     * drawing.
     */
    private int typeIndex = 0;

    public PerpetualMarketMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is not asked for rows before setMarkets runs.
        return markets == null ? 0 : markets.size();
    }

    @Override
    public PerpetualMarketInfo getItem(int position) {
        return markets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_perpetual_market_menu, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows are inflated without a parent, so the layout's own size is not applied. Every cell
        // is therefore forced to full width and 52 dp height here.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(AppContext.getContext(), 52.0F)));
        PerpetualMarketInfo market = getItem(position);
        viewHolder.mTvMarket.setText(market.getName());
        // Example: market 2 is chosen under type 0, then type 1 is shown. typeIndex 1 differs from
        // contractTypePosition 0, so no cell is marked, even at position 2.
        if (position == marketPosition && typeIndex == contractTypePosition) {
            viewHolder.mTvMarket.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
            viewHolder.mTvMarket.setBackgroundResource(R.drawable.shape_order_list_sub_menu_selected_bg);
        } else {
            viewHolder.mTvMarket.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            viewHolder.mTvMarket.setBackgroundResource(R.drawable.shape_order_list_sub_menu_normal_bg);
        }
        return convertView;
    }

    public void setSelectedPosition(int contractTypePosition, int marketPosition) {
        this.contractTypePosition = contractTypePosition;
        this.marketPosition = marketPosition;
    }

    public void setMarkets(List<PerpetualMarketInfo> markets, String selectedContractType, int typeIndex) {
        this.markets = markets;
        this.selectedContractType = selectedContractType;
        this.typeIndex = typeIndex;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.tv_market)
        TextView mTvMarket;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
