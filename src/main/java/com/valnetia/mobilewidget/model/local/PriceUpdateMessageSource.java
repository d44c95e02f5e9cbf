/*
 * Supplies the fixed localization key for the price-update notice; subclasses may override it.
 */
package com.valnetia.mobilewidget.model.local;

public abstract class PriceUpdateMessageSource {

    public String getMessageKey() {
        return "mobsdk.widget_price_will_update";
    }
}
