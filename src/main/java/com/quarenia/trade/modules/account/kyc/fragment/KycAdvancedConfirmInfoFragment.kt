/*
 * Confirmation step that shows the chosen document name, the user's name and the address held in
 * KycInfoViewModel, and lets the user attach PNG or JPEG images that are uploaded through
 * FilePickerHelper. Each finished upload is appended to uploadFileView. After every add or
 * removal, the view's full file list is written back to the view model, so the two stay equal.
 * Submit is enabled exactly when the view model holds at least one file, and this is reported to
 * the host through KycUploadListener. onNext jumps to the last step and onRetry goes back to step
 * 2.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentKycAdvancedConfirmInfoBinding
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.modules.account.kyc.interfaces.KycCaptureCallback
import com.quarenia.trade.modules.account.kyc.interfaces.KycUploadListener
import com.quarenia.trade.modules.account.kyc.viewmodel.KycInfoViewModel
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.widget.KycAdvancedUploadFileView
import com.quarenia.uicommon.utils.toast.ToastUtils

class KycAdvancedConfirmInfoFragment : BaseViewBindingFragment<FragmentKycAdvancedConfirmInfoBinding>(), KycCaptureCallback {
    private val viewModel by activityViewModels<KycInfoViewModel>()

    private var listener: KycUploadListener? = null

    /**
     * Built as a property initializer, so the register calls run while the fragment is being
     * constructed, before it reaches onCreate.
     */
    private val fileChooser: FilePickerHelper = FilePickerHelper.create(this)
        .apply {
            setKycUpload(true)
            setImageTypes(arrayOf("image/png", "image/jpeg"), arrayOf(".png", ".jpg", ".jpeg"))
            registerImagePicker()
            registerTakePhotoLauncher()
            registerDocumentPicker()
        }

    private fun updateSubmitState() {
        val hasFiles = viewModel.addressUploadFiles.isNotEmpty()
        listener?.updateSubmitEnabled(hasFiles)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? KycUploadListener
    }

    override fun bindViews() {
        binding.tvDocumentRequire.setText(viewModel.getAddressFileName())
        binding.tvName.setText(viewModel.getName())
        val country = viewModel.getSelectedCountry().value?.countryName.orEmpty()
        // Joins the country, a full-width comma and the verify address. The comma is left out when
        // the country is empty, so "France" and "1 Rue X" give "France，1 Rue X", and an empty
        // country gives just "1 Rue X".
        val address = buildString {
            append(country)
            if (country.isNotEmpty()) append("，")
            append(viewModel.getDualVerifyAddress())
        }
        binding.tvAddress.setText(address)
        // Restores files stored earlier so that returning to this step shows them again.
        viewModel.addressUploadFiles.forEach { binding.uploadFileView.addFile(it) }
        updateSubmitState()
        binding.uploadFileView.setCallback(object : KycAdvancedUploadFileView.UploadCallback {
            override fun onAddRequested() {
                fileChooser.showSourceDialog(true, true,
                    false, false, true, object : FilePickerHelper.UploadCallback {
                        override fun onUploaded(fileInfo: RemoteFileInfo) {
                            binding.uploadFileView.addFile(fileInfo)
                            // Stores the view's whole list rather than appending, so the view
                            // model always mirrors the view.
                            viewModel.setAddressUploadFiles(binding.uploadFileView.getFiles())
                            updateSubmitState()
                        }

                        override fun onUploadStart() {
                            // The progress dialog cannot be cancelled while an upload runs;
                            // onFinish dismisses it.
                            setProgressCancelable(false)
                        }

                        override fun onFinish() {
                            dismissProgress()
                        }

                        override fun onFailure(error: String) {
                            ToastUtils.showToast(error)
                        }
                    })
            }

            override fun onFileRemoved() {
                viewModel.setAddressUploadFiles(binding.uploadFileView.getFiles())
                updateSubmitState()
            }
        })
    }

    override fun onNext() {
        // Moves to the final step, whose number comes from getStepCount.
        viewModel.setStep(viewModel.getStepCount())
    }

    override fun onRetry() {
        viewModel.setStep(2)
    }
}
