/*
 * Collects the handheld-ID photo and submits the KYC request. The user picks or takes an image
 * through FilePickerHelper, which uploads it. The upload callback stores the returned file id and
 * url in the activity-scoped KycInfoViewModel, and the observed url is shown in ivHandheld. Each
 * change also updates the host's submit button through KycUploadListener. onNext builds one of
 * three request bodies from values stored in the view model by earlier steps. On success, the
 * processing screen opens, the KYC status is refreshed and the host activity finishes with
 * RESULT_OK.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentKycHandheldIdBinding
import com.quarenia.trade.model.account.kyc.KycBody
import com.quarenia.trade.model.account.kyc.KycBodyIDCard
import com.quarenia.trade.model.account.kyc.KycMixinVerificationBody
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.account.kyc.activity.KycProcessingActivity
import com.quarenia.trade.modules.account.kyc.interfaces.KycCaptureCallback
import com.quarenia.trade.modules.account.kyc.interfaces.KycUploadListener
import com.quarenia.trade.modules.account.kyc.viewmodel.KycInfoViewModel
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * KYC上传手持身份证页面
 */
class KycHandheldIdFragment : BaseViewBindingFragment<FragmentKycHandheldIdBinding>(),
    KycCaptureCallback {

    private val viewModel by activityViewModels<KycInfoViewModel>()

    /**
     * Set in onAttach only when the host implements KycUploadListener; otherwise it stays null and
     * submit-state updates are skipped.
     */
    private var listener: KycUploadListener? = null
    /**
     * Configured once, when the fragment is constructed: PNG and JPEG only, with the size limit
     * given as 512 and both the picker and camera launchers registered.
     */
    private val imagePicker = FilePickerHelper.FACTORY.create(this).apply {
        setKycUpload(true)
        setMaxImageSizeBytes(512)
        setImageTypes(
            arrayOf("image/png", "image/jpeg"),
            arrayOf(".png", ".jpg", ".jpeg")
        )
        registerImagePicker()
        registerTakePhotoLauncher()
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so each recreated view gets the current image again
        // and re-evaluates the submit state.
        viewModel.getHandheldImageFile().observe(viewLifecycleOwner, ::showImage)
        binding.ivHandheld.setOnClickListener(::onUploadClicked)
        // Sets the submit state right away, which covers a LiveData that holds no value yet and so
        // never calls showImage.
        notifyImageUrl()
    }

    override fun onRetry() {
        // Same step rule as the face step: 3 in dual verify mode, otherwise 1.
        if (viewModel.isDualVerifyMode()) {
            viewModel.setStep(3)
        } else {
            viewModel.setStep(1)
        }
    }

    override fun onNext() {
        submit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? KycUploadListener
    }

    private fun notifyImageUrl() {
        // Submit is enabled only while the current handheld image value passes isNotEmpty.
        listener?.updateSubmitEnabled(viewModel.getHandheldImageFile().value.isNotEmpty())
    }

    private fun createSubmitCallback() = object : CommonObserver<HttpResult<Void>>() {
        override fun onFailure(e: ResponseError) {
            ToastUtils2.showDefault(e.message)
        }

        override fun onSuccess(result: HttpResult<Void>) {
            // If the fragment is no longer in an activity, nothing further happens: no navigation,
            // no status refresh, no finish.
            val context = activity ?: return
            KycProcessingActivity.launch(context)
            // 刷新KYC状态
            KycStatusManager.refreshStatus()
            // The host finishes after launching the processing screen, so the caller receives
            // RESULT_OK and the processing screen stays on top.
            context.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Dismisses the progress that submit showed before sending the request.
        override fun onFinish() {
            super.onFinish()
            dismissProgress()
        }
    }

    /**
     * The same call accepts a local uri or a remote url string, whichever the view model holds.
     */
    private fun showImage(uriOrUrl: String?) {
        GlideWith.with(requireContext())
            .load(uriOrUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivHandheld)
        notifyImageUrl()
    }

    private fun onUploadClicked(view: View) {
        openImagePicker()
    }

    /**
     * 打开图片选择器
     */
    private fun openImagePicker() {
        // Everything after an upload goes through this callback: failures become a toast, and
        // onFinish dismisses the progress.
        imagePicker.showSourceDialog(
            true,
            true,
            false,
            false,
            false,
            object : FilePickerHelper.UploadCallback {
                override fun onUploaded(file: RemoteFileInfo) {
                    // The key is parsed with toLong, so a non-numeric key throws here before the
                    // url is stored.
                    viewModel.setHandheldImageFileId(file.key.toLong())
                    viewModel.setHandheldImage(file.url)
                }

                override fun onFailure(message: String) {
                    ToastUtils.showDefaultToast(message)
                }

                override fun onUploadStart() {
                    // The progress is made non-cancelable while the upload runs.
                    setProgressCancelable(false)
                }

                override fun onFinish() {
                    dismissProgress()
                }

            }
        )
    }

    private fun submit() {
        // Shown before either request is built and dismissed in the submit callback's onFinish.
        showProgress()
        if (viewModel.isDualVerifyMode()) {
            submitMixinVerification()
        } else {
            submitVerification()
        }
    }

    /**
     * 合并模式，认证+地址双认证
     */
    private fun submitMixinVerification() {
        val frontImageId = viewModel.getFrontImageFileId()
        val backImageId = viewModel.getBackImageFileId()
        val handheldImageId = viewModel.getHandheldImageFileId()
        // The three !! reads require that earlier steps selected a country, a nationality and an
        // ID type; if any is missing, this throws before any request is sent.
        val countryCode = viewModel.getSelectedCountry().value!!.countryCode
        val nationalityCountryCode = viewModel.getSelectedNationality().value!!.countryCode
        val idType = viewModel.getSelectedIdType().value!!.idType
        val identificationNumber = viewModel.getIdentificationNumber()
        val gender = viewModel.getGender()
        val birth = viewModel.getBirth().toString()
        val name = viewModel.getName()
        val certificateAddress = viewModel.getDualVerifyAddress()
        // Address file keys are parsed as Int, while the handheld key is parsed as Long.
        val files = viewModel.addressUploadFiles.map { it.key.toInt() }
        val fileCategory = viewModel.getAddressFileCategory()
        val fileType = viewModel.getAddressFileType()
        // Front and handheld ids must be non-null, the back id may be null, and a null gender is
        // sent as an empty string.
        val body = KycMixinVerificationBody(
            frontImageId!!,
            backImageId,
            handheldImageId!!,
            countryCode,
            nationalityCountryCode,
            idType,
            identificationNumber,
            gender ?: "",
            birth,
            name,
            certificateAddress,
            files,
            fileCategory,
            fileType,
        )
        val service = HttpRequestUtils.getApiService()
        val observer = service.kycMixinVerification(body)
        HttpRequestUtils.subscribeUntilDestroyView(this, observer, createSubmitCallback())
    }

    /**
     * 单纯认证
     */
    private fun submitVerification() {
        val countryCode = viewModel.getSelectedCountry().value!!.countryCode
        val idType = viewModel.getSelectedIdType().value!!.idType
        // The selected ID type decides the body: backSide false sends KycBody with nullable ids,
        // and true sends KycBodyIDCard, which requires handheld, front and back ids.
        val needBackImg = viewModel.getSelectedIdType().value!!.acquisitionConfig.backSide
        if (!needBackImg) {
            // Nationality is read with a safe call here, so it may be null, unlike the dual-mode
            // path.
            val body = KycBody(
                countryCode,
                viewModel.getName(),
                idType,
                viewModel.getIdentificationNumber(),
                viewModel.getHandheldImageFileId(),
                viewModel.getFrontImageFileId(),
                viewModel.getGender(),
                viewModel.getBirth().toString(),
                viewModel.getSelectedNationality().value?.countryCode,
            )
            val service = HttpRequestUtils.getApiService()
            val observer = service.kycVerify(body)
            HttpRequestUtils.subscribeUntilDestroyView(this, observer, createSubmitCallback())
        } else {
            // Both branches call kycVerify and use the same submit callback; only the body type
            // differs.
            val body = KycBodyIDCard(
                countryCode,
                viewModel.getName(),
                idType,
                viewModel.getIdentificationNumber(),
                viewModel.getHandheldImageFileId()!!,
                viewModel.getFrontImageFileId()!!,
                viewModel.getGender(),
                viewModel.getBirth().toString(),
                viewModel.getBackImageFileId()!!,
                viewModel.getSelectedNationality().value?.countryCode,
            )
            val service = HttpRequestUtils.getApiService()
            val observer = service.kycVerify(body)
            HttpRequestUtils.subscribeUntilDestroyView(this, observer, createSubmitCallback())
        }
    }

}
