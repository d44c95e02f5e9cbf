/*
 * Shows coin tags as a horizontal row of chips headed by an "all" entry and keeps one of them
 * selected. Position 0 is "all" and position n stands for coinTags[n-1]. A tap reads the position
 * from the item's view tag and goes to applySelection, which saves the tag id in KvStore, posts a
 * PerpetualDrawerTagFilterEvent and redraws the old and new chips. selectTagById does the same
 * from an id chosen elsewhere. setTags must run first, since both paths read coinTags.
 */
package com.quarenia.trade.modules.perpetual.drawer;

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
import com.quarenia.trade.event.perpetual.PerpetualDrawerTagFilterEvent;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PerpetualDrawerTagAdapter extends RecyclerView.Adapter<PerpetualDrawerTagAdapter.ViewHolder> {
    /**
     * Index 0 is the "all" label and index i the name of coinTags[i-1], so after setTags this list
     * is one longer than coinTags.
     */
    private List<String> tags;
    private List<CoinTagInfo> coinTags;
    private Context mContext;
    /**
     * 0 means "all"; any other value n selects coinTags[n-1].
     */
    private int mSelectedPosition = 0;
    public PerpetualDrawerTagAdapter(Context context) {
        mContext = context;
    }

    /**
     * Example: with 3 tags, position 3 posts and stores coinTags[2]'s id; position 4 is past the
     * end and falls back to "all" with tag -1.
     */
    private void applySelection(int newPosition) {
        final int oldPosition = mSelectedPosition;
        mSelectedPosition = newPosition;
        long currentTag = -1L;
        if (newPosition != 0) {
            // 超出范围时回到“全部”
            if (newPosition > coinTags.size()) {
                newPosition = 0;
                mSelectedPosition = 0;
            } else {
                currentTag = coinTags.get(newPosition - 1).getId();
            }
        }
        KvStore.putLong("perpetual_drawer_forward_contract_tag", currentTag);
        EventBus.getDefault().post(new PerpetualDrawerTagFilterEvent(currentTag, newPosition));
        // Both items are rebound so the previous chip loses the selected colours and the new one
        // gains them.
        notifyItemChanged(oldPosition);
        notifyItemChanged(mSelectedPosition);
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener reads this tag back as the position, so it is reset on every bind as
        // holders are recycled.
        holder.itemView.setTag(position);
        holder.mTvTag.setText(tags.get(position));

        holder.mTvTag.setBackgroundResource(R.drawable.shape_round_solid_r4);

        if (mSelectedPosition == position) {
            holder.mTvTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_bamboo_500));
            holder.mTvTag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_bamboo_500_alpha_16)));
        } else {
            holder.mTvTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_secondary));
            holder.mTvTag.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_block)));
        }

        // 设置边距
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mTvTag.getLayoutParams();
        // The first chip gets a 16dp start margin, the last a 16dp end margin, others 4dp each
        // side; a list of one item takes the first branch.
        if (position == 0) {
            layoutParams.setMarginStart(DensityUtils.dpToPx(16.0F));
            layoutParams.setMarginEnd(DensityUtils.dpToPx(4.0F));
        } else if (position == getItemCount() - 1) {
            layoutParams.setMarginStart(DensityUtils.dpToPx(4.0F));
            layoutParams.setMarginEnd(DensityUtils.dpToPx(16.0F));
        } else {
            layoutParams.setMarginStart(DensityUtils.dpToPx(4.0F));
            layoutParams.setMarginEnd(DensityUtils.dpToPx(4.0F));
        }
        holder.mTvTag.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_drawer_tag, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // A tap on the current selection posts nothing and writes nothing.
                int position = (int) v.getTag();
                if (position == mSelectedPosition) {
                    return;
                }
                applySelection(position);
            }
        });

        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * coinTags must not be null; mSelectedPosition is kept as it was, not reset to 0.
     */
    public void setTags(List<CoinTagInfo> coinTags) {
        this.coinTags = coinTags;
        tags = new ArrayList<>();
        tags.add(mContext.getString(R.string.all));
        for (int index = 0; index < this.coinTags.size(); index++) {
            tags.add(this.coinTags.get(index).getName());
        }
        notifyDataSetChanged();
    }

    /**
     * An id that is not found selects "all". The posted event carries the resolved tag (-1 for
     * "all"), and the stored tag is written only when the id resolves to "all".
     */
    public void selectTagById(long id) {
        int newPosition = 0;
        // The first matching id wins, and its position is index + 1 because of the leading "all"
        // entry.
        for (int index = 0; index < coinTags.size(); index++) {
            if (coinTags.get(index).getId() == id) {
                newPosition = index + 1;
                break;
            }
        }

        int oldPosition = mSelectedPosition;
        mSelectedPosition = newPosition;
        long currentTag = mSelectedPosition == 0 ? -1 : coinTags.get(mSelectedPosition - 1).getId();

        if (mSelectedPosition == 0) {
            KvStore.putLong("perpetual_drawer_forward_contract_tag", currentTag);
        }
        EventBus.getDefault().post(new PerpetualDrawerTagFilterEvent(currentTag, mSelectedPosition));
        notifyItemChanged(oldPosition);
        notifyItemChanged(mSelectedPosition);
    }
}
