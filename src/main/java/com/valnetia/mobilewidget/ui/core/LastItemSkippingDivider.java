/*
 * A vertical divider decoration that loads its drawable from a resource and gives the last adapter
 * item empty offsets while every other item gets the usual divider offsets.
 */
package com.valnetia.mobilewidget.ui.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public final class LastItemSkippingDivider extends DividerItemDecoration {
    public LastItemSkippingDivider(Context context, int drawableRes) {
        // A null drawable keeps the default divider.
        super(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            setDrawable(drawable);
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
    // The comparison uses the last position of the whole data set, not the last visible child.
    if (recyclerView.getChildAdapterPosition(view) == state.getItemCount() - 1) {
        rect.setEmpty();
    } else {
        super.getItemOffsets(rect, view, recyclerView, state);
    }
  }
}
