/*
 * Holds one row view built from an ApmPayoutOptionBinding and keeps that binding public for
 * binding code.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valnetia.mobilewidget.databinding.ApmPayoutOptionBinding;

public final class ApmPayoutBindingViewHolder extends RecyclerView.ViewHolder {

    public final ApmPayoutOptionBinding binding;

    public ApmPayoutBindingViewHolder(ApmPayoutOptionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
