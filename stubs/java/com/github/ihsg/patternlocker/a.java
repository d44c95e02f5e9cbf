// Stands in for the cell of PatternLocker (com.github.ihsg:PatternLocker), which no served
// registry holds. The app reaches it under the library's shipped (shortened) names: a() and b()
// are the cell centre, c() its radius, d() its id (0..8, row by row).
package com.github.ihsg.patternlocker;

public class a {
    final int id;
    final float x;
    final float y;
    final float radius;
    boolean hit;

    public a(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public float a() {
        return x;
    }

    public float b() {
        return y;
    }

    public float c() {
        return radius;
    }

    public int d() {
        return id;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
