/*
 * Empty base type for service states; FinishedState extends it.
 */
package com.valnetia.mobilewidget.core.service;

public abstract class ServiceState {
}
