/*
 * A Compose screen for adding an address, backed by one view model for chain addresses and one for
 * local addresses. The intent extras choose the starting tab and the asset. The screen's callbacks
 * close the activity, finish it with RESULT_OK and the add-by-local flag, or show and hide the
 * progress dialog while a submit is running.
 */
package com.quarenia.trade.modules.assets.spot.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.assets.spot.address.screen.add.AddressAddScreen
import com.quarenia.trade.modules.assets.spot.address.viewmodel.ChainAddressAddViewModel
import com.quarenia.trade.modules.assets.spot.address.viewmodel.LocalAddressAddViewModel
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class AddressAddActivity : BaseComposeActivity() {

    /**
     * Both are scoped to the activity through viewModels, so their state survives a configuration
     * change.
     */
    private val chainViewModel: ChainAddressAddViewModel by viewModels()
    private val localViewModel: LocalAddressAddViewModel by viewModels()

    private var isLocalMode: Boolean = false
    private var assetSymbol: String? = null

    @Composable
    override fun ComposeContentView() {
        // defaultTab gets the isLocalMode boolean read from the intent.
        AddressAddScreen(
            chainViewModel = chainViewModel,
            localViewModel = localViewModel,
            defaultTab = isLocalMode,
            onBack = { closeScreen() },
            onAddSuccess = { isAddByLocal -> finishWithResult(isAddByLocal) },
            onLoadingChange = { loading -> handleSubmitted(loading) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the extra is missing.
        isLocalMode = intent.getBooleanExtra(EXTRA_IS_LOCAL, false)
        assetSymbol = intent.getStringExtra(EXTRA_ASSET)
        // The symbol may be null when start was called without an asset, and it is passed on as
        // is.
        chainViewModel.setAssetIfAbsent(assetSymbol)
    }

    companion object AddressAddNavigator {
        private const val EXTRA_IS_LOCAL = "extra_is_local"
        private const val EXTRA_ASSET = "extra_asset"
        private const val EXTRA_IS_ADD_BY_LOCAL = "extra_is_add_by_local"

        /**
         * Both extras are always written, so EXTRA_ASSET holds null when no asset is given.
         */
        fun start(context: Context, isLocalMode: Boolean = false, asset: String? = null) {
            context.startActivity(
                Intent(context, AddressAddActivity::class.java)
                    .putExtra(EXTRA_IS_LOCAL, isLocalMode)
                    .putExtra(EXTRA_ASSET, asset)
            )
        }
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * The result Intent carries the add-by-local flag under EXTRA_IS_ADD_BY_LOCAL next to
     * RESULT_OK.
     */
    private fun finishWithResult(isAddByLocal: Boolean) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_IS_ADD_BY_LOCAL, isAddByLocal)
        )
        finish()
    }

    /**
     * true shows the Compose progress dialog and false hides it, following the screen's loading
     * state.
     */
    private fun handleSubmitted(loading: Boolean) {
        if (loading) {
            showComposeProgressDialog()
        } else {
            hideComposeProgressDialog()
        }
    }

    override fun setupImmersionBar() {
        applyToActivity { configureImmersionBar() }
    }

    private fun ImmersionBarConfig.configureImmersionBar() {
        // Compat mode is the only immersion-bar setting changed for this screen.
        setCompatMode(true)
    }
}
