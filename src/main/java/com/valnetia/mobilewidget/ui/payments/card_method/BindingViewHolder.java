package com.valnetia.mobilewidget.ui.payments.card_method;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root view becomes the holder's item view, and subclasses return that binding.
 */
public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }

    /** The row's binding; subclasses expose it under its own layout's type. */
    public final ViewDataBinding binding;
}
