/*
 * Marker popup for a highlighted chart entry that shows its value as a percentage; getOffset
 * places it centred above the touched point.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.premiumindex;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.quarenia.trade.utils.DecimalUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/*
 * description: 溢价指数Marker
 */

@SuppressLint("ViewConstructor")
public class PremiumMarkerView extends MarkerView {
    private TextView valueText;

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so a 100 by 40 view gets offset
        // (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String premiumValue = DecimalUtils.multiplyScaledWithMode(String.valueOf(e.getY()), "100", 3, 4).toPlainString();
        valueText.setText(premiumValue + "%");
        super.refreshContent(e, highlight);
    }

    protected PremiumMarkerView() {
        super(null, 0);
    }
}
