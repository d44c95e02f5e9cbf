/*
 * Hosts a Compose screen where the user attaches verification files for each payment method and
 * runs a face liveness check. It has two modes. When an edit order id arrives in the intent, it
 * loads that order and resubmits verification. Otherwise it loads advert items, restores an
 * optional prefilled VerifyCache and returns a newly built cache to the caller as the activity
 * result. applyTitleAndIcons reads the fields that onIntentReceived fills, while renderContent
 * collects the view model's state and one-shot event flows and turns them into navigation, results
 * and toasts. The chosen payment method is held in pendingFile from the moment the picker opens
 * until a file is picked.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.IntentCompat
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.model.p2p.verify.UploadedFile
import com.quarenia.trade.model.p2p.verify.VerifyCache
import com.quarenia.trade.modules.p2p.orders.P2pOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils

class P2pSubmitVerifyActivity : BaseComposeActivity() {

    /**
     * Activity-scoped, so its state outlives configuration changes and is shared by every
     * collector in renderContent.
     */
    private val viewModel: P2pSubmitVerifyViewModel by viewModels()

    /**
     * Stays empty when the extra is missing; only create mode passes it to loadAdvItems.
     */
    private var advId: String = ""
    private var baseCurrency: String? = null
    private var baseAmount: String? = null
    /**
     * A non-empty value switches the whole screen to edit mode; see hasEditOrderId.
     */
    private var editOrderId: String? = null
    /**
     * Set only when the caller supplies it; it is restored into the view model and also decides
     * whether a back press may auto-save.
     */
    private var prefillCache: VerifyCache? = null

    // Built eagerly so that its result launchers are registered before the activity starts.
    private val imagePicker: FilePickerHelper =
        FilePickerHelper.create(this).apply {
            setWithThumbnail(true)
            setAutoUpload(false)
            setVideoLimits(10, 0)
            setMaxPdfSizeMb(20)
            setMaxSelectCount(5)
            registerMediaPicker()
            registerDocumentPicker()
            registerTakePhotoLauncher()
        }
    /**
     * Payment method key that the next picked file belongs to; it is set before the picker opens,
     * read in onPicked and cleared only on failure.
     */
    private var pendingFile: String? = null
    /**
     * Assigned in onIntentReceived; the liveness Navigate event hands it to P2pLivenessActivity,
     * so it must exist before that event arrives.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    @Composable
    override fun renderContent() {
        val advItems by viewModel.advItems.collectAsState()
        val agreed by viewModel.isAllReady.collectAsState()
        val statusText by viewModel.errorMessage.collectAsState()
        val uploadedFiles by viewModel.uploadedFiles.collectAsState()
        val submitStatus by viewModel.verifyStatus.collectAsState()

        // Derived from editOrderId on each recomposition rather than observed from a flow.
        val isEdit = hasEditOrderId()
        val isLoading by viewModel.isLoading.collectAsState()
        val uploadingMap by viewModel.uploadingFiles.collectAsState()
        val canSubmit by viewModel.isAllReady.collectAsState()

        // Keyed on Unit, so each collector starts once when the content enters composition and
        // keeps running while it stays there.
        LaunchedEffect(Unit) {
            viewModel.submitResults.collect { result ->
                when (result) {
                    is P2pSubmitVerifyViewModel.SubmitResult.Success -> {
                        // On success the order detail opens and this screen finishes, so going
                        // back does not reopen the submitted form.
                        P2pOrderDetailActivity.start(
                            this@P2pSubmitVerifyActivity,
                            result.orderId
                        )
                        finish()
                    }
                    is P2pSubmitVerifyViewModel.SubmitResult.AdConfigChanged -> {
                        ToastUtils.showToast(
                            result.message.ifEmpty {
                                getString(R.string.p2p_submit_verify_ad_changed)
                            }
                        )
                        // RESULT_OK with no data tells the caller the advert changed; the toast
                        // falls back to a local string when the server message is empty.
                        setResult(RESULT_OK)
                        finish()
                    }
                    is P2pSubmitVerifyViewModel.SubmitResult.Failure -> {
                        ToastUtils.showToast(result.message)
                    }
                }
            }
        }
        LaunchedEffect(Unit) {
            viewModel.livenessEvents.collect { event ->
                when (event) {
                    is P2pSubmitVerifyViewModel.LivenessEvent.Navigate -> {
                        // Passing resultLauncher makes the liveness outcome come back through the
                        // callback registered in onIntentReceived.
                        P2pLivenessActivity.start(
                            this@P2pSubmitVerifyActivity,
                            resultLauncher,
                            baseCurrency,
                            baseAmount,
                            event.history
                        )
                    }
                    is P2pSubmitVerifyViewModel.LivenessEvent.Error -> {
                        ToastUtils.showToast(
                            event.message.ifEmpty { getString(R.string.server_error) }
                        )
                    }
                }
            }
        }
        LaunchedEffect(Unit) {
            viewModel.uploadErrors.collect { event ->
                val message = when (event.error) {
                    P2pVerifyFileUploader.UploadError.FILE_NOT_READABLE ->
                        getString(R.string.p2p_submit_verify_upload_unreadable)
                    P2pVerifyFileUploader.UploadError.IMAGE_TOO_LARGE ->
                        getString(R.string.upload_failed_with_image_size, "5")
                    P2pVerifyFileUploader.UploadError.UPLOAD_FAILED,
                    P2pVerifyFileUploader.UploadError.UNKNOWN ->
                        getString(R.string.p2p_submit_verify_upload_failed)
                }
                ToastUtils.showToast(event.message.ifEmpty { message })
            }
        }

        val titleRes = if (hasEditOrderId()) {
            R.string.p2p_submit_verify_edit_title
        } else {
            R.string.p2p_submit_verify_title
        }

        showSubmitVerifyScreen(
            titleRes = titleRes,
            list = advItems,
            map = uploadedFiles,
            map1 = uploadingMap,
            status = submitStatus,
            agreed = agreed,
            errorKey = statusText,
            showHint = isEdit,
            onSubmit = { onBackPressedDispatcher.onBackPressed() },
            onCancel = { viewModel.startFaceLivenessCheck(baseCurrency, baseAmount) },
            onFileChosen = { method ->
                pendingFile = method
                showFilePicker()
            },
            onRemove = { method, file -> viewModel.removeUploadedFile(method, file.fileKey) },
            onUpload = { method, file -> previewUploadedFiles(method, file) },
            onConfirm = {
                if (hasEditOrderId()) {
                    // The !! holds because hasEditOrderId has just confirmed the id is non-empty.
                    viewModel.resubmitVerify(editOrderId!!)
                } else {
                    // An explicit confirm always builds the cache with auto-save allowed, unlike a
                    // back press, which depends on the prefill cache.
                    finishWithCache(true)
                }
            },
            loading = isLoading,
            disabled = !canSubmit
        )
    }
    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        editOrderId = intent?.getStringExtra("extra_edit_order_id")
        advId = intent?.getStringExtra("extra_adv_id").orEmpty()
        baseCurrency = intent?.getStringExtra("extra_base")
        baseAmount = intent?.getStringExtra("extra_base_amount")
        // A null intent leaves prefillCache null; IntentCompat reads the typed parcelable in a way
        // that works across API levels.
        prefillCache = intent?.let {
            IntentCompat.getParcelableExtra(it, "extra_prefill_cache", VerifyCache::class.java)
        }
        // Results other than RESULT_OK are ignored and leave the status unchanged. Otherwise
        // "PASSED" maps to PASSED, "REJECTED" to REJECTED, and any other value, including a
        // missing extra, maps to PENDING.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            val status = result.data?.getStringExtra("result_status")
            viewModel.livenessHistoryId = result.data?.getStringExtra("result_history_id")
            viewModel.updateVerifyStatus(
                when (status) {
                    "PASSED" -> P2pSubmitVerifyViewModel.VerifyStatus.PASSED
                    "REJECTED" -> P2pSubmitVerifyViewModel.VerifyStatus.REJECTED
                    else -> P2pSubmitVerifyViewModel.VerifyStatus.PENDING
                }
            )
        }
    }



    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        if (hasEditOrderId()) {
            // Edit mode registers no back callback, so back finishes without returning a cache.
            viewModel.loadFromOrder(editOrderId!!)
        } else {
            viewModel.loadAdvItems(advId, baseAmount)
            prefillCache?.let { viewModel.restoreFromCache(it) }
            val cache = prefillCache
            // Fixed once here. A back press auto-saves only if the caller passed a cache whose
            // isComplete is true; with no prefill, allowAutoSave is false.
            val allowAutoSave = cache != null && cache.isComplete
            // Tied to this activity's lifecycle, so the callback is active only while the activity
            // is started and is removed when it is destroyed.
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        finishWithCache(allowAutoSave)
                    }
                }
            )
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }

    private fun finishWithCache(allowAutoSave: Boolean) {
        // Edit mode finishes without setting any result.
        if (hasEditOrderId()) {
            finish()
            return
        }
        // The cache is returned under extra_result_verify_cache with RESULT_OK even when
        // allowAutoSave is false; the flag only affects what buildCache produces.
        val cache = viewModel.buildCache(allowAutoSave)
        val result = Intent().apply {
            putExtra("extra_result_verify_cache", cache)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    private fun hasEditOrderId(): Boolean {
        return !editOrderId.isNullOrEmpty()
    }

    private fun showFilePicker() {
        imagePicker.showSourceDialog(
            true,
            true,
            true,
            false,
            true,
            object : FilePickerHelper.UploadCallback {
                // Left empty; each picked file goes to the view model through onPicked instead.
                override fun onUploaded(fileInfo: RemoteFileInfo) {}

                override fun onPicked(info: LocalFileInfo) {
                    // A pick that arrives with no recorded payment method is dropped.
                    val paymentMethod = pendingFile ?: return
                    viewModel.processFilePicked(this@P2pSubmitVerifyActivity, paymentMethod, info)
                }

                override fun onFailure(msg: String) {
                    ToastUtils.showToast(msg)
                    pendingFile = null
                }
            },
            true
        )
    }

    private fun previewUploadedFiles(paymentMethod: String, ref: VerificationFileRef) {
        // Gathers the refs of every file already uploaded for this method so the previewer can
        // page through all of them, starting at the tapped ref; a method with no files opens
        // nothing.
        val files = viewModel.uploadedFiles.value[paymentMethod].orEmpty().map(UploadedFile::ref)
        if (files.isEmpty()) {
            return
        }
        VerificationFilePreviewer.showPreview(supportFragmentManager, files, ref)
    }

    companion object {
        /**
         * Builds the create-mode intent; empty currency or amount values are left out, so the
         * activity reads them as null, while advId is always written.
         */
        fun createIntent(
            context: Context,
            advId: String,
            baseCurrency: String?,
            baseAmount: String?,
            prefillCache: VerifyCache?
        ): Intent {
            return Intent(context, P2pSubmitVerifyActivity::class.java).apply {
                putExtra("extra_adv_id", advId)
                if (!baseCurrency.isNullOrEmpty()) {
                    putExtra("extra_base", baseCurrency)
                }
                if (!baseAmount.isNullOrEmpty()) {
                    putExtra("extra_base_amount", baseAmount)
                }
                if (prefillCache != null) {
                    putExtra("extra_prefill_cache", prefillCache)
                }
            }
        }

        /**
         * Starts edit mode directly, not for a result, so no cache comes back to the caller.
         */
        fun start(context: Context, editOrderId: String) {
            val intent = Intent(context, P2pSubmitVerifyActivity::class.java).apply {
                putExtra("extra_edit_order_id", editOrderId)
            }
            context.startActivity(intent)
        }
    }
}
