/*
 * Drives the verification step of a P2P order. It loads the items an ad or an existing order
 * requires, tracks in-flight and finished file uploads per item, tracks the liveness status, and
 * submits the files to the resubmit endpoint. The state lives in private mutable flows that the UI
 * reads through read-only views, and isAllReady combines them into one gate for the submit action.
 * Callers load items first, through loadAdvItems or loadFromOrder, and may then apply
 * restoreFromCache. One-shot outcomes such as upload errors, submit results and liveness
 * navigation go through SharedFlows without replay, so a collector must be subscribed before the
 * event is emitted.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.p2p.order.OrderVerifyItemRequest
import com.quarenia.trade.model.p2p.order.OrderVerifySubmission
import com.quarenia.trade.model.p2p.order.P2pOrderVerifyResubmitBody
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.model.p2p.verify.LivenessCheckHistory
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem
import com.quarenia.trade.model.p2p.verify.UploadedFile
import com.quarenia.trade.model.p2p.verify.VerifyCache
import com.quarenia.trade.utils.HttpRequestUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class P2pSubmitVerifyViewModel : ViewModel() {

    /**
     * One-shot outcomes of startFaceLivenessCheck; Error carries an empty message when the server
     * returned no history.
     */
    sealed class LivenessEvent {
        data class Navigate(val history: LivenessCheckHistory) : LivenessEvent()
        data class Error(val message: String) : LivenessEvent()
    }

    /**
     * Only PASSED and NOT_REQUIRED let isAllReady become true; here NOT_REQUIRED and PASSED are
     * set by the load and cache methods, while any other value arrives only through
     * updateVerifyStatus.
     */
    enum class VerifyStatus { NOT_REQUIRED, NOT_STARTED, PENDING, PASSED, REJECTED }

    /**
     * Outcomes of resubmitVerify, each emitted once per attempt on submitResults.
     */
    sealed class SubmitResult {
        data class Success(val orderId: String) : SubmitResult()
        data class Failure(val code: Int, val message: String) : SubmitResult()
        // Emitted for error code 6422.
        data class AdConfigChanged(val message: String) : SubmitResult()
    }

    /**
     * Replaced wholesale by loadAdvItems or loadFromOrder; the item whose key is FACE_VERIFY is
     * the liveness step, and every other item is a file item whose id keys the upload maps.
     */
    private val _advItems = MutableStateFlow<List<OrderVerifyAdvItem>>(emptyList())
    val advItems: StateFlow<List<OrderVerifyAdvItem>> = _advItems.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _verifyStatus = MutableStateFlow(VerifyStatus.NOT_STARTED)
    val verifyStatus: StateFlow<VerifyStatus> = _verifyStatus.asStateFlow()

    /**
     * Item id to finished files, capped at 5 per item by addUploadedFile; removeUploadedFile can
     * leave an entry holding an empty list.
     */
    private val _uploadedFiles = MutableStateFlow<Map<String, List<UploadedFile>>>(emptyMap())
    val uploadedFiles: StateFlow<Map<String, List<UploadedFile>>> = _uploadedFiles.asStateFlow()

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    /**
     * Item id to in-progress entries; removeUploadingFile drops an item's key once its list
     * empties, so any non-empty list here means an upload is still running.
     */
    private val _uploadingFiles = MutableStateFlow<Map<String, List<UploadingFile>>>(emptyMap())
    val uploadingFiles: StateFlow<Map<String, List<UploadingFile>>> = _uploadingFiles.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost, and the buffer of one lets
     * emit return without waiting for a slow collector.
     */
    private val _uploadErrors = MutableSharedFlow<UploadErrorEvent>(extraBufferCapacity = 1)
    val uploadErrors: SharedFlow<UploadErrorEvent> = _uploadErrors.asSharedFlow()

    /** Emits after a submit attempt. */
    private val _submitResults = MutableSharedFlow<SubmitResult>(extraBufferCapacity = 1)
    val submitResults: SharedFlow<SubmitResult> = _submitResults.asSharedFlow()

    private val _isLivenessLoading = MutableStateFlow(false)
    val isLivenessLoading: StateFlow<Boolean> = _isLivenessLoading.asStateFlow()

    private val _livenessEvents = MutableSharedFlow<LivenessEvent>(extraBufferCapacity = 1)
    val livenessEvents: SharedFlow<LivenessEvent> = _livenessEvents.asSharedFlow()

    /**
     * Distinguishes concurrent uploads for the same item, so progress and removal touch only their
     * own entry.
     */
    private var nextUploadId = 0L

    // Set from outside and restored from the cache.
    var livenessHistoryId: String? = null

    /**
     * Example: items FACE_VERIFY and a photo item, status PASSED, one finished photo file, nothing
     * uploading and not submitting gives true; starting a second upload flips it to false until
     * that upload's finally block runs. Eager sharing keeps the value current even before any
     * collector subscribes.
     */
    val isAllReady: StateFlow<Boolean> = combine(
        _advItems, _verifyStatus, _uploadedFiles, _uploadingFiles, _isSubmitting
    ) { items, status, filesMap, uploadingMap, submitting ->
        if (submitting) return@combine false
        // Uploads must not be still running.
        if (uploadingMap.values.any { it.isNotEmpty() }) return@combine false
        // Liveness check must have passed (or not be required).
        if (status != VerifyStatus.PASSED && status != VerifyStatus.NOT_REQUIRED) return@combine false
        // Every file-based item must have at least 1 uploaded file.
        val requiredItems = items.filter { it.key != VERIFY_KEY_FACE }
        // When only the face item exists, readiness hinges on the list having loaded; an empty
        // item list stays false.
        if (requiredItems.isEmpty()) return@combine items.isNotEmpty()
        requiredItems.all { (filesMap[it.id]?.size ?: 0) >= 1 }
    }.distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A face item whose needScan is false or null does not count, so loadAdvItems then marks
     * liveness NOT_REQUIRED.
     */
    private fun isFaceScanRequired(item: OrderVerifyAdvItem) =
        item.key == VERIFY_KEY_FACE && item.needScan == true

    /**
     * Only ResponseException is caught; when a face scan is required the status is left as it was,
     * whether NOT_STARTED or a value set by restoreFromCache.
     */
    fun loadAdvItems(advId: String, baseAmount: String?) {
        viewModelScope.launch {
            _isLoading.value = true
            // Clears the last failure so a stale message does not outlive a retry.
            _errorMessage.value = null
            try {
                val result = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchOrderVerifyAdvItems(advId, baseAmount)
                )
                // A null result becomes an empty list, which then sets NOT_REQUIRED, yet
                // isAllReady stays false because there are no items.
                _advItems.value = result?.verifyItems.orEmpty()
                if (_advItems.value.none { isFaceScanRequired(it) }) {
                    _verifyStatus.value = VerifyStatus.NOT_REQUIRED
                }
            } catch (e: ResponseException) {
                _errorMessage.value = e.message
            } finally {
                _isLoading.value = false
            }
        }
    }

    /** Load existing order: pre-populate uploaded files from order.verifyItems. */
    fun loadFromOrder(orderId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                val detail = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchP2pOrderDetail(orderId))
                if (detail != null) {
                    val submissions = detail.verifyItems ?: emptyList()
                    // LinkedHashMap keeps submission order, and submissions without files get no
                    // key at all.
                    val filesMap = LinkedHashMap<String, List<UploadedFile>>()
                    for (item in submissions) {
                        val uploaded = (item.files ?: emptyList())
                            .map { remote -> UploadedFile(ref = remote, sizeBytes = null) }
                        if (uploaded.isNotEmpty()) filesMap[item.id] = uploaded
                    }
                    _uploadedFiles.value = filesMap
                    _advItems.value = submissions.map { it.toAdvItem() }
                    // Any submitted FACE_VERIFY item counts as passed, whatever its needScan
                    // value, which differs from the rule loadAdvItems uses.
                    _verifyStatus.value = if (submissions.any { it.key == "FACE_VERIFY" }) {
                        VerifyStatus.PASSED
                    } else {
                        VerifyStatus.NOT_REQUIRED
                    }
                } else {
                    // A null detail is reported through the error flow rather than as an
                    // exception.
                    _errorMessage.value = "load_failed"
                }
            } catch (e: ResponseException) {
                _errorMessage.value = e.message
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Replaces uploaded files wholesale and leaves items untouched; status can only be raised to
     * PASSED here, never lowered, but a loadAdvItems that finishes later may still set
     * NOT_REQUIRED.
     */
    fun restoreFromCache(cache: VerifyCache) {
        _uploadedFiles.value = cache.fileUploads
        livenessHistoryId = cache.livenessHistoryId
        if (cache.livenessPassed) {
            _verifyStatus.value = VerifyStatus.PASSED
        }
    }

    /**
     * Once an item holds 5 files, the new file is silently dropped; duplicates are not checked.
     */
    fun addUploadedFile(itemId: String, file: UploadedFile) {
        _uploadedFiles.update { current ->
            val existing = current[itemId] ?: emptyList()
            if (existing.size >= 5) current else current + (itemId to (existing + file))
        }
    }

    /**
     * Adds a progress entry immediately, then resolves the file's name and size and uploads it.
     * Emits [UploadErrorEvent] on failure.
     */
    fun processFilePicked(context: Context, itemId: String, info: LocalFileInfo) {
        // Counts finished and in-flight files together, so 3 uploaded plus 2 uploading already
        // reaches the cap and the pick is ignored.
        val existing = (_uploadedFiles.value[itemId]?.size ?: 0) + (_uploadingFiles.value[itemId]?.size ?: 0)
        if (existing >= 5) return
        val uploadId = nextUploadId++
        _uploadingFiles.update { current ->
            val list = current[itemId] ?: emptyList()
            current + (itemId to (list + UploadingFile(uploadId)))
        }
        viewModelScope.launch {
            // Resolution and upload use the application context, which lives as long as the
            // process rather than the calling screen.
            val appCtx = context.applicationContext
            try {
                val name = P2pVerifyFileUploader.resolveFileName(appCtx, info)
                val size = P2pVerifyFileUploader.resolveFileSize(appCtx, info)
                // Stamp the resolved name and size onto the in-progress entry so the UI
                // can label and display size immediately, before the upload begins.
                updateUploadingFile(itemId, uploadId) { it.copy(name = name, sizeBytes = size) }
                // Each progress callback rewrites only the entry with this uploadId.
                val result = P2pVerifyFileUploader.process(appCtx, info) { progress ->
                    updateUploadingFile(itemId, uploadId) { it.copy(progress = progress) }
                }
                when (result) {
                    is P2pVerifyFileUploader.UploadResult.Success -> {
                        // addUploadedFile still applies the cap, so a file can be dropped if the
                        // item filled up meanwhile.
                        addUploadedFile(
                            itemId,
                            UploadedFile(
                                ref = VerificationFileRef(
                                    fileKey = result.remote.key,
                                    name = name.orEmpty(),
                                    fileUrl = result.remote.url,
                                ),
                                sizeBytes = size,
                            )
                        )
                    }
                    is P2pVerifyFileUploader.UploadResult.Failure -> {
                        // A null failure message is sent as an empty string.
                        _uploadErrors.emit(UploadErrorEvent(itemId, result.error, result.message ?: ""))
                    }
                }
            } finally {
                // Runs on success, failure, exception or cancellation; without it the entry would
                // stay and isAllReady would remain false.
                removeUploadingFile(itemId, uploadId)
            }
        }
    }

    /**
     * Removes every file of the item whose ref has this fileKey.
     */
    fun removeUploadedFile(itemId: String, fileKey: String) {
        _uploadedFiles.update { current ->
            val existing = current[itemId] ?: emptyList()
            current + (itemId to existing.filter { it.ref.fileKey != fileKey })
        }
    }

    /**
     * External setter, the only path to PENDING, REJECTED or back to NOT_STARTED.
     */
    fun updateVerifyStatus(status: VerifyStatus) {
        _verifyStatus.value = status
    }

    /**
     * Submits verification to an existing order (resubmit-verify endpoint).
     * Error code 6422 produces [SubmitResult.AdConfigChanged].
     */
    fun resubmitVerify(orderId: String) {
        viewModelScope.launch {
            _isSubmitting.value = true
            try {
                // The face item is left out of this request, while file items with no uploads are
                // sent with an empty list.
                val body = P2pOrderVerifyResubmitBody(items = buildVerifyItems(includeLiveness = false))
                // The response body is ignored; reaching the next line counts as success.
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().resubmitP2pOrderVerify(orderId, body))
                _submitResults.emit(SubmitResult.Success(orderId))
            } catch (e: ResponseException) {
                if (e.responseError.code == 6422) {
                    _submitResults.emit(SubmitResult.AdConfigChanged(e.message ?: ""))
                } else {
                    _submitResults.emit(SubmitResult.Failure(e.responseError.code, e.message ?: ""))
                }
            } finally {
                _isSubmitting.value = false
            }
        }
    }

    /**
     * Creates a liveness-check history record.
     * On success emits [LivenessEvent.Navigate], otherwise [LivenessEvent.Error].
     */
    fun startFaceLivenessCheck(base: String?, baseAmount: String?) {
        // Drops repeat calls while a request is already in flight.
        if (_isLivenessLoading.value) return
        viewModelScope.launch {
            _isLivenessLoading.value = true
            try {
                // Only non-empty values are added, so two empty arguments send an empty JSON
                // object.
                val body = JsonObject().apply {
                    if (!base.isNullOrEmpty()) addProperty("base", base)
                    if (!baseAmount.isNullOrEmpty()) addProperty("base_amount", baseAmount)
                }
                val history = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().createOrderVerifyLiveness(body))
                if (history == null) {
                    _livenessEvents.emit(LivenessEvent.Error(""))
                } else {
                    _livenessEvents.emit(LivenessEvent.Navigate(history))
                }
            } catch (e: ResponseException) {
                _livenessEvents.emit(LivenessEvent.Error(e.message ?: ""))
            } finally {
                _isLivenessLoading.value = false
            }
        }
    }

    /**
     * livenessPassed is true only for PASSED, so a flow that did not need liveness is cached as
     * not passed.
     */
    fun buildCache(completed: Boolean) = VerifyCache(
        verifyItems = buildVerifyItems(includeLiveness = true),
        livenessHistoryId = livenessHistoryId,
        livenessPassed = _verifyStatus.value == VerifyStatus.PASSED,
        fileUploads = _uploadedFiles.value,
        isComplete = completed,
    )

    /**
     * Example: items FACE_VERIFY(f) and photo(p) with one file on p give [(p, [ref])] without
     * liveness and [(f, null), (p, [ref])] with it.
     */
    private fun buildVerifyItems(includeLiveness: Boolean): List<OrderVerifyItemRequest> {
        val files = _uploadedFiles.value
        return _advItems.value.mapNotNull { item ->
            if (item.key == VERIFY_KEY_FACE) {
                if (includeLiveness) OrderVerifyItemRequest(item.id, null) else null
            } else {
                OrderVerifyItemRequest(item.id, files[item.id]?.map { it.ref } ?: emptyList())
            }
        }
    }

    /**
     * Carries the failed item's id so the UI can show the error beside that item.
     */
    data class UploadErrorEvent(val itemId: String, val error: P2pVerifyFileUploader.UploadError, val message: String)

    private fun updateUploadingFile(itemId: String, uploadId: Long, transform: (UploadingFile) -> UploadingFile) {
        _uploadingFiles.update { current ->
            val list = current[itemId] ?: return@update current
            current + (itemId to list.map { if (it.id == uploadId) transform(it) else it })
        }
    }

    private fun removeUploadingFile(itemId: String, uploadId: Long) {
        _uploadingFiles.update { current ->
            val list = (current[itemId] ?: emptyList()).filter { it.id != uploadId }
            // Dropping an emptied key keeps only active uploads in the map.
            if (list.isEmpty()) current - itemId else current + (itemId to list)
        }
    }

    /**
     * Null fields of the submission become empty strings, and the ninth argument is always null.
     */
    private fun OrderVerifySubmission.toAdvItem() = OrderVerifyAdvItem(
        id, merchantId ?: "", key ?: "", type ?: "",
        name ?: "", desc ?: "", params, status ?: "", null,
    )

    companion object {
        // Marks the liveness item; loadFromOrder compares against the same literal directly.
        private const val VERIFY_KEY_FACE = "FACE_VERIFY"
    }
}
