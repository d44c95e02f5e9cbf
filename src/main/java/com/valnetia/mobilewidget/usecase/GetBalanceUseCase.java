/*
 * Use case holding MobileApi.INSTANCE, the wallet repository and the OTP state holder. All three
 * are final and set once in the constructor.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.OtpStateHolder;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetBalanceUseCase extends UseCase {
    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final OtpStateHolder otpStore;

    /**
     * Reads repoProvider() twice through requireWidget(), so the widget must be set up before any
     * instance is created.
     */
    public GetBalanceUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.otpStore = WidgetAccess.requireWidget().repoProvider().otpStateHolder;
    }
}
