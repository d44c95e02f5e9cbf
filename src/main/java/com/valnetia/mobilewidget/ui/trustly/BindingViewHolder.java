/*
 * Base RecyclerView holder whose item view is the root of the given data binding.
 */
package com.valnetia.mobilewidget.ui.trustly;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }
}
