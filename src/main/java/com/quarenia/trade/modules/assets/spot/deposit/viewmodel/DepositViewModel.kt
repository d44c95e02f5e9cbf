package com.quarenia.trade.modules.assets.spot.deposit.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.assets.WalletAssetConfig
import com.quarenia.trade.model.assets.WalletDepositAddress
import com.quarenia.trade.model.assets.WalletDepositHistoryAddress
import com.quarenia.trade.utils.QrCodeUtils

/**
 * Shared state of the deposit screen and its controllers and dialogs: the asset being deposited
 * (message), its chain configs, the chosen chain, and the address fetched for that chain.
 */
class DepositViewModel : ViewModel() {

    private val _message = MutableLiveData<String?>()

    /** The asset code the screen deposits, for example "USDT". */
    val message: LiveData<String?> = _message

    private val _assetConfigs = MutableLiveData<List<WalletAssetConfig>>(emptyList())
    val assetConfigs: LiveData<List<WalletAssetConfig>> = _assetConfigs

    private val _selectedAsset = MutableLiveData<WalletAssetConfig?>()

    /** The chain config chosen for the asset. */
    val selectedAsset: LiveData<WalletAssetConfig?> = _selectedAsset

    private val _depositAddress = MutableLiveData<WalletDepositAddress?>()
    val depositAddress: LiveData<WalletDepositAddress?> = _depositAddress

    private val _depositHistoryAddresses = MutableLiveData<List<WalletDepositHistoryAddress?>?>()
    val depositHistoryAddresses: LiveData<List<WalletDepositHistoryAddress?>?> = _depositHistoryAddresses

    val tabIndex = MutableLiveData(0)

    /** True while the address of the chosen chain is being fetched. */
    var loading: Boolean = false
        private set

    /** Assets whose chain selection / maintenance notice was already shown once on this screen. */
    val chainSelectionShownAssets: MutableSet<String> = HashSet()
    val maintenanceShownAssets: MutableSet<String> = HashSet()

    /**
     * Switches to another asset. Its chains, chosen chain and addresses belong to the previous asset,
     * so they are cleared until the new ones load.
     */
    fun showMessage(asset: String) {
        if (asset == _message.value) return
        _selectedAsset.value = null
        _depositAddress.value = null
        _depositHistoryAddresses.value = null
        _message.value = asset
    }

    fun updateAssetConfigs(configs: List<WalletAssetConfig>) {
        _assetConfigs.value = configs
    }

    fun selectAsset(config: WalletAssetConfig) {
        _selectedAsset.value = config
    }

    fun setDepositAddress(address: WalletDepositAddress?) {
        _depositAddress.value = address
    }

    fun setDepositHistoryAddresses(addresses: List<WalletDepositHistoryAddress?>?) {
        _depositHistoryAddresses.value = addresses
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    companion object {
        private const val WIDTH = 720
        private const val PADDING = 48
        private const val QR_SIZE = 480

        /**
         * Draws the image that is saved or shared for a deposit address: the asset and network, the
         * address as a QR code, the address text and the memo when the chain has one. The callback
         * gets null when the QR code cannot be made.
         */
        fun loadBitmap(
            context: Context,
            assetCode: String,
            config: WalletAssetConfig,
            address: WalletDepositAddress,
            callback: (Bitmap?) -> Unit
        ) {
            val qr = QrCodeUtils.createQrCode(address.address, QR_SIZE, QR_SIZE) ?: return callback(null)
            val density = context.resources.displayMetrics.density.coerceAtLeast(1f)
            val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.BLACK
                textSize = 20f * density
                isFakeBoldText = true
            }
            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.DKGRAY
                textSize = 14f * density
            }
            val textWidth = WIDTH - PADDING * 2
            val title = "$assetCode (${config.networkName})"
            val lines = buildList {
                add(address.address)
                if (address.memo.isNotEmpty()) add("${config.memoName ?: "Memo"}: ${address.memo}")
            }
            val layouts = lines.map {
                StaticLayout.Builder.obtain(it, 0, it.length, textPaint, textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build()
            }
            val titleHeight = (titlePaint.fontSpacing).toInt()
            val height = PADDING + titleHeight + PADDING / 2 + QR_SIZE + PADDING / 2 +
                layouts.sumOf { it.height + PADDING / 4 } + PADDING
            val bitmap = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            var y = PADDING.toFloat()
            val titleX = (WIDTH - titlePaint.measureText(title)) / 2f
            canvas.drawText(title, titleX, y - titlePaint.ascent(), titlePaint)
            y += titleHeight + PADDING / 2
            canvas.drawBitmap(qr, ((WIDTH - QR_SIZE) / 2).toFloat(), y, null)
            y += QR_SIZE + PADDING / 2
            layouts.forEach { layout ->
                canvas.save()
                canvas.translate(PADDING.toFloat(), y)
                layout.draw(canvas)
                canvas.restore()
                y += layout.height + PADDING / 4
            }
            callback(bitmap)
        }
    }
}
