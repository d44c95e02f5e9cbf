package com.valnetia.mobilewidget.model.local;

import com.valnetia.mobilewidget.model.response.CurrencyInfo;

/**
 * A CurrencyInfo that also exposes a name.
 */
public interface NamedItem extends CurrencyInfo {
    String getName();
}
