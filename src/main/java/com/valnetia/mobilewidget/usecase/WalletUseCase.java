/*
 * Holds the shared MobileApi client and two provider fields: walletRepository under the name
 * userRepository, and sessionStateHolder under the name walletRepository. Both are read once at
 * construction.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class WalletUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;

    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;

    public final SessionStateHolder walletRepository = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
}
