// Part of the PatternLocker stand-in (com.github.ihsg:PatternLocker): the 3x3 cells laid out over
// a square inside the view.
package com.github.ihsg.patternlocker;

import java.util.ArrayList;
import java.util.List;

final class CellGrid {
    private CellGrid() {
    }

    static List<CellBean> build(int width, int height, float radiusRatio) {
        List<CellBean> cells = new ArrayList<>(9);
        int side = Math.min(width, height);
        if (side <= 0) return cells;
        float step = side / 3f;
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        float radius = step / 2f * radiusRatio;
        for (int i = 0; i < 9; i++) {
            float cx = left + step * (i % 3) + step / 2f;
            float cy = top + step * (i / 3) + step / 2f;
            cells.add(new CellBean(i, cx, cy, radius));
        }
        return cells;
    }
}
