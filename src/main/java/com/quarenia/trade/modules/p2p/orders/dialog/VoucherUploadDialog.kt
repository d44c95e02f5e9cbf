/*
 * Lets the user pick or photograph a payment voucher image, previews it, and on confirm uploads it
 * and reports the result to a VoucherSelectionListener. show stores whether the user is a
 * merchant, which only selects the description text. The filePicker is built along with the
 * fragment, with auto-upload off, so picked files stay pending until the confirm button calls
 * uploadPendingFiles. VoucherPickerCallback receives picker events and drives the preview and
 * progress dialog. onFilesPicked hands the first uploaded file to the parent fragment or, failing
 * that, the activity before dismissing.
 */
package com.quarenia.trade.modules.p2p.orders.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.databinding.DialogP2pOrderUploadPaymentVoucherBinding
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.utils.FilePickerNotifier
import com.quarenia.trade.utils.P2pChatPlaceholders
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

class VoucherUploadDialog : BaseProgressDialogFragment() {

    companion object {
        fun show(
            manager: FragmentManager,
            isMerchant: Boolean,
        ) {
            val dialog = VoucherUploadDialog()
            val args = Bundle()
            args.putBoolean("arg_is_merchant", isMerchant)
            dialog.arguments = args
            showRxDialogFragment(dialog, manager)
        }
    }

    /**
     * Holds the dialog so it can reach its private filePicker and binding; a fresh instance is
     * made for each pick.
     */
    private class VoucherPickerCallback(private val dialog: VoucherUploadDialog) :
        FilePickerHelper.UploadCallback {
        override fun onPicked(file: LocalFileInfo) {
            dialog.filePicker.clearPendingFiles()
            // The preview loads fileUri when present, otherwise filePath, with 12dp rounded
            // corners and a center crop, and shows the loading or error placeholder while needed.
            GlideWith.with(dialog.requireContext())
                .load(file.fileUri ?: file.filePath)
                .placeholder(
                    P2pChatPlaceholders.getLoadingPlaceholder(dialog.requireContext(), 1f)
                )
                .error(
                    P2pChatPlaceholders.getErrorPlaceholder(dialog.requireContext(), 1f)
                )
                .transform(RoundedCorners(12.pxFromDpInt()), CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(dialog.getBinding().ivUploadVoucher)
        }

        /**
         * The progress dialog opens when an upload starts and closes in onFinish.
         */
        override fun onUploadStart() {
            dialog.showProgressDialog(false)
        }

        override fun onFinish() {
            dialog.dismissProgressDialog()
        }

        /**
         * Failures and upload results are passed on to FilePickerNotifier with this callback as
         * the source, rather than being handled by the dialog.
         */
        override fun onFailure(errorMessage: String) {
            FilePickerNotifier.notifyFileError(this, errorMessage)
        }

        override fun onUploaded(result: RemoteFileInfo) {
            FilePickerNotifier.notifyRemoteFileUploaded(this, result)
        }
    }

    private var binding: DialogP2pOrderUploadPaymentVoucherBinding? = null

    /**
     * Created at construction, before any view exists, with auto-upload off so files wait for the
     * confirm button; the image picker and take-photo launcher are registered here.
     */
    private val filePicker = FilePickerHelper.FACTORY.create(this).apply {
        setAutoUpload(false)
        registerImagePicker()
        registerTakePhotoLauncher()
    }

    private fun getBinding(): DialogP2pOrderUploadPaymentVoucherBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogP2pOrderUploadPaymentVoucherBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    @SuppressLint("CheckResult")
    private fun setupViews() {
        val binding = getBinding()
        // A missing flag defaults to false, giving the customer text; requireArguments throws if
        // the dialog was created without show's arguments.
        val isMerchant = requireArguments().getBoolean("arg_is_merchant", false)
        binding.tvDesc.text = if (isMerchant) {
            getString(R.string.upload_merchant_payment_voucher_desc)
        } else {
            getString(R.string.upload_customer_payment_voucher_desc)
        }
        // Each new view starts with no pending files.
        filePicker.clearPendingFiles()
        binding.ivUploadVoucher.setOnSafeClick { onPickFileClick() }
        binding.btnConfirm.setOnSafeClick { onUploadClick() }
        binding.ivClose.setOnSafeClick { onCloseClick() }
    }

    private fun onPickFileClick() {
        // Camera capture and multi-pick are on and videos are off; each pick gets its own
        // VoucherPickerCallback.
        filePicker.pickFiles(
            captureImageFromCamera = true, allowImages = true, allowMultiPick = true,
            allowVideos = false, callback = VoucherPickerCallback(this)
        )
    }

    private fun onUploadClick() {
        // With pending files, the dialog stays open until the upload completes and onFilesPicked
        // dismisses it; the return skips the null report below.
        if (filePicker.hasPendingFiles()) {
            filePicker.uploadPendingFiles(object : FilePickerHelper.UploadListener {
                override fun onUploadComplete(imageList: List<RemoteFileInfo>, videoList: List<RemoteFileInfo>) {
                    onFilesPicked(imageList, videoList)
                }
            })
            return
        }
        (parentFragment as? VoucherSelectionListener ?: activity as? VoucherSelectionListener)
            ?.onVoucherSelected(null)
        // With nothing pending, the listener has already received null and the dialog closes at
        // once.
        dismiss()
    }

    private fun onFilesPicked(
        imageFiles: List<RemoteFileInfo>,
        fileFiles: List<RemoteFileInfo>
    ) {
        // Images win over other files, and only the first file of the chosen list is reported;
        // when both lists are empty no listener is called, yet the dialog still dismisses.
        if (imageFiles.isNotEmpty()) {
            (parentFragment as? VoucherSelectionListener ?: activity as? VoucherSelectionListener)
                ?.onVoucherSelected(imageFiles[0])
        } else if (fileFiles.isNotEmpty()) {
            (parentFragment as? VoucherSelectionListener ?: activity as? VoucherSelectionListener)
                ?.onVoucherSelected(fileFiles[0])
        }
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Receives the uploaded voucher, or null when confirm was pressed with nothing pending.
     */
    interface VoucherSelectionListener {
        fun onVoucherSelected(fileInfo: RemoteFileInfo?)
    }

}
