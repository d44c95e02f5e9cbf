package com.quarenia.klinechart.draw;

import com.quarenia.klinechart.entity.KLineEntityImpl;

/**
 * A sub-pane drawer that exposes the two band values it draws for a point (for CCI, the upper and
 * lower reference levels) so the view can label them.
 */
public interface IndicatorValueProvider {
    int getPrimaryValue(KLineEntityImpl point);

    int getSecondaryValue(KLineEntityImpl point);
}
