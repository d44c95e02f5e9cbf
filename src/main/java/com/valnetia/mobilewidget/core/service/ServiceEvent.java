/*
 * Empty base type for service events; Idle extends it.
 */
package com.valnetia.mobilewidget.core.service;

public abstract class ServiceEvent {
}
