// Stand-in for the PatternLocker library's cell bean (com.github.ihsg:PatternLocker is not served):
// one cell of the 3x3 pattern grid, its centre (a() = x, b() = y), radius and hit state.
package com.github.ihsg.patternlocker;

public class a {
    public final int id;
    final float x;
    final float y;
    final float radius;
    boolean isHit;

    public a(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    /** Centre x. */
    public float a() {
        return x;
    }

    /** Centre y. */
    public float b() {
        return y;
    }

    public float getRadius() {
        return radius;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
