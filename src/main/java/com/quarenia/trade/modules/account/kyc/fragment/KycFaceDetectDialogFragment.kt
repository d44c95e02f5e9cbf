/*
 * Runs the face capture step of KYC in a full-screen dialog, then uploads the photo and submits
 * the whole verification. The KycInfoViewModel belongs to the host activity, so the document image
 * ids, country, ID type and personal details entered in earlier steps are read from it here.
 * FaceDetectView listener callbacks switch the screen between a capture state and a confirm state.
 * On confirm, the bitmap goes through PNG save, Luban compression, multipart upload and finally
 * submit with the returned file id. A success result opens KycProcessingActivity and finishes the
 * host activity with RESULT_OK.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.fragment.app.createViewModelLazy
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentFaceDetectBinding
import com.quarenia.trade.model.account.kyc.KycMixinVerificationBody
import com.quarenia.trade.model.account.kyc.KycUploadResp
import com.quarenia.trade.model.account.kyc.KycVerificationBody
import com.quarenia.trade.modules.account.kyc.activity.KycProcessingActivity
import com.quarenia.trade.modules.account.kyc.viewmodel.KycInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ComponentStateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.ImageSaver
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.LubanCacheManager
import com.quarenia.trade.utils.extensions.saveBitmapAsPng
import com.quarenia.trade.widget.dialog.base.BaseFullScreenDialogFragment
import com.quarenia.trade.widget.kyc.FaceDetectView
import com.quarenia.uicommon.component.immersionbar.applyToFragment
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class KycFaceDetectDialogFragment : BaseFullScreenDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; viewBinding throws outside that
     * window, so asynchronous callbacks check binding first.
     */
    private var binding: DialogFragmentFaceDetectBinding? = null
    private val viewBinding: DialogFragmentFaceDetectBinding
        get() = binding!!
    /**
     * Uses the activity's store, factory and extras so this dialog gets the same instance the
     * activity and earlier steps filled in.
     */
    private val viewModelProvider by createViewModelLazy(
        KycInfoViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    private val viewModel: KycInfoViewModel
        get() = viewModelProvider

    private fun submit(fileId: Long) {
        // The upload callback can arrive after the fragment is detached; in that case nothing is
        // submitted.
        if (!isAdded) {
            return
        }

        // Dual verify mode sends the combined body with proof-of-address fields; otherwise only
        // identity data is sent.
        if (viewModel.isDualVerifyMode()) {
            submitMixinVerification(fileId)
        } else {
            submitVerification(fileId)
        }
    }

    private fun submitVerification(fileId: Long) {
        // Nationality is optional in this body and may be passed as null, unlike the dual path,
        // which dereferences it with !!. A missing gender is sent as an empty string.
        val selectedNationality = viewModel.getSelectedNationality().value
        val kycVerificationBody = KycVerificationBody(
            viewModel.getFrontImageFileId()!!,
            viewModel.getBackImageFileId(),
            fileId,
            viewModel.getSelectedCountry().value!!.countryCode,
            viewModel.getSelectedIdType().value!!.idType,
            viewModel.getIdentificationNumber(),
            viewModel.getName(),
            viewModel.getGender() ?: "",
            viewModel.getBirth().toString(),
            selectedNationality?.countryCode
        )

        // Both submit paths use an observer from obtainVerifyObserver, so success, failure and
        // dialog dismissal behave the same way.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().kycVerification(kycVerificationBody),
            obtainVerifyObserver()
        )
    }

    private fun submitMixinVerification(fileId: Long) {
        val mixinVerificationBody = KycMixinVerificationBody(
            frontImageId = viewModel.getFrontImageFileId()!!,
            backImageId = viewModel.getBackImageFileId(),
            faceImageId = fileId,
            country = viewModel.getSelectedCountry().value!!.countryCode,
            nationality = viewModel.getSelectedNationality().value!!.countryCode,
            idType = viewModel.getSelectedIdType().value!!.idType,
            idNumber = viewModel.getIdentificationNumber(),
            gender = viewModel.getGender() ?: "",
            dateOfBirth = viewModel.getBirth().toString(),
            name = viewModel.getName(),
            address = viewModel.getDualVerifyAddress(),
            addressFileIds = viewModel.addressUploadFiles.map { it.key.toInt() },
            addressFileCategory = viewModel.getAddressFileCategory(),
            addressFileType = viewModel.getAddressFileType()
        )
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().kycMixinVerification(mixinVerificationBody),
            obtainVerifyObserver()
        )
    }

    override fun initImmersionBar() {
        applyToFragment {
            statusBarDarkFont(true)
            statusBarView(viewBinding.clStatusAndAction)
        }
    }

    // Set by the shutter animator through reflection
    private var shutterScale = 1f
        @Keep
        set(value) {
            binding?.let {
                it.ivShutter.scaleX = value
                it.ivShutter.scaleY = value
            }
            field = value
        }

    private val shutterAnimator: ObjectAnimator by lazy {
        // Pulses the shutter from full size down to 90% and back over 300 ms; the animator targets
        // the fragment itself, not a view.
        ObjectAnimator.ofFloat(this, "shutterScale", 1f, 0.9f, 1f).apply {
            duration = 300
        }
    }

    private val rotateAnimator: ObjectAnimator by lazy {
        // The forward and reverse animators leave the icon at 360 or at 0 degrees, and
        // onRotateClick uses that end value to pick which one runs next.
        ObjectAnimator.ofFloat(viewBinding.ivSwitch, "rotation", 0f, 360f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
    }

    private val reverseRotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(viewBinding.ivSwitch, "rotation", 360f, 0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = DialogFragmentFaceDetectBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.ivBack.setOnClickListener {
            onCloseClick()
        }
        // The camera starts before the listener is set; showCapture then sets the initial button
        // layout.
        viewBinding.faceDetectView.startCamera()

        viewBinding.ivShutter.setOnClickListener {
            onStartCapture()
        }
        viewBinding.ivSwitch.setOnClickListener {
            onRotateClick()
        }

        viewBinding.tvRecapture.setOnClickListener {
            onRetakeClick()
        }

        viewBinding.tvSubmit.setOnClickListener {
            onConfirmClick()
        }

        showCapture()

        // Detection results arrive asynchronously after captureFrame: a face shows the retake and
        // submit buttons, and no face shows a toast and returns to capture.
        viewBinding.faceDetectView.onFaceDetectListener = (object :
            FaceDetectView.FaceDetectListener {
            override fun onProcessingStarted() {}

            override fun onFaceDetected() {
                if (binding == null) {
                    return
                }
                showProcessing()
            }

            override fun onNoFaceDetected() {
                if (binding == null) {
                    return
                }

                ToastUtils2.showDefault(getString(R.string.kyc_can_t_detect_face))
                showCapture()
            }

        })
    }

    private fun onRetakeClick() {
        // The camera is restarted before the capture buttons are shown again.
        viewBinding.faceDetectView.startCamera()
        showCapture()
    }

    private fun onConfirmClick() {
        // If no frame is available, the click does nothing and shows no message.
        val imageBitmap = viewBinding.faceDetectView.getImageBitmap() ?: return
        compressAndUpload(imageBitmap)
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onStartCapture() {
        // 开始拍摄动画
        viewBinding.faceDetectView.captureFrame()
        shutterAnimator.start()
    }

    private fun onRotateClick() {
        // The icon animates only when switchCamera reports success. Example: rotation 0 runs 0 to
        // 360; the next switch finds 360 and runs back to 0.
        if (viewBinding.faceDetectView.switchCamera()) {
            if (viewBinding.ivSwitch.rotation == 0f) {
                rotateAnimator.start()
            } else {
                reverseRotateAnimator.start()
            }
        }
    }

    private fun showCapture() {
        viewBinding.tvFaceAreaHint.visibility = View.VISIBLE
        // The switch icon is hidden when hasCamera is false.
        viewBinding.ivSwitch.visibility = if (viewBinding.faceDetectView.hasCamera())
            View.VISIBLE else View.GONE
        viewBinding.ivShutter.visibility = View.VISIBLE
        viewBinding.llConfirmButtons.visibility = View.GONE
    }

    private fun showProcessing() {
        viewBinding.tvFaceAreaHint.visibility = View.GONE
        viewBinding.ivShutter.visibility = View.GONE
        viewBinding.ivSwitch.visibility = View.GONE
        viewBinding.llConfirmButtons.visibility = View.VISIBLE
    }

    private fun compressAndUpload(bitmap: Bitmap) {
        // Either failure, no image file or a failed PNG save, stops here silently, before any
        // progress dialog is shown.
        val imageFile = createImageFile() ?: return

        val result = bitmap.saveBitmapAsPng(imageFile)
        if (!result) {
            return
        }

        Luban.with(context)
            .setTargetDir(LubanCacheManager.getCacheDirPath(requireContext()))
            .load(imageFile)
            .ignoreBy(512)
            .filter {
                !TextUtils.isEmpty(it)
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    // This progress dialog stays open through upload and submit. It closes on
                    // compress error, on upload failure, or in the verify observer's onFinish.
                    showProgressDialog(false)
                }

                override fun onSuccess(file: File) {
                    Logger.logDebug(
                        "FaceDetectDialogFragmen",
                        "after compress, file size: ${file.length() / 1024}"
                    )
                    uploadFile(file)
                }

                override fun onError(e: Throwable) {
                    // Compression can finish after the fragment is gone, so the dialog and toast
                    // are only touched while it is alive.
                    if (!ComponentStateUtils.isFragmentAlive(this@KycFaceDetectDialogFragment)) {
                        return
                    }
                    dismissProgressDialog()
                    Logger.logError("FaceDetectDialogFragmen", e.toString())
                    ToastUtils2.showDefault("compress image failed")
                }
            })
            .launch()
    }

    private fun uploadFile(file: File) {
        if (!file.exists()) {
            ToastUtils2.showDefault("file is not exists")
            return
        }

        // The whole file is streamed as the part body, and the part itself is sent under the form
        // field "image".
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

        try {
            val filePart = MultipartBody.Part.createFormData(
                "image", URLEncoder.encode(file.name, "utf-8"),
                requestBody
            )

            HttpRequestUtils.subscribeUntilDestroyView(
                this,
                HttpRequestUtils.getApiService().uploadKycFile(filePart),
                object : CommonObserver<HttpResult<KycUploadResp>>() {
                    override fun onFailure(e: ResponseError) {
                        ToastUtils2.showDefault(e.message)
                        dismissProgressDialog()
                    }

                    override fun onSuccess(result: HttpResult<KycUploadResp>) {
                        // The server's fileId is converted to Long and passed straight to submit;
                        // the progress dialog stays open until that request finishes.
                        submit(result.getData().fileId.toLong())
                    }
                }
            )

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ToastUtils2.showDefault(e.message)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun createImageFile(): File? {
        // Second-level timestamp, e.g. a prefix like "KYC_yyyyMMdd_HHmmss_". createTempFile
        // appends a generated number before ".png", so two captures in the same second still get
        // different files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        // Without an images directory the method returns null and compressAndUpload stops.
        val imagesDir = ImageSaver.getImagesDir(context) ?: return null
        val imageFileName = "KYC_" + timeStamp + "_"

        return File.createTempFile(
            imageFileName, /* prefix */
            ".png", /* suffix */
            imagesDir /* directory */
        )
    }

    private fun obtainVerifyObserver() =
        object : CommonObserver<HttpResult<Void>>() {
            override fun onFailure(e: ResponseError) {
                ToastUtils2.showDefault(e.message)
            }

            override fun onFinish() {
                super.onFinish()

                dismissProgressDialog()
            }

            override fun onSuccess(result: HttpResult<Void>) {
                // If the fragment is detached, nothing happens. Otherwise the processing screen
                // opens, the KYC status is refreshed, and finishing the host activity with
                // RESULT_OK also closes this dialog.
                activity?.run {
                    KycProcessingActivity.launch(this)
                    KycStatusManager.refresh()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
}
