package com.valnetia.mobilewidget.ui.payments.ddc;

import com.valnetia.mobilewidget.model.local.PaymentDdcData;

/** Listener of {@link DdcFragment2}: gets the device data collected for a card payment. */
public interface DdcCallback {
    void submitCardPayment(PaymentDdcData data);
}
