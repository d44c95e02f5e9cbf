/*
 * Pairs a TextView reference with a margin market record; both are public fields stored as given,
 * with no copy and no null check.
 */
package com.quarenia.trade.event.wallet;

import android.widget.TextView;

import com.quarenia.trade.model.margin.MarginMarket;

public class MarginOperationUnsignEvent {
    public TextView mTvOperation;
    public MarginMarket mMarginMarket;

    public MarginOperationUnsignEvent(TextView tvOperation, MarginMarket marginMarket) {
        mTvOperation = tvOperation;
        mMarginMarket = marginMarket;
    }
}
