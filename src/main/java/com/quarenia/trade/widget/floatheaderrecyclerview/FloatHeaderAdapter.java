/*
 * A RecyclerView adapter base that also fills the floating header for a position.
 */
package com.quarenia.trade.widget.floatheaderrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FloatHeaderAdapter extends RecyclerView.Adapter {
    public abstract void bindHeader(View headerView, int headerPosition);
}
