package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

// Stand-in (see a.java): draws a cell that is part of the pattern; isError when the pattern was
// marked wrong.
public interface k {
    void a(Canvas canvas, a cell, boolean isError);
}
