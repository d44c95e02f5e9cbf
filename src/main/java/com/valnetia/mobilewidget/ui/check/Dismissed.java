/*
 * Stateless CheckEvent subtype exposed as a shared static instance.
 */
package com.valnetia.mobilewidget.ui.check;

public final class Dismissed extends CheckEvent {

    public static final Dismissed instance = new Dismissed();
}
