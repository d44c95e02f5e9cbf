/*
 * Captures every argument of one read-more text call, plus four int flag words, in final fields so
 * the call can be replayed later. invoke takes a Composer and an Integer, appends them to the
 * stored values and forwards everything to BasicReadMoreTextKt.invokeReadMoreText, returning its
 * result. Nothing is recomputed or checked here, so the stored values reach the target exactly as
 * captured.
 */
package com.quarenia.trade.widget.compose.readmore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes the read-more text with the captured arguments.
public final class ReadMoreTextInvoker implements Function2 {

    public final androidx.compose.ui.text.e text;
    public final boolean expanded;
    public final androidx.compose.ui.n modifier;
    public final Function1 onTextLayout;
    public final androidx.compose.foundation.layout.e3 padding;
    public final androidx.compose.ui.text.d4 style;
    public final Function1 onExpandChange;
    public final boolean collapsible;
    public final String expandLabel;
    public final int collapsedMaxLines;
    public final int expandedMaxLines;
    public final androidx.compose.ui.text.j3 expandLabelStyle;
    public final String collapseLabel;
    public final androidx.compose.ui.text.j3 collapseLabelStyle;
    /**
     * The three changed words and defaultFlags pass through untouched in fixed positions; all four
     * share one int type, so swapping their order against invokeReadMoreText's parameters would
     * still compile but hand each flag to the wrong slot.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    /**
     * Stores each argument in the field of the same name, and the parameter order here matches the
     * order invoke forwards them in.
     */
    public ReadMoreTextInvoker(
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
        // The casts require composer to be a Composer and changed to be an Integer; any other type
        // throws ClassCastException before the forwarded call starts.
        return BasicReadMoreTextKt.invokeReadMoreText(
                text, expanded, modifier, onTextLayout, padding, style, onExpandChange, collapsible,
                expandLabel, collapsedMaxLines, expandedMaxLines, expandLabelStyle, collapseLabel,
                collapseLabelStyle, changedFlags, changedFlags2, changedFlags3, defaultFlags,
                (androidx.compose.runtime.Composer) composer, (Integer) changed);
    }
}
