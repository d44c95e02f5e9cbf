/*
 * Holds the full argument list of a call to the second read-more text variant and replays it on
 * demand: invoke appends the Composer and Integer it receives to the eighteen stored values and
 * passes them, in constructor order, to BasicReadMoreTextKt.invokeSecondReadMoreText. Its fields
 * and constructor mirror ReadMoreTextInvoker and only the forwarding target differs, so a
 * parameter change to one target needs the matching class kept in step.
 */
package com.quarenia.trade.widget.compose.readmore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes the second read-more text variant with the captured arguments.
public final class ReadMoreTextSecondInvoker implements Function2 {

    public final androidx.compose.ui.text.e text;
    public final boolean expanded;
    public final androidx.compose.ui.n modifier;
    public final Function1 onTextLayout;
    public final androidx.compose.foundation.layout.e3 padding;
    public final androidx.compose.ui.text.d4 style;
    public final Function1 onExpandChange;
    public final boolean collapsible;
    public final String expandLabel;
    /**
     * collapsedMaxLines and expandedMaxLines are plain ints forwarded without any range check, so
     * whatever values were captured reach the target unchanged.
     */
    public final int collapsedMaxLines;
    public final int expandedMaxLines;
    public final androidx.compose.ui.text.j3 expandLabelStyle;
    public final String collapseLabel;
    public final androidx.compose.ui.text.j3 collapseLabelStyle;
    /**
     * The four int words after collapseLabelStyle are opaque here: none is read or altered, only
     * forwarded in the same order they were stored.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    public ReadMoreTextSecondInvoker(
            androidx.compose.ui.text.e text,
            boolean expanded,
            androidx.compose.ui.n modifier,
            Function1 onTextLayout,
            androidx.compose.foundation.layout.e3 padding,
            androidx.compose.ui.text.d4 style,
            Function1 onExpandChange,
            boolean collapsible,
            String expandLabel,
            int collapsedMaxLines,
            int expandedMaxLines,
            androidx.compose.ui.text.j3 expandLabelStyle,
            String collapseLabel,
            androidx.compose.ui.text.j3 collapseLabelStyle,
            int changedFlags,
            int changedFlags2,
            int changedFlags3,
            int defaultFlags) {
        this.text = text;
        this.expanded = expanded;
        this.modifier = modifier;
        this.onTextLayout = onTextLayout;
        this.padding = padding;
        this.style = style;
        this.onExpandChange = onExpandChange;
        this.collapsible = collapsible;
        this.expandLabel = expandLabel;
        this.collapsedMaxLines = collapsedMaxLines;
        this.expandedMaxLines = expandedMaxLines;
        this.expandLabelStyle = expandLabelStyle;
        this.collapseLabel = collapseLabel;
        this.collapseLabelStyle = collapseLabelStyle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Returns whatever invokeSecondReadMoreText returns; a composer that is not a Composer, or
        // a changed value that is not an Integer, makes the cast throw ClassCastException.
        return BasicReadMoreTextKt.invokeSecondReadMoreText(
                text, expanded, modifier, onTextLayout, padding, style, onExpandChange, collapsible,
                expandLabel, collapsedMaxLines, expandedMaxLines, expandLabelStyle, collapseLabel,
                collapseLabelStyle, changedFlags, changedFlags2, changedFlags3, defaultFlags,
                (androidx.compose.runtime.Composer) composer, (Integer) changed);
    }
}
