// Stands in for PatternLocker's hit-cell painter (com.github.ihsg:PatternLocker): draws a cell of
// the current pattern, in the error style when isError.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface IHitCellView {
    void draw(Canvas canvas, CellBean cell, boolean isError);
}
