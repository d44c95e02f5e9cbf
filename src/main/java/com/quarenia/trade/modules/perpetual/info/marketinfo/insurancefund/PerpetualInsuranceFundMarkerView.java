/*
 * Marker popup for the insurance fund chart that shows the touched point's Y value as a plain
 * decimal with 8 places, centred above the point.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.insurancefund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public class PerpetualInsuranceFundMarkerView extends MarkerView {
    private final TextView contentView;

    public PerpetualInsuranceFundMarkerView(Context context) {
        super(context, R.layout.view_custom_marker_1);
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public MPPointF getOffset() {
        // Moving half the width left and the full height up puts the popup's bottom centre on the
        // touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight()); //设置覆盖位置（竖线上面）
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float value = e.getY(); //得到当前位置数据的Y值
        contentView.setText(DecimalUtils.toPlainScaled(String.valueOf(value), 8)); //显示值在内容中
        // The text is set before super runs, so its measure and layout use the new content.
        super.refreshContent(e, highlight);
    }
}
