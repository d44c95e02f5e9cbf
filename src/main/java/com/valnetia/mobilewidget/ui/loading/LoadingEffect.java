/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package com.valnetia.mobilewidget.ui.loading;

public abstract class LoadingEffect {
}
