/*
 * Delegate for a header with empty content. It supplies only a layout resource and binds nothing,
 * so every item it handles shows the same static view.
 */
package com.quarenia.trade.base.component.listview;

import android.content.Context;

import com.quarenia.trade.play.R;

public class EmptyHeaderItemDelegate<T extends ListMultiHolderAdapter.IListItem>
        extends ListMultiHolderAdapter.ViewTypeDelegate<T> {

    @Override
    public void bindViewHolder(Context context, int position, T itemData,
                               ListMultiHolderAdapter.ViewHolder holder,
                               ListMultiHolderAdapter.ItemEventListener eventType, int count) {
    }

    @Override
    public int provideContentViewRes() {
        return R.layout.recycler_common_item_header_with_empty_content_view;
    }
}
