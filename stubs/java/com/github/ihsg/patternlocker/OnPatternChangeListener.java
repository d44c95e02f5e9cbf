// Stands in for PatternLocker's pattern listener (com.github.ihsg:PatternLocker): onStart when a
// drawing starts, onChange on each cell added, onComplete with the finished pattern, onClear after
// the view clears.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onComplete(PatternLockerView view, List<Integer> ids);

    void onClear(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> ids);
}
