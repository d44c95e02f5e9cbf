package com.quarenia.trade.widget.floatheaderlistview;

/**
 * Row holder of a FloatHeaderAdapter, set as the row view's tag. FloatHeaderListView reads it
 * from the second visible row: a row that shows its own header pushes the pinned one up.
 */
public abstract class FloatHeaderViewHolder {
    public abstract boolean isHeaderVisible();
}
