/*
 * Adapter that inflates item_common_selector rows for a list of SelectorCommonBean items and
 * leaves styling and content to subclasses. onCreateViewHolder calls initViewHolder once per new
 * holder; onBindViewHolder first copies the bean's selection onto the row and its label, then
 * calls bindItem, so subclasses can read isSelected. The list is held by reference, so selection
 * changes made on it elsewhere appear on the next bind.
 */
package com.quarenia.trade.widget.selecor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.model.common.SelectorCommonBean;
import com.quarenia.trade.play.R;

import java.util.List;

/**
 * 通用回调选择Recycler的适配器
 */
public abstract class SelectorCommonAdapter<T> extends RecyclerView.Adapter<SelectorCommonAdapter.SelectorViewHolder> {

    private List<SelectorCommonBean<T>> items;

    public SelectorCommonAdapter(List<SelectorCommonBean<T>> items) {
        this.items = items;
    }

    public abstract void initViewHolder(SelectorViewHolder holder);

    public abstract void bindItem(SelectorViewHolder holder, SelectorCommonBean<T> bean, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectorViewHolder holder, int position) {
        // Set before bindItem so selected-state drawables and color lists on the row and label
        // follow the bean.
        holder.itemView.setSelected(items.get(position).isSelect());
        holder.label.setSelected(items.get(position).isSelect());
        bindItem(holder, items.get(position), position);
    }

    @NonNull
    @Override
    public SelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_selector, parent, false);
        SelectorViewHolder holder = new SelectorViewHolder(v);
        initViewHolder(holder);
        return holder;
    }

    /**
     * Both views are looked up once per holder; the layout must contain the label, since
     * onBindViewHolder calls setSelected on it.
     */
    public static class SelectorViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectIcon;
        public TextView label;

        public SelectorViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_common_select);
            label = itemView.findViewById(R.id.tv_common_select);
        }
    }
}
