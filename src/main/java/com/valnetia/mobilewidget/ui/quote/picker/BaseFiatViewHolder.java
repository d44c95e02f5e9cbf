/*
 * Abstract view holder for the fiat list: it uses a binding's root as the item view, and each
 * subclass exposes a binding for the adapter.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFiatViewHolder extends RecyclerView.ViewHolder {
    public BaseFiatViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }

    public abstract ViewDataBinding getBinding();
}
