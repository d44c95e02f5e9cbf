/*
 * Shows saved account strings in a RecyclerView, each row with the account text and a delete icon.
 * onBindViewHolder tags both the row and its delete icon with the account string, and the click
 * handlers read that tag rather than the adapter position. Deleting removes the matching entry
 * from the shared items list, notifies the adapter, tells the remove listener and saves the
 * shorter list through UserAccountUtils. Row clicks go only to the click listener.
 */
package com.quarenia.trade.widget.edittext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.UserAccountUtils;

import java.util.List;

public class AccountAutoCompleteAdapter extends RecyclerView.Adapter<AccountAutoCompleteAdapter.ViewHolder> {
    /**
     * Held by reference and changed in place on delete, so the caller's list shrinks too; null
     * shows no rows.
     */
    private List<String> items;
    private Context context;
    private OnItemRemoveListener removeListener;
    private OnItemClickListener clickListener;

    public AccountAutoCompleteAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (items == null) {
            return;
        }
        String account = items.get(position);
        // Tags are reset on every bind, so a recycled holder carries the account of its current
        // row.
        holder.itemView.setTag(account);
        holder.mIvDelete.setTag(account);
        holder.mTvAccount.setText(account);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_login_auto_complete_account, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // Listeners are set once per holder, not per bind, and depend on the tag for the current
        // account.
        vh.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                if (items == null) {
                    return;
                }
                String account = (String) v.getTag();
                // indexOf returns the first equal string, so with duplicate accounts the earliest
                // copy is removed, which may not be the tapped row.
                int index = items.indexOf(account);
                // An index of -1 means the account is no longer listed; nothing is removed,
                // notified or saved then.
                if (index != -1) {
                    items.remove(index);
                    notifyItemRemoved(index);
                    if (removeListener != null) {
                        removeListener.onItemRemove(v, account);
                        // onItemsEmpty fires only when a remove listener is set, right after
                        // onItemRemove for the last entry.
                        if (items.isEmpty()) {
                            removeListener.onItemsEmpty();
                        }
                    }
                    // Saved after the listener calls, and whether or not a remove listener is set.
                    UserAccountUtils.saveLoginAccountList(items);
                }
            }
        });
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                String account = (String) v.getTag();
                if (clickListener != null) {
                    clickListener.onItemClick(v, account);
                }
            }
        });
        return vh;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRemoveListener(OnItemRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_account)
        TextView mTvAccount;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mTvAccount and mIvDelete through
            // AccountAutoCompleteAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemRemoveListener {
        void onItemRemove(View deleteView, String account);

        void onItemsEmpty();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String account);
    }
}
