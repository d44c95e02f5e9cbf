/*
 * A final class with no members, holding no constants or state.
 */
package com.valnetia.mobilewidget.ui;

public final class WidgetConstants {
}
