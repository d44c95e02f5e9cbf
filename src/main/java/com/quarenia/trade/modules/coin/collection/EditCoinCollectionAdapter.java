/*
 * Shows the coin collection as editable rows, each with delete, pin-to-top and drag controls, over
 * the list object the activity also holds. Clicks find their row by the asset name stored in the
 * button's tag rather than by the holder's position, then edit that list in place and notify the
 * RecyclerView. The drag icon hands its holder to the listener the activity sets, which starts an
 * ItemTouchHelper drag. The pin button is disabled on the first row only, and every rebind
 * reapplies that state.
 */
package com.quarenia.trade.modules.coin.collection;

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

import com.quarenia.trade.model.quotation.CoinCollectionItem;
import com.quarenia.trade.modules.exchange.collection.EditCollectionAdapter;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.List;

public class EditCoinCollectionAdapter extends RecyclerView.Adapter<EditCoinCollectionAdapter.ViewHolder> {

    private final Context context;
    private List<CoinCollectionItem> items;
    /**
     * Set by the activity. While it is null, touching the drag icon does not start a drag.
     */
    private EditCollectionAdapter.DragStartListener dragListener;

    public EditCoinCollectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Zero until setItems provides a list, so no rows show before the fetch.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CoinCollectionItem item = items.get(position);
        if (item != null) {
            final String asset = item.getAsset();
            // Storing the asset name in the tags lets the click handlers find the row's current
            // index even after drags have shifted it.
            holder.mIvTop.setTag(asset);
            holder.mIvDelete.setTag(asset);
            holder.mTvCoin.setText(asset);
            // Rebinding is what keeps each pin button's state correct after the list changes.
            holder.updateTopButton(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_edit_coin_collection, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.mIvDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag. Returning false leaves the touch unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN && dragListener != null) {
                    dragListener.onStartDrag(holder);
                }
                return false;
            }
        });

        holder.mIvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String asset = (String) view.getTag();
                if (StringMaskUtils.isNullOrEmpty(asset)) {
                    return;
                }
                // Finds the first entry with this asset, so with duplicate assets the first match
                // is the one moved. If the asset is no longer in the list, the click is ignored.
                int position = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (asset.equals(items.get(i).getAsset())) {
                        position = i;
                        break;
                    }
                }
                if (position == -1) {
                    return;
                }

                // Moves the entry to the front: pinning C in [A,B,C] gives [C,A,B]. The full
                // refresh rebinds every row, so the previous first row gets its pin button back.
                final CoinCollectionItem collectionItem = items.get(position);
                items.remove(collectionItem);
                items.add(0, collectionItem);
                notifyDataSetChanged();
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String asset = (String) view.getTag();
                if (StringMaskUtils.isNullOrEmpty(asset)) {
                    return;
                }
                int position = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (asset.equals(items.get(i).getAsset())) {
                        position = i;
                        break;
                    }
                }
                if (position == -1) {
                    return;
                }

                // notifyItemRemoved animates the removal, and the range update rebinds the rows
                // after it with their new positions. For example, deleting A from [A,B,C] rebinds
                // B at position 0, which disables its pin button.
                items.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, items.size() - position);
            }
        });
        return holder;
    }

    public void setItems(List<CoinCollectionItem> items) {
        // Stores the reference as given without notifying, so the caller must then call
        // notifyDataSetChanged, as the activity does.
        this.items = items;
    }

    public void setDragListener(EditCollectionAdapter.DragStartListener dragListener) {
        this.dragListener = dragListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.iv_top)
        ImageView mIvTop;
        @BindView(R.id.iv_drag)
        ImageView mIvDrag;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Position 0 has nothing above it, so its pin button is disabled and tinted with the
         * disabled color. Every other row gets the button enabled and tinted with the secondary
         * text color.
         */
        public void updateTopButton(int position) {
            if (position == 0) {
                mIvTop.setEnabled(false);
                mIvTop.setImageTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_disable));
            } else {
                mIvTop.setEnabled(true);
                mIvTop.setImageTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_text_secondary));
            }
        }
    }


}
