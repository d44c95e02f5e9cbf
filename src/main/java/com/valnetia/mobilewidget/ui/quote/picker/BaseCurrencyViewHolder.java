/*
 * Abstract view holder for the crypto list: it uses a binding's root as the item view, and each
 * subclass must expose a binding for the adapter to flush.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class for view holders in CryptoCurrencyAdapter
 */
public abstract class BaseCurrencyViewHolder extends RecyclerView.ViewHolder {
    public BaseCurrencyViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }

    public abstract ViewDataBinding getBinding();
}
