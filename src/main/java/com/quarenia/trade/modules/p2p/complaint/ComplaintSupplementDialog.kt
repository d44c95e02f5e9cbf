/*
 * A dialog where the user writes a complaint text and attaches images or videos, then submits them
 * for the order held in the activity's shared view model. The complaint status in that view model
 * picks both the title and the endpoint: a CANCELED complaint is filed again, and any other status
 * gets supplementary materials. Each picked file is uploaded through the file picker helper and
 * added to the upload view, and the submission sends the text plus the keys of those uploads. On
 * success the dialog notifies a listener and then dismisses itself.
 */
package com.quarenia.trade.modules.p2p.complaint

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentP2pComplaintSupplementBinding
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.p2p.P2pComplaintSupplementBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.trade.utils.extensions.buildAsteriskSpannable
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.trade.widget.p2p.P2pComplaintUploadFileView
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import java.net.URLEncoder

class ComplaintSupplementDialog : BaseDialogFragment() {

    /**
     * Scoped to the host activity, so the dialog reads the complaintDetail and orderId that the
     * activity's other screens hold.
     */
    private val viewModel: P2pComplaintViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; the non-null binding getter below throws if it is read before
     * then.
     */
    private var _binding: DialogFragmentP2pComplaintSupplementBinding? = null

    private class SupplementTextWatcher(
        private val binding: DialogFragmentP2pComplaintSupplementBinding,
        private val dialog: ComplaintSupplementDialog
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // The tint is reapplied only when the tag is exactly Boolean false; a null tag or any
            // other value leaves the background as it is.
            if (binding.inputLayout.tag == false) {
                binding.inputLayout.setTintedBackground()
            }
            // The counter only reports the length and does not cut the text: with 12 characters
            // typed it is formatted with "12" and "500", and a null editable counts as 0.
            binding.countText.text = dialog.getString(
                R.string.slash_two_params_with_space,
                (editable?.length ?: 0).toString(),
                "500"
            )
        }
    }

    private val binding get() = _binding!!
    private val contentText: String get() = binding.inputEditText.text.toString()
    /**
     * Built as a field initializer, so every picker and camera launcher is registered while the
     * fragment is being constructed, before any view exists.
     */
    private val uploadHelper = FilePickerHelper.create(this).apply {
        setWithThumbnail(true)
        registerImagePicker()
        registerVideoPicker()
        registerTakeVideoLauncher()
        registerTakePhotoLauncher()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        _binding = DialogFragmentP2pComplaintSupplementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.titleText.setText(
            when (viewModel.complaintDetail.value?.complaintStatus) {
                "CANCELED" -> {
                    R.string.complaint_content
                }

                else -> {
                    R.string.supplement_materials
                }
            }
        )
        binding.descriptionTitleText.setText(getString(R.string.complaint_description).buildAsteriskSpannable(requireContext()))
        // Starts the counter at zero in the same format the watcher uses later, so the text looks
        // the same before the first keystroke.
        binding.countText.text = getString(R.string.slash_two_params_with_space, "0", "500")
        binding.inputEditText.addTextChangedListener(SupplementTextWatcher(binding, this))
        binding.uploadFileView.callback = object : P2pComplaintUploadFileView.UploadFileCallback {
            override fun onAddClicked() {
                showFilePicker()
            }

            override fun onImageClicked(url: String) {
                ImageViewerDialogFragment.showByUrl(childFragmentManager, url, 1.0f)
            }

            override fun onVideoClicked(url: String) {
                // The video URL is UTF-8 URL-encoded before it is formatted into the link
                // template, so its own query characters stay inside one parameter.
                CommonHybridActivity.jump(
                    requireContext(),
                    String.format(LinkUrls.appVideoPlay, URLEncoder.encode(url, "UTF-8"))
                )
            }
        }
        binding.submitButton.setOnSafeClick {
            // Whitespace-only text counts as empty, so attachments alone are never submitted; the
            // input background is reset instead.
            if (contentText.isBlank()) {
                binding.inputLayout.resetInputBackground()
                return@setOnSafeClick
            }
            submitComplaint()
        }
    }

    private fun showFilePicker() {
        // A progress dialog covers the whole upload run, and each file that finishes uploading is
        // appended to the upload view as it arrives.
        uploadHelper.pickFiles(true, true, true, true, callback = object : FilePickerHelper.UploadCallback {
            override fun onUploadStart() {
                showProgressDialog(false)
            }

            override fun onUploaded(fileInfo: RemoteFileInfo) {
                binding.uploadFileView.addFile(fileInfo)
            }

            override fun onFinish() {
                dismissProgressDialog()
            }

            override fun onFailure(message: String) {
                ToastUtils.showErrorToast(message)
            }
        })
    }

    private fun submitComplaint() {
        showProgressDialog()
        // Reads the text once, so the body holds exactly what was in the field when submit was
        // tapped.
        val content = contentText
        val body = P2pComplaintSupplementBody(
            content,
            binding.uploadFileView.getImages().map { it.key },
            binding.uploadFileView.getVideos().map { it.key }
        )
        // A canceled complaint is filed again instead of being supplemented
        val observable = when (viewModel.complaintDetail.value?.complaintStatus) {
            "CANCELED" -> {
                HttpRequestUtils.getApiService().recreateP2pComplaint(body, viewModel.orderId)
            }

            else -> {
                HttpRequestUtils.getApiService().supplementP2pComplaintMaterials(body, viewModel.orderId)
            }
        }

        // The progress dialog shown above is hidden in onFinish, so it is not left on screen after
        // either a success or a failure.
        HttpRequestUtils.subscribeUntilDestroyView(this, observable, object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(data: HttpResult<Void>) {
                ToastUtils.showSuccessToast(R.string.p2p_complaint_submit_success)
                // The parent fragment is checked first and the activity second; if neither
                // implements the listener, no one is notified but the dialog still closes.
                val listener =
                    (parentFragment as? ComplaintSupplementListener)
                        ?: activity as? ComplaintSupplementListener
                listener?.onSupplementSubmitted()
                // Allowing state loss lets the dialog close even if the response arrives after the
                // host has saved its state.
                dismissAllowingStateLoss()
            }

            override fun onFinish() {
                dismissProgressDialog()
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils.showErrorToast(error.message)
            }
        })
    }

    interface ComplaintSupplementListener {
        fun onSupplementSubmitted()
    }
}
