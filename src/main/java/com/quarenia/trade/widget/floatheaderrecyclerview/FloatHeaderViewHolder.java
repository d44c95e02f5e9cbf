/*
 * A ViewHolder base; when a row's view tag, its isSticky answer lets the floating header be pushed
 * up.
 */
package com.quarenia.trade.widget.floatheaderrecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FloatHeaderViewHolder extends RecyclerView.ViewHolder {

    public FloatHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract boolean isSticky();
}
