/*
 * List row holding text amount and price, a percent value and a user-order flag.
 */
package com.quarenia.trade.modules.exchange.model;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;

@Keep
public class DepthItem implements ListMultiHolderAdapter.IListItem {

    public String amount;
    public String price;
    public double percent;
    public boolean hasUserOrder;

    @Override
    public int getItemType() {
        // All rows share holder type 0.
        return 0;
    }
}
