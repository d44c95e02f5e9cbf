/*
 * Shows a bottom sheet that displays a deposit address, with its chain name and memo, and offers
 * to save or share it as an image. The asset code, config and address come in through the argument
 * Bundle set by withArguments and are read into fields in onCreate. Save and share both go through
 * loadShareBitmap, which builds the bitmap with DepositViewModel.loadBitmap and passes null when
 * any field is missing. If any of the three fields is missing when the content is drawn, the sheet
 * closes instead.
 */
package com.quarenia.trade.modules.assets.spot.deposit.dialogfragment

import android.graphics.Bitmap
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.model.assets.WalletAssetConfig
import com.quarenia.trade.model.assets.WalletDepositAddress
import com.quarenia.trade.modules.assets.spot.deposit.viewmodel.DepositViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.extensions.saveImage
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.utils.toast.ToastUtils2

class DepositSaveShareDialogFragment : BaseBottomComposeDialogFragment() {

    private var assetCode: String? = null
    private var assetConfig: WalletAssetConfig? = null
    private var depositAddress: WalletDepositAddress? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            assetCode = args.getString(ARG_ASSET)
            // BundleCompat reads the Serializable extras in a way that works across Android
            // versions, and it yields null when a key is absent.
            assetConfig = BundleCompat.getSerializable(args, ARG_CONFIG, WalletAssetConfig::class.java)
            depositAddress = BundleCompat.getSerializable(args, ARG_ADDRESS, WalletDepositAddress::class.java)
        }
    }

    @Composable
    override fun ComposeContentView() {
        val code = assetCode
        val config = assetConfig
        val address = depositAddress
        if (code == null || config == null || address == null) {
            dismiss()
            return
        }
        // The memo is shown only when the config asks for one and the address has one. For
        // example, a flag of true with an empty memo gives false.
        val hasMemo = config.requireMemoForDeposits && !address.memo.isNullOrEmpty()
        // A missing memo name becomes an empty label instead of null.
        val memoName = config.memoName ?: ""
        DepositSaveShareContent(
            assetCode = code,
            chainName = config.chainName,
            address = address.address,
            memoName = memoName,
            memo = address.memo,
            hasMemo = hasMemo,
            onCancelClick = { dismiss() },
            onSaveClick = { saveImage() },
            onShareClick = { shareImage() }
        )
    }

    private fun saveImage() {
        loadShareBitmap { bitmap ->
            val ctx = context ?: return@loadShareBitmap
            if (bitmap == null) {
                ToastUtils2.showDefault(ctx.getString(R.string.save_failed))
                return@loadShareBitmap
            }
            saveImage(bitmap) { succeed ->
                AppExecutors.postToMain {
                    val mainCtx = context ?: return@postToMain
                    ToastUtils2.showDefault(
                        mainCtx.getString(if (succeed) R.string.save_success else R.string.save_failed)
                    )
                }
            }
        }
    }

    private fun shareImage() {
        loadShareBitmap { bitmap ->
            val ctx = context ?: return@loadShareBitmap
            if (bitmap == null) {
                // A bitmap that cannot be built also shows the save_failed message when sharing.
                ToastUtils2.showDefault(ctx.getString(R.string.save_failed))
                return@loadShareBitmap
            }
            ShareUtils.shareBitmap(ctx, bitmap, 1)
        }
    }

    private fun loadShareBitmap(callback: (Bitmap?) -> Unit) {
        // Each missing field ends the call at once with a null bitmap, so the callers show their
        // failure toast.
        val code = assetCode ?: return callback(null)
        val config = assetConfig ?: return callback(null)
        val address = depositAddress ?: return callback(null)
        DepositViewModel.loadBitmap(requireContext(), code, config, address, callback)
    }

    fun withArguments(
        assetCode: String,
        assetConfig: WalletAssetConfig,
        address: WalletDepositAddress
    ): DepositSaveShareDialogFragment {
        // Must be called before show, because onCreate reads these arguments only once.
        arguments = Bundle().apply {
            putString(ARG_ASSET, assetCode)
            putSerializable(ARG_CONFIG, assetConfig)
            putSerializable(ARG_ADDRESS, address)
        }
        return this
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, "DepositSaveShareDialogFragment")
    }

    companion object {
        private const val ARG_ASSET = "arg_asset"
        private const val ARG_CONFIG = "arg_config"
        private const val ARG_ADDRESS = "arg_address"
    }
}
