/*
 * Fills a fixed 13-row ranking list from rows of strings. setRankInfo replaces the data and
 * redraws every row, while setUnit only stores the unit text. onBindViewHolder maps each row
 * position to a data index. It fills the account and amount from that data row, or dashes when
 * there is none. Every bind also restyles the medal, the rank typeface and the first-row
 * background, so recycled holders carry nothing over.
 */
package com.quarenia.trade.modules.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.play.R;

import java.util.List;

public class ActivityRankingAdapter extends RecyclerView.Adapter<ActivityRankingAdapter.ViewHolder> {

    private final Context context;
    /**
     * Rows of strings: column 1 is the account and column 2 the amount. Column 0 is never read
     * here. The field is null until setRankInfo is called.
     */
    private List<List<String>> rankInfo;
    private String unit;

    public ActivityRankingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 13 whatever the data holds. Rows without data show dashes.
        return 13;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The first ten rows show ranks 1-10, the last three show ranks 20, 30 and 50.
        int index = 0;
        // Each position maps to a zero-based data index, so position 10 reads index 19, the
        // twentieth entry.
        if (position <= 9) {
            holder.mTvRank.setText("No." + (position + 1));
            index = position;
        } else if (position == 10) {
            holder.mTvRank.setText("No.20");
            index = 19;
        } else if (position == 11) {
            holder.mTvRank.setText("No.30");
            index = 29;
        } else if (position == 12) {
            holder.mTvRank.setText("No.50");
            index = 49;
        }
        // With 25 entries, for example, position 10 (index 19) shows data. Positions 11 and 12
        // (indexes 29 and 49) show dashes.
        if (rankInfo == null || index >= rankInfo.size()) {
            holder.mTvAccount.setText("--");
            holder.mTvAmount.setText("--");
            holder.mTvUnit.setText("");
        } else {
            List<String> userRank = rankInfo.get(index);
            // Each data row needs at least three entries, or get(2) throws.
            holder.mTvAccount.setText(userRank.get(1));
            holder.mTvAmount.setText(userRank.get(2));
            holder.mTvUnit.setText(unit);
        }

        // Every branch sets the visibility, image and typeface because holders are recycled. A row
        // reused from the top three would otherwise keep its medal and bold rank.
        if (position == 0) {
            holder.mIvMedal.setVisibility(View.VISIBLE);
            holder.mIvMedal.setImageResource(R.drawable.ic_gold_medal);
            holder.mTvRank.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (position == 1) {
            holder.mIvMedal.setVisibility(View.VISIBLE);
            holder.mIvMedal.setImageResource(R.drawable.ic_silver_medal);
            holder.mTvRank.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (position == 2) {
            holder.mIvMedal.setVisibility(View.VISIBLE);
            holder.mIvMedal.setImageResource(R.drawable.ic_bronze_medal);
            holder.mTvRank.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // INVISIBLE rather than GONE keeps the medal's layout space on rows without a medal.
            holder.mIvMedal.setVisibility(View.INVISIBLE);
            holder.mIvMedal.setImageResource(R.drawable.ic_gold_medal);
            holder.mTvRank.setTypeface(Typeface.DEFAULT);
        }

        holder.mTvFirstItemBg.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_activity_ranking, parent, false);
        return new ViewHolder(itemView);
    }

    public void setRankInfo(List<List<String>> rankInfo) {
        this.rankInfo = rankInfo;
        notifyDataSetChanged();
    }

    public void setUnit(String unit) {
        // Nothing is redrawn here, so the unit appears only on rows bound afterwards, such as
        // after the next setRankInfo.
        this.unit = unit;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_medal)
        ImageView mIvMedal;
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.tv_account)
        TextView mTvAccount;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
        @BindView(R.id.tv_first_item_bg)
        TextView mTvFirstItemBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
