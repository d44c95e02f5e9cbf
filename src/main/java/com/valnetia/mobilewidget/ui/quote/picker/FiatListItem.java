package com.valnetia.mobilewidget.ui.quote.picker;

/**
 * Base class for how data can be represented in the fiat currency RecyclerView
 */
public abstract class FiatListItem {
}
