// Stand-in for the PatternLocker library's pattern listener: a = complete (finger lifted, the hit
// ids in order), b = start, c = clear, d = change (a cell was added).
package com.github.ihsg.patternlocker;

import java.util.List;

public interface p {
    void a(PatternLockerView view, List<Integer> ids);

    void b(PatternLockerView view);

    void c(PatternLockerView view);

    void d(PatternLockerView view, List<Integer> ids);
}
