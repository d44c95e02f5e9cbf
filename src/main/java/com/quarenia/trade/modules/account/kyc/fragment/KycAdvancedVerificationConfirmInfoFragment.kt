/*
 * Shows a summary of earlier KYC steps and collects supporting image uploads. Three LiveData
 * values from the shared KycUploadViewModel feed three text lines. The upload view asks for files
 * through a FilePickerHelper. After each upload or removal the view's full file list is written
 * back to the view model and notifyRefresh is called.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentKycAdvancedConfirmInfoBinding
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.modules.account.kyc.viewmodel.KycUploadViewModel
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.widget.KycAdvancedUploadFileView
import com.quarenia.uicommon.utils.toast.ToastUtils

class KycAdvancedVerificationConfirmInfoFragment : BaseViewBindingFragment<FragmentKycAdvancedConfirmInfoBinding>() {

    private val viewModel: KycUploadViewModel by activityViewModels()
    /**
     * Set up during property initialisation, so the helper is configured and its pickers
     * registered when the fragment is constructed, before any view exists.
     */
    private val fileUploadHelper = FilePickerHelper.FACTORY.create(this).apply {
        setKycUpload(true)
        // Only PNG and JPEG are accepted, matched by MIME type and by file extension.
        setImageTypes(arrayOf("image/png", "image/jpeg"), arrayOf(".png", ".jpg", ".jpeg"))
        registerImagePicker()
        registerTakePhotoLauncher()
        registerDocumentPicker()
    }

    override fun bindViews() {
        // Captured once so the observers and upload callbacks all use the binding of the view
        // being set up.
        val binding = binding
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again on the next bindViews.
        viewModel.frontImageUrl.observe(viewLifecycleOwner) {
            setFirstLine(binding, it)
        }
        viewModel.passportImageUrl.observe(viewLifecycleOwner) {
            setSecondLine(binding, it)
        }
        viewModel.selfieImageUrl.observe(viewLifecycleOwner) {
            setThirdLine(binding, it)
        }
        binding.uploadFileView.setCallback(object : KycAdvancedUploadFileView.UploadCallback {
            override fun onAddRequested() {
                fileUploadHelper.showSourceDialog(
                    true,
                    true,
                    false,
                    false,
                    true,
                    object : FilePickerHelper.UploadCallback {
                        override fun onUploadStart() {
                            // Progress cannot be cancelled while a file uploads; onFinish
                            // dismisses it.
                            setProgressCancelable(false)
                        }

                        override fun onUploaded(fileInfo: RemoteFileInfo) {
                            binding.uploadFileView.addFile(fileInfo)
                            // The whole current list from the view is sent, not just the new file,
                            // so the view model always matches what is displayed.
                            viewModel.setUploadedFiles(binding.uploadFileView.getFiles())
                            viewModel.notifyRefresh()
                        }

                        override fun onFailure(errorMessage: String) {
                            ToastUtils.showErrorToast(errorMessage)
                        }

                        override fun onFinish() {
                            dismissProgress()
                        }
                    })
            }

            override fun onFileRemoved() {
                // Removal re-sends the remaining list the same way, so an empty view leaves an
                // empty list in the view model.
                viewModel.setUploadedFiles(binding.uploadFileView.getFiles())
                viewModel.notifyRefresh()
            }

        })
    }

    /**
     * Shows the document type name chosen in the category step.
     */
    private fun setFirstLine(binding: FragmentKycAdvancedConfirmInfoBinding, text: String) {
        binding.tvDocumentRequire.text = text
    }

    private fun setSecondLine(binding: FragmentKycAdvancedConfirmInfoBinding, text: String) {
        binding.tvName.text = text
    }

    private fun setThirdLine(binding: FragmentKycAdvancedConfirmInfoBinding, text: String) {
        binding.tvAddress.text = text
    }

}
