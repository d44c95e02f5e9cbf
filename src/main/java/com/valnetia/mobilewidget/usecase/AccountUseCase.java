/*
 * Holds the provider's walletRepository and the shared MobileApi.INSTANCE client in final fields,
 * each read once while the instance is constructed.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class AccountUseCase extends UseCase {

    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
    public final MobileApi apiService = MobileApi.INSTANCE;

}
