package com.quarenia.trade.widget.floatheaderlistview;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * Adapter of a FloatHeaderListView: besides its rows it fills the pinned header.
 */
public abstract class FloatHeaderAdapter extends BaseAdapter {
    /**
     * Fills the pinned header for the given first visible position; it is called on every scroll
     * and layout pass.
     */
    public abstract void bindHeader(View headerView, int headerPosition);
}
