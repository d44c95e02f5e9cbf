/*
 * Shows the editable list of favourite perpetual markets, one row each with delete, pin-to-top and
 * drag controls. Each row's buttons carry its market type as a tag. The click handlers find the
 * item by that type and change the list given to setItems in place, so the caller sees every
 * removal and move. A drag only reports the touched holder through OnStartDragListener, and the
 * owner performs the move. The pin button of the row at position 0 is shown disabled.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringUtils;

public class EditPerpetualCollectionAdapter extends RecyclerView.Adapter<EditPerpetualCollectionAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy; the pin and delete handlers edit it directly.
     */
    private List<CollectMarketInfoItem> items;

    private final Context context;

    private OnStartDragListener dragListener;

    public EditPerpetualCollectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Zero until setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public EditPerpetualCollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_edit_collection, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Listeners are attached once per created holder and read the current row from tags set in
        // onBindViewHolder, so recycled holders act on the right item.
        holder.mIvDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press starts a drag; returning false leaves the event
                // unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (dragListener != null) {
                        dragListener.onStartDrag(holder);
                    }
                }
                return false;
            }
        });

        holder.mIvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by market type rather than holder position; with duplicate
                // types the first match wins.
                String marketType = (String) v.getTag();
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
                CollectMarketInfoItem item = items.get(index);
                items.remove(item);
                // Pinning index 3 of [A,B,C,D] gives [D,A,B,C]. The full refresh rebinds every row
                // so the pin states update.
                items.add(0, item);
                notifyDataSetChanged();
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String marketType = (String) v.getTag();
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
                // Removing index 1 of five items leaves four, and rows 1 to 3 are rebound so their
                // positions and pin states match.
                items.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, items.size() - index);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(EditPerpetualCollectionAdapter.ViewHolder holder, int position) {
        CollectMarketInfoItem item = items.get(position);
        // A null entry leaves the holder showing whatever it was last bound to.
        if (item != null) {
            String marketType = item.getMarketType();

            holder.mIvTop.setTag(marketType);
            holder.mIvDelete.setTag(marketType);

            PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(marketType);
            // A market not found online for this type shows an empty name.
            holder.mTvMarket.setText(marketInfo == null ? "" : marketInfo.getName());

            holder.updateTopButtonState(position);
        }
    }

    public void setItems(List<CollectMarketInfoItem> items) {
        this.items = items;
    }

    public void setOnDragStartListener(OnStartDragListener listener) {
        dragListener = listener;
    }

    public interface OnStartDragListener {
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
         * Position 0 disables the pin button and tints it with the disabled colour; any other
         * position enables it.
         */
        public void updateTopButtonState(int position) {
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
