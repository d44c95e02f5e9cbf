/*
 * Holds the one shared SingletonSecondary, a ModelVariant without members of its own.
 */
package com.valnetia.mobilewidget.model.local;

public final class SingletonSecondary extends ModelVariant {
    public static final SingletonSecondary INSTANCE = new SingletonSecondary();
}
