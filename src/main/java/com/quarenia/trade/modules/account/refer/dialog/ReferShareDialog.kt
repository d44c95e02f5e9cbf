/*
 * Shows a dialog that lays out a referral share card and then sends a screenshot of that card to
 * the system share sheet. Its arguments come from show(). onViewCreated fills the card through
 * bindShareContent: the invitation code or an empty hint, a QR code built from the referral URL,
 * and the poster image. It then sizes the card from the screen width. About 150 ms later,
 * shareReferImage renders flContent to a PNG in app storage and starts a chooser with it.
 */
package com.quarenia.trade.modules.account.refer.dialog

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.databinding.DialogFragmentReferBinding
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.px
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import java.io.File
import java.io.FileOutputStream

class ReferShareDialog : BaseDialogFragment() {

    private var _binding: DialogFragmentReferBinding? = null
    /**
     * Throws if read before createContentView has set _binding.
     */
    private val binding get() = _binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentReferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageUrl = arguments?.getString(ARG_IMAGE_URL)
        val referCode = arguments?.getString(ARG_REFER_CODE)
        // A missing channel becomes an empty string, so bindShareContent always receives a
        // non-null channel.
        val channel = arguments?.getString(ARG_CHANNEL) ?: ""

        bindShareContent(imageUrl, referCode, channel)

        binding.ivClose.setOnSafeClick {
            dismiss()
        }

        // The card height is the screen width minus (16 * 2).px. For example, on a 1080-wide
        // screen where that inset is 96, the height is 984, which gives a square-sized area.
        binding.flContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = DensityUtils.getScreenWidth(requireContext()) - (16 * 2).px
        }

        // The poster is a further 3.px shorter than its container, for example 984 - 3.px.
        binding.ivPost.updateLayoutParams<FrameLayout.LayoutParams> {
            height = DensityUtils.getScreenWidth(requireContext()) - (16 * 2).px - 3.px
        }

        // The capture runs after a delay, not inside onViewCreated, so the layout-param changes
        // above are posted before the drawing cache is built.
        view.postDelayed({
            shareReferImage()
        }, 150)

    }

    private fun bindShareContent(imageUrl: String?, referCode: String?, channel: String) {
        // A null or empty code hides the code text and shows emptyHint instead. The QR code below
        // is built whichever branch runs.
        if (StringMaskUtils.isNullOrEmpty(referCode)) {
            binding.includeShareCommonBottom.apply {
                this.referCode.visibility = View.GONE
                emptyHint.visibility = View.VISIBLE
            }
        } else {
            binding.includeShareCommonBottom.apply {
                this.referCode.visibility = View.VISIBLE
                emptyHint.visibility = View.GONE
                this.referCode.text = getString(R.string.invitation_code_with_placeholder, referCode)
            }
        }
        // All styling and image loading below is skipped when the fragment has no context.
        context?.let {
            binding.includeShareCommonBottom.root.background = GradientDrawable().apply {
                color = ColorStateList.valueOf(it.getColor(R.color.color_bg_secondary))
                setStroke((1).px, ColorStateList.valueOf(it.getColor(R.color.color_divider_line)))
                cornerRadii = floatArrayOf(
                    0f, 0f, // top-left
                    0f, 0f, // top-right
                    (12).px.toFloat(), (12).px.toFloat(), // bottom-right
                    (12).px.toFloat(), (12).px.toFloat() // bottom-left
                )
            }

            // The QR bitmap is generated from the referral URL at 48 dp by 48 dp, and Glide then
            // center-crops it and rounds its corners.
            val bitmap = QrCodeUtils.createQrCode(
                ShareUtils.buildReferUrl(referCode, channel),
                DensityUtils.dpToPx(48f),
                DensityUtils.dpToPx(48f)
            )
            GlideWith.with(it)
                .load(bitmap)
                .transform(
                    CenterCrop(),
                    RoundedCorners((2).px)
                )
                .into(binding.includeShareCommonBottom.ivQrCode)

            GlideWith.with(it)
                .load(imageUrl)
                .placeholder(R.drawable.img_refer_share_post)
                .into(binding.ivPost)
        }

    }

    /**
     * Saves flContent's current drawing to filesDir/referShare/<millis>.png, where the directory
     * is created when absent. The file is shared only if an ACTION_SEND handler exists.
     */
    private fun shareReferImage() {
        val contentView = binding.flContent
        contentView.isDrawingCacheEnabled = true
        contentView.buildDrawingCache()
        val bitmap = contentView.drawingCache
        val storage = contentView.context.filesDir.path + "/referShare"
        val file = File(storage)
        if (!file.exists()) file.mkdir()
        val fileName = file.path + "/" + System.currentTimeMillis() + ".png"
        val shareFile = File(fileName)
        try {
            FileOutputStream(shareFile).use { fos ->
                check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            contentView.destroyDrawingCache()
            shareFile.delete()
            return
        }
        contentView.destroyDrawingCache()

        val shareIntent = Intent(Intent.ACTION_SEND)
        val fileUri = ShareUtils.getShareFileUri(contentView.context, shareFile)
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.type = "image/*"
        val chooserIntent = Intent.createChooser(shareIntent, "")
        // Resolution is checked on the plain send intent. If nothing handles it, the method
        // returns silently and the file stays on disk.
        if (shareIntent.resolveActivity(contentView.context.packageManager) != null) {
            contentView.context.startActivity(chooserIntent)
        }
    }

    companion object {
        private const val ARG_REFER_CODE = "arg_refer_code"
        private const val ARG_IMAGE_URL = "arg_image_url"
        private const val ARG_CHANNEL = "arg_channel"

        /**
         * Packs the nullable image URL and code plus the channel into arguments, then displays the
         * dialog on the given manager.
         */
        fun show(
            manager: FragmentManager,
            imageUrl: String?,
            referCode: String?,
            channel: String
        ) {
            val dialog = ReferShareDialog()
            val args = Bundle()
            args.putString(ARG_REFER_CODE, referCode)
            args.putString(ARG_IMAGE_URL, imageUrl)
            args.putString(ARG_CHANNEL, channel)
            dialog.arguments = args
            dialog.showRxDialogFragment(manager)
        }
    }
}
