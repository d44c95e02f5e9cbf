/*
 * Empty interface used as the callback type by ToastCompat's handler wrapper.
 */
package com.quarenia.uicommon.utils.toast;

public interface ToastCallback {
}
