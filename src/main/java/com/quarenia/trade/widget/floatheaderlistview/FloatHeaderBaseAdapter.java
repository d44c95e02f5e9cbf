package com.quarenia.trade.widget.floatheaderlistview;

import android.view.View;

/**
 * The float-header adapter whose subclasses fill the floating header in updateHeader; the list
 * view asks for it through bindHeader.
 */
public abstract class FloatHeaderBaseAdapter extends FloatHeaderAdapter {

    public abstract void updateHeader(View headerView, int itemIndex);

    @Override
    public void bindHeader(View headerView, int headerPosition) {
        updateHeader(headerView, headerPosition);
    }
}
