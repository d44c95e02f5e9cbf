package com.valnetia.mobilewidget.ui.quote.picker;

/**
 * Base class for how data can be represented in the crypto currency RecyclerView
 */
public abstract class CryptoListItem {
}
