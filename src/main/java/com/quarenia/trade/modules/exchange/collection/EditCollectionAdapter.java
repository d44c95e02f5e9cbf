/*
 * Drives an editable list of collected markets in a RecyclerView, where each row shows a sell/buy
 * pair label, a move-to-top button, a delete button and a drag handle. The caller must supply the
 * list with setItems before rows are bound. The adapter reorders and removes entries of that same
 * list in place, so the caller sees those changes. Rows find their entry by the market type stored
 * in the button tags rather than by adapter position, and pressing the drag handle hands the
 * holder to the registered DragStartListener.
 */
package com.quarenia.trade.modules.exchange.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.List;

public class EditCollectionAdapter extends RecyclerView.Adapter<EditCollectionAdapter.ViewHolder> {

    private final Context context;
    private List<CollectMarketInfoItem> items;
    private DragStartListener dragListener;

    public EditCollectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Until setItems is called the list is null and the adapter shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        CollectMarketInfoItem collectMarketInfoItem = items.get(position);
        if (collectMarketInfoItem == null) {
            return;
        }
        String marketType = collectMarketInfoItem.getMarketType();
        // The market type is kept as a tag so that click handlers, created once per holder, find
        // the current entry even after rows have moved.
        viewHolder.mIvTop.setTag(marketType);
        viewHolder.mIvDelete.setTag(marketType);
        MarketInfoItem marketInfoItem = MarketConfigUtils.getMarketInfo(marketType);
        // The label is the sell asset, a slash and the buy asset; a market type with no config
        // gives an empty label.
        String market = marketInfoItem == null ? "" : marketInfoItem.getSellAssetType() + "/" + marketInfoItem.getBuyAssetType();
        viewHolder.mTvMarket.setText(market);
        viewHolder.bindPosition(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_edit_collection, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.mIvDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press starts a drag, and returning false leaves the event to
                // other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN && dragListener != null) {
                    dragListener.onStartDrag(holder);
                }
                return false;
            }
        });
        holder.mIvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (StringMaskUtils.isNullOrEmpty(tag)) return;
                // Linear search by market type; if two entries share a type, the first match wins.
                int index = -1;
                for (int j = 0; j < items.size(); j++) {
                    if (tag.equals(items.get(j).getMarketType())) {
                        index = j;
                        break;
                    }
                }
                if (index == -1) {
                    return;
                }
                CollectMarketInfoItem item = items.get(index);
                // Removing the entry and inserting it at 0 moves it to the top, which changes
                // every row's position, so the whole list is refreshed.
                items.remove(item);
                items.add(0, item);
                notifyDataSetChanged();
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (StringMaskUtils.isNullOrEmpty(tag)) return;
                int index = -1;
                for (int j = 0; j < items.size(); j++) {
                    if (tag.equals(items.get(j).getMarketType())) {
                        index = j;
                        break;
                    }
                }
                if (index == -1) {
                    return;
                }
                items.remove(index);
                // Rows from index to the end shift up by one and are rebound, which updates their
                // top button state. For example, with 5 items and index 1 deleted, 4 remain and
                // rows 1 to 3 are refreshed.
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, items.size() - index);
            }
        });
        return holder;
    }

    public void setItems(List<CollectMarketInfoItem> items) {
        this.items = items;
    }

    public void setDragListener(DragStartListener listener) {
        dragListener = listener;
    }

    /**
     * Receives the holder whose drag handle was pressed so the owner can start dragging it.
     */
    public interface DragStartListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.iv_top)
        ImageView mIvTop;
        @BindView(R.id.iv_drag)
        ImageView mIvDrag;
        @BindView(R.id.tv_market)
        TextView mTvMarket;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Row 0 is already on top, so its top button is disabled and tinted with the disabled
         * color; every other row gets it enabled with the secondary text color.
         */
        public void bindPosition(int position) {
            if (position == 0) {
                mIvTop.setEnabled(false);
                mIvTop.setImageTintList(
                        ContextCompat.getColorStateList(itemView.getContext(), R.color.color_disable));
            } else {
                mIvTop.setEnabled(true);
                mIvTop.setImageTintList(
                        ContextCompat.getColorStateList(itemView.getContext(), R.color.color_text_secondary));
            }
        }
    }
}
