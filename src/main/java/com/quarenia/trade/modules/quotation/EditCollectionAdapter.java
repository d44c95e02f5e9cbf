/*
 * Backs the editable list of collected markets, where each row shows a market pair label with
 * move-to-top, delete and drag handles. Each row tags its top and delete buttons with its market
 * type. The click handlers search the shared items list by that tag instead of using the holder's
 * position, then reorder or remove in place and notify the RecyclerView. Dragging is handed off: a
 * touch-down on the drag handle only passes the holder to the registered OnDragStartListener. The
 * click handlers assume setItems has supplied a non-null list, and they change that list directly.
 */
package com.quarenia.trade.modules.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.utils.StringUtils;

public class EditCollectionAdapter extends RecyclerView.Adapter<EditCollectionAdapter.ViewHolder> {

    private final Context context;
    private List<CollectMarketInfoItem> items;
    private OnDragStartListener dragListener;

    public EditCollectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, before setItems, counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry binds nothing and leaves the holder's views as they were.
        CollectMarketInfoItem item = items.get(position);
        if (item == null) {
            return;
        }

        final String marketType = item.getMarketType();
        // The listeners are created once per holder in onCreateViewHolder, so the tag is how they
        // find this row's item after recycling or reordering.
        holder.mIvTop.setTag(marketType);
        holder.mIvDelete.setTag(marketType);

        MarketInfoItem tickerInfo = MarketInfoUtils.getMarketInfo(marketType);
        // The label reads sell/buy: a market whose sell asset is BTC and buy asset is USDT shows
        // BTC/USDT. An unknown market gets an empty label.
        holder.mTvMarket.setText(tickerInfo == null ? "" : tickerInfo.getSellAssetType() + "/" + tickerInfo.getBuyAssetType());

        // Row 0 is already at the top, so its top button is disabled and greyed.
        holder.bindTopState(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_edit_collection, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mIvDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && dragListener != null) {
                    dragListener.onDragStart(viewHolder);
                }
                // Returning false leaves the touch unconsumed, so the drag start does not block
                // other handling of the event.
                return false;
            }
        });

        viewHolder.mIvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String marketType = (String) v.getTag();
                if (StringUtils.isEmpty(marketType)) {
                    return;
                }

                // Linear search by market type; if types repeat, the first match wins.
                int index = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (marketType.equals(items.get(i).getMarketType())) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    return;
                }

                final CollectMarketInfoItem item = items.get(index);
                // Removing by object and then inserting at 0 moves the item: for [A, B, C],
                // pressing top on C gives [C, A, B]. A full refresh follows because every row from
                // 0 to the old index shifts, and row 0's top-button state changes.
                items.remove(item);
                items.add(0, item);
                notifyDataSetChanged();
            }
        });

        viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String marketType = (String) v.getTag();
                if (StringUtils.isEmpty(marketType)) {
                    return;
                }

                int index = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (marketType.equals(items.get(i).getMarketType())) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    return;
                }

                // After removal, the range change from index to the end rebinds the rows that
                // shifted. For example, deleting index 1 of 4 leaves 3 items and refreshes rows 1
                // and 2. Deleting index 0 rebinds the new row 0, which disables its top button.
                items.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, items.size() - index);
            }
        });
        return viewHolder;
    }

    /**
     * Keeps the reference without copying or notifying, so the caller must refresh the adapter,
     * and edits made here also change the caller's list.
     */
    public void setItems(List<CollectMarketInfoItem> items) {
        this.items = items;
    }

    public void setDragListener(OnDragStartListener listener) {
        this.dragListener = listener;
    }

    public interface OnDragStartListener {
        void onDragStart(RecyclerView.ViewHolder holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.iv_drag)
        ImageView mIvDrag;
        @BindView(R.id.iv_top)
        ImageView mIvTop;
        @BindView(R.id.tv_market)
        TextView mTvMarket;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Called from onBindViewHolder with the bind position, so the enabled state is only as
         * current as the last bind.
         */
        public void bindTopState(int position) {
            if (position == 0) {
                mIvTop.setEnabled(false);
                mIvTop.setImageTintList(androidx.core.content.ContextCompat.getColorStateList(itemView.getContext(), R.color.color_disable));
            } else {
                mIvTop.setEnabled(true);
                mIvTop.setImageTintList(androidx.core.content.ContextCompat.getColorStateList(itemView.getContext(), R.color.color_text_secondary));
            }
        }
    }

}
