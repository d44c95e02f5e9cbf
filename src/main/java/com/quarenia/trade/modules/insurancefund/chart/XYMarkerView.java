package com.quarenia.trade.modules.insurancefund.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private final TextView contentView;

    public XYMarkerView(Context context) {
        super(context, R.layout.view_custom_marker_1);

        contentView = (TextView) findViewById(R.id.tv_content);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        float value = entry.getY();
        // Shows the raw float. For example, 1234.5 becomes "1234.5", but values of 10^7 or more
        // print in exponent form such as "1.0E7".
        contentView.setText("" + value);
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // this will center the marker-view horizontally
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
