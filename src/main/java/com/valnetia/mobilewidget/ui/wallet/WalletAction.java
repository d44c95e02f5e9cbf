package com.valnetia.mobilewidget.ui.wallet;

/** Marker type for wallet screen actions. */
public interface WalletAction {
}
