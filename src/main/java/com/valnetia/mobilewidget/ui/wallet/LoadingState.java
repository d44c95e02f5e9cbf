package com.valnetia.mobilewidget.ui.wallet;

/** Singleton {@link WalletState} for the loading screen state. */
public final class LoadingState extends WalletState {
    /**
     * Shared instance. isLoadingState tests with instanceof, so this being the only instance is
     * not relied on.
     */
    public static final LoadingState INSTANCE = new LoadingState();
}
