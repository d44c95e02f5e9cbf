// Stands in for PatternLocker's normal-cell painter (com.github.ihsg:PatternLocker): draws a cell
// that is not part of the current pattern.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface INormalCellView {
    void draw(Canvas canvas, CellBean cell);
}
