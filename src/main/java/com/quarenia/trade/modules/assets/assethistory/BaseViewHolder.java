package com.quarenia.trade.modules.assets.assethistory;

/**
 * Row holder of a BaseListAdapter list; tells whether the row shows its own month label, so the
 * floating header can hide while such a row passes under it.
 */
public abstract class BaseViewHolder {

    public abstract boolean isMonthVisible();
}
