package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

// Stand-in (see a.java): draws a cell that is not part of the pattern.
public interface n {
    void a(Canvas canvas, a cell);
}
