/*
 * Abstract RecyclerView adapter base for choosing a chain. It declares a static getChainSelector
 * lookup, an empty ChainSelectorListener interface and a DataViewHolder type.
 */
package com.quarenia.trade.modules.assets.spot;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SmartChainSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static ChainSelectorListener getChainSelector(SmartChainSelectorAdapter adapter) {
        throw null;
    }

    public interface ChainSelectorListener {
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        protected DataViewHolder() {
            super(null);
        }
    }
}
