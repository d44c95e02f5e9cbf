// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A fixed line across the chart at one value, with an optional label. */
public class LimitLine extends ComponentBase {
    private final float limit;
    private String label = "";
    private float lineWidth = 2f;
    private int lineColor = Color.rgb(237, 91, 91);

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    /** Where the label sits against the line. */
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public void setLabelPosition(LimitLabelPosition position) {
        this.labelPosition = position;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }
}
