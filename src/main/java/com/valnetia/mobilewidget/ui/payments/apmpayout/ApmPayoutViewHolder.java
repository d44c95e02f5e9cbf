/*
 * Base holder type for the payout adapter, which branches on the concrete subclass when binding
 * rows.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ApmPayoutViewHolder extends RecyclerView.ViewHolder {

    public ApmPayoutViewHolder(View itemView) {
        super(itemView);
    }
}
