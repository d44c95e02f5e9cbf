/*
 * List item whose type is always 8, so it binds with whichever delegate is registered under 8.
 */
package com.quarenia.trade.base.component.listview;

public class PlaceholderListItem implements ListMultiHolderAdapter.IListItem {
    @Override
    public int getItemType() {
        return 8;
    }
}
