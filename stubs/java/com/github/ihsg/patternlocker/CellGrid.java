package com.github.ihsg.patternlocker;

import java.util.ArrayList;
import java.util.List;

// Stand-in helper (see a.java): the 3x3 cells laid out evenly in a width x height box.
final class CellGrid {
    private CellGrid() {
    }

    static List<a> build(int width, int height, float radiusRatio) {
        List<a> cells = new ArrayList<>(9);
        int size = Math.min(width, height);
        if (size <= 0) return cells;
        float step = size / 3f;
        int radius = (int) (step * radiusRatio);
        float left = (width - size) / 2f;
        float top = (height - size) / 2f;
        for (int i = 0; i < 9; i++) {
            int x = (int) (left + step * (i % 3) + step / 2);
            int y = (int) (top + step * (i / 3) + step / 2);
            cells.add(new a(i, x, y, radius));
        }
        return cells;
    }
}
