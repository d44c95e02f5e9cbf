/*
 * Lets an activity, a refreshable fragment or a dialog fragment pick or capture images, videos and
 * PDFs, check them and upload them as multipart requests through the API service. The host first
 * calls the register methods so the result launchers exist. It then opens showSourceDialog,
 * pickFiles or takeVideo, and every result lands in onPickUri or in the camera path handlers,
 * which check the file by type and report onPicked. The file is then either uploaded at once or
 * queued when autoUpload is off, and queued files are sent together by uploadPendingFiles, which
 * collects results in per-type maps for an UploadListener. Images above maxImageSizeBytes are
 * compressed with Luban first, uploads are bound to the host's destroy event, and a lifecycle
 * observer drops the callback and the permission subscription on destroy.
 */
package com.quarenia.trade.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.common.FileUploadResponse
import com.quarenia.trade.model.common.FileUploadWithThumbnailResponse
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Each factory fills exactly one of the three host parameters and leaves the other two null.
 * getHostContext, bindUntilDestroy, isHostAlive and every register call therefore resolve the host
 * by taking the first non-null one in the order activity, baseFragment, rxFragment.
 */
class FilePickerHelper private constructor(
    private val activity: BaseActivity?,
    private val baseFragment: BaseRefreshFragment?,
    private val rxFragment: com.quarenia.trade.widget.dialog.base.RxLifecycleDialogFragment?,
) :
    DefaultLifecycleObserver {

    /**
     * Only onUploaded has no default body. onPicked fires once a picked file passes its checks and
     * before any upload; onUploadStart fires as each upload begins. onUploaded is also replayed
     * straight from the Uri caches when an already uploaded Uri is picked again.
     */
    interface UploadCallback {
        fun onUploadStart() {}

        fun onFinish() {}

        fun onFailure(msg: String) {}

        fun onUploaded(fileInfo: RemoteFileInfo)

        fun onPicked(localFileInfo: LocalFileInfo) {}
    }

    /**
     * Receives the combined results of uploadPendingFiles, and only when no upload in that batch
     * failed. In each list, results keyed by Uri come before results keyed by file path.
     */
    interface UploadListener {
        fun onUploadComplete(imageList: List<RemoteFileInfo>, videoList: List<RemoteFileInfo>)
    }

    companion object {
        private const val TAG = "FilePicker"

        private const val FILE_TYPE_IMAGE = "image"
        private const val FILE_TYPE_VIDEO = "video"
        private const val FILE_TYPE_PDF = "pdf"

        /**
         * These codes are what the options list in showSourceDialog holds. A dialog row maps to a
         * code through that list, so a row's position need not equal its code.
         */
        private const val CHOOSE_PICK_IMAGE_INDEX = 0
        private const val CHOOSE_PICK_VIDEO_INDEX = 1
        private const val CHOOSE_TAKE_PHOTO_INDEX = 2
        private const val CHOOSE_TAKE_VIDEO_INDEX = 3
        private const val CHOOSE_PICK_PDF_INDEX = 4
        private const val CHOOSE_PICK_IMAGE_OR_VIDEO_INDEX = 5

        /**
         * Default allowed formats. The MIME arrays go to the pickers as EXTRA_MIME_TYPES. The
         * extension arrays are matched with endsWith, ignoring case, against the extension
         * FileUtils reports for a picked Uri. setImageTypes replaces only the image pair.
         */
        private val IMAGE_MIME_TYPES = arrayOf("image/png", "image/jpeg", "image/webp")
        private val IMAGE_EXTENSIONS = arrayOf(".png", ".jpg", ".jpeg", ".webp")
        private val VIDEO_MIME_TYPES = arrayOf("video/mp4", "video/quicktime")
        private val VIDEO_EXTENSIONS = arrayOf(".mp4", ".mov")

        /**
         * The constructor is private, so a helper is built only through these factories, each with
         * a single host.
         */
        fun forActivity(activity: BaseActivity): FilePickerHelper {
            return FilePickerHelper(activity, null, null)
        }

        fun forFragment(fragment: BaseRefreshFragment): FilePickerHelper {
            return FilePickerHelper(null, fragment, null)
        }

        fun forRxFragment(fragment: com.quarenia.trade.widget.dialog.base.RxLifecycleDialogFragment): FilePickerHelper {
            return FilePickerHelper(null, null, fragment)
        }

        /** The factory itself, for callers that write FilePickerHelper.FACTORY.create(host). */
        val FACTORY: Companion
            get() = this

        /**
         * Same as the forX factories; Kotlin picks the overload from the static type of the
         * argument.
         */
        fun create(activity: BaseActivity): FilePickerHelper = forActivity(activity)

        fun create(fragment: BaseRefreshFragment): FilePickerHelper = forFragment(fragment)

        fun create(fragment: com.quarenia.trade.widget.dialog.base.RxLifecycleDialogFragment): FilePickerHelper =
            forRxFragment(fragment)
    }

    /**
     * Built on first use, so the host activity is looked up when a permission is first requested
     * rather than when the helper is constructed. For a fragment host, requireActivity would throw
     * before the fragment is attached.
     */
    private val rxPermissionsLazy: Lazy<RxPermissions> = lazy { RxPermissions(getHostActivity()) }
    private val rxPermissions: RxPermissions
        get() = rxPermissionsLazy.value

    /**
     * Queues for uploads deferred until uploadPendingFiles. Entries are added only while
     * autoUpload is false, and uploadPendingFiles removes each one as its own upload succeeds.
     */
    private val pendingImageUris = mutableListOf<Uri>()
    private val pendingImagePaths = mutableListOf<String>()
    private val pendingVideoUris = mutableListOf<Uri>()
    private val pendingVideoPaths = mutableListOf<String>()
    private val pendingPdfUris = mutableListOf<Uri>()

    // Upload results, keyed by Uri.toString() or by file path
    private val imageUploadResults = mutableMapOf<String, RemoteFileInfo>()
    /**
     * Results read by uploadPendingFiles. Uri-keyed maps use Uri.toString() and path-keyed maps
     * use the absolute path, matching how the queues store each entry.
     */
    private val imagePathResults = mutableMapOf<String, RemoteFileInfo>()
    private val videoUploadResults = mutableMapOf<String, RemoteFileInfo>()
    private val videoPathResults = mutableMapOf<String, RemoteFileInfo>()
    private val pdfUploadResults = mutableMapOf<String, RemoteFileInfo>()
    /**
     * These caches survive clearPendingFiles. onPickUri checks them so that picking the same Uri
     * again replays onPicked and onUploaded without a new request. Only the Uri paths that upload
     * at pick time write to them.
     */
    private val videoUriCache = mutableMapOf<String, RemoteFileInfo>()
    private val imageUriCache = mutableMapOf<String, RemoteFileInfo>()
    private val pdfUriCache = mutableMapOf<String, RemoteFileInfo>()

    /**
     * When true, each pick that passes its checks is uploaded at once; when false, it is queued
     * for uploadPendingFiles.
     */
    private var autoUpload: Boolean = true
    /**
     * When true, both build-upload methods name the form part "image" and send it to uploadKycFile
     * without a type field. Otherwise the part is named "my_file" and goes to uploadFile together
     * with the type. The thumbnail requests use only the part name from this flag.
     */
    private var kycUpload: Boolean = false
    /**
     * When true, single uploads made at pick time go to uploadFileWithThumbnail;
     * uploadPendingFiles ignores it. The JvmName annotations rename the generated accessors, since
     * a default setter would clash on the JVM with the explicit setWithThumbnail method.
     */
    var withThumbnail: Boolean = false
        @JvmName("withThumbnailValue") get
        @JvmName("assignWithThumbnail") set
    /**
     * Always at least 1, and any value above 1 turns on multi-select. The modern media and
     * document pickers read it when they are registered, so it must be set before
     * registerMediaPicker or registerDocumentPicker. The legacy pickers read it at launch.
     */
    private var maxSelectCount: Int = 1
    /**
     * Compared as the Int product 1024 * 1024 * maxVideoSizeMb, so 30 allows up to 31,457,280
     * bytes. The product stays positive only for values below 2048.
     */
    private var maxVideoSizeMb: Int = 30
    /**
     * Compared against a duration multiplied by 1000, so 30 rejects anything over 30,000. A value
     * of zero or less skips the duration check entirely.
     */
    private var maxVideoDurationSec: Int = 30
    /**
     * Picked images strictly larger than this go through compression before upload. The same limit
     * reaches Luban's ignoreBy in kilobytes, so the default 5 MB becomes 5120.
     */
    private var maxImageSizeBytes: Int = 5 * 1024 * 1024
    /**
     * Compared as a Long against maxPdfSizeMb * 1048576, so 5 allows up to 5,242,880 bytes without
     * any risk of Int overflow.
     */
    private var maxPdfSizeMb: Int = 5
    private var imageMimeTypes: Array<String> = IMAGE_MIME_TYPES
    private var imageExtensions: Array<String> = IMAGE_EXTENSIONS
    private var videoMimeTypes: Array<String> = VIDEO_MIME_TYPES
    private var videoExtensions: Array<String> = VIDEO_EXTENSIONS
    /**
     * Holds the latest camera permission subscription; each request replaces it and onDestroy
     * disposes it.
     */
    private var permissionDisposable: Disposable? = null

    /**
     * Makes ensureLifecycleObserver add this observer only once per helper.
     */
    private var observerRegistered = false

    /**
     * Each launcher stays null until its register method runs. The pick and capture methods launch
     * with ?., so launching one that was never registered does nothing. The modern launchers are
     * filled on API 33 and above, the legacy ones below.
     */
    private var imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var videoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var mediaPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var documentPickerLauncher: ActivityResultLauncher<Array<String>>? = null
    private var takePhotoLauncher: ActivityResultLauncher<Uri>? = null
    private var takeVideoLauncher: ActivityResultLauncher<Uri>? = null
    private var legacyImagePickerLauncher: ActivityResultLauncher<Intent>? = null
    private var legacyVideoPickerLauncher: ActivityResultLauncher<Intent>? = null
    private var legacyMediaPickerLauncher: ActivityResultLauncher<Intent>? = null
    private var legacyDocumentPickerLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set by every pick or take method, so a later pick replaces the callback of an earlier one
     * for all results that follow. onDestroy clears it, and every use goes through ?. for that
     * reason.
     */
    internal var callback: UploadCallback? = null

    /**
     * Absolute paths of the files handed to the camera, set just before launch so the capture
     * result can find the file.
     */
    private var pendingPhotoPath: String? = null
    private var pendingVideoPath: String? = null

    /**
     * API 33 is the point where the photo-picker contracts replace ACTION_GET_CONTENT intents.
     * Each pick method makes the same check, so it launches the launcher that was registered here.
     * Like any registerForActivityResult call, these must run before the host reaches STARTED.
     */
    fun registerImagePicker(): FilePickerHelper {
        return if (Build.VERSION.SDK_INT >= 33) registerModernImagePicker() else registerLegacyImagePicker()
    }

    fun registerMediaPicker(): FilePickerHelper {
        return if (Build.VERSION.SDK_INT >= 33) registerModernMediaPicker() else registerLegacyMediaPicker()
    }

    fun registerDocumentPicker(): FilePickerHelper {
        return if (Build.VERSION.SDK_INT >= 33) registerModernDocumentPicker() else registerLegacyDocumentPicker()
    }

    fun registerVideoPicker(): FilePickerHelper {
        return if (Build.VERSION.SDK_INT >= 33) registerModernVideoPicker() else registerLegacyVideoPicker()
    }

    /**
     * The elvis chain falls through only when the earlier host is null, so exactly one
     * registration happens. A true result means the camera wrote the file at pendingPhotoPath,
     * which is then handled as a picked image path; a false result, as on cancel, leaves nothing
     * to handle.
     */
    fun registerTakePhotoLauncher(): FilePickerHelper {
        takePhotoLauncher =
            (activity?.registerForActivityResult(
                ActivityResultContracts.TakePicture()
            ) { isSavedSuccessfully ->
                if (isSavedSuccessfully) {
                    pendingPhotoPath?.let { onPickImagePath(it) }
                }
            }
                ?: baseFragment?.registerForActivityResult(
                    ActivityResultContracts.TakePicture()
                ) { isSavedSuccessfully ->
                    if (isSavedSuccessfully) {
                        pendingPhotoPath?.let { onPickImagePath(it) }
                    }
                }
                ?: rxFragment?.registerForActivityResult(
                    ActivityResultContracts.TakePicture()
                ) { isSavedSuccessfully ->
                if (isSavedSuccessfully) {
                    pendingPhotoPath?.let { onPickImagePath(it) }
                }
            })

        return this
    }

    /**
     * Mirrors registerTakePhotoLauncher for CaptureVideo. A successful recording goes to
     * onPickVideoPath, which applies the size and duration limits before the file counts as
     * picked.
     */
    fun registerTakeVideoLauncher(): FilePickerHelper {
        takeVideoLauncher =
            (activity?.registerForActivityResult(
                ActivityResultContracts.CaptureVideo()
            ) { isSavedSuccessfully ->
                if (isSavedSuccessfully) {
                    pendingVideoPath?.let { onPickVideoPath(it) }
                }

            }
                ?: baseFragment?.registerForActivityResult(
                    ActivityResultContracts.CaptureVideo()
                ) { isSavedSuccessfully ->
                    if (isSavedSuccessfully) {
                        pendingVideoPath?.let { onPickVideoPath(it) }
                    }
                }
                ?: rxFragment?.registerForActivityResult(
                    ActivityResultContracts.CaptureVideo()
                ) { isSavedSuccessfully ->
                if (isSavedSuccessfully) {
                    pendingVideoPath?.let { onPickVideoPath(it) }
                }
            })
        return this
    }

    /**
     * Clears only the image and video queues and their result maps. The Uri caches, the PDF queue
     * and its map, and the pending camera paths are left as they are, so re-picking an uploaded
     * Uri still replays its cached result.
     */
    fun clearPendingFiles() {
        pendingImageUris.clear()
        pendingImagePaths.clear()
        pendingVideoUris.clear()
        pendingVideoPaths.clear()
        imageUploadResults.clear()
        imagePathResults.clear()
        videoUploadResults.clear()
        videoPathResults.clear()
    }

    /**
     * Looks only at the image and video queues, the same four that buildPendingUploads sends.
     */
    fun hasPendingFiles(): Boolean {
        return pendingImageUris.isNotEmpty() || pendingImagePaths.isNotEmpty() ||
                pendingVideoUris.isNotEmpty() || pendingVideoPaths.isNotEmpty()
    }

    fun setAutoUpload(autoUpload: Boolean) {
        this.autoUpload = autoUpload
    }

    fun setMaxImageSizeBytes(maxBytes: Int) {
        this.maxImageSizeBytes = maxBytes
    }

    fun setKycUpload(kycUpload: Boolean) {
        this.kycUpload = kycUpload
    }

    /**
     * Zero or a negative count becomes 1, which means single selection.
     */
    fun setMaxSelectCount(count: Int) {
        this.maxSelectCount = count.coerceAtLeast(1)
    }

    fun setMaxPdfSizeMb(maxSizeMb: Int) {
        this.maxPdfSizeMb = maxSizeMb
    }

    /**
     * Replaces both the MIME types sent to the pickers and the extensions used to accept a picked
     * image Uri.
     */
    fun setImageTypes(mimeTypes: Array<String>, extensions: Array<String>) {
        this.imageMimeTypes = mimeTypes
        this.imageExtensions = extensions
    }

    /**
     * Unlike pickFiles, which can only turn thumbnails on, this can also turn them off.
     */
    fun setWithThumbnail(withThumbnail: Boolean) {
        this.withThumbnail = withThumbnail
    }

    /**
     * A maxDurationSec of zero or less disables the duration check for both picked and recorded
     * videos.
     */
    fun setVideoLimits(maxSizeMb: Int, maxDurationSec: Int) {
        this.maxVideoSizeMb = maxSizeMb
        this.maxVideoDurationSec = maxDurationSec
    }

    /**
     * The order matters: the observer is registered and the callback stored before the permission
     * prompt. Capture starts only from the grant branch, so a denied permission never opens the
     * camera.
     */
    private fun takePhoto(callback: UploadCallback) {
        ensureLifecycleObserver()
        this.callback = callback
        requestCameraPermission {
            capturePhoto()
        }
    }

    /**
     * requestEach emits one Permission per requested permission, here a single emission for
     * CAMERA. The subscription is kept so onDestroy can dispose it.
     */
    private fun requestCameraPermission(onGranted: () -> Unit) {
        val disposable = rxPermissions.requestEach(Manifest.permission.CAMERA)
        permissionDisposable = disposable.subscribe { permission ->
            handlePermissionResult(permission, onGranted)
        }
    }

    /**
     * A denial that still allows a rationale does nothing, so the user can be asked again later. A
     * denial without one, as when further prompts are blocked, opens the permission dialog
     * instead.
     */
    private fun handlePermissionResult(permission: Permission, onGranted: () -> Unit) {
        if (permission.granted) {
            onGranted.invoke()
        } else if (!permission.shouldShowRequestPermissionRationale) {
            DialogUtil.showKycPermissionDialog(getHostContext())
        }
    }

    /**
     * The timestamp only goes into the prefix; createTempFile adds its own unique part, so two
     * photos taken in the same second still get distinct files. The external cache directory is
     * used when present, and the internal cache otherwise.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = getHostContext().externalCacheDir ?: getHostContext().cacheDir
        return File.createTempFile("Northwind_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * Same naming and directory choice as createImageFile, with an .mp4 suffix.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createVideoFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = getHostContext().externalCacheDir ?: getHostContext().cacheDir
        return File.createTempFile("Northwind_${timeStamp}_", ".mp4", storageDir)
    }

    /**
     * If the file cannot be created, the method returns with only a log line and no callback. The
     * authority packageName + ".provider" must match a FileProvider declared for the app whose
     * paths cover the cache directory, or getUriForFile throws IllegalArgumentException.
     */
    private fun capturePhoto() {
        val imageFile = try {
            createImageFile()
        } catch (e: IOException) {
            Logger.logDebug(TAG, "create image file failed")
            null
        }

        if (imageFile == null) {
            return
        }
        Logger.logDebug(TAG, "takeImage: image file path:=${imageFile.absolutePath}")
        val imageUri = FileProvider.getUriForFile(
            getHostContext(),
            getHostContext().packageName.toString() + ".provider",
            imageFile
        )
        Logger.logDebug(TAG, "takeImage: image uri:=$imageUri")
        // Stored before launch because the TakePicture result only reports success, not the file.
        pendingPhotoPath = imageFile.absolutePath
        takePhotoLauncher?.launch(imageUri)
    }

    /**
     * Public counterpart of takePhoto for recording, with the same order of observer, callback,
     * permission and then capture.
     */
    fun takeVideo(callback: UploadCallback) {
        ensureLifecycleObserver()
        this.callback = callback
        requestCameraPermission {
            captureVideo()
        }
    }

    /**
     * Same steps as capturePhoto, but it creates an .mp4 file, stores pendingVideoPath and
     * launches CaptureVideo.
     */
    private fun captureVideo() {
        val videoFile = try {
            createVideoFile()
        } catch (e: IOException) {
            Logger.logDebug(TAG, "create image file failed")
            null
        }

        if (videoFile == null) {
            return
        }

        val uri = FileProvider.getUriForFile(
            getHostContext(),
            getHostContext().packageName.toString() + ".provider",
            videoFile
        )
        pendingVideoPath = videoFile.absolutePath
        takeVideoLauncher?.launch(uri)
    }

    /**
     * Returns early without calling either callback when no image or video is queued. Succeeded
     * entries leave their queues while their results stay in the maps. Calling this again after a
     * failure therefore sends only the rest, and the listener then gets both batches combined.
     */
    fun uploadPendingFiles(callback: UploadListener) {
        if (!hasPendingFiles()) {
            Logger.logDebug(TAG, "uploadPendingFiles: no pending files to upload")
            return
        }

        // Set by onFailure, which makes onFinish skip the listener.
        var failed = false
        // Called once for the whole batch, not once per file.
        this.callback?.onUploadStart()
        Logger.logDebug(TAG, "uploadPendingFiles: begin")
        // The uploads run on the io scheduler and results come back on the main thread. The
        // doOnNext steps inside buildPendingUploads also switch to the main thread before they
        // change the queues and maps.
        buildPendingUploads()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroy<HttpResult<FileUploadResponse>>())
            .subscribe(object :
                CommonObserver<HttpResult<FileUploadResponse>>() {
                // Runs once per uploaded file and only logs; recording the result happens in the
                // doOnNext steps of buildPendingUploads.
                override fun onSuccess(value: HttpResult<FileUploadResponse>) {
                    Logger.logDebug(TAG, "fileUrl:= ${value.data.fileUrl}")
                }

                override fun onFinish() {
                    this@FilePickerHelper.callback?.onFinish()
                    Logger.logDebug(
                        TAG,
                        "uploadPendingFiles onFinish: ${if (failed) "failure" else "success"}"
                    )
                    // The mutableMapOf maps keep insertion order, so each list holds Uri results
                    // in upload-completion order, followed by path results in theirs.
                    if (!failed) {
                        val imageList =
                            imageUploadResults.values + imagePathResults.values
                        val videoList =
                            videoUploadResults.values + videoPathResults.values
                        callback.onUploadComplete(imageList, videoList)
                        Logger.logDebug(
                            TAG,
                            "uploadPendingFiles onFinish: imageList:=${imageList.joinToString(separator = ",")}"
                        )
                        Logger.logDebug(
                            TAG,
                            "uploadPendingFiles onFinish: videoList:=${videoList.joinToString(separator = ",")}"
                        )
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    // Passes an empty string when there is no error or it has no message.
                    this@FilePickerHelper.callback?.onFailure(e?.message ?: "")
                    failed = true
                }
            })
    }

    /**
     * Builds a list of option codes from the flags, labels them and opens a single-choice dialog.
     * Merged mode offers at most take photo, the combined image-or-video picker and PDF, and never
     * video recording. Separate mode offers image, video, PDF, take photo and take video in that
     * order. For example, with images and camera allowed, not merged, and a camera app present,
     * options becomes [0, 2], and tapping the second row runs takePhoto.
     */
    fun showSourceDialog(
        supportImagePick: Boolean,
        supportTakePhoto: Boolean,
        supportVideoPick: Boolean,
        supportVideoRecord: Boolean,
        supportPdfPick: Boolean = false,
        callback: UploadCallback,
        supportMergePhotoAndVideo: Boolean = false
    ) {
        val options = mutableListOf<Int>()
        if (supportMergePhotoAndVideo) {
            // Camera rows appear only when some installed activity handles the capture intent.
            if (supportTakePhoto && isCaptureAvailable(MediaStore.ACTION_IMAGE_CAPTURE)) {
                options.add(CHOOSE_TAKE_PHOTO_INDEX)
            }
            // Either flag alone adds the combined picker, which offers both images and videos.
            if (supportImagePick || supportVideoPick) {
                options.add(CHOOSE_PICK_IMAGE_OR_VIDEO_INDEX)
            }
            if (supportPdfPick) {
                options.add(CHOOSE_PICK_PDF_INDEX)
            }
        } else {
            if (supportImagePick) {
                options.add(CHOOSE_PICK_IMAGE_INDEX)
            }
            if (supportVideoPick) {
                options.add(CHOOSE_PICK_VIDEO_INDEX)
            }
            if (supportPdfPick) {
                options.add(CHOOSE_PICK_PDF_INDEX)
            }
            if (supportTakePhoto && isCaptureAvailable(MediaStore.ACTION_IMAGE_CAPTURE)) {
                options.add(CHOOSE_TAKE_PHOTO_INDEX)
            }
            if (supportVideoRecord && isCaptureAvailable(MediaStore.ACTION_VIDEO_CAPTURE)) {
                options.add(CHOOSE_TAKE_VIDEO_INDEX)
            }
        }
        // The else branch can only be reached by CHOOSE_TAKE_VIDEO_INDEX, since every other code
        // has its own label.
        val choices = options.map {
            when (it) {
                CHOOSE_PICK_IMAGE_INDEX -> StringResources.getString(R.string.upload_photo)
                CHOOSE_PICK_VIDEO_INDEX -> StringResources.getString(R.string.upload_video)
                CHOOSE_TAKE_PHOTO_INDEX -> StringResources.getString(R.string.kyc_taking_picture)
                CHOOSE_PICK_PDF_INDEX -> StringResources.getString(R.string.upload_file)
                CHOOSE_PICK_IMAGE_OR_VIDEO_INDEX -> StringResources.getString(R.string.upload_image_or_video)
                else -> StringResources.getString(R.string.video)
            }
        }.toList()

        val dialog = SingleChoiceDialog(
            getHostContext(),
            choices, null, "", false
        )
        // i is the row position, mapped back to its code through options; the dialog closes after
        // the chosen action starts.
        dialog.setOnItemSelectedListener { i, _ ->
            when (options[i]) {
                CHOOSE_PICK_IMAGE_INDEX -> pickImage(callback)
                CHOOSE_PICK_VIDEO_INDEX -> pickVideo(callback)
                CHOOSE_TAKE_PHOTO_INDEX -> takePhoto(callback)
                CHOOSE_PICK_PDF_INDEX -> pickPdf(callback)
                CHOOSE_TAKE_VIDEO_INDEX -> takeVideo(callback)
                CHOOSE_PICK_IMAGE_OR_VIDEO_INDEX -> pickImageOrVideo(callback)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The source dialog with the camera, the gallery and the video gallery as asked. How many
     * files one pick may take stays as setMaxSelectCount set it (allowMultiPick does not change
     * it); withThumbnail only turns thumbnails on.
     */
    fun pickFiles(
        captureImageFromCamera: Boolean,
        allowImages: Boolean,
        allowVideos: Boolean,
        allowMultiPick: Boolean,
        withThumbnail: Boolean = false,
        callback: UploadCallback,
    ) {
        // A false argument leaves any earlier setting in place.
        if (withThumbnail) {
            this.withThumbnail = true
        }
        // Video recording, PDF and merged mode are always off on this path.
        showSourceDialog(allowImages, captureImageFromCamera, allowVideos, false, false, callback)
    }

    /** pickFiles under the name some screens use. */
    fun chooseFile(
        captureImageFromCamera: Boolean,
        allowImages: Boolean,
        allowVideos: Boolean,
        allowMultiPick: Boolean,
        withThumbnail: Boolean = false,
        callback: UploadCallback,
    ) = pickFiles(captureImageFromCamera, allowImages, allowVideos, allowMultiPick, withThumbnail, callback)

    /** Whether each pick uploads at once (setAutoUpload). */
    fun setUploadAfterPick(upload: Boolean) = setAutoUpload(upload)

    /**
     * On API 33 and above, the request asks for any type, and the contract from
     * registerModernImagePicker adds imageMimeTypes as EXTRA_MIME_TYPES. Below that,
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE limits results to content that can be opened as a
     * stream. Neither branch asks for multiple selection.
     */
    private fun pickImage(callback: UploadCallback) {
        ensureLifecycleObserver()
        this.callback = callback
        if (Build.VERSION.SDK_INT >= 33) {
            imagePickerLauncher?.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.SingleMimeType("*/*")
                )
            )
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            legacyImagePickerLauncher?.launch(intent)
        }
    }

    private fun pickVideo(callback: UploadCallback) {
        ensureLifecycleObserver()
        this.callback = callback
        if (Build.VERSION.SDK_INT >= 33) {
            videoPickerLauncher?.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.SingleMimeType("*/*")
                )
            )
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "video/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            legacyVideoPickerLauncher?.launch(intent)
        }
    }

    /**
     * On API 33 and above, whether several items can be picked was fixed when registerMediaPicker
     * ran. Below that, the intent asks for any type narrowed by EXTRA_MIME_TYPES to the image and
     * video arrays, and EXTRA_ALLOW_MULTIPLE follows maxSelectCount at launch time.
     */
    private fun pickImageOrVideo(callback: UploadCallback) {
        ensureLifecycleObserver()
        this.callback = callback
        if (Build.VERSION.SDK_INT >= 33) {
            mediaPickerLauncher?.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageAndVideo
                )
            )
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, imageMimeTypes + videoMimeTypes)
                addCategory(Intent.CATEGORY_OPENABLE)
                if (isMultiSelect()) {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            }
            legacyMediaPickerLauncher?.launch(intent)
        }
    }

    /**
     * On API 33 and above, the MIME array launched here becomes the OpenDocument filter. The
     * legacy intent allows multiple selection the same way pickImageOrVideo does.
     */
    private fun pickPdf(callback: UploadCallback) {
        ensureLifecycleObserver()
        this.callback = callback
        if (Build.VERSION.SDK_INT >= 33) {
            documentPickerLauncher?.launch(arrayOf("application/pdf"))
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "application/pdf"
                addCategory(Intent.CATEGORY_OPENABLE)
                if (isMultiSelect()) {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            }
            legacyDocumentPickerLauncher?.launch(intent)
        }
    }

    private fun isMultiSelect(): Boolean {
        return maxSelectCount > 1
    }

    /**
     * The anonymous subclass only extends the intent the standard contract builds, adding
     * imageMimeTypes. A cancelled pick returns a null Uri, which is ignored.
     */
    private fun registerModernImagePicker(): FilePickerHelper {
        val contract = object : ActivityResultContracts.PickVisualMedia() {
            override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
                return super.createIntent(context, input).apply {
                    putExtra(Intent.EXTRA_MIME_TYPES, imageMimeTypes)
                }
            }
        }
        imagePickerLauncher = (activity?.registerForActivityResult(contract) { uri ->
            if (uri != null) {
                onPickUri(uri)
            }
        }
            ?: baseFragment?.registerForActivityResult(contract) { uri ->
                if (uri != null) {
                    onPickUri(uri)
                }
            }
            ?: rxFragment?.registerForActivityResult(contract) { uri ->
            if (uri != null) {
                onPickUri(uri)
            }
        })
        return this
    }

    /**
     * Same as registerModernImagePicker with videoMimeTypes.
     */
    private fun registerModernVideoPicker(): FilePickerHelper {
        val contract = object : ActivityResultContracts.PickVisualMedia() {
            override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
                return super.createIntent(context, input).apply {
                    putExtra(Intent.EXTRA_MIME_TYPES, videoMimeTypes)
                }
            }
        }
        videoPickerLauncher = (activity?.registerForActivityResult(contract) { uri ->
            if (uri != null) {
                onPickUri(uri)
            }
        }
            ?: baseFragment?.registerForActivityResult(contract) { uri ->
                if (uri != null) {
                    onPickUri(uri)
                }
            }
            ?: rxFragment?.registerForActivityResult(contract) { uri ->
            if (uri != null) {
                onPickUri(uri)
            }
        })
        return this
    }

    /**
     * The branch is needed because PickMultipleVisualMedia rejects a maxItems of 1 or less.
     * maxSelectCount is captured here, so changing it later does not affect this launcher. A
     * cancelled multi-pick yields an empty list, so nothing is handled.
     */
    private fun registerModernMediaPicker(): FilePickerHelper {
        if (isMultiSelect()) {
            val contract = object :
                ActivityResultContracts.PickMultipleVisualMedia(maxItems = maxSelectCount) {
                override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
                    return super.createIntent(context, input).apply {
                        putExtra(Intent.EXTRA_MIME_TYPES, imageMimeTypes + videoMimeTypes)
                    }
                }
            }
            mediaPickerLauncher = (activity?.registerForActivityResult(contract) { uris ->
                uris.forEach { uri -> onPickUri(uri) }
            }
                ?: baseFragment?.registerForActivityResult(contract) { uris ->
                    uris.forEach { uri -> onPickUri(uri) }
                }
                ?: rxFragment?.registerForActivityResult(contract) { uris ->
                uris.forEach { uri -> onPickUri(uri) }
            })
        } else {
            val contract = object : ActivityResultContracts.PickVisualMedia() {
                override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
                    return super.createIntent(context, input).apply {
                        putExtra(Intent.EXTRA_MIME_TYPES, imageMimeTypes + videoMimeTypes)
                    }
                }
            }
            mediaPickerLauncher = (activity?.registerForActivityResult(contract) { uri ->
                if (uri != null) {
                    onPickUri(uri)
                }
            }
                ?: baseFragment?.registerForActivityResult(contract) { uri ->
                    if (uri != null) {
                        onPickUri(uri)
                    }
                }
                ?: rxFragment?.registerForActivityResult(contract) { uri ->
                if (uri != null) {
                    onPickUri(uri)
                }
            })
        }
        return this
    }

    /**
     * OpenMultipleDocuments takes no item limit, so maxSelectCount only chooses the branch here.
     * Each returned Uri is handled in order.
     */
    private fun registerModernDocumentPicker(): FilePickerHelper {
        if (isMultiSelect()) {
            val contract = ActivityResultContracts.OpenMultipleDocuments()
            documentPickerLauncher = (activity?.registerForActivityResult(contract) { uris ->
                uris.forEach { uri -> onPickUri(uri) }
            }
                ?: baseFragment?.registerForActivityResult(contract) { uris ->
                    uris.forEach { uri -> onPickUri(uri) }
                }
                ?: rxFragment?.registerForActivityResult(contract) { uris ->
                uris.forEach { uri -> onPickUri(uri) }
            })
        } else {
            val contract = ActivityResultContracts.OpenDocument()
            documentPickerLauncher = (activity?.registerForActivityResult(contract) { uri ->
                if (uri != null) {
                    onPickUri(uri)
                }
            }
                ?: baseFragment?.registerForActivityResult(contract) { uri ->
                    if (uri != null) {
                        onPickUri(uri)
                    }
                }
                ?: rxFragment?.registerForActivityResult(contract) { uri ->
                if (uri != null) {
                    onPickUri(uri)
                }
            })
        }
        return this
    }

    /**
     * Reads only the single data Uri of the result. When the result carries no Intent or no data
     * Uri, nothing is handled.
     */
    private fun registerLegacyImagePicker(): FilePickerHelper {
        legacyImagePickerLauncher = (activity?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.data?.let(::onPickUri)
        }
            ?: baseFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                result.data?.data?.let(::onPickUri)
            }
            ?: rxFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
            result.data?.data?.let(::onPickUri)
        })
        return this
    }

    /**
     * Same as registerLegacyImagePicker for the video launcher.
     */
    private fun registerLegacyVideoPicker(): FilePickerHelper {
        legacyVideoPickerLauncher = (activity?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.data?.let(::onPickUri)
        }
            ?: baseFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                result.data?.data?.let(::onPickUri)
            }
            ?: rxFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
            result.data?.data?.let(::onPickUri)
        })
        return this
    }

    /**
     * Unlike the single-item legacy pickers, this uses extractUris so a multi-select result yields
     * every chosen Uri.
     */
    private fun registerLegacyMediaPicker(): FilePickerHelper {
        legacyMediaPickerLauncher = (activity?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            extractUris(result.data).forEach(::onPickUri)
        }
            ?: baseFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                extractUris(result.data).forEach(::onPickUri)
            }
            ?: rxFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
            extractUris(result.data).forEach(::onPickUri)
        })
        return this
    }

    /**
     * Same handling as registerLegacyMediaPicker for the PDF launcher.
     */
    private fun registerLegacyDocumentPicker(): FilePickerHelper {
        legacyDocumentPickerLauncher = (activity?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            extractUris(result.data).forEach(::onPickUri)
        }
            ?: baseFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                extractUris(result.data).forEach(::onPickUri)
            }
            ?: rxFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
            extractUris(result.data).forEach(::onPickUri)
        })
        return this
    }

    /**
     * ClipData is read first because a multi-select result lists every item there. Items without a
     * Uri are dropped, so a clip of three items with one text-only item gives two Uris. Without
     * ClipData, the single data Uri is used, and no Intent gives an empty list.
     */
    private fun extractUris(data: Intent?): List<Uri> {
        if (data == null) {
            return emptyList()
        }
        val clipData = data.clipData
        if (clipData != null) {
            return List(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
                .filterNotNull()
        }
        val uri = data.data
        return if (uri != null) listOf(uri) else emptyList()
    }

    /**
     * Calls onUploadStart for this single file, then picks the request by withThumbnail. The
     * thumbnail request always goes to uploadFileWithThumbnail whatever kycUpload says. onSuccess
     * is handed to the observer built by the matching create method.
     */
    private fun uploadMediaFile(
        type: String,
        mediaFile: File,
        onSuccess: (RemoteFileInfo) -> Unit
    ) {
        Logger.logDebug(TAG, "uploadMediaFile: mediaFile:=${mediaFile.absoluteFile}")
        callback?.onUploadStart()
        if (withThumbnail) {
            buildUploadWithThumbnailFile(type, mediaFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy<HttpResult<FileUploadWithThumbnailResponse>>())
                .subscribe(createUploadWithThumbnailCallback(type, onSuccess))
        } else {
            buildUploadForFile(type, mediaFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy<HttpResult<FileUploadResponse>>())
                .subscribe(createUploadCallback(type, onSuccess))
        }
    }

    /**
     * Observable.defer delays building the request until subscription on the io scheduler. The
     * whole Uri content is read into memory there, not on the calling main thread, and an
     * exception from opening the stream becomes an error for the observer.
     */
    private fun uploadMediaUri(type: String, uri: Uri, onSuccess: (RemoteFileInfo) -> Unit) {
        Logger.logDebug(TAG, "uploadMediaFile: uri:=$uri")
        callback?.onUploadStart()
        if (withThumbnail) {
            Observable.defer { buildUploadWithThumbnail(type, uri) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy<HttpResult<FileUploadWithThumbnailResponse>>())
                .subscribe(createUploadWithThumbnailCallback(type, onSuccess))
        } else {
            Observable.defer { buildUploadForUri(type, uri) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy<HttpResult<FileUploadResponse>>())
                .subscribe(createUploadCallback(type, onSuccess))
        }
    }

    /**
     * Flattens the four queues into triples of type, Uri and File, where exactly one of the last
     * two is set. The lists are copied into items up front, so removals in doOnNext during the
     * uploads do not disturb this iteration. flatMap runs the uploads concurrently, so results can
     * arrive in any order.
     */
    private fun buildPendingUploads(): Observable<HttpResult<FileUploadResponse>> {
        val items = pendingImageUris.map { Triple(FILE_TYPE_IMAGE, it, null as File?) } +
                pendingImagePaths.map { Triple(FILE_TYPE_IMAGE, null as Uri?, File(it)) } +
                pendingVideoUris.map { Triple(FILE_TYPE_VIDEO, it, null as File?) } +
                pendingVideoPaths.map { Triple(FILE_TYPE_VIDEO, null as Uri?, File(it)) }
        return Observable.fromIterable(items)
            .flatMap { (type, uri, file) ->
                if (uri != null) {
                    // Images go through the size check and optional compression; videos are sent
                    // as they are.
                    if (type == FILE_TYPE_IMAGE) {
                        buildImageUriUpload(uri)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { result ->
                                pendingImageUris.remove(uri)
                                imageUploadResults[uri.toString()] = RemoteFileInfo(
                                    fileType = type,
                                    key = result.data.fileKey,
                                    url = result.data.fileUrl
                                )
                            }
                    } else {
                        buildUploadForUri(type, uri)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { result ->
                                pendingVideoUris.remove(uri)
                                videoUploadResults[uri.toString()] = RemoteFileInfo(
                                    fileType = type,
                                    key = result.data.fileKey,
                                    url = result.data.fileUrl
                                )
                            }
                    }
                } else {
                    // Triples without a Uri were built with a File, so file is always set on this
                    // branch.
                    val sourceFile = file!!
                    val pathKey = sourceFile.absolutePath
                    if (type == FILE_TYPE_IMAGE) {
                        buildImageFileUpload(sourceFile)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { result ->
                                pendingImagePaths.remove(pathKey)
                                imagePathResults[pathKey] = RemoteFileInfo(
                                    fileType = type,
                                    key = result.data.fileKey,
                                    url = result.data.fileUrl
                                )
                            }
                    } else {
                        buildUploadForFile(type, sourceFile)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { result ->
                                pendingVideoPaths.remove(pathKey)
                                videoPathResults[pathKey] = RemoteFileInfo(
                                    fileType = type,
                                    key = result.data.fileKey,
                                    url = result.data.fileUrl
                                )
                            }
                    }
                }
            }
    }

    /**
     * Runs inside flatMap on the io scheduler. An oversized image is first copied and compressed.
     * After its upload response, cleanupTempFiles deletes every temp_compress_ copy in the
     * luban_temp directory.
     */
    private fun buildImageUriUpload(uri: Uri): Observable<HttpResult<FileUploadResponse>> {
        if (isImageUriTooLarge(uri)) {
            return createCompressObservable(uri, null)
                .flatMap { file ->
                    buildUploadForFile(FILE_TYPE_IMAGE, file)
                        .doOnNext {
                            cleanupTempFiles()
                        }
                }
        }
        return buildUploadForUri(FILE_TYPE_IMAGE, uri)
    }

    /**
     * No temporary copy is made for a file, so there is nothing to clean up afterwards.
     */
    private fun buildImageFileUpload(file: File): Observable<HttpResult<FileUploadResponse>> {
        if (isImageFileTooLarge(file)) {
            return createCompressObservable(null, file)
                .flatMap { compressed ->
                    buildUploadForFile(FILE_TYPE_IMAGE, compressed)
                }
        }
        return buildUploadForFile(FILE_TYPE_IMAGE, file)
    }

    /**
     * Compresses the image given by [uri] or [file] and emits the compressed file
     */
    private fun createCompressObservable(uri: Uri?, file: File?): Observable<File> {
        // cacheKey is used only in the log line after compression.
        val isUri = uri != null
        val cacheKey = uri?.toString() ?: file?.absolutePath
        // Emits exactly one compressed file and then completes, or emits an error. Either way the
        // waiting flatMap continues or the whole batch fails.
        return Observable.create { emitter ->
            val luban = Luban.with(getHostActivity())
                .setTargetDir(LubanCacheManager.getCacheDirPath(getHostActivity()))
            // A Uri is first copied to a temporary file, and Luban then loads that file. If the
            // copy fails, the stream errors with an IOException.
            if (isUri) {
                val tempFile = copyUriToTempFile(uri!!)
                if (tempFile == null) {
                    emitter.onError(IOException("Failed to convert URI to File: $uri"))
                    return@create
                }
                luban.load(tempFile)
            } else {
                luban.load(file)
            }
            // ignoreBy takes kilobytes, so the default 5 MB limit becomes 5120 and files below it
            // are left uncompressed. The filter keeps empty paths out of the compression.
            luban.ignoreBy(maxImageSizeBytes / 1024)
                .filter { filePath -> !TextUtils.isEmpty(filePath) }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(compressedFile: File) {
                        Logger.logDebug(
                            TAG,
                            "compressImageFile after compress: key:=$cacheKey, file size:=${compressedFile.length()}"
                        )
                        emitter.onNext(compressedFile)
                        emitter.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        emitter.onError(e)
                    }
                })
                .launch()
        }
    }

    /**
     * Callback-based counterpart of createCompressObservable, used when an oversized image is
     * uploaded at pick time. With neither a Uri nor a file it does nothing. A failed Uri copy
     * reports onFailure and stops before compression starts.
     */
    private fun compressImage(uri: Uri?, file: File?) {
        if (uri == null && file == null) {
            return
        }
        val isUri = uri != null
        Logger.logDebug(
            TAG,
            "compressImageFile: before compress, file size:=${if (isUri) FileUtils.getFileSize(
                getHostContext(),
                uri!!
            ) else file!!.length()}"
        )
        val luban = Luban.with(getHostContext())
            .setTargetDir(LubanCacheManager.getCacheDirPath(getHostContext()))
        if (isUri) {
            val tempFile = copyUriToTempFile(uri!!)
            if (tempFile == null) {
                Logger.logError(TAG, "Failed to convert URI to File: $uri")
                callback?.onFailure("Failed to access file from URI")
                return
            }
            luban.load(tempFile)
        } else {
            luban.load(file)
        }
        luban.ignoreBy(maxImageSizeBytes / 1024)
            .filter { filePath -> !TextUtils.isEmpty(filePath) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(compressedFile: File) {
                    Logger.logDebug(TAG, "compressImageFile after compress, file size:=${compressedFile.length()}")
                    // The queues and Uri-keyed results change only if autoUpload has been turned
                    // off by the time this upload succeeds. A Uri's result always goes into
                    // imageUriCache, and a file's result always into imagePathResults.
                    uploadMediaFile(FILE_TYPE_IMAGE, compressedFile) { fileInfo ->
                        if (isUri) {
                            if (!autoUpload) {
                                pendingImageUris.remove(uri)
                                imageUploadResults[uri.toString()] = fileInfo
                            }
                            imageUriCache[uri.toString()] = fileInfo
                        } else {
                            if (!autoUpload) {
                                pendingImagePaths.remove(file!!.absolutePath)
                                imagePathResults[file.absolutePath] = fileInfo
                            } else {
                                imagePathResults[file!!.absolutePath] = fileInfo
                            }
                        }
                        // Clean up temp file after successful upload
                        if (isUri) {
                            // Runs only after a successful upload of a Uri, which is the only case
                            // that made a temp_compress_ copy.
                            cleanupTempFiles()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Compression finishes asynchronously, so the host may already be gone. The
                    // failure callback is then skipped.
                    if (!isHostAlive()) {
                        return
                    }
                    this@FilePickerHelper.callback?.onFailure("compress image failed")
                }
            })
            .launch()
    }

    /**
     * Copy Uri content to a temporary file for compression
     * @param uri The content URI to copy
     * @return Temporary file containing the Uri content, or null if copy fails
     */
    private fun copyUriToTempFile(uri: Uri): File? {
        try {
            val inputStream = getHostContext().contentResolver.openInputStream(uri)
            if (inputStream == null) {
                Logger.logError(TAG, "Cannot open input stream for URI: $uri")
                return null
            }
            
            // Falls back to ".jpg" when FileUtils finds no extension for the Uri.
            val fileExtension = FileUtils.getFileExtension(getHostContext(), uri) ?: ".jpg"
            // The temp_compress_ prefix and the luban_temp directory are exactly what
            // cleanupTempFiles and deleteTempFile match, so all three must change together.
            val tempFileName = "temp_compress_${System.currentTimeMillis()}$fileExtension"
            val cacheDir = File(getHostContext().cacheDir, "luban_temp")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            
            val tempFile = File(cacheDir, tempFileName)
            
            // Both use blocks close their streams even when copyTo throws.
            inputStream.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            
            Logger.logDebug(TAG, "Successfully converted URI to temp file: ${tempFile.absolutePath}")
            return tempFile
        } catch (e: Exception) {
            Logger.logErrorWithThrowable(TAG, "Failed to convert URI to temp file: $uri", e)
            return null
        }
    }

    /**
     * Clean up temporary compression files
     */
    private fun cleanupTempFiles() {
        try {
            val cacheDir = File(getHostContext().cacheDir, "luban_temp")
            if (cacheDir.exists()) {
                // listFiles returns null when the directory cannot be listed, which the ?. below
                // covers.
                val tempFiles = cacheDir.listFiles { file ->
                    file.name.startsWith("temp_compress_")
                }
                tempFiles?.forEach { file ->
                    deleteTempFile(file)
                }
            }
        } catch (e: Exception) {
            Logger.logErrorWithThrowable(TAG, "Failed to cleanup temp files", e)
        }
    }

    /**
     * Delete a temporary file
     */
    private fun deleteTempFile(file: File) {
        try {
            // The path check limits deletion to files under a luban_temp directory.
            if (file.exists() && file.absolutePath.contains("luban_temp")) {
                val deleted = file.delete()
                Logger.logDebug(TAG, "Cleanup temp file: ${file.absolutePath}, deleted: $deleted")
            }
        } catch (e: Exception) {
            Logger.logErrorWithThrowable(TAG, "Failed to cleanup temp file: ${file.absolutePath}", e)
        }
    }

    private fun isImageFileTooLarge(file: File): Boolean {
        // Strictly greater, so a file of exactly maxImageSizeBytes is uploaded without
        // compression.
        return file.length() > maxImageSizeBytes
    }

    private fun isImageUriTooLarge(uri: Uri): Boolean {
        return FileUtils.getFileSize(getHostContext(), uri) > maxImageSizeBytes
    }

    /**
     * The file is attached as a streaming body rather than read into memory. Its name is
     * URL-encoded as UTF-8, so "a b.jpg" is sent as "a+b.jpg". A KYC response is mapped into the
     * same HttpResult<FileUploadResponse> shape, with fileId turned into a String, so callers
     * handle one type.
     */
    private fun buildUploadForFile(
        type: String,
        mediaFile: File
    ): Observable<HttpResult<FileUploadResponse>> {
        val requestFile = mediaFile.asRequestBody("multipart/form-data".toMediaType())
        val part =  MultipartBody.Part.createFormData(
            if (kycUpload) "image" else "my_file",
            URLEncoder.encode(mediaFile.name, "utf-8"),
            requestFile
        )
        return if (kycUpload) {
            HttpRequestUtils.getApiService().uploadKycFile(part)
                .map { kycResp ->
                    HttpResult<FileUploadResponse>().apply {
                        code = kycResp.code
                        message = kycResp.message
                        data = FileUploadResponse(kycResp.data.fileUrl, kycResp.data.fileId.toString())
                    }
                }
        } else {
            val typeBody = type.toRequestBody("text/plain".toMediaType())
            HttpRequestUtils.getApiService().uploadFile(part, typeBody)
        }
    }

    /**
     * Unlike buildUploadForFile, the whole content is read into a byte array, and the display name
     * from FileUtils is used without URL encoding. A null stream gives Observable.error. An
     * exception from openInputStream is thrown to the caller, which is the defer or flatMap that
     * turns it into an error.
     */
    private fun buildUploadForUri(
        type: String,
        uri: Uri
    ): Observable<HttpResult<FileUploadResponse>> {
        val inputStream = getHostActivity().contentResolver.openInputStream(uri)
        val byteArray = inputStream?.use { it.readBytes() }

        return if (byteArray != null) {
            val requestFile = byteArray.toRequestBody("multipart/form-data".toMediaType())
            val part = MultipartBody.Part.createFormData(
                if (kycUpload) "image" else "my_file",
                FileUtils.getDisplayName(getHostActivity(), uri),
                requestFile
            )
            if (kycUpload) {
                HttpRequestUtils.getApiService().uploadKycFile(part)
                    .map { kycResp ->
                        HttpResult<FileUploadResponse>().apply {
                            code = kycResp.code
                            message = kycResp.message
                            data = FileUploadResponse(kycResp.data.fileUrl, kycResp.data.fileId.toString())
                        }
                    }
            } else {
                val typeBody = type.toRequestBody("text/plain".toMediaType())
                HttpRequestUtils.getApiService().uploadFile(part, typeBody)
            }
        } else {
            Observable.error(Exception("Failed to read file from Uri"))
        }
    }

    /**
     * The thumbnail upload for a Uri. It has no KYC branch, so the type field is always sent.
     */
    private fun buildUploadWithThumbnail(
        type: String,
        uri: Uri
    ): Observable<HttpResult<FileUploadWithThumbnailResponse>> {
        val inputStream = getHostActivity().contentResolver.openInputStream(uri)
        val byteArray = inputStream?.use { it.readBytes() }

        return if (byteArray != null) {
            val requestFile = byteArray.toRequestBody("multipart/form-data".toMediaType())
            val part = MultipartBody.Part.createFormData(
                if (kycUpload) "image" else "my_file",
                FileUtils.getDisplayName(getHostActivity(), uri),
                requestFile
            )
            val typeBody = type.toRequestBody("text/plain".toMediaType())
            HttpRequestUtils.getApiService().uploadFileWithThumbnail(part, typeBody)
        } else {
            Observable.error(Exception("Failed to read file from Uri"))
        }
    }

    /**
     * The thumbnail counterpart of buildUploadForFile, with the same streamed body and encoded
     * name, always sent to uploadFileWithThumbnail.
     */
    private fun buildUploadWithThumbnailFile(
        type: String,
        mediaFile: File
    ): Observable<HttpResult<FileUploadWithThumbnailResponse>> {
        val requestFile = mediaFile.asRequestBody("multipart/form-data".toMediaType())
        val part = MultipartBody.Part.createFormData(
            if (kycUpload) "image" else "my_file",
            URLEncoder.encode(mediaFile.name, "utf-8"),
            requestFile
        )
        val typeBody = type.toRequestBody("text/plain".toMediaType())
        return HttpRequestUtils.getApiService().uploadFileWithThumbnail(part, typeBody)
    }

    private fun createUploadCallback(
        type: String,
        onSuccess: (RemoteFileInfo) -> Unit
    ): CommonObserver<HttpResult<FileUploadResponse>> {
        return FileUploadCallback(type, this, onSuccess)
    }

    private fun createUploadWithThumbnailCallback(
        type: String,
        onSuccess: (RemoteFileInfo) -> Unit
    ): CommonObserver<HttpResult<FileUploadWithThumbnailResponse>> {
        return FileUploadWithThumbnailCallback(type, this, onSuccess)
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun isCaptureAvailable(action: String): Boolean {
        // A null result means no installed app handles the action. On newer Android versions this
        // also depends on package visibility, which the lint suppression refers to.
        return Intent(action).resolveActivity(getHostContext().packageManager) != null
    }

    private fun getHostContext(): Context {
        // requireContext throws if the fragment host is not attached.
        return (activity ?: baseFragment?.requireContext() ?: rxFragment?.requireContext())!!
    }

    private fun getHostActivity(): BaseActivity {
        // For fragment hosts, the hosting activity must be a BaseActivity, or this cast throws
        // ClassCastException.
        return (activity ?: baseFragment?.requireActivity() ?: rxFragment?.requireActivity()) as BaseActivity
    }

    private fun isHostAlive(): Boolean {
        return when {
            activity != null -> ComponentStateUtils.isActivityAlive(activity)
            baseFragment != null -> ComponentStateUtils.isFragmentAlive(baseFragment)
            rxFragment != null -> ComponentStateUtils.isFragmentAlive(rxFragment)
            else -> false
        }
    }

    /**
     * Activities stop at DESTROY and fragments at DESTROY_VIEW, matching ensureLifecycleObserver,
     * which watches a fragment's view lifecycle. The observer is disposed then, so no results are
     * delivered to a torn-down host.
     */
    private fun <T> bindUntilDestroy(): LifecycleTransformer<T> {
        return when {
            activity != null -> activity.bindUntilEvent(ActivityEvent.DESTROY)
            baseFragment != null -> baseFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
            else -> rxFragment!!.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
        }
    }

    /**
     * The type is chosen by asking FileUtils about video first, then PDF, and anything else is
     * treated as an image. A cache hit, keyed by Uri.toString(), replays onPicked and the stored
     * onUploaded and skips every check and upload.
     */
    private fun onPickUri(uri: Uri) {
        if (FileUtils.isVideo(getHostContext(), uri)) {
            if (videoUriCache.containsKey(uri.toString())) {
                Logger.logDebug(TAG, "onPick: video uri cache contains uri:=$uri")
                callback?.onPicked(LocalFileInfo(FILE_TYPE_VIDEO, null, uri))
                videoUriCache[uri.toString()]?.let { callback?.onUploaded(it) }
            } else {
                onPickVideoUri(uri)
            }
        } else if (FileUtils.isPdf(getHostContext(), uri)) {
            if (pdfUriCache.containsKey(uri.toString())) {
                Logger.logDebug(TAG, "onPick: pdf uri cache contains uri:=$uri")
                callback?.onPicked(LocalFileInfo(FILE_TYPE_PDF, null, uri))
                pdfUriCache[uri.toString()]?.let { callback?.onUploaded(it) }
            } else {
                onPickPdfUri(uri)
            }
        } else {
            if (imageUriCache.containsKey(uri.toString())) {
                Logger.logDebug(TAG, "onPick: image uri cache contains uri:=$uri")
                callback?.onPicked(LocalFileInfo(FILE_TYPE_IMAGE, null, uri))
                imageUriCache[uri.toString()]?.let { callback?.onUploaded(it) }
            } else {
                onPickImageUri(uri)
            }
        }
    }

    /**
     * With autoUpload on, an image within the limit is uploaded straight from its Uri, and a
     * larger one is compressed first. For example, a 6 MB image under the default 5 MB limit goes
     * to compressImage. With autoUpload off, it is only queued.
     */
    private fun onPickImageUri(uri: Uri) {
        Logger.logDebug(TAG, "onPickImageUri: uri:=$uri, autoUpload:=$autoUpload")
        val extension = FileUtils.getFileExtension(getHostContext(), uri)
        // A null extension skips the check. Matching ignores case, so ".JPG" matches ".jpg".
        if (extension != null && imageExtensions.firstOrNull { ext -> extension.endsWith(ext, true) } == null) {
            showFormatUnSupportWarningToast(imageExtensions)
            return
        }
        callback?.onPicked(LocalFileInfo(FILE_TYPE_IMAGE, null, uri))
        if (autoUpload) {
            if (!isImageUriTooLarge(uri)) {
                Logger.logDebug(
                    TAG,
                    "executeUploadImage: no need compress: fileSize:=${
                        FileUtils.getFileSize(
                            getHostContext(),
                            uri
                        )
                    }"
                )
                uploadMediaUri(FILE_TYPE_IMAGE, uri) { fileInfo ->
                    if (!autoUpload) {
                        pendingImageUris.remove(uri)
                        imageUploadResults[uri.toString()] = fileInfo
                    }
                    // Cached whatever autoUpload says, so the next pick of this Uri replays the
                    // result.
                    imageUriCache[uri.toString()] = fileInfo
                }
            } else {
                compressImage(uri, null)
            }
        } else {
            pendingImageUris.add(uri)
        }
    }

    /**
     * Checks run in the order extension, size, duration. The first failure shows a toast and
     * returns before onPicked. For example, a 40-second clip under a 30-second limit is rejected,
     * because its duration exceeds 30,000.
     */
    private fun onPickVideoUri(uri: Uri) {
        Logger.logDebug(TAG, "onPickVideo: uri:=$uri, autoUpload:=$autoUpload")
        val extension = FileUtils.getFileExtension(getHostContext(), uri)
        if (extension != null && videoExtensions.firstOrNull { ext -> extension.endsWith(ext, true) } == null) {
            showFormatUnSupportWarningToast(videoExtensions)
            return
        }
        val videoSize = FileUtils.getFileSize(getHostContext(), uri)
        if (videoSize > 1024 * 1024 * maxVideoSizeMb) {
            ToastUtils.showErrorToast(
                StringResources.getFormattedString(
                    R.string.upload_failed_with_video_size,
                    maxVideoSizeMb.toString()
                )
            )
            return
        }
        if (maxVideoDurationSec > 0) {
            val videoDuration = FileUtils.getVideoDuration(getHostContext(), uri)
            if (videoDuration > maxVideoDurationSec * 1000) {
                ToastUtils.showErrorToast(
                    StringResources.getFormattedString(
                        R.string.upload_failed_with_video_duration,
                        maxVideoDurationSec.toString()
                    )
                )
                return
            }
        }
        callback?.onPicked(LocalFileInfo(FILE_TYPE_VIDEO, null, uri))
        if (autoUpload) {
            // Stored both in the result map and in the cache used by onPickUri.
            uploadMediaUri(FILE_TYPE_VIDEO, uri) { fileInfo ->
                videoUploadResults[uri.toString()] = fileInfo
                videoUriCache[uri.toString()] = fileInfo
            }
        } else {
            pendingVideoUris.add(uri)
        }
    }

    /**
     * No extension check is made here, since onPickUri already chose this branch through
     * FileUtils.isPdf. The size limit is the only check before onPicked.
     */
    private fun onPickPdfUri(uri: Uri) {
        Logger.logDebug(TAG, "onPickPdf: uri:=$uri, autoUpload:=$autoUpload")
        val pdfSize = FileUtils.getFileSize(getHostContext(), uri)
        if (pdfSize > maxPdfSizeMb * 1048576L) {
            ToastUtils.showErrorToast(
                StringResources.getFormattedString(
                    R.string.upload_failed_with_pdf_size,
                    maxPdfSizeMb.toString()
                )
            )
            return
        }
        callback?.onPicked(LocalFileInfo(FILE_TYPE_PDF, null, uri))
        if (autoUpload) {
            uploadMediaUri(FILE_TYPE_PDF, uri) { fileInfo ->
                pdfUploadResults[uri.toString()] = fileInfo
                pdfUriCache[uri.toString()] = fileInfo
            }
        } else {
            pendingPdfUris.add(uri)
        }
    }

    /**
     * Handles camera photos. There is no extension check, and the result is not cached because the
     * caches are keyed by Uri. Oversized files go to compressImage, which records their result in
     * imagePathResults.
     */
    private fun onPickImagePath(imagePath: String) {
        Logger.logDebug(TAG, "onPickImage: filePath:=$imagePath, autoUpload:=$autoUpload")
        callback?.onPicked(LocalFileInfo(FILE_TYPE_IMAGE, imagePath, null))
        if (autoUpload) {
            val file = File(imagePath)
            if (!isImageFileTooLarge(file)) {
                Logger.logDebug(TAG, "executeUploadImage: no need compress: fileSize:=${file.length()}")
                // This lambda records the result only if autoUpload has been turned off by the
                // time the upload succeeds.
                uploadMediaFile(FILE_TYPE_IMAGE, file) { fileInfo ->
                    if (!autoUpload) {
                        pendingImagePaths.remove(imagePath)
                        imagePathResults[imagePath] = fileInfo
                    }
                }
            } else {
                compressImage(null, file)
            }
        } else {
            pendingImagePaths.add(imagePath)
        }
    }

    /**
     * Applies the same size and duration limits as onPickVideoUri, with the duration taken from
     * the file path through VideoUtil. A result uploaded here is stored under the path.
     */
    private fun onPickVideoPath(videoPath: String) {
        Logger.logDebug(TAG, "onPickVideo: videoPath:=$videoPath, autoUpload:=$autoUpload")
        val videoFile = File(videoPath)
        if (videoFile.length() > 1024 * 1024 * maxVideoSizeMb) {
            ToastUtils.showErrorToast(
                StringResources.getFormattedString(
                    R.string.upload_failed_with_video_size,
                    maxVideoSizeMb.toString()
                )
            )
            return
        }
        if (maxVideoDurationSec > 0) {
            val videoDuration = VideoUtil.getVideoDuration(videoPath)
            if (videoDuration > maxVideoDurationSec * 1000) {
                ToastUtils.showErrorToast(
                    StringResources.getFormattedString(
                        R.string.upload_failed_with_video_duration,
                        maxVideoDurationSec.toString()
                    )
                )
                return
            }
        }
        callback?.onPicked(LocalFileInfo(FILE_TYPE_VIDEO, videoPath, null))
        if (autoUpload) {
            uploadMediaFile(FILE_TYPE_VIDEO, videoFile) { fileInfo ->
                videoPathResults[videoPath] = fileInfo
            }
        } else {
            pendingVideoPaths.add(videoPath)
        }
    }

    /**
     * With the defaults for images, the message is formatted with ".png, .jpg, .jpeg, .webp".
     */
    private fun showFormatUnSupportWarningToast(supportedExtensions: Array<String>) {
        ToastUtils.showInfoToast(
            StringResources.getFormattedString(
                R.string.file_format_warning, supportedExtensions.joinToString(", ")
            )
        )
    }

    /**
     * Called from the pick and take methods rather than at construction, because a fragment's
     * viewLifecycleOwner is available only while its view exists. For fragment hosts, the helper
     * therefore follows the view lifecycle that is current on the first pick.
     */
    private fun ensureLifecycleObserver() {
        if (observerRegistered) {
            return
        }
        observerRegistered = true
        when {
            activity != null -> activity.lifecycle.addObserver(this)
            baseFragment != null -> baseFragment.viewLifecycleOwner.lifecycle.addObserver(this)
            else -> rxFragment!!.viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    /**
     * Disposes any open permission request and drops the callback. Results that still arrive reach
     * no caller, since every callback use goes through ?.. The launchers, queues, maps and caches
     * are kept.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.logDebug(TAG, "onDestroy: ")
        permissionDisposable?.dispose()
        permissionDisposable = null
        callback = null
    }
}
