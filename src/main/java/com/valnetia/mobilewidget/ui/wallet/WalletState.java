package com.valnetia.mobilewidget.ui.wallet;

/** Base type of the wallet screen states. */
public abstract class WalletState {
}
