/*
 * Shows an AI analysis as a shareable poster dialog. show() puts an AiAnalysisShareInfo into the
 * arguments bundle, and onCreate reads it back. onViewCreated then fills the summary, formatted
 * time and core content, renders the link as a QR code image, and wires the close and share
 * buttons. The binding exists only between onCreateView and onDestroyView.
 */
package com.quarenia.trade.modules.quotation.aianalysis.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.databinding.DialogFragmentAiAnalysisSharePosterBinding
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.ViewShareUtils
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

@Suppress("MagicNumber")
class AiAnalysisSharePosterDialogFragment : BaseDialogFragment() {

    private var viewBinding: DialogFragmentAiAnalysisSharePosterBinding? = null
    /**
     * Throws if accessed outside the view lifecycle, for example after onDestroyView has cleared
     * the binding.
     */
    private val ui get() = viewBinding!!

    private var shareInfo: AiAnalysisShareInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        viewBinding = DialogFragmentAiAnalysisSharePosterBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView and onViewCreated, so shareInfo is set before the
        // views are filled. requireArguments throws if no arguments were set. A missing key yields
        // null, which makes the later shareInfo!! accesses throw.
        shareInfo = BundleCompat.getParcelable(
            requireArguments(),
            ARG_SHARE_INFO,
            AiAnalysisShareInfo::class.java
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy
        // while the fragment itself lives on.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.ivClose.setOnSafeClick {
            dismissAllowingStateLoss()
        }
        ui.tvSummary.text = shareInfo!!.summary
        ui.tvTime.text = getString(
            R.string.ai_analysis_time,
            TimeUtils.formatSeconds(shareInfo!!.createdAt, "yyyy-MM-dd HH:mm").forceLtr()
        )
        ui.tvContent.text = shareInfo!!.coreContent
        // The link is encoded into a QR bitmap 48dp on each side, which is then center-cropped and
        // given 2dp rounded corners before display.
        GlideWith.with(ui.ivQrCode)
            .loadBitmap(
                QrCodeUtils.createQrCode(
                    shareInfo!!.link,
                    DensityUtils.dpToPx(48f), DensityUtils.dpToPx(48f)
                )
            )
            .transform(CenterCrop(), RoundedCorners(2.pxFromDpInt()))
            .into(ui.ivQrCode)

        ui.btnShareNow.setOnSafeClick {
            // Only the cvContent view, as it is currently laid out, is captured and shared as the
            // image.
            ViewShareUtils.shareViewAsImage(ui.cvContent)
        }
    }

    companion object {
        private const val ARG_SHARE_INFO = "arg_share_info"

        /**
         * The data goes through the arguments bundle rather than a constructor, so it is still
         * there when the system recreates the fragment. The tag string identifies the dialog in
         * the FragmentManager.
         */
        fun show(manager: FragmentManager, info: AiAnalysisShareInfo) {
            AiAnalysisSharePosterDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_SHARE_INFO, info)
                    }
                }
                .show(manager, "AiAnalysisSharePosterDialogFragment")
        }
    }
}
