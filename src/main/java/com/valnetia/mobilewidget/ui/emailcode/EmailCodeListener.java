/*
 * Declares an interface with no members, so it can serve only as a type.
 */
package com.valnetia.mobilewidget.ui.emailcode;

public interface EmailCodeListener {
}
