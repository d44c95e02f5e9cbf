package com.valnetia.mobilewidget.core;

public final class EmptyMarker {
    /**
     * Stateless shared marker with no members.
     */
    public static final EmptyMarker instance = new EmptyMarker();

    /**
     * The wall-clock time the loading screens measure their minimum duration with.
     */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
