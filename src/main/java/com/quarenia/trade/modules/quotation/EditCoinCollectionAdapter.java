/*
 * RecyclerView adapter for the coin collection editor. Each row shows an asset name with top,
 * delete and drag icons. onCreateViewHolder attaches the listeners once per holder.
 * onBindViewHolder tags the top and delete icons with the row's asset, so the listeners find the
 * item by name rather than by holder position. The list is the caller's own object, so moves to
 * the top and deletions change it directly, and the activity's drag handling reorders the same
 * list.
 */
package com.quarenia.trade.modules.quotation;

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

import com.quarenia.trade.model.quotation.CoinCollectionItem;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.utils.StringUtils;

public class EditCoinCollectionAdapter extends RecyclerView.Adapter<EditCoinCollectionAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference from setItems and changed in place; null counts as an empty list.
     */
    private List<CoinCollectionItem> items;
    private EditCollectionAdapter.OnDragStartListener dragListener;

    public EditCoinCollectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void onBindViewHolder(EditCoinCollectionAdapter.ViewHolder holder, int position) {
        // A null entry leaves the recycled holder showing whatever it displayed before.
        CoinCollectionItem item = items.get(position);
        if (item != null) {
            String coin = item.getAsset();
            // The asset tag is how the click handlers below identify which item the row belongs
            // to.
            holder.mIvTop.setTag(coin);
            holder.mIvDelete.setTag(coin);
            holder.mTvCoin.setText(coin);
            // Row 0 gets a disabled top button because it is already first.
            holder.updateTopButton(position);
        }
    }

    public EditCoinCollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_coin_collection, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.mIvDrag.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing down on the drag icon reports the holder to dragListener right away;
                // nothing happens if no listener is set.
                if (event.getAction() == MotionEvent.ACTION_DOWN && dragListener != null) {
                    dragListener.onDragStart(holder);
                }
                // Returning false leaves the event unconsumed, so the icon's other touch handling
                // still runs.
                return false;
            }
        });
        holder.mIvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coin = (String) v.getTag();
                if (StringUtils.isEmpty(coin)) {
                    return;
                }

                // Searches by asset name and stops at the first match, so with duplicate names the
                // earliest entry is the one moved. A tag that is no longer in the list ends the
                // click.
                int position = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (coin.equals(items.get(i).getAsset())) {
                        position = i;
                        break;
                    }
                }
                if (position == -1) {
                    return;
                }

                CoinCollectionItem item = items.get(position);
                items.remove(item);
                items.add(0, item);
                // A full refresh rebinds every row, so the old first row's top button is
                // re-enabled and the new first row's is disabled. For example, moving C to the top
                // of A, B, C gives C, A, B.
                notifyDataSetChanged();
            }
        });
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coin = (String) v.getTag();
                if (StringUtils.isEmpty(coin)) {
                    return;
                }

                int position = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (coin.equals(items.get(i).getAsset())) {
                        position = i;
                        break;
                    }
                }
                if (position == -1) {
                    return;
                }

                items.remove(position);
                // Animates the removal, then rebinds the rows that shifted up so their positions
                // and top buttons are correct. For example, with five items and index 1 deleted,
                // four remain and rows 1 to 3 are rebound.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, items.size() - position);
            }
        });

        return holder;
    }

    public void setItems(List<CoinCollectionItem> items) {
        this.items = items;
    }

    public void setDragListener(EditCollectionAdapter.OnDragStartListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Non-static, so each holder belongs to an adapter instance; ButterKnife.bind fills its fields
     * from the row view.
     */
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
         * Called on bind and during drags. The first row's top button is disabled and tinted with
         * color_disable; every other row's button is enabled.
         */
        public void updateTopButton(int position) {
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
