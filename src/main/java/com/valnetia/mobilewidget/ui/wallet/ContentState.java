package com.valnetia.mobilewidget.ui.wallet;

/** Singleton {@link WalletState} for the content screen state. */
public final class ContentState extends WalletState {
    /**
     * Shared instance. The class holds no fields, so one object serves every use.
     */
    public static final ContentState INSTANCE = new ContentState();
}
