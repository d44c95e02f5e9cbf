/*
 * Adapter for a RecyclerView list of coin tags headed by an "all" row. setTags builds the row
 * labels from the tag list. A tap on a row or a call to selectById moves selectedIndex, posts an
 * ExchangeDrawerTagFilterEvent with the tag id and index, and rebinds the old and new rows so that
 * only the selected row gets the highlight colors. A tap always saves the chosen id under
 * exchange_drawer_tag in KvStore, while selectById saves only the "all" value.
 */
package com.quarenia.trade.modules.exchange.drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerTagFilterEvent;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExchangeDrawerTagAdapter extends RecyclerView.Adapter<ExchangeDrawerTagAdapter
        .ViewHolder> {

    /**
     * Source tags in display order; the tag at i is shown at row i + 1. Set only by setTags.
     */
    private List<CoinTagInfo> tagInfos;
    /**
     * Row labels: the localized "all" string first, then each tag name; null until setTags runs,
     * which getItemCount reports as zero rows.
     */
    private List<String> tagNames;
    private Context context;

    // 0 is the "all" entry, tag i sits at index i + 1
    private int selectedIndex;

    public ExchangeDrawerTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tagNames == null ? 0 : tagNames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeDrawerTagAdapter.ViewHolder holder, int position) {
        // Stores the row position for the click listener made in onCreateViewHolder, which reads
        // it back to find the tapped row.
        holder.itemView.setTag(position);
        holder.mTvTag.setText(tagNames.get(position));
        holder.mTvTag.setBackgroundResource(R.drawable.shape_round_solid_r4);
        if (selectedIndex == position) {
            holder.mTvTag.setTextColor(ContextCompat.getColor(context, R.color.color_bamboo_500));
            holder.mTvTag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(
                    context, R.color.color_bamboo_500_alpha_16)));
        } else {
            holder.mTvTag.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
            holder.mTvTag.setBackgroundTintList(ColorStateList.valueOf(context.getResources()
                    .getColor(R.color.color_block)));
        }

        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) holder.mTvTag.getLayoutParams();
        // The first row gets a 16dp start margin, the last row a 16dp end margin, and all other
        // margins are 4dp. Every branch sets both margins, so a recycled view never keeps another
        // row's values. With a single row, only the first-row branch runs (16dp start, 4dp end).
        if (position == 0) {
            layoutParams.setMarginStart(DensityUtils.dp(16.0F));
            layoutParams.setMarginEnd(DensityUtils.dp(4.0F));
        } else if (position == getItemCount() - 1) {
            layoutParams.setMarginStart(DensityUtils.dp(4.0F));
            layoutParams.setMarginEnd(DensityUtils.dp(16.0F));
        } else {
            layoutParams.setMarginStart(DensityUtils.dp(4.0F));
            layoutParams.setMarginEnd(DensityUtils.dp(4.0F));
        }
        holder.mTvTag.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public ExchangeDrawerTagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_drawer_tag, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener per holder; a tap on the row that is already selected does nothing, so no
        // event is posted and nothing is stored.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (position == selectedIndex) {
                    return;
                }
                selectIndex(position);
            }
        });
        return viewHolder;
    }

    /**
     * Needs setTags first. An id that matches no tag selects "all" and stores -1. A matching id is
     * not stored here. The event carries the id, or -1 when it selects "all".
     */
    public void selectById(long id) {
        // Linear search in which the first tag with a matching id wins if ids repeat.
        int index = 0;
        for (int i = 0; i < tagInfos.size(); i++) {
            if (tagInfos.get(i).getId() == id) {
                index = i + 1;
                break;
            }
        }
        int old = selectedIndex;
        selectedIndex = index;
        if (selectedIndex == 0) {
            KvStore.putLong2("exchange_drawer_tag", -1L);
        }
        EventBus.getDefault().post(new ExchangeDrawerTagFilterEvent(index == 0 ? -1 : id, index));
        // Both rows are rebound so the old one loses its highlight; when the index is unchanged,
        // the same row is simply rebound twice.
        notifyItemChanged(old);
        notifyItemChanged(selectedIndex);
    }

    /**
     * Example with tags A (id 7) and B (id 9): index 2 gives tagId 9, and index 0 gives -1. Index
     * 3 is past the list, so it falls back to "all" with -1.
     */
    private void selectIndex(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        long tagId;
        if (selectedIndex == 0) {
            tagId = -1;
        } else if (selectedIndex <= tagInfos.size()) {
            tagId = tagInfos.get(selectedIndex - 1).getId();
        } else {
            tagId = -1;
            selectedIndex = 0;
        }
        KvStore.putLong2("exchange_drawer_tag", tagId);
        EventBus.getDefault().post(new ExchangeDrawerTagFilterEvent(tagId, selectedIndex));
        notifyItemChanged(old);
        notifyItemChanged(selectedIndex);
    }

    /**
     * selectedIndex is kept, so after a new list the highlighted row is whatever now sits at that
     * position; the list must not be null.
     */
    public void setTags(List<CoinTagInfo> tagInfos) {
        this.tagInfos = tagInfos;
        tagNames = new ArrayList<>();
        tagNames.add(context.getString(R.string.all));
        for (int i = 0; i < this.tagInfos.size(); i++) {
            tagNames.add(tagInfos.get(i).getName());
        }
        notifyDataSetChanged();
    }

    /**
     * mTvTag is filled by ButterKnife.bind through the matching ViewBinding class and cleared by
     * its unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
