/*
 * Shows a list of referral filter codes, colouring the selected one, and reports taps through
 * OnFilterCodeSelectListener. updateItems swaps in a new list and picks the selected entry by
 * code. onBindViewHolder compares each row with that entry to choose its colour. A tap stores the
 * tapped entry as selected before notifying the listener.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.account.refer.ReferFilterCode;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReferFilterCodeAdapter extends RecyclerView.Adapter<ReferFilterCodeAdapter.ViewHolder> {
    private List<ReferFilterCode> items;
    private OnFilterCodeSelectListener selectListener;
    /**
     * Compared with each row through ReferFilterCode.equals in onBindViewHolder; null until
     * updateItems or a tap sets it.
     */
    private ReferFilterCode selectedCode;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Entries of type 1 are reported as a null code, any other type as its code string. The new
     * selection is stored even with no listener set, while the rows are redrawn only when one is
     * set.
     */
    private void onItemClick(int position, ReferFilterCode item, View view) {
        selectedCode = items.get(position);
        if (selectListener != null) {
            selectListener.onCodeSelected(item.type == 1 ? null : item.code);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before updateItems supplies items.
        return items == null ? 0 : items.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        ReferFilterCode c = items.get(position);
        holder.mTvTitle.setText(c.code);
        int colorId = c.equals(selectedCode) ? R.color.color_bamboo_500 : R.color.color_text_primary;
        holder.mTvTitle.setTextColor(holder.itemView.getResources().getColor(colorId));
        // The position and entry are captured at bind time and handed to onItemClick together with
        // the tapped view.
        holder.itemView.setOnClickListener(v -> onItemClick(position, c, v));
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refer_code_filter, parent, false);
        return new ViewHolder(view);
    }

    public void updateItems(List<ReferFilterCode> it, String selectedCode) {
        items = it;
        // An empty or null code selects the first entry, so the list must hold at least one item.
        // A code matching none of the entries leaves the previous selection in place, and among
        // duplicate codes the first match wins.
        if (StringMaskUtils.isNullOrEmpty(selectedCode)) {
            this.selectedCode = items.get(0);
        } else {
            for (ReferFilterCode item : it) {
                if (TextUtils.equals(item.code, selectedCode)) {
                    this.selectedCode = item;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnFilterCodeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnFilterCodeSelectListener {
        void onCodeSelected(String code);
    }
}
