/*
 * Shared ServiceEvent with no data, compared by identity.
 */
package com.valnetia.mobilewidget.core.service;

public final class Idle extends ServiceEvent {
    public static final Idle INSTANCE = new Idle();
}
