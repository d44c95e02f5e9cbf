// Stand-in for the PatternLocker library's normal-cell painter: draws a cell that is not hit.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface n {
    void a(Canvas canvas, a cell);
}
