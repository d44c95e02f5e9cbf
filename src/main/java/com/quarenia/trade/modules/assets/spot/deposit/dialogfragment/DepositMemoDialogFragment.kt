/*
 * Shows a dialog with the selected asset's memo name as its title, a warning that embeds that
 * name, and a QR code of the deposit address memo. All three values come from the activity-scoped
 * DepositViewModel. Both the close icon and the confirm button just dismiss the dialog.
 */
package com.quarenia.trade.modules.assets.spot.deposit.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentDepositMemoBinding
import com.quarenia.trade.modules.assets.spot.deposit.viewmodel.DepositViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.extensions.roundCorners
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * 展示 Memo 提示
 */
class DepositMemoDialogFragment : BaseDialogFragment() {
    /**
     * activityViewModels shares the host activity's instance, so the dialog reads values the
     * activity already holds instead of loading its own.
     */
    private val viewModel: DepositViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions below hold only
     * while the view exists.
     */
    private var binding: DialogFragmentDepositMemoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentDepositMemoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            ivClose.setOnSafeClick {
                onCloseClicked()
            }

            // Read once when the view is created and not observed, so a later asset change does
            // not update an open dialog.
            val memoName = viewModel.selectedAsset.value?.memoName

            tvTitle.text = memoName
            tvMemoWarning.text =
                getString(R.string.deposit_memo_warning, memoName)
            // An absent memo is encoded as an empty string. The code is 160 dp square, converted
            // to pixels. If createQrCode returns null, roundCorners is skipped and the image is
            // set to null.
            ivQrCode.setImageBitmap(
                QrCodeUtils.createQrCode(viewModel.depositAddress.value?.memo.orEmpty(), 160.pxFromDpInt(), 160.pxFromDpInt())
                    ?.roundCorners(),
            )

            btnConfirm.setOnSafeClick {
                onOkClicked()
            }
        }
    }

    private fun onOkClicked() {
        dismiss()
    }

    private fun onCloseClicked() {
        dismiss()
    }
}
