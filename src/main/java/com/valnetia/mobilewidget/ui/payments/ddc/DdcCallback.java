package com.valnetia.mobilewidget.ui.payments.ddc;

/** Listener of {@link DdcFragment2}. */
public interface DdcCallback {
}
