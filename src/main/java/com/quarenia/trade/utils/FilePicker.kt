/*
 * Lets a host screen pick images, videos or PDFs from pickers or the camera, check them, and
 * upload them to the server. Each register* method attaches an activity-result launcher to
 * whichever single host a factory was given. AndroidX requires this to happen before that host is
 * started, and before any show* call. The show* methods store the Callback and launch a picker.
 * Every result then passes through type, size and duration checks and either uploads at once or,
 * when autoUpload is off, goes into a pending queue that uploadPendingFiles sends as one batch.
 * Images over maxFileSize are compressed with Luban first, kycUpload switches the endpoint, and
 * results are cached by Uri string so a repeated pick skips the network.
 */
package com.quarenia.trade.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.common.FileUploadResponse
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.play.R
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.utils.FileUtils
import com.quarenia.trade.utils.ComponentStateUtils
import com.quarenia.trade.utils.LogUtils
import com.quarenia.uicommon.utils.ResourceUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.utils.VideoUtils
import androidx.activity.result.PickVisualMediaRequestKt
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.contract.ActivityResultContracts.CaptureVideo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.Observable
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.LazyKt
import kotlin.io.ByteStreamsKt
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.activity.result.ActivityResultLauncher
import top.zibin.luban.OnCompressListener
import com.trello.rxlifecycle2.android.FragmentEvent
import kotlin.Triple
import top.zibin.luban.Luban
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.disposables.Disposable
import androidx.activity.result.PickVisualMediaRequest

/**
 * 统一文件/媒体选择工具，支持 Activity / Fragment / DialogFragment 宿主，
 * 可选择图片、视频、PDF 或拍照/录像，并支持自动上传或批量上传。
 */
