package com.quarenia.trade.modules.assets.assethistory;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * A ListView adapter whose list shows a floating month header: bindView fills that header for the
 * first visible row as the list scrolls.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    /**
     * Fills the floating header view for the row at firstVisibleItem.
     */
    public abstract void bindView(View headView, int firstVisibleItem);
}
