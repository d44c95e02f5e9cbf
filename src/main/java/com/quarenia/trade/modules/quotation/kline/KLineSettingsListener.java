/*
 * Callbacks a K-line settings screen uses to push chart option changes to its host: grid, line
 * width, decimals, scaling, markers, indices, volume, crosshair. isIndexEnabled lets the screen
 * ask whether an index position is on.
 */
package com.quarenia.trade.modules.quotation.kline;

public interface KLineSettingsListener {
    void onGridVisibilityChanged(boolean visible);
    void onLineWidthChanged(float width);
    void onDecimalPlacesChanged(int places);
    void onAutoScaleChanged(boolean enabled);
    void onMarkerVisibilityChanged(boolean visible);

    void onMainIndexChanged(int mainIndex);
    void onSubIndexChanged(int subIndex);
    boolean isIndexEnabled(int indexPos);
    void onIndicatorNameChanged(String name);
    void onScaleChanged(float scale);
    void onVolumeVisibilityChanged(boolean visible);
    void onCrosshairVisibilityChanged(boolean visible);

    /** Asked before the history-order display switch changes; false keeps the switch as it is. */
    default boolean onOptionDisplayChanged(int display) {
        return false;
    }
}
