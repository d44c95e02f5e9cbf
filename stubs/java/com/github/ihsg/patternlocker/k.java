// Stand-in for the PatternLocker library's hit-cell painter: draws a hit cell, in the error style
// when the last pattern was rejected.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface k {
    void a(Canvas canvas, a cell, boolean isError);
}
