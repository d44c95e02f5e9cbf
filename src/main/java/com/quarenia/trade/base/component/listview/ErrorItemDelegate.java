/*
 * Delegate for a header with an error content view. On every bind it switches the view's empty
 * view to the network error state, so a recycled view always shows that state.
 */
package com.quarenia.trade.base.component.listview;

import android.content.Context;

import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.play.R;

public class ErrorItemDelegate<T extends ListMultiHolderAdapter.IListItem>
        extends ListMultiHolderAdapter.ViewTypeDelegate<T> {

    @Override
    public void bindViewHolder(Context context, int position, T itemData,
                               ListMultiHolderAdapter.ViewHolder holder,
                               ListMultiHolderAdapter.ItemEventListener eventType,
                               int count) {

        // The layout must contain base_emptyview; otherwise findView returns null and the next
        // call throws.
        QuareNiaEmptyView emptyView = holder.findView(R.id.base_emptyview);
        emptyView.showNetworkError();

    }

    @Override
    public int provideContentViewRes() {
        return R.layout.recycler_common_item_header_with_error_content_view;
    }
}
