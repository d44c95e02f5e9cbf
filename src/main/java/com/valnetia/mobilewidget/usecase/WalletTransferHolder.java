/*
 * Plain holder, not a UseCase subclass, for the provider's sessionStateHolder and its
 * userPreferencesRepository seen through SettingsRepository; both are read once at construction.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.repository.SettingsRepository;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;

public final class WalletTransferHolder {

    public final SessionStateHolder walletRepository = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
    public final SettingsRepository transferRepository = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository;
}
