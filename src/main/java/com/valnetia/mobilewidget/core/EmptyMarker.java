package com.valnetia.mobilewidget.core;

public final class EmptyMarker {
    /**
     * Stateless shared marker with no members.
     */
    public static final EmptyMarker instance = new EmptyMarker();
}
