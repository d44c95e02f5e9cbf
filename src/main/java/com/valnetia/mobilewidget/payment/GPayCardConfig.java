/*
 * Lists the card authentication methods and card networks that GPayRequestFactory turns into JSON
 * arrays for Google Pay.
 */
package com.valnetia.mobilewidget.payment;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class GPayCardConfig {
   public static final List allowedAuthMethods = CollectionsKt.listOf(new String[]{"PAN_ONLY", "CRYPTOGRAM_3DS"});
   public static final List allowedCardNetworks = CollectionsKt.listOf(new String[]{"MASTERCARD", "VISA"});
}
