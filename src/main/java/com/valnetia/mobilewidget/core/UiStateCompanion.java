/*
 * Empty holder class. UiState keeps one instance in its companion field.
 */
package com.valnetia.mobilewidget.core;

public final class UiStateCompanion {
}
