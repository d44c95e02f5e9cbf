// Stands in for PatternLocker's pattern listener (com.github.ihsg:PatternLocker): b when a drawing
// starts, d on each cell added, a with the finished pattern, c after the view clears.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface p {
    void b(PatternLockerView view);

    void a(PatternLockerView view, List<Integer> ids);

    void c(PatternLockerView view);

    void d(PatternLockerView view, List<Integer> ids);
}
