// Stands in for the cell of PatternLocker (com.github.ihsg:PatternLocker), which no served
// registry holds: getCenterX() and getCenterY() are the cell centre, getRadius() its radius,
// getId() its id (0..8, row by row).
package com.github.ihsg.patternlocker;

public class CellBean {
    final int id;
    final float centerX;
    final float centerY;
    final float radius;
    boolean hit;

    public CellBean(int id, float centerX, float centerY, float radius) {
        this.id = id;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getRadius() {
        return radius;
    }

    public int getId() {
        return id;
    }

    boolean contains(float px, float py) {
        float dx = px - centerX;
        float dy = py - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
