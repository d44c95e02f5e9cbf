/*
 * Shows the deposit address section of the deposit screen for the asset and chain in the view
 * model. bind() attaches addressObserver to viewModel.depositAddress once, then fetches the
 * current address and the history list. Each response is written back into the view model, and the
 * observer renders everything from the emitted address and viewModel.selectedAsset: the address
 * text, QR code, delay warning, minimum deposit, confirmation counts and memo. Copy buttons share
 * the copied flags and the delayed reset runnables. reset() detaches the observer and cancels
 * pending resets, so the next bind() starts clean.
 */
package com.quarenia.trade.modules.assets.spot.deposit.controller

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityDepositBinding
import com.quarenia.trade.databinding.IncludeDepositEnabledBinding
import com.quarenia.trade.model.assets.AssetChainBody
import com.quarenia.trade.model.assets.WalletAssetConfig
import com.quarenia.trade.model.assets.WalletDepositAddress
import com.quarenia.trade.model.assets.WalletDepositHistoryAddress
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.assets.spot.deposit.dialogfragment.DepositHistoryAddressDialogFragment
import com.quarenia.trade.modules.assets.spot.deposit.dialogfragment.DepositInfoBottomDialogFragment
import com.quarenia.trade.modules.assets.spot.deposit.dialogfragment.DepositMemoDialogFragment
import com.quarenia.trade.modules.assets.spot.deposit.dialogfragment.DepositSaveShareDialogFragment
import com.quarenia.trade.modules.assets.spot.deposit.viewmodel.DepositViewModel
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.base.component.dialog.SimpleSelectorDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * The binding, view model and activity are all owned by the deposit screen. This controller keeps
 * no reference to them beyond their lifetime and only toggles views and writes into the view
 * model.
 */
