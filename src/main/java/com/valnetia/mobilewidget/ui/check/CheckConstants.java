/*
 * Declares an empty final class with no fields or methods.
 */
package com.valnetia.mobilewidget.ui.check;

public final class CheckConstants {
}
