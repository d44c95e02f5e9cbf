/*
 * Keeps the provider's walletRepository and the shared MobileApi client in final fields, the same
 * pair that FeeUseCase and LimitUseCase hold.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class SettingsUseCase extends UseCase {

    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
    public final MobileApi apiService = MobileApi.INSTANCE;

}
