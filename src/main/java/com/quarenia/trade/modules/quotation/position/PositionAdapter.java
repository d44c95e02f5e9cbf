/*
 * Binds each CoinPositionItem to a row with a logo, the asset name, a pin icon and a drag handle.
 * The positions list is stored, not copied, so pinning here and dragging in the activity act on
 * the same list. A touch on the handle starts a drag through the registered ItemDragListener, and
 * a tap on the pin moves that asset to index 0 and redraws every row.
 */
package com.quarenia.trade.modules.quotation.position;

import android.annotation.SuppressLint;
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

import com.quarenia.trade.model.quotation.CoinPositionItem;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.List;

public class PositionAdapter extends RecyclerView.Adapter<PositionAdapter.PositionViewHolder> {
    private final Context context;
    private List<CoinPositionItem> positions;
    private ItemDragListener dragListener;

    public PositionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // positions is null before setPositions is called, which gives an empty list.
        return positions == null ? 0 : positions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PositionViewHolder holder, int position) {
        CoinPositionItem item = positions.get(position);
        if (item == null) {
            return;
        }
        String coin = item.getAsset();
        // Both icons carry the asset name, so the click handler can find the row's current index
        // by name rather than by holder position.
        holder.topView.setTag(coin);
        holder.dragView.setTag(coin);
        GlideWith.with(context).load(ProjectItemUtils.getThumbnailLogoByShortName(coin))
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .circleCrop()
                .into(holder.iconView);
        holder.coinView.setText(coin);
        // Re-evaluated on every bind, so rows that move into or out of index 0 pick up the right
        // pin state.
        holder.updateTopState(position);
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public PositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_coin_position, parent, false);
        PositionViewHolder holder = new PositionViewHolder(view);

        holder.dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Starts the drag on touch-down with no long-press wait; returning false leaves
                // the event unconsumed.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && dragListener != null) {
                    dragListener.startDrag(holder);
                }
                return false;
            }
        });

        holder.topView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View view) {

                String asset = (String) view.getTag();

                if (StringMaskUtils.isNullOrEmpty(asset)) {
                    return;
                }
                // A linear search by asset name; if names repeat, the first match is the one
                // moved.
                int position = -1;
                for (int i = 0; i < positions.size(); i++) {
                    if (asset.equals(positions.get(i).getAsset())) {
                        position = i;
                        break;
                    }
                }
                if (position == -1) {
                    return;
                }
                // Moves the item to the front and shifts the items before it down by one: A, B, C
                // with C tapped becomes C, A, B.
                CoinPositionItem item = positions.get(position);
                positions.remove(item);
                positions.add(0, item);
                // A full refresh rebinds every row, which also updates the enabled state of each
                // pin icon.
                notifyDataSetChanged();
            }
        });

        return holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPositions(List<CoinPositionItem> positions) {
        // Keeps the caller's list itself, so later changes made by either side show up in both.
        this.positions = positions;
        notifyDataSetChanged();
    }

    public void setDragListener(ItemDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public static class PositionViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        ImageView topView;
        ImageView dragView;
        TextView coinView;

        public PositionViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            topView = itemView.findViewById(R.id.iv_top);
            dragView = itemView.findViewById(R.id.iv_drag);
            coinView = itemView.findViewById(R.id.tv_coin);
        }

        /**
         * Row 0 is already on top, so its pin is disabled and tinted as disabled; every other row
         * gets an enabled pin with the secondary tint.
         */
        public void updateTopState(int position) {
            if (position == 0) {
                topView.setEnabled(false);
                topView.setImageTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_disable));
            } else {
                topView.setEnabled(true);
                topView.setImageTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_text_secondary));
            }
        }
    }

    /**
     * Lets the adapter ask its owner to start a drag for a holder, for example through
     * ItemTouchHelper::startDrag.
     */
    public interface ItemDragListener {
        void startDrag(RecyclerView.ViewHolder viewHolder);
    }
}
