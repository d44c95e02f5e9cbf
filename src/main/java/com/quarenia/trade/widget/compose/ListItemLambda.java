/*
 * Stores the fourteen arguments of a two-text item, each text having its own style, color and line
 * limit, along with an alignment and a spacing value, so invoke can repeat the call with whatever
 * composer and flags it receives.
 */
package com.quarenia.trade.widget.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.e;
import androidx.compose.ui.n;
import androidx.compose.ui.text.d4;

import kotlin.jvm.functions.Function2;

// Recomposition entry that re-invokes LabelValueItemKt.LabelValueVerticalDualComposable with the captured arguments.
public final class ListItemLambda implements Function2 {
    public final n modifier;
    public final e.b horizontalAlignment;
    public final String label;
    public final d4 labelStyle;
    public final long labelColor;
    public final String value;
    public final d4 valueStyle;
    public final long valueColor;
    /**
     * Line limits are not range-checked here, so zero or negative values reach the delegate
     * exactly as given.
     */
    public final int labelMaxLines;
    public final float spacing;
    public final int valueMaxLines;
    public final int changed;
    public final int changed1;
    /**
     * The trailing ints are kept from the original call and never changed between replays.
     */
    public final int defaults;

    public ListItemLambda(n modifier, e.b horizontalAlignment, String label, d4 labelStyle, long labelColor,
            String value, d4 valueStyle, long valueColor, int labelMaxLines, float spacing, int valueMaxLines,
            int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.horizontalAlignment = horizontalAlignment;
        this.label = label;
        this.labelStyle = labelStyle;
        this.labelColor = labelColor;
        this.value = value;
        this.valueStyle = valueStyle;
        this.valueColor = valueColor;
        this.labelMaxLines = labelMaxLines;
        this.spacing = spacing;
        this.valueMaxLines = valueMaxLines;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Composer and flags are cast from Object; a caller passing other types gets a
        // ClassCastException.
        return LabelValueItemKt.LabelValueVerticalDualComposable(modifier, horizontalAlignment, label, labelStyle,
                labelColor, value, valueStyle, valueColor, labelMaxLines, spacing, valueMaxLines, changed, changed1,
                defaults, (Composer) composer, (Integer) flags);
    }
}
