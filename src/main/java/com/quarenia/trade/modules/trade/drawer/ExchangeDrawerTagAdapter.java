/*
 * Feeds a RecyclerView with tag labels, highlights the selected one and turns a selection into a
 * tag filter event. Each holder gets one click listener that reads the row position from the item
 * view's tag and calls selectTag. selectTag resolves the position to a coin tag id through
 * MarketConfigUtils, posts the event and redraws only the old and new rows.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.event.trade.drawer.ExchangeDrawerTagFilterEvent;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.play.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.uicommon.utils.DensityUtils;

public class ExchangeDrawerTagAdapter extends RecyclerView.Adapter<ExchangeDrawerTagAdapter.ViewHolder> {
    private List<String> tags;
    private Context context;
    /**
     * Package-visible so the click listener can compare against it; starts at 0.
     */
    int selectedPosition;

    public ExchangeDrawerTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setTags.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Stored so the shared click listener knows which row was tapped, even after holders are
        // recycled.
        holder.itemView.setTag(position);
        holder.mTvTag.setText(tags.get(position));
        // Text color and tint are set in both branches because a recycled holder may still carry
        // the other state.
        holder.mTvTag.setBackgroundResource(R.drawable.shape_round_solid_r4);
        if (selectedPosition == position) {
            holder.mTvTag.setTextColor(ContextCompat.getColor(context, R.color.color_bamboo_500));
            holder.mTvTag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_bamboo_500_alpha_16)));
        } else {
            holder.mTvTag.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
            holder.mTvTag.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_block)));
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mTvTag.getLayoutParams();
        // The first row gets 16dp at its start and the last row 16dp at its end, with 4dp on the
        // other sides. With a single row only the first case applies, giving 16dp start and 4dp
        // end.
        if (position == 0) {
            layoutParams.setMarginStart(DensityUtils.dp2px(16f));
            layoutParams.setMarginEnd(DensityUtils.dp2px(4f));
        } else if (position == getItemCount() - 1) {
            layoutParams.setMarginStart(DensityUtils.dp2px(4f));
            layoutParams.setMarginEnd(DensityUtils.dp2px(16f));

        } else {
            layoutParams.setMarginStart(DensityUtils.dp2px(4f));
            layoutParams.setMarginEnd(DensityUtils.dp2px(4f));
        }
        holder.mTvTag.setLayoutParams(layoutParams);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_drawer_tag, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new ExchangeDrawerTagAdapter$TagClickListener(this));
        return holder;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    /**
     * Posts the event and redraws even when the position is unchanged; the click listener is what
     * skips repeat taps.
     */
    public void selectTag(int selectedPosition) {
        int oldPosition = this.selectedPosition;

        this.selectedPosition = selectedPosition;

        String tagId = "";
        if (selectedPosition != 0) {
            // position 0 is the "all" entry, the rest map to the coin tag list
            List<CoinTagInfo> tagInfoList = MarketConfigUtils.getCoinTags();
            // Position p is looked up as coin tag p-1, apart from the label list. With 3 coin
            // tags, positions 1 to 3 map to indices 0 to 2, and position 4 falls back to 0 with an
            // empty id.
            if (selectedPosition > tagInfoList.size()) {
                selectedPosition = 0;
                tagId = "";
                this.selectedPosition = selectedPosition;
            } else {
                tagId = String.valueOf(tagInfoList.get(selectedPosition - 1).getId());
            }
        }
        // The event carries the reset position, and the notify calls below use the field after the
        // reset.
        EventBus.getDefault().post(new ExchangeDrawerTagFilterEvent(tagId, selectedPosition));

        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
