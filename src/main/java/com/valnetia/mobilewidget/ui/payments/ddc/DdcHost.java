package com.valnetia.mobilewidget.ui.payments.ddc;

/** Listener of {@link DdcFragment}. */
public interface DdcHost {
}
