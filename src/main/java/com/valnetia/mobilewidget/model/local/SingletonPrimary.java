/*
 * Holds the one shared SingletonPrimary, a ModelVariant that declares no members itself.
 */
package com.valnetia.mobilewidget.model.local;

public final class SingletonPrimary extends ModelVariant {
    public static final SingletonPrimary INSTANCE = new SingletonPrimary();
}
