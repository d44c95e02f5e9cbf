package com.valnetia.mobilewidget.ui.payments.ddc;

/** Listener of {@link DdcFragment}: gets the token collected for a Google Pay payment. */
public interface DdcHost {
    void postGooglePayAction(String token);
}
