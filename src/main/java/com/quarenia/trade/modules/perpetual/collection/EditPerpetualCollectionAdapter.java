/*
 * Shows collected perpetual markets in an edit list where each row can be dragged, moved to the
 * top or deleted. setData hands in two lists: the adapter displays the first and repeats every top
 * and delete change on the second, matching items with equals. Each row's top and delete buttons
 * carry the row's market type as a tag. Their click handlers search the list for that type instead
 * of trusting a bound position. A drag starts only through the listener, when the drag handle is
 * first pressed.
 */
package com.quarenia.trade.modules.perpetual.collection;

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
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;

import java.util.List;

public class EditPerpetualCollectionAdapter extends RecyclerView.Adapter<EditPerpetualCollectionAdapter.ViewHolder> {

    private final Context context;
    /**
     * Null until setData is called, and changed in place by the top and delete handlers.
     */
    private List<CollectMarketInfoItem> items;
    /**
     * Must be non-null before a top or delete click, since both handlers edit it by object without
     * a check.
     */
    private List<CollectMarketInfoItem> originalItems;
    /**
     * Value 3 looks names up among demo markets; any other value uses online markets.
     */
    private int pageType;
    private OnDragStartListener dragListener;

    public EditPerpetualCollectionAdapter(Context context, int pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CollectMarketInfoItem item = items.get(position);
        // A null entry leaves the recycled row's previous tags and text in place.
        if (item != null) {
            String marketType = item.getMarketType();
            // The click handlers are created once per holder, so the tag is how they find the
            // current item after the holder is rebound at another position.
            holder.mIvTop.setTag(marketType);
            holder.mIvDelete.setTag(marketType);

            PerpetualMarketInfo perpetualMarketInfo;
            if (pageType == 3) {
                perpetualMarketInfo = PerpetualMarketUtils.demoMarketByName(marketType);
            } else {
                perpetualMarketInfo = PerpetualMarketUtils.onlineMarketByName(marketType);
            }
            // A market type with no matching info shows an empty name.
            holder.mTvMarket.setText(perpetualMarketInfo == null ? "" : perpetualMarketInfo.getName());
            holder.updateTopButton(position);
        }
    }

    @Override
    @NonNull
    public EditPerpetualCollectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_collection, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        holder.mIvDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press starts a drag; returning false leaves the touch
                // unconsumed.
                if (MotionEvent.ACTION_DOWN == event.getAction() && dragListener != null) {
                    dragListener.onStartDrag(holder);
                }
                return false;
            }
        });

        holder.mIvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String marketType = (String) v.getTag();
                if (StringMaskUtils.isNullOrEmpty(marketType)) {
                    return;
                }
                // The first match wins, so duplicate market types always resolve to the earliest
                // row.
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
                CollectMarketInfoItem tempItem = items.get(index);
                // For example, [A,B,C] with C tapped becomes [C,A,B], and the same move is then
                // made on originalItems.
                items.remove(tempItem);
                items.add(0, tempItem);

                originalItems.remove(tempItem);
                originalItems.add(0, tempItem);

                // A full refresh is needed because every row from 0 to the old index shifts, and
                // the top-button state of old and new row 0 changes.
                notifyDataSetChanged();
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String marketType = (String) v.getTag();
                if (StringMaskUtils.isNullOrEmpty(marketType)) {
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
                CollectMarketInfoItem tempItem = items.get(index);
                // This list is trimmed by index, while originalItems below drops its first entry
                // equal to the item.
                items.remove(index);
                originalItems.remove(tempItem);
                notifyItemRemoved(index);
                // Rebinds the rows that moved up. For example, removing index 1 from four items
                // leaves three, so rows 1 and 2 refresh. Removing index 0 rebinds the new row 0 so
                // its top button gets disabled.
                notifyItemRangeChanged(index, items.size() - index);
            }
        });

        return holder;
    }

    /**
     * Keeps the caller's list references, so the handlers' edits land in those lists; no notify is
     * issued here.
     */
    public void setData(List<CollectMarketInfoItem> items, List<CollectMarketInfoItem> originalItems) {
        this.items = items;
        this.originalItems = originalItems;
    }

    public void setDragListener(OnDragStartListener dragListener) {
        this.dragListener = dragListener;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Row 0 is already on top, so its button is disabled and dimmed; other rows get an enabled
         * button in the secondary text colour.
         */
        public void updateTopButton(int adapterPosition) {
            if (adapterPosition == 0) {
                mIvTop.setEnabled(false);
                mIvTop.setImageTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_disable));
            } else {
                mIvTop.setEnabled(true);
                mIvTop.setImageTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_text_secondary));
            }
        }
    }

    /**
     * Receives the holder whose drag handle was pressed.
     */
    public interface OnDragStartListener {
        void onStartDrag(RecyclerView.ViewHolder holder);
    }
}
