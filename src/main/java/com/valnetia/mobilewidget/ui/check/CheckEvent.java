/*
 * Abstract event base with no members; Dismissed extends it.
 */
package com.valnetia.mobilewidget.ui.check;

public abstract class CheckEvent {
}
