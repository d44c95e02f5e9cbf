/*
 * Draws the pop-up shown when a point on the ratio chart is touched. It shows the item's time as
 * MM-dd HH:mm and the ratio as a percentage. The chart calls refreshContent with the touched entry
 * before drawing, and getOffset centres the pop-up horizontally above the point.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.longshortratio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.quarenia.trade.model.perpetual.PerpetualPositionAmount;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public class LongShortRatioMarkerView extends MarkerView {
    private final TextView timeView, contentView;

    public LongShortRatioMarkerView(Context context) {
        super(context, R.layout.view_custom_marker_2);
        timeView = findViewById(R.id.tv_time);
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public MPPointF getOffset() {
        // Example: a view 121 px wide and 40 px tall gives the offset (-60, -40), because width /
        // 2 is integer division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float y = e.getY();
        PerpetualPositionAmount itemData = (PerpetualPositionAmount) e.getData();
        // An entry without item data keeps the previous time text.
        if (itemData != null) {
            timeView.setText(TimeUtils.formatSecondsString(itemData.getCreateTime(),
                    "MM-dd HH:mm"));
        }

        // The ratio is multiplied by 100 at scale 2, so 1.25 becomes 125 with two decimals before
        // the percent sign is added.
        String value = DecimalUtils.multiplyScaled(String.valueOf(y), "100", 2).toPlainString();
        contentView.setText(value + "%");
        // The superclass call lets MarkerView measure and lay out the updated text.
        super.refreshContent(e, highlight);
    }
}
