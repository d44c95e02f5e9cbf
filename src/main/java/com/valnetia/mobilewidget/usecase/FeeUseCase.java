/*
 * Holds the shared MobileApi client and the provider's walletRepository, both final and set once
 * while the instance is constructed.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class FeeUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;
    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;

}