@SuppressLint("CheckResult")
class FilePicker private constructor(
    private val activity: BaseActivity? = null,
    private val fragment: BaseRefreshFragment? = null,
    private val dialogFragment: BaseDialogFragment? = null,
) : DefaultLifecycleObserver {

    // ── 必要框架 ──

    private val permissionRequester = LazyKt.b { RxPermissions(mActivity) }
    /**
     * Holds only the latest camera permission subscription; each requestCameraPermission call
     * overwrites it, and the lifecycle override at the end disposes it.
     */
    private var hostDisposable: Disposable? = null
    /**
     * Guards registerLifecycleOnce so this object is added as a lifecycle observer just once,
     * however many show* calls are made.
     */
    private var lifecycleRegistered = false

    /**
     * Resolution order is activity, then fragment, then dialogFragment; each factory sets exactly
     * one, so the final !! is reached only for a dialog host. requireContext throws if the
     * fragment is not attached.
     */
    private val mContext get() = activity ?: fragment?.requireContext() ?: dialogFragment!!.requireContext()
    /**
     * The cast throws ClassCastException if a fragment's host activity is not a BaseActivity.
     */
    private val mActivity get() =
        (activity ?: fragment?.requireActivity() ?: dialogFragment!!.requireActivity()) as BaseActivity
    /**
     * Every use of mPermission reads permissionRequester, whose initializer builds RxPermissions
     * from mActivity.
     */
    private val mPermission get() = permissionRequester.value

    /**
     * Each factory passes exactly one host and leaves the other two null, which the host-resolving
     * getters below depend on.
     */
    companion object {
        fun fromFragment(fragment: BaseRefreshFragment): FilePicker = FilePicker(fragment = fragment)
        fun fromDialogFragment(dialogFragment: BaseDialogFragment): FilePicker =
            FilePicker(dialogFragment = dialogFragment)
        fun fromActivity(activity: BaseActivity): FilePicker = FilePicker(activity = activity)

        /**
         * Default image filters: the MIME types go into the gallery Intent, and the extensions are
         * checked against the picked file name in onImagePicked.
         */
        private val IMAGE_MIME_TYPES =
            arrayOf("image/png", "image/jpeg", "image/webp")
        private val IMAGE_EXTENSIONS = arrayOf(".png", ".jpg", ".jpeg", ".webp")
        /**
         * Video filters have no setter; setAllowedTypes replaces only the image arrays.
         */
        private val VIDEO_MIME_TYPES =
            arrayOf("video/mp4", "video/quicktime")
        private val VIDEO_EXTENSIONS =
            arrayOf(".mp4", ".mov")
    }

    // ── Launcher 持有 ──

    private var mediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * Each launcher stays null until its register* method runs; the show* methods call it through
     * ?., so launching an unregistered picker does nothing.
     */
    private var pdfLauncher: ActivityResultLauncher<Array<String>>? = null
    private var videoLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var takePictureLauncher: ActivityResultLauncher<Uri>? = null
    private var captureVideoLauncher: ActivityResultLauncher<Uri>? = null

    // ── 回调 ──

    private var callback: Callback? = null

    // ── 状态 ──

    private var pendingCameraImagePath: String? = null
    /**
     * The camera contracts return only a Boolean, so the temp file path is stored here before
     * launch and read back in the result handler.
     */
    private var pendingCameraVideoPath: String? = null
    /**
     * True uploads each accepted file as soon as it is picked; false queues it for
     * uploadPendingFiles.
     */
    private var autoUpload = true
    private var imageMimeTypes: Array<String> = IMAGE_MIME_TYPES
    private var imageExtensions: Array<String> = IMAGE_EXTENSIONS
    private var videoMimeTypes: Array<String> = VIDEO_MIME_TYPES
    private var videoExtensions: Array<String> = VIDEO_EXTENSIONS
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. Images strictly larger than this are compressed before
     * upload, and the same value, divided by 1024, sets Luban's ignore threshold.
     */
    private var maxFileSize = 5 * 1024 * 1024
    /**
     * When true, uploads go to uploadKycFile with the multipart field "image"; otherwise they go
     * to uploadFile with "my_file" plus a text part holding the type.
     */
    private var kycUpload = false

    /**
     * The image and video queues are filled only when autoUpload is false, and
     * getPendingUploadObservable reads them. Entries are removed by addUriCache, addPathCache or
     * clearPendingFiles.
     */
    private val pendingImageUris = mutableListOf<Uri>()
    private val pendingImagePaths = mutableListOf<String>()
    private val pendingVideoUris = mutableListOf<Uri>()
    private val pendingVideoPaths = mutableListOf<String>()
    private val pendingPdfUris = mutableListOf<Uri>()

    /** 上传结果，用于批量上传完成后回调；Uri 的 key 为 Uri.toString()，文件的 key 为路径。 */
    private val imageUriUploads = mutableMapOf<String, RemoteFileInfo>()
    private val imagePathUploads = mutableMapOf<String, RemoteFileInfo>()
    private val videoUriUploads = mutableMapOf<String, RemoteFileInfo>()
    private val videoPathUploads = mutableMapOf<String, RemoteFileInfo>()
    private val pdfUriUploads = mutableMapOf<String, RemoteFileInfo>()

    /** 已上传 Uri 的缓存，key 为 Uri.toString()，重复选择同一文件时直接返回结果。 */
    private val videoUriCache = mutableMapOf<String, RemoteFileInfo>()
    /**
     * Only these three caches are consulted, in onMediaPicked; camera captures are never matched
     * against a cache.
     */
    private val imageUriCache = mutableMapOf<String, RemoteFileInfo>()
    private val pdfUriCache = mutableMapOf<String, RemoteFileInfo>()

    // ── Callback 接口 ──

    interface Callback {
        /** 全部上传流程结束后回调 */
        fun onUploadFinish() {}

        /** 选中本地文件后立即回调 */
        fun onFilePicked(localFileInfo: LocalFileInfo) {}

        /** 远程上传成功后回调，用于通知远程接口可用的 url */
        fun onUploadSuccess(remoteFileInfo: RemoteFileInfo) {}

        /** 开始上传时回调 */
        fun onUploadStart() {}

        // Receives either the server's ResponseError message or the literal "compress image
        // failed".
        fun onFailure(message: String) {}
    }

    // ── Launcher 注册 ──

    /** 注册图片相册选择 Launcher */
    fun registerImagePicker(): FilePicker {
        // The override takes the Intent built by the parent's a and adds EXTRA_MIME_TYPES from
        // imageMimeTypes. Because the field is read each time a runs, a later setAllowedTypes call
        // still affects launches after registration.
        val contract = object : PickVisualMedia() {
            override fun a(context: Context, input: PickVisualMediaRequest): Intent {
                return super.a(context, input).apply {
                    putExtra(Intent.EXTRA_MIME_TYPES, imageMimeTypes)
                }
            }
        }
        // A null Uri is dropped in onImagePickResult, so nothing reaches the Callback.
        val resultCallback = ActivityResultCallback<Uri?> { uri -> onImagePickResult(uri) }
        // The elvis chain registers on the single non-null host; the result goes to the launcher
        // field that the show* methods use.
        mediaLauncher = activity?.registerForActivityResult(contract, resultCallback)
            ?: fragment?.registerForActivityResult(contract, resultCallback)
            ?: dialogFragment?.registerForActivityResult(contract, resultCallback)
        return this
    }

    /** 注册 PDF 文档选择 Launcher */
    fun registerPdfPicker(): FilePicker {
        // OpenDocument takes its MIME-type array at launch time; showDocumentPicker passes only
        // "application/pdf".
        val contract = OpenDocument()
        val resultCallback = ActivityResultCallback<Uri?> { uri -> onPdfPickResult(uri) }
        pdfLauncher = activity?.registerForActivityResult(contract, resultCallback)
            ?: fragment?.registerForActivityResult(contract, resultCallback)
            ?: dialogFragment?.registerForActivityResult(contract, resultCallback)
        return this
    }

    /** 注册视频相册选择 Launcher */
    fun registerVideoPicker(): FilePicker {
        // Same pattern as the image contract, but it injects videoMimeTypes.
        val contract = object : PickVisualMedia() {
            override fun a(context: Context, input: PickVisualMediaRequest): Intent {
                return super.a(context, input).apply {
                    putExtra(Intent.EXTRA_MIME_TYPES, videoMimeTypes)
                }
            }
        }
        val resultCallback = ActivityResultCallback<Uri?> { uri -> onVideoPickResult(uri) }
        videoLauncher = activity?.registerForActivityResult(contract, resultCallback)
            ?: fragment?.registerForActivityResult(contract, resultCallback)
            ?: dialogFragment?.registerForActivityResult(contract, resultCallback)
        return this
    }

    /** 注册拍照 Launcher */
    fun registerTakePicture(): FilePicker {
        // TakePicture writes into the Uri given at launch and reports a Boolean, which is why the
        // file path is remembered separately.
        val contract = TakePicture()
        val resultCallback = ActivityResultCallback<Boolean> { success -> onImageCaptured(success) }
        takePictureLauncher = activity?.registerForActivityResult(contract, resultCallback)
            ?: fragment?.registerForActivityResult(contract, resultCallback)
            ?: dialogFragment?.registerForActivityResult(contract, resultCallback)
        return this
    }

    /** 注册录像 Launcher */
    fun registerCaptureVideo(): FilePicker {
        // CaptureVideo also reports only a Boolean; the output path comes from
        // pendingCameraVideoPath.
        val contract = CaptureVideo()
        val resultCallback = ActivityResultCallback<Boolean> { success -> onCaptureVideoResult(success) }
        captureVideoLauncher = activity?.registerForActivityResult(contract, resultCallback)
            ?: fragment?.registerForActivityResult(contract, resultCallback)
            ?: dialogFragment?.registerForActivityResult(contract, resultCallback)
        return this
    }

    /**
     * For fragment hosts this uses viewLifecycleOwner, which throws if the fragment has no view
     * yet, so show* must be called while the view exists.
     */
    private fun registerLifecycleOnce() {
        if (!lifecycleRegistered) {
            lifecycleRegistered = true
            activity?.lifecycle?.a(this)
                ?: fragment?.viewLifecycleOwner?.lifecycle?.a(this)
                ?: dialogFragment!!.viewLifecycleOwner.lifecycle.a(this)
        }
    }

    // ── 拍照权限检查 ──

    private fun requestCameraPermission(onGranted: () -> Unit) {
        // When granted.b is true the caller's action runs; otherwise, only when granted.c is
        // false, the permission settings dialog is shown. Any other outcome does nothing.
        hostDisposable = mPermission.n(Manifest.permission.CAMERA).subscribe { granted ->
                if (granted.b) {
                    onGranted()
                } else if (!granted.c) {
                    DialogUtil.showPermissionSettingDialog(mContext)
                }
            }
    }

    // ── 上传逻辑 ──

    /**
     * 压缩图片（Uri 或文件）后上传。
     */
    private fun compressAndUpload(uri: Uri?, file: File?) {
        // Returns silently when both inputs are null; when both are given, the Uri wins.
        if (uri == null && file == null) return
        val isUri = uri != null
        // The size is computed only for the log line below.
        val fileSize = if (isUri) FileUtils.getFileSize(mContext, uri!!)
        else { file!!.length() }

        LogUtils.d("FilePicker", "compressImageFile: before compress, file size:=$fileSize")
        // Luban's ignoreBy is in kilobytes: 5,242,880 / 1024 = 5120 KB with the default limit. The
        // filter accepts every non-empty path.
        val compress = Luban.with(mContext)
        if (isUri) compress.load(uri) else compress.load(file)
        compress
            .ignoreBy(maxFileSize / 1024).filter { filePath -> isNotBlank(filePath) }
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    LogUtils.d("FilePicker", "compressImageFile after compress, file size:=${file.length()}")
                    // Here file is the compressed output, which shadows the outer parameter, so
                    // the non-Uri branch keys by the output file's path.
                    uploadFile2(
                        type = "image",
                        mediaFile = file,
                    ) { info ->
                        if (isUri) {
                            addUriCache(uri!!, info)
                        } else {
                            addPathCache(file.absolutePath, info)
                        }
                    }
                }

                // When the host is no longer alive, the failure is dropped instead of reported.
                override fun onError(e: Throwable) {
                    if (!isHostAttached()) return
                    callback?.onFailure("compress image failed")
                }

                override fun onStart() {}
            })
            .launch()
    }

    /**
     * 通过 RxJava 压缩文件并返回压缩后的 File 对象。
     * 与 [compressAndUpload] 共享压缩逻辑，不涉及上传。
     */
    private fun getUploadObservable(uri: Uri?, file: File?): Observable<File> {
        // Compression begins only when the Observable is subscribed. It emits one compressed File
        // and completes, or it emits the Luban error.
        val isUri = uri != null
        val path = uri?.toString() ?: file?.absolutePath
        return Observable.create { emitter ->
            val compress = Luban.with(mActivity)
            if (isUri) compress.load(uri) else compress.load(file)
            compress
                .ignoreBy(maxFileSize / 1024).filter { filePath -> isNonEmpty(filePath) }
                .setCompressListener(object : OnCompressListener {
                    override fun onSuccess(file: File) {
                        LogUtils.d("FilePicker", "compressMediaFile: $path compressed file size:=${file.length()}")
                        emitter.onNext(file)
                        emitter.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        emitter.onError(e)
                    }

                    override fun onStart() {}
                }).launch()
        }
    }

    /**
     * 上传单个 Uri 文件并通过 [onSuccess] 返回结果。
     */
  private fun uploadUri(type: String, uri: Uri, onSuccess: (RemoteFileInfo) -> Unit) {
      // onUploadStart fires before the request is subscribed. The request runs on the io scheduler
      // and results arrive on the main thread.
      LogUtils.d("FilePicker", "uploadMediaFile: uri:=$uri")
        callback?.onUploadStart()
        uploadUriRequest(type, uri)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroy())
            .subscribe(createUploadCallback(type, onSuccess))
    }

  /**
   * 上传本地文件并通过 [onSuccess] 返回结果。
   */
  private fun uploadFile2(type: String, mediaFile: File, onSuccess: (RemoteFileInfo) -> Unit) {
      // Same flow as uploadUri, but it sends a File body instead of reading a Uri into memory.
      LogUtils.d("FilePicker", "uploadMediaFile: mediaFile:=${mediaFile.absoluteFile}")
        callback?.onUploadStart()

        uploadFileRequest(type, mediaFile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroy())
            .subscribe(createUploadCallback(type, onSuccess))
    }

    /**
     * 创建文件上传回调，成功后回调 [onSuccess] 并触发 [Callback.onUploadSuccess]。
     */
  private fun createUploadCallback(
      type: String,
      onSuccess: (RemoteFileInfo) -> Unit
  ): CommonObserver<HttpResult<FileUploadResponse>> =
    object : CommonObserver<HttpResult<FileUploadResponse>>() {
        // Server errors reach the Callback as a message only; the success closure is not run.
        override fun onResponseError(responseError: ResponseError) {
            callback?.onFailure(responseError.message)
        }

        override fun onFinish() {
            callback?.onUploadFinish()
        }

        // The caller's closure runs before Callback.onUploadSuccess, so caches and upload maps
        // already hold the result when the listener is notified.
        override fun onSuccess(t: HttpResult<FileUploadResponse>) {
            // The type recorded is the string the caller passed: "image", "video" or "pdf".
            val uploadedUrl = t.data.fileUrl
            LogUtils.d("FilePicker", "fileUrl:= $uploadedUrl")
            val remoteFileInfo = RemoteFileInfo(url = uploadedUrl, type = type)
            onSuccess(remoteFileInfo)
            callback?.onUploadSuccess(remoteFileInfo)
        }
    }


  /**
   * The whole content is read into a byte array when the result is subscribed, so the read runs on
   * the subscribing scheduler. A null stream gives an error Observable.
   * An exception from openInputStream is delivered as an error.
   */
  private fun uploadUriRequest(type: String, uri: Uri): Observable<HttpResult<FileUploadResponse>> =
        Observable.defer<HttpResult<FileUploadResponse>> {
        // Runs inside defer, so opening and reading happen on the subscribing thread, which is io
        // in every caller here.
        val inputStream = mActivity.contentResolver.openInputStream(uri)
        val bytes = inputStream?.let { ByteStreamsKt.c(it) }
        inputStream?.close()

        if (bytes != null) {
            val requestFile = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                bytes
            )
            // The part's file name comes from FileUtils.getUploadFileName, and the field name
            // follows kycUpload.
            val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
                if (kycUpload) "image" else "my_file",
                FileUtils.getUploadFileName(mActivity, uri),
                requestFile
            )
            // The KYC result is rebuilt as HttpResult<FileUploadResponse>, copying code, message
            // and fileUrl, so both branches share one type. The type string is not sent on this
            // branch.
            if (kycUpload)
                ApiClient.getInstance().getApi().uploadKycFile(filePart)
                    .map { result ->
                        HttpResult<FileUploadResponse>().apply {
                            code = result.code
                            message = result.message
                            data = FileUploadResponse().apply { fileUrl = result.data.fileUrl }
                        }
                    }
            else
                ApiClient.getInstance().getApi().uploadFile(filePart, RequestBody.create("text/plain".toMediaTypeOrNull(), type))
        } else {
            Observable.error(Exception("Failed to read file from Uri"))
        }
        }

    private fun uploadFileRequest(type: String, mediaFile: File): Observable<HttpResult<FileUploadResponse>> {
        // This body is built from the File itself, not from a byte array read in advance.
        val requestFile = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(), mediaFile
        )
        // The name is URL-encoded as UTF-8; for example "my photo.jpg" becomes "my+photo.jpg".
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
            if (kycUpload) "image" else "my_file", URLEncoder.encode(mediaFile.name, "utf-8"), requestFile
        )
        // Same KYC mapping as in uploadUriRequest, so callers see one response type.
        return if (kycUpload)
            ApiClient.getInstance().getApi().uploadKycFile(filePart)
                .map { result ->
                    HttpResult<FileUploadResponse>().apply {
                        code = result.code
                        message = result.message
                        data = FileUploadResponse().apply { fileUrl = result.data.fileUrl }
                    }
                }
        else
            ApiClient.getInstance().getApi().uploadFile(
                filePart,
                RequestBody.create("text/plain".toMediaTypeOrNull(), type)
            )
    }

    // ── 回调 ──

    private fun onImageCaptured(success: Boolean) {
        // A false result, or a missing stored path, does nothing and makes no Callback call.
        if (success) {
            pendingCameraImagePath?.let { onImagePathCaptured(it) }
        }
    }

    private fun onCaptureVideoResult(success: Boolean) {
        if (success) {
            pendingCameraVideoPath?.let { onVideoPathCaptured(it) }
        }
    }

    /**
     * All three pickers feed onMediaPicked, which classifies by content, so a video picked through
     * the image picker is handled as a video.
     */
    private fun onImagePickResult(uri: Uri?) {
        if (uri != null) onMediaPicked(uri)
    }
    private fun onPdfPickResult(uri: Uri?) {
        if (uri != null) onMediaPicked(uri)
    }
    private fun onVideoPickResult(uri: Uri?) {
        if (uri != null) onMediaPicked(uri)
    }

    /** 统一处理选取结果（图片/视频/PDF 均走此分支） */
    private fun onMediaPicked(uri: Uri) {
      // The checks run in order: video first, then PDF. Anything else, including unknown types, is
      // treated as an image.
      when {
        FileUtils.isVideo(mContext, uri) -> {
          // 已上传到远程的去重
          if (videoUriCache.containsKey(uri.toString())) {
              LogUtils.d("FilePicker", "onPick: video uri cache contains uri:=$uri")
            callback?.onFilePicked(LocalFileInfo("video", uri = uri))
            callback?.onUploadSuccess(videoUriCache[uri.toString()]!!)
            return
          }
          onVideoPicked(uri)
        }
        FileUtils.isPdf(mContext, uri) -> {
          if (pdfUriCache.containsKey(uri.toString())) {
              LogUtils.d("FilePicker", "onPick: pdf uri cache contains uri:=$uri")
            callback?.onFilePicked(LocalFileInfo("pdf", uri = uri))
            callback?.onUploadSuccess(pdfUriCache[uri.toString()]!!)
            return
          }
          onPdfPicked(uri)
        }
        else -> {
          // 已上传到远程的去重
          if (imageUriCache.containsKey(uri.toString())) {
              LogUtils.d("FilePicker", "onPick: image uri cache contains uri:=$uri")
            callback?.onFilePicked(LocalFileInfo("image", uri = uri))
            callback?.onUploadSuccess(imageUriCache[uri.toString()]!!)
            return
          }
          onImagePicked(uri)
        }
      }
    }

    private fun onImagePicked(uri: Uri) {
        LogUtils.d("FilePicker", "onPickImageUri: uri:=$uri, autoUpload:=$autoUpload")
        val fileName = FileUtils.getFileName(mContext, uri)
        // A null file name skips the check. Matching ignores case, so "photo.JPG" matches ".jpg".
        if (fileName != null && imageExtensions.none { fileName.endsWith(it, true) }) {
            // The toast lists the allowed extensions, for example ".png, .jpg, .jpeg, .webp" with
            // the defaults.
            val type = imageExtensions.joinToString(", ") { it }
            val format = ResourceUtils.getFormatString(R.string.file_format_warning, type)
            ToastUtils.showText(format)
            return
        }

        // onFilePicked fires only after the extension check passes, and before any upload.
        callback?.onFilePicked(LocalFileInfo("image", uri = uri))
        if (autoUpload) executeUploadImage(uri) else pendingImageUris.add(uri)
    }

    private fun onPdfPicked(uri: Uri) {
        LogUtils.d("FilePicker", "onPickPdf: uri:=$uri, autoUpload:=$autoUpload")
        // The PDF limit is fixed at 5,242,880 bytes regardless of setMaxFileSize. The comparison
        // is strict, so a file of exactly that size passes.
        val fileSize = FileUtils.getFileSize(mContext, uri)
        val maxPdfSize = 5 * 1024 * 1024
        if (fileSize > maxPdfSize) {
          ToastUtils.showRes(R.string.upload_failed_with_video_size)
          return
        }
        callback?.onFilePicked(LocalFileInfo("pdf", uri = uri))
        // PDFs are uploaded as-is, with no compression, and the result goes to pdfUriUploads and
        // pdfUriCache.
        if (autoUpload) uploadUri("pdf", uri, onSuccess = { info -> addPdfCache(uri, info) })
        else pendingPdfUris.add(uri)
    }

    private fun onVideoPicked(uri: Uri) {
        LogUtils.d("FilePicker", "onPickVideo: uri:=$uri, autoUpload:=$autoUpload")
        // The checks run in order — extension, size, duration — and each failure shows a toast and
        // stops before onFilePicked.
        val fileName = FileUtils.getFileName(mContext, uri)
        if (fileName != null && videoExtensions.none { fileName.endsWith(it, true) }) {
            val type = videoExtensions.joinToString(", ") { it }
            val format = ResourceUtils.getFormatString(R.string.file_format_warning, type)
            ToastUtils.showText(format)
            return
        }
        val fileSize = FileUtils.getFileSize(mContext, uri)
        // 30 * 1024 * 1024 = 31,457,280 bytes; this local value hides the image field maxFileSize.
        val maxFileSize = 30 * 1024 * 1024
        if (fileSize > maxFileSize) {
          ToastUtils.showRes(R.string.upload_failed_with_video_size)
          return
        }
        val duration = FileUtils.getVideoDuration(mContext, uri)
        // The duration is compared in milliseconds against 30,000: a 30.000 s clip passes and a
        // 30.001 s clip is rejected.
        if (duration > 30 * 1000L) {
          ToastUtils.showRes(R.string.upload_failed_with_video_duration)
          return
        }
        callback?.onFilePicked(LocalFileInfo("video", uri = uri))
        // A successful auto upload is stored in both videoUriUploads and videoUriCache, so picking
        // the same Uri again hits the cache.
        if (autoUpload) uploadUri(
                    "video",
                    uri,
                    onSuccess = { info ->
                        videoUriUploads[uri.toString()] = info
                        videoUriCache[uri.toString()] = info
                  }
          )
        else pendingVideoUris.add(uri)
    }

    /**
     * There is no extension check here because createVideoFile always gives the file a .mp4
     * suffix; the size and duration limits match onVideoPicked.
     */
    private fun onVideoPathCaptured(videoPath: String) {
        LogUtils.d("FilePicker", "onPickVideo: videoPath:=$videoPath, autoUpload:=$autoUpload")
        val videoFile = File(videoPath)
        val videoSize = videoFile.length()
        val maxFileSize = 30 * 1024 * 1024
        if (videoSize > maxFileSize) {
            ToastUtils.showRes(R.string.upload_failed_with_video_size)
            return
        }
        val duration = VideoUtils.getDuration(videoPath)
        if (duration > 30 * 1000L) {
            ToastUtils.showRes(R.string.upload_failed_with_video_duration)
            return
        }
        callback?.onFilePicked(LocalFileInfo("video", filePath = videoPath))
        // Only videoPathUploads receives the result; no cache is kept for camera videos.
        if (autoUpload) uploadFile2("video", videoFile,
            onSuccess = { info -> videoPathUploads[videoPath] = info
            })
        else pendingVideoPaths.add(videoPath)
    }

    /** 处理相机拍照结果 */
    private fun onImagePathCaptured(imagePath: String) {
        // Camera photos skip the type check; their size only decides whether they are compressed.
        LogUtils.d("FilePicker", "onPickImage: filePath:=$imagePath, autoUpload:=$autoUpload")
        callback?.onFilePicked(LocalFileInfo("image", filePath = imagePath))
        if (autoUpload) uploadImagePath(imagePath) else pendingImagePaths.add(imagePath)
    }

    /**
     * At or under maxFileSize the Uri is uploaded raw; above it, the image is compressed and the
     * compressed File is uploaded.
     */
    private fun executeUploadImage(uri: Uri) {
        val needCompress = isImageOversized(uri)
        if (!needCompress) {
            LogUtils.d("FilePicker", "executeUploadImage: no need compress: fileSize:=${FileUtils.getFileSize(mContext, uri)}")
            uploadUri(
                    type = "image",
                    uri = uri,
                    onSuccess = { info -> addUriCache(uri, info) },
            )
        } else {
            compressAndUpload(uri, null)
        }
    }

    /** 根据文件大小决定直接上传或压缩后上传 */
    private fun uploadImagePath(imagePath: String) {
        val imageFile = File(imagePath)
        val needCompress = isImageFileOversized(imageFile)
        if (!needCompress) {
            LogUtils.d("FilePicker", "executeUploadImage: no need compress: fileSize:=${imageFile.length()}")
            uploadFile2(type = "image", mediaFile = imageFile) { info ->
                addPathCache(imagePath, info)
            }
        } else {
            compressAndUpload(null, imageFile)
        }
    }

    /**
     * 媒体选择主入口，弹出可选操作列表。
     * @param showGallery 是否显示图片相册选择
     * @param showCamera 是否显示拍照（需设备支持）
     * @param showVideo 是否显示视频相册选择
     * @param showCaptureVideo 是否显示录像（需设备支持）
     * @param showDocument 是否显示 PDF 文件选择
     */
    fun showMediaPicker(
        showGallery: Boolean,
        showCamera: Boolean,
        showVideo: Boolean,
        showCaptureVideo: Boolean,
        showDocument: Boolean = false,
        callback: Callback
    ) {
        // The action codes are 0 gallery, 1 video, 2 camera, 3 record video and 4 document. Items
        // are added in the order 0, 1, 4, 2, 3, so the display order differs from the numbering.
        val actionsAvailable = mutableListOf<Int>()
        if (showGallery) actionsAvailable.add(0) // openGallery
        if (showVideo) actionsAvailable.add(1) // openVideo
        if (showDocument) actionsAvailable.add(4) // openDocument
        // The camera entries appear only when some app can handle the capture Intent, even if the
        // caller asked for them.
        val actCamera = showCamera && hasImageCaptureActivity()
        val actCaptureVideo = showCaptureVideo && hasVideoCaptureActivity()
        if (actCamera) actionsAvailable.add(2) // openCamera
        if (actCaptureVideo) actionsAvailable.add(3) // openCaptureVideo

        val actions = arrayListOf<String>()
        // Example: with showGallery and showCamera on and a camera app present, actionsAvailable
        // is [0, 2], giving the items "upload photo" and "take picture".
        actionsAvailable.forEach { operation ->
            val value = when (operation) {
                0 -> ResourceUtils.getString(R.string.upload_photo)
                1 -> ResourceUtils.getString(R.string.upload_video)
                2 -> ResourceUtils.getString(R.string.kyc_taking_picture)
                4 -> ResourceUtils.getString(R.string.upload_file)
                else -> ResourceUtils.getString(R.string.video)
            }
            actions.add(value)
        }

        val dialog = BottomListDialog(mContext, actions, null, "", false)
        // pos indexes actionsAvailable, which runs parallel to actions; in the example above,
        // tapping position 1 reads code 2 and opens the camera.
        dialog.setOnItemClickListener { pos, _ ->
            when (actionsAvailable[pos]) {
                0 -> showGalleryPicker(callback)
                1 -> showVideoPicker(callback)
                2 -> showCameraPicker(callback)
                3 -> showVideoCapture(callback)
                4 -> showDocumentPicker(callback)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /** 启动图片相册选择 */
    fun showGalleryPicker(callback: Callback) {
        // Each launch replaces the stored Callback, so any result still pending is delivered to
        // the newest Callback.
        registerLifecycleOnce()
        this.callback = callback

        mediaLauncher?.a(PickVisualMediaRequestKt.a(PickVisualMedia.d("*/*")))
    }

    /** 启动 PDF 文档选择 */
    fun showDocumentPicker(callback: Callback) {
        registerLifecycleOnce()
        this.callback = callback

        pdfLauncher?.a(arrayOf("application/pdf"))

    }

    /** 启动视频相册选择 */
    fun showVideoPicker(callback: Callback) {
        registerLifecycleOnce()
        this.callback = callback

        videoLauncher?.a(PickVisualMediaRequestKt.a(PickVisualMedia.d("*/*")))

    }

    /** 启动相机拍照 */
    fun showCameraPicker(callback: Callback) {
        registerLifecycleOnce()
        this.callback = callback


        // The temp file is created only after the permission check succeeds. An IOException is
        // logged and nothing is launched.
        requestCameraPermission {
          val imageFile = try {
            createImageFile()
          } catch (e: IOException) {
            LogUtils.d("FilePicker", "create image file failed")
            null
          }
          if (imageFile == null) return@requestCameraPermission
          LogUtils.d("FilePicker", "takeImage: image file path:=${imageFile.absolutePath}")
          // The authority is the package name plus ".fileprovider"; FileProvider throws if no
          // provider with that authority is declared.
          val cameraUri = FileProvider.getUriForFile(
            mContext,
            mContext.packageName + ".fileprovider",
            imageFile
          )
          LogUtils.d("FilePicker", "takeImage: image uri:=$cameraUri")
          // The path is stored before launch because onImageCaptured reads it when the Boolean
          // result arrives.
          pendingCameraImagePath = imageFile.absolutePath
            takePictureLauncher?.a(cameraUri)
        }
    }

    /** 启动视频录制 */
    fun showVideoCapture(callback: Callback) {
        registerLifecycleOnce()
        this.callback = callback


      requestCameraPermission {
        val videoFile = try {
          createVideoFile()
        } catch (e: IOException) {
          LogUtils.d("FilePicker", "create image file failed")
          null
        }
        if (videoFile == null) return@requestCameraPermission
        val cameraUri = FileProvider.getUriForFile(
          mContext,
          mContext.packageName + ".fileprovider",
          videoFile
        )
        // As with photos, the path must be set before launching so onCaptureVideoResult can find
        // the recorded file.
        pendingCameraVideoPath = videoFile.absolutePath
        captureVideoLauncher?.a(cameraUri)
      }
    }

  /**
   * 批量上传所有待上传的图片和视频，全部成功后通过 [UploadResultCallback] 回调上传结果。
   */
    fun uploadPendingFiles(pendingCallback: UploadResultCallback) {
        // This checks only the four image and video queues; when they are empty it returns without
        // calling either callback.
        if (!hasPendingFiles()) {
            LogUtils.d("FilePicker", "uploadPendingFiles: no pending files to upload")
            return
        }
        // Only onResponseError sets this flag, and a true value suppresses pendingCallback in
        // onFinish.
        var hasAnyException = false
        callback?.onUploadStart()
        LogUtils.d("FilePicker", "uploadPendingFiles: begin")
        // All queued uploads are merged into one stream, so onUploadStart fires once for the whole
        // batch.
        getPendingUploadObservable()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindUntilDestroy())
          .subscribe(object : CommonObserver<HttpResult<FileUploadResponse>>() {
            // Individual responses are only logged here; their results are recorded by the
            // doOnNext steps in getPendingUploadObservable.
            override fun onSuccess(t: HttpResult<FileUploadResponse>) {
                val uploadedUrl = t.data.fileUrl
                LogUtils.d("FilePicker", "fileUrl:= $uploadedUrl")
            }

            override fun onResponseError(responseError: ResponseError) {
                callback?.onFailure(responseError.message)
                hasAnyException = true
            }

            override fun onFinish() {
              callback?.onUploadFinish()
              LogUtils.d("FilePicker", "uploadPendingFiles onFinish: ${if (hasAnyException) "failure" else "success"}")
              if (!hasAnyException) {
                // The lists come from the upload maps, which hold earlier results too until
                // clearPendingFiles. The maps keep insertion order, and Uri results come before
                // path results.
                val uriList = imageUriUploads.values.toList() + imagePathUploads.values.toList()
                val videoList = videoUriUploads.values.toList() + videoPathUploads.values.toList()
                pendingCallback.onUploaded(uriList, videoList )
                LogUtils.d("FilePicker", "uploadPendingFiles onFinish: imageList:=${uriList.joinToString(",")}")
                LogUtils.d("FilePicker", "uploadPendingFiles onFinish: videoList:=${videoList.joinToString(",")}")
              }
            }
        })
    }

    /**
     * 将所有待上传文件（图片/视频，含 Uri 和 File 变体）合并为一个 Observable。
     */
    private fun getPendingUploadObservable(): Observable<HttpResult<FileUploadResponse>> {
        // Each Triple is (type, uri, file) with exactly one of uri and file non-null.
        val pendingList = mutableListOf<Triple<String, Uri?, File?>>()
        pendingImageUris.forEach { pendingList.add(Triple("image", it, null)) }
        pendingImagePaths.forEach { pendingList.add(Triple("image", null, File(it))) }
        pendingVideoUris.forEach { pendingList.add(Triple("video", it, null)) }
        pendingVideoPaths.forEach { pendingList.add(Triple("video", null, File(it))) }

        // flatMap subscribes every inner upload without a concurrency limit, so they run together
        // and their responses arrive in completion order. The doOnNext steps run on the emitting
        // thread, before observeOn.
        return Observable.fromIterable(pendingList)
            .flatMap { triple -> // 此处是一次性的执行完所有的
                val type = triple.d()
                val uri = triple.e()
                if (uri != null) {
                    when (type) {
                        "image" -> uploadImageUriRequest(uri)
                            .doOnNext { resp ->
                                imageUriUploads[uri.toString()] =
                                    RemoteFileInfo(url = resp.data.fileUrl, type = "image")
                            }
                        else -> uploadUriRequest("video", uri)
                            .doOnNext { resp ->
                                videoUriUploads[uri.toString()] =
                                    RemoteFileInfo(url = resp.data.fileUrl, type = "video")
                            }
                    }
                } else {
                    // It is non-null because every Triple built with a null Uri was given a File.
                    val file = triple.f()!!
                    val key = file.absolutePath
                    when (type) {
                        "image" -> uploadImagePathRequest(file)
                            .doOnNext { resp ->
                                imagePathUploads[key] = RemoteFileInfo(url = resp.data.fileUrl, type = "image")
                            }
                        else -> uploadFileRequest("video", file)
                            .doOnNext { resp ->
                                videoPathUploads[key] = RemoteFileInfo(url = resp.data.fileUrl, type = "video")
                            }
                    }
                }
            }
    }


    /**
     * In queued mode the Uri leaves pendingImageUris and its result enters imageUriUploads; in
     * every mode the cache is updated.
     */
    private fun addUriCache(uri: Uri, remoteInfo: RemoteFileInfo) {
        if (!autoUpload) {
            pendingImageUris.remove(uri)
            imageUriUploads[uri.toString()] = remoteInfo
        }
        imageUriCache[uri.toString()] = remoteInfo
    }

    /**
     * This acts only in queued mode, and there is no path cache to fill.
     */
    private fun addPathCache(path: String, remoteInfo: RemoteFileInfo) {
        if (!autoUpload) {
            pendingImagePaths.remove(path)
            imagePathUploads[path] = remoteInfo
        }
    }

    private fun addPdfCache(uri: Uri, remoteInfo: RemoteFileInfo) {
        pdfUriUploads[uri.toString()] = remoteInfo
        pdfUriCache[uri.toString()] = remoteInfo
    }

    /**
     * Oversized Uris are compressed and then sent as a File; smaller ones are read and sent as
     * bytes.
     */
    private fun uploadImageUriRequest(uri: Uri): Observable<HttpResult<FileUploadResponse>> {
        val needCompress = isImageOversized(uri)
        return if (needCompress) {
            getUploadObservable(uri, null).flatMap { file -> uploadFileRequest("image", file) }
        } else {
            uploadUriRequest("image", uri)
        }
    }

    /**
     * Mirrors uploadImageUriRequest for camera files, comparing file.length() against maxFileSize.
     */
    private fun uploadImagePathRequest(file: File): Observable<HttpResult<FileUploadResponse>> {
        val needCompress = isImageFileOversized(file)
        return if (!needCompress) {
            uploadFileRequest("image", file)
        } else {
            getUploadObservable(null, file).flatMap { f -> uploadFileRequest("image", f) }
        }
    }

    // ── 公共工具 ──

    interface UploadResultCallback {
        fun onUploaded(imageList: List<RemoteFileInfo>, videoList: List<RemoteFileInfo>)
    }

    /**
     * True when any image or video queue has an entry; pendingPdfUris is not counted.
     */
    fun hasPendingFiles(): Boolean =
        pendingImageUris.isNotEmpty() || pendingImagePaths.isNotEmpty()
                || pendingVideoUris.isNotEmpty() || pendingVideoPaths.isNotEmpty()

    /**
     * Affects only later picks; anything already queued stays queued.
     */
    fun setAutoUpload(autoUpload: Boolean) {
        this.autoUpload = autoUpload
    }

    /**
     * This replaces only the image filters. The MIME array is read when the picker Intent is
     * built; the extensions are checked after a pick.
     */
    fun setAllowedTypes(memeTypes: Array<String>, extensions: Array<String>) {
        imageMimeTypes = memeTypes
        imageExtensions = extensions
    }

    /**
     * This sets the image compression threshold and Luban's ignore size; the video and PDF limits
     * are separate fixed values.
     */
    fun setMaxFileSize(maxBytes: Int) {
        maxFileSize = maxBytes
    }

    fun setKycUpload(kyc: Boolean) {
        this.kycUpload = kyc
    }

    /**
     * This empties the queues and upload maps but leaves the three Uri caches and pendingPdfUris
     * unchanged.
     */
    fun clearPendingFiles() {
        pendingImageUris.clear()
        pendingImagePaths.clear()
        pendingVideoUris.clear()
        pendingVideoPaths.clear()
        imageUriUploads.clear()
        imagePathUploads.clear()
        videoUriUploads.clear()
        videoPathUploads.clear()
    }

    // ── 内部判断 ──

    @SuppressLint("QueryPermissionsNeeded")
    private fun hasImageCaptureActivity(): Boolean {
        // resolveActivity returns null when no installed app handles the Intent.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        return intent.resolveActivity(mContext.packageManager) != null
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun hasVideoCaptureActivity(): Boolean {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        return intent.resolveActivity(mContext.packageManager) != null
    }

    /**
     * Strictly greater, so an image of exactly maxFileSize bytes is uploaded without compression.
     */
    private fun isImageOversized(uri: Uri): Boolean =
        FileUtils.getFileSize(mContext, uri) > maxFileSize

    private fun isImageFileOversized(file: File): Boolean =
        file.length() > maxFileSize

  @Throws(IOException::class)
  @SuppressLint("SimpleDateFormat")
  private fun createImageFile(): File {
    // Create an image file name
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    // The external cache directory is used when available, otherwise the internal cache.
    val storageDir: File =
      mContext.externalCacheDir ?: mContext.cacheDir
    // createTempFile adds random characters between the prefix and the suffix, so two captures in
    // the same second still get distinct names.
    return File.createTempFile(
      "Contoso_${timeStamp}_", /* prefix */
      ".jpg", /* suffix */
      storageDir /* directory */
    )
  }

  @Throws(IOException::class)
  @SuppressLint("SimpleDateFormat")
  private fun createVideoFile(): File {
    // Create a video file name
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val storageDir: File =
      mContext.externalCacheDir ?: mContext.cacheDir
    return File.createTempFile(
      "Contoso_${timeStamp}_", /* prefix */
      ".mp4", /* suffix */
      storageDir /* directory */
    )
  }

    /**
     * Both helpers return true for any non-null, non-empty string, and both serve as Luban path
     * filters.
     */
    private fun isNonEmpty(filePath: String?): Boolean {
        return !TextUtils.isEmpty(filePath)
    }
    private fun isNotBlank(filePath: String?): Boolean {
        return !TextUtils.isEmpty(filePath)
    }

    /**
     * Returns false when the resolved host is no longer alive; the final false covers the case of
     * no host at all.
     */
    private fun isHostAttached(): Boolean =
        activity?.let { ComponentStateUtils.isActivityAlive(it) }
            ?: fragment?.let { ComponentStateUtils.isFragmentAlive(it) }
            ?: dialogFragment?.let { ComponentStateUtils.isFragmentAlive(it) }
            ?: false

    /**
     * The event passed is DESTROY for an activity host and DESTROY_VIEW for either fragment host.
     */
    private fun <T> bindUntilDestroy(): LifecycleTransformer<T> =
        activity?.M(ActivityEvent.DESTROY)
            ?: fragment?.M(FragmentEvent.DESTROY_VIEW)
            ?: dialogFragment!!.M(FragmentEvent.DESTROY_VIEW)

    /**
     * This disposes the permission subscription and drops the Callback, so later results reach no
     * listener; upload streams go through bindUntilDestroy instead.
     */
    override fun f(owner: LifecycleOwner) {
        super.f(owner)
        LogUtils.d("FilePicker", "onDestroy: ")
        hostDisposable?.dispose()
        hostDisposable = null
        callback = null
    }
}
