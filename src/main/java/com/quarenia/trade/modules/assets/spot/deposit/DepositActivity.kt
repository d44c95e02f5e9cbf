/*
 * Runs the deposit screen for one asset code, which is held in viewModel.message and comes from
 * the launch intent, a stored default or the coin picker. Each change of that code reloads the
 * wallet configs for the asset, and the chosen config then decides whether the address view, the
 * disabled view or the privacy-asset remind is shown. Pop-ups are shown strictly in turn: first
 * the newbie guide, then popup messages for "DEPOSIT", then a maintenance notice, then queued
 * actions such as the chain picker. The fields guideShowing, pendingAction, pendingActions and
 * initialized, plus runPendingActions, keep that order. The last shown asset is saved on stop and
 * becomes the default for the next open.
 */
package com.quarenia.trade.modules.assets.spot.deposit

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityDepositBinding
import com.quarenia.trade.model.assetmaintain.AssetMaintenance.AssetMaintenanceUIItem
import com.quarenia.trade.model.assets.WalletAssetConfig
import com.quarenia.trade.modules.assets.spot.coinselection.CoinSelectionActivity
import com.quarenia.trade.modules.assets.spot.deposit.controller.DepositAddressController
import com.quarenia.trade.modules.assets.spot.deposit.controller.DepositDisabledController
import com.quarenia.trade.modules.assets.spot.deposit.controller.DepositNotificationController
import com.quarenia.trade.modules.assets.spot.deposit.controller.PrivacyAssetRemindController
import com.quarenia.trade.modules.assets.spot.deposit.dialogfragment.AssetSelectDialogFragment
import com.quarenia.trade.modules.assets.spot.deposit.dialogfragment.ConfirmSubscribeDialog
import com.quarenia.trade.modules.assets.spot.deposit.dialogfragment.DepositInfoBottomDialogFragment
import com.quarenia.trade.modules.assets.spot.deposit.kyc.DepositKycController
import com.quarenia.trade.modules.assets.spot.deposit.viewmodel.DepositViewModel
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity
import com.quarenia.trade.modules.functionguide.image.FunctionGuideDialog
import com.quarenia.trade.modules.functionguide.image.GuideItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AssetMaintenanceCache
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.WhitelistCache
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class DepositActivity : BaseViewBindingActivity<ActivityDepositBinding>(),
    ConfirmSubscribeDialog.Listener {

    companion object {
        private const val EXTRA_ASSET = "extra_asset"
        private const val EXTRA_FROM_COIN_SELECTION = "extra_from_coin_selection"

        /**
         * Picks the asset to open when the intent has none. A value stored under
         * "key_deposit_asset" wins. Otherwise it uses USDT if the wallet config knows it, then the
         * first configured asset, then "CET". For example, with no stored value and no USDT, it
         * takes the code of the first asset in WalletConfigManager.getAssets().
         */
        private fun resolveDefaultAsset(): String {
            val fallback = WalletConfigManager.getAssetByCode("USDT")?.code
                ?: WalletConfigManager.getAssets()?.firstOrNull()?.code
                ?: "CET"
            return KvStore.getString2("key_deposit_asset", fallback)
        }

        /**
         * Called from onStop with the current asset, so the next open without an asset extra
         * returns to it.
         */
        private fun saveAsset(asset: String?) {
            KvStore.putString2("key_deposit_asset", asset)
        }

        @JvmStatic
        fun jump(context: Context) {
            CoinSelectionActivity.start(context)
        }

        @JvmStatic
        fun jump(context: Context, asset: String) {
            startDepositActivity(context, asset)
        }

        fun start(context: Context) = jump(context)

        fun start(context: Context, asset: String) = jump(context, asset)

        /**
         * fromCoinSelection changes the title click: when true, tapping the title finishes this
         * screen instead of opening a new picker.
         */
        fun startDepositActivity(
            context: Context,
            asset: String,
            fromCoinSelection: Boolean = false
        ) {
            val intent = Intent(context, DepositActivity::class.java)
            intent.putExtra(EXTRA_ASSET, asset)
            intent.putExtra(EXTRA_FROM_COIN_SELECTION, fromCoinSelection)
            context.startActivity(intent)
        }
    }


    private val viewModel: DepositViewModel by viewModels()

    /**
     * Address view for the selected config; reset() clears it whenever another state takes over.
     */
    private val assetsController by lazy {
        DepositAddressController(binding.includeDepositEnabled, viewModel, this)
    }

    /**
     * Drives the included disabled layout (delisted, disabled and subscribe states).
     */
    private val stateController by lazy {
        DepositDisabledController(binding.includeDepositDisabled, viewModel, this)
    }
    /**
     * Despite the name, this wraps the privacy-asset remind layout. While it is visible,
     * maintenance notices, the chain picker and address binding are all skipped.
     */
    private val loadingController by lazy {
        PrivacyAssetRemindController(binding.layoutPrivacyAssetRemind, this)
    }
    /**
     * Assigned in initViews and cleared in onDestroy, so onDestroy relies on initViews having run.
     */
    private lateinit var controller: DepositNotificationController
    private var kycController: DepositKycController? = null
    /**
     * True while some step of the guide chain is on screen; runWhenGuideDone queues work while it
     * is set.
     */
    private var guideShowing = false
    /**
     * Single slot for the maintenance notice. It is run ahead of the pendingActions queue once the
     * popup step is done.
     */
    private var pendingAction: (() -> Unit)? = null
    private val pendingActions = mutableListOf<() -> Unit>()
    /**
     * False until the popup-message step of the chain has started, so that step runs only once.
     */
    private var initialized = false

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. A picked asset under "result_extra_asset" is fed back through
     * viewModel.showMessage.
     */
    private val coinSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val asset = result.data?.getStringExtra("result_extra_asset")
                if (asset != null) viewModel.showMessage(asset)
            }
        }

    /**
     * Shows the maintenance notice for "ST" or "OFFLINE" items at most once per asset: a false
     * result from add on maintenanceShownAssets means the asset was already recorded. If a guide
     * step is showing, the notice waits in pendingAction and replaces any earlier waiting notice.
     */
    private fun handleMaintenance(asset: String, item: AssetMaintenanceUIItem?) {
        if (loadingController.isVisible()) return
        item ?: return
        if (item.maintenanceType != "ST" && item.maintenanceType != "OFFLINE") return
        if (!viewModel.maintenanceShownAssets.add(asset)) return

        if (guideShowing) {
            pendingAction = { showMaintenanceNotice(item) }
        } else {
            showMaintenanceNotice(item)
        }
    }

    /**
     * Every step of the chain (guide, popup messages, maintenance dialog) ends here, which moves
     * on to the next step.
     */
    private fun onGuideFinished() {
        runPendingActions()
    }

    /**
     * Each call advances one step. The first call starts the popup messages and returns, and their
     * callback calls back in. The next call runs a waiting maintenance notice, whose dismiss calls
     * back in again. The final call clears guideShowing and runs the queued actions.
     */
    private fun runPendingActions() {
        if (!initialized) {
            initialized = true
            guideShowing = true
            PopupWindowMessageManager.showWithCallback(this, "DEPOSIT") {
                onGuideFinished()
            }
            return
        }

        pendingAction?.let {
            pendingAction = null
            guideShowing = true
            it()
            return
        }

        guideShowing = false

        // Copies and clears the queue before running it, so an action that queues more work adds
        // to a fresh list instead of changing the one being iterated.
        val actions = pendingActions.toList()
        pendingActions.clear()

        actions.forEach { it() }
    }

    /**
     * Sets the "Deposit <coin>" title. After the view has laid out, if the first line is
     * ellipsized, it falls back to the bare asset code so the code stays readable.
     */
    private fun setTitleWithCoin(asset: String): Boolean {
        val tvTitle = binding.tvTitle
        tvTitle.text = getString(R.string.deposit_title_with_coin, asset)
        return tvTitle.post {
            if (tvTitle.layout?.getEllipsisCount(0)?.let { it > 0 } == true) {
                tvTitle.text = asset
            }
        }
    }

    /**
     * Used for "OFFLINE" items: the remind and address views are cleared and the disabled layout
     * shows the delisting info. With a null item only the clearing happens.
     */
    private fun showMaintenanceState(asset: String?, item: AssetMaintenanceUIItem?) {
        loadingController.hide()
        assetsController.reset()
        item?.let { stateController.showDelisted(asset.orEmpty(), it) }
    }

    /**
     * The positive button opens the announcement only when jumpPageEnabled is true and jumpUrl is
     * non-empty; otherwise it is a plain acknowledge button. onDismiss runs on any dismissal,
     * including after the announcement button.
     */
    private fun showMaintenanceDialog(
        item: AssetMaintenanceUIItem,
        onDismiss: () -> Unit = {}
    ) {
        val builder = CommonCenterDialog.SimpleDialogBuilder(this)
            .setTitle(item.title)
            .setClickableSpanContent(item.maintenanceContent)
            .also { builder ->
                val url = item.jumpUrl
                if (!item.jumpPageEnabled || url.isNullOrEmpty()) {
                    builder.setPositiveButtonRes(R.string.i_know)
                } else {
                    builder.setPositiveButtonResWithListener(R.string.view_announcement) { dialog, _ ->
                        CommonHybridActivity.jump(this, url)
                        dialog.dismiss()
                    }
                }
            }
        val dialog = builder.create()
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
    }

    /**
     * Marks the chain as busy before showing, and the dialog's dismiss resumes the chain.
     */
    private fun showMaintenanceNotice(item: AssetMaintenanceUIItem) {
        guideShowing = true
        showMaintenanceDialog(item) { onGuideFinished() }
    }


    /**
     * Four guide pages. The "deposit_guide_showed" key is the same one initViews checks to decide
     * whether guideShowing starts out true.
     */
    private fun showNewbieGuide() {
        val items = arrayListOf(
            GuideItem(
                getString(R.string.deposit_newbie_guide_title_1),
                getString(R.string.deposit_newbie_guide_description_1),
                R.drawable.img_deposit_guide_1
            ),
            GuideItem(
                getString(R.string.deposit_newbie_guide_title_2),
                getString(R.string.deposit_newbie_guide_description_2),
                R.drawable.img_deposit_guide_2
            ),
            GuideItem(
                getString(R.string.deposit_newbie_guide_title_3),
                getString(R.string.deposit_newbie_guide_description_3),
                R.drawable.img_deposit_guide_3
            ),
            GuideItem(
                getString(R.string.deposit_newbie_guide_title_4),
                getString(R.string.deposit_newbie_guide_description_4),
                R.drawable.img_deposit_guide_4
            )
        )
        try {
            FunctionGuideDialog.show(
                supportFragmentManager,
                true,
                "deposit_guide_showed",
                getString(R.string.newbie_guide),
                "",
                getString(R.string.new_function_guide_experience_now),
                items,
                object : FunctionGuideDialog.Listener {
                    override fun onConfirm(dialog: FunctionGuideDialog?) {
                        dialog?.dismiss()
                    }

                    // Dismissal, not confirm, continues the chain, so closing the guide any way
                    // still moves on to the next step.
                    override fun onDismiss() {
                        onGuideFinished()
                    }
                })
        } catch (e: Throwable) {
            onGuideFinished()
        }
    }

    /**
     * Keeps the enabled layout visible but hides its notice, chain selector and memo, then lets
     * the disabled controller draw its state and ends the progress.
     */
    private fun showDepositDisabled() {
        val enabledBinding = binding.includeDepositEnabled
        assetsController.reset()
        enabledBinding.root.isVisible = true
        enabledBinding.includeNoticeBlock.isVisible = false
        enabledBinding.layoutChainSelect.isVisible = false
        enabledBinding.memoLayout.isVisible = false
        stateController.refresh()
        dismissProgress()
    }

    /**
     * The chain selector is hidden first. With the privacy remind visible, only the chain and
     * network labels are bound. An enabled config binds the address and hides the disabled view. A
     * disabled config binds the labels and shows the disabled layout when there is more than one
     * chain; with one chain or none it resets the address view instead.
     */
    private fun applyWalletConfig(config: WalletAssetConfig) {
        binding.includeDepositEnabled.layoutChainSelect.isVisible = false
        if (loadingController.isVisible()) {
            bindNetworkInfo(config)
        } else if (config.depositsEnabled) {
            assetsController.bind(config)
            stateController.hide()
        } else {
            bindNetworkInfo(config)
            val configs = viewModel.assetConfigs.value
            if (configs != null && configs.size > 1) {
                showDepositDisabled()
            } else {
                assetsController.reset()
                stateController.refresh()
            }
        }
    }

    /**
     * Shows the "select chain" placeholder when several configs exist and none is chosen. An
     * "OFFLINE" maintenance item takes priority, and a visible privacy remind clears both content
     * views. With zero or one config, nothing changes here.
     */
    private fun refreshChainState() {
        val asset = viewModel.message.value
        val item = asset?.let(::getMaintenanceItem)
        if (item?.maintenanceType == "OFFLINE") {
            showMaintenanceState(asset, item)
            return
        }

        if (loadingController.isVisible()) {
            assetsController.reset()
            stateController.hide()
            return
        }

        val configs = viewModel.assetConfigs.value
        if (configs != null && configs.size > 1) {
            stateController.hide()
            binding.btnSaveAndShare.isVisible = false
            val enabledBinding = binding.includeDepositEnabled
            enabledBinding.root.isVisible = true
            enabledBinding.includeNoticeBlock.isVisible = false
            enabledBinding.memoLayout.isVisible = false
            // Placeholder text in the tertiary color, which bindNetworkInfo later swaps for the
            // chain name in the primary color.
            enabledBinding.tvChainName.setText(R.string.deposit_select_chain_placeholder)
            enabledBinding.tvChainName.setTextColor(
                ContextCompat.getColor(this, R.color.color_text_tertiary)
            )
            enabledBinding.tvNetworkName.isVisible = false
            enabledBinding.btnPerpetualAddress.isVisible = false
            enabledBinding.btnPerpetualAddress.setOnClickListener(null)
            enabledBinding.layoutChainSelect.isVisible = true
        }
    }

    /**
     * Privacy assets need passed KYC. Without it, the remind replaces all deposit content and the
     * chain selector. In every other case the remind is hidden.
     */
    private fun updateNetworkState(asset: String) {
        val isPrivacy = WalletConfigManager.isPrivacy(asset)
        val kycPassed = KycStatusManager.isKycPassed()
        if (isPrivacy && !kycPassed) {
            loadingController.show()
            assetsController.reset()
            stateController.hide()
            binding.includeDepositEnabled.layoutChainSelect.isVisible = false
            return
        }
        loadingController.hide()
    }

    private fun getMaintenanceItem(asset: String?): AssetMaintenanceUIItem? =
        AssetMaintenanceCache.findMaintenanceItem(asset, "DEPOSIT_WITHDRAWAL")

    /**
     * Only a response for the asset that is still current is applied, so a slow reply for an
     * earlier coin cannot overwrite the newer one. onFinish still stops the refresh spinner in
     * every case.
     */
    private fun loadWalletConfigs(asset: String?) {
        val service = HttpRequestUtils.getApiService()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            service.fetchWalletAssetConfigList(asset),
            object : CommonObserver<HttpResult<List<WalletAssetConfig>>>() {
                override fun onSuccess(result: HttpResult<List<WalletAssetConfig>>) {
                    val currentMessage = viewModel.message.value
                    if (asset != currentMessage) return
                    val configs =
                        result.data.filter { it.depositsVisible }
                    // The assetConfigs observer ignores empty lists, so the progress has to be
                    // dismissed here.
                    if (configs.isEmpty()) {
                        dismissProgress()
                    }
                    viewModel.updateAssetConfigs(configs)
                }

                override fun onFailure(responseError: ResponseError) {
                    if (asset != viewModel.message.value) return
                    dismissProgress()
                    ToastUtils2.showDefault(responseError.message)
                    // Publishes an empty list on failure, so the screen does not keep configs from
                    // the earlier asset.
                    viewModel.updateAssetConfigs(emptyList())
                }

                override fun onFinish() {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        )
    }

    private fun showAssetSelectDialog() {
        showRxDialogFragment(
            AssetSelectDialogFragment(),
            supportFragmentManager
        )
    }

    /**
     * Opens the chain picker once per asset, and only when several chains exist, nothing is
     * selected and the privacy remind is hidden. It waits until the guide chain is done.
     */
    private fun checkChainSelection() {
        if (loadingController.isVisible()) return
        val asset = viewModel.message.value ?: return
        if (viewModel.selectedAsset.value != null) return
        if (!viewModel.chainSelectionShownAssets.add(asset)) return
        runWhenGuideDone { showAssetSelectDialog() }
    }

    /**
     * Runs the action now, or queues it while a guide step is showing or a maintenance notice is
     * waiting. Queued actions run in the order added.
     */
    fun runWhenGuideDone(action: () -> Unit) {
        if (guideShowing || pendingAction != null) {
            pendingActions.add(action)
        } else {
            action()
        }
    }

    /**
     * Fills the chain and network labels. The network label hides when the name is null or empty.
     * The perpetual-address button appears only when an explorer URL exists.
     */
    fun bindNetworkInfo(config: WalletAssetConfig) {
        val enabledBinding = binding.includeDepositEnabled
        enabledBinding.tvChainName.text = config.chainName
        enabledBinding.tvChainName.setTextColor(
            ContextCompat.getColor(this, R.color.color_text_primary)
        )
        enabledBinding.tvNetworkName.text = config.networkName
        enabledBinding.tvNetworkName.isVisible = !config.networkName.isNullOrEmpty()
        if (config.explorerAssetUrl.isNullOrEmpty()) {
            enabledBinding.btnPerpetualAddress.setOnClickListener(null)
            enabledBinding.btnPerpetualAddress.isVisible = false
        } else {
            enabledBinding.btnPerpetualAddress.setOnSafeClick {
                DepositInfoBottomDialogFragment()
                    .withArguments(
                        getString(R.string.perpetual_address),
                        getString(R.string.perpetual_address_deposit_warning_info),
                        getString(R.string.go_to),
                        config.explorerAssetUrl
                    )
                    .showDialog(supportFragmentManager)
            }
            enabledBinding.btnPerpetualAddress.isVisible = true
            // Shows only the last five characters of a longer identity, for example "ABCDEFGH"
            // becomes "DEFGH". Identities of five characters or fewer, or null, are set as is.
            val identity = config.identity
            enabledBinding.tvIdentity.text = if (identity != null && identity.length > 5) {
                identity.substring(identity.length - 5)
            } else {
                identity
            }
        }
    }

    private fun isFromCoinSelection(): Boolean =
        intent.getBooleanExtra(EXTRA_FROM_COIN_SELECTION, false)

    /**
     * Assets in WhitelistCache, other than "CET", are refused with a toast and replaced by "CET".
     * "CET" is then recorded as already handled, so the fallback triggers neither a maintenance
     * notice nor the chain picker.
     */
    override fun onIntentReceived(intent: Intent) {
        val asset = intent.getStringExtra(EXTRA_ASSET) ?: resolveDefaultAsset()
        val finalAsset = if (WhitelistCache.isWhitelisted(asset) && asset != "CET") {
            ToastUtils.showToast(getString(R.string.restricted_asset_deposit_toast, asset))
            viewModel.maintenanceShownAssets.add("CET")
            viewModel.chainSelectionShownAssets.add("CET")
            "CET"
        } else {
            asset
        }
        viewModel.showMessage(finalAsset)
    }

    override fun initViews() {
        MetricsUtil.recordUniqueCounter(169)
        // Guide steps count as showing from the start when the newbie guide has not been marked
        // shown yet.
        guideShowing = !FunctionGuideDialog.isShown("deposit_guide_showed")
        controller = DepositNotificationController(binding, viewModel, this)
        // Registered here and unregistered in onDestroy.
        kycController = DepositKycController(
            this,
            binding.blurContainer,
            binding.composeKycBlockingCard,
            binding.viewKycInteractionBlocker,
        ).also { it.register() }

        binding.ivBack.setOnClickListener { finish() }
        // When opened from coin selection, closing returns to that picker; otherwise a picker is
        // launched for a result.
        binding.llTitle.setOnSafeClick {
            if (isFromCoinSelection()) {
                finish()
            } else {
                coinSelectionLauncher.launch(
                    CoinSelectionActivity.createPickIntent(this)
                )
            }
        }
        binding.ivQuestionSupport.setOnSafeClick {
            HelpGuideDialog.showHelpGuide(this, 0)
            MetricsUtil.recordCounter(854)
            MetricsUtil.recordUniqueCounter(855)
        }
        binding.ivRecords.setOnSafeClick {
            DepositWithdrawRecordActivity.start(
                this, 0, null
            )
        }
        // An "OFFLINE" asset is not reloaded, so the spinner is stopped here instead of by the
        // request's onFinish.
        binding.swipeRefreshLayout.setOnRefreshListener {
            val assetCode = viewModel.message.value
            val item = getMaintenanceItem(assetCode)
            if (item?.maintenanceType == "OFFLINE") {
                showMaintenanceState(assetCode, item)
                binding.swipeRefreshLayout.isRefreshing = false
            } else {
                loadWalletConfigs(assetCode)
            }
        }
        binding.includeDepositEnabled.btnSmartChainInfo.setOnSafeClick {
            DepositInfoBottomDialogFragment()
                .withArguments(
                    getString(R.string.market_info_public_chain),
                    getString(R.string.smart_chain_description)
                )
                .showDialog(supportFragmentManager)
        }

        // Runs on every asset change. It rebinds the title, the maintenance tag and the click
        // handlers so they capture the new item. It sets the privacy state before loading, so the
        // later checks on loadingController see the current asset.
        viewModel.message.observe(this) {
            setTitleWithCoin(it.orEmpty())
            val currentAsset = it
            val item = currentAsset.let(::getMaintenanceItem)
            binding.tvTitleTag.text = item?.tag
            binding.tvTitleTag.isVisible = !binding.tvTitleTag.text.isNullOrEmpty()
            binding.tvTitleTag.setOnSafeClick {
                item?.let(::showMaintenanceDialog)
            }
            // The asset picker opens only after at least one config has loaded.
            binding.includeDepositEnabled.layoutAssetSelect.setOnSafeClick {
                val configs = viewModel.assetConfigs.value
                if (!configs.isNullOrEmpty()) {
                    showRxDialogFragment(
                        AssetSelectDialogFragment(),
                        supportFragmentManager
                    )
                }
            }
            updateNetworkState(currentAsset.orEmpty())
            if (item?.maintenanceType == "OFFLINE") {
                showMaintenanceState(currentAsset, item)
            } else {
                // The progress is set non-cancelable only while the privacy remind is hidden.
                if (!loadingController.isVisible()) {
                    setProgressCancelable(false)
                }
                loadWalletConfigs(currentAsset)
            }
            // Runs after loading starts, so a notice can appear while the request is in flight.
            handleMaintenance(currentAsset.orEmpty(), item)
        }

        // A single config is selected automatically. With several, the progress ends, the
        // placeholder is drawn if none is chosen, and the picker may open.
        viewModel.assetConfigs.observe(this) { configs ->
            if (!configs.isNullOrEmpty()) {
                if (configs.size == 1) {
                    viewModel.selectAsset(configs[0])
                } else {
                    dismissProgress()
                    if (viewModel.selectedAsset.value == null) {
                        refreshChainState()
                    }
                    checkChainSelection()
                }
            }
        }

        // A null selection, for example after switching to an asset with several chains, redraws
        // the placeholder.
        viewModel.selectedAsset.observe(this) {
            if (it != null) {
                applyWalletConfig(it)
            } else {
                refreshChainState()
            }
        }

        // Any tab other than index 0 reloads the configs for the current asset.
        viewModel.tabIndex.observe(this) {
            if (it != 0) {
                loadWalletConfigs(viewModel.message.value)
            }
        }

        showNewbieGuide()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.clearCache()
        kycController?.unregister()
    }

    override fun onResume() {
        super.onResume()
        MetricsUtil.recordCounter(852)
        MetricsUtil.recordUniqueCounter(853)
    }

    override fun onStop() {
        super.onStop()
        saveAsset(viewModel.message.value)
    }

    /**
     * Starts the guide chain from here when no newbie guide is pending. Otherwise the guide's
     * dismissal starts it.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        if (!guideShowing) {
            runPendingActions()
        }
    }

    /**
     * Called by ConfirmSubscribeDialog once the user confirms, and forwarded to the disabled-state
     * controller.
     */
    override fun onSubscribeConfirmed() {
        stateController.subscribe()
    }
}