class DepositAddressController(
    private val binding: IncludeDepositEnabledBinding,
    private val viewModel: DepositViewModel,
    private val activity: DepositActivity
) {
    /**
     * Guards against registering addressObserver twice. bind() sets it and reset() clears it.
     */
    private var isObserving = false
    /**
     * Each copied flag is true for 2000 ms after a copy. While it is set, further taps still copy
     * but skip the toast and the icon change.
     */
    private var addressCopied = false
    private var memoCopied = false

    /**
     * The runnables are held as fields so removeCallbacks can cancel the exact instance posted by
     * postDelayed.
     */
    private val resetAddressCopyRunnable = Runnable {
        addressCopied = false
        setCopyIconStyle(binding.ivCopyAddress)
    }

    private val resetMemoCopyRunnable = Runnable {
        memoCopied = false
        setCopyIconStyle(binding.ivCopyMemo)
    }

    /**
     * A null value hides the address, QR and save button. Any other value redraws the whole
     * section, so each emission must come with selectedAsset already set.
     */
    private val addressObserver = Observer<WalletDepositAddress?> { address ->
        if (address != null) {
            binding.root.visibility = View.VISIBLE
            binding.addressLayout.visibility = View.VISIBLE
            binding.tvAddress.text = address.address
            binding.tvAddress.setTextColor(
                ContextCompat.getColor(activity, R.color.color_text_primary)
            )
            binding.ivCopyAddress.visibility = View.VISIBLE
            // A new address cancels any pending icon reset and clears the flag. This way it starts
            // with the plain copy icon, even if the previous address was copied under 2 seconds
            // ago.
            binding.ivCopyAddress.removeCallbacks(resetAddressCopyRunnable)
            addressCopied = false
            setCopyIconStyle(binding.ivCopyAddress)
            binding.ivCopyAddress.setOnSafeClick {
                ClipboardUtils.copyToClipboard(activity, address.address)
                // The first tap shows the toast, swaps in the success icon and schedules the reset
                // 2000 ms later. Taps inside that window only copy again.
                if (!addressCopied) {
                    addressCopied = true
                    ToastUtils.showSuccessToast(R.string.address_copied)
                    setCopiedIconStyle(binding.ivCopyAddress)
                    binding.ivCopyAddress.postDelayed(resetAddressCopyRunnable, 2000L)
                }
                MetricsUtil.recordCounter(856)
                MetricsUtil.recordUniqueCounter(857)
            }

            // This assumes selectedAsset holds a value whenever a non-null address is emitted; the
            // !! throws otherwise. The captured config is also the one the save-and-share click
            // uses later.
            val config = viewModel.selectedAsset.value!!
            activity.bindNetworkInfo(config)
            // calculateDelay returns (0, 0) only for zero or negative minutes, so the warning is
            // hidden just then. For example, 20 minutes gives (30, 0) and the minutes text "30".
            // 100 minutes gives (0, 2.0) and the hours text.
            val time = calculateDelay(config.depositsDelayMinutes)
            if (time.first == 0 && time.second == 0.0f) {
                binding.tvDepositDelay.visibility = View.GONE
            } else {
                binding.tvDepositDelay.visibility = View.VISIBLE
                binding.tvDepositDelay.text =
                    if (time.first != 0) activity.getString(
                        R.string.deposit_delay_warning_in_minutes,
                        viewModel.message.value,
                        config.chainName,
                        time.first.toString()
                    ) else activity.getString(
                        R.string.deposit_delay_warning_in_hours,
                        viewModel.message.value,
                        config.chainName,
                        DecimalUtils.truncateToEightDecimals(time.second.toString())
                    )
            }

            binding.layoutQrCode.visibility = View.VISIBLE
            binding.qrCodeBinding.root.visibility = View.VISIBLE
            // The QR bitmap is a square of 142 dp converted to pixels.
            val qrCodeSize = pxFromDpInt(142)
            val addressText = address.address
            // The QR code is built off the main thread. When it is posted back, it is only applied
            // if the view model still holds the same address. This stops a slow build for an
            // earlier address from overwriting the current one.
            AppExecutors.execute3 {
                val qrCode = QrCodeUtils.createHighECQrCode(
                    addressText, qrCodeSize, qrCodeSize
                )
                AppExecutors.postToMain {
                    val currentAddress = viewModel.depositAddress.value
                    if (currentAddress?.address == addressText) {
                        binding.qrCodeBinding.ivQrCode.setImageBitmap(qrCode)
                    }
                }
            }
            // The coin logo comes from WalletConfigManager by the message value. A missing asset
            // or a null or empty thumbnail falls back to the default drawable; Glide also uses
            // that drawable as placeholder and error image.
            val bean = WalletConfigManager.getAssetByCode(viewModel.message.value)
            val thumbnailLogo = if (bean == null) "" else bean.thumbnailLogo ?: ""
            if (thumbnailLogo!!.isEmpty()) {
                binding.qrCodeBinding.ivCoinLogo.setImageResource(R.drawable.ic_default_coin_new)
            } else {
                GlideWith.with(activity)
                    .load(thumbnailLogo)
                    .error(R.drawable.ic_default_coin_new)
                    .placeholder(R.drawable.ic_default_coin_new)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(binding.qrCodeBinding.ivCoinLogo)
            }

            (activity.binding as ActivityDepositBinding).btnSaveAndShare.visibility = View.VISIBLE
            (activity.binding as ActivityDepositBinding).btnSaveAndShare.setOnSafeClick {
                // The click reads the latest address from the view model and does nothing if it
                // has been cleared since the observer ran.
                val currentAddress = viewModel.depositAddress.value ?: return@setOnSafeClick
                DepositSaveShareDialogFragment()
                    .withArguments(viewModel.message.value.orEmpty(), config, currentAddress)
                    .showDialog(activity.supportFragmentManager)
                MetricsUtil.recordCounter(856)
                MetricsUtil.recordUniqueCounter(857)
            }

            binding.layoutMinDeposit.visibility = View.VISIBLE
            // Example: minDepositAmount "10" with message "ABC" shows "10 ABC", with the first
            // occurrence of each part colored primary.
            binding.tvMinDeposit.text = SpanBuilder(
                activity,
                config.minDepositAmount + " " + viewModel.message.value
            )
                .highlightFirst(config.minDepositAmount)
                .setColorRes(R.color.color_text_primary)
                .highlightFirst(viewModel.message.value.orEmpty())
                .setColorRes(R.color.color_text_primary)

            binding.layoutConfirmations.visibility = View.VISIBLE
            binding.tvSafeConfirmations.text = activity.getString(
                R.string.block_confirmation,
                config.safeConfirmations.toString()
            )

            binding.layoutIrreversible.visibility = View.VISIBLE
            binding.tvIrreversibleConfirmations.text = activity.getString(
                R.string.block_confirmation,
                config.irreversibleConfirmations.toString()
            )

            // The memo section is shown or hidden on every emission. This way switching to a chain
            // without memos clears what a previous chain showed.
            if (config.requireMemoForDeposits) {
                showMemo(config)
            } else {
                hideMemo()
            }
            // Only chains that require a memo wire the memo info, text and copy button. The copy
            // logic mirrors the address one, with its own flag and runnable.
            if (config.requireMemoForDeposits) {
                binding.layoutMemoInfo.setOnSafeClick {
                    showRxDialogFragment(
                        DepositMemoDialogFragment(),
                        activity.supportFragmentManager
                    )
                }
                binding.tvMemo.text = address.memo
                binding.ivCopyMemo.removeCallbacks(resetMemoCopyRunnable)
                memoCopied = false
                setCopyIconStyle(binding.ivCopyMemo)
                binding.ivCopyMemo.setOnSafeClick {
                    ClipboardUtils.copyToClipboard(activity, address.memo)
                    if (!memoCopied) {
                        memoCopied = true
                        ToastUtils.showSuccessToast(R.string.copy_success)
                        setCopiedIconStyle(binding.ivCopyMemo)
                        binding.ivCopyMemo.postDelayed(resetMemoCopyRunnable, 2000L)
                    }
                }
            }
        } else {
            // A null address leaves the root visibility unchanged and only hides the address, QR
            // and save button.
            binding.addressLayout.visibility = View.GONE
            binding.qrCodeBinding.root.visibility = View.GONE
            (activity.binding as ActivityDepositBinding).btnSaveAndShare.visibility = View.GONE
        }
    }

    /**
     * Tapping the QR area offers two choices. Position 0 opens the history address dialog, and any
     * other position requests a new address.
     */
    init {
        binding.layoutQrCode.setOnSafeClick {
            SimpleSelectorDialog.Builder<String>(activity)
                .setItems(
                    listOf(
                        activity.getString(R.string.deposit_history_addresses),
                        activity.getString(R.string.deposit_use_new_address)
                    )
                )
                .setListener(object : SimpleSelectorDialog.OnItemSelectedListener<String> {
                    override fun onItemSelected(item: String, position: Int) {
                    if (position == 0) {
                        showRxDialogFragment(
                            DepositHistoryAddressDialogFragment(),
                            activity.supportFragmentManager
                        )
                    } else {
                        submitUpdateAddress()
                    }
                    }
                })
                .show()
        }
    }

    private fun showMemo(config: WalletAssetConfig) {
        binding.memoLayout.visibility = View.VISIBLE
        binding.memoDivider.visibility = View.VISIBLE
        binding.tvMemoName.text = config.memoName
        binding.ivMemoExplanation.setOnSafeClick {
            DepositInfoBottomDialogFragment()
                .withArguments(
                    config.memoName ?: "",
                    activity.getString(R.string.deposit_memo_explanation_content, config.memoName)
                )
                .showDialog(activity.supportFragmentManager)
        }
        binding.tvMemoWarning.text = activity.getString(R.string.deposit_memo_warning, config.memoName)
        binding.tvMemoWarning.visibility = View.VISIBLE
    }

    private fun hideMemo() {
        binding.memoLayout.visibility = View.GONE
        binding.memoDivider.visibility = View.GONE
        binding.tvMemoWarning.visibility = View.GONE
    }

    /**
     * Requests a new address for the selected chain and does nothing when no asset is selected. On
     * success the result goes through setDepositAddress, which makes addressObserver redraw the
     * section. The progress dialog is closed in onFinish, not in the success or failure branch.
     */
    private fun submitUpdateAddress() {
        val asset = viewModel.selectedAsset.value ?: return
        activity.setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().updateWalletDepositAddress(
                AssetChainBody(viewModel.message.value.orEmpty(), asset.chain)
            ),
            object : CommonObserver<HttpResult<WalletDepositAddress>>() {
                public override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showDefault(responseError.message)
                }

                public override fun onSuccess(response: HttpResult<WalletDepositAddress>) {
                    viewModel.setDepositAddress(response.data)
                }

                public override fun onFinish() {
                    activity.dismissProgress()
                }
            }
        )
    }

    // Up to 30 minutes is shown as 30 minutes; longer delays are rounded up to the next
    // half hour and capped at 24 hours.
    private fun calculateDelay(minutes: Int): Pair<Int, Float> {
        // Worked values: 31 or 45 minutes give 1.0 hour, because hours is 0 and the remainder is
        // over 30. 90 gives 1.5 and 120 gives 2.0. Anything from 1440 upward gives 24.0.
        if (minutes <= 0) return Pair(0, 0f)
        if (minutes <= 30) return Pair(30, 0f)
        var hours = minutes / 60
        if (hours >= 24) return Pair(0, 24f)
        val remainingMinutes = minutes % 60
        if (remainingMinutes == 0) {
            hours = minutes / 60
            return Pair(0, hours.toFloat())
        }
        // A remainder of 1 to 30 minutes adds half an hour; 31 to 59 adds a full hour.
        if (remainingMinutes <= 30) {
            return Pair(0, hours + 0.5f)
        } else {
            return Pair(0, hours + 1f)
        }
    }

    /**
     * This is the idle copy style: a primary-tinted stroke icon on a rounded block-colored
     * background with 8 dp padding.
     */
    private fun setCopyIconStyle(view: ImageView) {
        view.setImageResource(R.drawable.ic_uniform_stroke_copy_s24)
        ImageViewCompat.setImageTintList(
            view,
            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_text_primary))
        )
        view.setBackgroundResource(R.drawable.shape_round_solid_r8)
        ViewCompat.setBackgroundTintList(
            view,
            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_block))
        )
        val padding = pxFromDpInt(8)
        view.setPadding(padding, padding, padding, padding)
    }

    /**
     * This is the copied style: a success-tinted filled icon with no background. Padding drops to
     * 3 dp, which changes the icon's drawn size until setCopyIconStyle restores it.
     */
    private fun setCopiedIconStyle(view: ImageView) {
        view.setImageResource(R.drawable.ic_uniform_fill_success_s24)
        ImageViewCompat.setImageTintList(
            view,
            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_success))
        )
        view.background = null
        val padding = pxFromDpInt(3)
        view.setPadding(padding, padding, padding, padding)
    }

    /**
     * Loads the address for the given chain and keeps the progress dialog non-cancelable until a
     * result arrives.
     */
    private fun fetchDepositAddress(config: WalletAssetConfig) {
        activity.setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().fetchWalletDepositAddress(
                viewModel.message.value,
                config.chain
            ),
            object : CommonObserver<HttpResult<WalletDepositAddress>>() {
                public override fun onFailure(responseError: ResponseError) {
                    // With error code 114, the selected asset is marked as deposits disabled in
                    // place and reselected through selectAsset. Loading stays true and the
                    // progress is not dismissed in this branch.
                    if (responseError.code == 114) {
                        viewModel.setLoading(true)
                        val asset = viewModel.selectedAsset.value!!
                        asset.depositsEnabled = false
                        viewModel.selectAsset(asset)
                    } else {
                        // For other errors, a toast is shown, loading is cleared and the address
                        // is set to null, which hides the address views through the observer.
                        ToastUtils2.showDefault(responseError.message)
                        viewModel.setLoading(false)
                        viewModel.setDepositAddress(null)
                        activity.dismissProgress()
                    }
                }

                public override fun onSuccess(response: HttpResult<WalletDepositAddress>) {
                    viewModel.setLoading(false)
                    viewModel.setDepositAddress(response.data)
                    activity.dismissProgress()
                }
            }
        )
    }

    /**
     * The history list is fetched without a progress dialog. Its result only goes into the view
     * model for the history dialog to use.
     */
    private fun fetchHistoryAddresses(config: WalletAssetConfig) {
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().fetchWalletDepositHistoryAddressList(
                viewModel.message.value,
                config.chain
            ),
            object : CommonObserver<HttpResult<List<WalletDepositHistoryAddress?>>>() {
                public override fun onFailure(responseError: ResponseError) {
                    // Error code 114 is passed over silently here, while any other error is shown
                    // as a toast.
                    if (responseError.code != 114) {
                        ToastUtils2.showDefault(responseError.message)
                    }
                }

                public override fun onSuccess(response: HttpResult<List<WalletDepositHistoryAddress?>>) {
                    viewModel.setDepositHistoryAddresses(response.data)
                }
            }
        )
    }

    /**
     * Hides the section, cancels both pending icon resets and detaches the observer. Clearing
     * isObserving makes the next bind() clear the address and attach again.
     */
    fun reset() {
        binding.root.visibility = View.GONE
        (activity.binding as ActivityDepositBinding).btnSaveAndShare.visibility = View.GONE
        binding.ivCopyAddress.removeCallbacks(resetAddressCopyRunnable)
        binding.ivCopyMemo.removeCallbacks(resetMemoCopyRunnable)
        viewModel.depositAddress.removeObserver(addressObserver)
        isObserving = false
    }

    /**
     * On the first call after construction or reset(), the address is cleared before observing.
     * Otherwise LiveData would hand the new observer the previous asset's address right away.
     * Every call fetches the address and history again, whether or not the observer was already
     * attached.
     */
    fun bind(config: WalletAssetConfig) {
        if (!isObserving) {
            viewModel.setDepositAddress(null)
            viewModel.depositAddress.observe(activity, addressObserver)
            isObserving = true
        }
        fetchDepositAddress(config)
        fetchHistoryAddresses(config)
    }
}
