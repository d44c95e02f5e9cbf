/*
 * Holds three stores from the widget's repository provider and its own GetDocumentsUseCase; unlike
 * most use cases here, it takes no MobileApi client.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateHolder;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;

public final class ReceiptUseCase extends UseCase {

    public final SessionStateHolder walletRepository = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
    public final EmailStateHolder historyRepository = WidgetAccess.requireWidget().repoProvider().emailStateHolder;
    /**
     * A new GetDocumentsUseCase is built with every ReceiptUseCase, so each instance starts with
     * its own.
     */
    public final GetDocumentsUseCase receiptFormatter = new GetDocumentsUseCase();
    public final EmailStateStore currencyRepository = WidgetAccess.requireWidget().repoProvider().emailStateStore;
}
