/*
 * Draws the pop-up for a touched point on the position amount chart. It shows the item's time as
 * MM-dd HH:mm and the amount as a whole number. The chart calls refreshContent with the touched
 * entry before drawing, and getOffset places the pop-up centred above the point.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.openamount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.quarenia.trade.model.perpetual.PerpetualPositionAmount;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.TimeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public class PositionAmountMarkerView extends MarkerView {
    private final TextView timeView, contentView;

    public PositionAmountMarkerView(Context context) {
        super(context, R.layout.view_custom_marker_2);
        timeView = findViewById(R.id.tv_time);
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public MPPointF getOffset() {
        // The x offset uses integer division, so a width of 121 px gives -60; the y offset of
        // minus the height puts the view above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float y = e.getY();
        PerpetualPositionAmount itemData = (PerpetualPositionAmount) e.getData();
        // Without item data the time view keeps its previous text.
        if (itemData != null) {
            timeView.setText(TimeUtils.formatSecondsString(itemData.getCreateTime(),
                    "MM-dd HH:mm"));
        }

        // The cast drops the fraction, so 1520.8 is shown as 1520.
        contentView.setText((int) y + "");
        // MarkerView's own refreshContent measures and lays out the new text.
        super.refreshContent(e, highlight);
    }
}
