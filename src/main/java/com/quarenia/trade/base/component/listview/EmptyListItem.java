package com.quarenia.trade.base.component.listview;

/**
 * The row a list shows when it has nothing to show: type 9, drawn by the delegate registered for
 * it (EmptyHeaderItemDelegate). PlaceholderListItem (type 8) is its error counterpart.
 */
public class EmptyListItem implements ListMultiHolderAdapter.IListItem {
    @Override
    public int getItemType() {
        return 9;
    }
}
