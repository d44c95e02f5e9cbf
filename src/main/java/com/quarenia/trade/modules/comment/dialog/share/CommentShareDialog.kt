/*
 * Shows one comment as a shareable card in a dialog. The companion show packs a CommentShareInfo
 * and a community flag into the fragment arguments, onCreate reads them back, and onViewCreated
 * fills the card's views from that info. The binding exists only from onCreateView until
 * onDestroyView. Tapping share records a counter pair chosen by the flag, then passes the content
 * card view to ViewShareUtils to share as an image, while close dismisses the dialog.
 */
package com.quarenia.trade.modules.comment.dialog.share

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.databinding.DialogFragmentCommentShareBinding
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.ViewShareUtils
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class CommentShareDialog : BaseDialogFragment() {

    /**
     * Filled in onCreate from the arguments and dereferenced with !! throughout onViewCreated, so
     * the dialog must be built with this argument key, as show does, or opening it throws.
     */
    private var shareInfo: CommentShareInfo? = null
    private var isFromCommunity: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws a
     * NullPointerException if called outside that window.
     */
    private var binding: DialogFragmentCommentShareBinding? = null
    private fun getBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogFragmentCommentShareBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // BundleCompat's typed lookup takes the class explicitly, so the same call works on old
        // and new API levels.
        shareInfo =
            BundleCompat.getParcelable(
                requireArguments(),
                ARG_COMMENT_SHARE_INFO,
                CommentShareInfo::class.java
            )
        // getBoolean returns false when the key is absent, which matches the default of show.
        isFromCommunity = requireArguments().getBoolean(ARG_IS_FROM_COMMUNITY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released, because the fragment object
        // can outlive its view.
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getBinding()
        binding.ivClose.setOnClickListener(this::onCloseClick)
        binding.tvLabel.text =
            getString(R.string.asset_with_comment_no_whitespace, shareInfo!!.asset)

        loadAccountIcon(binding.ivAvatar, shareInfo!!.avatarUrl)

        // A signed-off author shows only the sign-off label. Otherwise the user name and account
        // name are shown, with the account name prefixed by "@" before formatting, so "trader" is
        // passed as "@trader".
        if (shareInfo!!.isSignOff) {
            binding.tvUserName.isVisible = false
            binding.tvAccountName.isVisible = false
            binding.tvSignOff.isVisible = true
        } else {
            binding.tvSignOff.isVisible = false
            binding.tvAccountName.isVisible = true
            binding.tvUserName.isVisible = true
            binding.tvUserName.text = shareInfo!!.userName
            binding.tvAccountName.text =
                AmountFormatUtils.formatAccountLabel("@${shareInfo!!.accountName}")
        }

        binding.tvTime.text = TimeUtils.formatRelativeTime(requireContext(), shareInfo!!.time)
        // Mentions in the content are turned into spans tinted with the primary colour.
        binding.tvContent.text = CommentUtils.mentionsToSpannable(
            shareInfo!!.content,
            ContextCompat.getColor(requireContext(), R.color.color_primary)
        )

        // A count of zero or less leaves the layout's own text in place, so zero is never printed
        // as "0"; the same rule holds for replies and tips.
        if (shareInfo!!.voteUpCount > 0) {
            binding.tvVoteUp.text = shareInfo!!.voteUpCount.toString()
        }
        if (shareInfo!!.replyCount > 0) {
            binding.tvReply.text = shareInfo!!.replyCount.toString()
        }
        if (shareInfo!!.tipCount > 0) {
            binding.tvTip.text = shareInfo!!.tipCount.toString()
        }

        // Builds a 48dp square QR bitmap from the share link, then center-crops it with 2dp
        // rounded corners and draws it into qrCodeImage.
        GlideWith.with(binding.ivQrCode)
            .load(
                QrCodeUtils.createQrCode(
                    shareInfo!!.link,
                    DensityUtils.dpToPx(48f),
                    DensityUtils.dpToPx(48f)
                )
            )
            .transform(
                CenterCrop(),
                RoundedCorners(pxFromDpInt(2))
            )
            .into(getBinding().qrCodeImage)

        // The lambda uses the binding captured here, which is the one the card view belongs to.
        binding.btnShareNow.setOnSafeClick { onShareTracked(binding) }
    }

    private fun onCloseClick(@Suppress("unused") view: View) {
        // Allowing state loss lets a close tap dismiss the dialog even after the host has saved
        // its state, instead of throwing.
        dismissAllowingStateLoss()
    }

    /**
     * Metrics are recorded before the share starts, and the community flag picks which counter and
     * unique-counter pair is sent.
     */
    private fun onShareTracked(binding: DialogFragmentCommentShareBinding) {
        if (isFromCommunity) {
            MetricsUtil.recordCounter(984)
            MetricsUtil.recordUniqueCounter(985)
        } else {
            MetricsUtil.recordCounter(882)
            MetricsUtil.recordUniqueCounter(883)
        }

        ViewShareUtils.shareViewAsImage(binding.contentCard)
    }

    companion object {
        private const val ARG_COMMENT_SHARE_INFO = "arg_comment_share_info"
        private const val ARG_IS_FROM_COMMUNITY = "arg_is_from_community"

        fun show(
            manager: FragmentManager,
            commentInfo: CommentShareInfo,
            isFromCommunity: Boolean = false
        ) {
            // Data travels in arguments rather than constructor parameters so the system can
            // recreate the fragment with the same comment.
            CommentShareDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_COMMENT_SHARE_INFO, commentInfo)
                    putBoolean(ARG_IS_FROM_COMMUNITY, isFromCommunity)
                }
            }.show(manager, "CommentShareDialogFragment")
        }
    }
}
