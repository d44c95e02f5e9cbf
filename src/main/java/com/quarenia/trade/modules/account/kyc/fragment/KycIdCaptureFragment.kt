/*
 * Lets the user supply the front and, when the chosen ID type needs it, the back image of an
 * identity document, then uploads each one and keeps the host's submit control in step. Each side
 * has its own picker. A successful upload writes the file id and URL into the activity-scoped
 * KycInfoViewModel. That view model's LiveData observers then show the image and recompute whether
 * submission is allowed. The result reaches the host through KycUploadListener. Advancing or
 * restarting goes through KycCaptureCallback, which sets the view model's step.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentKycIdCaptureBinding
import com.quarenia.trade.model.account.kyc.IdType
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.account.kyc.interfaces.KycCaptureCallback
import com.quarenia.trade.modules.account.kyc.interfaces.KycUploadListener
import com.quarenia.trade.modules.account.kyc.viewmodel.KycInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.utils.toast.ToastUtils

class KycIdCaptureFragment : BaseViewBindingFragment<FragmentKycIdCaptureBinding>(),
    KycCaptureCallback {

    /**
     * Scoped to the host activity, so every fragment of that activity that uses activityViewModels
     * sees this same instance and its values.
     */
    private val viewModel: KycInfoViewModel by activityViewModels()
    /**
     * Stays null when the host does not implement KycUploadListener, and submit-state updates are
     * then dropped.
     */
    private var listener: KycUploadListener? = null

    /**
     * Built in a property initializer, so its options and launchers are set up when the fragment
     * is constructed, before any lifecycle callback. The back picker below is set up the same way
     * as a separate instance, so each side gets its own callback.
     */
    private val frontImagePicker = FilePickerHelper.forFragment(this).apply {
        setKycUpload(true)
        setMaxImageSizeBytes(512)
        setImageTypes(
            arrayOf("image/png", "image/jpeg"),
            arrayOf(".png", ".jpg", ".jpeg")
        )
        registerImagePicker()
        registerTakePhotoLauncher()
    }

    private val backImagePicker = FilePickerHelper.forFragment(this).apply {
        setKycUpload(true)
        setMaxImageSizeBytes(512)
        setImageTypes(
            arrayOf("image/png", "image/jpeg"),
            arrayOf(".png", ".jpg", ".jpeg")
        )
        registerImagePicker()
        registerTakePhotoLauncher()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? KycUploadListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the front URL is set, including from the upload callback. Disk caching is
        // off, so a replaced image is loaded again rather than taken from cache. The submit state
        // is recomputed after every change.
        viewModel.getFrontImageFile().observe(viewLifecycleOwner) { url ->
            GlideWith.with(requireContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.idFrontImage)
            binding.idFrontImage.setBackgroundColor(
                requireContext().getColor(R.color.color_bg_tertiary_new)
            )

            updateSubmitEnabled()
        }
        // Same handling as the front image, applied to the back side.
        viewModel.getBackImageFile().observe(viewLifecycleOwner) { url ->
            GlideWith.with(requireContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.idBackImage)
            binding.idBackImage.setBackgroundColor(
                requireContext().getColor(R.color.color_bg_tertiary_new)
            )

            updateSubmitEnabled()
        }
        // The warning shows only on an exact match with the string PASSPORT, and any other idType
        // hides it.
        viewModel.getSelectedIdType().observe(viewLifecycleOwner) { idType: IdType ->
            binding.passportWarningLayout.visibility =
                if (idType.idType == "PASSPORT") View.VISIBLE else View.GONE
        }

        // Called once directly because observers only run after a value has been set. Without this
        // call the host would get no state while neither image exists.
        updateSubmitEnabled()

        binding.idFrontImage.setOnClickListener {
            pickFrontImage()
        }
        binding.idBackImage.setOnClickListener {
            pickBackImage()
        }

        // Reads the selected ID type without waiting for its observer, so that value must already
        // be set when the view is created. Types with no back side hide the back image entirely.
        if (!viewModel.getSelectedIdType().value!!.acquisitionConfig.backSide) {
            binding.idBackImage.visibility = View.GONE
        }
    }

    private fun pickBackImage() {
        backImagePicker.showSourceDialog(
            supportImagePick = true,
            supportTakePhoto = true,
            supportVideoPick = false,
            supportVideoRecord = false,
            callback = object : FilePickerHelper.UploadCallback {
                // The progress indicator cannot be cancelled while the upload runs, and onFinish
                // dismisses it.
                override fun onUploadStart() {
                    setProgressCancelable(false)
                }

                // Stores the id first, then the URL. Setting the URL triggers the observer from
                // onViewCreated, which displays the image and re-evaluates submission.
                override fun onUploaded(remote: RemoteFileInfo) {
                    viewModel.setBackImageFileId(remote.key.toLong())
                    viewModel.getBackImageFile().value = remote.url
                }

                override fun onFailure(reason: String) {
                    ToastUtils.showDefaultToast(reason)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    private fun pickFrontImage() {
        frontImagePicker.showSourceDialog(
            supportImagePick = true,
            supportTakePhoto = true,
            supportVideoPick = false,
            supportVideoRecord = false,
            callback = object : FilePickerHelper.UploadCallback {
                override fun onUploadStart() {
                    setProgressCancelable(false)
                }

                override fun onUploaded(remote: RemoteFileInfo) {
                    viewModel.setFrontImageFileId(remote.key.toLong())
                    viewModel.getFrontImageFile().value = remote.url
                }

                override fun onFailure(reason: String) {
                    ToastUtils.showDefaultToast(reason)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    /**
     * Dual verify mode sets step 2, otherwise step 4. Observers of the view model's step decide
     * what each number shows.
     */
    override fun onNext() {
        if (viewModel.isDualVerifyMode()) {
            viewModel.setStep(2)
        } else {
            viewModel.setStep(4)
        }
    }

    override fun onRetry() {
        viewModel.setStep(0)
    }

    /**
     * When a back side is required, both URLs must be non-empty; otherwise only the front counts.
     * Example: with backSide false, front set and back unset, the result is true; with backSide
     * true and the same images, it is false.
     */
    private fun updateSubmitEnabled() {
        listener?.updateSubmitEnabled(
            if (viewModel.getSelectedIdType().value!!.acquisitionConfig.backSide) {
                viewModel.getFrontImageFile().value.isNotEmpty() && viewModel.getBackImageFile().value.isNotEmpty()
            } else {
                viewModel.getFrontImageFile().value.isNotEmpty()
            }
        )
    }
}
