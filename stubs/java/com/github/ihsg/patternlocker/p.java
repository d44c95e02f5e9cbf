package com.github.ihsg.patternlocker;

import java.util.List;

// Stand-in (see a.java): told of a drawing: b when it starts, d on each newly hit cell, a when
// the finger lifts (with the cell indices in order), c when the pattern is cleared.
public interface p {
    void a(PatternLockerView view, List<Integer> hitIndexList);

    void b(PatternLockerView view);

    void c(PatternLockerView view);

    void d(PatternLockerView view, List<Integer> hitIndexList);
}
