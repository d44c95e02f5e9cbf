package com.valnetia.mobilewidget.ui.wallet;

/** Singleton {@link WalletState} for the error screen state. */
public final class ErrorState extends WalletState {
    /**
     * Shared instance. The class holds no fields, so one object serves every use.
     */
    public static final ErrorState INSTANCE = new ErrorState();
}
