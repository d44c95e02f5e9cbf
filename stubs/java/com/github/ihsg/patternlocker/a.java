package com.github.ihsg.patternlocker;

// Stand-in for the PatternLocker library (com.github.ihsg:PatternLocker, not served by the
// registry), under the short names its callers use. This is one cell of the 3x3 grid: its index
// (0..8) and its centre, a() the x and b() the y, in the view's pixels.
public class a {
    private final int index;
    private final int x;
    private final int y;
    private final int radius;

    public a(int index, int x, int y, int radius) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public int a() {
        return x;
    }

    public int b() {
        return y;
    }

    public int getIndex() {
        return index;
    }

    public int getRadius() {
        return radius;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= (float) radius * radius;
    }
}
