package com.valnetia.mobilewidget.ui.payments.apmpayout;

/**
 * Marker type for the fragment host. The event handler casts it to ValnetiaMainSellActivity.
 */
public interface ApmPayoutHost {
}
