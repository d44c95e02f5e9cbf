/*
 * Assigns each property name a fixed int id from 0 to 29. _all takes 0, and the rest follow in
 * alphabetical order.
 */
package com.valnetia.mobilewidget;

public class BR {
    /**
     * BindingNameMap stores the matching name under each of these ids, so an id or name changed
     * here must change there too.
     */
    public static final int _all = 0;
    public static final int amountReceived = 1;
    public static final int bankDetails = 2;
    public static final int bindingVm = 3;
    public static final int currency = 4;
    public static final int dataSource = 5;
    public static final int fees = 6;
    public static final int firstText = 7;
    public static final int hasConnection = 8;
    public static final int isError = 9;
    public static final int isLoading = 10;
    public static final int isQuoteCreation = 11;
    public static final int isUserBanned = 12;
    public static final int isZeroHash = 13;
    public static final int item = 14;
    public static final int listSubmitted = 15;
    public static final int loading = 16;
    public static final int maxLines = 17;
    public static final int name = 18;
    public static final int payPressed = 19;
    public static final int promoText = 20;
    public static final int receiveEnabled = 21;
    public static final int secondText = 22;
    public static final int selected = 23;
    public static final int showFooterLogo = 24;
    public static final int success = 25;
    public static final int text = 26;
    public static final int txHistoryLoading = 27;
    public static final int viewModel = 28;
    public static final int vm = 29;
}
