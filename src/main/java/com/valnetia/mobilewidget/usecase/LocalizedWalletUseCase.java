/*
 * Unlike most classes here it does not extend UseCase; it holds the provider's sessionStateHolder
 * and localizationSource together with a coroutine dispatcher.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.localization.repository.LocalizationSource;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class LocalizedWalletUseCase {

    /**
     * Dispatchers.IO is the kotlinx pool meant for blocking work such as disk or network reads, so
     * work sent here stays off the main thread.
     */
    public final CoroutineDispatcher dispatcher = Dispatchers.getIO();
    public final SessionStateHolder walletRepository = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
    public final LocalizationSource localizationRepository = WidgetAccess.requireWidget().repoProvider().localizationSource;
}
