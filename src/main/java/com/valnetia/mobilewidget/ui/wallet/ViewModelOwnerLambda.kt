package com.valnetia.mobilewidget.ui.wallet

/**
 * Supplies the [WalletFragment] as owner for its view model delegate.
 */
internal class ViewModelOwnerLambda(
    private val wallet: WalletFragment,
) : Function0<WalletFragment> {
    /**
     * Returns the fragment itself, so the view model belongs to it.
     */
    override fun invoke(): WalletFragment = wallet
}
