/*
 * Declares a class with no fields and no methods, so its instances carry no data.
 */
package com.valnetia.mobilewidget.model.response;

public final class MarkerResponse {
}
