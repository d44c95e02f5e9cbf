/*
 * Renders one category section: a heading built from the section's type code and a nested 4-column
 * grid of its entrances, each drawn by `QuickEntranceBinder`. Events from the grid cells are
 * passed to the outer list listener with the section's position in place of the cell's position.
 * The event type and message are passed on unchanged.
 */
package com.quarenia.trade.modules.home.binder;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.model.common.QuickEntranceTypeItem;
import com.quarenia.trade.play.R;

public class QuickEntranceTypeBinder extends ListMultiHolderAdapter.ViewTypeDelegate<QuickEntranceTypeItem> {

    @Override
    public int provideContentViewRes() {
        return R.layout.item_quick_entrance_type;
    }

    @Override
    public void bindViewHolder(Context context, int position, QuickEntranceTypeItem item,
                               ListMultiHolderAdapter.ViewHolder holder,
                               ListMultiHolderAdapter.ItemEventListener eventListener, int viewType) {
        TextView tvType = (TextView) holder.findView(R.id.tv_entrance_type);
        RecyclerView rvEntrance = (RecyclerView) holder.findView(R.id.rv_entrance);
        holder.findView(R.id.view_divider);
        tvType.setText(getTypeTitle(context, item.getType()));

        // A fresh adapter and layout manager are built on each bind, so the grid always shows the
        // list of the item now bound.
        MultiHolderAdapter adapter = new MultiHolderAdapter(context);
        // Every cell uses view type 0, so all of them render through `QuickEntranceBinder`.
        adapter.registerViewType(0, new QuickEntranceBinder())
                .setChildEventListener(new MultiHolderAdapter.OnChildEventListener() {
                    @Override
                    public void onChildEvent(int pos, int type, View view, Message msg) {
                        if (eventListener != null) {
                            // The cell position `pos` is dropped; the outer listener identifies
                            // the cell through the item that `QuickEntranceBinder` put in
                            // `msg.obj`.
                            eventListener.onItemEvent(position, type, view, msg);
                        }
                    }
                });
        // Four columns, scrolling vertically, not reversed.
        new RecyclerViewBuilder<>(rvEntrance)
                .setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false))
                .setAdapter(adapter)
                .build()
                .setData(item.getList());
    }

    /**
     * Maps a type code to its heading string, and any code not listed gives an empty heading. A
     * null `type` throws `NullPointerException`, because switching on a null `String` does.
     */
    private String getTypeTitle(Context context, String type) {
        switch (type) {
            case "SERVICE":
                return context.getString(R.string.new_entrances_type_service);
            case "DEAL":
                return context.getString(R.string.new_entrances_type_deal);
            case "FINANCE":
                return context.getString(R.string.assets_tab_invest);
            case "ACTIVATE":
                return context.getString(R.string.new_entrances_type_activity);
            case "ASSET":
                return context.getString(R.string.new_entrances_type_asset);
            case "FREQUENTLY":
                return context.getString(R.string.new_entrances_type_frequently);
            case "SUPPORT":
                return context.getString(R.string.new_entrances_type_support);
            case "OTHER":
                return context.getString(R.string.new_entrances_type_other);
            default:
                return "";
        }
    }
}
